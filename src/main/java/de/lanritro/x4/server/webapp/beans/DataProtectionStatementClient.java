package de.lanritro.x4.server.webapp.beans;

/**
 * Adds no members. It exists as a distinct type over DetailComponentClient.
 */
public class DataProtectionStatementClient extends DetailComponentClient {
}
