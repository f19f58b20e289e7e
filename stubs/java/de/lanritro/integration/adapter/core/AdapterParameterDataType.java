/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

/**
 * Data type of an {@link de.lanritro.integration.adapter.annotations.AdapterParameter}.
 */
public enum AdapterParameterDataType {
    STRING
}
