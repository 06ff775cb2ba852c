package com.talbero.framework.query.common.api;

import java.io.Serializable;

/**
 * The where part of query criteria.
 */
public interface WhereClause extends Serializable {
}
