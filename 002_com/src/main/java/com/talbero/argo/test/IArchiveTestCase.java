/*
 * Mixin for archive-and-purge tests: an implementing test supplies prepareForPurge and
 * doCustomValidation, then calls invokePurgeBean to run the full database purge and check each
 * listed entity. invokePurgeBean first calls setOrUpdateStates so an archive purge state row
 * exists for every query of every purge manager. It then runs the purge bean, and for each
 * original gkey asserts that no purge failure was recorded and that an archive row points back at
 * it. That archive row is handed to doCustomValidation. The static helpers collect failures in
 * message collectors and assert them through TestUtils, so the test fails with the collected
 * messages.
 */
package com.talbero.argo.test;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.test.annotation.PurgeEntity;
import com.talbero.argo.test.annotation.PurgeSettings;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import junit.framework.AssertionFailedError;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Declares eighteen purge entity ids for this type, one for each constant below.
 */
@PurgeSettings({
    @PurgeEntity(IArchiveTestCase.ARCHIVE_UNITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_BOOKINGS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_EDOS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_ELOS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_BILLS_OF_LADING_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_TRUCK_VISITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_TRUCK_TRANSACTIONS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_VESSEL_VISITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_RAILCAR_VISITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_CARRIER_VISITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_IDOS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_TRAIN_VISITS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_ROAD_INSPECTION_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_GATE_APPOINTMENTS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_CHG_UNIT_EVENTS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE),
    @PurgeEntity(IArchiveTestCase.ARCHIVE_GUARANTEES_PRIOR_TO_PURGE)
})
public interface IArchiveTestCase {
  // Ids run ARGOARCHIVE001 to ARGOARCHIVE018, and each appears exactly once in the annotation
  // above.
  String ARCHIVE_UNITS_PRIOR_TO_PURGE = "ARGOARCHIVE001";
  String ARCHIVE_BOOKINGS_PRIOR_TO_PURGE = "ARGOARCHIVE002";
  String ARCHIVE_EDOS_PRIOR_TO_PURGE = "ARGOARCHIVE003";
  String ARCHIVE_ELOS_PRIOR_TO_PURGE = "ARGOARCHIVE004";
  String ARCHIVE_BILLS_OF_LADING_PRIOR_TO_PURGE = "ARGOARCHIVE005";
  String ARCHIVE_TRUCK_VISITS_PRIOR_TO_PURGE = "ARGOARCHIVE006";
  String ARCHIVE_TRUCK_TRANSACTIONS_PRIOR_TO_PURGE = "ARGOARCHIVE007";
  String ARCHIVE_VESSEL_VISITS_PRIOR_TO_PURGE = "ARGOARCHIVE008";
  String ARCHIVE_RAILCAR_VISITS_PRIOR_TO_PURGE = "ARGOARCHIVE009";
  String ARCHIVE_CARRIER_VISITS_PRIOR_TO_PURGE = "ARGOARCHIVE010";
  String ARCHIVE_IDOS_PRIOR_TO_PURGE = "ARGOARCHIVE011";
  String ARCHIVE_TRAIN_VISITS_PRIOR_TO_PURGE = "ARGOARCHIVE012";
  String ARCHIVE_ROAD_INSPECTION_PRIOR_TO_PURGE = "ARGOARCHIVE013";
  String ARCHIVE_GATE_APPOINTMENTS_PRIOR_TO_PURGE = "ARGOARCHIVE014";
  String ARCHIVE_CHG_UNIT_EVENTS_PRIOR_TO_PURGE = "ARGOARCHIVE015";
  String ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE = "ARGOARCHIVE016";
  String ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE = "ARGOARCHIVE017";
  String ARCHIVE_GUARANTEES_PRIOR_TO_PURGE = "ARGOARCHIVE018";

  /**
   * Prepare before purge starts.
   */
  void prepareForPurge();

  /**
   * Do custom validation on an archived entity.
   *
   * @param inArchivedEntity the archived entity to validate
   */
  void doCustomValidation(HibernatingEntity inArchivedEntity);

  // inSourceClass must be instantiable through a public no-argument constructor, because one
  // instance is created only to ask for its archive class. With no gkeys the purge still runs, but
  // nothing is checked afterwards.
  default void invokePurgeBean(@NotNull UserContext inUserContext,
                               @NotNull Class<? extends IArchiveable> inSourceClass,
                               @NotNull MetafieldId inOriginalGkeyMetaField,
                               @NotNull Serializable... inEntityOriginalGkeys) {
    // Runs before the state rows are set and before the purge, so test data can be put in place
    // first.
    prepareForPurge();
    MessageCollector purgeException = MessageCollectorFactory.createMessageCollector();
    try {
      String entityName = inSourceClass.getSimpleName();
      // The archive class's simple name is the entity name used later in the archive lookup query.
      String archiveEntityName = inSourceClass.newInstance().getArchiveClass().getSimpleName();
      setOrUpdateStates(inUserContext);
      ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
      purgeBean.purgeDatabaseWithoutJobContext(inUserContext,null,null);
      if (inEntityOriginalGkeys.length > 0) {
        // Gkeys are checked in order, and the first failure ends the loop, so later gkeys are not
        // checked.
        Arrays.stream(inEntityOriginalGkeys).forEach(inEntityOriginalGkey -> {
          // The failure check comes first, so a recorded purge failure reason is reported instead
          // of the less specific missing-archive message.
          assertPurgeFailSafe(inUserContext, entityName, inEntityOriginalGkey);
          HibernatingEntity archivedEntity = assertArchiveEntity(inUserContext, archiveEntityName, inOriginalGkeyMetaField, inEntityOriginalGkey);
          doCustomValidation(archivedEntity);
        });
      }
    } catch (Exception inE) {
      // An Exception from any step is registered rather than rethrown, so the single assertion
      // below reports it together with any other collected message.
      purgeException.registerExceptions(inE);
    }
    TestUtils.assertTrueResponseSuccess(purgeException);
  }

