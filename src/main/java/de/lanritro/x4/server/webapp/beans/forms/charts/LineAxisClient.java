package de.lanritro.x4.server.webapp.beans.forms.charts;

/**
 * Axis settings for a line chart. The bounds are held as text, so nothing here parses them or
 * checks that a minimum lies below its maximum.
 */
public class LineAxisClient extends BaseAxisClient {

    private String horizontalLabel;
    private String verticalLabel;
    private String horizontalUnits;
    private String verticalUnits;
    /**
     * Kept as String rather than a number. A value such as "0" or "" reaches the client as given.
     */
    private String horizontalMin;
    private String horizontalMax;
    private String verticalMin;
    private String verticalMax;

    /**
     * @return the horizontalLabel
     * 
     * Label for horizontal axis.
     */
    public String getHorizontalLabel() {
        return horizontalLabel;
    }

    /**
     * @param horizontalLabel
     *            the horizontalLabel to set
     */
    public void setHorizontalLabel(String horizontalLabel) {
        this.horizontalLabel = horizontalLabel;
    }

    /**
     * @return the verticalLabel
     * 
     * Label for vertical axis.
     */
    public String getVerticalLabel() {
        return verticalLabel;
    }

    /**
     * @param verticalLabel
     *            the verticalLabel to set
     */
    public void setVerticalLabel(String verticalLabel) {
        this.verticalLabel = verticalLabel;
    }

    /**
     * @return the horizontalUnits
     * 
     * Units in horizontal axis. This will be displayed after values.
     */
    public String getHorizontalUnits() {
        return horizontalUnits;
    }

    /**
     * @param horizontalUnits
     *            the horizontalUnits to set
     */
    public void setHorizontalUnits(String horizontalUnits) {
        this.horizontalUnits = horizontalUnits;
    }

    /**
     * @return the verticalUnits
     * 
     * Units in vertical axis. This will be displayed after values.
     */
    public String getVerticalUnits() {
        return verticalUnits;
    }

    /**
     * @param verticalUnits
     *            the verticalUnits to set
     */
    public void setVerticalUnits(String verticalUnits) {
        this.verticalUnits = verticalUnits;
    }

    /**
     * @return the horizontalMin
     * 
     * Minimum value on horizontal axis.
     */
    public String getHorizontalMin() {
        return horizontalMin;
    }

    /**
     * @param horizontalMin
     *            the horizontalMin to set
     */
    public void setHorizontalMin(String horizontalMin) {
        this.horizontalMin = horizontalMin;
    }

    /**
     * @return the horizontalMax
     * 
     * Maximum value on horizontal axis.
     */
    public String getHorizontalMax() {
        return horizontalMax;
    }

    /**
     * @param horizontalMax
     *            the horizontalMax to set
     */
    public void setHorizontalMax(String horizontalMax) {
        this.horizontalMax = horizontalMax;
    }

    /**
     * @return the verticalMin
     * 
     * Minimum value on vertical axis.
     */
    public String getVerticalMin() {
        return verticalMin;
    }

    /**
     * @param verticalMin
     *            the verticalMin to set
     */
    public void setVerticalMin(String verticalMin) {
        this.verticalMin = verticalMin;
    }

    /**
     * @return the verticalMax
     * 
     * Maximum value on vertical axis.
     */
    public String getVerticalMax() {
        return verticalMax;
    }

    /**
     * @param verticalMax
     *            the verticalMax to set
     */
    public void setVerticalMax(String verticalMax) {
        this.verticalMax = verticalMax;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeding with the base class hash folds the inherited axis fields in. Objects that differ
        // only in those fields then hash apart, just as super.equals tells them apart.
        int result = super.hashCode();
        // A null field adds 0. Any field added here must also be compared in equals, and the
        // reverse, or equal objects could hash differently.
        result = prime * result + ((horizontalLabel == null) ? 0 : horizontalLabel.hashCode());
        result = prime * result + ((horizontalMax == null) ? 0 : horizontalMax.hashCode());
        result = prime * result + ((horizontalMin == null) ? 0 : horizontalMin.hashCode());
        result = prime * result + ((horizontalUnits == null) ? 0 : horizontalUnits.hashCode());
        result = prime * result + ((verticalLabel == null) ? 0 : verticalLabel.hashCode());
        result = prime * result + ((verticalMax == null) ? 0 : verticalMax.hashCode());
        result = prime * result + ((verticalMin == null) ? 0 : verticalMin.hashCode());
        result = prime * result + ((verticalUnits == null) ? 0 : verticalUnits.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This method has no null test of its own. obj.getClass() below is reached only after
        // super.equals has returned true.
        if (!super.equals(obj)) {
            return false;
        }
        // The runtime classes must match exactly. A subclass instance never equals a
        // LineAxisClient, which keeps equals symmetric with the base class check.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LineAxisClient other = (LineAxisClient) obj;
        // Two null fields count as equal, and null never equals a set value. The same null rule
        // applies to all eight fields.
        if (horizontalLabel == null) {
            if (other.horizontalLabel != null) {
                return false;
            }
        } else if (!horizontalLabel.equals(other.horizontalLabel)) {
            return false;
        }
        if (horizontalMax == null) {
            if (other.horizontalMax != null) {
                return false;
            }
        } else if (!horizontalMax.equals(other.horizontalMax)) {
            return false;
        }
        if (horizontalMin == null) {
            if (other.horizontalMin != null) {
                return false;
            }
        } else if (!horizontalMin.equals(other.horizontalMin)) {
            return false;
        }
        if (horizontalUnits == null) {
            if (other.horizontalUnits != null) {
                return false;
            }
        } else if (!horizontalUnits.equals(other.horizontalUnits)) {
            return false;
        }
        if (verticalLabel == null) {
            if (other.verticalLabel != null) {
                return false;
            }
        } else if (!verticalLabel.equals(other.verticalLabel)) {
            return false;
        }
        if (verticalMax == null) {
            if (other.verticalMax != null) {
                return false;
            }
        } else if (!verticalMax.equals(other.verticalMax)) {
            return false;
        }
        if (verticalMin == null) {
            if (other.verticalMin != null) {
                return false;
            }
        } else if (!verticalMin.equals(other.verticalMin)) {
            return false;
        }
        if (verticalUnits == null) {
            if (other.verticalUnits != null) {
                return false;
            }
        } else if (!verticalUnits.equals(other.verticalUnits)) {
            return false;
        }
        return true;
    }
}
