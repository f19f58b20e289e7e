/*
 * Reports an ERROR for each action on any component whose componentName cannot be resolved, and
 * skips actions that have no component name. A name resolves if some component in the webapp's
 * menu structure carries it. Failing that, existsInScope accepts the acting component's own name,
 * the name of a component nested in it when it is a master-detail, or the name of a sibling inside
 * the master-detail that contains it.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * check component names used in actions
 *
 */
public class ComponentNamesInActionsAreDeclaredValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        List<Component> allComponents = findAllComponents(webApp);
        for (Component component : allComponents) {
            for (ComponentAction action : getComponentActions(component)) {
                String componentName = action.getComponentName();
                // The global menu check runs first, and the scoped checks run only when no menu
                // component has that name.
                if (componentName != null && !componentReachable(webApp, componentName)
                        && !existsInScope(webApp, component, componentName)) {
                    issues.add(new ProblemDescription("The specified component " + componentName +
                            " in the actions of component " + getReadableComponentName(component, webApp) +
                            " is not declared", ERROR));
                }
            }

        }
        return issues;
    }

    private boolean componentReachable(WebAppRuntime webAppRuntime, String componentName) {
        return menuStructure(webAppRuntime.getWebApp().getModel()).stream()
                                                                  .anyMatch(e -> componentName.equals(e.getName()));
    }

    private boolean existsInScope(WebAppRuntime webApp, Component component, String componentName) {
        // Short-circuit order: the component's own name, then its own nested components, then its
        // siblings.
        return componentName.equals(component.getName()) || checkMasterDetailComponent(component, componentName)
                || findSiblingComponent(webApp, component, componentName);
    }

    private boolean findSiblingComponent(WebAppRuntime webApp, Component component, String componentName) {
        // The master-detail list is rebuilt from findAllComponents on every call, that is, once
        // for each name the earlier checks did not resolve.
        List<MasterDetailComponent> allMasterDetails = findAllComponents(webApp)
                                                           .stream()
                                                           .filter(MasterDetailComponent.class::isInstance)
                                                           .map(MasterDetailComponent.class::cast)
                                                           .collect(Collectors.toList());
        for (MasterDetailComponent masterDetail : allMasterDetails) {
            List<Component> nested = allMasterDetailNestedComponents(Collections.singletonList(masterDetail));
            // Containment is matched by id, so a component with a null id never finds siblings.
            // The loop returns at the first master-detail that contains the id, and that
            // master-detail's nested components alone decide the result.
            if (component.getId() != null && nested.stream().anyMatch(c -> Objects.equals(c.getId(), component.getId()))) {
                return nested.stream().anyMatch(c -> componentName.equals(c.getName()));
            }
        }
        return false;
    }

    private boolean checkMasterDetailComponent(Component component, String componentName) {
        if (component instanceof MasterDetailComponent) {
            MasterDetailComponent masterDetailComponent = (MasterDetailComponent) component;
            List<Component> nested = allMasterDetailNestedComponents(Collections.singletonList(masterDetailComponent));
            // nested is built by allMasterDetailNestedComponents for this one master-detail, and
            // names must match exactly, case included.
            return nested.stream().anyMatch(c -> componentName.equals(c.getName()));
        }
        return false;
    }
}
