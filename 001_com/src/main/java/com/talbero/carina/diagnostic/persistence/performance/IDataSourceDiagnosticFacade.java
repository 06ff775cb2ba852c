/*
 * Reports how many connections a data source currently has active.
 */
package com.talbero.carina.diagnostic.persistence.performance;

public interface IDataSourceDiagnosticFacade {

  public int getNumberOfActiveConnections();
}
