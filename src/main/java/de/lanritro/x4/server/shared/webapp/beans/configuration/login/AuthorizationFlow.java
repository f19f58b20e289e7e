/*
 * The two sign-in modes, mapped to XML by their constant names.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.login;

import javax.xml.bind.annotation.XmlEnum;

/**
 * How users sign in: not at all (public access) or with the OpenID Connect authorization code flow.
 */
@XmlEnum
public enum AuthorizationFlow {

	PUBLIC_ACCESS, AUTHORIZATION_CODE_FLOW
}
