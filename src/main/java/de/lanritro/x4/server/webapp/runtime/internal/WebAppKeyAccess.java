package de.lanritro.x4.server.webapp.runtime.internal;

import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.UUID;

/**
 * Keeps web app keys findable by project id and by app name; removeWebAppKey takes the project id.
 */
public interface WebAppKeyAccess {
  /**
   * Forcefully pushes a key with a new appName for the associated project.
   * This will override an already existing appName and correct it to the new one
   * @param webAppKey key to push
   * @param appName name to push
   */
  void putKey(WebAppKey webAppKey, String appName);

  WebAppKey getWebAppKeyForProjectId(UUID projectId);

  WebAppKey createWebAppKey(UUID projectId, String appName);

  void removeWebAppKey(UUID appIdentifier);
}
