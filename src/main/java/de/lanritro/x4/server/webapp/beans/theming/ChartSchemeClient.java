/*
 * Carries a chart color scheme as fifteen ColorTypeClient values: twelve numbered series colors
 * plus three gauge axis colors, each with a getter and setter. The accessors only read or replace
 * a field, so instances are mutable holders with no validation and no shared state. equals and
 * hashCode both walk the same fifteen fields, so two separately filled schemes compare equal and
 * land in the same hash bucket when every field matches. Any field added later has to go into both
 * methods to keep that agreement.
 */
package de.lanritro.x4.server.webapp.beans.theming;

public class ChartSchemeClient {

    /**
     * Twelve numbered slots. Nothing in this class limits how they are used or requires them to be
     * set, and an unset slot stays null.
     */
    private ColorTypeClient color01;

    private ColorTypeClient color02;

    private ColorTypeClient color03;

    private ColorTypeClient color04;

    private ColorTypeClient color05;

    private ColorTypeClient color06;

    private ColorTypeClient color07;

    private ColorTypeClient color08;

    private ColorTypeClient color09;

    private ColorTypeClient color10;

    private ColorTypeClient color11;

    private ColorTypeClient color12;

    /**
     * The three gauge axis colors are kept apart from the numbered slots but count for equality
     * and hashing in the same way.
     */
    private ColorTypeClient colorGaugeAxisMin;

    private ColorTypeClient colorGaugeAxisMiddle;

    private ColorTypeClient colorGaugeAxisMax;

    public ColorTypeClient getColor01() {
        return color01;
    }

    /**
     * Stores the reference exactly as passed, null included, with no copy, as every setter here
     * does. Calling a setter on an instance already used as a key in a hash-based collection
     * changes its hashCode and can make it unfindable there.
     */
    public void setColor01(ColorTypeClient color01) {
        this.color01 = color01;
    }

    public ColorTypeClient getColor02() {
        return color02;
    }

    public void setColor02(ColorTypeClient color02) {
        this.color02 = color02;
    }

    public ColorTypeClient getColor03() {
        return color03;
    }

    public void setColor03(ColorTypeClient color03) {
        this.color03 = color03;
    }

    public ColorTypeClient getColor04() {
        return color04;
    }

    public void setColor04(ColorTypeClient color04) {
        this.color04 = color04;
    }

    public ColorTypeClient getColor05() {
        return color05;
    }

    public void setColor05(ColorTypeClient color05) {
        this.color05 = color05;
    }

    public ColorTypeClient getColor06() {
        return color06;
    }

    public void setColor06(ColorTypeClient color06) {
        this.color06 = color06;
    }

    public ColorTypeClient getColor07() {
        return color07;
    }

    public void setColor07(ColorTypeClient color07) {
        this.color07 = color07;
    }

    public ColorTypeClient getColor08() {
        return color08;
    }

    public void setColor08(ColorTypeClient color08) {
        this.color08 = color08;
    }

    public ColorTypeClient getColor09() {
        return color09;
    }

    public void setColor09(ColorTypeClient color09) {
        this.color09 = color09;
    }

    public ColorTypeClient getColor10() {
        return color10;
    }

    public void setColor10(ColorTypeClient color10) {
        this.color10 = color10;
    }

    public ColorTypeClient getColor11() {
        return color11;
    }

    public void setColor11(ColorTypeClient color11) {
        this.color11 = color11;
    }

    public ColorTypeClient getColor12() {
        return color12;
    }

    public void setColor12(ColorTypeClient color12) {
        this.color12 = color12;
    }

    public ColorTypeClient getColorGaugeAxisMin() {
        return colorGaugeAxisMin;
    }

    public void setColorGaugeAxisMin(ColorTypeClient colorGaugeAxisMin) {
        this.colorGaugeAxisMin = colorGaugeAxisMin;
    }

    public ColorTypeClient getColorGaugeAxisMiddle() {
        return colorGaugeAxisMiddle;
    }

    public void setColorGaugeAxisMiddle(ColorTypeClient colorGaugeAxisMiddle) {
        this.colorGaugeAxisMiddle = colorGaugeAxisMiddle;
    }

    public ColorTypeClient getColorGaugeAxisMax() {
        return colorGaugeAxisMax;
    }

    public void setColorGaugeAxisMax(ColorTypeClient colorGaugeAxisMax) {
        this.colorGaugeAxisMax = colorGaugeAxisMax;
    }

