/*
 * Selects invoices for an EDI extract, ordered by final then draft number, and renders each into
 * XML through one BillingXmlObjectCreator held on the EdiExtractDao. select validates the
 * re-extract options on the top-level children first, then walks the whole predicate tree to strip
 * flag-only predicates and to rewrite final-number-select predicates into final-number filters
 * before running the query. The stamp setting travels on the DAO through setIsStampInterfaceFlag,
 * and extractTransaction reads it to write the message reference id onto the invoice and its
 * payment items. Each extracted invoice also adds four keywords to the DAO.
 */
package com.talbero.billing.business.operations;

import com.talbero.argo.business.api.EdiExtractor;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.util.BillingXmlObjectCreator;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Billing document extractor
 */
public class InvoiceExtractorPea extends BaseSessionPea implements EdiExtractor {

    @Override
    public Class<Invoice> getExtractorBaseEntityClass() {
        return Invoice.class;
    }

    @Override
    public String addMultipleMailBox(EdiExtractDao inEdiExtractDao, String inEdiText, String inAddMlbxReceiverId) throws BizViolation {
        //Implementation not needed
        return inEdiText;
    }

    @Override
    public void select(EdiExtractDao inEdiExtractDao) throws BizViolation {
        SavedPredicate savedPredicate = inEdiExtractDao.getSavedPredicate();
        Boolean reextract = false;
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice");
        // Keys come back sorted by final number, with draft number breaking ties.
        dq.setOrderings(new Ordering[]{
                Ordering.asc(BillingField.INVOICE_FINAL_NBR),
                Ordering.asc(BillingField.INVOICE_DRAFT_NBR)
        });
        if (savedPredicate != null) {
            // Validation must run before the tree is prepared, because preparing removes the
            // re-extract and stamp predicates that validatePredicates looks for.
            reextract = validatePredicates(savedPredicate);
            if (savedPredicate.getPrdctChildPrdctList() != null)
                prepareSavedPredicateAndChildrenForQuery(savedPredicate, inEdiExtractDao);
            // Read after preparation so the executable predicate reflects the removals and
            // rewritten final-number filters.
            PredicateIntf portalQueryPredicate = savedPredicate.getExecutablePredicate();

            if (portalQueryPredicate != null) {
                dq.addDqPredicate(portalQueryPredicate);
            }
        }
        Date fromDate = inEdiExtractDao.getFromDate();
        // Default window start is 168 hours (one week) before now, stored back on the DAO.
        if (fromDate == null) {
            Calendar oneWeekEarlier = Calendar.getInstance();
            oneWeekEarlier.add(Calendar.HOUR, -168);
            fromDate = oneWeekEarlier.getTime();
            inEdiExtractDao.setFromDate(fromDate);
        }

        Date toDate = inEdiExtractDao.getToDate();
        if (toDate == null) {
            toDate = inEdiExtractDao.getEdiExtractEndTime();
            inEdiExtractDao.setToDate(toDate);
        }

        EdiSession session = null;
        if (inEdiExtractDao.getSessionGkey() != null) {
            session = HibernateApi.getInstance().load(EdiSession.class, inEdiExtractDao.getSessionGkey());
        }

        // Without a validated re-extract, only invoices with no interface id yet are selected.
        if (!reextract)
            dq.addDqPredicate(PredicateFactory.isNull(BillingField.INVOICE_INTERFACE_ID));

        // An empty result just stores an empty key array; no message is added.
        Serializable[] primaryKeysByDomainQuery = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        inEdiExtractDao.setPrimaryKeys(primaryKeysByDomainQuery);
    }

