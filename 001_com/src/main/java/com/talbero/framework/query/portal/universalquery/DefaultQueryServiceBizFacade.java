package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.orm.hibernate3.SessionHolder;

/**
 * Routes universal query requests to a handler chosen by mode. Handlers are collected from the
 * topmost bean factory, so setTopmostBeanFactory must run before init.
 */
public class DefaultQueryServiceBizFacade implements IQueryServiceBizFacade, TopmostBeanFactoryAware {

  private ListableBeanFactory _beanFactory;

  @SuppressWarnings("unused")
  public void init() {
    // Handlers in ancestor factories are included. When two handlers report the same mode, the
    // later bean name replaces the earlier one in the map.
    String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, IUniversalQueryHandler.class);

    for (int i = 0; i < beanNames.length; i++) {
      String s = beanNames[i];
      IUniversalQueryHandler handler = (IUniversalQueryHandler) _beanFactory.getBean(s);
      _queryHandlers.put(handler.getMode(), handler);
    }
  }

  private IUniversalQueryHandler getQueryHandler(String inMode) {
    if (StringUtils.isEmpty(inMode)) {
      // A null or empty mode falls back to "DEFAULT". An unregistered mode fails as a programming
      // failure, not as a collected message.
      inMode = "DEFAULT";
    }
    IUniversalQueryHandler handler = (IUniversalQueryHandler) _queryHandlers.get(inMode);

    if (handler == null) {
      throw BizFailure.createProgrammingFailure("Universal Query unsupported mode= " + inMode);
    }
    return handler;
  }

  /**
   * Execute the query for a userContext and savedQueryName.
   *
   * @param inUserContext User context to check for accessing saved query.
   * @param inOutMessageCollector Results are added to this, if you want detailed reasons.
   * @param inQueryName Saved queryname as specified in the Saved Filter UI.
   * @param inParameters parameters for parameterized query
   */
  public Element executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMode, String inQueryName,
                              Map inParameters) {

    return executeQuery(inUserContext, inOutMessageCollector, inMode, inQueryName, inParameters, null);
  }

  /**
   * Execute the query for a userContext, savedQueryName and optionally a variform table 
   * 
   * @param inUserContext User context to check for accessing saved query.
   * @param inOutMessageCollector Results are added to this, if you want detailed reasons.
   * @param inQueryName Saved queryname as specified in the Saved Filter UI.
   * @param inParameters parameters for parameterized query
   * @param inVariformID if specified run query in 'variform' context
   *        i.e. using variform's user-id/column-layout
   */
  public Element executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMode, String inQueryName,
                              Map inParameters, String inVariformID) {

    // Retrieve the registered URL handler
    IUniversalQueryHandler universalQueryHandler = getQueryHandler(inMode);

    // first retrieve the saved query.
    ISavedQuery retrievedSavedQuery = universalQueryHandler.getSavedQuery(inUserContext, inQueryName);
    Element result = null;
    // A missing or inaccessible saved query is reported through the collector, and null is
    // returned instead of throwing.
    if (retrievedSavedQuery == null) {
      // This is a bulletproof thing.  if this mode does not have savedQuery, we don't want you to continue.
      BizViolation bizFailure = BizViolation.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, null, "Your query -" + inQueryName + "- does not exist or the user does not have access to use this query. Please make sure this query has been saved as a private filter.");
      inOutMessageCollector.appendMessage(bizFailure);
    } else {

      // Find and apply filter
      ITranslationContext translationContext = TranslationUtils.getTranslationContext(inUserContext);
      DomainQuery domainQuery = null;
      if (inVariformID != null) {
        // If this is executing a SavedQuery in the context of a variform
        // i.e. apply the columns/userid specified in the variform
        domainQuery = createVariformDomainQuery(inOutMessageCollector, inQueryName, inVariformID, retrievedSavedQuery);
      }
      // Falls back to a plain entity query when the variform one could not be built. That happens
      // on an entity mismatch, with no shared table manager, or when the manager's query is not a
      // DomainQuery.
      if (domainQuery == null) {
        domainQuery = QueryUtils.createDomainQuery(retrievedSavedQuery.getEntityId());
      }
      // The saved query's fields and orderings always replace whatever the variform query held.
      // Its fields were cleared when it was created.
      domainQuery.setDqFields(retrievedSavedQuery.getMetafieldIds());
      domainQuery.setOrderings(retrievedSavedQuery.getOrderings());
      domainQuery.setFullLeftOuterJoin(true);
      domainQuery.setEnforceHorizonScoping(true);
      domainQuery.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
      // Parameters are applied last, so their predicate is added to the fully configured query.
      domainQuery = getParameterizedQuery(translationContext, retrievedSavedQuery, inParameters, inUserContext, domainQuery);
      int maxSize = (int) FrameworkConfig.TABLE_EXPORT_MAX_SIZE.getValue(inUserContext);

      // RECAP mode is left uncapped. Every other mode returns at most TABLE_EXPORT_MAX_SIZE rows.
      if (!RecapQueryHandler.MODE.equals(universalQueryHandler.getMode())) {
        domainQuery.setDqMaxResults(maxSize);
      }
      
      result = universalQueryHandler.executeQuery(inUserContext, domainQuery, retrievedSavedQuery);
    }
    return result;
  }

  /**
   * Create a Domain query as per the Variform Table
   *
   * @param inOutMessageCollector Result List which holds the messages
   * @param inQueryName Query Name
   * @param inVariformID Variform ID
   * @param inRetrievedSavedQuery Loaded SavedQuery
   */
  private static DomainQuery createVariformDomainQuery(MessageCollector inOutMessageCollector, String inQueryName, String inVariformID, ISavedQuery inRetrievedSavedQuery) {
    // The current session/transaction is unbound while the variform table is set up, then bound again
    SessionHolder sessionHolder = HibernateApi.getInstance().unbindSessionHolder();
    // Bound parms may be null. They are captured here so they can be rebound after the variform
    // command is set up.
    TransactionParms transactionParms = TransactionParms.getBoundParms();
    TransactionParms.unbindIfBound();
    try {
      VariformUiCommand tableUiCommand = new VariformUiCommand(inVariformID);
      tableUiCommand.initAttributes(null);
      String entityName = (String) tableUiCommand.getAttribute("entityname");
      DomainQuery domainQuery = null;
      // The saved query's entity must match the variform table's entity. Otherwise a violation is
      // collected and null is returned, so the caller builds a plain query.
      if (!inRetrievedSavedQuery.getEntityId().getEntityName().equals(entityName)) {
        BizViolation bizFailure = BizViolation.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, null,
                                                        "Your query -" + inQueryName + "- cannot be applied on " + inVariformID);
        inOutMessageCollector.appendMessage(bizFailure);
        // The early return restores both the session holder and the transaction parms through the
        // finally block, just as the normal path does.
        return null;
      }
      Object o = tableUiCommand.getAttribute("uiManager");
      ISharedUiTableManager sharedUiTableManager = null;
      if (o != null && o instanceof ISharedUiTableManager) {
        sharedUiTableManager = (ISharedUiTableManager) o;
        TableVariform table = FrameworkPresentationUtils.findTable(inVariformID);
        sharedUiTableManager.initialize(table, null);
      }
      if (sharedUiTableManager != null) {
        DataQuery dataQuery = sharedUiTableManager.createQuery();
        if (dataQuery instanceof DomainQuery) {
          domainQuery = (DomainQuery) dataQuery;
          // Columns are cleared so only the saved query's fields, set by the caller, are selected.
          domainQuery.clearDqFields();
        }
      }
      return domainQuery;
    } finally {
      HibernateApi.getInstance().bindSessionHolder(sessionHolder);
      if (transactionParms != null) {
        transactionParms.bind();
      }
    }
  }

  /**
   * When parameter is present in the saved query and actual parameter can be given, converting the parameterized
   * query as non-parameterized query before executing it.
   */
  private DomainQuery getParameterizedQuery(ITranslationContext inTranslationContext, ISavedQuery inRetrievedSavedQuery, Map inParmMap, UserContext inUserContext, DomainQuery inDomainQuery) {
    ValueHolder predvo = inRetrievedSavedQuery.getQueryPredicateVao();

    // A null map becomes empty so the predicate can still be made executable. Conversion and
    // renaming are skipped when there are no parameters or no predicate.
    if (inParmMap == null) {
      inParmMap = new HashMap();
    } else if (!inParmMap.isEmpty() && predvo != null) {
      // For each parameter in the query convert the provided parameter
      convertParmTypes(inTranslationContext, predvo, inParmMap);

      // Map the label from the UI to the internal name
      translateParmName(predvo, inParmMap);
    }

    if (predvo != null) {
      SavedPredicate sp = new SavedPredicate(predvo);

      PredicateIntf predicate = sp.getExecutablePredicate(inUserContext, inParmMap);

      if (predicate != null) {
        inDomainQuery.addDqPredicate(predicate);
      }
    }

    return inDomainQuery;
  }

  /**
   * @param inPredvo Query predicate
   * @param inParmMap Parameters for the query
   */
  private void translateParmName(ValueHolder inPredvo, Map inParmMap) {
    String label = (String) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL);
    String key = (String) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME);

    if (!StringUtils.isEmpty(label) && inParmMap.containsKey(label)) {
      // The label entry is kept. The value is added again under the internal name.
      inParmMap.put(key, inParmMap.get(label));
    }

    // Recurses so parameters in nested predicates are also mapped.
    ValueHolder[] childPredicates = (ValueHolder[]) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
    if (childPredicates != null && childPredicates.length > 0) {

      for (int i = 0; i < childPredicates.length; i++) {
        ValueHolder childPredicate = childPredicates[i];
        translateParmName(childPredicate, inParmMap);
      }
    }
  }

  /**
   * Converting the URL parameter into the proper type for the saved query.
   * Searching all of parameterized nodes in the saved query tree and translating those parameters to be the right types for this instacne of the saved query.
   *
   * @param inTranslationContext User context
   * @param inPredvo Current Predicate VO
   * @param inOutParmMap Parameters for the saved query
   */
  private void convertParmTypes(ITranslationContext inTranslationContext, ValueHolder inPredvo, Map inOutParmMap) {

    String label = (String) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL);
    MetafieldId fieldId = (MetafieldId) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
    if (fieldId != null && label != null) {
      // Values are looked up by UI label and must be Strings at this point. A label with no
      // supplied value passes null to the converter.
      String parmValue = (String) inOutParmMap.get(label);

      IFieldConverter iFieldConverter = inTranslationContext.getFieldConverter();
      Object convertedValue;
      try {
        IMetafieldDictionary metafieldDictionary = inTranslationContext.getIMetafieldDictionary();
        Metafield field = metafieldDictionary.findMetafield(fieldId);
        // Long foreign keys are rewritten to the referenced entity's natural key, so URL
        // parameters carry the business key instead of a numeric id.
        if (field.isForeignKey() && Long.class.equals(field.getValueClass())) {
          // If this is a foreign key that is a long, we want to convert that
          // to a natural key (i.e. never use a long for URL paramaters)
          MetafieldId businessKey = null;
          Class fieldClass = HiberCache.getFieldClass(fieldId.getFieldId());

          if (ReferenceEntity.class.isAssignableFrom(fieldClass)) {
            Entity entity = HiberCache.newInstanceForEntity(HiberCache.getEntityNameFromClassName(fieldClass.getName()));
            businessKey = ((ReferenceEntity) entity).getNaturalKeyField();
            if (businessKey != null) {
              fieldId = MetafieldIdFactory.getCompoundMetafieldId(fieldId,
                                                                  businessKey);
              // field is cleared because it describes the foreign key, not the compound
              // natural-key path now held in fieldId.
              field = null;
              // The predicate is rewritten in place so SavedPredicate later filters on the
              // natural-key path. This is only possible when predvo is a mutable ValueObject.
              if (inPredvo instanceof ValueObject) {
                ((ValueObject) inPredvo).setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, fieldId);
              }
            }
          }
        }
        convertedValue = iFieldConverter.validateAndConvert(inTranslationContext, field, fieldId, parmValue);
      } catch (BizViolation inBizViolation) {
        // Invalid parameter value should be reported correctly
        throw BizFailure.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, inBizViolation, "Parameter" + fieldId + "was not valid.");
      } catch (Exception ex) {
        // Any other failure during lookup or conversion, including an unknown metafield, is
        // reported the same way.
        throw BizFailure.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, null, "Parameter" + fieldId + "could not be transformed.");
      }

      // The converted value replaces the original string under the same label.
      inOutParmMap.put(label, convertedValue);
    }

    ValueHolder[] childPredicates = (ValueHolder[]) inPredvo.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
    if (childPredicates != null && childPredicates.length > 0) {
      for (int i = 0; i < childPredicates.length; i++) {
        ValueHolder childPredicate = childPredicates[i];
        // Recursion lets every parameterized node in the tree convert its own label.
        convertParmTypes(inTranslationContext, childPredicate, inOutParmMap);
      }
    }
  }

  public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
    _beanFactory = inBeanFactory;
  }

  private final Map _queryHandlers = new HashMap();

}