    /**
     * Folds the fields in a fixed order, each weighted by a power of 31, so the position of a
     * value matters. For fields hashing to h1 and h2, the first two steps give 31*(31+h1)+h2 =
     * 961+31*h1+h2, so swapping two colors usually yields a different hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Seed of 1. Every scheme whose fields are all null therefore hashes to the same value.
        int result = 1;
        // A null field adds 0 instead of calling hashCode, so unset colors never throw here.
        // Multiplication overflow simply wraps, as int arithmetic does.
        result = prime * result + ((color01 == null) ? 0 : color01.hashCode());
        result = prime * result + ((color02 == null) ? 0 : color02.hashCode());
        result = prime * result + ((color03 == null) ? 0 : color03.hashCode());
        result = prime * result + ((color04 == null) ? 0 : color04.hashCode());
        result = prime * result + ((color05 == null) ? 0 : color05.hashCode());
        result = prime * result + ((color06 == null) ? 0 : color06.hashCode());
        result = prime * result + ((color07 == null) ? 0 : color07.hashCode());
        result = prime * result + ((color08 == null) ? 0 : color08.hashCode());
        result = prime * result + ((color09 == null) ? 0 : color09.hashCode());
        result = prime * result + ((color10 == null) ? 0 : color10.hashCode());
        result = prime * result + ((color11 == null) ? 0 : color11.hashCode());
        result = prime * result + ((color12 == null) ? 0 : color12.hashCode());
        // The gauge fields are folded Max, Middle, Min, the reverse of their declaration order.
        // Reordering these lines changes the hash values without affecting equals.
        result = prime * result + ((colorGaugeAxisMax == null) ? 0 : colorGaugeAxisMax.hashCode());
        result = prime * result + ((colorGaugeAxisMiddle == null) ? 0 : colorGaugeAxisMiddle.hashCode());
        result = prime * result + ((colorGaugeAxisMin == null) ? 0 : colorGaugeAxisMin.hashCode());
        return result;
    }

    /**
     * Two schemes are equal only if they have exactly the same runtime class and all fifteen
     * fields are pairwise both null or equal by ColorTypeClient.equals. The first mismatch returns
     * false without checking the rest.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ChartSchemeClient, even with identical colors. This keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        ChartSchemeClient other = (ChartSchemeClient) obj;
        // This null-safe pattern repeats for each field. Two nulls count as a match, null against
        // a set value counts as a mismatch, and otherwise the comparison goes to the field's own
        // equals.
        if (color01 == null) {
            if (other.color01 != null)
                return false;
        } else if (!color01.equals(other.color01))
            return false;
        if (color02 == null) {
            if (other.color02 != null)
                return false;
        } else if (!color02.equals(other.color02))
            return false;
        if (color03 == null) {
            if (other.color03 != null)
                return false;
        } else if (!color03.equals(other.color03))
            return false;
        if (color04 == null) {
            if (other.color04 != null)
                return false;
        } else if (!color04.equals(other.color04))
            return false;
        if (color05 == null) {
            if (other.color05 != null)
                return false;
        } else if (!color05.equals(other.color05))
            return false;
        if (color06 == null) {
            if (other.color06 != null)
                return false;
        } else if (!color06.equals(other.color06))
            return false;
        if (color07 == null) {
            if (other.color07 != null)
                return false;
        } else if (!color07.equals(other.color07))
            return false;
        if (color08 == null) {
            if (other.color08 != null)
                return false;
        } else if (!color08.equals(other.color08))
            return false;
        if (color09 == null) {
            if (other.color09 != null)
                return false;
        } else if (!color09.equals(other.color09))
            return false;
        if (color10 == null) {
            if (other.color10 != null)
                return false;
        } else if (!color10.equals(other.color10))
            return false;
        if (color11 == null) {
            if (other.color11 != null)
                return false;
        } else if (!color11.equals(other.color11))
            return false;
        if (color12 == null) {
            if (other.color12 != null)
                return false;
        } else if (!color12.equals(other.color12))
            return false;
        if (colorGaugeAxisMax == null) {
            if (other.colorGaugeAxisMax != null)
                return false;
        } else if (!colorGaugeAxisMax.equals(other.colorGaugeAxisMax))
            return false;
        if (colorGaugeAxisMiddle == null) {
            if (other.colorGaugeAxisMiddle != null)
                return false;
        } else if (!colorGaugeAxisMiddle.equals(other.colorGaugeAxisMiddle))
            return false;
        if (colorGaugeAxisMin == null) {
            if (other.colorGaugeAxisMin != null)
                return false;
        } else if (!colorGaugeAxisMin.equals(other.colorGaugeAxisMin))
            return false;
        // Reached only after all fifteen fields matched. hashCode reads the same fields, so it
        // agrees with this result as long as ColorTypeClient's own equals and hashCode agree.
        return true;
    }

}
