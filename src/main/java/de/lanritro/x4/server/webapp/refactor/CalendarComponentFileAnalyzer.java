/*
 * Specialises FileAnalyzerBase for calendar files. The two overridden hooks give the base class
 * CalendarComponent as the model bean type and FileType.calendar as the file type it handles.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;

/**
 * <p>Class for refactoring analyzer of calendar files.</p>
 */
public class CalendarComponentFileAnalyzer extends FileAnalyzerBase<CalendarComponent> {

    @Override
    protected Class<CalendarComponent> getModelType() {
        return CalendarComponent.class;
    }

    @Override
    protected FileType getFileType() {
        return FileType.calendar;
    }
}
