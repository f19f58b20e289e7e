/*
 * Tab layout element whose content items become child elements named by their own root elements;
 * getContent returns that list itself, so changes to it are marshalled, and setContent replaces
 * it.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Only allowed once per detail component, as its root layout.
 */
@XmlRootElement(name = "TabLayout")
@XmlAccessorType(XmlAccessType.FIELD)
public class TabLayout extends Layout {

	/**
	 * The child elements, each written as its own element (for example Label or FlowLayout).
	 */
	@XmlElementRef
	private List<UiElement> content = new ArrayList<>();

	/**
	 * No copy is made here, unlike ResponsiveLayout.getContent.
	 */
	@Override
	public List<UiElement> getContent() {
		return content;
	}

	public void setContent(List<UiElement> content) {
		this.content = content;
	}
}
