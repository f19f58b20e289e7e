/*
 * Marker set on a map. It adds two Boolean flags, cluster and number, to the shared data set
 * fields, and includes them in equality and hash after those.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

import java.util.Objects;

public class MarkerSetClient extends GeoDataSetClient {

	/**
	 * Boxed, so null, true and false are three distinct states for equals.
	 */
	private Boolean cluster;

	private Boolean number;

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

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(cluster, number);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		MarkerSetClient other = (MarkerSetClient) obj;
		return Objects.equals(cluster, other.cluster)
				&& Objects.equals(number, other.number);
	}
}
