/*
 * Stand-in for the host's sign-in principal: the host program is not part of this module.
 */
package de.lanritro.jaas_support;

import java.security.Principal;

/**
 * The custom (X4) token of a signed-in subject: its name is the token. The module finds it by this
 * exact class name.
 */
public class X4TokenPrincipal implements Principal {

    private final String token;

    public X4TokenPrincipal(String token) {
        this.token = token;
    }

    @Override
    public String getName() {
        return token;
    }
}
