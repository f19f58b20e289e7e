/*
 * Flags calendar components whose default view is switched off in their own settings. Only the
 * Month, Week and Day defaults are compared with their matching flags, and other default views
 * pass. Components without settings are skipped.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class CalendarSettingsValidator extends ComponentValidator {
    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        findAllComponents(webApp).stream()
                .filter(CalendarComponent.class::isInstance)
                .forEach(component -> checkCalendarComponent((CalendarComponent) component, issues, webApp));

        return issues;
    }

    private void checkCalendarComponent(CalendarComponent component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {

        if (component.getSettings() != null) {
            boolean defaultViewDisabled = false;
            switch (component.getSettings().getDefaultView()) {
            case Month:
                // Example: a default of Month with monthView false sets the flag, and one error is
                // added.
                defaultViewDisabled = !component.getSettings().getMonthView();
                break;
            case Week:
                defaultViewDisabled = !component.getSettings().getWeekView();
                break;
            case Day:
                defaultViewDisabled = !component.getSettings().getDayView();
                break;
            // Any other default view leaves the flag false, so no problem is reported for it.
            default:
                break;
            }

            if (defaultViewDisabled) {
                issues.add(new ProblemDescription(
                        "Calendar component " + getReadableComponentName(component, webAppRuntime) + " has default view set to disabled view.", ERROR));
            }
        }
    }
}
