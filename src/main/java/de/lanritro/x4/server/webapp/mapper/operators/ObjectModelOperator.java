/*
 * Converts lists of DataProperty values between a client-facing shape and a server-side one,
 * guided by a fixed list of Property descriptors. Toward the client, each descriptor picks
 * matching values by name: List descriptors gather their matches into an ObjectList of wrapped
 * DataObjects, Complex descriptors with nested complex or list members recurse, and internal URL
 * values are rewritten through ComponentPathOperator. Toward the server, values no descriptor
 * names are dropped and ObjectLists are flattened back into named entries. Matched DataProperty
 * objects are changed in place rather than copied.
 */
package de.lanritro.x4.server.webapp.mapper.operators;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import de.lanritro.integration.util.StringUtils;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.mapper.ObjectStaging;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.PropertyList;
import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.URLProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.URLPropertyType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Creates an intermediate data structure using a shared model {@link Property} information.
 *
 */
public class ObjectModelOperator extends MappingOperator<Object, List<DataProperty>, List<DataProperty>> {

	/**
	 * Descriptors that decide which incoming values survive a mapping; results follow this list's
	 * order, not the input's.
	 */
	protected final List<Property> properties;
	/**
	 * When true, each top-level DataProperty is mapped on its own into one DataObject, instead of
	 * the whole list being filtered as a single object.
	 */
	protected boolean asListObject;
	/**
	 * Only tested for being a GridComponent, which lets toServerModel keep every value sharing a
	 * descriptor's name instead of at most one.
	 */
	protected Component componentModel;

	public ObjectModelOperator(List<Property> properties, boolean asListObject, Component componentModel) {
		super(ObjectStaging.class);
		this.properties = properties;
		this.asListObject = asListObject;
		this.componentModel = componentModel;
	}

	/**
	 * Leaves componentModel null, so toServerModel takes the single-match path and throws when a
	 * name occurs twice.
	 */
	public ObjectModelOperator(List<Property> properties, boolean asListObject) {
		super(ObjectStaging.class);
		this.properties = properties;
		this.asListObject = asListObject;
	}

	@Override
	public List<DataProperty> process(Object element, List<DataProperty> source, WebAppRuntime webAppContext) {
		// Null or empty input returns an immutable empty list, so callers must not add to that
		// result.
		if (source == null || source.isEmpty())
			return Collections.emptyList();

		return toClientModel(source, webAppContext);
	}

	public List<DataProperty> toClientModel(List<DataProperty> dataProperties, WebAppRuntime webAppContext) {
		// With asListObject and input [a, b], the result holds two DataObjects, each built from
		// one element by the single-property overload.
		if (asListObject) {
			List<DataProperty> result = new ArrayList<>();
			for (DataProperty dataProperty : dataProperties) {
				result.add(toClientModel(properties, dataProperty, webAppContext));
			}
			return result;
		} else {
			return toClientModel(properties, dataProperties, webAppContext);
		}
	}

	public List<DataProperty> toServerModel(DataObject dataObject) {
		return toServerModel(dataObject.getProperties());
	}

	/**
	 * Filters the given list of properties using the intern properties model.
	 *
	 * @param objectProperties
	 * @return the properties being equal to the static component model.
	 */
	public List<DataProperty> toServerModel(List<DataProperty> objectProperties) {
		return toServerModel(properties, objectProperties);
	}

	private List<DataProperty> toServerModel(List<Property> componentProperties, DataObject object) {
		return toServerModel(componentProperties, object.getProperties());
	}

	/**
	 * Filters the properties of a the given model with a server side model.
	 *
	 * @param componentProperties the server side model
	 * @param objectProperties the model to filter
	 * @return properties with only fields of the server side model
	 */
	private List<DataProperty> toServerModel(List<Property> componentProperties, List<DataProperty> objectProperties) {
		List<DataProperty> dataProperties = new ArrayList<>();

		for (Property property : componentProperties) {
			if (componentModel instanceof GridComponent) {
				// For grid components every same-named value is kept and each goes through
				// addDataProperty.
				List<DataProperty> matchingProperties = findProperties(objectProperties, property);
				matchingProperties.forEach(matchingProperty -> {
					addDataProperty(dataProperties, property, matchingProperty);
				});
			} else {
				Optional<DataProperty> matchingPropertyOptional = findSingleProperty(objectProperties, property);
				if (matchingPropertyOptional.isPresent()) {
					DataProperty matchingProperty = matchingPropertyOptional.get();
					addDataProperty(dataProperties, property, matchingProperty);
				}
			}
		}

		return dataProperties;
	}

