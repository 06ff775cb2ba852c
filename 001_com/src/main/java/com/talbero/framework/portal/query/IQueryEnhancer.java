package com.talbero.framework.portal.query;

/**
 * Adds its own conditions to a data query.
 */
public interface IQueryEnhancer {

  DataQuery enhance(DataQuery inDataQuery);
}
