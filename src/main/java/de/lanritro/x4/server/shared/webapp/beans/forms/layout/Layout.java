package de.lanritro.x4.server.shared.webapp.beans.forms.layout;

import de.lanritro.x4.server.shared.webapp.beans.forms.FontElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid.GridLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.ResponsiveLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab.TabLayout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

/**
 * Base of the layouts. Each layout keeps its content in its own field, typed as the client bean
 * needs it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ BoxLayout.class, FlowLayout.class, GridLayout.class, ResponsiveLayout.class,
		TabLayout.class })
public abstract class Layout extends FontElement {

	/**
	 * @return the child elements
	 */
	public abstract List<UiElement> getContent();
}
