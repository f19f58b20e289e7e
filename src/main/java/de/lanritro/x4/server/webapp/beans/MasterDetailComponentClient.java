/*
 * Describes a split view as data: a master and a detail composition, any number of overlay
 * compositions, and an optional default separator position, all on top of ComponentClient's own
 * state. Equality and hash extend the superclass ones field by field, so two beans match only when
 * all four values and the inherited state agree.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A master-detail component.
 */
@ApiName("MasterDetailComponent")
public class MasterDetailComponentClient extends ComponentClient {

	private ComponentCompositionClient master;

	private ComponentCompositionClient detail;

	/**
	 * Starts as an empty list, not null, and the setter replaces the reference, so a null passed
	 * in stays null and equals tells it apart from an empty list.
	 */
	private List<OverlayClient> overlay = new ArrayList<>();

	private Integer defaultSeparatorPosition;

	public ComponentCompositionClient getMaster() {
		return master;
	}

	public void setMaster(ComponentCompositionClient master) {
		this.master = master;
	}

	public ComponentCompositionClient getDetail() {
		return detail;
	}

	public void setDetail(ComponentCompositionClient detail) {
		this.detail = detail;
	}

	public List<OverlayClient> getOverlay() {
		return overlay;
	}

	public void setOverlay(List<OverlayClient> overlay) {
		this.overlay = overlay;
	}

	public Integer getDefaultSeparatorPosition() {
		return defaultSeparatorPosition;
	}

	public void setDefaultSeparatorPosition(Integer defaultSeparatorPosition) {
		this.defaultSeparatorPosition = defaultSeparatorPosition;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(master, detail, overlay, defaultSeparatorPosition);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		MasterDetailComponentClient other = (MasterDetailComponentClient) obj;
		return Objects.equals(master, other.master)
				&& Objects.equals(detail, other.detail)
				&& Objects.equals(overlay, other.overlay)
				&& Objects.equals(defaultSeparatorPosition, other.defaultSeparatorPosition);
	}
}
