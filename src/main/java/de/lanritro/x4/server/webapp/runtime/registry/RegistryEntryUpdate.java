package de.lanritro.x4.server.webapp.runtime.registry;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Encapsulates the update instrcution for a registry entry update.
 *
 * @param <K> The key type
 * @param <M> The model type
 */
public class RegistryEntryUpdate<K, M> {

    /**
     * Carries no key. The registry passes the key of the entry being updated to both handlers.
     */
    private final M model;
    private final BiConsumer<K, M> afterModelAdd;
    private final Consumer<K> beforeModelRemove;

    /**
     * Constructor
     *
     * @param model The new model to register.
     */
    public RegistryEntryUpdate(final M model) {
        // Update without handlers. Because the old remove handler is dropped before the new model
        // is stored, no remove handler stays registered for the key.
        this(model, null, null);
    }

    /**
     * Constructor
     *
     * @param model The new model to register.
     * @param afterModelAdd optional consumer that is applied after the model is added
     * @param beforeModelRemove optional consumer that is applied before the model is removed
     */
    public RegistryEntryUpdate(final M model, final BiConsumer<K, M> afterModelAdd, final Consumer<K> beforeModelRemove) {
        this.model = model;
        this.afterModelAdd = afterModelAdd;
        this.beforeModelRemove = beforeModelRemove;
    }

    /**
     * @return The new model.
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
