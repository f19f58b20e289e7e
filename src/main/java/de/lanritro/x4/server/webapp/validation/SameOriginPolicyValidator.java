/*
 * Warns wherever iframe embedding is configured with allow-same-origin switched on. It warns once
 * for each ExternalWebComponent with the flag set, and once for each HtmlDocument element with it
 * set, found by a second pass over all components. Both passes add to the same returned set, and
 * the problems are warnings, not errors.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ExternalWebComponent;
import de.lanritro.x4.server.shared.webapp.beans.forms.HtmlDocument;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class SameOriginPolicyValidator extends ActionNavigationValidator {

  /**
   * The text starts with a space because it is appended directly after the readable component
   * name.
   */
  private static final String WARNING =
    " The allow-same-origin policy for iframes is now on. This may lead to cross-site scripting(XSS) attacks on security data in embedded content.";

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> errors = new HashSet<>();

    findAllComponents(webApp).stream()
      .filter(ExternalWebComponent.class::isInstance)
      .map(ExternalWebComponent.class::cast)
      .forEach(component -> validateExternalWebComponent(component, webApp, errors));

    findAllComponents(webApp).stream()
      .forEach(component ->
        getAllUiElements(component, HtmlDocument.class).stream()
          .forEach(htmlDocument -> validateHtmlDocument(component, htmlDocument, webApp, errors)));

    return errors;
  }

  private void validateHtmlDocument(Component component, HtmlDocument htmlDocument, WebAppRuntime webApp, Set<ProblemDescription> errors) {
    // Boolean.TRUE.equals treats a null flag the same as false, so only an explicit true is
    // reported.
    if (Boolean.TRUE.equals(htmlDocument.getAllowSameOrigin())) {
      errors.add(new ProblemDescription("An HTMLDocument in " +
        getReadableComponentName(component, webApp) + WARNING, ProblemDescription.Type.WARNING));
    }
  }

  private void validateExternalWebComponent(ExternalWebComponent component, WebAppRuntime webApp, Set<ProblemDescription> errors) {
    if (Boolean.TRUE.equals(component.getAllowSameOrigin())) {
      errors.add(new ProblemDescription("An ExternalWebComponent in " +
        getReadableComponentName(component, webApp) + WARNING, ProblemDescription.Type.WARNING));
    }
  }
}
