package com.talbero.framework.data.exchange.portal;

/**
 * What an import did to an entity.
 */
public enum ExchangeOperationEnum {
  CREATE,
  UPDATE
}
