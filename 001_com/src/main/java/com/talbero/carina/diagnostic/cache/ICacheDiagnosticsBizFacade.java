package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.util.ValueObject;
import java.util.List;

/**
 * Business facade of the cache diagnostics.
 */
public interface ICacheDiagnosticsBizFacade {

	String getCacheableClassReport();

	List<ValueObject> getCacheableClasses();
}