  // Walks the purge bean's ordered list of manager names, fetches each manager from the bean
  // factory and asks it for its queries at one shared time. For each query, a state row keyed by
  // entity name, query id, query text key and complex id is found or created in its own
  // transaction. A failing transaction fails the test at once through the assertion on its
  // collector.
  static void setOrUpdateStates(@NotNull UserContext inUc) {
    PersistenceTemplate pt = new PersistenceTemplate(inUc);
    BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean("beanFactoryLocation");
    ListableBeanFactory beanFactory = location.getBeanFactory();
    ArgoDatabasePurgeBean purgeManager = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
    // One timestamp for all managers builds every purge query against the same moment.
    long now = ArgoUtils.timeNowMillis();
    String[] purgeManagers = purgeManager.getOrderedList();
    for (String beanName : purgeManagers) {
      IPurgeManager modularPurgeMgr = (IPurgeManager) beanFactory.getBean(beanName);
      Map<String, PurgeQuery> purgeQueries = modularPurgeMgr.getPurgeQueries(inUc, now);
      for (Map.Entry<String, PurgeQuery> entry : purgeQueries.entrySet()) {
        PurgeQuery pq = entry.getValue();
        String entityName = pq.getDomainQuery().getQueryEntityName();
        // The text key comes from ArgoUtils applied to the domain query, and keys the state row
        // together with the query id.
        String queryTextKey = ArgoUtils.getQueryTextWithoutDatePars(pq.getDomainQuery());
        String queryId = entry.getKey();
        // The locals above are effectively final, which the anonymous callback needs in order to
        // capture them.
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
          @Override
          protected void doInTransaction() {
            ArchivePurgeStateTable.findOrCreateArchivePurgeState(entityName, queryId, queryTextKey, ArgoUtils.getCpxId());
          }
        });
        TestUtils.assertTrueResponseSuccess(mc);
      }
    }
  }

  // Fails if a PurgedFailedEntity row matches both the original gkey and the entity name, with the
  // recorded reason in the message. When several rows match, only the first row's reason is shown.
  static void assertPurgeFailSafe(@NotNull UserContext inUc, @NotNull String inEntityName, @NotNull Serializable inEntityOriginalGkey) {
    PersistenceTemplate pt = new PersistenceTemplate(inUc);
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery pfe = QueryUtils.createDomainQuery("PurgedFailedEntity")
            .addDqField(ArgoField.PFAIL_REASON)
            .addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_GKEY, inEntityOriginalGkey))
            .addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_NAME, inEntityName));
        // The existence check keeps the value lookup from running when no failure row exists.
        if (Roastery.getHibernateApi().existsByDomainQuery(pfe)) {
          QueryResult valuesByDomainQuery = Roastery.getHibernateApi().findValuesByDomainQuery(pfe);
          String pfailReason = (String) valuesByDomainQuery.getValue(0, ArgoField.PFAIL_REASON);
          throw new AssertionFailedError("Entity purge failed due to \n" + pfailReason);
        }
      }
    });
    TestUtils.assertTrueResponseSuccess(mc);
  }

  static HibernatingEntity assertArchiveEntity(@NotNull UserContext inUc, @NotNull String inArchiveEntityName,
                                               @NotNull MetafieldId inOriginalGkeyMetaField,
                                               @NotNull Serializable inEntityOriginalGkey) {
    // A one-element array lets the anonymous callback hand the entity back, since a captured local
    // cannot be reassigned.
    HibernatingEntity[] archiveEntity = new HibernatingEntity[1];
    MessageCollector mc = new PersistenceTemplate(inUc).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery(inArchiveEntityName)
            .addDqPredicate(PredicateFactory.eq(inOriginalGkeyMetaField, inEntityOriginalGkey));
        // Checked before the unique lookup, so a missing archive fails with a message naming the
        // archive entity and gkey, such as gkey 42.
        if (!Roastery.getHibernateApi().existsByDomainQuery(dq)) {
          throw new AssertionFailedError(String.format("Entity %s with gkey %s is not archived, please make sure all purge conditions satisfied...",
              inArchiveEntityName, inEntityOriginalGkey));
        }
        archiveEntity[0] = (HibernatingEntity) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
      }
    });
    TestUtils.assertTrueResponseSuccess(mc);
    // Returned only after the collector assertion has passed, so callers receive the entity
    // fetched in the transaction.
    return archiveEntity[0];
  }
}
