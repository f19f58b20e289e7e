/*
 * Checks the color attributes a webapp declares against isWrongColorDefinition: the
 * configuration's logo color, module icon colors, visible-action colors, list row colors, calendar
 * event colors, and the charts, colored elements and card controls inside detail components.
 * validate walks the model, and each check method adds to one shared set an ERROR naming the
 * element and its rejected values. Null attributes are skipped. When at least one color was
 * rejected, a single general error explaining the accepted formats is added at the end.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;
import static java.util.Arrays.asList;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.VisibleAction;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.ColoredElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Bar;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.BarData;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Chart;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.ChartDefinition;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Line;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.LineData;
import de.lanritro.x4.server.webapp.rest.beans.properties.ThemeColor;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * checks colors defined in webapp source
 *
 */
public class ColorAttributeDefinitionValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
        Set<ProblemDescription> issues = new HashSet<>();
        WebApp webApp = webAppRuntime.getWebApp().getModel();
        // A missing configuration simply skips the logo color check and produces no issue.
        Optional<Configuration> config = webAppRuntime.getConfiguration().map(WebAppRuntimeModel::getModel);
        if (config.isPresent()) {
            checkColor("WebApp configuration", asList(config.get().getGeneral().getLogoColor()), issues);
        }
        // Every module's icon color is checked, with the text built by getModuleName as the
        // element label.
        webApp.getModules().forEach(module -> checkColor(getModuleName(module), asList(module.getIconColor()),
                issues));

        for (Component component : findAllComponents(webAppRuntime)) {
            // Actions are checked on every component; of the type-specific checks below, only the
            // first instanceof branch that matches runs.
            checkActions(component, issues, webAppRuntime);
            if (component instanceof CalendarComponent) {
                checkEventConfigurationAttributes((CalendarComponent) component, issues, webAppRuntime);
            } else if (component instanceof DetailComponent) {
                checkDetailComponent((DetailComponent) component, issues, webAppRuntime);
            } else if (component instanceof ListComponent) {
                checkListComponent((ListComponent) component, issues, webAppRuntime);
            }
        }
        // Added only when some specific color issue exists, so a webapp whose colors all pass gets
        // an empty set.
        if (!issues.isEmpty()) {
            issues.add(new ProblemDescription("Color has to be defined either as a valid data-binding of type Color" +
                    " or as a valid hexadecimal string or as a valid color index from app palette",
                    ProblemDescription.Type.ERROR));
        }
        return issues;
    }

    private String getModuleName(Module module) {
        // Falls back to "unnamed module" when the display name is null or empty.
        return "The module path of " + (Strings.isNullOrEmpty(module.getDisplayName()) ? "unnamed module" :
                module.getDisplayName()) + " must not be empty.";
    }

    private void checkActions(Component component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
        // Only VisibleAction instances are checked and other action kinds are ignored; each action
        // gets its own check of background, foreground and icon color under the component's
        // readable name.
        component.getActions()
                 .stream()
                 .filter(VisibleAction.class::isInstance)
                 .map(VisibleAction.class::cast)
                 .forEach(action -> checkColor(getReadableComponentName(component, webAppRuntime),
                         asList(action.getBackgroundColor(),
                         action.getForegroundColor(), action.getIconColor()), issues));
    }

    private void checkListComponent(ListComponent component, Set<ProblemDescription> issues,
            WebAppRuntime webAppRuntime) {
        checkColor(getReadableComponentName(component, webAppRuntime),
                asList(component.getRowBackground(), component.getRowForeground(), component.getIconColor()), issues);
    }

    private void checkDetailComponent(DetailComponent component, Set<ProblemDescription> issues,
            WebAppRuntime webAppRuntime) {
        String componentName = getReadableComponentName(component, webAppRuntime);
        // Charts, colored elements and card controls are searched inside the detail component, and
        // all of them are reported under the component's name rather than their own.
        getAllUiElements(component, Chart.class).stream()
                                                .forEach(chart -> checkChart(chart.getChartDefinition(),
                                                        componentName, issues));
        getAllUiElements(component, ColoredElement.class).stream()
                                                         .forEach(element -> checkColoredElement(componentName,
                                                                 element, issues));
        getAllUiElements(component, CardControl.class).stream()
                                                      .forEach(cardControl -> checkCardControl(componentName,
                                                              cardControl, issues));
    }

    private void checkEventConfigurationAttributes(CalendarComponent component, Set<ProblemDescription> issues,
            WebAppRuntime webAppRuntime) {
        // Only the event configuration's background and foreground are checked here, not the
        // calendar's own colors.
        checkColor(getReadableComponentName(component, webAppRuntime), asList(component.getEventConfiguration()
                                                                              .getBackground(),
                                                                              component.getEventConfiguration()
                                                                                       .getForeground()), issues);

    }

    private void checkChart(ChartDefinition chart, String componentName, Set<ProblemDescription> issues) {
        // Nulls are already removed by getChartColorValues, so each value can go straight to
        // isWrongColorDefinition.
        List<String> wrongColorValues = getChartColorValues(chart).stream()
                                                                  .filter(this::isWrongColorDefinition)
                                                                  .collect(Collectors.toList());
        if (!wrongColorValues.isEmpty()) {
            issues.add(new ProblemDescription("The " + componentName + " has wrong color definitions: " +
                    wrongColorValues, ERROR));
        }
    }

    private void checkColoredElement(String componentName, ColoredElement element, Set<ProblemDescription> issues) {
        checkColor(componentName, asList(element.getBackgroundColor(), element.getForegroundColor()), issues);
    }

    private void checkCardControl(String componentName, CardControl cardControl, Set<ProblemDescription> issues) {
        checkColor(componentName, asList(cardControl.getIconColor()), issues);
    }

    private void checkColor(String elementName, List<String> colorAttributes, Set<ProblemDescription> issues) {
        // Null entries are dropped first because isWrongColorDefinition calls startsWith on the
        // value. For example, ["ff0000", null, "red"] reports only [red], provided "red" equals no
        // ThemeColor value.
        List<String> wrongColorValues = colorAttributes.stream()
                                                       .filter(Objects::nonNull)
                                                       .filter(this::isWrongColorDefinition)
                                                       .collect(Collectors.toList());
        if (!wrongColorValues.isEmpty()) {
            issues.add(new ProblemDescription("The " + elementName + " has wrong color definitions: " +
                    wrongColorValues, ERROR));
        }
    }

    private List<String> getChartColorValues(ChartDefinition chart) {
        // Only Line and Bar charts contribute colors; any other chart definition yields an empty
        // list and so never produces an issue.
        if (chart instanceof Line) {
            return ((Line) chart).getData().stream()
                                          .map(LineData::getColor)
                                          .filter(Objects::nonNull)
                                          .collect(Collectors.toList());
        } else if (chart instanceof Bar) {
            return ((Bar) chart).getBars().stream()
                                          .map(BarData::getColor)
                                          .filter(Objects::nonNull)
                                          .collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    private boolean isWrongColorDefinition(String colorValue) {
        // A value is rejected only when all three tests fail: it does not start with "#", it is
        // not six hexadecimal digits, and it equals no ThemeColor color value. So "#anything" and
        // "a1B2c3" pass, while "12345" fails unless it is a ThemeColor value.
        return !colorValue.startsWith("#")
                && !Pattern.compile("^(\\\\#)?[a-fA-F0-9]{6}$").matcher(colorValue).find()
                && Stream.of(ThemeColor.values())
                                .map(ThemeColor::getColorValue)
                                .noneMatch(colorValue::equals);

    }

}
