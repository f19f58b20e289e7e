/*
 * Reports every BoxLayout, in any component of the web app, that holds more than one content
 * entry, with one error per such layout. Layouts with zero or one entry pass.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * Validate {@link BoxLayout}s, it can contain only one content.
 *
 */
public class BoxLayoutValidator extends ComponentValidator {
    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        // One set collects the problems of all components.
        findAllComponents(webApp).stream().forEach(component -> validateComponent(webApp, component, issues));

        return issues;
    }

    private void validateComponent(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
        getAllUiElements(component, BoxLayout.class)
                .stream()
                .forEach(uiElement -> validateBoxLayout(webAppRuntime, component, uiElement, issues));
    }

    private void validateBoxLayout(WebAppRuntime webAppRuntime, Component component, BoxLayout boxLayout, Set<ProblemDescription> issues) {
        // Two entries and five entries each produce one error, because the count above one is not
        // reported.
        if (boxLayout.getContent().size() > 1) {
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) + ": Only one component is allowed in BoxLayout",
                    ERROR));
        }
    }
}
