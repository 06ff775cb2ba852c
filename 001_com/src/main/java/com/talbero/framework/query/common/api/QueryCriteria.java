package com.talbero.framework.query.common.api;

import java.io.Serializable;

/**
 * The selection criteria of a query.
 */
public interface QueryCriteria extends Serializable {
}
