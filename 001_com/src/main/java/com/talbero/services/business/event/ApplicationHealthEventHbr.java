/*
 * Holds the persisted fields of a health event on top of the Event base: the reported value, the
 * time of the check, the node that recorded it and the instrument it belongs to. Each field has a
 * plain getter and setter.
 */
package com.talbero.services.business.event;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public  abstract class ApplicationHealthEventHbr extends Event implements Serializable {
    
    private String aheInstrumentValue;
    private Date aheCheckTime;

    /**
     * ApplicationHealthEvent.createHealthEvent fills this from
     * ClusterNodeUtils.getUniqueNodeName(), so each event records which cluster node produced it.
     */
    private String aheNodeName;


    //*****************************
    // Association Fields
    //*****************************
    private ApplicationHealthInstrument aheInstrument;



    public String getAheInstrumentValue() {
        return aheInstrumentValue;
    }
    public void setAheInstrumentValue(String aheInstrumentValue) {
        this.aheInstrumentValue = aheInstrumentValue;
    }

    public Date getAheCheckTime() {
        return aheCheckTime;
    }
    public void setAheCheckTime(Date aheCheckTime) {
        this.aheCheckTime = aheCheckTime;
    }

    public String getAheNodeName() {
        return aheNodeName;
    }
    public void setAheNodeName(String aheNodeName) {
        this.aheNodeName = aheNodeName;
    }

    public ApplicationHealthInstrument getAheInstrument() {
        return aheInstrument;
    }
    public void setAheInstrument(ApplicationHealthInstrument aheInstrument) {
        this.aheInstrument = aheInstrument;
    }

}
