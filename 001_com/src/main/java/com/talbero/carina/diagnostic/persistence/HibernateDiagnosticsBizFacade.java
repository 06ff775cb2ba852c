/*
 * Builds diagnostic views of the Hibernate-mapped entities. The main view is a list of value
 * objects, one per mapped class, that combines mapping metadata, metafield dictionary data,
 * optional row counts and Hibernate runtime statistics. It also produces text dumps for a single
 * entity or field, and schema-creation DDL. The entity list is built once from the session
 * factory's class metadata and the mapping configuration, then kept in a field. Later calls reuse
 * it, refresh statistics every time and refresh row counts only on request. A persistence
 * lifecycle event clears the kept list so the next request rebuilds it.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.persistence.service.PersistenceApplicationLifecycleEvent;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.MetaAttribute;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Table;
import org.hibernate.mapping.Value;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.stat.EntityStatistics;
import org.hibernate.stat.SecondLevelCacheStatistics;
import org.hibernate.stat.Statistics;
import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationEvent;

/**
 * Hibernate diagnostics.
 */

public class HibernateDiagnosticsBizFacade implements IHibernateDiagnosticsBizFacade {

  /**
   * For each entityName, provide a VO of interesting diagnostics data
   */
  private List<ValueObject> _entityVaos;
  /**
   * Class name to row count from the most recent recount. A null value means the count query
   * failed for that class. The map is replaced on every recount.
   */
  private Map<String, Long> _tableCount;

  /**
   * The context and response arguments are not used. The returned list is the kept field itself,
   * so callers see later refreshes of its rows.
   */
  @SuppressWarnings({"unchecked"})
  public List<ValueObject> getEntityStats(UserContext inContext, MessageCollector inOutResponse, boolean inRecomputeEntityCount) {
    // update Entitys
    return getEntityVaos(inRecomputeEntityCount);
  }

