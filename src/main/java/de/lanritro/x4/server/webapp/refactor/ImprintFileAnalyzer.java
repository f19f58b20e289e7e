/*
 * Specialises FileAnalyzerBase for imprint files. It returns the Imprint bean class and
 * FileType.imprint from its two hooks.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;

public class ImprintFileAnalyzer extends FileAnalyzerBase<Imprint> {

    @Override
    protected Class<Imprint> getModelType() {
        return Imprint.class;
    }

    @Override
    protected FileType getFileType() {
        return FileType.imprint;
    }
}
