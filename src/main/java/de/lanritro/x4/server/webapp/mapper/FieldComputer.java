/*
 * Computes a value of type T from a containing object and the web app runtime.
 */
package de.lanritro.x4.server.webapp.mapper;

import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public interface FieldComputer<T> {
	T compute(Object containerObject, WebAppRuntime rt);

}
