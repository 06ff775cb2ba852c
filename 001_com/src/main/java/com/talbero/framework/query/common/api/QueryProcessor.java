/*
 * Contract for running an ExecutableQuery and returning its QueryResult.
 */
package com.talbero.framework.query.common.api;

/**
 * Runs executable queries.
 */
public interface QueryProcessor {

  QueryResult processQuery(ExecutableQuery inRequest);
}
