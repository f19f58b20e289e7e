/*
 * Data set written as a MarkerSet element that adds two flags, cluster and number, to GeoDataSet's
 * fields.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MarkerSet")
@XmlAccessorType(XmlAccessType.FIELD)
public class MarkerSet extends GeoDataSet {

	/**
	 * Both flags start as false, so they are written as "false" unless they are set to null.
	 */
	@XmlAttribute
	private Boolean cluster = false;

	@XmlAttribute
	private Boolean number = false;

	public Boolean getCluster() {
		return cluster;
	}

	public void setCluster(Boolean cluster) {
		this.cluster = cluster;
	}

	public Boolean getNumber() {
		return number;
	}

	public void setNumber(Boolean number) {
		this.number = number;
	}
}
