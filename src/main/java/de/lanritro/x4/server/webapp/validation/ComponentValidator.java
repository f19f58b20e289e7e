/*
 * Gives web app validators shared helpers for building human-readable component labels for problem
 * messages and for resolving "#"-prefixed property bindings against a component's property tree.
 * getReadableComponentName looks the component up in the runtime by id and asks
 * determineParentDetail where it was inlined. determineParentDetail calls back into
 * getReadableComponentName for a parent component, so labels can chain through several levels.
 * getBestName assembles the final text. getProperty splits a dotted binding and walks nested
 * properties with findProperty, while component discovery comes from the inherited
 * WebAppPartsLookup and subclasses supply validate.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

public abstract class ComponentValidator  extends WebAppPartsLookup implements WebAppConfigValidator {

    /**
     * Labels a component with runtime context. For a ComponentReference, the class name shown is
     * that of the registered model, while name, path and displayName still come from the reference
     * itself. If there is no id or no registered entry, the label has no parent detail and uses
     * the component's own class.
     */
    protected String getReadableComponentName(Component component, WebAppRuntime app) {
        Component namingComponent = component;
        String parentDetail = "";
        if (!Strings.isNullOrEmpty(component.getId())) {
            // The registry key is derived from the web app's own key plus the component id, so
            // only components of this web app are found.
            Optional<RuntimeComponentContainer> runtimeModel = app.getComponent(app.getWebApp().getWebAppKey().getComponentKey(component.getId()));
            if (runtimeModel.isPresent()) {
                parentDetail = determineParentDetail(runtimeModel.get(), app);

                if (component instanceof ComponentReference) {
                    namingComponent = runtimeModel.get().getModel();
                }
            }
        }

        return getBestName(namingComponent, component, parentDetail);
    }

    /**
     * Label without a runtime lookup, so it never carries inlining detail.
     */
    protected String getNameOfComponent(Component component) {
        return getBestName(component, component, "");
    }

    /**
     * Only components that came from an inline definition get a detail. A ComponentKey parent is
     * labelled recursively, so nested inlining yields text like " inlined in Component A inlined
     * in Component B". An unregistered parent throws IllegalStateException, and other parent key
     * types give an empty detail.
     */
    private String determineParentDetail(RuntimeComponentContainer runtimeModel, WebAppRuntime app) {
        String parentDetail = "";
        if (runtimeModel.isFromInline()) {
            if (runtimeModel.getParentKey() instanceof ComponentKey) {
                parentDetail = " inlined in Component " + getReadableComponentName(app.getComponent((ComponentKey) runtimeModel.getParentKey()).orElseThrow(() -> new IllegalStateException("component is not registered")).getModel(), app);
            } else if (runtimeModel.getParentKey() instanceof WebAppKey) {
                parentDetail = " inlined in the wad file";
            }
        }
        return parentDetail;
    }

    /**
     * Example: "#address.street" becomes the path ["address", "street"], and each top-level
     * property is tried in order with the first match winning. An empty binding or one without a
     * leading "#" yields empty.
     */
    protected Optional<Property> getProperty(Component component, String propertyBinding) {
        if (!Strings.isNullOrEmpty(propertyBinding) && propertyBinding.startsWith("#")) {
            for (Property property : component.getProperties()) {
                Property found = findProperty(property, propertyBinding.substring(1).split("\\."));
                if (found != null) {
                    return Optional.of(found);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Returns null when nothing matches. For a longer path, this property's name must equal the
     * first segment before its nested properties are searched with the rest of the path. A single
     * segment only compares the name.
     */
    private Property findProperty(Property p, String[] path) {
        if (path.length > 1) {
            if (Objects.equals(p.getName(), path[0])) {
                String[] newPath = Arrays.copyOfRange(path, 1, path.length);
                for (Property nested : p.getNested()) {
                    Property found = findProperty(nested, newPath);
                    if (found != null) {
                        return found;
                    }

                }
            }
        } else if (path.length == 1 && Objects.equals(p.getName(), path[0])) {
            return p;
        }
        return null;
    }

    /**
     * Invokes the getter reflectively. Checked reflection failures are rethrown unchecked, which
     * aborts the calling validation.
     */
    protected Object getValue(Object object, TypeProperty property) {
        try {
            return property.getGetter().invoke(object);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Precedence is name, then path, then displayName, then the class name alone. Example: a
     * component with name "orders" and path "/o" gives the class name followed by with name
     * "orders" and any parent detail.
     */
    private String getBestName(Component namingComponent, Component component, String parentDetail) {
        if (!Strings.isNullOrEmpty(component.getName())) {
           return getClassNameWithoutProxySuffix(namingComponent.getClass()) + " with name \"" + component.getName()+"\"" + parentDetail;
        } else if (!Strings.isNullOrEmpty(component.getPath())) {
            return getClassNameWithoutProxySuffix(namingComponent.getClass()) + " with path \"" + component.getPath()+"\"" + parentDetail;
        }else if (!Strings.isNullOrEmpty(component.getDisplayName())) {
            return getClassNameWithoutProxySuffix(namingComponent.getClass()) + " with displayName \"" + component.getDisplayName()+"\"" + parentDetail;
        } else {
            return getClassNameWithoutProxySuffix(namingComponent.getClass()) + parentDetail;
        }
    }

}
