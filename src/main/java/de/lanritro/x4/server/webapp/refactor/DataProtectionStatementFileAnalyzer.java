/*
 * Specialises FileAnalyzerBase for data protection statements. getModelType gives the bean class
 * DataProtectionStatement, and getFileType gives FileType.dpr, its matching file type.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;

public class DataProtectionStatementFileAnalyzer extends FileAnalyzerBase<DataProtectionStatement> {
    @Override
    protected Class<DataProtectionStatement> getModelType() {
        return DataProtectionStatement.class;
    }

    @Override
    protected FileType getFileType() {
        return FileType.dpr;
    }
}
