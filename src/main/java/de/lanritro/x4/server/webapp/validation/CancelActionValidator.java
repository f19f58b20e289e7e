/*
 * Restricts where cancel actions may appear and what they may carry. A component with any
 * CancelAction is reported unless it is a grid component or is referenced as an overlay of some
 * master-detail component. Overlay components are resolved from component references by id through
 * the runtime. Each resolved overlay then has its cancel actions checked for a process or a
 * component name, and each one found gives its own error.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.CancelAction;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CancelActionValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        // The web app key turns overlay reference ids into component keys for lookup.
        WebAppKey key = webApp.getWebApp().getWebAppKey();


        List<Component> componentsToCheck = findAllComponents(webApp)
                .stream()
                .filter(this::hasCancelActions)
                .collect(Collectors.toList());

        List<Component> gridComponents = componentsToCheck.stream()
                .filter(GridComponent.class::isInstance)
                .collect(Collectors.toList());

        // Only ComponentReference entries among the overlays count; other entries are filtered
        // out, and references whose id resolves to no component are dropped.
        List<Component> overlayComponents = findAllComponents(webApp)
                .stream()
                .filter(MasterDetailComponent.class::isInstance)
                .map(MasterDetailComponent.class::cast)
                .map(MasterDetailComponent::getOverlay)
                .flatMap(this::allOverlaysComponent)
                .filter(ComponentReference.class::isInstance)
                .map(ComponentReference.class::cast)
                .map(componentReference -> key.getComponentKey(componentReference.getId()))
                .map(webApp::getComponent)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map(WebAppRuntimeModel::getModel)
                .collect(Collectors.toList());

        // Membership uses List.contains, so it follows Component equality. A component that is
        // both a grid and an overlay is exempt under either rule.
        componentsToCheck.stream()
                .filter(component -> !overlayComponents.contains(component))
                .filter(component -> !gridComponents.contains(component))
                .forEach(component -> issues.add(new ProblemDescription(getReadableComponentName(component, webApp)
                        + ": Cancel action is only allowed in overlays or in GridComponents.", ERROR)));

        // Every resolved overlay is checked, including ones without cancel actions, which add
        // nothing. An overlay referenced twice is checked twice, but its equal problems collapse
        // in the set.
        overlayComponents.stream()
                .forEach(component -> validateComponentsActions(component, webApp, issues));

        return issues;
    }

    private void validateComponentsActions(Component component, WebAppRuntime webAppRuntime, Set<ProblemDescription> issues) {
        component.getActions().stream()
                .filter(CancelAction.class::isInstance)
                .forEach(action -> {
                    // A null or empty process passes; any other value is an error.
                    if (!Strings.isNullOrEmpty(action.getProcess())) {
                        issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime)
                                + ": Cancel action is not allowed to have processes", ERROR));
                    }
                    if (!Strings.isNullOrEmpty(action.getComponentName())) {
                        issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime)
                                + ": Cancel action is not allowed to have component name set", ERROR));
                    }
                });
    }

    private boolean hasCancelActions(Component component) {
        // One cancel action among the component's actions is enough to select it for checking.
        return component.getActions()
                .stream()
                .anyMatch(CancelAction.class::isInstance);
    }
}
