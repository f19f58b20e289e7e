package de.lanritro.x4.server.webapp.beans.forms.layout.grid;

import de.lanritro.x4.server.shared.webapp.beans.forms.Align;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;

/**
 * Settings for one grid column. Every field may be null, and null takes part in equals and
 * hashCode like any other value.
 */
public class ColumnDefinitionClient {

    private Unit units;
    /**
     * An Integer, so null means unset and differs from 0. This class does not fix whether the
     * number is percent or pixels.
     */
    private Integer width;
    /**
     * The padding strings may carry their own unit, like "4px". Nothing in this class reconciles
     * them with paddingUnits; the same holds for the margin fields and marginUnits.
     */
    private Unit paddingUnits;
    private String paddingTop;
    private String paddingBottom;
    private String paddingLeft;
    private String paddingRight;
    private Unit marginUnits;
    private String marginTop;
    private String marginBottom;
    private String marginLeft;
    private String marginRight;
    private Align horizontalAlign;

    /**
     * @return the units
     * 
     * Enumeration for the unit used in the layout engine.
     */
    public Unit getUnits() {
        return units;
    }

    /**
     * @param units
     *            the units to set
     */
    public void setUnits(Unit units) {
        this.units = units;
    }

    /**
     * @return the width
     * 
     * The size of the cell, either in percent or in pixels. This depends on the width mode and the engine.
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * @param width
     *            the width to set
     */
    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * @return the paddingUnits
     * 
     * Unit used when setting the padding.
     */
    public Unit getPaddingUnits() {
        return paddingUnits;
    }

    /**
     * @param paddingUnits
     *            the paddingUnits to set
     */
    public void setPaddingUnits(Unit paddingUnits) {
        this.paddingUnits = paddingUnits;
    }

    /**
     * @return the paddingTop
     * 
     * Padding for the top side. The string can have a unit like px or em.
     */
    public String getPaddingTop() {
        return paddingTop;
    }

    /**
     * @param paddingTop
     *            the paddingTop to set
     */
    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * @return the paddingBottom
     * 
     * Padding for the bottom side. The string can have a unit like px or em.
     */
    public String getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * @param paddingBottom
     *            the paddingBottom to set
     */
    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * @return the paddingLeft
     * 
     * Padding for the left side. The string can have a unit like px or em.
     */
    public String getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * @param paddingLeft
     *            the paddingLeft to set
     */
    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * @return the paddingRight
     * 
     * Padding for the right side. The string can have a unit like px or em.
     */
    public String getPaddingRight() {
        return paddingRight;
    }

    /**
     * @param paddingRight
     *            the paddingRight to set
     */
    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * @return the marginUnits
     * 
     * Unit used when setting the margin.
     */
    public Unit getMarginUnits() {
        return marginUnits;
    }

    /**
     * @param marginUnits
     *            the marginUnits to set
     */
    public void setMarginUnits(Unit marginUnits) {
        this.marginUnits = marginUnits;
    }

    /**
     * @return the marginTop
     * 
     * Margin for the top side. The string can have a unit like px or em.
     */
    public String getMarginTop() {
        return marginTop;
    }

    /**
     * @param marginTop
     *            the marginTop to set
     */
    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * @return the marginBottom
     * 
     * Margin for the bottom side. The string can have a unit like px or em.
     */
    public String getMarginBottom() {
        return marginBottom;
    }

    /**
     * @param marginBottom
     *            the marginBottom to set
     */
    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * @return the marginLeft
     * 
     * Margin for the left side. The string can have a unit like px or em.
     */
    public String getMarginLeft() {
        return marginLeft;
    }

    /**
     * @param marginLeft
     *            the marginLeft to set
     */
    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * @return the marginRight
     * 
     * Margin for the right side. The string can have a unit like px or em.
     */
    public String getMarginRight() {
        return marginRight;
    }

    /**
     * @param marginRight
     *            the marginRight to set
     */
    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * @return the horizontalAlign
     * 
     * Whether the content of the cell shall be aligned LEFT, CENTER or RIGHT.
     */
    public Align getHorizontalAlign() {
        return horizontalAlign;
    }

    /**
     * @param horizontalAlign
     *            the horizontalAlign to set
     */
    public void setHorizontalAlign(Align horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from 1 because there is no superclass state to fold in. The fields are taken in
        // alphabetical order rather than declaration order. This changes the hash value but not
        // correctness, as long as hashCode and equals cover the same thirteen fields.
        int result = 1;
        result = prime * result + ((horizontalAlign == null) ? 0 : horizontalAlign.hashCode());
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
        result = prime * result + ((units == null) ? 0 : units.hashCode());
        result = prime * result + ((width == null) ? 0 : width.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needed before obj.getClass() below, which would otherwise throw on null.
        if (obj == null) {
            return false;
        }
        // The runtime classes must match exactly, so an instance of a subclass is never equal to
        // this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ColumnDefinitionClient other = (ColumnDefinitionClient) obj;
        // Enum fields are compared by identity, since each constant exists once. A null matches
        // only null. The same holds for marginUnits, paddingUnits and units.
        if (horizontalAlign != other.horizontalAlign) {
            return false;
        }
        if (marginBottom == null) {
            if (other.marginBottom != null) {
                return false;
            }
        } else if (!marginBottom.equals(other.marginBottom)) {
            return false;
        }
        if (marginLeft == null) {
            if (other.marginLeft != null) {
                return false;
            }
        } else if (!marginLeft.equals(other.marginLeft)) {
            return false;
        }
        if (marginRight == null) {
            if (other.marginRight != null) {
                return false;
            }
        } else if (!marginRight.equals(other.marginRight)) {
            return false;
        }
        if (marginTop == null) {
            if (other.marginTop != null) {
                return false;
            }
        } else if (!marginTop.equals(other.marginTop)) {
            return false;
        }
        if (marginUnits != other.marginUnits) {
            return false;
        }
        if (paddingBottom == null) {
            if (other.paddingBottom != null) {
                return false;
            }
        } else if (!paddingBottom.equals(other.paddingBottom)) {
            return false;
        }
        if (paddingLeft == null) {
            if (other.paddingLeft != null) {
                return false;
            }
        } else if (!paddingLeft.equals(other.paddingLeft)) {
            return false;
        }
        if (paddingRight == null) {
            if (other.paddingRight != null) {
                return false;
            }
        } else if (!paddingRight.equals(other.paddingRight)) {
            return false;
        }
        if (paddingTop == null) {
            if (other.paddingTop != null) {
                return false;
            }
        } else if (!paddingTop.equals(other.paddingTop)) {
            return false;
        }
        if (paddingUnits != other.paddingUnits) {
            return false;
        }
        if (units != other.units) {
            return false;
        }
        // A boxed Integer needs equals. Two separately boxed values of 200 can be distinct
        // objects, so == could report them unequal.
        if (width == null) {
            if (other.width != null) {
                return false;
            }
        } else if (!width.equals(other.width)) {
            return false;
        }
        return true;
    }

}
