/*
 * Holds the ArchiveEvent linked to an archived EcAlarm record, as a plain field with a getter and
 * setter on top of the ArchiveEcAlarm base type.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.xps.model.ArchiveEcAlarm;

import java.io.Serializable;

public abstract class ArchiveEventEcAlarmHbr extends ArchiveEcAlarm
        implements Serializable {

    
    private ArchiveEvent arEventecalarmEvent;

    
    public ArchiveEvent getArEventecalarmEvent() {
        return arEventecalarmEvent;
    }

    
    public void setArEventecalarmEvent( ArchiveEvent inValue ) {
        arEventecalarmEvent = inValue;
    }

}
