/*
 * Runs the base analyzer's component search and path rewrite on a model that is itself one
 * Component, covering the component, all of its UiElements and its component actions.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.Component;

public abstract class SingleComponentFileAnalyzer<T extends Component> extends WebAppFileAnalyzerBase<T>
{
	@Override
	protected boolean hasMatch(RepositoryPath searchFor)
	{
		return hasMatchInComponent(getModel(), searchFor);
	}

	@Override
	protected void performUpdateOfModel(RepositoryPath searchFor, RepositoryPath replaceWith)
	{
		updateMatchingPathsInComponent(getModel(), searchFor, replaceWith);
	}
}
