package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.util.ValueObject;
import java.util.List;

/**
 * Operations of this component.
 */
public interface ICacheDiagnosticsBizFacade {

	String getCacheableClassReport();

	List<ValueObject> getCacheableClasses();
}

