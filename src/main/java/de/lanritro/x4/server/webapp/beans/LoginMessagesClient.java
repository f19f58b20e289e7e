/*
 * Stores twenty-eight independent String values in a mutable holder, each behind a getter and
 * setter that accept any value, null or empty included. Value equality covers all twenty-eight
 * fields. hashCode folds them in alphabetical field order with the multiplier 31. equals checks
 * the same fields in the same order and stops at the first mismatch. No field depends on another,
 * and the methods can be called in any order.
 */
package de.lanritro.x4.server.webapp.beans;

/**
 * No constructor is declared, so the implicit public no-argument constructor leaves every field
 * null until a setter runs.
 */
public class LoginMessagesClient {
	/**
	 * Blank lines between field groups only group the declarations; hashCode and equals ignore
	 * declaration order and visit the fields alphabetically.
	 */
	private String loginLabel;
	private String passwordLabel;
	private String emailLabel;
	private String loginFailedMessage;
	private String userDisabledMessage;

	/**
	 * Setters keep whatever reference they are given without trimming or checking, so an empty
	 * string and null stay distinct values for equals.
	 */
	private String rememberMeLabel;
	private String loginButtonLabel;
	private String logoutButtonLabel;
	private String changePasswordLabel;
	private String forgotPasswordLabel;
	private String greetLabel;

	private String changePasswordButtonOk;
	private String changePasswordButtonCancel;
	private String changePasswordOldPassword;
	private String changePasswordNewPassword;
	private String changePasswordRepeat;
	/**
	 * The field named required has no prefix like its neighbours, but hashCode and equals treat it
	 * like every other field.
	 */
	private String required;
	private String changePasswordWrong;
	private String changePasswordReused;
	private String changePasswordDoNotMatch;
	private String changePasswordInvalid;
	private String changePasswordSuccess;

	/**
	 * These three fields, like the rest, have no defaults, so a caller that never sets them gets
	 * null back from the getters.
	 */
	private String forgotPasswordButtonOk;
	private String forgotPasswordButtonCancel;
	private String forgotPasswordRestoreField;

	private String waitTitle;
	private String waitText;
	private String waitButton;

	/**
	 * Each getter returns the stored reference and each setter replaces it; no accessor reads or
	 * writes any other field.
	 */
	public String getLoginLabel() {
		return loginLabel;
	}

	/**
	 * Every setter changes the value used by hashCode, so an instance used as a key in a
	 * hash-based collection must be removed before a setter call and re-added afterwards, or
	 * lookups will miss it.
	 */
	public void setLoginLabel(String loginLabel) {
		this.loginLabel = loginLabel;
	}

	public String getPasswordLabel() {
		return passwordLabel;
	}

	public void setPasswordLabel(String passwordLabel) {
		this.passwordLabel = passwordLabel;
	}

	public String getEmailLabel() {
		return emailLabel;
	}

	public void setEmailLabel(String emailLabel) {
		this.emailLabel = emailLabel;
	}

	public String getLoginFailedMessage() {
		return loginFailedMessage;
	}

	public void setLoginFailedMessage(String loginFailedMessage) {
		this.loginFailedMessage = loginFailedMessage;
	}

	public String getUserDisabledMessage() {
		return userDisabledMessage;
	}

	public void setUserDisabledMessage(String userDisabledMessage) {
		this.userDisabledMessage = userDisabledMessage;
	}

	public String getRememberMeLabel() {
		return rememberMeLabel;
	}

	public void setRememberMeLabel(String rememberMeLabel) {
		this.rememberMeLabel = rememberMeLabel;
	}

	public String getLoginButtonLabel() {
		return loginButtonLabel;
	}

	public void setLoginButtonLabel(String loginButtonLabel) {
		this.loginButtonLabel = loginButtonLabel;
	}

	public String getLogoutButtonLabel() {
		return logoutButtonLabel;
	}

	public void setLogoutButtonLabel(String logoutButtonLabel) {
		this.logoutButtonLabel = logoutButtonLabel;
	}

	public String getChangePasswordLabel() {
		return changePasswordLabel;
	}

	public void setChangePasswordLabel(String changePasswordLabel) {
		this.changePasswordLabel = changePasswordLabel;
	}

	public String getForgotPasswordLabel() {
		return forgotPasswordLabel;
	}

	public void setForgotPasswordLabel(String forgotPasswordLabel) {
		this.forgotPasswordLabel = forgotPasswordLabel;
	}

	public String getGreetLabel() {
		return greetLabel;
	}

	public void setGreetLabel(String greetLabel) {
		this.greetLabel = greetLabel;
	}

