/*
 * Reports an error wherever a resource path contains "..". It covers the favicon and logo URLs of
 * the general configuration, the imprint and data protection statement layouts, and every
 * component's icon URL and the icons of its visible actions. For detail components it also covers
 * the values of Image and Video elements in the root layout. Every check funnels into
 * checkForPathBreakOut, which appends to the shared issue set returned by validate. Paths on the
 * configuration level carry no component, so their messages omit the component name.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.VisibleAction;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.forms.Image;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.Video;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class ResourcePathValidator extends ComponentValidator {

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> issues = new HashSet<>();

    // The configuration, imprint and data protection statement are each optional; one that is
    // missing is simply not checked.
    Optional<Configuration> optConfig = webApp.getConfiguration()
      .map(WebAppRuntimeModel::getModel);

    if (optConfig.isPresent()) {
      checkForPathBreakOut(optConfig.get().getGeneral().getFaviconUrl(), "webapp configuration faviconUrl", issues);
      checkForPathBreakOut(optConfig.get().getGeneral().getLogoUrl(), "webapp configuration logoUrl", issues);
    }

    webApp.getImprint()
      .map(WebAppRuntimeModel::getModel)
      .ifPresent(e -> checkDetail(e, issues, webApp));

    webApp.getDataProtectionStatement()
      .map(WebAppRuntimeModel::getModel)
      .ifPresent(e -> checkDetail(e, issues, webApp));

    checkComponents(findAllComponents(webApp), issues, webApp);

    return issues;
  }

  private void checkComponents(List<Component> components, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    for (Component component : components) {
      if (component.getIconUrl() != null) {
        checkForPathBreakOut(component.getIconUrl(), "iconUrl", issues, component, webAppRuntime);
      }

      checkActions(component, issues, webAppRuntime);

      // Detail components get their root layout checked in addition to the icon and action checks
      // that every component gets.
      if (component instanceof DetailComponent) {
        checkDetail((DetailComponent) component, issues, webAppRuntime);
      }
    }
  }

  private void checkDetail(DetailComponent component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    Layout layout = component.getRootLayout();
    checkLayout(layout, component, issues, webAppRuntime);
  }

  private void checkLayout(Layout layout, DetailComponent component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    for (UiElement ui : getLayoutElements(layout)) {

      if (ui instanceof Image) {
        checkBindingForPathBreakout(((Image) ui).getValue(), "Image", component, issues, webAppRuntime);
      } else if (ui instanceof Video) {
        checkBindingForPathBreakout(((Video) ui).getValue(), "Video", component, issues, webAppRuntime);
      }
    }
  }

  /**
   * Only actions that are VisibleAction instances have an icon checked; other kinds of action are
   * filtered out before the cast.
   */
  private void checkActions(Component component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    component.getActions()
      .stream()
      .filter(VisibleAction.class::isInstance)
      .map(VisibleAction.class::cast)
      .forEach(action -> checkForPathBreakOut(action.getIconUrl(), "action", issues, component, webAppRuntime));
  }

  private void checkBindingForPathBreakout(String value, String elementName, DetailComponent component, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    // Null and empty values are skipped here, before the path check is reached.
    if (!Strings.isNullOrEmpty(value) && !value.startsWith("#")) {
      // if value is a binding (starting with #), its value can not be checked statically
      checkForPathBreakOut(value, elementName, issues, component, webAppRuntime);
    }
  }

  private void checkForPathBreakOut(String path, String elementName, Set<ProblemDescription> issues) {
    // Passing null for both component and runtime selects the message branch without " in
    // component ...", so getReadableComponentName is never called with a null runtime.
    checkForPathBreakOut(path, elementName, issues, null, null);
  }

  private void checkForPathBreakOut(String path, String elementName, Set<ProblemDescription> issues, Component component, WebAppRuntime webAppRuntime) {
    // The test is a plain substring match, so "img/../logo.png" is reported, and so is
    // "logo..png", which contains two dots without being a parent reference. Null paths are
    // ignored.
    if (path != null && path.contains("..")) {
      StringBuilder message = new StringBuilder(".. is not allowed in path ");
      message.append(path);
      message.append(" of ");
      message.append(elementName);
      if (component != null) {
        message.append(" in component ");
        message.append(getReadableComponentName(component, webAppRuntime));
      }

      issues.add(new ProblemDescription(message.toString(), ProblemDescription.Type.ERROR));
    }
  }
}
