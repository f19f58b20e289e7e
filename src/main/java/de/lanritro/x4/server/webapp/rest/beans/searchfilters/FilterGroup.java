/*
 * Combines nested filters into one parenthesized SQL condition, with the And and Or subclasses
 * supplying the joining keyword. The XmlElements list maps each child element name to a Filter
 * subtype, including And and Or themselves, so groups read from XML can nest to any depth.
 * toSQLString recurses into each child's toSQLString, and equals and hashCode add the child list
 * on top of the inherited Filter state.
 */
package de.lanritro.x4.server.webapp.rest.beans.searchfilters;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({FilterGroup.And.class, FilterGroup.Or.class})
public abstract class FilterGroup extends Filter {

	@XmlRootElement(name = "And")
	public static class And extends FilterGroup {
		/**
		 * This constant is used as the element name in the XmlElements lists here and in Where, so
		 * the name is spelled in one place.
		 */
		public static final String NAME = "And";

		@Override
		protected String getDelimiter() {
			return " AND ";
		}
	}

	@XmlRootElement(name = "Or")
	public static class Or extends FilterGroup {
		/**
		 * Plays the same role as And.NAME for the Or element.
		 */
		public static final String NAME = "Or";

		@Override
		protected String getDelimiter() {
			return " OR ";
		}
	}

	// Returns the keyword placed between child conditions, padded with spaces so the joined
	// conditions stay separate words.
	protected abstract String getDelimiter();

	// Only the element names listed here are read into the list, and mixed child kinds are kept in
	// document order. The list starts empty, so children can be added through getFilters right
	// after the no-argument constructor.
	@XmlElements({
			@XmlElement(type = Less.class, name = "Less"),
			@XmlElement(type = LessEq.class, name = "LessEq"),
			@XmlElement(type = Greater.class, name = "Greater"),
			@XmlElement(type = GreaterEq.class, name = "GreaterEq"),
			@XmlElement(type = Equals.class, name = "Equals"),
			@XmlElement(type = NotEquals.class, name = "NotEquals"),
			@XmlElement(type = Contains.class, name = "Contains"),
			@XmlElement(type = DoesNotContain.class, name = "DoesNotContain"),
			@XmlElement(type = And.class, name = And.NAME),
			@XmlElement(type = Or.class, name = Or.NAME),
			@XmlElement(type = StartsWith.class, name = "StartsWith"),
			@XmlElement(type = EndsWith.class, name = "EndsWith"),
			@XmlElement(type = IsNull.class, name = "IsNull"),
			@XmlElement(type = IsNotNull.class, name = "IsNotNull"),
			@XmlElement(type = IsEmpty.class, name = "IsEmpty"),
			@XmlElement(type = IsNotEmpty.class, name = "IsNotEmpty")
	})
	private List<Filter> filters = new ArrayList<>();

	public FilterGroup() {
	}

	// Returns the live list, so a caller's additions change this group.
	public List<Filter> getFilters() {
		return filters;
	}

	@Override
	public String toSQLString() {
		// Children that render as X and Y give "(X AND Y)" in an And group and "(X OR Y)" in an Or
		// group; an empty list gives "()".
		return "(" + filters.stream().map(Filter::toSQLString).collect(Collectors.joining(getDelimiter())) + ")";
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Builds on the inherited Filter hash and counts a null list as 0, which matches the null
		// handling in equals.
		int result = super.hashCode();
		result = prime * result + (filters == null ? 0 : filters.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The class check keeps an And and an Or that have the same children from being equal.
		if (getClass() != obj.getClass())
			return false;
		FilterGroup other = (FilterGroup) obj;
		if (filters == null) {
			if (other.filters != null)
				return false;
		} else if (!filters.equals(other.filters))
			return false;
		return true;
	}

}
