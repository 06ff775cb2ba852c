/*
 * Builds the diagnostics table rows for the UI tier. Because this class overrides both the
 * dictionary lookup and the row extraction, the parent's row-building pass also reads the
 * request's scoped provider dictionary and renders each metafield with full diagnostic attributes.
 * The scoped provider's own metafield list is then filtered by mode only and appended after the
 * parent's rows.
 */
package com.talbero.carina.metafields.presentation;

import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MetafieldDiagnosticsUITierSharedUiTableManager
		extends MetafieldSharedUiTableManager {

	@Override
	public IMetafieldDictionary getLookupDictionary(RequestContext inRequestContext) {
		IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider) inRequestContext.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfdict = scopedProvider.getMetafieldDictionary();
		return mfdict;
	}

	@Override
	public List getMetafieldVaos(RequestContext inRequestContext) {
		IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider) inRequestContext.getBean("MetafieldDictionaryProvider");
		List<Metafield> metafields = scopedProvider.getAllScopedMetafields();

		//The list we return will contain the VAOs for the given metafields
		List vaoList = new ArrayList(metafields.size());

		// The try wraps the whole loop, so one failing metafield stops the remaining scoped rows,
		// but rows already built are kept.
		try {
			for (Metafield metafield : metafields) {
				// Scoped metafields skip shouldInclude and are checked against the filter mode
				// only.
				if (matchesFilterMode(metafield)) {
					ValueObject vao = extractVao(inRequestContext, metafield);
					vaoList.add(vao);
				}
			}
		} catch (Exception e) {
			// The exception is logged at warn level without a message, and the method still
			// returns the parent rows.
			LOGGER.warn(e);
		}

		// This call dispatches to the overrides in this class, so the parent rows use the scoped
		// dictionary and full diagnostics.
		List baseList = super.getMetafieldVaos(inRequestContext);
		// Scoped rows are appended after the dictionary rows.
		baseList.addAll(vaoList);
		return baseList;
	}

	@Override
	public ValueObject extractVao(RequestContext inRequestContext, Metafield inMetafield){

		IMetafieldDiagnostics metafieldDiagnostics = PortalBeanUtils.getIMetafieldDiagnostics();
		return metafieldDiagnostics.getFullDiagnosticAttributes(inRequestContext, inMetafield);
	}

	private static final Logger LOGGER = Logger.getLogger(MetafieldDiagnosticsUITierSharedUiTableManager.class);
}
