/*
 * Adds a root LayoutClient to the shared component fields, so a form carries its layout tree with
 * it, and extends equals and hashCode to include that layout.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * A form component.
 */
@ApiName("DetailComponent")
public class DetailComponentClient extends ComponentClient {

	private LayoutClient rootLayout;

	public LayoutClient getRootLayout() {
		return rootLayout;
	}

	public void setRootLayout(LayoutClient rootLayout) {
		this.rootLayout = rootLayout;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(rootLayout);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// The cast cannot fail, because ComponentClient.equals has already returned false for any
		// object of another exact class.
		DetailComponentClient other = (DetailComponentClient) obj;
		return Objects.equals(rootLayout, other.rootLayout);
	}
}
