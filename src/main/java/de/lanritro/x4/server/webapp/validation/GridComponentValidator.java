/*
 * Flags questionable grid component setups across all components of a web app. A reload timer
 * gives a warning, and so does a select action combined with multiselect. An editable column bound
 * to a property whose type is not in the editable list gives an error. validate narrows the
 * components found by the base class to GridComponent instances and runs the three checks on each,
 * all writing into one shared issue set that it returns. The checks are independent of each other,
 * so their order does not change which problems are reported.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.columns.GridColumn;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class GridComponentValidator extends ComponentValidator {

    /**
     * Property types an editable column may be bound to; checkColumnBindings tests membership here
     * and getEditableTypesAsString prints the list in this order for the error message.
     */
    List<PropertyType> editableTypes = Arrays.asList(
            PropertyType.String, PropertyType.Integer,
            PropertyType.Boolean, PropertyType.Decimal,
            PropertyType.Date, PropertyType.DateTime);

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        findAllComponents(webApp).stream()
            .filter(GridComponent.class::isInstance)
            .map(GridComponent.class::cast)
            .forEach(
                    component -> {
                        checkReloadTimer(component, issues, webApp);
                        checkActions(component, issues, webApp);
                        checkColumnBindings(component, issues, webApp);
                    }
            );
        return issues;
    }

    private void checkReloadTimer(GridComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
        // Any non-null timer triggers the warning; the timer's own settings are not inspected.
        if (component.getReloadTimer() != null) {
            issues.add(new ProblemDescription(
                    getReadableComponentName(component, webApp) + ": Usage of the reload timer may lead to unwanted behavior in client-side mode",
                    ProblemDescription.Type.WARNING));
        }
    }

    private void checkActions(GridComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
        // The settings null check guards the multiselect lookup, and any non-null multiselect
        // value counts; with no actions the stream step is skipped.
        if (component.getSettings() != null &&
                component.getSettings().getMultiselect() != null &&
                !component.getActions().isEmpty()) {
            List<ComponentAction> selectActions = component.getActions().stream().filter(SelectAction.class::isInstance).collect(Collectors.toList());
            // One warning per component, however many SelectAction instances it holds.
            if (!selectActions.isEmpty()) {
                issues.add(new ProblemDescription(
                        getReadableComponentName(component, webApp) + ": the SelectAction is ignored if Multiselect is enabled.",
                        ProblemDescription.Type.WARNING));
            }
        }
    }

    private void checkColumnBindings(GridComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
        // Only editable columns are checked; getProperty resolves the column value against the
        // component, and when it yields nothing the column is skipped without an issue.
        component.getColumns().stream()
                .filter(GridColumn::getEditable)
                .forEach(e -> getProperty(component, e.getValue()).ifPresent(property -> {
                    // Example: an editable column bound to a property whose type is outside
                    // editableTypes adds one error naming that type and the allowed list.
                    if (!editableTypes.contains(property.getType())) {
                        issues.add(new ProblemDescription(
                                getReadableComponentName(component, webApp) + ": Invalid property type " + property.getType().toString() + " for editable column. It should be one of: " + getEditableTypesAsString(),
                                ProblemDescription.Type.ERROR));
                    }
                }));
    }

    private String getEditableTypesAsString() {
        StringJoiner sj = new StringJoiner(", ");
        editableTypes.forEach(e -> sj.add(e.toString()));
        return sj.toString();
    }
}
