/*
 * Sets the open-credit flag of every Credit entity to false. upgradeTask opens a transaction as
 * the system user and calls batchUpdateFieldValue. That method collects every Credit primary key
 * and applies one shared field change in slices of at most BATCH_SIZE keys. The slices are run in
 * a second persistence template of their own. Only the outer template's messages are returned, and
 * errors from the inner one show up only in the log.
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
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 *
 * Upgrade action to reset 'is_open_credit' field of all Credit to 'FALSE'
 */
public class BillingUpgradeAction203015 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("BillingUpgradeAction203015: Set 'is_open_credit' of Credit to 'FALSE' - START !");
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// No condition limits which credits change: every Credit key the query finds is
				// set to false.
				batchUpdateFieldValue("Credit", BillingField.CREDIT_IS_OPEN_CREDIT, Boolean.FALSE);
			}
		});

		LOGGER.warn("BillingUpgradeAction203015: Set Set 'is_open_credit' Credit to 'FALSE' - END !");
		return message;
	}

	/**
	 * Splits the primary keys into consecutive slices and applies the same field change to each
	 * slice. For example, 2500 keys give batchCount 2 and lastBatchSize 502, so the slices cover
	 * indexes 0..998, 999..1997 and 1998..2499. Zero keys only produce a log line.
	 */
	private void batchUpdateFieldValue(final String inEntityName, final MetafieldId inMetafieldId, final Object inValue) {
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery domainQuery = QueryUtils.createDomainQuery(inEntityName);
				Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(domainQuery);
				if (gkeys.length > 0) {
					LOGGER.warn("BillingUpgradeAction203015: Batch update Entity '" + inEntityName + "' field " + inMetafieldId + " value to " + inValue + "for " + gkeys.length + " entities ! ");
					// One FieldChanges object is built once and reused for every batch.
					FieldChanges fieldChanges = new FieldChanges();

					fieldChanges.setFieldChange(inMetafieldId, inValue);
					int totalSize = gkeys.length;
					int batchCount = totalSize / BATCH_SIZE;
					int lastBatchSize = totalSize % BATCH_SIZE;
					int start = 0;
					int end = 0;

					// start and end are inclusive indexes of the current batch
					for (int i = 0; i < batchCount; i++) {
						// After the first pass, each batch begins right after the previous
						// inclusive end.
						if (i != 0) start = end + 1;
						end = start + BATCH_SIZE - 1;
						// copyOfRange treats its upper bound as exclusive, so end + 1 includes the
						// key at index end.
						Serializable[] batchGkeys = Arrays.copyOfRange(gkeys, start, end + 1);
						HibernateApi.getInstance().batchUpdate(inEntityName, batchGkeys, fieldChanges);
					}

					// Handles the remainder when the key count is not a multiple of BATCH_SIZE.
					if (lastBatchSize > 0) {
						// With fewer keys than BATCH_SIZE, the loop never ran, so end still holds
						// 0 and cannot be used as a starting point.
						if (batchCount == 0) {
							start = 0;
							end = lastBatchSize - 1;
						} else {
							start = end + 1;
							end = start + (lastBatchSize - 1);
						}
						Serializable[] batchGkeys = Arrays.copyOfRange(gkeys, start, end + 1);
						HibernateApi.getInstance().batchUpdate(inEntityName, batchGkeys, fieldChanges);
					}
				}
				else{
					LOGGER.warn("BillingUpgradeAction203015: No entity available for Entity '" + inEntityName + "' !");
				}
			}
		});
		// Errors from the inner template are only logged here and are not passed back to
		// upgradeTask.
		if (message.hasError()) {
			LOGGER.warn("BillingUpgradeAction203015: Error occurred while updating entities '" + inEntityName + "' due to " + message.toString());
		}
	}


	private Integer _buildNumber = 203015;
	/**
	 * The maximum number of primary keys passed to one batchUpdate call.
	 */
	private static final int BATCH_SIZE = 999;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203015.class);
}
