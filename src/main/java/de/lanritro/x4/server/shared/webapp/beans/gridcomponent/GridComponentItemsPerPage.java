/*
 * The attribute value "25" reads as TwentyFive, and TwentyFive is written back as "25".
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent;

import javax.xml.bind.annotation.XmlEnumValue;

/**
 * The page sizes a grid component offers; written as the number in XML.
 */
public enum GridComponentItemsPerPage {
	@XmlEnumValue("10")
	Ten,
	@XmlEnumValue("25")
	TwentyFive,
	@XmlEnumValue("50")
	Fifty,
	@XmlEnumValue("100")
	Hundred
}
