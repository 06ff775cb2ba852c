/*
 * Serializable bean pairing a status string with its description, filled by the two-argument
 * constructor or the setters; neither path checks the values.
 */
package com.talbero.edi.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Response to a vessel extract request: the status and messages of the extract.
 */
@SuppressWarnings("serial")
public class VesselExtractResponseWsType implements Serializable {

    private String status;
    private String statusDescription;

    /**
     * Both fields stay null until set, so readers must allow for a null status.
     */
    public VesselExtractResponseWsType() {
    }

    public VesselExtractResponseWsType(String status, String statusDescription) {
        this.status = status;
        this.statusDescription = statusDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }
}

