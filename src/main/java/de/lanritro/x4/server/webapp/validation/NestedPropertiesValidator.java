/*
 * Goes through every property of every component from findAllComponents and reports an error where
 * a property has nested properties but its type is neither Complex nor List. Valid Complex or List
 * properties are descended into recursively, so the rule applies at every depth. All problems
 * collect in one set shared through the recursion.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NestedPropertiesValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        List<Component> allComponents = findAllComponents(webApp);

        for (Component component : allComponents) {
            
            // go across properties
            component.getProperties().stream()
                    .forEach(property -> validateProperty(component, property, issues, webApp));
            
        }

        return issues;
    }

    /**
     * The owning component is passed down unchanged, so messages at any depth name the component
     * rather than the enclosing property. A property whose nested list is empty ends the
     * recursion; getNested must return a list, not null.
     */
    private void validateProperty(Component component, Property property, Set<ProblemDescription> issues,
            WebAppRuntime app) {
        // nested properties are only allowed for properties of a Complex or List type
        if (!property.getNested().isEmpty()) {
            if (property.getType() != PropertyType.Complex
                    && property.getType() != PropertyType.List) {
                // The descent stops at the offending property, so nested properties below an
                // invalid parent are not examined. Deeper problems therefore show up only after
                // this one is corrected.
                issues.add(new ProblemDescription("Component " + getReadableComponentName(component, app)
                        + ": Property " + property.getName() + " of type " + property.getType()
                        + " has nested properties. It is allowed only for properties of following types: "
                        + PropertyType.Complex
                        + ", " + PropertyType.List, Type.ERROR));
            } else {
                // process the nested properties
                property.getNested().stream()
                        .forEach(nested -> validateProperty(component, nested, issues, app));
            }
        }
    }

}
