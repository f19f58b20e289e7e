/*
 * Reports property names that repeat within one property list of a component. It checks the
 * top-level list and, recursively, every nested list. Names are compared only among siblings, so
 * the same name may appear at different nesting levels.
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
import java.util.stream.Collectors;

public class PropertyNamesOfComponentAreUniqueValidator extends ComponentValidator {
    
    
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
     * One problem per list names all of its duplicates. The recursion continues into every
     * property's nested list whether or not duplicates were found.
     */
    private void checkProperties(List<Property> props, Component component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
        
        Set<Property> duplicatedNames = findDuplicatedProperties(props);
        
        if (!duplicatedNames.isEmpty()) {
            issues.add(new ProblemDescription(
                    "The " + getReadableComponentName(component, webAppRuntime) + " has duplicated property definitions: "
                            + duplicatedNames.stream()
                            .map(Property::getName).collect(Collectors.toList()),
                    Type.ERROR));
        }
        
        props.forEach(p -> checkProperties(p.getNested(), component, issues, webAppRuntime));
    }


    private Set<Property> findDuplicatedProperties(List<Property> props) {
        // add returns false for a name already seen, so every occurrence after the first is kept.
        // Example: names [a, b, a, a] keep the second and third a, and whether those two collapse
        // into one set entry depends on Property equality. Two null names also count as a
        // duplicate, because HashSet accepts null.
        Set<String> duplicatesRemoved = new HashSet<>();
        return props.stream().filter(n -> !duplicatesRemoved.add(n.getName()))
                .collect(Collectors.toSet());
    }

}
