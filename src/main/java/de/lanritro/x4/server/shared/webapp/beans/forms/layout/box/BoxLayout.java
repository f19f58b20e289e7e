/*
 * Box layout element that wraps its content in four optional paddings. JAXB maps the fields, so
 * each content item becomes a child element named by its own root element, and each non-null
 * padding becomes an attribute. Callers read and replace the content list through getContent and
 * setContent.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.box;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one element. In percents width, height and paddings range from 0 to 100.
 */
@XmlRootElement(name = "BoxLayout")
@XmlAccessorType(XmlAccessType.FIELD)
public class BoxLayout extends Layout {

	/**
	 * The child elements, each written as its own element (for example Label or FlowLayout).
	 */
	@XmlElementRef
	private List<UiElement> content = new ArrayList<>();

	/**
	 * Integer rather than int, so an unset padding stays null and is left out of the XML instead
	 * of being written as 0.
	 */
	@XmlAttribute
	private Integer paddingTop;

	@XmlAttribute
	private Integer paddingBottom;

	@XmlAttribute
	private Integer paddingLeft;

	@XmlAttribute
	private Integer paddingRight;

	/**
	 * Returns the live list, not a copy, so changes made through it are marshalled; after
	 * setContent(null) this returns null.
	 */
	@Override
	public List<UiElement> getContent() {
		return content;
	}

	public void setContent(List<UiElement> content) {
		this.content = content;
	}

	public Integer getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(Integer paddingTop) {
		this.paddingTop = paddingTop;
	}

	public Integer getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(Integer paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public Integer getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(Integer paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public Integer getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(Integer paddingRight) {
		this.paddingRight = paddingRight;
	}
}
