/*
 * Checks that the string bindings of every component in a web app point at declared properties.
 * Each component object is walked reflectively: fields annotated with Binding or RelativeBinding
 * are treated as binding expressions, and other bean fields and list elements are walked in turn.
 * A value starting with "#" is resolved against a base path, looked up in the component's nested
 * Property tree and checked against the annotation's allowed types; any other value is a constant,
 * reported unless the annotation allows constants. A second pass checks the visible bindings of
 * components nested in master-detail components, adding to the same issue set.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import com.google.common.base.Strings;
import com.google.common.collect.Streams;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.IgnoreByBindingValidation;
import de.lanritro.x4.server.shared.webapp.MasterDetailPropertyCheck;
import de.lanritro.x4.server.shared.webapp.RelativeBinding;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BindingValidator extends ComponentValidator {

    /**
     * Supplies the reflective TypeProperty map of each object walked; one instance serves every
     * recursive call of this validator.
     */
    private TypeStructureRepository typeStructureRepository = new TypeStructureRepository();

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        // Fetched once and reused by both passes.
        List<Component> allComponents = findAllComponents(webApp);

        // Collected into a set, so problems that compare equal are kept once.
        Set<ProblemDescription> issues = allComponents.stream()
            .flatMap(e -> checkComponent(e, webApp))
            .collect(Collectors.toSet());

        // The master-detail pass adds into the set built above, so it must run after that set
        // exists.
        allComponents.stream()
            .filter(MasterDetailComponent.class::isInstance)
            .map(MasterDetailComponent.class::cast)
            .forEach(component -> validateMasterDetailSubcomponentBindings(component, webApp, issues));

        return issues;
    }

    private Stream<ProblemDescription> checkComponent(Component component, WebAppRuntime webAppRuntime) {
        // The walk starts at the component with an empty base path, so a top-level "#name"
        // resolves directly against the component's own properties.
        return checkBindingsInObject("", component, component, webAppRuntime);
    }

    /**
     * The base path for a relative field is the current base extended by the value of the sibling
     * Binding field named in relativeTo. A bean-typed value is walked with that base, and a string
     * value is checked as a binding under it.
     */
    private Stream<ProblemDescription> checkRelativeBinding(
        String currentBasePropertyPath,
        TypeProperty typeProperty,
        Collection<TypeProperty> properties,
        Object object,
        Component component,
        WebAppRuntime webAppRuntime
    ) {
        Object value = getValue(object, typeProperty);

        // A relative field left null contributes no problems.
        if (value == null) {
            return Stream.empty();
        }

        RelativeBinding relativeBindingAnnotation = typeProperty.getField().getAnnotation(RelativeBinding.class);
        // The properties passed in are only the sibling fields accepted by isBinding, so
        // relativeTo must name a String field that carries Binding.
        Optional<TypeProperty> basePropertyBinding = findParentBinding(properties, relativeBindingAnnotation);

        if (!basePropertyBinding.isPresent()) {
            // A dangling relativeTo is an error in the bean class rather than in the web app, so
            // it aborts validation instead of producing a problem.
            throw new IllegalArgumentException("Invalid relative property binding reference: property \""
                + relativeBindingAnnotation.relativeTo() + "\" does not exists or @Binding is missing.");
        }

        // Example: with current base "" and sibling value "#address", the base becomes "#address";
        // a null sibling value becomes "", which keeps the current base unchanged.
        String basePropertyPath = resolvePropertyBinding(currentBasePropertyPath, Strings.nullToEmpty((String) getValue(object, basePropertyBinding.get())));

        if (isWebappBean(typeProperty)) {
            return checkBindingsInObject(basePropertyPath, value, component, webAppRuntime);
        } else if (isString(typeProperty)) {
            // A non-empty value without "#" is a constant and is reported only when the annotation
            // forbids constants. Other non-"#" values, such as "" or an allowed constant, fall
            // through to checkBinding, which ignores them.
            if (!Strings.isNullOrEmpty((String) value) && !((String) value).startsWith("#") && !relativeBindingAnnotation.allowConstants()) {
                return Stream.of(new ProblemDescription("invalid relative property binding in " + getReadableComponentName(component, webAppRuntime),
                    ERROR));
            } else if (Strings.isNullOrEmpty((String) value) && relativeBindingAnnotation.allowConstants()) {
                return Stream.empty();
            }

            return checkBinding(basePropertyPath, (String) value, relativeBindingAnnotation.allowedTypes(), component, webAppRuntime);
        } else {
            throw new IllegalStateException("@RelativeBinding does not support the type " + typeProperty.getField().getType());
        }

    }

    /**
     * Handles a field annotated with Binding. A "#" value is checked as a property reference with
     * the annotation's allowed types, any other non-null value is a constant that is reported
     * unless allowConstants is set, and null yields nothing.
     */
    private Stream<ProblemDescription> checkBinding(Binding bindingAnnotation, String basePropertyBinding, String propertyBinding,
            Component component, WebAppRuntime webAppRuntime) {
        if (propertyBinding != null) {
            if (propertyBinding.startsWith("#")) {
                return checkBinding(basePropertyBinding, propertyBinding, bindingAnnotation.allowedTypes(), component, webAppRuntime);
            } else if (!bindingAnnotation.allowConstants()) {
                return Stream.of(new ProblemDescription(
                        "the constant " + propertyBinding + " is not allowed in " + getReadableComponentName(component, webAppRuntime), ERROR));
            }
        }
        return Stream.empty();
    }

    /**
     * Resolves a "#" binding to a dotted path and requires that path to exist among the
     * component's declared properties. The type is checked only when allowedPropertyTypes is
     * non-empty; an empty array accepts any type.
     */
    private Stream<ProblemDescription> checkBinding(String basePropertyBinding, String propertyBinding, PropertyType[] allowedPropertyTypes, Component component,
        WebAppRuntime webAppRuntime) {

        if (propertyBinding != null && propertyBinding.startsWith("#")) {
            // Example: base "#address" with binding "#street" resolves to "#address.street" and
            // then to the path "address.street".
            String propertyPath = getPropertyPath(basePropertyBinding, propertyBinding);
            Optional<Property> property = findProperty(propertyPath, component.getProperties());

            if (!property.isPresent()) {
                return Stream.of(new ProblemDescription("a property with name " + propertyPath + " is not declared in " + getReadableComponentName(component
                    , webAppRuntime), ERROR));
            }

            if (allowedPropertyTypes.length > 0) {
                // At top level (empty base), a dotted path whose type already matches needs no
                // type check; only its root is checked for being a List.
                if (isNestedPropertyWithMatchingType(basePropertyBinding, propertyBinding, allowedPropertyTypes, property)) {
                    return checkParentBindingList(propertyPath, component, webAppRuntime);
                }

                return checkBindingType(propertyPath, component, allowedPropertyTypes, property.get(), webAppRuntime);
            }
        }

        return Stream.empty();
    }

    private Stream<ProblemDescription> checkParentBindingList(String binding, Component component,
            WebAppRuntime webAppRuntime) {
        // Only the first segment is inspected: for "items.name", an error is reported when "items"
        // is declared as a List.
        Optional<Property> parentProperty = findProperty(binding.split("\\.")[0], component.getProperties());
        if (parentProperty.isPresent() && parentProperty.get().getType().equals(PropertyType.List)) {
            return Stream.of(new ProblemDescription("the binding " + binding + " is child of a List property and it is not allowed in "
                    + getReadableComponentName(component, webAppRuntime), ERROR));
        }
        return Stream.empty();
    }

    private boolean isNestedPropertyWithMatchingType(String basePropertyBinding, String propertyBinding, PropertyType[] allowedPropertyTypes,
            Optional<Property> property) {
        // The caller has already confirmed that the property is present before this unwraps it.
        return basePropertyBinding.isEmpty() && propertyBinding.contains(".")
                && Arrays.stream(allowedPropertyTypes).anyMatch(e -> e == property.get().getType());
    }

    /**
     * Drops the leading "#" so that the path can be matched against plain property names.
     */
    private String getPropertyPath(String basePropertyBinding, String propertyBinding) {
        String propertyPath = resolvePropertyBinding(basePropertyBinding, propertyBinding);
        if (propertyPath.startsWith("#")) {
            return propertyPath.substring(1);
        } else {
            return propertyPath;
        }
    }

    private Stream<ProblemDescription> checkBindingType(String binding, Component component, PropertyType[] allowedTypes, Property property,
        WebAppRuntime webAppRuntime) {

        // Enum constants are compared by identity; the message lists every allowed type.
        if (Arrays.stream(allowedTypes).noneMatch(e -> e == property.getType())) {
            return Stream.of(new ProblemDescription("the binding " + binding + " expects the property to be one of types " + Arrays.toString(allowedTypes)
                + " in component " + getReadableComponentName(component, webAppRuntime), ERROR));
        }

        return Stream.empty();
    }

    /**
     * Walks the Property tree one dot segment at a time. For "a.b.c", it finds "a" at this level
     * and recurses with "b.c" into the nested list of "a". A missing segment at any level gives an
     * empty result.
     */
    private Optional<Property> findProperty(String binding, List<Property> properties) {
        int nextBindingElementStart = binding.indexOf('.');
        if (nextBindingElementStart != -1) {
            String currentBinding = binding.substring(0, nextBindingElementStart);
            String nextBinding = binding.substring(nextBindingElementStart + 1);

            Optional<Property> property = properties.stream().filter(e -> currentBinding.equals(e.getName())).findFirst();
            if (property.isPresent()) {
                return findProperty(nextBinding, property.get().getNested());
            }
            return Optional.empty();
        } else {
            return properties.stream().filter(e -> binding.equals(e.getName())).findAny();
        }
    }

    /**
     * Strings have no fields to walk. Other objects have their fields split into disjoint groups:
     * Binding fields, RelativeBinding fields, and the remaining fields, which are searched for
     * beans and lists to recurse into.
     */
    private Stream<ProblemDescription> checkBindingsInObject(String basePropertyBinding, Object object, Component component,
        WebAppRuntime webAppRuntime) {
        if (object instanceof String) {
            return Stream.empty();
        } else {
            // Copied into a new list because the removals below would otherwise act on the values
            // view of the repository's map.
            Collection<TypeProperty> properties = new ArrayList<>(typeStructureRepository.getTypePropertiesOf(object).values());
            properties.removeIf(this::isIgnoredByValidation);

            List<TypeProperty> propertiesWithBindings = properties.stream()
                .filter(this::isBinding)
                .collect(Collectors.toList());
            // Removing each group as it is taken means a field carrying both annotations is
            // handled as a Binding only, and annotated bean fields are not walked a second time as
            // plain beans.
            properties.removeAll(propertiesWithBindings);

            List<TypeProperty> propertiesWithRelativeBindings = properties.stream()
                .filter(this::isRelativeBinding)
                .collect(Collectors.toList());
            properties.removeAll(propertiesWithRelativeBindings);

            Stream<ProblemDescription> bindingIssues = propertiesWithBindings.stream()
                .flatMap(e -> checkBinding(e.getField().getAnnotation(Binding.class), basePropertyBinding, (String) getValue(object, e), component,
                    webAppRuntime));

            Stream<ProblemDescription> relativeBindingIssues = propertiesWithRelativeBindings.stream()
                .flatMap(e -> checkRelativeBinding(basePropertyBinding, e, propertiesWithBindings, object, component, webAppRuntime));

            Stream<ProblemDescription> beanBindingIssues = checkBeanPropertiesInObject(basePropertyBinding, object, component, properties, webAppRuntime);
            Stream<ProblemDescription> listBindingIssues = checkListPropertiesInObject(basePropertyBinding, object, component, properties, webAppRuntime);

            // The streams are lazy, so the whole recursive walk runs only when validate collects
            // the result. Nested beans and list elements inherit the base path unchanged.
            return Streams.concat(bindingIssues, relativeBindingIssues, beanBindingIssues, listBindingIssues);
        }
    }

    private Stream<ProblemDescription> checkBeanPropertiesInObject(String basePropertyBinding, Object object, Component component,
        Collection<TypeProperty> properties, WebAppRuntime webAppRuntime) {
        // Bean fields that hold null are skipped before recursing.
        return properties.stream()
            .filter(this::isWebappBean)
            .map(e -> getValue(object, e))
            .filter(Objects::nonNull)
            .flatMap(e -> checkBindingsInObject(basePropertyBinding, e, component, webAppRuntime));
    }

    private Stream<ProblemDescription> checkListPropertiesInObject(String basePropertyBinding, Object object, Component component,
        Collection<TypeProperty> properties, WebAppRuntime webAppRuntime) {
        // Each list element is walked on its own; String elements yield nothing because
        // checkBindingsInObject stops at strings.
        return properties.stream()
            .filter(this::isInstanceOfList)
            .map(e -> getValue(object, e))
            .filter(Objects::nonNull)
            .map(List.class::cast)
            .flatMap(Collection::stream)
            .flatMap(e -> checkBindingsInObject(basePropertyBinding, e, component, webAppRuntime));
    }

    /**
     * Joins a parent path with a child path by replacing the child's leading "#" with a dot, so
     * "#a" and "#b" give "#a.b". When either side is null or empty, the other side is returned as
     * it is.
     */
    private String resolvePropertyBinding(String parentPropertyBinding, String propertyBinding) {
        if (Strings.isNullOrEmpty(parentPropertyBinding)) {
            return propertyBinding;
        } else if (Strings.isNullOrEmpty(propertyBinding)) {
            return parentPropertyBinding;
        } else {
            return parentPropertyBinding + propertyBinding.replaceFirst("^#", ".");
        }
    }

    private Optional<TypeProperty> findParentBinding(Collection<TypeProperty> properties, RelativeBinding annotation) {

        // Takes the first field whose property name equals relativeTo and that also passes
        // isBinding.
        return properties.stream()
            .filter(e -> e.getPropertyName().equals(annotation.relativeTo()))
            .filter(this::isBinding)
            .findFirst();
    }

    /**
     * Any non-enum, non-primitive, non-array field type whose package starts with "de.lanritro" counts as
     * a bean to descend into.
     */
    private boolean isWebappBean(TypeProperty typeProperty) {
        Class<?> type = typeProperty.getField().getType();
        return !type.isEnum() && !type.isPrimitive() && !type.isArray() && type.getPackage().getName().startsWith("de.lanritro");
    }

    private boolean isString(TypeProperty typeProperty) {
        return String.class == typeProperty.getField().getType();
    }

    private boolean isBinding(TypeProperty typeProperty) {
        // A Binding annotation on a field that is not a String does not count, so that field is
        // treated as an ordinary field.
        return typeProperty.getField().isAnnotationPresent(Binding.class)
            && isString(typeProperty);
    }

    private boolean isRelativeBinding(TypeProperty typeProperty) {
        return typeProperty.getField().isAnnotationPresent(RelativeBinding.class)
            && (isString(typeProperty) || isWebappBean(typeProperty));
    }

    private boolean isInstanceOfList(TypeProperty typeProperty) {
        // Matches fields whose declared type is List or a subtype of it.
        return List.class.isAssignableFrom(typeProperty.getField().getType());
    }

    private boolean isIgnoredByValidation(TypeProperty typeProperty) {
        // Either annotation removes the field from the walk entirely, together with any beans or
        // lists below it.
        return typeProperty.getFieldAnnotations().stream()
            .anyMatch(annotation -> annotation.annotationType() == IgnoreByBindingValidation.class
                || annotation.annotationType() == MasterDetailPropertyCheck.class);
    }

    /**
     * For each nested component with a non-null visible value, checks that value against the
     * Binding declared on its visible field. The "#" paths resolve against the master-detail
     * component's properties, and errors name the master-detail component.
     */
    private void validateMasterDetailSubcomponentBindings(MasterDetailComponent component, WebAppRuntime webAppRuntime,
            Set<ProblemDescription> issues) {
        allNestedAsStream(component)
                .filter(e -> e.getVisible() != null)
                .forEach(nested -> checkVisibleBindingsInNested(component, nested, webAppRuntime, issues));
    }

    private void checkVisibleBindingsInNested(MasterDetailComponent component, Component nested, WebAppRuntime webAppRuntime,
            Set<ProblemDescription> issues) {
        // Throws IllegalStateException if the nested type has no field named "visible"; the next
        // step throws the same way if that field lacks Binding.
        TypeProperty property = typeStructureRepository.getTypePropertiesOf(nested).values()
                .stream()
                .filter(e -> e.getField().getName().equals("visible"))
                .findFirst()
                .orElseThrow(IllegalStateException::new);

        Binding bindingAnnotation = property.getFieldAnnotations().stream()
                .filter(e -> e.annotationType().equals(Binding.class))
                .map(Binding.class::cast)
                .findFirst()
                .orElseThrow(IllegalStateException::new);

        // Uses an empty base, so a "#x" value must name a top-level property of the master-detail
        // component or a dotted path below one.
        issues.addAll(checkBinding(bindingAnnotation, "", nested.getVisible(), component, webAppRuntime).collect(Collectors.toList()));
    }
}
