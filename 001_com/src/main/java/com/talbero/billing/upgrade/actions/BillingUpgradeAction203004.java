/*
 * Sets the life-cycle-state field to ACTIVE on every existing row of seven entity types, from
 * ServiceType through TaxType. upgradeTask opens an outer system-user transaction and calls
 * batchUpdateFieldValue once per entity, in a fixed order. Each call opens its own
 * PersistenceTemplate invocation, fetches all primary keys of the entity and issues batchUpdate
 * calls of at most BATCH_SIZE keys. Errors from an entity's inner invocation are only logged, and
 * the method returned by upgradeTask carries the outer template's collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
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
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Set Life Cycle State = Active for all existing entities of:
 * ServiceType.lifeCycleState, Tariff.lifeCycleState, Contract.lifeCycleState, CustomerContract.lifeCycleState,
 * PrimaryContract.lifeCycleState, Currency.lifeCycleState, TaxType.lifeCycleState
 */
public class BillingUpgradeAction203004 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }


    @Override
    public MessageCollector upgradeTask() {
        LOGGER.warn("BillingUpgradeAction203004: Set 'life cycle state' to 'ACTIVE' - START !");
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // Every entity is updated from inside this callback, but each update runs in its own
        // nested invoke.
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                batchUpdateFieldValue("ServiceType", BillingField.SRVCTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("Tariff", BillingField.TARIFF_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("Contract", BillingField.CONTRACT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("CustomerContract", BillingField.CUSCON_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("PrimaryContract", BillingField.PRICON_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("Currency", BillingField.CURRENCY_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
                batchUpdateFieldValue("TaxType", BillingField.TAX_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
            }
        });
        LOGGER.warn("BillingUpgradeAction203004: Set 'life cycle state' to 'ACTIVE' - END !");

        return message;
    }

    /**
     * Loads every primary key of the entity, then updates the field in slices of BATCH_SIZE keys
     * followed by one slice for the remainder. The same FieldChanges instance is reused for every
     * slice. For example, with 2500 keys there are two full slices, covering indexes 0 to 998 and
     * 999 to 1997, and then a remainder of 502 keys covering 1998 to 2499.
     */
    private void batchUpdateFieldValue(final String inEntityName, final MetafieldId inMetafieldId, final Object inValue) {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery domainQuery = QueryUtils.createDomainQuery(inEntityName);

                // With no conditions added to the query, every key of the entity is returned.
                Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(domainQuery);
                // An empty key array skips all batching and only logs.
                if (gkeys.length > 0) {
                    LOGGER.warn("BillingUpgradeAction203004: Batch update Entity '" + inEntityName + "' field " + inMetafieldId + " value to " + inValue + "for " + gkeys.length + " entities ! ");
                    FieldChanges fieldChanges = new FieldChanges();
                    fieldChanges.setFieldChange(inMetafieldId, inValue);

                    // update in full batches of BATCH_SIZE keys, then the remainder
                    int totalSize = gkeys.length;
                    // Integer division gives the number of full slices. For example, 1998 keys
                    // give 2 slices and a remainder of 0, so the remainder block below is skipped.
                    int batchCount = totalSize / BATCH_SIZE;
                    int lastBatchSize = totalSize % BATCH_SIZE;
                    // start and end are inclusive indexes and carry over from the loop into the
                    // remainder block.
                    int start = 0, end = 0;

                    for (int i = 0; i < batchCount; i++) {
                        // The first slice starts at 0. Each later slice begins right after the
                        // previous inclusive end.
                        if (i != 0) {
                            start = end + 1;
                        }
                        end = start + BATCH_SIZE - 1;
                        // copyOfRange excludes its upper bound, hence the end + 1.
                        Serializable[] batchGkeys = Arrays.copyOfRange(gkeys, start, end + 1);
                        HibernateApi.getInstance().batchUpdate(inEntityName, batchGkeys, fieldChanges);
                    }

                    if (lastBatchSize > 0) {
                        // When there are fewer keys than BATCH_SIZE the loop never ran, so the
                        // single slice covers indexes 0 to lastBatchSize - 1. For example, 500
                        // keys give indexes 0 to 499.
                        if (batchCount < 1) {
                            start = 0;
                            end = lastBatchSize - 1;

                        } else {
                            // Otherwise the remainder continues after the last full slice.
                            start = end + 1;
                            end = start + (lastBatchSize - 1);
                        }
                        Serializable[] batchGkeys = Arrays.copyOfRange(gkeys, start, end + 1);
                        HibernateApi.getInstance().batchUpdate(inEntityName, batchGkeys, fieldChanges);
                    }
                } else {
                    LOGGER.warn("BillingUpgradeAction203004: No entity available for Entity '" + inEntityName + "' !");
                }

            }
        });

        // The inner collector is checked only to write a log line. It is not appended to anything,
        // so upgradeTask's return value does not include it.
        if (message.hasError()) {
            LOGGER.warn("BillingUpgradeAction203004: Error occured while updating entities '" + inEntityName + "' due to " + message.toString());
        }
    }

    /**
     * This is the value getBuildNumber hands back.
     */
    private Integer _buildNumber = 203004;

    /**
     * This is the maximum number of keys passed to one batchUpdate call.
     */
    private static final int BATCH_SIZE = 999;

    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203004.class);
}
