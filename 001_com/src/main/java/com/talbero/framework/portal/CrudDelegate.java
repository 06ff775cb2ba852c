package com.talbero.framework.portal;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Static entry points of the presentation tier into the business tier: CRUD requests, domain and
 * finder queries and calls of mapped APIs.
 */
public class CrudDelegate {

  public static final String CRUD_BIZ_DELEGATE_BEAN = "crudBizDelegate";
  public static final String CONFIG_PROVIDER_BEAN = "configProvider";

  private static final CrudBizDelegate DEFAULT_DELEGATE = new BizPortalBizDelegate();

  protected CrudDelegate() {
  }

  /**
   * The configured CRUD delegate; the business portal delegate when none is configured.
   */
  public static CrudBizDelegate getBizDelegate() {
    if (PortalApplicationContext.containsBean(CRUD_BIZ_DELEGATE_BEAN)) {
      return (CrudBizDelegate) PortalApplicationContext.getBean(CRUD_BIZ_DELEGATE_BEAN);
    }
    return DEFAULT_DELEGATE;
  }

  /**
   * Sends the request to the business tier.
   */
  public static BizResponse processBizRequest(BizRequest inRequest) {
    CrudBizDelegate delegate = getBizDelegate();
    if (delegate instanceof BizPortalBizDelegate) {
      return ((BizPortalBizDelegate) delegate).processBizRequest(inRequest);
    }
    return new BizPortalClient().processRequest(inRequest);
  }

  /**
   * Sends the request to the handler mapped to the API name: as update target when the request has
   * CRUD operations, as query target otherwise. Without an API name the request keeps its targets.
   */
  public static BizResponse executeBizRequest(BizRequest inRequest, @Nullable String inApiName) {
    if (inApiName != null) {
      ApiMapping mapping = ApiMappings.getApiMapping(inApiName);
      if (inRequest.hasCrudOperations() || mapping.isUpdate()) {
        inRequest.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      } else {
        inRequest.setQueryTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      }
    }
    return processBizRequest(inRequest);
  }

  public static BizResponse doDomainQuery(UserContext inUserContext, DomainQuery inDomainQuery) {
    BizRequest request = new BizRequest(inUserContext);
    request.setDataQuery(inDomainQuery);
    return processBizRequest(request);
  }

  /**
   * Runs the query in batches over several threads, with the default duration, threads and batch
   * size, and returns all the rows.
   */
  public static List<ValueHolder> doDomainQueryInMultipleThreads(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                                                 @NotNull String inThreadGroupName, @NotNull MetafieldId inPkMetafieldId,
                                                                 @NotNull DomainQuery inDomainQuery) {
    return doDomainQueryInMultipleThreads(inUserContext, inOutMc, inThreadGroupName, inPkMetafieldId, inDomainQuery, null, null, null);
  }

  /**
   * Runs the query in batches over several threads and returns all the rows.
   */
  public static List<ValueHolder> doDomainQueryInMultipleThreads(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                                                 @NotNull String inThreadGroupName, @NotNull MetafieldId inPkMetafieldId,
                                                                 @NotNull DomainQuery inDomainQuery, @Nullable Integer inMaxQueryDurationInSeconds,
                                                                 @Nullable Integer inThreadNumber, @Nullable Integer inBatchSize) {
    IMultiThreadBatchedDomainQueryExecutor executor =
            new MultiThreadBatchedDomainQueryExecutor(inOutMc, inMaxQueryDurationInSeconds, inThreadNumber, inBatchSize);
    return executor.executeDomainQuery(inUserContext, inOutMc, inThreadGroupName, inPkMetafieldId, inDomainQuery);
  }

  /**
   * Runs the query by the finder API it names.
   */
  public static BizResponse doFinderQuery(UserContext inUserContext, FinderQuery inFinderQuery) {
    BizRequest request = new BizRequest(inUserContext);
    ApiMapping mapping = ApiMappings.getApiMapping(inFinderQuery.getFinderApiName());
    request.setQueryTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
    request.setDataQuery(inFinderQuery);
    return processBizRequest(request);
  }

