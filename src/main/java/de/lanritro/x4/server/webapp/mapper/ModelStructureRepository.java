/*
 * Extends the type structure repository with a map from source model classes to client classes,
 * filled from Implementation annotations found on each created property's field type and generic
 * element type. Lookups strip javassist proxy classes to their superclass first, so proxied model
 * objects resolve like their real class.
 */
package de.lanritro.x4.server.webapp.mapper;

import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javassist.util.proxy.Proxy;

/**
 * The repository supports subclass handling on field level by adding additional
 * the possibility for annotation type resolving, using {@link Implementation}.
 */
public class ModelStructureRepository extends TypeStructureRepository {

    /**
     * A later Implementation with the same source class overwrites the earlier target.
     */
    private Map<Class<?>, Class<?>> sourceToTarget = new ConcurrentHashMap<>();

    public Optional<Class<?>> getClientType(Class<?> sourceType) {
        return Optional.ofNullable(sourceToTarget.get(getRealType(sourceType)));
    }

    public Class<?> getRealType(Class<?> type) {
        // A javassist proxy class extends the real class, so one step up yields it.
        if (Proxy.class.isAssignableFrom(type)) {
            return type.getSuperclass();
        } else {
            return type;
        }
    }

    @Override
    protected void afterPropertyCreated(TypeProperty value) {
        super.afterPropertyCreated(value);
        value.getGenericType().ifPresent(this::fillSubtypeMapping);
        fillSubtypeMapping(value.getField().getType());
    }

    private void fillSubtypeMapping(Class<?> type) {
        Implementation[] implementations = type.getAnnotationsByType(Implementation.class);
        if (implementations != null) {
            Stream.of(implementations).forEach(implementation -> {
                sourceToTarget.put(implementation.source(), implementation.target());
                // Recurses into each target's own Implementation annotations, so nested subtype
                // mappings are registered too.
                fillSubtypeMapping(implementation.target());
            });
        }
    }
}
