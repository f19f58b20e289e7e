/*
 * Specialises FileAnalyzerBase for detail files. It supplies the DetailComponent bean class and
 * FileType.detail through the two overridden hooks.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;

public class DetailComponentFileAnalyzer extends FileAnalyzerBase<DetailComponent> {

    @Override
    protected Class<DetailComponent> getModelType() {
        return DetailComponent.class;
    }

    @Override
    protected FileType getFileType() {
        return FileType.detail;
    }
}
