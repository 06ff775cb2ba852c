package com.talbero.framework.persistence.queryexecution;

/**
 * The kinds of query a domain query can be executed as.
 */
public enum QueryTask {QTASK_SCALAR, QTASK_OBJECT, QTASK_COUNT, QTASK_KEYS, QTASK_RECAP, QTASK_EXISTS, QTASK_RECAP_SUMMARY}
