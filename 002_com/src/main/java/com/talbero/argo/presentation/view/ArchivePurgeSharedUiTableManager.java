/*
 * Builds the rows of the archive/purge table, one per purge query from each purge manager bean in
 * the order given by the purge bean's ordered list. Each row starts from the entity's Hibernate
 * mapping and metafield dictionary entry. It then gets the query text with its parameters written
 * in, the result size cap, the config setting ids, the failure count and the stored state for that
 * query id. Before building rows, the facade refreshes and loads the stored states; a facade error
 * there shows an error dialog and gives an empty table. Any exception while building is only
 * logged, and the rows built so far are returned.
 */
package com.talbero.argo.presentation.view;

import com.google.common.base.Joiner;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Table;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class ArchivePurgeSharedUiTableManager extends DefaultSharedUiTableManager {

  /**
   * Returns the purge query rows. States are refreshed before being read, so each row carries the
   * current state for its query id.
   */
  @SuppressWarnings("Unchecked")
  @Override
  @Nullable
  public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    List<ValueHolder> valueObjects = new ArrayList<ValueHolder>();
    Configuration configuration = PersistenceUtils.getMappingConfiguration();
    IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
    try {
      BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean("beanFactoryLocation");
      ListableBeanFactory beanFactory = location.getBeanFactory();
      ArgoDatabasePurgeBean purgeManager = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
      UserContext uc = FrameworkPresentationUtils.getUserContext();
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // A single timestamp is taken once and passed to every manager, so all queries are built
      // against the same instant.
      long now = ArgoUtils.timeNowMillis();
      // Global result size cap, used for any entity without a positive per-entity override.
      int maxQueryResultSize = (int)ArgoConfig.PURGE_MAX_SIZE_IN_RETURN_QUERY.getValue(uc);
      // Failures use their own collector, so an error here is only logged and does not block the
      // table, unlike the collector checked by processError below.
      MessageCollector failuresMc = MessageCollectorFactory.createMessageCollector();
      Map<String, Long> failuresMap = archPurgeBizFacade.getFailuresCounts(uc, failuresMc);
      if(failuresMc.hasError()) { LOGGER.error("Cannot fetch failures due to the "+failuresMc.getMessages());}
      // States must be set or updated before getAllArchivePurgeState reads them.
      archPurgeBizFacade.setOrUpdateStates(uc, mc);
      if(processError(mc, "Cannot set stats due to the ")) {return Collections.emptyList();}
      List<ValueHolder> allStates = archPurgeBizFacade.getAllArchivePurgeState(uc, mc);
      if(processError(mc, "Cannot fetch purge states due to the: ")) {return Collections.emptyList();}
      // The flag is set only when the job is found unscheduled, so the check repeats on each call
      // while the job is scheduled and stops after the first warning.
      if(!_warningWasShown) {
        ScopeCoordinates scope = uc.getScopeCoordinate();
        String jobName = archPurgeBizFacade.buildPurgeJobName(uc, mc, scope);
        if(processError(mc, "Cannot build purge job name due to the: ")) {return Collections.emptyList();}
        boolean isScheduled = QuartzHelper.isJobScheduled(jobName);
        if(!isScheduled) {
          _warningWasShown = true;
          OptionDialog.showWarning(FrameworkUiPropertyKeys.PURGING_IS_NOT_STARTED, FrameworkUiPropertyKeys.PURGING_TITLE);
        }
      }

      // Indexes states by domain query id for lookup per row; if two states share an id, the later
      // one wins.
      Map<String, ValueHolder> allStatesMap = new HashMap<String, ValueHolder>();
      for(ValueHolder state : allStates) {
        String queryId = (String)state.getFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID);
        allStatesMap.put(queryId, state);
      }

      // The order of this array decides the order of the rows.
      String[] purgeManagers = purgeManager.getOrderedList();
      HashMap<String, Integer> deviationEntitySettings =  ArgoUtils.getDeviationEntitiesPurgeSetting(uc);
      for (int i = 0; i < purgeManagers.length; i++) {
        String beanName = purgeManagers[i];
        IPurgeManager modularPurgeMgr = (IPurgeManager) beanFactory.getBean(beanName);
	   Map<String, PurgeQuery> purgeQueries = modularPurgeMgr.getPurgeQueries(uc, now);

        for (Map.Entry<String, PurgeQuery> entry : purgeQueries.entrySet()) {
          String purgeQueryId           = entry.getKey();
          PurgeQuery pq                 = entry.getValue();
          DomainQuery dq                = pq.getDomainQuery();
          String entityName             = dq.getQueryEntityName();
          // The entity name is turned into its mapped class name because the Hibernate
          // configuration and the alias lookup are keyed by class name.
          String className              = HiberCache.entityName2EntityClass(entityName).getName();
          ValueObject vao               = createValueObject(configuration, className);
          int maxSpecificQueryResultSize = 0;
          String entityAlias            = HiberCache.getEntityAliasUsedForAuditFields(className);
          String hqlText                = dq.toHqlObjectQueryString(entityAlias);
          KeyValuePair[] parValues      = dq.getFieldValues();

          // Each "?" is replaced in turn by the next parameter value, padded with spaces; a null
          // value becomes empty. For example, "x = ? and y = ?" with 5 and null gives "x =  5  and
          // y =   ".
          for (KeyValuePair par : parValues) {
            String parValue = par.getValue() == null ? "" : par.getValue().toString();
            hqlText = hqlText.replaceFirst("\\?", " " + parValue + " ");
          }

          // A positive override wins and anything else falls back. For example, an override of 500
          // gives 500, while an override of 0 or none gives the global cap.
          if (deviationEntitySettings!=null && !deviationEntitySettings.isEmpty() && deviationEntitySettings.containsKey(entityName)){
            maxSpecificQueryResultSize = deviationEntitySettings.get(entityName);
          }
          maxSpecificQueryResultSize = maxSpecificQueryResultSize > 0 ? maxSpecificQueryResultSize: maxQueryResultSize;

          vao.setFieldValue(ArgoBizMetafield.AR_PUR_FULL_QUERY, hqlText);
          vao.setFieldValue(ArgoBizMetafield.AR_MAX_QUERY_RESULT_SIZE, maxSpecificQueryResultSize);
          vao.setFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID, purgeQueryId);
          vao.setFieldValue(ArgoBizMetafield.AR_PUR_DESCRIPTION, pq.getDescription());

          // Setting ids are joined with commas, e.g. "A,B"; a query with no settings gets an empty
          // string.
          List<String> settingNames = new ArrayList<String>();
          for (Config config : pq.getConfigSettings()) {
            settingNames.add(config.getConfigRawId());
          }
          vao.setFieldValue(ArgoBizMetafield.AR_PUR_SETTING, Joiner.on(",").join(settingNames));
          // The row is keyed by the purge query id, the same key used for the failures and states
          // maps.
          vao.setEntityPrimaryKey(purgeQueryId);
          // Stays null when the query has no entry in the failures map.
          vao.setFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNT, failuresMap.get(purgeQueryId));
          // Status and the counting flag are copied first, then all of the state's fields are
          // appended to the row.
          ValueHolder vh = allStatesMap.get(purgeQueryId);
          if(vh != null) {
            vao.setFieldValue(ArgoBizMetafield.ARCH_STATUS, vh.getFieldValue(ArgoBizMetafield.ARCH_STATUS));
            vao.setFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED, vh.getFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED));
            vao.appendValueObject((ValueObject)vh);
          }
          valueObjects.add(vao);
        }
      }
    } catch (Exception t) {
      LOGGER.error(t);
    }
    return valueObjects;
  }

  /**
   * Logs the collector's messages with the given prefix and shows the general purge error dialog.
   * Returns true so the caller stops and returns an empty list; returns false when there is no
   * error.
   */
  private static boolean processError(@NotNull  MessageCollector inMc, @NotNull String inMessage) {
    if(inMc.hasError()) {
      LOGGER.error(inMessage + inMc.getMessages());
      OptionDialog.showError(FrameworkUiPropertyKeys.PURGING_GENERAL_ERROR_MESSAGE, FrameworkUiPropertyKeys.PURGING_TITLE);
      return true;
    }
    return false;
  }

  /**
   * Builds the base row for one entity class from its Hibernate mapping, the facade's
   * archivability check and the metafield dictionary entry.
   */
  private static ValueObject createValueObject(Configuration inConfiguration, String inClassName) {
    IArchivePurgeBizFacade facade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
    PersistentClass classMapping = inConfiguration.getClassMapping(inClassName);
    Table sqlTable = classMapping.getTable();
    ValueObject vao = new ValueObject("arPur");
    vao.setFieldValue(FrameworkGuiMetafield.ENTITY_CLASS_NAME, inClassName);
    Class entityClass = classMapping.getMappedClass();
    String entityName = HiberCache.getEntityNameFromClassName(inClassName);
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    boolean isArchivable = facade.isEntityClassArchivable(FrameworkPresentationUtils.getUserContext(), mc, entityName);
    vao.setFieldValue(ArgoBizMetafield.AR_PUR_ARCHIVABLE, isArchivable);
    // Stays empty unless the entity is archivable and its archive class can be resolved.
    String archiveClassName = "";
    if (isArchivable) {
      try {
        // The archive class is read from a fresh instance made with the no-arg constructor; any
        // failure, including a failed cast, is logged at trace level and leaves the name empty.
        Object obj = entityClass.newInstance();
        IArchiveable classInstance = (IArchiveable) obj;
        Class archiveClass = classInstance.getArchiveClass();
        archiveClassName = archiveClass == null ? "" : archiveClass.getName();
      } catch (Exception e) {
        LOGGER.trace(e);
      }
    }
    vao.setFieldValue(ArgoBizMetafield.AR_ENTITY_CLASS_NAME, archiveClassName);
    vao.setFieldValue(FrameworkBizMetafield.ENTITY_NAME, entityName);
    String entityAlias = HiberCache.getEntityAliasUsedForAuditFields(inClassName);
    vao.setFieldValue(FrameworkGuiMetafield.ENTITY_ALIAS, entityAlias);
    // When the dictionary has no entry for the entity, the diagnostic fields and the table name
    // are left unset on the row.
    MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(entityName));
    if (entity != null) {
      String alias = entity.getAlias();
      // When the dictionary alias differs from the audit alias, both are shown as
      // "alias(auditAlias)", e.g. "A" and "b" give "A(b)".
      if (!StringUtils.equals(alias, entityAlias)) {
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_ALIAS, alias + "(" + HiberCache.getEntityAliasUsedForAuditFields(inClassName) + ")");
      }
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_IS_CUSTOM, entity.isDynamic());
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_PRIMARY_KEY, entity.getPrimaryId().getFieldId());
      MetafieldId businessKey = entity.getBusinessKey();
      String businessKeyFieldId = businessKey != null ? businessKey.getFieldId() : null;
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_BUSINESS_KEY, businessKeyFieldId);
      vao.setFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_NAME, sqlTable.getName());
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_SUBCLASSES, org.springframework.util.StringUtils.collectionToCommaDelimitedString(entity.getSubclassEntityNames()));
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_PARENT_CLASS, entity.getParentClass());
      // An entity counts as a subclass exactly when it has a parent class.
      vao.setFieldValue(DiagnosticBizMetafield.ENTITY_IS_SUBCLASS, (entity.getParentClass() != null));
    }
    return vao;
  }

  /**
   * Per instance, so the unscheduled-job warning is shown at most once for each manager instance.
   */
  private boolean _warningWasShown;

  private static final Logger LOGGER = Logger.getLogger(ArchivePurgeSharedUiTableManager.class);
}
