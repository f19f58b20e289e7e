/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.Proxy;

/**
 * One bean property as found by {@link TypeStructureRepository}: the field, its getter and (if
 * present) its setter, under the property name (the field name or its {@link PropertyMapping}).
 */
public class TypeProperty {

    private final Field field;
    private final Method getter;
    private final Method setter;
    private final String propertyName;

    public TypeProperty(Field field, Method getter, Method setter, String propertyName) {
        this.field = field;
        this.getter = getter;
        this.setter = setter;
        this.propertyName = propertyName;
    }

    public Field getField() {
        return field;
    }

    public Method getGetter() {
        return getter;
    }

    /**
     * May be null: list fields often have a getter only.
     */
    public Method getSetter() {
        return setter;
    }

    public String getPropertyName() {
        return propertyName;
    }

    /**
     * The element class of a {@code List<X>} field ({@code List<? extends X>} gives X); empty for
     * every other field.
     */
    public Optional<Class<?>> getGenericType() {
        if (!List.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return Optional.empty();
        }
        Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        if (argument instanceof WildcardType) {
            argument = ((WildcardType) argument).getUpperBounds()[0];
        }
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        if (argument instanceof Class) {
            return Optional.of((Class<?>) argument);
        }
        return Optional.empty();
    }

    public List<Annotation> getFieldAnnotations() {
        return Collections.unmodifiableList(Arrays.asList(field.getAnnotations()));
    }

    public boolean onlyModel() {
        return field.isAnnotationPresent(OnlyModel.class);
    }

    /**
     * True for the method handler field that javassist adds to a proxy class.
     */
    public boolean isProxyHandler() {
        return Proxy.class.isAssignableFrom(field.getDeclaringClass()) && MethodHandler.class.isAssignableFrom(field.getType());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProperty)) {
            return false;
        }
        TypeProperty other = (TypeProperty) obj;
        return field.equals(other.field) && propertyName.equals(other.propertyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(field, propertyName);
    }

    @Override
    public String toString() {
        return propertyName + " (" + field.getDeclaringClass().getName() + "." + field.getName() + ")";
    }
}
