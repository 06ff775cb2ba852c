package com.talbero.edi.business.portal.communication;

import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.framework.persistence.HibernateApi;

/**
 * A mailbox extracted EDI files are written to and sent from.
 */
@SuppressWarnings("serial")
public class Outbox extends EdiMailbox {

    /**
     * The partner's mailbox with the name and direction, created with the given directory and
     * communication settings when it does not exist.
     */
    public static Outbox findOrCreateOutbox(EdiTradingPartner inPartner, String inName, String inDirectory,
                                            EdiMessageDirectionEnum inDirection, EdiCommunicationTypeEnum inCommType,
                                            String inCommAddr, String inCommUserId, String inCommPasswd, String inCommFolder) {
        EdiMailbox existing = findMailbox(inPartner, inName, inDirection);
        if (existing instanceof Outbox) {
            return (Outbox) existing;
        }
        Outbox outbox = new Outbox();
        outbox.setValues(inPartner, inName, inDirectory, inDirection, inCommType, inCommAddr, inCommUserId, inCommPasswd, inCommFolder);
        HibernateApi.getInstance().save(outbox);
        return outbox;
    }
}
