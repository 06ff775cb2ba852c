package com.talbero.xpscache.sparcsio;

/**
 * A typed view over one SPARCS record.
 */
public interface SparcsEntityAccessor {

	void setSourceEntity(SparcsEntity inSparcsEntity);
}
