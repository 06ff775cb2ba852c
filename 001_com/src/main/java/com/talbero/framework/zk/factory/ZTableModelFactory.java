package com.talbero.framework.zk.factory;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.NullDomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.portal.query.ValueHolderFilterAndSort;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.table.ZCachingStrategyEnum;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueHolderComparator;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class to create appropriate {@link ZTableModel}s
 *
 */
public class ZTableModelFactory {

  private ZTableModelFactory() {
    // prevent instances of the ZTableModelFactory class.
  }

  /**
   * Creates the table model for the table variform specified {@code inVariformId}, specified {@code inUiManager}
   * containing the current state of the table like query predefined fields, query dimensions, query predicates,
   * orderings, etc.
   *
   * @param inUiManager    the UI manager
   * @param inVariformId   the table variform Id
   * @param inViewableFields the viewableFields
   * @return a new {@link ZTableModel} instance
   */

  public static <E extends ValueHolder> ZTableModel<E> createTableModel(@Nullable ISharedUiTableManager inUiManager,
                                                                        @NotNull String inVariformId,
                                                                        @NotNull MetafieldIdList inViewableFields) {
    return createTableModel(inUiManager, inVariformId, inViewableFields, null, null);
  }

  /**
   * Creates the table model for specified {@code inUiManager}, specified {@code inVariformId} and specified
   * {@code inValueHolders}
   *
   * @param inUiManager      the UI manager
   * @param inVariformId     the table variform id
   * @param inViewableFields the viewableFields
   * @param inValueHolders   the value holders
   * @param inTableVariform  the table variform
   * @return a new table model
   */
  public static <E extends ValueHolder> ZTableModel<E> createTableModel(@Nullable ISharedUiTableManager inUiManager,
                                                                        @NotNull String inVariformId,
                                                                        @NotNull MetafieldIdList inViewableFields,
                                                                        @Nullable List<? extends ValueHolder> inValueHolders,
                                                                        @Nullable TableVariform inTableVariform) {
    if (inValueHolders != null && inUiManager != null) {
      TableVariform table = inTableVariform != null ? inTableVariform : FrameworkPresentationUtils.findTable(inVariformId);
      return new ZValueHolderTableModel(inVariformId, inValueHolders.size(), inValueHolders, table, inUiManager, null, null);
    }
    return createTableModelInner(inUiManager, inVariformId, inViewableFields, inValueHolders);
  }

  /**
   * Creates a table model for for specified {@code inUiManager} and variform id
   *
   * @param inUiManager      the UI manager
   * @param inVariformId     the variform id of the table
   * @param inViewableFields the viewableFields
   * @param inValueHolders   the model value holders
   * @return a new {@link ZTableModel} instance
   */
  private static <E extends ValueHolder> ZTableModel<E> createTableModelInner(@Nullable ISharedUiTableManager inUiManager,
                                                                              @NotNull String inVariformId,
                                                                              @NotNull MetafieldIdList inViewableFields,
                                                                              @Nullable List<? extends ValueHolder> inValueHolders) {
    TableVariform table = FrameworkPresentationUtils.findTable(inVariformId);
    ITableDefinition tableDefinition = new DefaultTableDefinition(table);

    DataQuery query = createQuery(inUiManager, table, tableDefinition);

    RequestContext rc = PresentationContextUtils.getRequestContext();
    MetafieldIdList visibleFields = tableDefinition.getVisibleFields(rc);
    MetafieldIdList mandatoryQueryFields = tableDefinition.getMandatoryQueryFields(rc);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Viewable fields of table ").append(tableDefinition.getId()).append(": ").append(inViewableFields));
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Visible fields of table ").append(tableDefinition.getId()).append(": ").append(visibleFields));
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Mandatory query fields of table ").append(tableDefinition.getId()).append(": ").append(mandatoryQueryFields));
    }