	private void addDataProperty(List<DataProperty> dataProperties, Property property, DataProperty matchingProperty) {
		// A List match must be an ObjectList; its entries are renamed to the descriptor name and
		// added one by one, so a list 'items' holding three objects becomes three entries all
		// named 'items'.
		if (property.getType() == PropertyType.List) {
			PropertyList.ObjectList objectList = (PropertyList.ObjectList) matchingProperty;
			objectList.getList().stream().forEach(o -> o.setProperty(property.getName()));
			dataProperties.addAll(objectList.getList());
		} else if (property.getType() == PropertyType.Complex && containsComplexOrListType(property)) {
			((DataObject) matchingProperty)
					.setProperties(toServerModel(property.getNested(), (DataObject) matchingProperty));
			// Reached for Complex descriptors with nested complex or list members, after the
			// DataObject's own properties were filtered recursively against the nested
			// descriptors.
			dataProperties.add(matchingProperty);
		} else {
			dataProperties.add(matchingProperty);
		}
	}

	protected DataObject requiresWrapperObject(DataProperty property) {
		// An unnamed DataObject is returned as is; anything else is wrapped in a fresh DataObject
		// holding a mutable one-element list, so every ObjectList entry is an object.
		if (StringUtils.isEmpty(property.getProperty()) && property instanceof DataObject)
			return (DataObject) property;

		DataObject wrapper = new DataObject();
		wrapper.setProperties(new ArrayList<>(Arrays.asList(property)));

		return wrapper;
	}

	protected DataObject toClientModel(List<Property> properties, DataProperty property, WebAppRuntime webAppContext) {
		// An unnamed DataObject stands for the object itself and its children are filtered; a
		// named or non-object value is filtered as a one-element list, which drops it unless a
		// descriptor carries its name.
		if (StringUtils.isEmpty(property.getProperty()) && property instanceof DataObject) {
			DataObject dataObject = (DataObject) property;
			dataObject.setProperties(toClientModel(properties, dataObject.getProperties(), webAppContext));
			return dataObject;
		} else {
			DataObject dataObject = new DataObject();
			dataObject.setProperties(toClientModel(properties, Lists.newArrayList(property), webAppContext));
			return dataObject;
		}
	}

	protected List<DataProperty> toClientModel(List<Property> properties, List<DataProperty> dataProperties,
			WebAppRuntime webAppContext) {
		List<DataProperty> result = new ArrayList<>();

		for (Property property : properties) {
			// List descriptors collect all same-named values; objects flagged empty are skipped,
			// the rest are mapped against the nested descriptors, unnamed and wrapped.
			if (property.getType() == PropertyType.List) {
				List<DataProperty> matchingProperties = findProperties(dataProperties, property);
				if (matchingProperties.isEmpty())
					continue;

				PropertyList.ObjectList objectList = new PropertyList.ObjectList();
				objectList.setProperty(property.getName());
				List<DataObject> nestedList = matchingProperties.stream()
						.filter(DataObject.class::isInstance)
						.map(DataObject.class::cast)
						.filter(matching -> !Boolean.TRUE.equals(matching.getEmpty()))
						.map(matching -> mapNestedPropertiesOfDataObject(property, matching, true, webAppContext))
						.map(this::requiresWrapperObject)
						.collect(Collectors.toList());
				objectList.setList(nestedList);
				result.add(objectList);

				// Same-named values that are not DataObjects are added beside the ObjectList
				// rather than inside it.
				List<DataProperty> nonObjectProperties = matchingProperties.stream().filter(e -> !(e instanceof DataObject))
						.collect(Collectors.toList());
				result.addAll(nonObjectProperties);
			} else {
				Optional<DataProperty> matchingProperty = findSingleProperty(dataProperties, property);
				if (matchingProperty.isPresent()) {
					// Complex values with deeper structure recurse but keep their name, unlike
					// list entries.
					if (property.getType() == PropertyType.Complex && containsComplexOrListType(property)) {
						DataObject dataObject = mapNestedPropertiesOfDataObject(property,
								(DataObject) matchingProperty.get(), false, webAppContext);
						result.add(dataObject);
					} else {
						// Other matches are added unchanged apart from rewriting their internal
						// URL members.
						mapSpecialPropertyTypes(webAppContext, property, matchingProperty.get());
						result.add(matchingProperty.get());
					}
				}
			}
		}
		return result;
	}

