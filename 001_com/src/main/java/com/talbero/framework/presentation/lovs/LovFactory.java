package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;

/**
 * Builds the list of values named by a lov key; returns null for keys it does not know.
 */
public interface LovFactory {

	Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext);
}
