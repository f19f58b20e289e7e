/*
 * Finds typed properties by name inside nested DataObject property lists.
 * findDataPropertyInHierarchy descends into one DataObject for each leading name segment, then
 * applies findDataPropertyInList to the last segment. findListPropertyInList collects every
 * DataObject with a given name.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class DataProperties {

    public <T extends DataProperty> Optional<T> findDataPropertyInHierarchy(List<DataProperty> properties, Class<T> propertyType, List<String> propertyNameSegments) {
        // For segments [address, street], the DataObject named "address" is found first and
        // "street" of type T is searched in its properties; a missing intermediate object or an
        // empty segment list yields empty.
        if (propertyNameSegments.size() > 1) {
            Optional<List<DataProperty>> nextProperties = findDataPropertyInList(properties, DataObject.class, propertyNameSegments.get(0)).map(DataObject::getProperties);
            if (nextProperties.isPresent()) {
                return findDataPropertyInHierarchy(nextProperties.get(), propertyType, propertyNameSegments.subList(1, propertyNameSegments.size()));
            }
        } else if (propertyNameSegments.size() == 1) {
            return findDataPropertyInList(properties, propertyType, propertyNameSegments.get(0));
        }
        return Optional.empty();
    }

    public <T extends DataProperty> Optional<T> findDataPropertyInList(List<DataProperty> properties, Class<T> propertyType, String propertyName) {
        // The first property with a matching name and type wins; a same-named property of another
        // type is skipped rather than rejected.
        return properties.stream().filter(e -> e.getProperty().equals(propertyName)).filter(propertyType::isInstance).map(propertyType::cast).findFirst();
    }
    public List<DataObject> findListPropertyInList(List<DataProperty> properties, String propertyName) {
        return properties.stream().filter(e -> e.getProperty().equals(propertyName)).filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
    }
}
