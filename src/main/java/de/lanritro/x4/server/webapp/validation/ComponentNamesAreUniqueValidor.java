package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * check if component names are unique
 *
 */
public class ComponentNamesAreUniqueValidor extends ComponentValidator {

    /**
     * All duplicated names end up in one error message.
     */
    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        Set<Component> duplicatedComponents = findDuplicatedComponents(webApp);
        if (!duplicatedComponents.isEmpty()) {
            issues.add(new ProblemDescription("duplicated component names: " + duplicatedComponents.stream()
                                                                                               .map(Component::getName)
                                                                                               .collect(Collectors
                                                                                                       .toList()),
                    ERROR));
        }
        return issues;
    }

    /**
     * A name seen for the first time is recorded in seenNames. Because add returns false on a
     * repeat, a component is collected only from the second occurrence of its name onwards.
     * Components with a null or empty name are ignored.
     */
    private Set<Component> findDuplicatedComponents(WebAppRuntime webApp) {
        Set<String> seenNames = new HashSet<>();
        // addAll below requires menuStructure to return a modifiable list.
        List<Component> menuComponents = menuStructure(webApp.getWebApp().getModel());
        // Components coming from inline definitions are not counted.
        menuComponents.addAll(webApp.getAllComponents().stream().filter(e -> !e.isFromInline())
                                    .map(WebAppRuntimeModel::getModel)
                                    .collect(Collectors.toList()));
        menuComponents.addAll(allMasterDetailNestedComponents(findAllComponents(webApp)));
        return menuComponents.stream()
                             .filter(c -> !Strings.isNullOrEmpty(c.getName()))
                             .filter(c -> !seenNames.add(c.getName()))
                             .collect(Collectors.toSet());
    }
}
