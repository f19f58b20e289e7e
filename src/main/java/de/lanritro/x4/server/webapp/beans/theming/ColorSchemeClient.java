/*
 * Holds a color palette of fourteen ColorTypeClient values: ten numbered shades from 50 to 900 and
 * four A-prefixed ones, each with a plain getter and setter. Like the chart scheme bean beside it,
 * the class has no logic beyond value equality. equals and hashCode read the same fourteen fields,
 * so two separately built palettes with matching colors compare equal and hash alike. Instances
 * are mutable, and any field may be null until set.
 */
package de.lanritro.x4.server.webapp.beans.theming;

public class ColorSchemeClient {

    /**
     * The numbered shades are independent fields. Nothing here orders them or derives one from
     * another.
     */
    private ColorTypeClient color50;

    private ColorTypeClient color100;

    private ColorTypeClient color200;

    private ColorTypeClient color300;

    private ColorTypeClient color400;

    private ColorTypeClient color500;

    private ColorTypeClient color600;

    private ColorTypeClient color700;

    private ColorTypeClient color800;

    private ColorTypeClient color900;

    /**
     * The A-prefixed fields cover only the 100, 200, 400 and 700 steps. Each is compared and
     * hashed like the numbered shades.
     */
    private ColorTypeClient colorA100;

    private ColorTypeClient colorA200;

    private ColorTypeClient colorA400;

    private ColorTypeClient colorA700;

    public ColorTypeClient getColor50() {
        return color50;
    }

    /**
     * Plain assignment with no copy or null check, as in every setter of this class. Changing a
     * field after the instance has become a HashSet element or HashMap key alters its hash.
     */
    public void setColor50(ColorTypeClient color50) {
        this.color50 = color50;
    }

    public ColorTypeClient getColor100() {
        return color100;
    }

    public void setColor100(ColorTypeClient color100) {
        this.color100 = color100;
    }

    public ColorTypeClient getColor200() {
        return color200;
    }

    public void setColor200(ColorTypeClient color200) {
        this.color200 = color200;
    }

    public ColorTypeClient getColor300() {
        return color300;
    }

    public void setColor300(ColorTypeClient color300) {
        this.color300 = color300;
    }

    public ColorTypeClient getColor400() {
        return color400;
    }

    public void setColor400(ColorTypeClient color400) {
        this.color400 = color400;
    }

    public ColorTypeClient getColor500() {
        return color500;
    }

    public void setColor500(ColorTypeClient color500) {
        this.color500 = color500;
    }

    public ColorTypeClient getColor600() {
        return color600;
    }

    public void setColor600(ColorTypeClient color600) {
        this.color600 = color600;
    }

    public ColorTypeClient getColor700() {
        return color700;
    }

    public void setColor700(ColorTypeClient color700) {
        this.color700 = color700;
    }

    public ColorTypeClient getColor800() {
        return color800;
    }

    public void setColor800(ColorTypeClient color800) {
        this.color800 = color800;
    }

    public ColorTypeClient getColor900() {
        return color900;
    }

    public void setColor900(ColorTypeClient color900) {
        this.color900 = color900;
    }

    public ColorTypeClient getColorA100() {
        return colorA100;
    }

    public void setColorA100(ColorTypeClient colorA100) {
        this.colorA100 = colorA100;
    }

    public ColorTypeClient getColorA200() {
        return colorA200;
    }

    public void setColorA200(ColorTypeClient colorA200) {
        this.colorA200 = colorA200;
    }

    public ColorTypeClient getColorA400() {
        return colorA400;
    }

    public void setColorA400(ColorTypeClient colorA400) {
        this.colorA400 = colorA400;
    }

    public ColorTypeClient getColorA700() {
        return colorA700;
    }

    public void setColorA700(ColorTypeClient colorA700) {
        this.colorA700 = colorA700;
    }

