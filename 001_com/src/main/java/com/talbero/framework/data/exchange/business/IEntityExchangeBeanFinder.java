package com.talbero.framework.data.exchange.business;

/**
 * Finds the exporter and importer beans of entity types.
 */
public interface IEntityExchangeBeanFinder {

  IEntityExporter getEntityExporter(String inEntityName);

  IEntityImporter getEntityImporter(String inEntityName);

  String getDetailedDiagnostics();
}
