package com.talbero.services.business.event;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

/**
 * ArchiveEventEcAlarm archives the live events, if the same associated with EcAlarm and
 * EcAlarm is being archived.
 */
public class ArchiveEventEcAlarm extends ArchiveEventEcAlarmHbr implements IArchiveLifeCycle {

    @Override
    public void onArchive(HibernatingEntity inEntity) {
        super.onArchive(inEntity);
        archiveEvents(inEntity);
    }

    /**
     * Archive the event associated with the EcAlarm
     *
     * @param inEntity This is the live entity being archived.
     */
    private void archiveEvents(HibernatingEntity inEntity) {
        // The cast assumes the entity being archived is an EventEcAlarm; any other entity type
        // throws ClassCastException.
        Event event = ((EventEcAlarm)inEntity).getEventecalarmEvent();
        ArchiveEvent archiveEvent = new ArchiveEvent();
        archiveEvent.copyFrom(event);

        // Only a new archive copy is saved and linked here; the live event is left as it is.
        HibernateApi.getInstance().save(archiveEvent);
        setArEventecalarmEvent(archiveEvent);
    }
}
