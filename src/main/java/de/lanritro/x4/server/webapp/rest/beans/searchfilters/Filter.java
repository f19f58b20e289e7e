/*
 * Models one search condition as JAXB beans and renders it as an SQL predicate. Each nested
 * subclass, chosen by its element name, builds its text from sqlProperty, sqlValue or sqlLike.
 * These quote the property name as an identifier and write the value according to its
 * PropertyType. Equality and hashing include the concrete class, so Less and Greater on the same
 * property and value differ.
 */
package de.lanritro.x4.server.webapp.rest.beans.searchfilters;

import de.lanritro.x4.server.shared.webapp.beans.PropertyType;

import java.math.BigDecimal;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * One condition of a search on a property; the element name gives the comparison and the typed
 * value follows as child, e.g. {@code <GreaterEq property="age"><Value type="Integer">30</Value></GreaterEq>}.
 * The checks for null and emptiness carry no value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Filter {

	/**
	 * If null, sqlProperty renders it as the identifier "null", since String.valueOf turns null
	 * into that text.
	 */
	@XmlAttribute
	private String property;

	/**
	 * Null for the null and emptiness checks, which never read it.
	 */
	@XmlElement(name = "Value")
	private Value value;

	/**
	 * Renders the condition as an SQL predicate. Property names are quoted as identifiers, values
	 * as literals of their type.
	 */
	public abstract String toSQLString();

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Value getValue() {
		return value;
	}

	public void setValue(Value value) {
		this.value = value;
	}

	/**
	 * Wraps the name in double quotes and doubles every inner double quote, e.g. a"b becomes
	 * "a""b", so the name stays one identifier.
	 */
	protected String sqlProperty() {
		return "\"" + String.valueOf(property).replace("\"", "\"\"") + "\"";
	}

	protected String sqlValue() {
		// Without a Value or without its text, the bare keyword NULL is written.
		if (value == null || value.getValue() == null) {
			return "NULL";
		}
		// E.g. " 30 " becomes 30 and "1e3" becomes 1000. Text that is not a number makes
		// BigDecimal throw NumberFormatException, which passes out of this method.
		if (value.getType() == PropertyType.Integer || value.getType() == PropertyType.Decimal) {
			// a number is written as parsed, so nothing but a number reaches the text
			return new BigDecimal(value.getValue().trim()).toPlainString();
		}
		// parseBoolean accepts only "true", in any letter case; every other text, e.g. "yes",
		// becomes FALSE, so the result is always TRUE or FALSE.
		if (value.getType() == PropertyType.Boolean) {
			return Boolean.toString(Boolean.parseBoolean(value.getValue().trim())).toUpperCase();
		}
		// Any other type, including a null type, is written as a string literal, e.g. O'Brien
		// becomes 'O''Brien'.
		return quote(value.getValue());
	}

	/**
	 * Escapes the LIKE wildcards in the value, then adds the given wildcards unescaped around it.
	 * E.g. 50%_x becomes 50\%\_x, and with prefix and suffix % the result is '%50\%\_x%' ESCAPE
	 * '\'.
	 */
	protected String sqlLike(String prefix, String suffix) {
		// A missing value counts as empty text, so Contains then yields '%%', which matches every
		// non-null value.
		String text = value == null || value.getValue() == null ? "" : value.getValue();
		// Backslash is escaped first, so the backslashes added for % and _ are not doubled
		// afterwards.
		String escaped = text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
		return quote(prefix + escaped + suffix) + " ESCAPE '\\'";
	}

	/**
	 * Doubles every single quote inside the text and wraps it in single quotes.
	 */
	private static String quote(String text) {
		return "'" + text.replace("'", "''") + "'";
	}

	@Override
	public int hashCode() {
		// getClass is part of the hash to match equals, which requires the same concrete class.
		return Objects.hash(getClass(), property, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Compares exact classes, so a Less never equals a LessEq, even with the same property and
		// value.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Filter other = (Filter) obj;
		return Objects.equals(property, other.property) && Objects.equals(value, other.value);
	}

	/**
	 * A filter value with the type of the property it is compared with.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Value {

		/**
		 * Null when the type attribute is missing; sqlValue then writes the text as a string
		 * literal.
		 */
		@XmlAttribute
		private PropertyType type;

		/**
		 * The text content of the Value element, kept as sent; sqlValue converts it only when
		 * rendering.
		 */
		@XmlValue
		private String value;

		public Value() {
		}

		public Value(PropertyType type, String value) {
			this.type = type;
			this.value = value;
		}

		public PropertyType getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			return Objects.hash(type, value);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null || getClass() != obj.getClass())
				return false;
			Value other = (Value) obj;
			// Enum constants are compared by identity.
			return type == other.type && Objects.equals(value, other.value);
		}
	}

	@XmlRootElement(name = "Less")
	public static class Less extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " < " + sqlValue();
		}
	}

	@XmlRootElement(name = "LessEq")
	public static class LessEq extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " <= " + sqlValue();
		}
	}

	@XmlRootElement(name = "Greater")
	public static class Greater extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " > " + sqlValue();
		}
	}

	@XmlRootElement(name = "GreaterEq")
	public static class GreaterEq extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " >= " + sqlValue();
		}
	}

	@XmlRootElement(name = "Equals")
	public static class Equals extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " = " + sqlValue();
		}
	}

	@XmlRootElement(name = "NotEquals")
	public static class NotEquals extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " <> " + sqlValue();
		}
	}

	@XmlRootElement(name = "Contains")
	public static class Contains extends Filter {
		@Override
		public String toSQLString() {
			// Wildcards on both sides, e.g. value ab gives LIKE '%ab%' ESCAPE '\'.
			return sqlProperty() + " LIKE " + sqlLike("%", "%");
		}
	}

	@XmlRootElement(name = "DoesNotContain")
	public static class DoesNotContain extends Filter {
		@Override
		public String toSQLString() {
			// Rows whose column is null are not returned either, since NOT LIKE on NULL yields
			// unknown in SQL.
			return sqlProperty() + " NOT LIKE " + sqlLike("%", "%");
		}
	}

	@XmlRootElement(name = "StartsWith")
	public static class StartsWith extends Filter {
		@Override
		public String toSQLString() {
			// E.g. ab gives LIKE 'ab%' ESCAPE '\'.
			return sqlProperty() + " LIKE " + sqlLike("", "%");
		}
	}

	@XmlRootElement(name = "EndsWith")
	public static class EndsWith extends Filter {
		@Override
		public String toSQLString() {
			// E.g. ab gives LIKE '%ab' ESCAPE '\'.
			return sqlProperty() + " LIKE " + sqlLike("%", "");
		}
	}

	@XmlRootElement(name = "IsNull")
	public static class IsNull extends Filter {
		@Override
		public String toSQLString() {
			// Uses no value; any Value child is ignored.
			return sqlProperty() + " IS NULL";
		}
	}

	@XmlRootElement(name = "IsNotNull")
	public static class IsNotNull extends Filter {
		@Override
		public String toSQLString() {
			return sqlProperty() + " IS NOT NULL";
		}
	}

	@XmlRootElement(name = "IsEmpty")
	public static class IsEmpty extends Filter {
		@Override
		public String toSQLString() {
			// Tests both for null and for the empty string, in parentheses so that a surrounding
			// AND or OR cannot split the two parts.
			return "(" + sqlProperty() + " IS NULL OR " + sqlProperty() + " = '')";
		}
	}

	@XmlRootElement(name = "IsNotEmpty")
	public static class IsNotEmpty extends Filter {
		@Override
		public String toSQLString() {
			// The negation of IsEmpty, in parentheses for the same reason.
			return "(" + sqlProperty() + " IS NOT NULL AND " + sqlProperty() + " <> '')";
		}
	}
}
