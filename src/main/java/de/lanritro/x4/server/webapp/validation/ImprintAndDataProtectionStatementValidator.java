/*
 * Rejects process URLs inside a web app's imprint and data protection statement. validate takes
 * the model of each of the two documents that is present and hands it to checkComponent, which
 * scans the component itself and then its root layout with checkObject. checkObject reads the
 * object's properties from a TypeStructureRepository and flags a non-null property named
 * "process". checkListsInObject then recurses into every element of each non-null List property. A
 * missing document is skipped, and with neither present the result is empty.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ImprintAndDataProtectionStatementValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        // One repository serves both documents and the whole recursive walk.
        TypeStructureRepository typesRepository = new TypeStructureRepository();
        webApp.getImprint()
                .map(WebAppRuntimeModel::getModel)
                .ifPresent(e -> checkComponent(e, issues, typesRepository));
        webApp.getDataProtectionStatement()
                .map(WebAppRuntimeModel::getModel)
                .ifPresent(e -> checkComponent(e, issues, typesRepository));
        return issues;
    }

    private void checkComponent(Component component, Set<ProblemDescription> issues,
            TypeStructureRepository typesRepository) {
        checkObject(component, issues, typesRepository);
        // The root layout is checked explicitly because checkObject descends only through lists
        // and would not reach it; the cast requires both models to be DetailComponent instances.
        checkObject(((DetailComponent) component).getRootLayout(), issues, typesRepository);
    }

    /**
     * Adds one error for every non-null field named "process" on this object. The walk descends
     * only through List-typed fields, not through other nested objects.
     */
    private void checkObject(Object object, Set<ProblemDescription> issues,
            TypeStructureRepository typesRepository) {
        Collection<TypeProperty> properties = typesRepository.getTypePropertiesOf(object).values();
        // if field has name "process" and is not null then report an error
        properties.stream()
                .filter(e -> e.getField().getName().equals("process"))
                .filter(e -> getValue(object,e) != null)
                .forEach(e -> issues.add(new ProblemDescription(
                        "It is not allowed to have process URLs in imprint or data protection statement.",
                        ProblemDescription.Type.ERROR)));
        // if field is a List<T> then check every object in list
        checkListsInObject(object, issues, typesRepository, properties);
    }

    private void checkListsInObject(Object object, Set<ProblemDescription> issues,
            TypeStructureRepository typesRepository, Collection<TypeProperty> properties) {
        // Null lists are dropped before the cast; each element, whatever its type, goes back
        // through checkObject, so the depth of the walk follows the nesting of lists.
        properties.stream()
                .filter(e -> List.class.isAssignableFrom(e.getField().getType()))
                .map(e -> getValue(object,e))
                .filter(Objects::nonNull)
                .map(List.class::cast)
                .flatMap(List::stream)
                .forEach(e -> checkObject(e, issues, typesRepository));
    }

}
