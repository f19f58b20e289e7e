/*
 * Form component whose content is a single root Layout, read and written as the root element of
 * the Layout subclass.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A form (*.detail): a layout of UI elements showing one object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DetailComponent")
public class DetailComponent extends Component {

	/**
	 * The root layout; must be set.
	 */
	@XmlElementRef
	private Layout rootLayout;

	/**
	 * Null when the file has no layout element, because JAXB does not enforce the must-be-set rule
	 * and nothing here checks it.
	 */
	public Layout getRootLayout() {
		return rootLayout;
	}

	public void setRootLayout(Layout rootLayout) {
		this.rootLayout = rootLayout;
	}
}
