/*
 * Checks that date and datetime text boxes are bound to a property of the matching type: Date for
 * date and DateTime for datetime. For each component it collects all TextBox elements and keeps
 * those of the two date types. It then takes the property that getProperty resolves from the text
 * box's value. When no property is found, nothing is reported.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.forms.TextBox;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class TextBoxValidator extends ComponentValidator {

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> issues = new HashSet<>();

    for (Component component : findAllComponents(webApp)) {
      checkComponent(component, issues);
    }

    return issues;
  }

  private void checkComponent(Component component, Set<ProblemDescription> issues) {
    List<TextBox> textBoxes = getAllUiElements(component, TextBox.class);
    textBoxes.stream()
      .filter(e -> (e.getType() == TextBox.Type.date) || (e.getType() == TextBox.Type.datetime))
      .forEach(e -> checkDatePicker(e, component, issues));
  }

  private void checkDatePicker(TextBox datepicker, Component component, Set<ProblemDescription> issues) {
    Optional<Property> valueProperty = getProperty(component, datepicker.getValue());
    // Example: a datetime text box resolving to a Date property yields "Properties of type 'Date'
    // are not allowed for Textboxes with type 'datetime'…", while one on a DateTime property
    // passes. Only one of the two conditions can hold, since each first tests the text box type.
    if((datepicker.getType() == TextBox.Type.datetime) && valueProperty.isPresent() && (valueProperty.get().getType() != PropertyType.DateTime))
      issues.add(new ProblemDescription("Properties of type '" + valueProperty.get().getType() + "' are not allowed for Textboxes with type 'datetime'. Use property of type 'DateTime' instead.", ProblemDescription.Type.ERROR));
    if((datepicker.getType() == TextBox.Type.date) && valueProperty.isPresent() && (valueProperty.get().getType() != PropertyType.Date))
      issues.add(new ProblemDescription("Properties of type '" + valueProperty.get().getType() + "' are not allowed for Textboxes with type 'date'. Use property of type 'Date' instead.", ProblemDescription.Type.ERROR));
  }
}
