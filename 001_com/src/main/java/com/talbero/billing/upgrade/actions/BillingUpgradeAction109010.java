/*
 * Walks every InvoiceType inside one system-user transaction and appends a child predicate to each
 * type's saved filter. The predicate matches a status of QUEUED or PARTIAL. The status field
 * differs by what the invoice type applies to. For INV types it is the BEXU status field, and for
 * any other it is the BEXM field. Invoice types with no filter are left unchanged. The
 * MessageCollector from PersistenceTemplate.invoke is what upgradeTask returns.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.argo.ArgoExtractField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Add the new predicate to all existing invoice types.
 * The new predicate is for filtering queued and partial extracts
 */
public class BillingUpgradeAction109010 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction109010: add status in (QUEUED, PARTIAL) predicate to all existing invoice types");
        // The template runs the callback under the system user context, and its result collector
        // becomes the method's return value.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The domain query has no conditions added, so it loads every InvoiceType.
                DomainQuery dq = QueryUtils.createDomainQuery("InvoiceType");
                List invoiceTypes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                for (Object invTypeObj : invoiceTypes) {
                    InvoiceType invoiceType = (InvoiceType) invTypeObj;
                    SavedPredicate invtypeFilter = invoiceType.getInvtypeFilter();
                    // Types without a saved filter have nothing to attach to and are skipped.
                    if (invtypeFilter != null) {
                        // The filter's current child count is taken before the new predicate is
                        // saved and passed to createPredicateValueHolder below.
                        int prdsLen = invtypeFilter.getPrdctChildPrdctList().size();
                        MetafieldId statusField;
                        // Only the INV applied-to class selects BEXU_STATUS. Every other value
                        // falls through to BEXM_STATUS.
                        if (invoiceType.getInvtypeAppliedToClass().equals(ExtractEntityEnum.INV)) {
                            statusField = ArgoExtractField.BEXU_STATUS;
                        } else {
                            statusField = ArgoExtractField.BEXM_STATUS;
                        }
                        // The predicate uses the IN verb with two raw values and a bracketed
                        // display string, and takes no parameter.
                        ValueHolder predQueuedOrPartial = SavedPredicate.createPredicateValueHolder(statusField, PredicateVerbEnum.IN,
                                                                                                      QUEUED_PARTIAL_VALUE, QUEUED_PARTIAL_UI_VALUE, prdsLen, false, PredicateParmEnum.NO_PARM, null, null);
                        SavedPredicate savedPred = new SavedPredicate(predQueuedOrPartial);
                        // Linking the new predicate to the existing filter as its parent is what
                        // makes it part of that filter once saved.
                        savedPred.setPrdctParentPredicate(invtypeFilter);
                        HibernateApi.getInstance().save(savedPred);
                    }
                }
            }
        });
        return message;
    }

    /**
     * getBuildNumber reports this value.
     */
    private Integer _buildNumber = 109010;
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction109010.class);
    /**
     * These are the raw status values matched by the IN predicate.
     */
    private static Serializable[] QUEUED_PARTIAL_VALUE = new Serializable[]{"QUEUED", "PARTIAL"};
    /**
     * This is the display text stored alongside the raw values above.
     */
    private static String QUEUED_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";

}
