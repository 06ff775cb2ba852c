package com.talbero.framework.persistence;

import javax.sql.DataSource;

import org.jetbrains.annotations.NotNull;

/**
 * Return a tracking wrapper for a raw data source. This factory may be used to create a wrapper for a raw data source
 * if this hasn't already been done.
 */
public final class CpStatsDataSourceFactory {

  /**
   * Create a {@link ICpStatsDataSource} wrapper which may be used to hold connection pool stats.
   *
   * @param inRawDataSource Raw input data source.
   * @return See above; currently supported types are {@link TomcatCpStatsDataSource} and {@link UcpStatsDataSource}.
   * @throws UnsupportedOperationException thrown if the input data source cannot be wrapped by a supported implementation.
   */
  @NotNull
  public ICpStatsDataSource createNewDataSource(@NotNull DataSource inRawDataSource) {
    // Tomcat is checked first, so a source that both wrappers support gets the Tomcat wrapper.
    if (TomcatCpStatsDataSource.isSupported(inRawDataSource)) {
      return new TomcatCpStatsDataSource(inRawDataSource);
    }
    if (UcpStatsDataSource.isSupported(inRawDataSource)) {
      return new UcpStatsDataSource(inRawDataSource);
    }
    // Any source that neither wrapper supports is rejected here rather than returned unwrapped.
    throw new UnsupportedOperationException(String.format("unsupported raw data source of type(%s)", inRawDataSource.getClass().getName()));
  }

}
