/*
 * Reports an error for each component property whose name is in a fixed reserved set. It reports a
 * further error when a property named "Message" has a type other than List or Complex. validate
 * walks every component found for the web app and runs both checks in turn, each adding to one
 * shared issue set that is returned at the end. The checks are independent, so one component can
 * yield problems from both.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.collect.Sets;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * Validates that the components of the webapp do not use reserved names for their root properties. A root property
 * named "Message" is only allowed with type List or Complex.
 */
public class ReservedRootPropertyNameValidator extends ComponentValidator {

  private static final String INPUT_ELEMENT_COMPONENT = "Component";
  private static final String INPUT_ELEMENT_ORDERBY = "OrderBy";
  private static final String INPUT_ELEMENT_WHERE = "Where";
  private static final String INPUT_ELEMENT_FILEID = "FileId";
  private static final String INPUT_ELEMENT_FILENAME = "FileName";
  private static final String INPUT_ELEMENT_FILETYPE = "FileType";
  private static final String INPUT_ELEMENT_FILEDATA = "FileData";
  private static final String INPUT_ELEMENT_TO = "To";
  private static final String INPUT_ELEMENT_FROM = "From";

  /**
   * Membership is tested with exact, case-sensitive string equality, so "orderBy" or "WHERE" pass.
   * The set is also printed as it stands in every error message, so the order of names there
   * follows the hash set's iteration order.
   */
  private static final Set<String> RESERVED_ROOT_PROPERTY_NAMES = Sets.newHashSet(
    INPUT_ELEMENT_COMPONENT,
    INPUT_ELEMENT_FILEDATA,
    INPUT_ELEMENT_FILENAME,
    INPUT_ELEMENT_FILEID,
    INPUT_ELEMENT_FILETYPE,
    INPUT_ELEMENT_FROM,
    INPUT_ELEMENT_ORDERBY,
    INPUT_ELEMENT_TO,
    INPUT_ELEMENT_WHERE
  );

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> issues = new HashSet<>();

    for (Component component : findAllComponents(webApp)) {
      validateSpecialRootProperty(webApp, component, issues);
      validateReservedPropertyNames(webApp, component, issues);
    }

    return issues;
  }

  private void validateSpecialRootProperty(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
    // "Message" root property is a special case and only allowed for properties of type List or Complex
    Optional<Property> messageProperty = component.getProperties().stream()
      .filter(e -> e.getName().equals("Message"))
      .findFirst();

    // Only the first property named "Message" is inspected, because of findFirst; a second one
    // with a bad type produces no extra error. Example: a "Message" property of type String yields
    // one error that names String and lists List and Complex as the allowed types.
    if (messageProperty.isPresent() &&
      messageProperty.get().getType() != PropertyType.List &&
      messageProperty.get().getType() != PropertyType.Complex) {

      issues.add(new ProblemDescription("The " + getReadableComponentName(component, webAppRuntime) + " uses a root " +
        "propery \"Message\" with type \"" + messageProperty.get().getType().name() + "\": Only \"" +
        PropertyType.List.name() + "\" and \"" + PropertyType.Complex.name() + "\" are allowed here.",
        ProblemDescription.Type.ERROR));
    }
  }

  private void validateReservedPropertyNames(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
    // Each reserved name found produces its own error, so a component with both "To" and "From"
    // properties gets two problems.
    component.getProperties().stream()
      .map(Property::getName)
      .filter(RESERVED_ROOT_PROPERTY_NAMES::contains)
      .map(propertyName -> new ProblemDescription("The " + getReadableComponentName(component, webAppRuntime) + " uses a root propery \"" + propertyName + "\". " +
        "The following property names are not allowed as root: " + RESERVED_ROOT_PROPERTY_NAMES, ProblemDescription.Type.ERROR))
      .forEach(issues::add);
  }
}
