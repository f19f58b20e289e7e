/*
 * Emits warnings rather than errors for any component property named "Parameters" or "Message",
 * checking every property of every component found for the web app. All results go into one
 * returned set. A "Message" property therefore draws this warning even when its List or Complex
 * type satisfies ReservedRootPropertyNameValidator.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.collect.Sets;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class ReservedWordsWarning extends ComponentValidator {

  private static final String RESERVED_WORD_PARAMETERS = "Parameters";
  private static final String RESERVED_WORD_MESSAGE = "Message";

  private static final Set<String> RESERVED_WORDS = Sets.newHashSet(
    RESERVED_WORD_PARAMETERS,
    RESERVED_WORD_MESSAGE
  );

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> errors = new HashSet<>();

    findAllComponents(webApp)
      .stream()
      .forEach(component -> checkProperties(component, errors, webApp));

    return errors;
  }

  private void checkProperties(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
    component.getProperties()
      .forEach(property -> checkReservedWords(component, errors, webAppRuntime, property));
  }

  private void checkReservedWords(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime, Property property) {
    // The lookup is exact and case-sensitive, so "message" or "Parameters " with a trailing space
    // is not reported.
    if (RESERVED_WORDS.contains(property.getName())) {
      errors.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) + ": the property name '" +
        property.getName() + "' is a reserved word.", ProblemDescription.Type.WARNING));
    }
  }
}
