package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;

/**
 * <p>Class for refactoring analyzer of wad files.</p>
 */
public class WadFileAnalyzer extends FileAnalyzerBase<WebApp> {

	/**
	 * <p>Creates a new WadFileAnalyzer object.</p>
	 */
	public WadFileAnalyzer() {
		// Only calls the base constructor; there is no state of its own.
		super();
	}


	/** {@inheritDoc} */
	@Override
	protected Class<WebApp> getModelType() {
		return WebApp.class;
	}

	/** {@inheritDoc} */
	@Override
	protected FileType getFileType() {
		// Wad files hold the whole WebApp model, so the model type above must be WebApp.
		return FileType.wad;
	}
}
