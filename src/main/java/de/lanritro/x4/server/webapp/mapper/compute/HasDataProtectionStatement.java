/*
 * Reports whether the runtime holds a data protection statement; the source is ignored, so the
 * answer is per runtime.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public class HasDataProtectionStatement implements FieldComputer<Boolean> {

    @Override
    public Boolean compute(Object source, WebAppRuntime webAppContext) {
        return webAppContext.getDataProtectionStatement().isPresent();
    }
}
