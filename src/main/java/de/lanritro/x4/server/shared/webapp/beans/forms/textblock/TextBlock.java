/*
 * UiElement whose body is read into one ordered list of child beans. Unlike Span it declares no
 * mixed content, so the list holds only element beans and never Strings.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.textblock;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Formatted text. The client gets it as a tree of text elements.
 */
@XmlRootElement(name = "TextBlock")
@XmlAccessorType(XmlAccessType.FIELD)
public class TextBlock extends UiElement {

	/**
	 * The elements Span, Paragraph, LineBreak, BindingElement and TranslationElement; text stands
	 * in a Span or Paragraph. (JAXB cannot write a schema for mixed content in a subclass.)
	 */
	@OnlyModel
	@XmlElementRefs({ @XmlElementRef(type = Span.class), @XmlElementRef(type = Paragraph.class),
		@XmlElementRef(type = LineBreak.class), @XmlElementRef(type = BindingElement.class),
		@XmlElementRef(type = TranslationElement.class) })
	private List<Object> elements = new ArrayList<>();

	/**
	 * Returns the live list for in-place edits; after setElements(null) it returns null.
	 */
	public List<Object> getElements() {
		return elements;
	}

	public void setElements(List<Object> elements) {
		this.elements = elements;
	}
}
