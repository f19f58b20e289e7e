/*
 * Returns the source's simple class name cut at the first underscore, so Grid_Ext yields Grid.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public class ComponentType implements FieldComputer<String> {

    @Override
    public String compute(Object source, WebAppRuntime app) {
        String className = source.getClass().getSimpleName();
        // Names without an underscore pass through unchanged.
        if (className.indexOf('_') != -1) {
            className = className.split("_")[0];
        }
        return className;
    }
}
