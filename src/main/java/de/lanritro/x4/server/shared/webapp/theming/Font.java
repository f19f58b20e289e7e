/*
 * One font entry of a slot, read from two XML attributes. The source type tells how the value
 * string is to be taken: as a stylesheet URL, a resource path or a family name.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlEnum;

/**
 * A font of a font slot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Font {

	/**
	 * The accepted attribute values are the enum constant names exactly as written, so renaming a
	 * constant changes which XML values are read; an absent attribute leaves the field null.
	 */
	@XmlAttribute
	private SourceType sourceType;

	/**
	 * Depending on the source: the URL of a font stylesheet, a path below Resources or a font family name.
	 */
	@XmlAttribute
	private String value;

	/**
	 * Where a font comes from.
	 */
	@XmlEnum
	public enum SourceType {
		/** a stylesheet on the web declaring the font faces */
		web,
		/** a font file in the resources of the project */
		resource,
		/** a font family the browser knows */
		local
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
