/*
 * Abstract base of the map data sets that MapControl lists. JAXB maps its fields as attributes
 * plus one SelectAction child, and @XmlSeeAlso registers MarkerSet and SingleMarker so that either
 * concrete element can be read and written in its place. All fields are optional, and a null field
 * is left out of the XML.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.ComponentPath;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.Selectable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Markers of a map, placed either by a search string or by coordinates (bindings or decimals). A
 * marker navigates to a component or an external link.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ MarkerSet.class, SingleMarker.class })
public abstract class GeoDataSet implements Selectable {

	// Places the marker by text; latitude and longitude are the other way to place it, and all
	// three carry @Binding with allowConstants set.
	@XmlAttribute
	@Binding(allowConstants = true)
	private String searchString;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String latitude;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String longitude;

	// Navigation target marked @ComponentPath; externalLink is the other target and carries no
	// annotation besides @XmlAttribute.
	@XmlAttribute
	@ComponentPath
	private String componentName;

	@XmlAttribute
	private String externalLink;

	@XmlAttribute
	@Translatable
	private String navigationDisplayName;

	// Written as a SelectAction child element, not as an attribute.
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public String getNavigationDisplayName() {
		return navigationDisplayName;
	}

	public void setNavigationDisplayName(String navigationDisplayName) {
		this.navigationDisplayName = navigationDisplayName;
	}

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
