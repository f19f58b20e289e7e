/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

/**
 * The status an adapter operation reports to the calling process. Until set it is {@link #NOT_SET}.
 */
public class AdapterStatus {

    public static final int NOT_SET = -1;
    public static final int OK = 1;

    private int status = NOT_SET;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOk() {
        this.status = OK;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOk() {
        return status == OK;
    }
}
