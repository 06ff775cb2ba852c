/*
 * Overrides only the dictionary lookup, so the inherited diagnostics table reads metafields from
 * the global provider bean fetched through Roastery instead of from the request's scoped provider.
 */
package com.talbero.carina.metafields.presentation;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.presentation.context.RequestContext;

/**
 * Diagnostics table manager that looks metafields up in the global (business tier) dictionary.
 */

public class MetafieldDiagnosticsBizTierSharedUiTableManager
		extends MetafieldDiagnosticsUITierSharedUiTableManager {

	@Override
	public IMetafieldDictionary getLookupDictionary(RequestContext inRequestContext) {
		// The request context argument is not used, so every request gets the same global
		// provider's dictionary.
		MetafieldDictionaryProvider mfdpProvider = (MetafieldDictionaryProvider) Roastery.getBean("GlobalMetafieldDictionaryProvider");
		IMetafieldDictionary mfdict = mfdpProvider.getMetafieldDictionary();
		return mfdict;
	}
}
