/*
 * Runs an outbound extract inside one persistence transaction. The work fills in missing settings
 * on the extract data from the session, then lets the extractor select entity keys. An empty
 * selection only records the run on the session. Otherwise the code saves a batch with one
 * transaction per key, writes their XML to the mailbox and moves the session's last run time
 * forward. A BizViolation is recorded in the transaction's message collector and is not thrown to
 * the caller.
 */
package com.talbero.edi.business.edimodel;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.EdiExtractor;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.api.EdiExtractManager;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTransaction;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

/**
 * Runs the outbound extract of a session: the extractor of the session's message class (bean
 * "ediExtractor" + class + "Target") selects the entities changed since the last run, each becomes a
 * transaction of a new batch of the session, and the batch is written to the session's primary
 * mailbox.
 */
public class EdiExtractManagerPea implements EdiExtractManager {

    @Override
    public MessageCollector extractEdiSession(final EdiExtractDao inEdiExtractDao) {
        UserContext userContext = ContextHelper.getThreadUserContext();
        // When no user context is bound to the thread, the transaction runs as the system user.
        PersistenceTemplate pt = new PersistenceTemplate(userContext != null ? userContext : UserContextUtils.getSystemUserContext());
        return pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    // Only a BizViolation is caught and turned into a message; other exceptions
                    // leave doInTransaction.
                    extract(inEdiExtractDao);
                } catch (BizViolation bv) {
                    TransactionParms.getBoundParms().getMessageCollector().registerExceptions(bv);
                }
            }
        });
    }

    private void extract(EdiExtractDao inDao) throws BizViolation {
        HibernateApi hibernateApi = HibernateApi.getInstance();
        EdiSession session = hibernateApi.load(EdiSession.class, inDao.getSessionGkey());
        // Without a message class no extractor bean name can be built.
        if (session.getEdisessMessageClass() == null) {
            throw BizViolation.create(EdiPropertyKeys.REQUIRED_SESSION, null);
        }
        // A class key of ABC, for example, looks up the bean "ediExtractorABCTarget".
        EdiExtractor extractor = (EdiExtractor) Roastery.getBean("ediExtractor" + session.getEdisessMessageClass().getKey() + "Target");
        inDao.setExtractor(extractor);
        // A filter supplied by the caller wins; the session's own filter is used only when none
        // was given.
        if (inDao.getSavedPredicate() == null && session.getEdisessPredicate() != null) {
            // a copy: the extractor takes its flag conditions out of the filter it is handed
            inDao.setSavedPredicate(new SavedPredicate(session.getEdisessPredicate().getPredicateVao()));
        }
        if (inDao.getFromDate() == null) {
            // By default a run starts where the previous one ended.
            inDao.setFromDate(session.getEdisessLastRunTimestamp());
        }
        Date now = ArgoUtils.timeNow();
        if (inDao.getToDate() == null) {
            inDao.setToDate(now);
        }
        // Caps the recorded end at now. With a to-date one hour ahead, runEnd is now, so the next
        // run does not skip that hour.
        Date runEnd = inDao.getToDate().before(now) ? inDao.getToDate() : now;
        extractor.select(inDao);
        // An empty selection still counts as a completed run and advances the timestamp, but saves
        // no batch.
        if (inDao.isEmptyExtract()) {
            session.setEdisessLastRunStatus(EdiStatusEnum.COMPLETE);
            session.setEdisessLastRunTimestamp(runEnd);
            return;
        }

        EdiBatch batch = new EdiBatch();
        batch.setEdibatchSession(session);
        batch.setEdibatchNbr(EdiInboundManagerPea.nextBatchNbr(session.getEdisessGkey()));
        batch.setEdibatchCreated(now);
        batch.setEdibatchDirection(EdiMessageDirectionEnum.S);
        batch.setEdibatchStatus(EdiStatusEnum.UNKNOWN);
        // Counts start at zero and the sets start empty, so the batch is complete before it is
        // saved.
        batch.setEdibatchReprocessCount(0L);
        batch.setEdibatchSegmentCount(0L);
        batch.setEdiTransactionSet(new HashSet());
        batch.setEdiSegmentSet(new HashSet());
        batch.setEdiBatchProcessSet(new HashSet());
        // Saved before its transactions so it has a gkey, which the DAO hands back to the caller.
        hibernateApi.save(batch);
        inDao.setBatchGkey(batch.getEdibatchGkey());

        StringBuilder output = new StringBuilder();
        // Starts at 1 and rises once per key, so three keys leave seq at 4 and a transaction count
        // of 3.
        long seq = 1;
        for (Serializable primaryKey : inDao.getPrimaryKeys()) {
            extractor.extractTransaction(inDao, primaryKey);
            // Read right after each extract call, so every transaction gets the document built for
            // its own key.
            XmlObject doc = inDao.getTransactionXmlDoc();
            EdiTransaction transaction = new EdiTransaction();
            transaction.setEditranBatch(batch);
            transaction.setEditranCreated(now);
            transaction.setEditranSeqWithinBatch(seq++);
            // A key with no document still becomes a transaction, with a null document, and adds
            // nothing to the output.
            transaction.setEditranDoc(doc == null ? null : doc.xmlText());
            transaction.setEditranStatus(EdiStatusEnum.COMPLETE);
            hibernateApi.save(transaction);
            batch.getEdiTransactionSet().add(transaction);
            if (doc != null) {
                output.append(doc.xmlText()).append('\n');
            }
        }
        batch.setEdibatchTransactionCount(seq - 1);
        batch.setEdibatchStatus(EdiStatusEnum.COMPLETE);
        inDao.setFormattedOutput(output.toString());
        // A write failure throws here, so the last-run status and timestamp below are not set.
        writeToMailbox(session, batch, output.toString());
        session.setEdisessLastRunStatus(EdiStatusEnum.COMPLETE);
        session.setEdisessLastRunTimestamp(runEnd);
    }

    /**
     * Writes the batch as a file named after the session and batch number into the directory of the
     * session's primary mailbox; a session without one keeps the batch in the data base only.
     */
    private void writeToMailbox(EdiSession inSession, EdiBatch inBatch, String inOutput) throws BizViolation {
        EdiMailbox mailbox = ((EdiFinder) Roastery.getBean("EdiFinder")).findPrimaryMailboxBySession(inSession);
        if (mailbox == null || mailbox.getEdimlbxDirectory() == null) {
            LOGGER.info("EDI extract of session " + inSession.getEdisessName() + ": no mailbox directory, batch " + inBatch.getEdibatchNbr()
                    + " kept in the data base");
            return;
        }
        // Session OUT with batch 12, for example, gives OUT_12.xml; FileUtils overwrites an
        // existing file of that name.
        File file = new File(mailbox.getEdimlbxDirectory(), inSession.getEdisessName() + "_" + inBatch.getEdibatchNbr() + ".xml");
        try {
            FileUtils.writeStringToFile(file, inOutput, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The file path is passed into the violation, so the message shows which file failed.
            throw BizViolation.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e, null, null, file.getPath());
        }
    }

    private static final Logger LOGGER = Logger.getLogger(EdiExtractManagerPea.class);
}
