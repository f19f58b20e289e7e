/*
 * Names the fixed set of theme color keys that ColorProperty accepts, each bound to the same text
 * in XML through XmlEnumValue and in Gson through SerializedName. Java identifiers cannot start
 * with a digit, so the numeric keys get an underscore prefix while their text keeps the bare form.
 * ColorAdapter checks incoming text against getColorValue, so the two annotations and the
 * constructor argument must stay identical for a key to be accepted and to round-trip.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum ThemeColor {

	@SerializedName("50")
	@XmlEnumValue("50")
	_50("50"),
	
	@SerializedName("100")
	@XmlEnumValue("100")
	_100("100"), 
	
	@SerializedName("200")
	@XmlEnumValue("200")
	_200("200"), 
	
	@SerializedName("300")
	@XmlEnumValue("300")
	_300("300"), 
	
	@SerializedName("400")
	@XmlEnumValue("400")
	_400("400"), 
	
	@SerializedName("500")
	@XmlEnumValue("500")
	_500("500"), 
	
	@SerializedName("600")
	@XmlEnumValue("600")
	_600("600"), 
	
	@SerializedName("700")
	@XmlEnumValue("700")
	_700("700"),
	
	@SerializedName("800")
	@XmlEnumValue("800")
	_800("800"),
	
	@SerializedName("900")
	@XmlEnumValue("900")
	_900("900"),

	@SerializedName("A100")
	@XmlEnumValue("A100")
	_A100("A100"), 
	
	@SerializedName("A200")
	@XmlEnumValue("A200")
	_A200("A200"), 
	
	@SerializedName("A400")
	@XmlEnumValue("A400")
	_A400("A400"), 
	
	@SerializedName("A700")
	@XmlEnumValue("A700")
	_A700("A700"),

	/**
	 * The two-digit keys keep their leading zero, so ColorAdapter accepts "01" but turns "1" into
	 * null, because "1" matches neither a key nor the hex pattern.
	 */
	@SerializedName("01")
	@XmlEnumValue("01")
	_01("01"),
	
	@SerializedName("02")
	@XmlEnumValue("02")
	_02("02"),
	
	@SerializedName("03")
	@XmlEnumValue("03")
	_03("03"),
	
	@SerializedName("04")
	@XmlEnumValue("04")
	_04("04"),
	
	@SerializedName("05")
	@XmlEnumValue("05")
	_05("05"),
	
	@SerializedName("06")
	@XmlEnumValue("06")
	_06("06"),
	
	@SerializedName("07")
	@XmlEnumValue("07")
	_07("07"),
	
	@SerializedName("08")
	@XmlEnumValue("08")
	_08("08"),
	
	@SerializedName("09")
	@XmlEnumValue("09")
	_09("09"),
	
	@SerializedName("10")
	@XmlEnumValue("10")
	_10("10"),
	
	@SerializedName("11")
	@XmlEnumValue("11")
	_11("11"),
	
	@SerializedName("12")
	@XmlEnumValue("12")
	_12("12"),
	
	@SerializedName("GaugeAxisMin")
	@XmlEnumValue("GaugeAxisMin")
	GaugeAxisMin("GaugeAxisMin"),
	
	@SerializedName("GaugeAxisMiddle")
	@XmlEnumValue("GaugeAxisMiddle")
	GaugeAxisMiddle("GaugeAxisMiddle"),
	
	@SerializedName("GaugeAxisMax")
	@XmlEnumValue("GaugeAxisMax")
	GaugeAxisMax("GaugeAxisMax");

	/**
	 * Key text that ColorProperty stores and compares against; for _A100 it is "A100", the same as
	 * the constant's XML and JSON names.
	 */
	private final String colorValue;

	ThemeColor(String colorValue) {
		this.colorValue = colorValue;
	}

	public String getColorValue() {
		return colorValue;
	}
}
