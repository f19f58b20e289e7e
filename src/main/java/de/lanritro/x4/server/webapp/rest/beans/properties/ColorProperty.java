/*
 * Holds a color-valued data property whose text is either the value of a ThemeColor constant or a
 * six-digit hex code. The value is a required XML attribute and passes through ColorAdapter both
 * when read and when written, so any other non-empty text becomes null at that boundary.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import com.google.common.base.Strings;

import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Color")
public class ColorProperty extends DataProperty {

	@XmlJavaTypeAdapter(ColorAdapter.class)
	@XmlAttribute(required = true)
	private String value;

	public ColorProperty() {
	}

	/**
	 * Stores the constant's color text rather than the constant, so ThemeColor._A200 is kept as
	 * "A200"; a null argument throws NullPointerException.
	 */
	public ColorProperty(String name, ThemeColor value) {
		this.value = value.getColorValue();
		setProperty(name);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public static class ColorAdapter extends XmlAdapter<String, String> {

		/**
		 * The leading # is optional and exactly six hex digits of either case are required, so
		 * "1a2B3c" and "#1a2B3c" match but "#12345" does not.
		 */
		private static final Pattern HEX_PATTERN = Pattern.compile("^#?[a-fA-F0-9]{6}$");

		@Override
		public String unmarshal(String v) throws Exception {
			return allowOnlyValidColor(v);
		}

		@Override
		public String marshal(String v) throws Exception {
			return allowOnlyValidColor(v);
		}

		/**
		 * Null and empty text pass through unchanged; other text is kept only if it equals a
		 * ThemeColor value or matches the hex pattern. For example, "500" and "#00ff00" pass,
		 * while "red" and "1" become null.
		 */
		private String allowOnlyValidColor(String v) {
			if(Strings.isNullOrEmpty(v)) {
				return v;
			}
			
			if(isInvalidThemeColor(v) && isInvalidHexColor(v)) {
				return null;
			}
			return v;
		}

		private boolean isInvalidThemeColor(String v) {
			return Stream.of(ThemeColor.values()).map(ThemeColor::getColorValue).noneMatch(v::equals);
		}

		private boolean isInvalidHexColor(String v) {
			return !HEX_PATTERN.matcher(v).matches();
		}
	}
}