	private void mapSpecialPropertyTypes(WebAppRuntime webAppContext, Property property,
			DataProperty matchingProperty) {
		// Each nested URL descriptor is looked up inside the matched value, which must then be a
		// DataObject.
		for (Property nestedProperty : property.getNested()) {
			if (nestedProperty.getType() == PropertyType.URL)
				mapURLPropertyType(webAppContext, matchingProperty, nestedProperty);
		}
	}

	private void mapURLPropertyType(WebAppRuntime webAppContext, DataProperty matchingProperty,
			Property nestedProperty) {
		DataObject dataObject = (DataObject) matchingProperty;
		Optional<DataProperty> urlMatchingProperty = findSingleProperty(dataObject.getProperties(), nestedProperty);

		if (urlMatchingProperty.isPresent()) {
			// A match for a URL descriptor must be a URLProperty, otherwise the cast fails.
			URLProperty urlProperty = (URLProperty) urlMatchingProperty.get();

			// Only internal URLs are rewritten; other URL types keep their value.
			if (urlProperty.getUrlType().equals(URLPropertyType.internal)) {
				updateUrlProperty(webAppContext, urlProperty);
			}
		}
	}

	private void updateUrlProperty(WebAppRuntime webAppContext, URLProperty urlProperty) {
		// The display name is taken from the original value before it is replaced, so value
		// 'orders' keeps 'orders' as display name while the value becomes a component path or
		// '#orders'.
		if (Strings.isNullOrEmpty(urlProperty.getDisplayName()))
			urlProperty.setDisplayName(urlProperty.getValue());

		String urlTransformed = new ComponentPathOperator().process(null, urlProperty.getValue(), webAppContext);
		urlProperty.setValue(urlTransformed);
	}

	private DataObject mapNestedPropertiesOfDataObject(Property property, DataObject dataObject,
			boolean stripOutPropertyName, WebAppRuntime webAppContext) {
		dataObject.setProperties(toClientModel(property.getNested(), dataObject.getProperties(), webAppContext));
		// List entries lose their name here, before requiresWrapperObject checks it.
		if (stripOutPropertyName)
			dataObject.setProperty(null);
		return dataObject;
	}

	private boolean containsComplexOrListType(Property property) {
		// A null nested list counts as having no complex or list members.
		return property.getNested() != null && property.getNested().stream().anyMatch(this::isComplexOrListType);
	}

	private boolean isComplexOrListType(Property property) {
		return property.getType() == PropertyType.List || property.getType() == PropertyType.Complex;
	}

	private List<DataProperty> findProperties(List<DataProperty> dataProperties, Property property) {
		// Compares the descriptor name with each value's property name; values with a null name
		// never match, and input order is kept.
		return dataProperties.stream().filter(p -> property.getName().equals(p.getProperty()))
				.collect(Collectors.toList());
	}

	private Optional<DataProperty> findSingleProperty(List<DataProperty> dataProperties, Property property) {
		List<DataProperty> matchingProperties = findProperties(dataProperties, property);

		// More than one same-named value outside a list or grid is rejected with a
		// RuntimeException stating the count.
		if (matchingProperties.size() > 1)
			throw new RuntimeException(
					"Only one property \"" + property.getName() + "\" was expected but found " + matchingProperties.size() + ".");

		if (matchingProperties.isEmpty())
			return Optional.empty();

		return Optional.of(matchingProperties.get(0));
	}

	@Override
	public boolean canOperate(Object element, List<DataProperty> source) {
		// Accepts every source, including null, which process maps to an empty list.
		return true;
	}

}
