/*
 * Status flags and the data format, as XML attributes whose initializers act as defaults when an
 * attribute is absent.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Whether and for whom the app is available, and the data format its processes use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Status {

	/**
	 * Active unless the attribute says otherwise.
	 */
	@XmlAttribute
	private Boolean active = Boolean.TRUE;

	/**
	 * If set, the app answers only requests from this machine.
	 */
	@XmlAttribute
	private Boolean localOnly = Boolean.FALSE;

	/**
	 * A configuration without this attribute reads as V1, so V2 must be set explicitly.
	 */
	@XmlAttribute
	private DataFormatVersion dataFormatVersion = DataFormatVersion.V1;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getLocalOnly() {
		return localOnly;
	}

	public void setLocalOnly(Boolean localOnly) {
		this.localOnly = localOnly;
	}

	/**
	 * Returns V1 unless the attribute or a setter changed it; a setter can also store null.
	 */
	public DataFormatVersion getDataFormatVersion() {
		return dataFormatVersion;
	}

	public void setDataFormatVersion(DataFormatVersion dataFormatVersion) {
		this.dataFormatVersion = dataFormatVersion;
	}
}