    // If any viewable field is synthetic or a chart field, only the narrower visible list is
    // fetched up front. Otherwise every viewable field is.
    boolean containsExpensiveField = containsExpensiveField(rc, inViewableFields);
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(new StringBuilder("Table ").append(tableDefinition.getId()).append(" contains expensive field: ").append(containsExpensiveField));
    }

    MetafieldIdList initialFields = new MetafieldIdList();
    for (MetafieldId fieldId : containsExpensiveField ? visibleFields : inViewableFields) {
      initialFields.add(fieldId);
    }

    // The definition's caching strategy name has to match an ZCachingStrategyEnum constant. It
    // decides whether the query's fields are fixed here and which model factory builds the model.
    ZCachingStrategyEnum cachingStrategy = ZCachingStrategyEnum.valueOf(tableDefinition.getCachingStrategy());
    if (ZCachingStrategyEnum.EAGER.equals(cachingStrategy)) {
      // Only eager caching fixes the query's fields at this point. The identifier property name
      // comes from the cached class metadata of the query's entity; when the metadata names none,
      // no key field is added.
      String primarykey = HiberCache.getClassMetadata(query.getEntityId().getEntityName()).getIdentifierPropertyName();
      if (primarykey != null) {
        initialFields.add(MetafieldIdFactory.valueOf(primarykey));
      }
      query.setMetafieldIds(initialFields);
    }
    // When an expensive field was found, initialFields holds a copy of the visibleFields list.
    return (ZTableModel<E>) cachingStrategy.getTableModelFactory().create(query, visibleFields, initialFields, mandatoryQueryFields, table, inUiManager);
  }

  /**
   * Returns true at the first viewable field whose metafield is synthetic or a chart field. Ids
   * the request's dictionary does not know are skipped, and an empty list gives false.
   */
  private static boolean containsExpensiveField(RequestContext inRequestContext,
                                                MetafieldIdList inViewableFields) {
    IMetafieldDictionary mfdDictionary = inRequestContext.getIMetafieldDictionary();

    for (MetafieldId metafieldId : inViewableFields) {
      Metafield metafield = mfdDictionary.findMetafield(metafieldId);
      if (metafield != null && (metafield.isSyntheticField() || metafield.isChartField())) {
        return true;
      }
    }
    return false;
  }


  /**
   * Creates a query for specified {@code inUiManager} and specified {@code inTableVariform}
   *
   * @param inUiManager     the UI manager
   * @param inTableVariform the table variform
   * @return a new {@link DataQuery} instance
   */
  private static DataQuery createQuery(@Nullable ISharedUiTableManager inUiManager,
                                       @NotNull TableVariform inTableVariform,
                                       @NotNull ITableDefinition inTableDefinition) {
    // A UI manager, when given, builds the query itself. The variform and table definition are
    // then not consulted for it.
    if (inUiManager != null) {
      DataQuery dq = inUiManager.createQuery();
      return dq;
    }
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    return tableQueryFactory.createDomainQuery(inTableVariform, inTableDefinition);
  }

  /**
   * Creates a new table model for specified parameters
   *
   * @param inUiManager         the UI manager
   * @param inDataQuery         the data query
   * @param inTable             the table variform
   * @param inVariformId        the table variform id
   * @param inMasterRefField    the ref field
   * @param inMasterRowGkey     the row gkey
   * @param inVisibleFields     the visible fields
   * @param inPredicate         the predicate
   * @param inInitialArgs       the initial args
   * @return a new table model
   */
  @SuppressWarnings("unchecked")
  public static <E extends ValueHolder> ZTableModel<E> createModel(@NotNull final ISharedUiTableManager inUiManager,
                                                                   @NotNull DataQuery inDataQuery,
                                                                   @NotNull TableVariform inTable,
                                                                   @NotNull final String inVariformId,
                                                                   @Nullable String inMasterRefField,
                                                                   @Nullable Serializable inMasterRowGkey,
                                                                   @Nullable MetafieldId[] inVisibleFields,
                                                                   @Nullable PredicateIntf inPredicate,
                                                                   @Nullable Map<String, Object> inInitialArgs
  ) {
    // A domain query is handed to a primary-key model with a row provider and is not run here. Any
    // other query runs now, and all of its rows are held in a value-holder model.
    if (inDataQuery instanceof DomainQuery) {
      DomainQuery domainQuery = prepareDomainQuery(inUiManager, (DomainQuery) inDataQuery, inMasterRefField, inMasterRowGkey, inVisibleFields);
      // The row provider gets the query's createEnhanceableClone(), not the instance the model
      // holds. The CRUD delegate and request context both come from the current ZK request.
      return new ZPrimaryKeyQueryTableModel(inTable, inVariformId, domainQuery, new PrimaryKeyQueryRowProvider(domainQuery.createEnhanceableClone(), (CrudBizDelegate) ZkRequestContextFactory.currentZkRequestContext().getBean("crudBizDelegate"), ZkRequestContextFactory.currentZkRequestContext()), inUiManager);
    } else {
      RequestContext rc = PresentationContextUtils.getRequestContext();

      // maxTableRows caps the result only when it is set and positive. Zero, a negative value or
      // no attribute leaves the query's limit unchanged.
      Integer maxRows = (Integer) rc.getAttribute("maxTableRows");
      if (maxRows != null && maxRows > 0) {
        inDataQuery.setMaxResults(maxRows);
      }

      // execute the query
      List<? extends ValueHolder> valueHolders;
      try {
        QueryResult queryResult = FrameworkPresentationUtils.processQuery(inDataQuery);
        valueHolders = queryResult.getRetrievedResults();

        // The predicate filters the fetched rows in memory after the query has run. It is also
        // passed on to the model below.
        if (inPredicate != null) {
          valueHolders = ValueHolderFilterAndSort.create(inPredicate).perform((Collection<ValueHolder>) valueHolders);
        }
      } catch (Exception e) {
        LOGGER.error("Exception while executing query " + inDataQuery + " : " + e.getMessage());
        valueHolders = new ArrayList();
      }

      // de-alias valueholders if aliased
      List<Metafield> aliasedFields = QueryUtils.unAliasMetafieldList(rc, inDataQuery.getMetafieldIds());
      // De-aliasing happens only when aliased fields exist. Every row must then be a ValueObject,
      // and the rows are de-aliased before they are sorted and counted.
      if (!aliasedFields.isEmpty()) {
        for (ValueHolder valueHolder : valueHolders) {
          QueryUtils.deAliasList((ValueObject) valueHolder, aliasedFields);
        }
      }
      // Sorts in place before the model is built. The row count passed in is the size after
      // filtering.
      prepareInMemoryModel(inUiManager, valueHolders);
      return new ZValueHolderTableModel(inVariformId, valueHolders.size(), valueHolders, inTable, inUiManager, inPredicate, inInitialArgs);
    }
  }

  /**
   * Performs necessary work to prepare a UI appropriate domain query for execution based on UI parameters. Enhances the
   * <code>inDomainQuery</code> with a master /detail reference predicate, horizon scoping and instance security,
   * the fields to query and the mandatory query fields.
   *
   * @param inUiManager      UI Manager
   * @param inDomainQuery    The domain query to enhance.
   * @param inMasterRefField The field used to relate (master) records to (detail) records.
   * @param inMasterRowGkey  The primary key of the master record whose detail records to query.
   * @param inVisibleFields  The correctly ordered list of fields to query (and potentially provide the user in the
   *                         UI). May contain aliased field ids.
   * @return The domain query augmented with the above parameters for the query.
   */
  public static DomainQuery prepareDomainQuery(@NotNull final ISharedUiTableManager inUiManager,
                                               @NotNull DomainQuery inDomainQuery,
                                               @Nullable String inMasterRefField,
                                               @Nullable Serializable inMasterRowGkey,
                                               @Nullable MetafieldId[] inVisibleFields) {
    // With a master field but no master key, a NullDomainQuery wrapper is returned at once. The
    // scoping, security and field settings below are then never applied.
    if (inMasterRefField != null) {
      MetafieldId mfid = MetafieldIdFactory.valueOf(inMasterRefField);
      if (inMasterRowGkey == null) {
        return new NullDomainQuery(inDomainQuery);
      }
      // Restricts the detail rows to those whose master field equals the master key.
      inDomainQuery.addDqPredicate(PredicateFactory.eq(mfid, inMasterRowGkey));
    }

    // enforce horizon scoping
    inDomainQuery.setEnforceHorizonScoping(true);
    // keep instance security checks on
    inDomainQuery.setBypassInstanceSecurity(false);
    inDomainQuery.setFullLeftOuterJoin(true);

    ITableDefinition tableDefinition = inUiManager.getTableDefinition();

    RequestContext rc = PresentationContextUtils.getRequestContext();
    MetafieldIdList viewableFields = tableDefinition.getViewableFields(rc);
    // Field ids supplied by the caller, which may be aliased, take precedence over the table
    // definition's visible fields.
    MetafieldIdList visibleFields = inVisibleFields != null ? new MetafieldIdList(inVisibleFields) : tableDefinition.getVisibleFields(rc);
    MetafieldIdList mandatoryQueryFields = tableDefinition.getMandatoryQueryFields(rc);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Viewable fields of table ").append(tableDefinition.getId()).append(": ").append(viewableFields));
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Visible fields of table ").append(tableDefinition.getId()).append(": ").append(visibleFields));
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(new StringBuilder("Mandatory query fields of table ").append(tableDefinition.getId()).append(": ").append(mandatoryQueryFields));
    }

    // Unlike createTableModelInner, this relies on the UI manager's answer rather than scanning
    // the dictionary.
    boolean containsExpensiveField = inUiManager.containsExpensiveField();
    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(new StringBuilder("Table ").append(tableDefinition.getId()).append(" contains expensive field: ").append(containsExpensiveField));
    }

    MetafieldIdList initialFields = containsExpensiveField ? visibleFields : viewableFields;

    // Results always start at the first row, whatever offset the query carried before.
    inDomainQuery.setDqFirstResult(0);
    inDomainQuery.setMetafieldIds(initialFields);

    // This must follow setMetafieldIds, because mandatory fields are checked against, and added
    // to, the list that was just set.
    attachMandatoryFields(inDomainQuery, mandatoryQueryFields);

    return inDomainQuery;
  }

  /**
   * Sorts inOutValueHolders in place, so the list must be modifiable. Collections.sort is stable,
   * so rows that compare equal keep their fetched order. Custom comparators are used when the
   * manager has any. Returns the comparator, or null when there is no manager or no merged
   * ordering, in which case the order is left untouched.
   */
  @Nullable
  public static Comparator<ValueHolder> prepareInMemoryModel(@Nullable ISharedUiTableManager inSharedUiManager,
                                                             @NotNull List<? extends ValueHolder> inOutValueHolders) {
    ValueHolderComparator<ValueHolder> comparator = null;
    if (inSharedUiManager != null && inSharedUiManager.getMergedOrderings() != null) {
      MessageTranslator messageTranslator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
      if (inSharedUiManager.getCustomComparators() != null) {
        comparator = new ValueHolderComparator<ValueHolder>(inSharedUiManager.getMergedOrderings(), messageTranslator, inSharedUiManager.getCustomComparators());
      } else {
        comparator = new ValueHolderComparator<ValueHolder>(inSharedUiManager.getMergedOrderings(), messageTranslator);
      }
      Collections.sort(inOutValueHolders, comparator);
    }
    return comparator;
  }

  /**
   * Creates a new table model for specified parameters
   *
   * @param inTable              the table variform
   * @param inValueHolders       the value holders
   * @param inSharedUiManager    the UI manager
   * @param inInitialPredicate   the initial predicate
   * @param inInitialModelArgs   the initial model args
   * @return a new table model
   */
  @SuppressWarnings("unchecked")
  public static <E extends ValueHolder> ZTableModel<E> createModel(@NotNull TableVariform inTable,
                                                                   @NotNull List<? extends ValueHolder> inValueHolders,
                                                                   @NotNull ISharedUiTableManager inSharedUiManager,
                                                                   @Nullable PredicateIntf inInitialPredicate,
                                                                   @Nullable Map inInitialModelArgs) {
    // Create model to return
    return new ZValueHolderTableModel(inTable.getVariformId(), inValueHolders.size(), inValueHolders, inTable, inSharedUiManager, inInitialPredicate, inInitialModelArgs);
  }

  /**
   * Attaches mandatory fields
   *
   * @param inQuery                 the current query
   * @param inMandatoryQueryFields  the mandatory fields
   */
  private static void attachMandatoryFields(DomainQuery inQuery, MetafieldIdList inMandatoryQueryFields) {
    // A null or empty mandatory list leaves the query's fields as they are.
    if (inMandatoryQueryFields == null || inMandatoryQueryFields.getSize() == 0) {
      return;
    }

    MetafieldIdList currentFields = inQuery.getMetafieldIds();
    MetafieldIdList fieldsToAdd = new MetafieldIdList();

    // Only fields missing from the current list are appended, in their mandatory order. For
    // example, current [A, B] with mandatory [B, C] adds just C.
    for (int i = 0; i < inMandatoryQueryFields.getSize(); i++) {
      MetafieldId mandatoryField = inMandatoryQueryFields.get(i);
      if (!currentFields.contains(mandatoryField)) {
        fieldsToAdd.add(mandatoryField);
      }
    }

    inQuery.addMetafieldIds(fieldsToAdd);
  }

  private final static Logger LOGGER = Logger.getLogger(ZTableModelFactory.class);
}
