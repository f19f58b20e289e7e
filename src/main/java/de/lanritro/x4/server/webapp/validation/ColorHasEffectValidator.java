/*
 * Warns about background and foreground colors set on calendar, list and master-detail components,
 * where they have no effect. validate dispatches each component by type, and the first match wins.
 * Each attribute that is neither null nor empty adds one WARNING to the returned set. List
 * components get their own messages pointing to rowBackground and rowForeground, the other two
 * types share checkColorIsUsed, and every other component type produces nothing.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * check colors that have no effect in component
 *
 */
public class ColorHasEffectValidator extends ComponentValidator {

    /**
     * Attribute names inserted into the messages built by checkColorIsUsed, for example
     * "background attribute does not have effect in CalendarComponent."
     */
    public static final String BACKGROUND_ATTRIBUTE = "background";
    public static final String FOREGROUND_ATTRIBUTE = "foreground";

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
        Set<ProblemDescription> issues = new HashSet<>();
        for (Component component : findAllComponents(webAppRuntime)) {
            if (component instanceof CalendarComponent) {
                checkCalendar((CalendarComponent) component, issues);
            } else if (component instanceof ListComponent) {
                checkListComponent((ListComponent) component, issues);
            } else if (component instanceof MasterDetailComponent) {
                checkMasterDetailComponent((MasterDetailComponent) component, issues);
            }
        }
        return issues;
    }

    private void checkMasterDetailComponent(MasterDetailComponent component, Set<ProblemDescription> issues) {
        // The first argument is only message text. Both attributes are checked independently, so a
        // component with both set gets two warnings.
        checkColorIsUsed("MasterDetailComponent", BACKGROUND_ATTRIBUTE, component.getBackgroundColor(), issues);
        checkColorIsUsed("MasterDetailComponent", FOREGROUND_ATTRIBUTE, component.getForegroundColor(), issues);
    }

    private void checkListComponent(ListComponent component, Set<ProblemDescription> issues) {
        // Unlike the other types, a list has row colors that do take effect, so its warning names
        // the attribute to use instead.
        if (!Strings.isNullOrEmpty(component.getBackgroundColor())) {
            issues.add(new ProblemDescription("background attribute does not have effect in ListComponent. " +
                    "Use rowBackground instead of it.", ProblemDescription.Type.WARNING));
        }
        if (!Strings.isNullOrEmpty(component.getForegroundColor())) {
            issues.add(new ProblemDescription("foreground attribute does not have effect in ListComponent. " +
                    "Use rowForeground instead of it.", ProblemDescription.Type.WARNING));
        }
    }

    private void checkCalendar(CalendarComponent component, Set<ProblemDescription> issues) {
        checkColorIsUsed("CalendarComponent", BACKGROUND_ATTRIBUTE, component.getBackgroundColor(), issues);
        checkColorIsUsed("CalendarComponent", FOREGROUND_ATTRIBUTE, component.getForegroundColor(), issues);
    }

    private void checkColorIsUsed(String component, String attributeName, String attributeValue,
            Set<ProblemDescription> issues) {
        // An empty string counts as unset, like null; any other value, whitespace included,
        // triggers the warning without the color itself being validated.
        if (!Strings.isNullOrEmpty(attributeValue)) {
            issues.add(new ProblemDescription(attributeName + " attribute does not have effect in " + component + ".",
                    ProblemDescription.Type.WARNING));
        }
    }

}
