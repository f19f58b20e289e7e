/*
 * Checks that a login's security domain names a process for each enabled password feature. It
 * returns one error for each missing process name, or an empty set if nothing is missing.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.Copyright;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.SecurityDomain;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

@Copyright("Copyright by Example Corp. All rights reserved.")
public class LoginSecurityDomainValidator implements WebAppConfigValidator {

	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
		Set<ProblemDescription> issues = new HashSet<>();

		Login login = webAppRuntime.getWebApp().getModel().getLogin();
		// Without a login or a security domain there is nothing to check, so the returned set
		// stays empty.
		if (login != null && login.getSecurityDomain() != null) {
			SecurityDomain securityDomain = login.getSecurityDomain();

			// StringUtils.isEmpty treats both null and "" as missing. Example: change password
			// enabled with a null process gives one ERROR; if forgot password is also enabled with
			// an empty process, the set holds two.
			if (login.getChangePassword() && StringUtils.isEmpty(securityDomain.getChangePasswordProcess()))
				issues.add(new ProblemDescription(
						"The change password property is enabled but the security domain misses the @changePasswordProcess.", Type.ERROR));

			if (login.getForgotPassword() && StringUtils.isEmpty(securityDomain.getForgotPasswordProcess()))
				issues.add(new ProblemDescription(
						"The forgot password property is enabled but the security domain misses the @forgotPasswordProcess.", Type.ERROR));
		}

		return issues;
	}
}
