/*
 * Specialises FileAnalyzerBase for grid files. getModelType gives the GridComponent bean class and
 * getFileType gives FileType.grid, both supplied as hooks to the shared base.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;

/**
 * <p>Class for refactoring analyzer of grid files.</p>
 */
public class GridComponentFileAnalyzer extends FileAnalyzerBase<GridComponent> {

    /**
     * <p>Creates a new GridComponentFileAnalyzer object.</p>
     */
    public GridComponentFileAnalyzer() {
        // Only calls the base no-argument constructor and adds no setup of its own.
        super();
    }


    /** {@inheritDoc} */
    @Override
    protected Class<GridComponent> getModelType() {
        return GridComponent.class;
    }

    /** {@inheritDoc} */
    @Override
    protected FileType getFileType() {
        return FileType.grid;
    }
}
