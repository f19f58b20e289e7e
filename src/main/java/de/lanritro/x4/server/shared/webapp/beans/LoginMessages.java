/*
 * Holds every text of the login page and its password dialogs as attributes of one element. Each
 * field starts as a "$" key built from its own name, so a new instance already carries a complete
 * key set. The fields fall into groups: the login form labels and its failure messages, the
 * change-password dialog with its buttons, fields and validation outcomes, the forgot-password
 * dialog, and a waiting notice with a title, text and button. JAXB reads and writes the fields
 * directly, so the accessors matter only to Java callers.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Texts of the login page and the password dialogs.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LoginMessages {

	/**
	 * The login, password and email labels are each their own key, so one can be changed without
	 * touching the others.
	 */
	@XmlAttribute
	@Translatable
	private String loginLabel = "$loginLabel";

	@XmlAttribute
	@Translatable
	private String passwordLabel = "$passwordLabel";

	@XmlAttribute
	@Translatable
	private String emailLabel = "$emailLabel";

	/**
	 * Two failure texts, one for a failed login and one for a disabled user, kept as separate
	 * keys.
	 */
	@XmlAttribute
	@Translatable
	private String loginFailedMessage = "$loginFailedMessage";

	@XmlAttribute
	@Translatable
	private String userDisabledMessage = "$userDisabledMessage";

	/**
	 * Label for the remember-me option, kept next to the other login form texts.
	 */
	@XmlAttribute
	@Translatable
	private String rememberMeLabel = "$rememberMeLabel";

	/**
	 * Labels for the login and logout buttons, each a separate key.
	 */
	@XmlAttribute
	@Translatable
	private String loginButtonLabel = "$loginButtonLabel";

	@XmlAttribute
	@Translatable
	private String logoutButtonLabel = "$logoutButtonLabel";

	/**
	 * Labels that name the change-password and forgot-password entries; the texts of those dialogs
	 * follow further down.
	 */
	@XmlAttribute
	@Translatable
	private String changePasswordLabel = "$changePasswordLabel";

	@XmlAttribute
	@Translatable
	private String forgotPasswordLabel = "$forgotPasswordLabel";

	/**
	 * A greeting label with no dialog prefix; this class offers no placeholder or parameter for a
	 * user name.
	 */
	@XmlAttribute
	@Translatable
	private String greetLabel = "$greetLabel";

	/**
	 * The change-password dialog's texts start here: two buttons, then the old, new and repeated
	 * password field labels.
	 */
	@XmlAttribute
	@Translatable
	private String changePasswordButtonOk = "$changePasswordButtonOk";

	@XmlAttribute
	@Translatable
	private String changePasswordButtonCancel = "$changePasswordButtonCancel";

	@XmlAttribute
	@Translatable
	private String changePasswordOldPassword = "$changePasswordOldPassword";

	@XmlAttribute
	@Translatable
	private String changePasswordNewPassword = "$changePasswordNewPassword";

	@XmlAttribute
	@Translatable
	private String changePasswordRepeat = "$changePasswordRepeat";

	/**
	 * Unlike its neighbours, this key carries no dialog prefix, so nothing here ties it to the
	 * change-password dialog alone.
	 */
	@XmlAttribute
	@Translatable
	private String required = "$required";

	/**
	 * Validation outcomes of a password change: wrong old password, reused password, mismatching
	 * repeat, invalid new password, then success. Each outcome is its own key.
	 */
	@XmlAttribute
	@Translatable
	private String changePasswordWrong = "$changePasswordWrong";

	@XmlAttribute
	@Translatable
	private String changePasswordReused = "$changePasswordReused";

	@XmlAttribute
	@Translatable
	private String changePasswordDoNotMatch = "$changePasswordDoNotMatch";

	@XmlAttribute
	@Translatable
	private String changePasswordInvalid = "$changePasswordInvalid";

	/**
	 * The success text closes the validation group and is the only positive outcome among these
	 * keys.
	 */
	@XmlAttribute
	@Translatable
	private String changePasswordSuccess = "$changePasswordSuccess";

	/**
	 * Texts of the forgot-password dialog: two buttons and the label of the field used to restore
	 * access.
	 */
	@XmlAttribute
	@Translatable
	private String forgotPasswordButtonOk = "$forgotPasswordButtonOk";

	@XmlAttribute
	@Translatable
	private String forgotPasswordButtonCancel = "$forgotPasswordButtonCancel";

	@XmlAttribute
	@Translatable
	private String forgotPasswordRestoreField = "$forgotPasswordRestoreField";

	/**
	 * Title, text and button of a waiting notice, grouped by their common wait prefix.
	 */
	@XmlAttribute
	@Translatable
	private String waitTitle = "$waitTitle";

	@XmlAttribute
	@Translatable
	private String waitText = "$waitText";

	@XmlAttribute
	@Translatable
	private String waitButton = "$waitButton";

	/**
	 * Each getter returns the stored value; no default is restored if a setter stored null.
	 */
	public String getLoginLabel() {
		return loginLabel;
	}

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

	/**
	 * The change-password button accessors follow the same plain pattern, with no link in this
	 * class to the Login page's changePassword flag.
	 */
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

	/**
	 * The setters accept any string, so a caller can swap a key for a literal text or for another
	 * key.
	 */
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

	/**
	 * As for every field, setting null makes JAXB omit the attribute when this element is
	 * marshalled.
	 */
	public void setWaitButton(String waitButton) {
		this.waitButton = waitButton;
	}
}
