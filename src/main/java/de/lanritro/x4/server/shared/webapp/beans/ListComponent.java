/*
 * Describes a list component: an ordered list of columns, bindable row colors and an optional
 * reload timer. Columns sit inside a Columns wrapper element, and each child's element name
 * decides which ListColumn subclass is created.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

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
 * A table of objects (*.list).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ListComponent")
public class ListComponent extends Component {

	/**
	 * For example, <Columns><ListValueColumn/><ListImageColumn/></Columns> yields a list of two
	 * columns, a value column and then an image column, in document order.
	 */
	@XmlElementWrapper(name = "Columns")
	@XmlElements({
			@XmlElement(name = "ListValueColumn", type = ListValueColumn.class),
			@XmlElement(name = "ListImageColumn", type = ListImageColumn.class) })
	private List<ListColumn> columns;

	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String rowBackground;

	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String rowForeground;

	@XmlElement(name = "ReloadTimer")
	private ReloadTimer reloadTimer;

	/**
	 * Never returns null. On first use an empty list is stored, so getColumns().add(...) changes
	 * this component; after setColumns(null), the next call stores a fresh empty list.
	 */
	public List<ListColumn> getColumns() {
		if (columns == null) {
			columns = new ArrayList<>();
		}
		return columns;
	}

	public void setColumns(List<ListColumn> columns) {
		this.columns = columns;
	}

	public String getRowBackground() {
		return rowBackground;
	}

	public void setRowBackground(String rowBackground) {
		this.rowBackground = rowBackground;
	}

	public String getRowForeground() {
		return rowForeground;
	}

	public void setRowForeground(String rowForeground) {
		this.rowForeground = rowForeground;
	}

	public ReloadTimer getReloadTimer() {
		return reloadTimer;
	}

	public void setReloadTimer(ReloadTimer reloadTimer) {
		this.reloadTimer = reloadTimer;
	}
}
