/*
 * Selects Credit records for an EDI extract and turns each selected credit into XML through one
 * BillingXmlObjectCreator kept on the EdiExtractDao. select scans the saved predicate's direct
 * children for two flag-only predicates (interface stamp and re-extract), takes them out of the
 * list, and runs what remains as a domain query on Credit, storing the found primary keys on the
 * DAO. Unless re-extract is on and passes validation, only credits with no interface id are
 * selected. extractTransaction is then called once per key and reads the stamp setting that select
 * left in an instance field, so select must run first on the same instance.
 */
package com.talbero.billing.business.operations;

import com.talbero.argo.business.api.EdiExtractor;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.util.BillingXmlObjectCreator;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class CreditExtractorPea extends BaseSessionPea implements EdiExtractor {

    @Override
    public void select(EdiExtractDao ediExtractDao) throws BizViolation {

        // May be null, in which case the query carries no user filter beyond the interface-id
        // check below.
        SavedPredicate savedPredicate = ediExtractDao.getSavedPredicate();

        SavedPredicate interfacePred = null;
        SavedPredicate reextractPred = null;
        // Reset on every select so a stamp setting from an earlier run on this instance does not
        // carry into extractTransaction.
        _interfaceStampFlag = false;
        Boolean reextractFlag = false;

        DomainQuery dq = QueryUtils.createDomainQuery("Credit");
        // Only direct children are examined, so a flag predicate nested inside a sub-group is not
        // recognised here and stays in the query.
        if (savedPredicate != null && savedPredicate.getPrdctChildPrdctList() != null) {
            for (Iterator i = savedPredicate.getPrdctChildPrdctList().iterator(); i.hasNext(); ) {
                SavedPredicate pred = (SavedPredicate) i.next();
                //We use this as a flag to stamp the invoice. Not a real query value.
                if (BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG.getFieldId().equals(pred.getPrdctMetafield())) {
                    interfacePred = pred;
                    if (PredicateVerbEnum.TRUE.equals(pred.getPrdctVerb())) {
                        _interfaceStampFlag = true;
                    }
                } else if (BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG.getFieldId().equals(pred.getPrdctMetafield())) {
                    reextractPred = pred;
                    // validatePredicates rescans the whole child list; it throws if re-extract is
                    // TRUE together with stamp TRUE, with no interface-id filter, or with a non-EQ
                    // interface-id filter, and it returns false when the re-extract verb is not
                    // TRUE.
                    reextractFlag = validatePredicates(savedPredicate);
                }
            }
            // Removal happens after the loop because changing the list while its iterator is open
            // can throw on fail-fast lists; it changes the DAO's saved predicate itself.
            if (interfacePred != null) {
                savedPredicate.getPrdctChildPrdctList().remove(interfacePred);
            }
            if (reextractPred != null) {
                savedPredicate.getPrdctChildPrdctList().remove(reextractPred);
            }
            // Built only after the flag predicates are gone, so they never become query terms.
            if (savedPredicate.getExecutablePredicate() != null)
                dq.addDqPredicate(savedPredicate.getExecutablePredicate());
        }
        Date fromDate = ediExtractDao.getFromDate();
        // Default window start is 168 hours (7 × 24, one week) before the current time, written
        // back to the DAO.
        if (fromDate == null) {
            Calendar oneWeekEarlier = Calendar.getInstance();
            oneWeekEarlier.add(Calendar.HOUR, -168);
            fromDate = oneWeekEarlier.getTime();
            ediExtractDao.setFromDate(fromDate);
        }

        Date toDate = ediExtractDao.getToDate();
        if (toDate == null) {
            toDate = ediExtractDao.getEdiExtractEndTime();
            ediExtractDao.setToDate(toDate);
        }

        EdiSession session = null;
        if (ediExtractDao.getSessionGkey() != null) {
            session = HibernateApi.getInstance().load(EdiSession.class, ediExtractDao.getSessionGkey());
        }

        // Without a validated re-extract, only credits whose interface id is still null (never
        // stamped) are picked.
        if (!reextractFlag)
            dq.addDqPredicate(PredicateFactory.isNull(BillingField.CREDIT_INTERFACE_ID));

        Serializable[] primaryKeysByDomainQuery = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        ediExtractDao.setPrimaryKeys(primaryKeysByDomainQuery);
        // An empty result is not an error: the DAO gets an empty key array and an INFO message is
        // queued.
        if (primaryKeysByDomainQuery.length == 0) {
            TransactionParms.getBoundParms().getMessageCollector().appendMessage(MessageLevel.INFO,
                    BillingPropertyKeys.NO_CREDIT_DATA_TO_EXTRACT, null, savedPredicate);
        }
    }

    @Override
    public Class<Credit> getExtractorBaseEntityClass() {
        return Credit.class;
    }

    @Override
    public String addMultipleMailBox(EdiExtractDao inEdiExtractDao, String inEdiText, String inAddMlbxReceiverId) throws BizViolation {
        //Implementation not needed
        return inEdiText;
    }

    @Override
    public void extractTransaction(EdiExtractDao inEdiExtractDao, Serializable inCreditGkey) throws BizViolation {
        // Created lazily and kept on the DAO so every transaction of one extract shares the
        // builder and its running transaction-set number.
        if (inEdiExtractDao.getXmlBuilder() == null) {
            inEdiExtractDao.setXmlBuilder(new BillingXmlObjectCreator(inEdiExtractDao));
        }
        BillingXmlObjectCreator xmlObjectCreator = (BillingXmlObjectCreator) inEdiExtractDao.getXmlBuilder();
        Credit credit = HibernateApi.getInstance().load(Credit.class, inCreditGkey);
        // Any Throwable from XML building is logged and rethrown as BizFailure, so stamping and
        // the update below are skipped for that credit.
        try {
            xmlObjectCreator.increaseTransactionSetNbr(inEdiExtractDao);
            xmlObjectCreator.addCredit(credit);

            inEdiExtractDao.setTransactionXmlDoc(xmlObjectCreator.getTransactionDocument());

            inEdiExtractDao.setInterchangeXmlDoc(xmlObjectCreator.getXmlObject());

        } catch (Throwable t) {
            LOGGER.error("Exception exporting invoice to xml", t);
            throw new BizFailure(BillingPropertyKeys.ERRORS_IN_SHOW_INVOICE, t, null);
        }

        // The credit is stamped with the builder's message reference id only after its XML was
        // built successfully.
        if (_interfaceStampFlag) {
            credit.setFieldValue(BillingField.CREDIT_INTERFACE_ID, xmlObjectCreator.getMsgReferenceId());
        }
        // Runs whether or not the credit was stamped.
        HibernateApi.getInstance().update(credit);
    }

    /**
     * Checks only direct children; returns true only when re-extract is TRUE, stamp is not TRUE,
     * and an interface-id filter exists whose last-seen verb is EQ, otherwise throws or returns
     * false.
     */
    public boolean validatePredicates(SavedPredicate inSavedPredicate) {
        SavedPredicate savedPredicate = inSavedPredicate;
        //Flag to keep track if re-extract flag check box exists
        boolean isReextractFlag = false;
        //Flag for Interface Id predicate check
        boolean isInterfaceId = false;
        //Flag for Interface stamp flag
        boolean isInterfaceStampFlag = false;
        //Flag for validating verb
        boolean isValPredVerb = false;
        if (savedPredicate.getPrdctChildPrdctList() != null) {
            for (Iterator i = savedPredicate.getPrdctChildPrdctList().iterator(); i.hasNext(); ) {
                SavedPredicate pred = (SavedPredicate) i.next();
                if (BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG.getFieldId().equals(pred.getPrdctMetafield())) {
                    if (PredicateVerbEnum.TRUE.equals(pred.getPrdctVerb())) {
                        isReextractFlag = true;
                    }
                } else if (BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG.getFieldId().equals(pred.getPrdctMetafield())) {
                    if (PredicateVerbEnum.TRUE.equals(pred.getPrdctVerb())) {
                        isInterfaceStampFlag = true;
                    }
                } else if (BillingField.CREDIT_INTERFACE_ID.getFieldId().equals(pred.getPrdctMetafield())) {
                    isInterfaceId = true;
                    isValPredVerb = validatePredicateVerb(pred);
                }
            }
        }
        if (isReextractFlag && isInterfaceStampFlag) {
            throw BizFailure.create(BillingPropertyKeys.REEXTRACT_HAS_STAMP_INTERFACE_ID, null);
        }
        if (isReextractFlag && !isInterfaceId) {
            throw BizFailure.create(BillingPropertyKeys.REEXTRACT_NO_INTERFACE_ID_FILTER, null);
        }

        if (isReextractFlag && !isValPredVerb) {
            throw BizFailure.create(BillingPropertyKeys.REEXTRACT_INTERFACE_ID_VERB_ERROR, null);
        }

        //true means re-extract flag is on and is valid
        return isReextractFlag;
    }

    /**
     * EQ is the only verb accepted for the interface-id filter during re-extract.
     */
    private boolean validatePredicateVerb(final SavedPredicate inSavedPredicate) {
        return PredicateVerbEnum.EQ.equals(inSavedPredicate.getPrdctVerb());
    }

    private static Logger LOGGER = Logger.getLogger(CreditExtractorPea.class);

    /**
     * Set in select and read in extractTransaction, tying the two calls to the same instance.
     */
    private boolean _interfaceStampFlag;
}
