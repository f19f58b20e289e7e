package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.Copyright;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

@Copyright("Copyright by Example Vendor. All rights reserved.")
public class ImprintLink implements FieldComputer<String>
{
	@Override
	public String compute(Object source, WebAppRuntime webAppContext)
	{
		// Returns null when there is no imprint or when its model or link is null.
		return webAppContext.getImprint().map(WebAppRuntimeModel::getModel).map(Imprint::getLink).orElse(null);
	}
}
