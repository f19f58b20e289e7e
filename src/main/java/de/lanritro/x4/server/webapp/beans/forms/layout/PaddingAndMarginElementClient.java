/*
 * A form-element client bean that adds padding and margin settings to the font settings it
 * inherits. Each side of the padding and of the margin is held as a string, and one Unit covers
 * all four padding sides while another covers all four margin sides. The annotation pairs the
 * Layout type with LayoutClient. Equality and hashing take in the inherited state and then all ten
 * fields, in the same order.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.beans.forms.FontElementClient;
import de.lanritro.x4.server.webapp.mapper.Implementation;

@Implementation(source=Layout.class, target=LayoutClient.class)
public abstract class PaddingAndMarginElementClient extends FontElementClient
{
	/**
	 * One unit for all four padding sides; the side values are kept as plain strings and are never
	 * parsed or checked here.
	 */
	private Unit paddingUnits;

	private String paddingTop, paddingBottom, paddingLeft, paddingRight;

	/**
	 * One unit for all four margin sides, held apart from the padding unit so the two may differ.
	 */
	private Unit marginUnits;

	private String marginTop, marginBottom, marginLeft, marginRight;

	public Unit getPaddingUnits()
	{
		return paddingUnits;
	}

	public void setPaddingUnits(Unit paddingUnits)
	{
		this.paddingUnits = paddingUnits;
	}

	public String getPaddingTop()
	{
		return paddingTop;
	}

	public void setPaddingTop(String paddingTop)
	{
		this.paddingTop = paddingTop;
	}

	public String getPaddingBottom()
	{
		return paddingBottom;
	}

	public void setPaddingBottom(String paddingBottom)
	{
		this.paddingBottom = paddingBottom;
	}

	public String getPaddingLeft()
	{
		return paddingLeft;
	}

	public void setPaddingLeft(String paddingLeft)
	{
		this.paddingLeft = paddingLeft;
	}

	public String getPaddingRight()
	{
		return paddingRight;
	}

	public void setPaddingRight(String paddingRight)
	{
		this.paddingRight = paddingRight;
	}

	public Unit getMarginUnits()
	{
		return marginUnits;
	}

	public void setMarginUnits(Unit marginUnits)
	{
		this.marginUnits = marginUnits;
	}

	public String getMarginTop()
	{
		return marginTop;
	}

	public void setMarginTop(String marginTop)
	{
		this.marginTop = marginTop;
	}

	public String getMarginBottom()
	{
		return marginBottom;
	}

	public void setMarginBottom(String marginBottom)
	{
		this.marginBottom = marginBottom;
	}

	public String getMarginLeft()
	{
		return marginLeft;
	}

	public void setMarginLeft(String marginLeft)
	{
		this.marginLeft = marginLeft;
	}

	public String getMarginRight()
	{
		return marginRight;
	}

	public void setMarginRight(String marginRight)
	{
		this.marginRight = marginRight;
	}

	/**
	 * Consistent with equals because it hashes the same fields. A null field adds 0 and each step
	 * multiplies by 31, wrapping on int overflow. For example, with a super hash of 0 and only
	 * paddingUnits set, every earlier step yields 0 and the result is paddingUnits.hashCode().
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Starts from the inherited hash so that font state also sets the result.
		int result = super.hashCode();
		result = prime * result + ((marginBottom == null) ? 0 : marginBottom.hashCode());
		result = prime * result + ((marginLeft == null) ? 0 : marginLeft.hashCode());
		result = prime * result + ((marginRight == null) ? 0 : marginRight.hashCode());
		result = prime * result + ((marginTop == null) ? 0 : marginTop.hashCode());
		result = prime * result + ((marginUnits == null) ? 0 : marginUnits.hashCode());
		result = prime * result + ((paddingBottom == null) ? 0 : paddingBottom.hashCode());
		result = prime * result + ((paddingLeft == null) ? 0 : paddingLeft.hashCode());
		result = prime * result + ((paddingRight == null) ? 0 : paddingRight.hashCode());
		result = prime * result + ((paddingTop == null) ? 0 : paddingTop.hashCode());
		result = prime * result + ((paddingUnits == null) ? 0 : paddingUnits.hashCode());
		return result;
	}

	/**
	 * The inherited state must match first, then each String field is compared with equals, with
	 * two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!super.equals(obj))
		{
			return false;
		}
		// Instances of different concrete subclasses are never equal, even when every field
		// matches.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		PaddingAndMarginElementClient other = (PaddingAndMarginElementClient) obj;
		if (marginBottom == null)
		{
			if (other.marginBottom != null)
			{
				return false;
			}
		} else if (!marginBottom.equals(other.marginBottom))
		{
			return false;
		}
		if (marginLeft == null)
		{
			if (other.marginLeft != null)
			{
				return false;
			}
		} else if (!marginLeft.equals(other.marginLeft))
		{
			return false;
		}
		if (marginRight == null)
		{
			if (other.marginRight != null)
			{
				return false;
			}
		} else if (!marginRight.equals(other.marginRight))
		{
			return false;
		}
		if (marginTop == null)
		{
			if (other.marginTop != null)
			{
				return false;
			}
		} else if (!marginTop.equals(other.marginTop))
		{
			return false;
		}
		// Units are compared by reference with !=, unlike the String fields.
		if (marginUnits != other.marginUnits)
		{
			return false;
		}
		if (paddingBottom == null)
		{
			if (other.paddingBottom != null)
			{
				return false;
			}
		} else if (!paddingBottom.equals(other.paddingBottom))
		{
			return false;
		}
		if (paddingLeft == null)
		{
			if (other.paddingLeft != null)
			{
				return false;
			}
		} else if (!paddingLeft.equals(other.paddingLeft))
		{
			return false;
		}
		if (paddingRight == null)
		{
			if (other.paddingRight != null)
			{
				return false;
			}
		} else if (!paddingRight.equals(other.paddingRight))
		{
			return false;
		}
		if (paddingTop == null)
		{
			if (other.paddingTop != null)
			{
				return false;
			}
		} else if (!paddingTop.equals(other.paddingTop))
		{
			return false;
		}
		if (paddingUnits != other.paddingUnits)
		{
			return false;
		}
		return true;
	}
}
