package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Menu;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Reports at most one problem, for the app-level menu only.
 */
public class MenuWidthValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(final WebAppRuntime webApp) {

        Set<ProblemDescription> issues = new HashSet<>();
        final WebApp app = webApp.getWebApp().getModel();
        if (invalidMenuWidth(app.getMenu())) {
            issues.add(new ProblemDescription("Menu width should be \"auto\" or a number", Type.ERROR));
        }
        return issues;
    }

    /**
     * Checks if the width in props of menu is valid.
     *
     * @param menu
     *            the menu which property width will be tested
     * @return a boolean, if the menu property width is invalid
     */
    private boolean invalidMenuWidth(Menu menu) {
        // A null menu or an empty width counts as valid. Otherwise the width passes as "auto" in
        // any letter case, or as anything NumberUtils.isCreatable accepts, e.g. "250" or "12.5".
        // "250px" fails.
        return menu != null && !Strings.isNullOrEmpty(menu.getWidth()) && !menu.getWidth().equalsIgnoreCase("auto")
                && !NumberUtils.isCreatable(menu.getWidth());
    }

}
