package com.talbero.carina.metafields.presentation;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;

public class MetafieldOverrideSharedUiTableManager extends MetafieldSharedUiTableManager {

	public MetafieldOverrideSharedUiTableManager() {
		//Only custom metafields are listed.
		setFilterMode(MetafieldFilterEnum.CUSTOM_FIELDS_FILTER_MODE);
	}


	/**
	 * Because the constructor sets custom-only mode, non-custom fields that pass this label test
	 * are still dropped by matchesFilterMode.
	 */
	@Override
	protected boolean shouldInclude(Metafield inMetafield, RequestContext inRequestContext) {
		//Include fields that have a translated short label, and all custom fields.
		MessageTranslator translator =  inRequestContext.getMessageTranslator();
		return translator.isMessageAvailable(inMetafield.getShortLabelKey()) || inMetafield.isCustomField();
	}

}
