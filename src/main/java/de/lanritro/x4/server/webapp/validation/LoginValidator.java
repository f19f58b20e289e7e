/*
 * Checks where login-specific actions appear in a web app's runtime. Inside the login's detail
 * component, only a forgot-password action, a login action or a custom action with an external
 * link is accepted. Any component whose actions include a forgot-password or login action gets a
 * warning. validate runs the login check first, and only when the runtime reports a login; it then
 * walks every component, and both steps add to one problem set that it returns.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.CustomAction;
import de.lanritro.x4.server.shared.webapp.beans.ForgotPasswordAction;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.LoginAction;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks the given {@link WebApp} Login if there is only action defined in
 * detail section.
 */
public class LoginValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime objectToValidate) {
		final Set<ProblemDescription> problems = new HashSet<>();

		// getLogin yields an Optional, so with no login defined the detail check is skipped, while
		// the component scan below still runs.
		objectToValidate
				.getLogin()
				.map(l -> l.getModel())
				.ifPresent(login -> {
					validateActionsInLogin(login, problems);
				});

		objectToValidate.getAllComponents().stream().forEach(c -> {
			validateSpecialLoginActionOutsideLogin(c, problems);
		});
		return problems;
	}

	private void validateActionsInLogin(Login login, Set<ProblemDescription> problems) {
		// A login without a detail component has nothing to check and produces no problem.
		if (login.getDetailComponent() != null) {
			getComponentActions(login.getDetailComponent()).forEach(a -> {
				validateAction(a, problems);
			});
		}
	}

	private Set<ProblemDescription> validateSpecialLoginActionOutsideLogin(RuntimeComponentContainer c,
			Set<ProblemDescription> problems) {
		// anyMatch stops at the first forgot-password or login action, so one component adds at
		// most one warning however many such actions it holds.
		if (getComponentActions(c.getModel()).stream().anyMatch(a -> {
			return isSpecialLoginAction(a);
		})) {
			problems.add(new ProblemDescription("ForgotPasswordAction and LoginAction only work in Login definition.", ProblemDescription.Type.WARNING));
		}
		return problems;
	}

	private void validateAction(ComponentAction action, Set<ProblemDescription> problems) {
		// Example: a CustomAction whose external link is null fails both tests and is reported;
		// the same action with a link passes.
		if (!isValidCustomAction(action) && !isSpecialLoginAction(action)) {
			problems.add(new ProblemDescription(
					"Only the following actions work in Login definition: ForgotPasswordAction, LoginAction or CustomAction with externalLink attribute.",
					ProblemDescription.Type.WARNING));
		}
	}

	private boolean isValidCustomAction(ComponentAction action) {
		return action instanceof CustomAction && ((CustomAction) action).getExternalLink() != null;
	}

	private boolean isSpecialLoginAction(ComponentAction action) {
		return action instanceof ForgotPasswordAction || action instanceof LoginAction;
	}
}
