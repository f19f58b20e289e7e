/*
 * Stand-in for the host's sign-in principal: the host program is not part of this module.
 */
package de.lanritro.jaas.principal;

import java.security.Principal;
import java.util.Objects;

/**
 * The login name of a signed-in subject. The module finds it by this exact class name.
 */
public class LoginPrincipal implements Principal {

    private final String name;
    private final boolean anonymous;

    /**
     * @param anonymous true for the shared anonymous user of public apps (the only use of true seen)
     */
    public LoginPrincipal(String name, boolean anonymous) {
        this.name = name;
        this.anonymous = anonymous;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoginPrincipal && Objects.equals(name, ((LoginPrincipal) o).name)
                && anonymous == ((LoginPrincipal) o).anonymous;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, anonymous);
    }

    @Override
    public String toString() {
        return "LoginPrincipal[" + name + (anonymous ? ", anonymous]" : "]");
    }
}
