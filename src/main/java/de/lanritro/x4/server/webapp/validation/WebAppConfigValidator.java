/*
 * Marks WebApp runtime validators, which by default handle only files of the wad file type.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.validators.interfaces.ModelValidator;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public interface WebAppConfigValidator extends ModelValidator<WebAppRuntime> {

    default boolean handlesFileType(FileType fileType) {
        return FileType.wad == fileType;
    }

}
