/*
 * Archive form of an EC alarm: setArEcalarmChe copies a Che's short name, id and full name, and
 * onArchive stamps the current time as the archive date.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;

import java.util.Date;

/**
 * This is to preserve EC's generated alarms for historical purpose.
 *
 */
public class ArchiveEcAlarm extends ArchiveEcAlarmHbr implements IArchiveLifeCycle {

    /**
     * Transient, so it is left out of serialization; nothing in this class reads or writes it.
     */
    public transient EcAlarm _originalEntity;

    /**
     * A null Che leaves all three Che columns untouched rather than clearing them.
     */
    public void setArEcalarmChe(Che inChe) {
        if (inChe != null) {
            setArEcalarmCheShortName(inChe.getCheShortName());
            setArEcalarmCheId(inChe.getCheId());
            setArEcalarmCheFullName(inChe.getCheFullName());
        }
    }

    @Override
    public void onArchive(HibernatingEntity inEntity) {
        setArEcalarmArchiveDate(new Date());
    }

}
