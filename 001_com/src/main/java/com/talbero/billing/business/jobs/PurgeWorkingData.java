/*
 * Runs as a Quartz job that empties a fixed list of billing, event, EDI and job-log entity tables
 * one entity type at a time. For each type, one callback collects every primary key, and then a
 * reused delete callback is invoked once per key. The order of the list is significant: item, tax
 * and similar entities come before the entities whose names they extend. The parent-invoice field
 * is nulled before Invoice rows go. Progress reported to Quartz climbs from 2 within each entity
 * type and restarts for the next one.
 */
package com.talbero.billing.business.jobs;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.quartz.QuartzHelper;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Deletes all billing working data: invoices, credits, payments, guarantees, chargeable events,
 * events, EDI records and job execution logs.
 */
public class PurgeWorkingData implements Job {

    /**
     * {@inheritDoc}
     */
    public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
        Map jobDataMap = inJobExecutionContext.getJobDetail().getJobDataMap();
        // The user context must be stored in the job data map under "QuartzUserContext"; every
        // callback below runs through a PersistenceTemplate built for that user.
        UserContext uc = (UserContext) jobDataMap.get("QuartzUserContext");

        PersistenceTemplate pt = new PersistenceTemplate(uc);

        // Progress is set to 2 before any delete, matching the +2 offset used in purgeEach.
        QuartzHelper.updateProgress(inJobExecutionContext, 2);

        LOGGER.warn("Purging Entities by name starts !");
        purgeAllEntitiesByName("InvoiceDiscount", pt, inJobExecutionContext);
        purgeAllEntitiesByName("PaymentItem", pt, inJobExecutionContext);
        purgeAllEntitiesByName("Payment", pt, inJobExecutionContext);
        purgeAllEntitiesByName("CreditItemTax", pt, inJobExecutionContext);
        purgeAllEntitiesByName("CreditItem", pt, inJobExecutionContext);
        purgeAllEntitiesByName("Credit", pt, inJobExecutionContext);
        purgeAllEntitiesByName("InvoiceItemTax", pt, inJobExecutionContext);
        purgeAllEntitiesByName("InvoiceItem", pt, inJobExecutionContext);
        purgeAllEntitiesByName("BatchInvoice", pt, inJobExecutionContext);
        purgeAllEntitiesByName("InvoiceMessage", pt, inJobExecutionContext);
        purgeAllEntitiesByName("InvoiceParmValue", pt, inJobExecutionContext);
        // Clears every Invoice's parent-invoice reference first, so that deleting Invoice rows one
        // by one never leaves a row pointing at an invoice already removed.
        nullifyParentInvoiceReference(pt);
        purgeAllEntitiesByName("Invoice", pt, inJobExecutionContext);
        purgeAllEntitiesByName("Guarantee", pt, inJobExecutionContext);
        purgeAllEntitiesByName("ChargeableUnitEvent", pt, inJobExecutionContext);
        purgeAllEntitiesByName("ChargeableMarineEvent", pt, inJobExecutionContext);
        purgeAllEntitiesByName("ChargeableAppointmentEvent", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EventFieldChange", pt, inJobExecutionContext);
        purgeAllEntitiesByName("Event", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiKeyword", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiError", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiTransaction", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiBatchProcess", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiSegment", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiBatch", pt, inJobExecutionContext);
        purgeAllEntitiesByName("EdiInterchange", pt, inJobExecutionContext);
        purgeAllEntitiesByName("JobExecutionLog", pt, inJobExecutionContext);

        LOGGER.warn("Purging Entities by name ends !");
    }

