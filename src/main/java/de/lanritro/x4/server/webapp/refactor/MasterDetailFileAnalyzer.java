/*
 * Specialises FileAnalyzerBase for master-detail files. Its two hooks supply the
 * MasterDetailComponent bean class and FileType.masterdetail.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;

public class MasterDetailFileAnalyzer extends FileAnalyzerBase<MasterDetailComponent> {

    protected FileType getFileType() {
        return FileType.masterdetail;
    }

    @Override
    protected Class<MasterDetailComponent> getModelType() {
        return MasterDetailComponent.class;
    }
}
