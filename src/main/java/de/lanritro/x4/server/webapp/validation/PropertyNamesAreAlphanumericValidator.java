/*
 * Checks the property names of every component, including nested properties at every depth. A name
 * must start with a letter or digit, followed only by letters, digits, underscores or hyphens. One
 * problem per property list names all offending properties in that list.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class PropertyNamesAreAlphanumericValidator extends ComponentValidator {
    
    
    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        
        List<Component> allComponents = findAllComponents(webApp);
        
        for (Component component : allComponents) {
            
            checkProperties(component.getProperties(), component, issues, webApp);
        }
        
        return issues;
    }

    /**
     * Each call handles one list of sibling properties, then recurses into every property's nested
     * list whatever the outcome, so lists below an invalid name are still checked; getNested must
     * return a list.
     */
    private void checkProperties(List<Property> props, Component component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
        
        Set<Property> nonAlphanumericProperties = findNonAlphanumericProperties(props);
        
        if (!nonAlphanumericProperties.isEmpty()) {
            issues.add(new ProblemDescription(
                    "The " + getReadableComponentName(component, webAppRuntime) + " has a non-alphanumeric property definition: "
                            + nonAlphanumericProperties.stream()
                            .map(Property::getName).collect(Collectors.toList()),
                    Type.ERROR));
        }
        
        props.forEach(p -> checkProperties(p.getNested(), component, issues, webAppRuntime));
    }


    private Set<Property> findNonAlphanumericProperties(List<Property> props) {
        // Example: "name_1" and "9-x" pass, while "_name", "my name" and "" fail. The pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9][A-Za-z0-9_-]*$");
        // Because the pattern is anchored with ^ and $, find here only succeeds when the whole
        // name matches.
        return props.stream().filter(e -> !pattern.matcher(e.getName()).find())
                .collect(Collectors.toSet());
    }

}
