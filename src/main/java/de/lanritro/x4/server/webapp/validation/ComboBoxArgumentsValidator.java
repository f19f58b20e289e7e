/*
 * Requires the optionsList of every Dropdown in any component to start with "#", which the error
 * text calls a binding. Each Dropdown whose optionsList is set but lacks the leading "#" adds the
 * same ERROR, and a null optionsList is allowed.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.Dropdown;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * check ComboBox attributes used in webapp source
 *
 */
public class ComboBoxArgumentsValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        findAllComponents(webApp).stream().forEach(component -> validateComboBoxAttributes(component, issues));
        return issues;
    }

    private void validateComboBoxAttributes(Component component, Set<ProblemDescription> issues) {
        List<Dropdown> elements = getAllUiElements(component, Dropdown.class);
        elements.forEach(comboBox -> {
            // For example, "#options" passes, "a,b,c" fails and null passes.
            if (comboBox.getOptionsList() != null && !comboBox.getOptionsList().startsWith("#")) {
                issues.add(new ProblemDescription("optionsList attribute of ComboBox has to be a binding",
                        ProblemDescription.Type.ERROR));
            }
        });
    }
}