    /**
     * Recurses depth-first through the tree; at each level it collects the stamp, re-extract and
     * final-number-select children, and removes them only after the loop so the list is not
     * changed while iterated. Each final-number-select child is replaced by a copy whose metafield
     * is switched to INVOICE_FINAL_NBR, keeping its verb and value, and the copy is appended to
     * the node being processed.
     */
    private void prepareSavedPredicateAndChildrenForQuery(SavedPredicate inSavedPredicate, EdiExtractDao ediExtractDao) {
        List<SavedPredicate> finalNbrPredList = new ArrayList();
        SavedPredicate interfacePred = null;
        SavedPredicate reextractPred = null;
        if (inSavedPredicate.getPrdctChildPrdctList() != null) {
            for (Iterator i = inSavedPredicate.getPrdctChildPrdctList().iterator(); i.hasNext(); ) {
                SavedPredicate pred = (SavedPredicate) i.next();
                // Children with no metafield, such as grouping nodes, are still recursed into
                // below.
                if (pred.getPrdctMetafield() != null) {
                    //We use this as a flag to stamp the invoice(s). Not a real query value.
                    if (pred.getPrdctMetafield().equals(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG.getFieldId())) {
                        // The stamp predicate must be a direct child of the root: its parent must
                        // itself have no parent, otherwise the whole select fails.
                        if (pred.getPrdctParentPredicate().getPrdctParentPredicate() != null) {
                            throw BizFailure.create(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG.getFieldId() + " must be on top-level predicate");
                        }
                        // Tracked per call; since stamps are only allowed at top level, this
                        // limits the root to one stamp predicate.
                        if (interfacePred != null) {
                            //Consistency check on having more than 1 interface stamp pred.
                            throw BizFailure.create("Only 1 interface stamp predicate allowed");
                        }
                        interfacePred = pred;
                        if (PredicateVerbEnum.TRUE.equals(pred.getPrdctVerb())) {
                            // The DAO flag is only ever set to true here, and only when the verb
                            // is TRUE.
                            ediExtractDao.setIsStampInterfaceFlag(true);
                        }
                    } else if (pred.getPrdctMetafield().equals(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT.getFieldId())) {
                        finalNbrPredList.add(pred);
                    } else if (pred.getPrdctMetafield().equals(BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG.getFieldId())) {
                        reextractPred = pred;
                    }
                }
                // The nested call edits pred's own child list, not the list this loop is
                // iterating.
                prepareSavedPredicateAndChildrenForQuery(pred, ediExtractDao);
            }
        }
        if (interfacePred != null) {
            // Removed through the predicate's own parent, which for children found at this level
            // is inSavedPredicate.
            interfacePred.getPrdctParentPredicate().getPrdctChildPrdctList().remove(interfacePred);
        }
        if (reextractPred != null) {
            reextractPred.getPrdctParentPredicate().getPrdctChildPrdctList().remove(reextractPred);
        }
        for (SavedPredicate finalNbrPred : finalNbrPredList) {
            finalNbrPred.getPrdctParentPredicate().getPrdctChildPrdctList().remove(finalNbrPred);
            // The value object is changed in place before being wrapped, so the new predicate
            // keeps the original verb and value but targets INVOICE_FINAL_NBR.
            ValueObject valueObject = finalNbrPred.getValueObject();
            valueObject.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, BillingField.INVOICE_FINAL_NBR);
            SavedPredicate gkeyPred = new SavedPredicate(valueObject);
            inSavedPredicate.getPrdctChildPrdctList().add(gkeyPred);
        }
    }

    @Override
    public void extractTransaction(EdiExtractDao inEdiExtractDao, Serializable inInvoiceGkey) throws BizViolation {
        // Lazily created and kept on the DAO so all invoices in one extract share the builder and
        // its transaction-set counter.
        if (inEdiExtractDao.getXmlBuilder() == null) {
            inEdiExtractDao.setXmlBuilder(new BillingXmlObjectCreator(inEdiExtractDao));
        }
        BillingXmlObjectCreator xmlObjectCreator = (BillingXmlObjectCreator) inEdiExtractDao.getXmlBuilder();
        Invoice invoice = HibernateApi.getInstance().load(Invoice.class, inInvoiceGkey);
        try {
            xmlObjectCreator.increaseTransactionSetNbr(inEdiExtractDao);
            xmlObjectCreator.addInvoice(invoice, true);
            inEdiExtractDao.setTransactionXmlDoc(xmlObjectCreator.getTransactionDocument());

            inEdiExtractDao.setInterchangeXmlDoc(xmlObjectCreator.getXmlObject());
            // Keywords are always added in the order draft number, final number, invoice type id,
            // payee customer id; null placeholders keep each position filled even when a value is
            // missing.
            if (invoice.getInvoiceDraftNbr() != null) {
                inEdiExtractDao.addKeyword(invoice.getInvoiceDraftNbr().toString());
            } else {
                inEdiExtractDao.addKeyword(null);
            }
            inEdiExtractDao.addKeyword(invoice.getInvoiceFinalNbr());

            InvoiceType invoiceType = invoice.getInvoiceInvoiceType();
            if (invoiceType != null) {
                inEdiExtractDao.addKeyword(invoiceType.getInvtypeId());
            } else {
                inEdiExtractDao.addKeyword(null);
            }
            Customer customer = invoice.getInvoicePayeeCustomer();
            if (customer != null) {
                inEdiExtractDao.addKeyword(customer.getCustId());
            } else {
                inEdiExtractDao.addKeyword(null);
            }

        } catch (Throwable t) {
            LOGGER.error("Exception exporting invoice to xml", t);
            throw new BizFailure(BillingPropertyKeys.ERRORS_IN_SHOW_INVOICE, t, null);
        }

        // Uses the message reference id produced for this invoice's XML as its interface id.
        if (inEdiExtractDao.isStampInterfaceFlag()) {
            String interfaceId = xmlObjectCreator.getMsgReferenceId();
            invoice.setFieldValue(BillingField.INVOICE_INTERFACE_ID, interfaceId);
            if (invoice.getInvoicePaymentItems() != null) {
                // Every payment item gets the same interface id and is updated on its own.
                for (final Object payItemObj : invoice.getInvoicePaymentItems()) {
                    PaymentItem paymentItem = (PaymentItem) payItemObj;
                    paymentItem.setFieldValue(BillingField.PAYITM_INTERFACE_ID, interfaceId);
                    HibernateApi.getInstance().update(paymentItem);
                }
            }

        }

        // The invoice is updated whether or not it was stamped.
        HibernateApi.getInstance().update(invoice);
    }


    /**
     * Looks only at direct children. For example, re-extract TRUE with an interface-id filter
     * using EQ returns true; the same filter using another verb throws the verb error; adding
     * stamp TRUE throws regardless. With several interface-id filters, the verb of the last one
     * decides.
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
                } else if (BillingField.INVOICE_INTERFACE_ID.getFieldId().equals(pred.getPrdctMetafield())) {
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

    private static final Logger LOGGER = Logger.getLogger(InvoiceExtractorPea.class);

}
