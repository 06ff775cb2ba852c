package com.talbero.framework.portal;

import com.talbero.framework.query.common.api.ExecutableQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A request to the business tier on behalf of a user: CRUD operations, handled by the update target
 * bean's update action, and/or a data query, handled by the query target bean's query action, with
 * named parameters for both. Each action is a method taking the request and the response.
 */
public class BizRequest implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String CRUD_FACADE = "crudFacade";
  public static final String PROCESS_CRUD = "processCrud";
  public static final String PROCESS_QUERY = "processQuery";

  private final UserContext _userContext;
  private final List<CrudOperation> _crudOperations = new ArrayList<CrudOperation>();
  private final Map<String, Serializable> _parameters = new HashMap<String, Serializable>();
  private ExecutableQuery _dataQuery;
  private String _updateTarget;
  private String _updateAction = PROCESS_CRUD;
  private String _queryTarget;
  private String _queryAction;
  private String[] _queryFields;
  private boolean _requiresDatabase = true;

  public BizRequest(UserContext inUserContext) {
    _userContext = inUserContext;
  }

  public UserContext getUserContext() {
    return _userContext;
  }

  // ------------------------------------------------------------- CRUD

  public void addCrudOperation(CrudOperation inCrudOperation) {
    _crudOperations.add(inCrudOperation);
    if (_updateTarget == null) {
      setUpdateTarget(CRUD_FACADE, PROCESS_CRUD);
    }
  }

  public Iterator getCrudOperationIterator() {
    return _crudOperations.iterator();
  }

  /**
   * True when the request has crud operations or names its update target (an API that changes
   * entities by the request's parameters), so its changes are written.
   */
  public boolean hasCrudOperations() {
    return !_crudOperations.isEmpty() || _updateTarget != null;
  }

  public void setUpdateTarget(String inUpdateTarget, String inUpdateAction) {
    _updateTarget = inUpdateTarget;
    _updateAction = inUpdateAction;
  }

  public String getUpdateTarget() {
    return _updateTarget;
  }

  public String getUpdateAction() {
    return _updateAction;
  }

  /**
   * Sends the request's operations to the handler mapped to the API name.
   */
  public void setApiTarget(String inApiName) {
    ApiMapping mapping = ApiMappings.getApiMapping(inApiName);
    setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
  }

  // ------------------------------------------------------------- queries

  /**
   * The query, run by the crud facade unless another query target is set.
   */
  public void setDataQuery(ExecutableQuery inDataQuery) {
    _dataQuery = inDataQuery;
    if (_queryTarget == null) {
      setQueryTarget(CRUD_FACADE, PROCESS_QUERY);
    }
  }

  public ExecutableQuery getDataQuery() {
    return _dataQuery;
  }

  public void setQueryTarget(String inQueryTarget, String inQueryAction) {
    _queryTarget = inQueryTarget;
    _queryAction = inQueryAction;
  }

  public String getQueryTarget() {
    return _queryTarget;
  }

  public String getQueryAction() {
    return _queryAction;
  }

  public boolean hasQueryOperations() {
    return _queryTarget != null && _queryAction != null;
  }

  public void setQueryFields(String[] inQueryFields) {
    _queryFields = inQueryFields;
  }

  public String[] getQueryFields() {
    return _queryFields;
  }

  /**
   * False for requests whose handlers need no database session.
   */
  public boolean requiresDatabase() {
    return _requiresDatabase;
  }

  public void setRequiresDatabase(boolean inRequiresDatabase) {
    _requiresDatabase = inRequiresDatabase;
  }

  // ------------------------------------------------------------- parameters

  public void setParameter(String inName, Serializable inValue) {
    _parameters.put(inName, inValue);
  }

  public Serializable getParameterValue(String inName) {
    return _parameters.get(inName);
  }

  public String getParameterStringValue(String inName) {
    Serializable value = _parameters.get(inName);
    return value == null ? null : value.toString();
  }

  public Map getParameters() {
    return _parameters;
  }

  public String summaryString() {
    return "BizRequest[user=" + (_userContext != null ? _userContext.getUserId() : null)
            + (hasCrudOperations() ? " update=" + _updateTarget + "." + _updateAction + " ops=" + _crudOperations.size() : "")
            + (hasQueryOperations() ? " query=" + _queryTarget + "." + _queryAction : "") + "]";
  }

  public String toString() {
    return summaryString() + " operations=" + _crudOperations + " query=" + _dataQuery
            + (_queryFields != null ? " fields=" + Arrays.toString(_queryFields) : "") + " parameters=" + _parameters.keySet();
  }
}
