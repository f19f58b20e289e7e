/*
 * Reports an error for each component property that gives some validation messages but not all of
 * them and has no group-level message to fall back on. validate takes the components that
 * findAllComponents returns, skips those with no properties, and passes each to checkValidations,
 * which keeps only properties that carry validations themselves or somewhere in their nested tree.
 * checkPropertyValidations then checks that property and each nested property in turn. It adds its
 * findings to the one shared issues set.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class ValidationMessagesValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {

        Set<ProblemDescription> issues = new HashSet<>();

        // Components with an empty property list cannot yield an issue, so they are dropped before
        // the per-property walk.
        List<Component> allComponentsWithProperties = findAllComponents(webApp).stream()
                .filter(c -> !c.getProperties().isEmpty())
                .collect(Collectors.toList());

        allComponentsWithProperties.forEach(c -> checkValidations(c, issues, webApp));

        return issues;
    }

    private void checkValidations(Component component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
        component.getProperties().stream()
                .filter(this::checkPropertyHasValidations)
                .forEach(c -> checkPropertyValidations(component, c, issues, webAppRuntime));
    }

    /**
     * This is recursive, so a property with no validations of its own still passes when a nested
     * descendant has a non-empty validation list; its subtree is then walked.
     */
    private boolean checkPropertyHasValidations(Property p) {
        return (p.getValidations() != null && !CollectionUtils.isEmpty(p.getValidations().getValidations())) ||
                checkNestedPropertiesHasValidations(p);
    }

    private boolean checkNestedPropertiesHasValidations(Property p) {
        if (!CollectionUtils.isEmpty(p.getNested())) {
            return p.getNested().stream().
                    anyMatch(this::checkPropertyHasValidations);
        } else {
            return false;
        }
    }


    private void checkPropertyValidations(Component component, Property property,
            Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {

        // A property whose validations carry no message at any level raises nothing, because
        // hasMessages is false. The check only applies once at least one message is present,
        // either on the group or on a child.
        if (property.getValidations() != null && hasMessages(property)) {
            // For example, child messages "Required" and "" with an empty group message give an
            // error. Setting any group message clears it, whatever the children hold.
            if (checkExistingValidationMessages(property)) {
                issues.add(new ProblemDescription("In the "
                        + getReadableComponentName(component, webAppRuntime)
                        + " in the property \""
                        + property.getName()
                        + "\" all Validation elements needs to have a Message if there is no Message defined in Validations element.",
                        ProblemDescription.Type.ERROR));
            }
        }

        // Nested properties are checked even when the parent raised nothing. The same component is
        // passed down, so messages name the top-level component.
        if (!CollectionUtils.isEmpty(property.getNested())) {
            property.getNested()
                    .forEach(p-> checkPropertyValidations(component, p, issues, webAppRuntime));
        }
    }

    private boolean hasMessages(Property property) {
        return !Strings.isNullOrEmpty(property.getValidations().getMessage()) ||
                hasNestedMessages(property);
    }

    private boolean hasNestedMessages(Property property) {
        return property.getValidations().getValidations().stream().anyMatch(v->!Strings.isNullOrEmpty(v.getMessage()));
    }

    private boolean checkExistingValidationMessages(Property property) {
        // True only when the group message is null or empty and at least one child validation has
        // a null or empty message.
        return Strings.isNullOrEmpty(property.getValidations().getMessage()) && checkValidationsMessages(property);
    }

    private boolean checkValidationsMessages(Property property) {
        return property.getValidations().getValidations().stream().anyMatch(v -> Strings.isNullOrEmpty(v.getMessage()));
    }

}
