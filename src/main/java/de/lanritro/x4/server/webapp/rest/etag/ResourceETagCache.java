package de.lanritro.x4.server.webapp.rest.etag;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a hash of each resource's content per path, used as ETag instead of a "last modified" date.
 */
public class ResourceETagCache {

    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceETagCache.class);

    private final ConcurrentHashMap<String, String> hashes = new ConcurrentHashMap<>();

    public ETag getETag(String path) {
        // Until updateETag has stored a hash for this path, the map has no entry and wrapId
        // receives null.
        return ETag.wrapId(hashes.get(path));
    }

    /**
     * Creates a new SHA-256 hash of the resource and stores it for the path.
     */
    public ETag updateETag(String path, byte[] resource) {
        // A new digest is made on each call because MessageDigest instances hold state between
        // updates.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(resource);
            String hashStr = Base64.getEncoder().encodeToString(hash);
            hashes.put(path, hashStr);
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("ETag creation failed.", e);
        }

        return this.getETag(path);
    }
}
