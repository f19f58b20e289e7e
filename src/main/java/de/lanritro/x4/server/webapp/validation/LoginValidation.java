package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.issue.ValidationIssue;

import java.util.ArrayList;
import java.util.List;

public class LoginValidation implements WebAppConfigValidator {

  @Override
  public List<ValidationIssue> validate(WebAppRuntime webAppRuntime) {
    List<ValidationIssue> issues = new ArrayList<>();

    WebApp app = webAppRuntime.getWebApp().getModel();

    // Boolean.TRUE.equals treats a null publicAccess as false; an issue arises only with public
    // access on and a security domain set.
    if (app.getLogin() != null && Boolean.TRUE.equals(app.getLogin().getPublicAccess()) && app.getLogin().getSecurityDomain() != null)
      issues.add(new ValidationIssue("Application with public access enabled has security domain set"));

    return issues;
  }
}
