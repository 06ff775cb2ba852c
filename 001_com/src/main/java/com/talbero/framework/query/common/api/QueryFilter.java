package com.talbero.framework.query.common.api;

/**
 * A query processor that works on the results of another (its source) processor.
 */
public interface QueryFilter extends QueryProcessor {

  QueryProcessor getSource();
}
