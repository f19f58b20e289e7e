/*
 * Flags every master detail component that has another master detail component among its nested
 * components. Each master detail model comes from the runtime's components. Its nested components
 * are resolved by id to runtime components through the web app key, and the check looks at the
 * resolved models, not at the nested definitions. The result holds at most one error per master
 * detail component.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This validator verifies that all {@link MasterDetailComponent} within the
 * given {@link WebAppRuntime} are not referencing other
 * {@link MasterDetailComponent}.
 */
public class MasterDetailComponentReferenceInMasterDetailValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(final WebAppRuntime webApp) {

        final var issues = new HashSet<ProblemDescription>();

        final List<MasterDetailComponent> masterDetailComponents = webApp.getAllComponents().stream()
            .map(WebAppRuntimeModel::getModel)
            .filter(MasterDetailComponent.class::isInstance)
            .map(MasterDetailComponent.class::cast)
            .collect(Collectors.toList());

        for (final MasterDetailComponent masterDetail : masterDetailComponents) {
            // anyMatch stops at the first nested master detail it finds, so each outer component
            // adds at most one error.
            final boolean hasNestedMasterDetail = allNestedAsStream(masterDetail)
                .map(Component::getId)
                .map(webApp.getWebApp().getWebAppKey()::getComponentKey)
                .map(webApp::getComponent)
                .filter(Optional::isPresent).map(Optional::get)
                .map(WebAppRuntimeModel::getModel)
                .anyMatch(MasterDetailComponent.class::isInstance);

            if (hasNestedMasterDetail) {
                issues.add(new ProblemDescription(getReadableComponentName(masterDetail, webApp) + " has a nested master detail referenced. This is not supported.", ProblemDescription.Type.ERROR));
            }
        }

        return issues;
    }
}
