/*
 * Wraps a component model with the key it is registered under and a property scope seeded with the
 * model's properties; a fromInline flag and a parent registry key are set only through their
 * setters after construction.
 */
package de.lanritro.x4.server.webapp.runtime.model;

import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Models an X4 components runtime configuration. Beside the model itself some runtime information is added.
 */
public class RuntimeComponentContainer extends WebAppRuntimeModel<Component> {

    /**
     * A copy-on-write list, so iterating while another thread adds properties works on a snapshot
     * and never throws ConcurrentModificationException.
     */
    private List<Property> propertyScope = new CopyOnWriteArrayList<>();
    private final ComponentKey key;
    private boolean fromInline;
    private RegistryKey parentKey;


    public RuntimeComponentContainer(final ComponentKey key, final Component model,
                    final Instant lastModified) {

        super(model, lastModified);
        this.key = key;
        // Copies the model's properties into the scope, so properties added to the scope later
        // leave the model's own list unchanged.
        propertyScope.addAll(model.getProperties());
    }


    /**
     * @return the propertyScope
     */
    public List<Property> getPropertyScope() {

        // Returns the live list, so changes made by callers alter this container's scope.
        return propertyScope;
    }


    /**
     * @param propertyScope the propertyScope to set
     */
    public void setPropertyScope(final List<Property> propertyScope) {

        this.propertyScope = propertyScope;
    }


    public ComponentKey getKey() {

        return key;
    }


    public boolean isFromInline() {

        return fromInline;
    }


    public void setFromInline(final boolean fromInline) {

        this.fromInline = fromInline;
    }

    public RegistryKey getParentKey() {

        return parentKey;
    }

    public void setParentKey(final RegistryKey parentKey) {

        this.parentKey = parentKey;
    }

}
