/*
 * Holds the condition of a search request, given either as raw SQL text in an SQL element or as a
 * list of structured filters. Each constructor fills only one of the two and leaves the other
 * null, and callers read whichever one is set through the getters. The filter list accepts the
 * same element names as FilterGroup's child list, so a Where can hold leaf filters and nested And
 * or Or groups side by side.
 */
package de.lanritro.x4.server.webapp.rest.beans.searchfilters;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Where")
public class Where {
	/**
	 * Equals the XmlRootElement name of this class.
	 */
	public static final String NAME = "Where";
	
	@XmlElement(name = "SQL")
	private SQLText sqlText;

	/**
	 * Top-level filters are kept in document order and are not joined by And or Or here. Unlike
	 * FilterGroup's list, this field starts null.
	 */
	@XmlElements({
			@XmlElement(type = Filter.Less.class, name = "Less"),
			@XmlElement(type = Filter.LessEq.class, name = "LessEq"),
			@XmlElement(type = Filter.Greater.class, name = "Greater"),
			@XmlElement(type = Filter.GreaterEq.class, name = "GreaterEq"),
			@XmlElement(type = Filter.Equals.class, name = "Equals"),
			@XmlElement(type = Filter.NotEquals.class, name = "NotEquals"),
			@XmlElement(type = Filter.Contains.class, name = "Contains"),
			@XmlElement(type = Filter.DoesNotContain.class, name = "DoesNotContain"),
			@XmlElement(type = FilterGroup.And.class, name = FilterGroup.And.NAME),
			@XmlElement(type = FilterGroup.Or.class, name = FilterGroup.Or.NAME),
			@XmlElement(type = Filter.StartsWith.class, name = "StartsWith"),
			@XmlElement(type = Filter.EndsWith.class, name = "EndsWith"),
			@XmlElement(type = Filter.IsNull.class, name = "IsNull"),
			@XmlElement(type = Filter.IsNotNull.class, name = "IsNotNull"),
			@XmlElement(type = Filter.IsEmpty.class, name = "IsEmpty"),
			@XmlElement(type = Filter.IsNotEmpty.class, name = "IsNotEmpty")
	})
	private List<Filter> filter;

	public Where() {
	}

	/**
	 * Stores the given list itself, so later changes to that list show up in this Where; sqlText
	 * stays null.
	 */
	public Where(List<Filter> filter) {
		this.filter = filter;
	}
	
	/**
	 * Wraps the text in an SQLText that is written as the SQL element; filter stays null.
	 */
	public Where(String sqlText) {
		this.sqlText = new SQLText(sqlText);
	}

	public List<Filter> getFilter() {
		return filter;
	}

	public void setFilter(List<Filter> filter) {
		this.filter = filter;
	}

	public SQLText getSqlText() {
		return sqlText;
	}

	public void setSqlText(SQLText sqlText) {
		this.sqlText = sqlText;
	}
}