    /**
     * Combines the fields with a 31 multiplier, with nulls adding 0 and int overflow wrapping
     * silently. For example, with only color100 set to a value hashing to 5, the first step gives
     * 31*1+5 = 36, and every later step multiplies by 31 and adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((color100 == null) ? 0 : color100.hashCode());
        result = prime * result + ((color200 == null) ? 0 : color200.hashCode());
        result = prime * result + ((color300 == null) ? 0 : color300.hashCode());
        result = prime * result + ((color400 == null) ? 0 : color400.hashCode());
        // color50 is folded fifth, after color400, not first as it is declared. The order only
        // affects the resulting number, and equals covers the same fourteen fields.
        result = prime * result + ((color50 == null) ? 0 : color50.hashCode());
        result = prime * result + ((color500 == null) ? 0 : color500.hashCode());
        result = prime * result + ((color600 == null) ? 0 : color600.hashCode());
        result = prime * result + ((color700 == null) ? 0 : color700.hashCode());
        result = prime * result + ((color800 == null) ? 0 : color800.hashCode());
        result = prime * result + ((color900 == null) ? 0 : color900.hashCode());
        result = prime * result + ((colorA100 == null) ? 0 : colorA100.hashCode());
        result = prime * result + ((colorA200 == null) ? 0 : colorA200.hashCode());
        result = prime * result + ((colorA400 == null) ? 0 : colorA400.hashCode());
        result = prime * result + ((colorA700 == null) ? 0 : colorA700.hashCode());
        return result;
    }

    /**
     * Requires the exact same runtime class, then checks each field in the same order as hashCode.
     * It returns false at the first pair that differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass values excludes subclasses, so equality stays symmetric between this
        // class and any subclass.
        if (getClass() != obj.getClass())
            return false;
        ColorSchemeClient other = (ColorSchemeClient) obj;
        // Each block treats two nulls as equal and null against a set value as unequal. Otherwise
        // it relies on ColorTypeClient.equals, whose rules decide what counts as the same color.
        if (color100 == null) {
            if (other.color100 != null)
                return false;
        } else if (!color100.equals(other.color100))
            return false;
        if (color200 == null) {
            if (other.color200 != null)
                return false;
        } else if (!color200.equals(other.color200))
            return false;
        if (color300 == null) {
            if (other.color300 != null)
                return false;
        } else if (!color300.equals(other.color300))
            return false;
        if (color400 == null) {
            if (other.color400 != null)
                return false;
        } else if (!color400.equals(other.color400))
            return false;
        if (color50 == null) {
            if (other.color50 != null)
                return false;
        } else if (!color50.equals(other.color50))
            return false;
        if (color500 == null) {
            if (other.color500 != null)
                return false;
        } else if (!color500.equals(other.color500))
            return false;
        if (color600 == null) {
            if (other.color600 != null)
                return false;
        } else if (!color600.equals(other.color600))
            return false;
        if (color700 == null) {
            if (other.color700 != null)
                return false;
        } else if (!color700.equals(other.color700))
            return false;
        if (color800 == null) {
            if (other.color800 != null)
                return false;
        } else if (!color800.equals(other.color800))
            return false;
        if (color900 == null) {
            if (other.color900 != null)
                return false;
        } else if (!color900.equals(other.color900))
            return false;
        if (colorA100 == null) {
            if (other.colorA100 != null)
                return false;
        } else if (!colorA100.equals(other.colorA100))
            return false;
        if (colorA200 == null) {
            if (other.colorA200 != null)
                return false;
        } else if (!colorA200.equals(other.colorA200))
            return false;
        if (colorA400 == null) {
            if (other.colorA400 != null)
                return false;
        } else if (!colorA400.equals(other.colorA400))
            return false;
        if (colorA700 == null) {
            if (other.colorA700 != null)
                return false;
        } else if (!colorA700.equals(other.colorA700))
            return false;
        // Reached only if all fourteen fields matched.
        return true;
    }
}
