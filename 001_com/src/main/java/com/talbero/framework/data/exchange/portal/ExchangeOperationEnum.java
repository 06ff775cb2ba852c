package com.talbero.framework.data.exchange.portal;

public enum ExchangeOperationEnum {
  ;
}
