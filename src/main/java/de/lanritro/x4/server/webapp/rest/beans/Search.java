/*
 * Binds a paged list request from XML to fields: the offset and limit attributes of the Search
 * root, the Asc and Desc children of OrderBy as a sorting list, and an optional Where filter tree.
 * The parts shared with other searches come from AbstractSearch.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.webapp.rest.beans.searchfilters.Where;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A page of a list. Offset and limit are attributes of the root; the sorting and the filters are
 * the control elements OrderBy and Where, e.g.
 * {@code <Search offset="0" limit="50"><Component>orders</Component><OrderBy><Asc property="name"/></OrderBy><Where><Equals property="state"><Value type="String">open</Value></Equals></Where></Search>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Search")
public class Search extends AbstractSearch {

	/**
	 * Primitive, so a request without the attribute leaves 0; nothing here checks the range.
	 */
	@XmlAttribute
	private int offset;

	/**
	 * Also 0 when the attribute is missing.
	 */
	@XmlAttribute
	private int limit;

	/**
	 * Each child's element name picks the subclass, Asc or Desc. The list keeps the children in
	 * document order and stays empty when OrderBy is absent.
	 */
	@XmlElementWrapper(name = "OrderBy")
	@XmlElements({
			@XmlElement(type = Sorting.Asc.class, name = "Asc"),
			@XmlElement(type = Sorting.Desc.class, name = "Desc")
	})
	private List<Sorting> sorting = new ArrayList<>();

	/**
	 * Null when the request has no Where element.
	 */
	@XmlElement(name = Where.NAME)
	private Where where;

	public Search() {
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public List<Sorting> getSorting() {
		return sorting;
	}

	public void setSorting(List<Sorting> sorting) {
		this.sorting = sorting;
	}

	public Where getWhere() {
		return where;
	}

	public void setWhere(Where where) {
		this.where = where;
	}
}
