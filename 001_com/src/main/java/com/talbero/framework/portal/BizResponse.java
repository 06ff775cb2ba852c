package com.talbero.framework.portal;

import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.IErrorOverrides;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.internationalization.UserMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The answer to a {@link BizRequest}: the messages (errors among them), the query result, the
 * results of the CRUD operations and any value or attributes the handler returned. It is the
 * message collector of the request; messages go to the collector it wraps.
 */
public class BizResponse implements MessageCollector {

  private static final long serialVersionUID = 1L;

  public static final String STATUS_OK = "OK";
  public static final String STATUS_FAILED = "FAILED";

  private final MessageCollector _messageCollector;
  private final List<CrudResult> _crudResults = new ArrayList<CrudResult>();
  private final Map<String, Object> _attributes = new HashMap<String, Object>();
  private QueryResult _queryResult;
  private ValueHolder _result;
  private Object _returnValue;

  public BizResponse() {
    _messageCollector = MessageCollectorFactory.createMessageCollector();
  }

  /**
   * The response to the given request.
   */
  public BizResponse(BizRequest inRequest) {
    this();
  }

  // ------------------------------------------------------------- messages

  public MessageCollector getMessageCollector() {
    return _messageCollector;
  }

  @Override
  public void registerExceptions(Throwable inThrowable) {
    _messageCollector.registerExceptions(inThrowable);
  }

  @Override
  public void registerExceptions(Throwable[] inThrowables) {
    _messageCollector.registerExceptions(inThrowables);
  }

  @Override
  public void appendMessage(UserMessage inMessage) {
    _messageCollector.appendMessage(inMessage);
  }

  @Override
  public void appendMessage(MessageLevel inLevel, PropertyKey inKey, String inDefaultMessage, Object... inParms) {
    _messageCollector.appendMessage(inLevel, inKey, inDefaultMessage, inParms);
  }

  @Override
  public boolean hasError() {
    return _messageCollector.hasError();
  }

  /**
   * True when the request met errors; its changes are not committed.
   */
  public boolean hasRequestFailed() {
    return _messageCollector.hasError();
  }

  public String getStatus() {
    return hasRequestFailed() ? STATUS_FAILED : STATUS_OK;
  }

  @Override
  public <T extends UserMessage> List<T> getMessages() {
    return _messageCollector.getMessages();
  }

  @Override
  public <T extends UserMessage> List<T> getMessages(MessageLevel inLevel) {
    return _messageCollector.getMessages(inLevel);
  }

  @Override
  public boolean containsMessageLevel(MessageLevel inLevel) {
    return _messageCollector.containsMessageLevel(inLevel);
  }

  @Override
  public int getMessageCount() {
    return _messageCollector.getMessageCount();
  }

  @Override
  public int getMessageCount(MessageLevel inLevel) {
    return _messageCollector.getMessageCount(inLevel);
  }

  @Override
  public boolean containsMessage() {
    return _messageCollector.containsMessage();
  }

  @Override
  public boolean containsMessage(PropertyKey inKey) {
    return _messageCollector.containsMessage(inKey);
  }

  @Override
  public IErrorOverrides getErrorOverrides() {
    return _messageCollector.getErrorOverrides();
  }

  @Override
  public String toLoggableString(UserContext inUserContext) {
    return _messageCollector.toLoggableString(inUserContext);
  }

  @Override
  public String toCompactString() {
    return _messageCollector.toCompactString();
  }

  // ------------------------------------------------------------- results

  /**
   * The rows of the query, or else the single result as the one row.
   */
  public QueryResult getQueryResult() {
    if (_queryResult == null && _result != null) {
      return new QueryResultImpl(Collections.singletonList(_result));
    }
    return _queryResult;
  }

  public void setQueryResult(QueryResult inQueryResult) {
    _queryResult = inQueryResult;
  }

  /**
   * A single value holder returned by the handler, for example the defaults of a populate.
   */
  public void setResult(ValueHolder inResult) {
    _result = inResult;
  }

  public ValueHolder getResult() {
    return _result;
  }

  public Serializable getReturnValue() {
    return (Serializable) _returnValue;
  }

  public void setReturnValue(Object inReturnValue) {
    _returnValue = inReturnValue;
  }

  @Override
  public Object getAttribute(String inName) {
    return _attributes.get(inName);
  }

  @Override
  public Map<String, Object> getAttributes() {
    return _attributes;
  }

  public void setAttribute(String inName, Object inValue) {
    _attributes.put(inName, inValue);
  }

  public void addCrudResult(CrudResult inCrudResult) {
    _crudResults.add(inCrudResult);
  }

  /**
   * The result of the operation with the given key (null matches the operations without key).
   */
  public CrudResult getCrudResult(Object inKey) {
    for (CrudResult result : _crudResults) {
      if (inKey == null ? result.getKey() == null : inKey.equals(result.getKey())) {
        return result;
      }
    }
    return null;
  }

  /**
   * The key of the first entity the CRUD operations created, or null.
   */
  public Serializable getCreatedPrimaryKey() {
    for (CrudResult result : _crudResults) {
      if (!result.getNewInstanceKeys().isEmpty()) {
        return result.getNewInstanceKeys().get(0);
      }
    }
    return null;
  }

  /**
   * All rows of the query result and the single result, as value objects.
   */
  public List getValueObjects() {
    return getValueObjects(null);
  }

  /**
   * The rows of the given entity (any entity when null), as value objects.
   */
  public List getValueObjects(String inEntityName) {
    List<ValueObject> valueObjects = new ArrayList<ValueObject>();
    if (_queryResult != null) {
      for (Iterator it = _queryResult.getRetrievedResults().iterator(); it.hasNext(); ) {
        ValueObject vao = toValueObject((ValueHolder) it.next());
        if (matches(vao, inEntityName)) {
          valueObjects.add(vao);
        }
      }
    }
    if (_result != null) {
      ValueObject vao = toValueObject(_result);
      if (matches(vao, inEntityName)) {
        valueObjects.add(vao);
      }
    }
    return valueObjects;
  }

  /**
   * The first row of the given entity, or null.
   */
  public ValueObject getValueObject(String inEntityName) {
    List valueObjects = getValueObjects(inEntityName);
    return valueObjects.isEmpty() ? null : (ValueObject) valueObjects.get(0);
  }

  public int getRowCount(String inEntityName) {
    return getValueObjects(inEntityName).size();
  }

  private static ValueObject toValueObject(ValueHolder inHolder) {
    if (inHolder instanceof ValueObject) {
      return (ValueObject) inHolder;
    }
    ValueObject vao = new ValueObject(null, inHolder);
    vao.setEntityPrimaryKey(inHolder.getEntityPrimaryKey());
    return vao;
  }

  private boolean matches(ValueObject inValueObject, String inEntityName) {
    if (inEntityName == null || inValueObject.getEntityClassName() == null) {
      return true;
    }
    return inEntityName.equals(inValueObject.getEntityClassName())
            || inValueObject.getEntityClassName().endsWith("." + inEntityName);
  }

  public String toString() {
    return "BizResponse[status=" + getStatus() + " messages=" + getMessageCount() + " rows="
            + (_queryResult != null ? _queryResult.getCurrentResultCount() : 0) + " crudResults=" + _crudResults + "]";
  }
}
