/*
 * Reports whether the source carries a process name that StringUtils.isNotEmptyTrim accepts,
 * checking ComponentAction, Component, FileLink and FileUpload in that order.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.integration.util.StringUtils;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.FileLink;
import de.lanritro.x4.server.shared.webapp.beans.forms.FileUpload;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public class HasProcess implements FieldComputer<Boolean> {

    @Override
    public Boolean compute(Object source, WebAppRuntime app) {

        // The first matching type decides, so an object matching several of these types is judged
        // by its earliest branch only.
        if (source instanceof ComponentAction) {
            return StringUtils.isNotEmptyTrim(((ComponentAction) source).getProcess());
        } else if (source instanceof Component) {
            return StringUtils.isNotEmptyTrim(((Component) source).getProcess());
        } else if (source instanceof FileLink) {
            return StringUtils.isNotEmptyTrim(((FileLink) source).getProcess());
        } else if (source instanceof FileUpload) {
            return StringUtils.isNotEmptyTrim(((FileUpload) source).getProcess());
        }

        // Any other type, and a null source, which fails every instanceof test, gives false.
        return false;
    }
}
