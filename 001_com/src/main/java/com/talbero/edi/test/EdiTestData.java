package com.talbero.edi.test;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiMessageMap;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * Creates and removes the EDI configuration tests run against: a trading partner for a line, a
 * mailbox in the line's IN or OUT folder and a session for the message class.
 */
public class EdiTestData {

    private EdiTestData() {
    }

    /**
     * An inbound session of the line for the message class, reading from the line's IN folder.
     */
    public static EdiSession createInTestData(LineOperator inLine, String inSessionName, @Nullable EdiMessageMap inMap,
                                              EdiMessageClassEnum inMessageClass) {
        return createTestData(inLine, inSessionName, inMap, inMessageClass, EdiMessageDirectionEnum.R, "IN");
    }

    /**
     * An outbound session of the line using the map, writing to the line's OUT folder.
     */
    public static EdiSession createOutTestData(LineOperator inLine, String inSessionName, EdiMessageMap inMap) {
        return createOutTestData(inLine, inSessionName, inMap, null);
    }

    public static EdiSession createOutTestData(LineOperator inLine, String inSessionName, EdiMessageMap inMap,
                                               @Nullable EdiMessageClassEnum inMessageClass) {
        return createTestData(inLine, inSessionName, inMap, inMessageClass, EdiMessageDirectionEnum.S, "OUT");
    }

    private static EdiSession createTestData(LineOperator inLine, String inSessionName, EdiMessageMap inMap,
                                             EdiMessageClassEnum inMessageClass, EdiMessageDirectionEnum inDirection, String inFolder) {
        String partnerName = inLine.getBzuId();
        EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerName, inLine);
        String directory = partnerName + File.separator + inFolder;
        EdiMailbox.findOrCreate(partner, partnerName + "_" + inFolder, directory, inDirection, EdiCommunicationTypeEnum.NONE,
                null, null, null, null);
        EdiSession session = EdiSession.findOrCreateEdiSession(inSessionName, partner, inSessionName, inDirection,
                EdiStatusEnum.UNKNOWN, "xml", inMap);
        if (inMessageClass != null) {
            session.updateEdiMessageClassEnum(inMessageClass);
        }
        HibernateApi.getInstance().saveOrUpdate(session);
        return session;
    }

    /**
     * Deletes the session with its batches and mailbox links; does nothing for a null session.
     */
    public static void deleteTestData(@Nullable EdiSession inSession) {
        if (inSession == null) {
            return;
        }
        HibernateApi hibernateApi = HibernateApi.getInstance();
        DomainQuery batches = QueryUtils.createDomainQuery("EdiBatch")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION, inSession.getEdisessGkey()));
        for (Object batch : hibernateApi.findEntitiesByDomainQuery(batches)) {
            hibernateApi.delete(batch);
        }
        DomainQuery mailboxLinks = QueryUtils.createDomainQuery("EdiSessionMailbox")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESSMLBX_SESSION, inSession.getEdisessGkey()));
        for (Object link : hibernateApi.findEntitiesByDomainQuery(mailboxLinks)) {
            hibernateApi.delete(link);
        }
        hibernateApi.delete(inSession);
        hibernateApi.flush();
    }
}
