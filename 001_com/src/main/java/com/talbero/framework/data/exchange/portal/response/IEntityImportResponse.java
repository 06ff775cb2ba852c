/*
 * Importers fill this in through setters, and callers read it through getters.
 */
package com.talbero.framework.data.exchange.portal.response;

import com.talbero.framework.data.exchange.portal.ExchangeOperationEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * The outcome of importing one entity.
 */
public interface IEntityImportResponse {

  String getPrimaryEntityName();

  void setPrimaryEntityName(String inEntityName);

  ExchangeOperationEnum getPrimaryAction();

  /**
   * Pairs with getPrimaryAction; the value is CREATE or UPDATE.
   */
  void setAction(ExchangeOperationEnum inAction);

  Serializable getEntityPrimaryKey();

  /**
   * Pairs with getEntityPrimaryKey.
   */
  void setPrimaryKey(Serializable inPrimaryKey);

  boolean isInError();

  MessageCollector getMessages();

  /**
   * Pairs with getMessages.
   */
  void setMessageCollector(MessageCollector inMessageCollector);

  String getSummary();
}