    private void purgeAllEntitiesByName(String inEntityName, PersistenceTemplate inPt, JobExecutionContext inJobExecutionContext) {
        // A one-element array carries the key list out of the anonymous callback, because a local
        // variable cannot be assigned from inside it.
        final Object[] gkeyHolder = new Object[1];
        inPt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Each callback switches the thread to the USER_DBA data source itself before
                // touching persistence.
                ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
                DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
                gkeyHolder[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
            }
        });
        // When the query finds no rows, the length is zero, the count is still logged, and no
        // delete callback is created.
        Serializable[] keys = (Serializable[]) gkeyHolder[0];
        LOGGER.warn("purgeAllEntitiesByName: Purging " + keys.length + " " + inEntityName + "'s");
        if (keys.length > 0) {
            purgeEach(inEntityName, (Serializable[]) gkeyHolder[0], inPt, inJobExecutionContext);
        }
    }

    private void purgeEach(String inEntityName, Serializable[] inPrimaryKeys, PersistenceTemplate inPt, JobExecutionContext inJobExecutionContext) {
        int entitiesDeleted = 0;
        PurgeEntityTask purgeUnitTask = new PurgeEntityTask(inEntityName);

        for (int i = 0; i < inPrimaryKeys.length; i++) {
            purgeUnitTask.setPrimaryKey(inPrimaryKeys[i]);
            inPt.invoke(purgeUnitTask);
            entitiesDeleted++;

            // Percentage of this entity type's keys done, plus 2; with 3 keys it reports
            // 100*1/3+2=35, then 68, then 102, and it restarts for the next type.
            QuartzHelper.updateProgress(inJobExecutionContext, (((100 * entitiesDeleted) / inPrimaryKeys.length) + 2));
        }
    }

    /**
     * One instance serves every key of a single entity type; setPrimaryKey must be called before
     * each invoke, since doInTransaction reads whatever key was set last.
     */
    private static class PurgeEntityTask extends CarinaPersistenceCallback {
        private Serializable _primaryKey;
        private Class _entityClass;

        PurgeEntityTask(String inEntityName) {
            _entityClass = HiberCache.entityName2EntityClass(inEntityName);
        }

        public void setPrimaryKey(Serializable inPrimaryKey) {
            _primaryKey = inPrimaryKey;
        }

        protected void doInTransaction() {
            ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
            // Loads the row first only to learn its entity name and primary-key field, which the
            // HQL delete below needs.
            Entity e = (Entity)HibernateApi.getInstance().load(_entityClass, _primaryKey);
            MetafieldId id = e.getPrimaryKeyMetaFieldId();
            if (id != null) {
                // Builds a bulk HQL delete with the key's string form appended directly, removing
                // at most the rows whose key field equals that value.
                String query = "delete from " + e.getEntityName() + " where " + id.getFieldId() + "=" + _primaryKey;
                Query hqlQuery = HibernateApi.getInstance().createQuery(query);
                hqlQuery.executeUpdate();
            } else {
                // Without a primary-key field the row is left in place and only a warning is
                // logged; the loop in purgeEach still counts it as deleted.
                LOGGER.warn("purgeAllEntitiesByName: Primary Key field not found for entity " + e.getEntityName() + " for Gkey " + _primaryKey);
            }
        }
    }

    /**
     * Resolves the Invoice parent-invoice field id from BillingField and nulls it on all Invoice
     * rows in one update.
     */
    private static void nullifyParentInvoiceReference(PersistenceTemplate inPt) {
        String entityName = "Invoice";
        String parentInvoiceField = BillingField.INVOICE_PARENT_INVOICE.getFieldId();
        nullifyField(inPt, entityName, parentInvoiceField);
    }

    private static void nullifyField(PersistenceTemplate inPt, final String inEntityName, final String inFieldName) {
        inPt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
                // The HQL update has no where clause, so it sets the field to null on every row of
                // the entity.
                String query = "update " + inEntityName + " set " + inFieldName + "=null";
                Query hqlQuery = HibernateApi.getInstance().createQuery(query);
                hqlQuery.executeUpdate();
            }
        });
    }

    public static final Logger LOGGER = Logger.getLogger(PurgeWorkingData.class);
}
