/*
 * Empty settings type with no equals override, so instances compare by identity.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent.settings;

public class ResizeClient
{

}
