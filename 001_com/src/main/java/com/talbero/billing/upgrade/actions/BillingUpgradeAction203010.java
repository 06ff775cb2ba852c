/*
 * Sets two boolean fields, item-total-on-rounded-amount and taxed-on-item-rounded-amount, to false
 * on every BillingSetting row. upgradeTask runs inside a system-user PersistenceTemplate
 * transaction and calls batchUpdateFieldValue once per field. Each call opens a nested invocation,
 * fetches all BillingSetting primary keys and updates them with a single batchUpdate. The
 * collector returned is the outer invocation's. Errors inside each nested invocation are only
 * written to the log.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Set the item-total-on-rounded-amount and taxed-on-item-rounded-amount flags to 'false' for all existing billing settings.
 */
public class BillingUpgradeAction203010 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        // The start and end log text mentions life cycle state, but the work done is the two
        // BillingSetting flag updates below.
        LOGGER.warn("BillingUpgradeAction203010: Set 'life cycle state' to 'ACTIVE' - START !");
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The two updates are independent. Each one re-reads the full key list and sets
                // only its own field.
                batchUpdateFieldValue("BillingSetting", BillingField.BILSTNG_IS_ITEM_TOTAL_ON_ROUNDED_AMT, Boolean.FALSE);
                batchUpdateFieldValue("BillingSetting", BillingField.BILSTNG_IS_TAXED_ON_ITEM_ROUNDED_AMT, Boolean.FALSE);
            }
        });
        LOGGER.warn("BillingUpgradeAction203010: Set 'life cycle state' to 'ACTIVE' - END !");

        return message;
    }

    /**
     * Unlike a sliced batch update, all keys go to batchUpdate in one call, with no upper bound on
     * the array size. An entity with no rows only produces a log line.
     */
    private void batchUpdateFieldValue(final String inEntityName, final MetafieldId inMetafieldId, final Object inValue) {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery domainQuery = QueryUtils.createDomainQuery(inEntityName);

                // The unfiltered domain query returns every key of the entity.
                Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(domainQuery);
                if (gkeys.length > 0) {
                    LOGGER.warn("BillingUpgradeAction203010: Batch update Entity '" + inEntityName + "' field " + inMetafieldId + " value to " + inValue + "for " + gkeys.length + " entities ! ");
                    FieldChanges fieldChanges = new FieldChanges();
                    fieldChanges.setFieldChange(inMetafieldId, inValue);
                    // All collected keys receive the single field change in one call.
                    HibernateApi.getInstance().batchUpdate(inEntityName, gkeys, fieldChanges);
                } else {
                    LOGGER.warn("BillingUpgradeAction203010: No entity available for Entity '" + inEntityName + "' !");
                }
            }
        });

        // The inner collector's errors are logged here and go nowhere else, so they are not part
        // of what upgradeTask returns.
        if (message.hasError()) {
            LOGGER.warn("BillingUpgradeAction203010: Error occured while updating entities '" + inEntityName + "' due to " + message.toString());
        }
    }

    /**
     * getBuildNumber returns this value as is.
     */
    private Integer _buildNumber = 203007;

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203010.class);
}
