/*
 * Rejects a login that enables public access and also sets a security domain; the result is either
 * empty or holds a single error.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class LoginValidation implements WebAppConfigValidator {

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
    Set<ProblemDescription> issues = new HashSet<>();

    WebApp app = webAppRuntime.getWebApp().getModel();

    // Boolean.TRUE.equals treats a null public-access flag as false, so only an explicit true
    // combined with a non-null security domain reports the error.
    if (app.getLogin() != null && Boolean.TRUE.equals(app.getLogin().getPublicAccess()) && app.getLogin().getSecurityDomain() != null)
      issues.add(new ProblemDescription("Application with public access enabled has security domain set", Type.ERROR));

    return issues;
  }
}
