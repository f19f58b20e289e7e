/*
 * Specialises FileAnalyzerBase for list files. The overridden hooks supply ListComponent as the
 * model bean class and FileType.list as the file type.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;

/**
 * <p>Class for refactoring analyzer of list files.</p>
 */
public class ListComponentFileAnalyzer extends FileAnalyzerBase<ListComponent> {

	@Override
	protected Class<ListComponent> getModelType() {
		return ListComponent.class;
	}

	@Override
	protected FileType getFileType() {
		return FileType.list;
	}

}
