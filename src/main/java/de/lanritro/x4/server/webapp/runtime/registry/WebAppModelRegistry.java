/*
 * Keeps web app runtime models in a map keyed by registry keys, next to a second map of
 * before-remove handlers under the same keys. Reads take the read lock and every change takes the
 * write lock, so handlers and the supplier passed to update run while the write lock is held.
 * Because the lock is reentrant, those callbacks may call back into this registry on the same
 * thread. An after-add handler runs once when a model is put and is not kept, while a
 * before-remove handler is stored, then taken out and run when that key's model is replaced,
 * unregistered or moved away.
 */
package de.lanritro.x4.server.webapp.runtime.registry;

import com.google.common.annotations.VisibleForTesting;

import de.lanritro.x4.server.webapp.exception.WebAppRegistryException;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Registry for web app runtime models, guarded by a read-write lock.
 */
public class WebAppModelRegistry<K extends RegistryKey, M extends WebAppRuntimeModel<?>> implements Registry<K, M> {

    /** The registered models */
    private final Map<K, M> models = new HashMap<>();

    /**
     * Before-remove handlers by key. It holds a key only if the current entry for that key
     * supplied a handler, and each handler is removed from here before it runs.
     */
    private final Map<K, Consumer<K>> beforeModelRemoveHandlers = new HashMap<>();

    /** The lock to synchronize the models */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public boolean containsKey(final K key) {
        lock.readLock().lock();
        try {
            return models.containsKey(key);
        } finally {
            lock.readLock().unlock();
        }
    }


    @Override
    public void register(final RegistryEntry<K, M> modelEntry) {
        lock.writeLock().lock();
        try {
            final K key = modelEntry.getKey();
            // A duplicate key fails before anything changes, so neither handler of the rejected
            // entry is run or stored.
            if (models.containsKey(key)) {
                throw new WebAppRegistryException("Can't register entry: A entry for key " + key +  " already exists.");
            }
            models.put(key, modelEntry.getModel());
            // The model is put first, so the after-add handler can already find it through get. If
            // the handler throws, the model stays registered but its remove handler is not stored.
            modelEntry.getAfterModelAddHandler().ifPresent(e -> e.accept(key, modelEntry.getModel()));
            modelEntry.getBeforeModelRemoveHandler().ifPresent(e -> beforeModelRemoveHandlers.put(key, e));
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public void update(final K key, final Supplier<RegistryEntryUpdate<K, M>> updateModelSupplier) {
        lock.writeLock().lock();
        try {
            if (!models.containsKey(key)) {
                throw new WebAppRegistryException("Can't update registry entry: No registry entry found for key " + key + ".");
            }
            // The old remove handler is taken out of the map and run before the supplier is asked
            // for the new model, so it still sees the old model in place.
            Optional.ofNullable(beforeModelRemoveHandlers.remove(key)).ifPresent(e -> e.accept(key));

            final RegistryEntryUpdate<K, M> entry = updateModelSupplier.get();
            models.put(key, entry.getModel());

            entry.getAfterModelAddHandler().ifPresent(e -> e.accept(key, entry.getModel()));
            // If the update brings no remove handler, the key is left with none, since the old one
            // was removed above.
            entry.getBeforeModelRemoveHandler().ifPresent(e -> beforeModelRemoveHandlers.put(key, e));

        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public M unregister(final K key) {
        lock.writeLock().lock();
        try {
            // An unknown key runs no handler and returns null.
            Optional.ofNullable(beforeModelRemoveHandlers.remove(key)).ifPresent(e -> e.accept(key));
            return models.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public void unregisterAllOf(final UUID appId) {
        // Iterates over a copy of the key set because unregister removes entries from the map
        // during the loop. The write lock, which unregister takes again, keeps other writers out
        // from the copy to the last removal.
        lock.writeLock().lock();
        try {
            new HashSet<>(models.keySet()).stream()
                    .filter(key -> key.getAppIdentifier().equals(appId))
                    .forEach(key -> unregister(key));
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public void move(final K source, final RegistryEntry<K, M> target) {
        lock.writeLock().lock();
        try {
            // The source's handler runs even if no model is stored under the source. Putting the
            // target overwrites any model already under the target key without running that key's
            // stored remove handler; a target handler, if given, replaces it.
            Optional.ofNullable(beforeModelRemoveHandlers.remove(source)).ifPresent(e -> e.accept(source));

            models.remove(source);
            models.put(target.getKey(), target.getModel());

            target.getAfterModelAddHandler().ifPresent(e -> e.accept(target.getKey(), target.getModel()));
            target.getBeforeModelRemoveHandler().ifPresent(e -> beforeModelRemoveHandlers.put(target.getKey(), e));
        } finally {
            lock.writeLock().unlock();
        }

    }


    @Override
    public Optional<M> get(final K key) {
        lock.readLock().lock();
        try {
            return Optional.ofNullable(models.get(key));
        } finally {
            lock.readLock().unlock();
        }
    }


    @Override
    public List<M> getAllOf(final UUID appIdentifier) {
        lock.readLock().lock();
        try {
            // Scans every entry and collects the matching models into a new list built under the
            // read lock; no match yields an empty list.
            return models.entrySet().stream()
                    .filter(e -> e.getKey().getAppIdentifier().equals(appIdentifier))
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList());
        } finally {
            lock.readLock().unlock();
        }
    }

    @VisibleForTesting
    public Map<K, M> getModels() {
        // Returns the map field itself rather than a copy, so writes through it skip the lock and
        // all handlers.
        return models;
    }

    @VisibleForTesting
    public void clear() {
        models.clear();
    }

}
