package com.talbero.framework.data.exchange.portal;

/**
 * How an entity takes part in an export or import: as the entity exchanged, as an embedded child
 * of it, or as a reference (relation) to another entity, by content or by key only.
 */
public enum ExchangeModeEnum {
  TOPLEVEL,
  EMBEDDED_CHILDREN,
  RELATION,
  RELATION_KEY
}
