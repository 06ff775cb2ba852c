package com.talbero.framework.data.exchange.business;

/**
 * An exporter or importer of one entity type.
 */
public interface IEntityExchange {

  /**
   * The name of the entity class handled.
   */
  String getSupportedEntityClass();

  String getDetailedDiagnostics();
}
