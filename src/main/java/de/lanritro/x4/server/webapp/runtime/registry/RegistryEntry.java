package de.lanritro.x4.server.webapp.runtime.registry;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Encapsulates a registry Entry
 *
 * @param <K> The key type
 * @param <M> The model type
 */
public class RegistryEntry<K, M> {
    /**
     * The key under which the model is stored; both handlers are later called with this key.
     */
    private final K key;
    private final M model;
    /**
     * Both handlers may be null. The getters wrap them in Optional, so callers never see null.
     */
    private final BiConsumer<K, M> afterModelAdd;
    private final Consumer<K> beforeModelRemove;

    /**
     * Constructor
     *
     * @param key The registry entry key
     * @param model The registry entry model to add if registered.
     */
    public RegistryEntry(final K key, final M model) {
        // Entry without handlers: the registry runs nothing after adding this model and nothing
        // before removing it.
        this(key, model, null, null);
    }

    /**
     * Constructor
     *
     * @param key The registry entry key
     * @param model The registry entry model to add if registered.
     * @param afterModelAdd optional consumer that is applied after the model is added
     * @param beforeModelRemove optional consumer that is applied before the model is removed
     */
    public RegistryEntry(final K key, final M model, final BiConsumer<K, M> afterModelAdd, final Consumer<K> beforeModelRemove) {
        this.key = key;
        this.model = model;
        this.afterModelAdd = afterModelAdd;
        this.beforeModelRemove = beforeModelRemove;
    }

    /**
     * @return The key of this registry entry.
     */
    public K getKey() {
        return key;
    }

    /**
     * @return The model of this entry.
     */
    public M getModel() {
        return model;
    }

    /**
     * @return A consumer that is applied before the model is removed.
     */
    public Optional<Consumer<K>> getBeforeModelRemoveHandler() {
        return Optional.ofNullable(beforeModelRemove);
    }

    /**
     * @return A consumer that is applied after the model is added.
     */
    public Optional<BiConsumer<K, M>> getAfterModelAddHandler() {
        return Optional.ofNullable(afterModelAdd);
    }

}
