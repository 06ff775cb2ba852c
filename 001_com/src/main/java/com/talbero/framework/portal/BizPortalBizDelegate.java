/*
 * Wraps CRUD calls, queries and entity lookups in a BizRequest for the calling user and sends each
 * one through a single BizPortalClient via processBizRequest. Create, update and delete all go
 * through requestCrud and differ only in the task number they pass. Queries run on the crud facade
 * by default. A finder query whose API name resolves to a mapping runs on that mapping's handler
 * instead. The RequestContext overloads only take the user context out and delegate.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

/**
 * The CRUD delegate that sends its requests to the business portal.
 */
public class BizPortalBizDelegate implements CrudBizDelegate {

  /**
   * One client per delegate instance; every request this delegate builds goes through it.
   */
  private final BizPortalClient _client = new BizPortalClient();

  public BizPortalBizDelegate() {
  }

  /**
   * Sends the request to the business tier and returns its response.
   */
  public BizResponse processBizRequest(BizRequest inRequest) {
    return _client.processRequest(inRequest);
  }

  @Override
  public BizResponse requestCreate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return requestCrud(inUserContext, 1, inEntityName, inPrimaryKey, inFieldChanges);
  }

  @Override
  public BizResponse requestCreate(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return requestCreate(inRequestContext.getUserContext(), inEntityName, inPrimaryKey, inFieldChanges);
  }

  @Override
  public BizResponse requestUpdate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return requestCrud(inUserContext, 2, inEntityName, inPrimaryKey, inFieldChanges);
  }

  @Override
  public BizResponse requestUpdate(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges) {
    return requestUpdate(inRequestContext.getUserContext(), inEntityName, inPrimaryKey, inFieldChanges);
  }

  @Override
  public BizResponse requestDelete(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey) {
    return requestCrud(inUserContext, 3, inEntityName, inPrimaryKey, null);
  }

  @Override
  public BizResponse processQuery(RequestContext inRequestContext, ExecutableQuery inQuery) {
    BizRequest request = new BizRequest(inRequestContext.getUserContext());
    if (inQuery instanceof FinderQuery) {
      // a finder query is served by the handler its API name maps to
      ApiMappings mappings = (ApiMappings) PortalApplicationContext.getBean(ApiMappings.BEAN_ID);
      ApiMapping mapping = mappings.resolveApiMapping(((FinderQuery) inQuery).getFinderApiName());
      if (mapping != null) {
        // The target must be set before setDataQuery, which only fills in the crud facade default
        // while no query target is set. Without a mapping, the query falls back to that default.
        request.setQueryTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      }
    }
    request.setDataQuery(inQuery);
    return processBizRequest(request);
  }

  @Override
  public int processQueryCount(RequestContext inRequestContext, DomainQuery inQuery) {
    // The query is cloned so the caller's query keeps its own paging and count settings.
    DomainQuery countQuery = (DomainQuery) inQuery.createEnhanceableClone();
    // At most two rows are fetched from the first one, while the total is required. The result is
    // read from getTotalResultCount, not from the rows returned.
    countQuery.setDqMaxResults(2);
    countQuery.setDqFirstResult(0);
    countQuery.setRequireTotalCount(true);
    BizResponse response = processQuery(inRequestContext, countQuery);
    // A response without a query result counts as 0.
    return response.getQueryResult() == null ? 0 : response.getQueryResult().getTotalResultCount();
  }

  @Override
  public BizResponse requestEntityQuery(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, MetafieldIdList inFields) {
    // the entity is found whatever references of it are empty
    DomainQuery query = QueryUtils.createDomainQuery(inEntityName)
            .addDqFields(inFields)
            .addDqPredicate(PredicateFactory.pkEq(inPrimaryKey))
            .setFullLeftOuterJoin(true);
    BizRequest request = new BizRequest(inUserContext);
    request.setDataQuery(query);
    return processBizRequest(request);
  }

  @Override
  public ValueObject retrieveValueObjectForEntity(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey,
                                                  MetafieldIdList inFields) {
    // The value object is taken from the response under the entity name.
    return requestEntityQuery(inRequestContext.getUserContext(), inEntityName, inPrimaryKey, inFields).getValueObject(inEntityName);
  }

  private BizResponse requestCrud(UserContext inUserContext, int inTask, String inEntityName, Serializable inPrimaryKey,
                                  FieldChanges inFieldChanges) {
    BizRequest request = new BizRequest(inUserContext);
    // A null key gives a null key array rather than an array holding null. Deletes pass null field
    // changes.
    Serializable[] keys = inPrimaryKey == null ? null : new Serializable[]{inPrimaryKey};
    // On this fresh request, addCrudOperation also sets the crud facade's processCrud as the
    // update target.
    request.addCrudOperation(new CrudOperation(null, inTask, inEntityName, inFieldChanges, keys));
    return processBizRequest(request);
  }
}