  public static BizResponse requestCreate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return getBizDelegate().requestCreate(inUserContext, inEntityName, inPrimaryKey, inFieldChanges);
  }

  public static BizResponse requestUpdate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return getBizDelegate().requestUpdate(inUserContext, inEntityName, inPrimaryKey, inFieldChanges);
  }

  public static BizResponse requestDelete(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey) {
    return getBizDelegate().requestDelete(inUserContext, inEntityName, inPrimaryKey);
  }

  /**
   * The default values of a new entity, derived from the given changes (response result).
   */
  public static BizResponse requestPopulate(UserContext inUserContext, String inEntityName, FieldChanges inFieldChanges) {
    BizRequest request = new BizRequest(inUserContext);
    request.addCrudOperation(new CrudOperation(null, 5, inEntityName, inFieldChanges, null));
    request.setParameter("populateDrivingFields", inFieldChanges == null ? new String[0] : inFieldChanges.getFieldIds().asStringArray());
    return processBizRequest(request);
  }

  public static BizResponse requestCrudOperation(UserContext inUserContext, CrudOperation inCrudOperation) {
    BizRequest request = new BizRequest(inUserContext);
    request.addCrudOperation(inCrudOperation);
    return processBizRequest(request);
  }

  /**
   * The given fields of one entity.
   */
  public static BizResponse requestEntityQuery(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, String[] inFields) {
    return getBizDelegate().requestEntityQuery(inUserContext, inEntityName, inPrimaryKey, toMetafieldIdList(inFields));
  }

  /**
   * The given fields of one entity as a value object, or null when there is no such entity.
   */
  @Nullable
  public static ValueObject retrieveValueObjectForEntity(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey,
                                                         String[] inFields) {
    UserContext userContext = inUserContext != null ? inUserContext : com.talbero.framework.portal.context.UserContextUtils.getSystemUserContext();
    return requestEntityQuery(userContext, inEntityName, inPrimaryKey, inFields).getValueObject(inEntityName);
  }

  /**
   * Key and label of every entity of the class, read as the system user.
   */
  public static List retrieveValueObjectsForClass(String inEntityName, String inLabelFieldName) {
    return retrieveValueObjectsForClass(com.talbero.framework.portal.context.UserContextUtils.getSystemUserContext(), inEntityName,
            inLabelFieldName);
  }

  /**
   * Key and label of every entity of the class.
   */
  public static List retrieveValueObjectsForClass(UserContext inUserContext, String inEntityName, String inLabelFieldName) {
    DomainQuery query = QueryUtils.createDomainQuery(inEntityName).addDqField(MetafieldIdFactory.valueOf(inLabelFieldName));
    BizResponse response = doDomainQuery(inUserContext, query);
    return response.getValueObjects();
  }

  /**
   * The predicate a saved predicate value holder stands for, with its parameters filled in.
   */
  @Nullable
  public static PredicateIntf createExecutablePredicate(UserContext inUserContext, @Nullable ValueHolder inPredicateVao, Map inParameters) {
    if (inPredicateVao == null) {
      return null;
    }
    return new SavedPredicate(inPredicateVao).getExecutablePredicate(inUserContext, inParameters);
  }

  /**
   * Sets the value of a configuration setting at the given scope.
   */
  public static BizResponse updateConfigSetting(UserContext inUserContext, String inConfigId, Long inScope, Serializable inScopeKey,
                                                String inValue) {
    BizRequest request = new BizRequest(inUserContext);
    request.setUpdateTarget(CONFIG_PROVIDER_BEAN, "updateOneConfigSetting");
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ConfigSettingField.CNFIG_VALUE, inValue);
    changes.setFieldChange(ConfigSettingField.CNFIG_SCOPE, inScope);
    changes.setFieldChange(ConfigSettingField.CNFIG_SCOPE_GKEY, inScopeKey);
    request.addCrudOperation(new CrudOperation(null, 2, "ConfigSetting", changes, new Serializable[]{inConfigId}));
    return processBizRequest(request);
  }

  private static MetafieldIdList toMetafieldIdList(String[] inFields) {
    MetafieldIdList fields = new MetafieldIdList();
    if (inFields != null) {
      for (String field : inFields) {
        fields.add(MetafieldIdFactory.valueOf(field));
      }
    }
    return fields;
  }
}
