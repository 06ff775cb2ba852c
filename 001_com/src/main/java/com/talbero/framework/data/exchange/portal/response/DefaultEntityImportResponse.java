/*
 * Holds the outcome of importing one entity: its name, the exchange operation applied, its primary
 * key and a message collector. Setters fill these values in and getters report them back. The
 * error state comes only from the collector, and the summary joins the action name and the key.
 */
package com.talbero.framework.data.exchange.portal.response;

import com.talbero.framework.data.exchange.portal.ExchangeOperationEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

public class DefaultEntityImportResponse implements IEntityImportResponse {

  public String getPrimaryEntityName() {
    return _entityName;
  }
  
  public ExchangeOperationEnum getPrimaryAction() {
    return _action;
  }

  /**
   * A missing collector counts as no error. Otherwise the answer comes from the collector's
   * hasError.
   */
  public boolean isInError() {
    return _messageCollector != null && _messageCollector.hasError();
  }

  public MessageCollector getMessages() {
    return _messageCollector;
  }
  
  public void setPrimaryEntityName(String inEntityName) {
    _entityName = inEntityName;
  }
  
  public void setAction(ExchangeOperationEnum inAction) {
    _action = inAction;
  }

  public void setMessageCollector(MessageCollector inMessageCollector) {
    _messageCollector = inMessageCollector;
  }

  /**
   * Builds "ACTION (gkey=KEY)". For example, an action whose name() is X with key 42 gives "X
   * (gkey=42)". Either part is left out when it is null, so if both are null the result is "".
   */
  public String getSummary() {
    StringBuilder buf = new StringBuilder();
    if (_action != null) {
      buf.append(_action.name());
    }
    if (_primaryKey != null) {
      buf.append(" (gkey=" + _primaryKey + ")");
    }
    return buf.toString();
  }

  public Serializable getEntityPrimaryKey() {
    return _primaryKey;
  }
  
  public void setPrimaryKey(Serializable inPrimaryKey) {
    _primaryKey = inPrimaryKey;
  }
  
  @Override
  public String toString() {
    return " _entityName= " + _entityName + " _action= " + _action + " _primaryKey= " + _primaryKey + " _messageCollector= " + _messageCollector;
  }
  private String	_entityName;
  private ExchangeOperationEnum	_action;
  private Serializable	_primaryKey;
  private MessageCollector	_messageCollector;
}
