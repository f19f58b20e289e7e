/*
 * Reports every property path, per master detail component, that is declared with more than one
 * type across the components nested in it. Nested components are resolved to runtime models by id
 * through the web app key. All their properties, including those inside complex and list
 * properties, are flattened into dotted paths and gathered into a map from each path to the set of
 * types seen. Each path whose set holds more than one type becomes one error naming the component
 * and those types.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * This validator checks that for each {@link MasterDetailComponent} no
 * {@link Property Properties} exist with the exact same name defined in
 * multiple components with different types, e.g. a {@link Property} declared
 * with type {@link PropertyType#String} and {@link PropertyType#Complex}.
 */
public class MasterDetailPropertyTypesValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime webApp) {

		// The per-component error streams are merged into one set for the whole web app.
		return findAllComponents(webApp).stream()
			.filter(MasterDetailComponent.class::isInstance)
			.map(MasterDetailComponent.class::cast)
			.flatMap(e -> validateComponentsHaveNoConflictingPropertyDeclaration(webApp, e))
			.collect(Collectors.toSet());
	}

	private Stream<ProblemDescription> validateComponentsHaveNoConflictingPropertyDeclaration(
			final WebAppRuntime webAppRuntime,
			final MasterDetailComponent masterDetailComponent) {

		final String readableComponentName = getReadableComponentName(masterDetailComponent, webAppRuntime);
		// A fresh map is built for each master detail component, so conflicts are only found among
		// components nested in the same one.
		final Map<String, Set<PropertyType>> propertyTypesByName = collectPropertiesOfAllComponents(
			masterDetailComponent,
			webAppRuntime);

		return createErrorMessagesForInvalidProperies(propertyTypesByName, readableComponentName);
	}

	private Stream<ProblemDescription> createErrorMessagesForInvalidProperies(
			final Map<String, Set<PropertyType>> propertyTypesByName,
			final String readableComponentName) {

		return propertyTypesByName.entrySet()
			.stream()
			.filter(e -> e.getValue().size() > 1)
			.map(e -> createErrorMessageMultiplePropertyType(e, readableComponentName));
	}

	private HashMap<String, Set<PropertyType>> collectPropertiesOfAllComponents(
			final MasterDetailComponent masterDetailComponent,
			final WebAppRuntime webAppRuntime) {

		final WebAppKey webAppKey = webAppRuntime.getWebApp().getWebAppKey();
		// Ids that resolve to no runtime component are skipped, so their properties take no part
		// in the comparison.
		return allNestedAsStream(masterDetailComponent)
			.map(e -> webAppRuntime.getComponent(webAppKey.getComponentKey(e.getId())))
			.filter(Optional::isPresent).map(Optional::get)
			.map(WebAppRuntimeModel::getModel)
			.map(Component::getProperties)
			.flatMap(Collection::stream)
			.flatMap(this::expandPropertyHierarchy)
			.collect(
					HashMap<String, Set<PropertyType>>::new,
					this::collectPropertyInfos,
					this::throwUnsupportedOprationException);
	}

	private ProblemDescription createErrorMessageMultiplePropertyType(
			final Map.Entry<String, Set<PropertyType>> entry,
			final String componentName) {

		return new ProblemDescription(
				componentName + ": Property \"" + entry.getKey() + "\" is defined with different types " + entry.getValue().toString(),
				ProblemDescription.Type.ERROR);
	}

	private void collectPropertyInfos(
			final Map<String, Set<PropertyType>> propertyTypesByName,
			final PropertyInfo propertyInfo) {

		final PropertyType propertyType = propertyInfo.propertyType;
		// compute creates the type set on the first sighting of a path and adds to it afterwards.
		propertyTypesByName.compute(
			propertyInfo.propertyPath,
			(key, value) -> collectProperyTypes(value, propertyType));
	}

	private Set<PropertyType> collectProperyTypes(final Set<PropertyType> propertyTypes, final PropertyType propertyTypeToAdd) {
		// An EnumSet removes duplicates, so repeating the same type keeps the size at 1 and raises
		// nothing.
		if (propertyTypes == null) {
			return EnumSet.of(propertyTypeToAdd);
		}
		propertyTypes.add(propertyTypeToAdd);
		return propertyTypes;
	}

	private <T> T throwUnsupportedOprationException(final T a, final T b) {
		throw new UnsupportedOperationException("Parallel streams are not supported here.");
	}

	private Stream<PropertyInfo> expandPropertyHierarchy(final Property property) {
		final Stream<PropertyInfo> singlePropertyStream = Stream.of(new PropertyInfo(property));
		// Only complex and list properties are descended into; any other type yields just its own
		// entry.
		if (!(property.getType() == PropertyType.Complex || property.getType() == PropertyType.List)) {
			return singlePropertyStream;
		}
		// Example: a complex property address with a nested String street yields address as
		// Complex and address.street as String. Each deeper level has its parent's name prepended
		// in turn, giving paths such as a.b.c.
		return Stream.concat(
			singlePropertyStream,
			property.getNested().stream()
				.flatMap(this::expandPropertyHierarchy)
				.map(e -> new PropertyInfo(property.getName(), e)));
	}

	/**
	 * Pairs a dotted property path with its declared type for collection into the map.
	 */
	private static final class PropertyInfo {

		public final String propertyPath;
		public final PropertyType propertyType;

		public PropertyInfo(final Property property) {
			this.propertyPath = property.getName();
			this.propertyType = property.getType();
		}

		/**
		 * Builds a child entry by prefixing the parent name onto an already expanded nested path,
		 * keeping the nested type.
		 */
		public PropertyInfo(final String propertyPathPrefix, final PropertyInfo other) {
			this.propertyPath = propertyPathPrefix + "." + other.propertyPath;
			this.propertyType = other.propertyType;
		}
	}
}