  /**
   * The rows are built only while the kept list is null. Every call then refreshes row counts, if
   * asked, before refreshing statistics, so both act on the same rows whether or not they were
   * just built.
   */
  protected List<ValueObject> getEntityVaos(boolean inRecomputeEntityCount) {
    if (_entityVaos == null) {
      SessionFactory sessionFactory = PersistenceUtils.getSessionFactory();
      Map allClassMetadata = sessionFactory.getAllClassMetadata();
      Configuration configuration = PersistenceUtils.getMappingConfiguration();
      // update Entitys
      _entityVaos = new ArrayList<>(allClassMetadata.size());
      // One row per key of the class metadata map, in that map's key order.
      for (Object o : allClassMetadata.keySet()) {
        String className = (String) o;
        ValueObject vao = new ValueObject("ClassMetadata");
        // A failure while filling one row is logged. The row is still added with whatever fields
        // were set before the failure, so the list keeps one entry per mapped class.
        try {
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_CLASS_NAME, className);

        PersistentClass classMapping = configuration.getClassMapping(className);
        Class entityClass = classMapping.getMappedClass();

        String entityName = HiberCache.getEntityNameFromClassName(className);
        vao.setFieldValue(FrameworkBizMetafield.ENTITY_NAME, entityName);
        // updateStatistics later reads this class-name key back to look up the per-entity
        // Hibernate statistics.
        vao.setEntityPrimaryKey(className);

        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_ALIAS, HiberCache.getEntityAliasUsedForAuditFields(className));
        // The row count starts empty and is filled only by updateRowCounts.
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_COUNT, null);

        // An entity with no dictionary entry keeps only the mapping-derived fields set before and
        // after this block.
        MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(entityName));
        if (entity != null) {
          String alias = entity.getAlias();

          // When the dictionary alias differs from the audit-field alias, both are shown. For
          // example, alias "ord" and audit alias "order" give "ord(order)".
          if (!StringUtils.equals(alias, HiberCache.getEntityAliasUsedForAuditFields(className))) {
            vao.setFieldValue(FrameworkGuiMetafield.ENTITY_ALIAS, alias + "("+ HiberCache.getEntityAliasUsedForAuditFields(className)+")");
          }
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_SUPPORTS_CODE_EXTENSION, entity.supportsCodeExtensions());
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_SUPPORTS_MODEL_EXTENSION, entity.supportsModelExtensions());
          Set<MetafieldId> dynamicFields = entity.getDynamicFields();
          // A null or empty set of dynamic fields counts as not model-extended.
          boolean extended = (dynamicFields != null) && !dynamicFields.isEmpty();
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_IS_MODEL_EXTENDED, extended);

          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_IS_CUSTOM, entity.isDynamic());

          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_PRIMARY_KEY, entity.getPrimaryId().getFieldId());

          MetafieldId dynamicComponentField = entity.getModelExtensionDynamicComponent();
          String dynamicFieldId = dynamicComponentField != null ? dynamicComponentField.getFieldId() : null;
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_MODEL_EXTENSION_COMPONENT_FIELD, dynamicFieldId);

          MetafieldId businessKey = entity.getBusinessKey();
          String businessKeyFieldId = businessKey != null ? businessKey.getFieldId() : null;
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_BUSINESS_KEY, businessKeyFieldId);

          // The mapping meta attribute text comes first, then the unique key ids. For example,
          // "... uniquekeys=a,b". The result is an empty string when the entity has neither.
          MetaAttribute uniquenessAttribute = classMapping.getMetaAttribute(N4_UNIQUENESS_DESCRIPTION);
          StringBuilder desc = new StringBuilder("");
          if (uniquenessAttribute != null) {
             desc.append(uniquenessAttribute.getValue());
          }
          MetafieldId[] uniqueKeys = entity.getUniqueKeyFieldIds();
          if (uniqueKeys != null) {
            desc.append(" uniquekeys=" + org.springframework.util.StringUtils.arrayToCommaDelimitedString(uniqueKeys));
          }
          vao.setFieldValue(FrameworkGuiMetafield.ENTITY_UNIQUENESS_DESCRIPTION, desc.toString());

          // Subclass names are joined with commas. The subclass flag is true exactly when a parent
          // class is set.
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_SUBCLASSES, org.springframework.util.StringUtils.collectionToCommaDelimitedString(entity.getSubclassEntityNames()));
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_PARENT_CLASS, entity.getParentClass());
          vao.setFieldValue(DiagnosticBizMetafield.ENTITY_IS_SUBCLASS, entity.getParentClass() != null);
        }

        Table sqlTable = classMapping.getTable();
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_NAME, sqlTable.getName());

        String scopeDesc = getScopeDescription(classMapping, entityClass);
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_SCOPE_DESCRIPTION, scopeDesc);

        // Each column flagged unique is followed by a space, for example "CODE NAME ". The result
        // is empty when no column is unique.
        StringBuilder uniqueCols = new StringBuilder("");
        for (Iterator colIterator = sqlTable.getColumnIterator(); colIterator.hasNext();) {
          Column column = (Column) colIterator.next();
          if (column.isUnique()) {
            uniqueCols.append(column.getName() + " ");
          }
        }
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_UNIQUE_COLUMNS, uniqueCols.toString());

        } catch (Throwable t) {
          LOGGER.error(t);
        }
        _entityVaos.add(vao);
      }
    }
    // Row counts are optional because they run one count query per mapped class. Statistics are
    // cheap and are refreshed on every call.
    if (inRecomputeEntityCount)
      updateRowCounts();
    updateStatistics();
    return _entityVaos;
  }

  /**
   * Names of meta attributes read from each class mapping to supply the scope and uniqueness
   * texts.
   */
  private static final String N4_SCOPE_DESCRIPTION = "n4-scope-description";
  private static final String N4_UNIQUENESS_DESCRIPTION = "n4-uniqueness-description";

  /**
   * The first matching case decides the text. No mapped class gives "custom unknown". Next comes
   * an explicit scope meta attribute. Next, a ReferenceEntity subclass is probed through a new
   * instance for its scope field and natural key. Any other class gives an empty string.
   */
  protected String getScopeDescription(PersistentClass inClassMapping, Class inClass) {
    MetaAttribute scopeDescription = inClassMapping.getMetaAttribute(N4_SCOPE_DESCRIPTION);
    StringBuilder desc = new StringBuilder("");
    if (inClass == null) {
      desc.append("custom unknown");
    }
    else {
      if (scopeDescription != null) {
        desc.append(scopeDescription.getValue());
      }
      else {
        if (ReferenceEntity.class.isAssignableFrom(inClass)) {
          desc.append("ReferenceEntity: ");
          // A failure while creating or reading the instance is appended to the description as
          // text instead of being thrown.
          try {
            ReferenceEntity scopedEntity = (ReferenceEntity) HiberCache.newInstanceForEntity(HiberCache.getEntityNameFromClassName(inClassMapping.getClassName()));
            if (scopedEntity.getScopeFieldId() != null) {
              desc.append(" scopeField=").append(scopedEntity.getScopeFieldId());
            }
            if (scopedEntity.getNaturalKeyField() != null) {
              desc.append(" naturalKey=").append(scopedEntity.getNaturalKeyField());
            }
          } catch (Exception e) {
            desc.append(e);
          }
        }
      }
    }
    return desc.toString();
  }

  /**
   * Runs over the rows already kept. Statistics are looked up by the class-name primary key, and
   * zero counters are stored as null through addNullIfZero.
   */
  private void updateStatistics() {
    SessionFactory sessionFactory = PersistenceUtils.getSessionFactory();
    Statistics statistics = sessionFactory.getStatistics();

    for (Object entityVao : _entityVaos) {
      ValueObject vao = (ValueObject) entityVao;
      String className = (String) vao.getEntityPrimaryKey();
      EntityStatistics entityStatistics = statistics.getEntityStatistics(className);
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_LOAD_COUNT, entityStatistics.getLoadCount());
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_FETCH_COUNT, entityStatistics.getFetchCount());
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_INSERT_COUNT, entityStatistics.getInsertCount());
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_DELETE_COUNT, entityStatistics.getDeleteCount());
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_UPDATE_COUNT, entityStatistics.getUpdateCount());
      addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_FAILURE_COUNT, entityStatistics.getOptimisticFailureCount());
      // The second-level cache region is looked up by the class-name field. When no region is
      // found, the cache fields are cleared so values from an earlier call do not linger on the
      // row.
      SecondLevelCacheStatistics cacheStatistics =
        statistics.getSecondLevelCacheStatistics((String) vao.getFieldValue(FrameworkGuiMetafield.ENTITY_CLASS_NAME));
      if (cacheStatistics != null) {
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_SECOND_LEVEL_CACHE_ENABLED, Boolean.TRUE);
        addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_SIZE, cacheStatistics.getElementCountInMemory());
        addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_PUT_COUNT, cacheStatistics.getPutCount());
        addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_HIT_COUNT, cacheStatistics.getHitCount());
        addNullIfZero(vao, FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_MISS_COUNT, cacheStatistics.getMissCount());
      }
      else {
        vao.setFieldValue(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_SIZE, null);
        vao.setFieldValue(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_PUT_COUNT, null);
        vao.setFieldValue(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_HIT_COUNT, null);
        vao.setFieldValue(FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_MISS_COUNT, null);
        vao.setFieldValue(FrameworkGuiMetafield.ENTITY_SECOND_LEVEL_CACHE_ENABLED, Boolean.FALSE);
      }
    }
  }

  /* Update row counts for each entity vao */
  @SuppressWarnings({"unchecked"})
  private MessageCollector updateRowCounts() {
    // Counts rows for every mapped class inside one persistence transaction, then copies the
    // counts onto the kept rows. getEntityVaos ignores the returned collector.
    SessionFactory sessionFactory = PersistenceUtils.getSessionFactory();
    final Map allClassMetadata = sessionFactory.getAllClassMetadata();
    // A fresh map on each recount, so only the current run's results are copied to the rows.
    _tableCount = new HashMap<String, Long>();

    // Runs under the system user context rather than the caller's context.
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector collector = cb.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {

        for (Object o : allClassMetadata.keySet()) {
          String className = (String) o;
          try {
            // One HQL count per entity class. A Hibernate failure for one class is caught here, so
            // the remaining classes are still counted.
            String hql = "select count(*) from " + className;
            Query query = HibernateApi.getInstance().getCurrentSession().createQuery(hql);
            Long rowCount = (Long) query.uniqueResult();
            _tableCount.put(className, rowCount);
          }
          catch (HibernateException e) {
            String message = "Error processing entity counts for " + className + " due to : \n" + e;
            LOGGER.error(message);
            // Recorded in the transaction-bound message collector, which feeds the collector
            // checked below. The count is stored as null so the row shows no value.
            TransactionParms.getBoundParms().getMessageCollector().appendMessage(BizFailure.createProgrammingFailure(message));
            _tableCount.put(className, null);
          }
        }
      }
    });

    // Errors are only logged here. The rows are still updated with whatever counts were gathered.
    if (collector.hasError()) {
      LOGGER.error("Error processing entity counts:" + collector);
    }

    // Rows are matched to counts by the class-name field. A class absent from the map gets null.
    for (Object entityVao : _entityVaos) {
      ValueObject vao = (ValueObject) entityVao;
      vao.setFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_COUNT, _tableCount.get(vao.getFieldValue(FrameworkGuiMetafield.ENTITY_CLASS_NAME)));
    }
    return collector;
  }

  /**
   * Stores zero as null and any other value as is. For example, a load count of 0 becomes null and
   * 5 stays 5, which leaves unused counters blank.
   */
  private void addNullIfZero(ValueObject inVAO, MetafieldId inFieldId, long inStat) {
    if (inStat != 0) {
      inVAO.setFieldValue(inFieldId, inStat);
    } else {
      inVAO.setFieldValue(inFieldId, null);
    }
  }

  /**
   * Converts the fully qualified class name to an entity name, then returns field id to full
   * diagnostic attributes for the primary key and every entity field. An unknown entity gives an
   * empty map. Ids with no metafield definition are skipped.
   */
  public Map<MetafieldId, ValueObject> getEntityFields(ITranslationContext inContext, MessageCollector inOutResponse, String inEntityFQNName) {

      Map<MetafieldId, ValueObject> fields = new HashMap<>();
      //get the enity from IMetafiedlDictionary
      IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
      String entityName = HiberCache.getEntityNameFromClassName(inEntityFQNName);
      MetafieldEntity entityEntry = mfd.getEntityEntry(EntityIdFactory.valueOf(entityName));

      if(entityEntry == null){
          LOGGER.error("entity entry"+inEntityFQNName+" was not found");
          return fields;
      }

      //get the diagnostic information
      IMetafieldDiagnostics metafieldDiagnostics = PortalBeanUtils.getIMetafieldDiagnostics();

      //get all entity fields
      Set<MetafieldId> metafields = entityEntry.getAllEntityFields();
      // Add Primary Key also
      MetafieldId primaryKey = entityEntry.getPrimaryId();
      // The primary key is added first. If the entity field set also holds it, the later put
      // replaces the entry under the same key.
      if(primaryKey != null) {
        Metafield metafield = mfd.findMetafield(primaryKey);
        if (metafield != null) {
          fields.put(primaryKey, metafieldDiagnostics.getFullDiagnosticAttributes(inContext, metafield));
        }
      }
      for (MetafieldId id : metafields){
        Metafield metafield = mfd.findMetafield(id);
        if(metafield != null){
            fields.put(id, metafieldDiagnostics.getFullDiagnosticAttributes(inContext, metafield));
        }
      }
      return fields;
  }

  /**
   * The dictionary lookup uses the converted entity name, while the Hibernate lookup uses the name
   * as given. Either section is left out when its lookup finds nothing.
   */
  public String getEntityDiagnostics(UserContext inContext, MessageCollector inOutResponse, String inEntityName) {
    StringBuilder buf = new StringBuilder();
    String entityName = HiberCache.getEntityNameFromClassName(inEntityName);
    MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(entityName));
    if (entityEntry != null) {
      buf.append(DiagnosticUtils.getDiagnosticDetails(entityEntry, true));
    }
    else {
      LOGGER.error("Entity not found" + entityName);
    }

    // add hibernate class meta data
    SessionFactory sessionFactory = PersistenceUtils.getSessionFactory();
    ClassMetadata classMetadata = sessionFactory.getClassMetadata(inEntityName);
    if (classMetadata != null) {
      buf.append("\n\nHibernate ClassMetadata for " + inEntityName + "\n");
      buf.append(DiagnosticUtils.getDiagnosticDetails(classMetadata, true));
    }

    return buf.toString();
  }

  /**
   * Appends the column details of the mapped property, then the property's own details. Any
   * failure is appended as text instead of thrown, and an unmapped field gives an empty string.
   */
  public String getFieldDiagnostics(UserContext inContext, MessageCollector inOutResponse, MetafieldId inFieldId) {
    StringBuilder buf = new StringBuilder();
    try {
      // find matching hibernate mapping info
      Property property = PersistenceDiagnosticUtils.getMappingProperty(inFieldId);
      if (property != null) {
        buf.append("\n\n--Hibernate Property Attributes--\n");
        // columns
        if (property.getValue() != null) {
          Value value = property.getValue();
          for (Iterator iterator = value.getColumnIterator(); iterator.hasNext();) {
             Column col = (Column) iterator.next();
            buf.append(DiagnosticUtils.getDiagnosticDetails(col, true));
          }
        }
        buf.append(DiagnosticUtils.getDiagnosticDetails(property, true));
      }

    } catch (Throwable t) {
      buf.append(t);
    }

    return buf.toString();
  }

  /**
   * Get DDL to create all persistence tables.
   * @param inContext  - user context.
   * @param inOutResponse - response, if error
   * @return String - DDL
   */

  public String getSchemaCreationDDL(@NotNull UserContext inContext, @NotNull MessageCollector inOutResponse) {
    // A null filter keeps every statement of the script.
    return getCreationSQL(null);
  }

  /**
   * Generates the full schema script for the configured dialect. With filters, a statement is kept
   * only when indexOfAny returns a position above zero. Each kept statement gets a ";" and a line
   * break after every comma. For example, "create table T (a int, b int)" becomes "create table T
   * (a int," then "       b int);" on the next line, followed by a blank line.
   */
  private String getCreationSQL(String[] inFilters) {
    StringBuilder buf = new StringBuilder();
    Configuration configuration = PersistenceUtils.getMappingConfiguration();
    Dialect dialect = Dialect.getDialect(configuration.getProperties());
    String[] sql = configuration.generateSchemaCreationScript(dialect);
    for (int i = 0; i < sql.length; i++) {
      boolean include = true;
      if (inFilters != null && inFilters.length > 0) {
        include = StringUtils.indexOfAny(sql[i], inFilters) > 0;
      }
      if (include) {
        buf.append((sql[i] + ";").replace(",", ",\n       ") + "\n\n");
      }
    }
    return buf.toString();
  }

  /**
   * Each key is cast to an entity name and mapped to its table name. Keys with no table add
   * nothing and leave later slots of the array unfilled. The table names then act as filters on
   * the schema script, and errors are logged and appended to the returned text.
   */
  public String getTableCreationDDL(@NotNull UserContext inContext, @NotNull MessageCollector inOutResponse, @NotNull Serializable[] inEntityKeys) {
    StringBuilder buf = new StringBuilder();
    try {
      String[] tables = new String[inEntityKeys.length];
      int i = 0;
      for (Serializable key : inEntityKeys) {
        String entity = (String) key;
        Table table = HibernateMappingUtils.getTableFromEntityName(entity);
        if (table != null) {
          tables[i++] = table.getName();
        }
      }
      buf.append(getCreationSQL(tables));
    } catch (Exception e) {
      LOGGER.error("Diagnostic error trying to get table creation sql: " + e);
      buf.append(e);
    }
    return buf.toString();
  }

  /**
   * Only persistence lifecycle events clear the kept rows. All other events are ignored.
   */
  public void onApplicationEvent(ApplicationEvent inEvent) {
    if (inEvent instanceof PersistenceApplicationLifecycleEvent) {
      // force a reload
      _entityVaos = null;
    }
  }

  /**
   * Receives per-row build failures, count failures and entity lookup misses.
   */
  private static final Logger LOGGER = Logger.getLogger(HibernateDiagnosticsBizFacade.class);
}
