/*
 * Combines a master and a detail ComponentComposition with a list of Overlay children and a
 * separator position. The three child parts carry the MasterDetailPropertyCheck marker; the
 * separator position is a plain attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.MasterDetailPropertyCheck;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Combines components (*.masterdetail): a master part, a detail part and overlays. The nested
 * components share the properties of the master-detail component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MasterDetailComponent")
public class MasterDetailComponent extends Component {

	@MasterDetailPropertyCheck
	@XmlElement(name = "Master")
	private ComponentComposition master;

	@MasterDetailPropertyCheck
	@XmlElement(name = "Detail")
	private ComponentComposition detail;

	/**
	 * Each Overlay child element maps to one list entry, in document order. The field stays null
	 * when there are none, until the getter runs.
	 */
	@MasterDetailPropertyCheck
	@XmlElement(name = "Overlay")
	private List<Overlay> overlay;

	/**
	 * Position of the separator in percent (30 to 70).
	 */
	@XmlAttribute
	private Integer defaultSeparatorPosition;

	public ComponentComposition getMaster() {
		return master;
	}

	public void setMaster(ComponentComposition master) {
		this.master = master;
	}

	public ComponentComposition getDetail() {
		return detail;
	}

	public void setDetail(ComponentComposition detail) {
		this.detail = detail;
	}

	/**
	 * Creates and stores an empty list on the first call, so callers can add overlays without a
	 * null check.
	 */
	public List<Overlay> getOverlay() {
		if (overlay == null) {
			overlay = new ArrayList<>();
		}
		return overlay;
	}

	public void setOverlay(List<Overlay> overlay) {
		this.overlay = overlay;
	}

	/**
	 * Null when absent; the 30 to 70 range is not enforced in this class.
	 */
	public Integer getDefaultSeparatorPosition() {
		return defaultSeparatorPosition;
	}

	public void setDefaultSeparatorPosition(Integer defaultSeparatorPosition) {
		this.defaultSeparatorPosition = defaultSeparatorPosition;
	}
}
