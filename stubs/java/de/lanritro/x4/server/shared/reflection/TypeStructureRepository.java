/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the bean properties of a class: every non-static field of the class and its superclasses
 * that has a public getter (getX or isX). The key is the {@link PropertyMapping} value or the field
 * name; on equal keys the subclass field wins. Superclass properties come first. The result is
 * cached per class and must not be modified.
 */
public class TypeStructureRepository {

    private final Map<Class<?>, Map<String, TypeProperty>> cache = new ConcurrentHashMap<>();

    public TypeStructureRepository() {
    }

    public Map<String, TypeProperty> getTypePropertiesOf(Object instance) {
        return getTypePropertiesOf(instance.getClass());
    }

    public Map<String, TypeProperty> getTypePropertiesOf(Class<?> type) {
        Map<String, TypeProperty> properties = cache.get(type);
        if (properties == null) {
            synchronized (cache) {
                properties = cache.get(type);
                if (properties == null) {
                    properties = readProperties(type);
                    properties.values().forEach(this::afterPropertyCreated);
                    cache.put(type, properties);
                }
            }
        }
        return properties;
    }

    /**
     * Called once for every newly created property, before getTypePropertiesOf returns it.
     */
    protected void afterPropertyCreated(TypeProperty value) {
        // nothing to do here; subclasses hook in
    }

    private Map<String, TypeProperty> readProperties(Class<?> type) {
        Deque<Class<?>> hierarchy = new ArrayDeque<>();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            hierarchy.push(current);
        }
        Map<String, TypeProperty> properties = new LinkedHashMap<>();
        for (Class<?> declaringClass : hierarchy) {
            for (Field field : declaringClass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Method getter = findGetter(type, field);
                if (getter != null) {
                    PropertyMapping mapping = field.getAnnotation(PropertyMapping.class);
                    String name = mapping != null ? mapping.value() : field.getName();
                    properties.put(name, new TypeProperty(field, getter, findSetter(type, field), name));
                }
            }
        }
        return Collections.unmodifiableMap(properties);
    }

    private Method findGetter(Class<?> type, Field field) {
        for (String prefix : new String[] { "get", "is" }) {
            for (String suffix : suffixes(field.getName())) {
                try {
                    Method method = type.getMethod(prefix + suffix);
                    if (!Modifier.isStatic(method.getModifiers()) && method.getReturnType() != void.class) {
                        return method;
                    }
                } catch (NoSuchMethodException e) {
                    // try the next name
                }
            }
        }
        return null;
    }

    private Method findSetter(Class<?> type, Field field) {
        Method candidate = null;
        for (String suffix : suffixes(field.getName())) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals("set" + suffix) && method.getParameterCount() == 1
                        && !Modifier.isStatic(method.getModifiers())) {
                    Class<?> parameter = method.getParameterTypes()[0];
                    if (parameter == field.getType()) {
                        return method;
                    } else if (candidate == null && parameter.isAssignableFrom(field.getType())) {
                        candidate = method;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * "color50" gives "Color50" and, for names like "xValue", also "xValue" as written.
     */
    private String[] suffixes(String fieldName) {
        String capitalized = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        return capitalized.equals(fieldName) ? new String[] { capitalized } : new String[] { capitalized, fieldName };
    }
}
