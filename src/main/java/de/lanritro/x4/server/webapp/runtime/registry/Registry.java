package de.lanritro.x4.server.webapp.runtime.registry;

import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Registry to store registry-enitries.
 *
 * @param <K> The registry entry key type
 * @param <M> The registry entry value type
 */
public interface Registry<K extends RegistryKey, M> {

    /**
     * @param key The key to look up.
     *
     * @return <code>true</code> if a model is registered for the key.
     */
    boolean containsKey(K key);

    /**
     * Register a new model for a key. Use this methode if you
     * wants to unregister or update the model for this key later.
     *
     * @param entry The entry holding the key and the model to register.
     *
     * @throws WebAppRegistryException if a model for this key is already registered.
     */
    void register(RegistryEntry<K,M> entry);

    /**
     * Update a existing entry with a new entry.
     *
     * @param key The key of the entry to update.
     * @param updateModelSupplier Supplies the update for the entry.
     *
     * @throws WebAppRegistryException if no entry for this key exist.
     */
    void update(K key, Supplier<RegistryEntryUpdate<K, M>> updateModelSupplier);

    /**
     * Unregister a regsitry enty with the given key;
     *
     * @param key The key.
     */
    M unregister(K key);

    /**
     * Unregister all models that have for a given webapp specified by
     * their webAppId.
     *
     * @param webAppId The webapp id.
     */
    void unregisterAllOf(UUID webAppId);

    /**
     * Move the model registered for <code>source</code> to a new entry.
     *
     * @param source The source key.
     * @param target The target entry.
     */
    void move(K source, RegistryEntry<K, M> target  );

    /**
     * Get the registered model for a key.
     *
     * @param key The key for which you wants to get the model.
     *
     * @return A Optional holding the model or an empty Optional if no model exist for the key.
     */
    Optional<M> get(K key);

    /**
     * Get all models for a webApp.
     *
     * @param webAppId The webapp id
     *
     * @return A list with all models or an empty list if no models are found.
     */
    List<M> getAllOf(UUID webAppId);

}