	public String getChangePasswordButtonOk() {
		return changePasswordButtonOk;
	}

	public void setChangePasswordButtonOk(String changePasswordButtonOk) {
		this.changePasswordButtonOk = changePasswordButtonOk;
	}

	public String getChangePasswordButtonCancel() {
		return changePasswordButtonCancel;
	}

	public void setChangePasswordButtonCancel(String changePasswordButtonCancel) {
		this.changePasswordButtonCancel = changePasswordButtonCancel;
	}

	public String getChangePasswordOldPassword() {
		return changePasswordOldPassword;
	}

	public void setChangePasswordOldPassword(String changePasswordOldPassword) {
		this.changePasswordOldPassword = changePasswordOldPassword;
	}

	public String getChangePasswordNewPassword() {
		return changePasswordNewPassword;
	}

	public void setChangePasswordNewPassword(String changePasswordNewPassword) {
		this.changePasswordNewPassword = changePasswordNewPassword;
	}

	public String getChangePasswordRepeat() {
		return changePasswordRepeat;
	}

	public void setChangePasswordRepeat(String changePasswordRepeat) {
		this.changePasswordRepeat = changePasswordRepeat;
	}

	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getChangePasswordWrong() {
		return changePasswordWrong;
	}

	public void setChangePasswordWrong(String changePasswordWrong) {
		this.changePasswordWrong = changePasswordWrong;
	}

	public String getChangePasswordReused() {
		return changePasswordReused;
	}

	public void setChangePasswordReused(String changePasswordReused) {
		this.changePasswordReused = changePasswordReused;
	}

	public String getChangePasswordDoNotMatch() {
		return changePasswordDoNotMatch;
	}

	public void setChangePasswordDoNotMatch(String changePasswordDoNotMatch) {
		this.changePasswordDoNotMatch = changePasswordDoNotMatch;
	}

	public String getChangePasswordInvalid() {
		return changePasswordInvalid;
	}

	public void setChangePasswordInvalid(String changePasswordInvalid) {
		this.changePasswordInvalid = changePasswordInvalid;
	}

	public String getChangePasswordSuccess() {
		return changePasswordSuccess;
	}

	public void setChangePasswordSuccess(String changePasswordSuccess) {
		this.changePasswordSuccess = changePasswordSuccess;
	}

	public String getForgotPasswordButtonOk() {
		return forgotPasswordButtonOk;
	}

	public void setForgotPasswordButtonOk(String forgotPasswordButtonOk) {
		this.forgotPasswordButtonOk = forgotPasswordButtonOk;
	}

	public String getForgotPasswordButtonCancel() {
		return forgotPasswordButtonCancel;
	}

	public void setForgotPasswordButtonCancel(String forgotPasswordButtonCancel) {
		this.forgotPasswordButtonCancel = forgotPasswordButtonCancel;
	}

	public String getForgotPasswordRestoreField() {
		return forgotPasswordRestoreField;
	}

	public void setForgotPasswordRestoreField(String forgotPasswordRestoreField) {
		this.forgotPasswordRestoreField = forgotPasswordRestoreField;
	}

	public String getWaitTitle() {
		return waitTitle;
	}

	public void setWaitTitle(String waitTitle) {
		this.waitTitle = waitTitle;
	}

	public String getWaitText() {
		return waitText;
	}

	public void setWaitText(String waitText) {
		this.waitText = waitText;
	}

	public String getWaitButton() {
		return waitButton;
	}

