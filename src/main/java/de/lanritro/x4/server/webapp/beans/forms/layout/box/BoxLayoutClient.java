/*
 * Box layout container holding a list of child elements and four padding sides, layered over the
 * LayoutClient fields. getContent and setContent override parent declarations, so code working on
 * any layout reaches the children through them. Equality recurses into each child's own equals, in
 * list order.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.box;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BoxLayoutClient extends LayoutClient {

	/**
	 * Starts empty. Children can be any UiElementClient subtype, including further layouts, so the
	 * tree can nest to any depth.
	 */
	private List<UiElementClient> content = new ArrayList<>();

	/**
	 * Padding values are boxed, so null means "not set" and is distinct from 0. No range is
	 * enforced here.
	 */
	private Integer paddingTop;

	private Integer paddingBottom;

	private Integer paddingLeft;

	private Integer paddingRight;

	@Override
	public List<UiElementClient> getContent() {
		return content;
	}

	@Override
	public void setContent(List<UiElementClient> content) {
		this.content = content;
	}

	public Integer getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(Integer paddingTop) {
		this.paddingTop = paddingTop;
	}

	public Integer getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(Integer paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public Integer getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(Integer paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public Integer getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(Integer paddingRight) {
		this.paddingRight = paddingRight;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(content, paddingTop, paddingBottom,
				paddingLeft, paddingRight);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Parent fields are compared before the children, so a mismatch there skips the walk over
		// the content list.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		BoxLayoutClient other = (BoxLayoutClient) obj;
		return Objects.equals(content, other.content)
				&& Objects.equals(paddingTop, other.paddingTop)
				&& Objects.equals(paddingBottom, other.paddingBottom)
				&& Objects.equals(paddingLeft, other.paddingLeft)
				&& Objects.equals(paddingRight, other.paddingRight);
	}
}
