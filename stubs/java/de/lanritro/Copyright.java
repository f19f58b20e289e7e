/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Copyright {
    String value();
}
