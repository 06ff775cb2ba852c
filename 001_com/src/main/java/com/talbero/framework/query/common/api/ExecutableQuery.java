package com.talbero.framework.query.common.api;

import java.io.Serializable;

/**
 * A query that a {@link QueryProcessor} can run.
 */
public interface ExecutableQuery extends Serializable {
}
