/*
 * Reports executed DDL text and any exceptions it raised, keyed by string.
 */
package com.talbero.framework.persistence.ddl;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IExecutedDDL {
	String getExecutedDDL();

    @NotNull
	Map<String, Throwable> getExceptions();
    
    boolean hasExceptions();
}
