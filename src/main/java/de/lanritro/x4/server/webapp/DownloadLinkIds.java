/*
 * Keeps download parameters by link id in one shared in-memory cache, so every caller sees the
 * same links.
 */
package de.lanritro.x4.server.webapp;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import de.lanritro.x4.server.webapp.rest.beans.FileDownloadParameters;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * The download links handed out and not yet used, by link id. The file service removes a link when
 * it is fetched, so each link serves one download; a link never fetched expires.
 */
public final class DownloadLinkIds {

    public static final DownloadLinkIds INSTANCE = new DownloadLinkIds();

    private static final long EXPIRY_MINUTES = 10;

    /**
     * Expiry counts from the last put, so adding the same id again restarts its ten minutes; after
     * that the entry is dropped whether or not it was ever read.
     */
    private final Cache<String, FileDownloadParameters> links = CacheBuilder.newBuilder()
            .expireAfterWrite(EXPIRY_MINUTES, TimeUnit.MINUTES)
            .build();

    private DownloadLinkIds() {
    }

    public void add(String uuid, FileDownloadParameters parameters) {
        links.put(uuid, parameters);
    }

    /**
     * A null id returns empty before reaching the cache, which accepts no null keys; an unknown or
     * expired id also gives empty.
     */
    public Optional<FileDownloadParameters> get(String uuid) {
        if (uuid == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(links.getIfPresent(uuid));
    }

    public void remove(String uuid) {
        if (uuid != null) {
            links.invalidate(uuid);
        }
    }
}
