/*
 * Static helpers that let custom fields fit in with ordinary metafield handling. They convert a
 * stored custom value by the field's validation data type, replace the ids of custom metafields
 * with scoped ids in a requested field list, set up the LOV widget on a custom field's usage, and
 * test whether a set of changes touches only custom fields. The helpers look up metafields in
 * dictionaries from different places: the global one, a scoped provider bean, the request context,
 * or the bound user's translation context.
 */
package com.talbero.framework.configuration.customfields.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.customfields.CustomFieldValue;
import com.talbero.framework.configuration.customfields.metafields.ICustomMetafield;
import com.talbero.framework.configuration.customfields.metafields.ScopedMetafieldId;
import com.talbero.framework.configuration.customfields.metafields.ScopedMetafieldIdImpl;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;

public class CustomFieldUtils {

	/**
	 * A private constructor blocks instantiation, since the class holds only static methods.
	 */
	private CustomFieldUtils() {

	}

	/**
	 * Looks the field up in the global dictionary rather than a scoped one and chooses the
	 * conversion from its validation type. For example, DATE_TIME with raw text "1000" gives a
	 * Date one second after the epoch, and non-numeric date text throws NumberFormatException.
	 */
	public static Object convertCustomPropertyValue(ScopedMetafieldId inMetafieldId, CustomFieldValue inRawValue) {
		IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
		Metafield mf = mfd.findMetafield(inMetafieldId);
		ValidationDataType vdt = mf.getValidationEntry().getDataType();
		String originalfieldValue = inRawValue.getValueAsString();
		Object translatedValue;
		if (vdt == ValidationDataType.DATE_TIME) {
			translatedValue = new Date(new Long(originalfieldValue).longValue());
		} else if (vdt == ValidationDataType.BOOLEAN) {
			// Boolean.valueOf gives true only for "true" in any letter case; any other text,
			// including null, gives false.
			translatedValue = Boolean.valueOf(originalfieldValue);
		} else {
			translatedValue = inRawValue.getFieldValue();
		}
		return translatedValue;
	}

	/**
	 * Replaces entries in place through ListIterator.set, so the caller's list itself changes,
	 * while its size and order stay the same.
	 */
	public static void enhanceCustomMetafieldIds(MetafieldIdList inOutRequestedFields, ScopeCoordinates inCoordinate) {
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider)
				Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(inCoordinate);
		for (ListIterator fieldIter = inOutRequestedFields.listIterator(); fieldIter.hasNext(); ) {
			MetafieldId metafieldId = (MetafieldId)fieldIter.next();
			Metafield mf = mfd.findMetafield(metafieldId);
			// Only custom metafields are wrapped; regular fields, and ids the dictionary does not
			// find, stay unchanged.
			if (mf instanceof ICustomMetafield) {
				ScopedMetafieldId scopedMfdId = ScopedMetafieldIdImpl.valueOf(metafieldId, inCoordinate);
				fieldIter.set(scopedMfdId);
			}
		}
	}

	/*
	 * Initializes lovKey and Widget Type for custom field usage
	 */
	public static void initializeCustomFieldUsage(RequestContext inRequestContext, FieldUsageImp inFu,
	                                              MetafieldId inMetafieldId) {
		Metafield metafield = inRequestContext.getIMetafieldDictionary().findMetafield(inMetafieldId);
		if (metafield != null && metafield.isCustomField()) {
			GuiWidgetEntry guiWidget = metafield.getGuiWidget();
			// The usage is changed only when the widget has an LOV key; otherwise it keeps
			// whatever widget type and key it already had.
			if (guiWidget != null && (guiWidget.getLovKey() != null)) {
				inFu.setWidgetType(guiWidget.getType());
				// The LOV key is rebuilt from the key string together with this metafield id, not
				// copied as is.
				inFu.setLovKey(LovKeyFactory.valueOf(guiWidget.getLovKey().getKey(), inMetafieldId));
				inFu.setLovExtraEntry(guiWidget.getLovExtraEntry());
			}
		}
	}

	/*
	 * Check whether fieldChanges consists of only custom field changes and no other regular field changes
	 */
	public static boolean updateIncludesOnlyCustomFields(FieldChanges inFieldChanges) {
		MetafieldIdList fieldIds = inFieldChanges.getFieldIds();
		ITranslationContext context = TranslationUtils.getTranslationContext(
				TransactionParms.getBoundParms().getUserContext());
		IMetafieldDictionary metafieldDictionary = context.getIMetafieldDictionary();
		// Returns false at the first regular field it finds. Ids missing from the dictionary are
		// skipped, so an empty list, or a list of only unknown ids, gives true.
		for (Iterator iterator = fieldIds.iterator(); iterator.hasNext(); ) {
			MetafieldId metafieldId = (MetafieldId)iterator.next();
			Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
			if (metafield != null && !metafield.isCustomField()) {
				return false;
			}
		}
		return true;
	}
}