	public void setWaitButton(String waitButton) {
		this.waitButton = waitButton;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 before adding the next field, so a field's
		// place in this sequence affects the result.
		final int prime = 31;
		// Starting at 1 rather than 0 makes leading null fields still move the value: with
		// changePasswordButtonCancel null the first step gives 31 * 1 + 0 = 31, and a null
		// changePasswordButtonOk then gives 31 * 31 + 0 = 961.
		int result = 1;
		// A null field adds 0 instead of calling hashCode on it, which would throw
		// NullPointerException.
		result = prime * result
				+ ((changePasswordButtonCancel == null) ? 0 : changePasswordButtonCancel.hashCode());
		result = prime * result + ((changePasswordButtonOk == null) ? 0 : changePasswordButtonOk.hashCode());
		result = prime * result + ((changePasswordDoNotMatch == null) ? 0 : changePasswordDoNotMatch.hashCode());
		result = prime * result + ((changePasswordInvalid == null) ? 0 : changePasswordInvalid.hashCode());
		result = prime * result + ((changePasswordLabel == null) ? 0 : changePasswordLabel.hashCode());
		result = prime * result + ((changePasswordNewPassword == null) ? 0 : changePasswordNewPassword.hashCode());
		result = prime * result + ((changePasswordOldPassword == null) ? 0 : changePasswordOldPassword.hashCode());
		result = prime * result + ((changePasswordRepeat == null) ? 0 : changePasswordRepeat.hashCode());
		result = prime * result + ((changePasswordReused == null) ? 0 : changePasswordReused.hashCode());
		result = prime * result + ((changePasswordSuccess == null) ? 0 : changePasswordSuccess.hashCode());
		result = prime * result + ((changePasswordWrong == null) ? 0 : changePasswordWrong.hashCode());
		result = prime * result + ((emailLabel == null) ? 0 : emailLabel.hashCode());
		// Int arithmetic wraps silently on overflow, so negative results are normal. With every
		// field null the value passes the int range at the seventh field, because 31^7 =
		// 27512614111 exceeds 2147483647.
		result = prime * result
				+ ((forgotPasswordButtonCancel == null) ? 0 : forgotPasswordButtonCancel.hashCode());
		result = prime * result + ((forgotPasswordButtonOk == null) ? 0 : forgotPasswordButtonOk.hashCode());
		result = prime * result + ((forgotPasswordLabel == null) ? 0 : forgotPasswordLabel.hashCode());
		result = prime * result + ((forgotPasswordRestoreField == null) ? 0 : forgotPasswordRestoreField.hashCode());
		result = prime * result + ((greetLabel == null) ? 0 : greetLabel.hashCode());
		result = prime * result + ((loginButtonLabel == null) ? 0 : loginButtonLabel.hashCode());
		result = prime * result + ((loginFailedMessage == null) ? 0 : loginFailedMessage.hashCode());
		result = prime * result + ((loginLabel == null) ? 0 : loginLabel.hashCode());
		result = prime * result + ((logoutButtonLabel == null) ? 0 : logoutButtonLabel.hashCode());
		result = prime * result + ((passwordLabel == null) ? 0 : passwordLabel.hashCode());
		result = prime * result + ((rememberMeLabel == null) ? 0 : rememberMeLabel.hashCode());
		result = prime * result + ((required == null) ? 0 : required.hashCode());
		result = prime * result + ((userDisabledMessage == null) ? 0 : userDisabledMessage.hashCode());
		result = prime * result + ((waitButton == null) ? 0 : waitButton.hashCode());
		result = prime * result + ((waitText == null) ? 0 : waitText.hashCode());
		result = prime * result + ((waitTitle == null) ? 0 : waitTitle.hashCode());
		// Any new field must be added here and in equals together, because hashing a field that
		// equals ignores would give equal objects different hash codes.
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference returns true at once, skipping all field comparisons.
		if (this == obj) {
			return true;
		}
		// Null is never equal, as the Object contract requires.
		if (obj == null) {
			return false;
		}
		// Comparing exact classes instead of using instanceof keeps equals symmetric. It also
		// means a subclass instance never equals a LoginMessagesClient, even when every field
		// matches.
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The cast cannot fail, because the classes were just shown to be identical.
		LoginMessagesClient other = (LoginMessagesClient) obj;
		// Every field follows this pattern: two nulls match, and null against non-null fails.
		// Otherwise String.equals compares the text case-sensitively, so "OK" and "ok" differ.
		if (changePasswordButtonCancel == null) {
			if (other.changePasswordButtonCancel != null) {
				return false;
			}
		} else if (!changePasswordButtonCancel.equals(other.changePasswordButtonCancel)) {
			return false;
		}
		if (changePasswordButtonOk == null) {
			if (other.changePasswordButtonOk != null) {
				return false;
			}
		} else if (!changePasswordButtonOk.equals(other.changePasswordButtonOk)) {
			return false;
		}
		if (changePasswordDoNotMatch == null) {
			if (other.changePasswordDoNotMatch != null) {
				return false;
			}
		} else if (!changePasswordDoNotMatch.equals(other.changePasswordDoNotMatch)) {
			return false;
		}
		if (changePasswordInvalid == null) {
			if (other.changePasswordInvalid != null) {
				return false;
			}
		} else if (!changePasswordInvalid.equals(other.changePasswordInvalid)) {
			return false;
		}
		if (changePasswordLabel == null) {
			if (other.changePasswordLabel != null) {
				return false;
			}
		} else if (!changePasswordLabel.equals(other.changePasswordLabel)) {
			return false;
		}
		if (changePasswordNewPassword == null) {
			if (other.changePasswordNewPassword != null) {
				return false;
			}
		} else if (!changePasswordNewPassword.equals(other.changePasswordNewPassword)) {
			return false;
		}
		if (changePasswordOldPassword == null) {
			if (other.changePasswordOldPassword != null) {
				return false;
			}
		} else if (!changePasswordOldPassword.equals(other.changePasswordOldPassword)) {
			return false;
		}
		if (changePasswordRepeat == null) {
			if (other.changePasswordRepeat != null) {
				return false;
			}
		} else if (!changePasswordRepeat.equals(other.changePasswordRepeat)) {
			return false;
		}
		if (changePasswordReused == null) {
			if (other.changePasswordReused != null) {
				return false;
			}
		} else if (!changePasswordReused.equals(other.changePasswordReused)) {
			return false;
		}
		if (changePasswordSuccess == null) {
			if (other.changePasswordSuccess != null) {
				return false;
			}
		} else if (!changePasswordSuccess.equals(other.changePasswordSuccess)) {
			return false;
		}
		if (changePasswordWrong == null) {
			if (other.changePasswordWrong != null) {
				return false;
			}
		} else if (!changePasswordWrong.equals(other.changePasswordWrong)) {
			return false;
		}
		if (emailLabel == null) {
			if (other.emailLabel != null) {
				return false;
			}
		} else if (!emailLabel.equals(other.emailLabel)) {
			return false;
		}
		if (forgotPasswordButtonCancel == null) {
			if (other.forgotPasswordButtonCancel != null) {
				return false;
			}
		} else if (!forgotPasswordButtonCancel.equals(other.forgotPasswordButtonCancel)) {
			return false;
		}
		if (forgotPasswordButtonOk == null) {
			if (other.forgotPasswordButtonOk != null) {
				return false;
			}
		} else if (!forgotPasswordButtonOk.equals(other.forgotPasswordButtonOk)) {
			return false;
		}
		if (forgotPasswordLabel == null) {
			if (other.forgotPasswordLabel != null) {
				return false;
			}
		} else if (!forgotPasswordLabel.equals(other.forgotPasswordLabel)) {
			return false;
		}
		if (forgotPasswordRestoreField == null) {
			if (other.forgotPasswordRestoreField != null) {
				return false;
			}
		} else if (!forgotPasswordRestoreField.equals(other.forgotPasswordRestoreField)) {
			return false;
		}
		if (greetLabel == null) {
			if (other.greetLabel != null) {
				return false;
			}
		} else if (!greetLabel.equals(other.greetLabel)) {
			return false;
		}
		if (loginButtonLabel == null) {
			if (other.loginButtonLabel != null) {
				return false;
			}
		} else if (!loginButtonLabel.equals(other.loginButtonLabel)) {
			return false;
		}
		if (loginFailedMessage == null) {
			if (other.loginFailedMessage != null) {
				return false;
			}
		} else if (!loginFailedMessage.equals(other.loginFailedMessage)) {
			return false;
		}
		if (loginLabel == null) {
			if (other.loginLabel != null) {
				return false;
			}
		} else if (!loginLabel.equals(other.loginLabel)) {
			return false;
		}
		if (logoutButtonLabel == null) {
			if (other.logoutButtonLabel != null) {
				return false;
			}
		} else if (!logoutButtonLabel.equals(other.logoutButtonLabel)) {
			return false;
		}
		if (passwordLabel == null) {
			if (other.passwordLabel != null) {
				return false;
			}
		} else if (!passwordLabel.equals(other.passwordLabel)) {
			return false;
		}
		if (rememberMeLabel == null) {
			if (other.rememberMeLabel != null) {
				return false;
			}
		} else if (!rememberMeLabel.equals(other.rememberMeLabel)) {
			return false;
		}
		if (required == null) {
			if (other.required != null) {
				return false;
			}
		} else if (!required.equals(other.required)) {
			return false;
		}
		if (userDisabledMessage == null) {
			if (other.userDisabledMessage != null) {
				return false;
			}
		} else if (!userDisabledMessage.equals(other.userDisabledMessage)) {
			return false;
		}
		if (waitButton == null) {
			if (other.waitButton != null) {
				return false;
			}
		} else if (!waitButton.equals(other.waitButton)) {
			return false;
		}
		if (waitText == null) {
			if (other.waitText != null) {
				return false;
			}
		} else if (!waitText.equals(other.waitText)) {
			return false;
		}
		if (waitTitle == null) {
			if (other.waitTitle != null) {
				return false;
			}
		} else if (!waitTitle.equals(other.waitTitle)) {
			return false;
		}
		// Reached only when all twenty-eight pairs matched; the first mismatch returns false
		// without reading the later fields.
		return true;
	}

}
