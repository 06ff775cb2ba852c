/*
 * Turns a query result into a JSON string. The string always holds a "query" object with the
 * current and total counts. When the current page has rows, it also holds a "fields" array of
 * translated labels and a "rows" array with one value array per row. Numbers and Booleans stay
 * native JSON values, other values are translated to text for the user, and nulls become
 * getNullJSONValue. For example, 2 of 50 rows with 3 fields gives
 * {"query":{"count":2,"total":50},"fields":[3 objects],"rows":[[3 values],[3 values]]}.
 */
package com.talbero.external.framework.web.service;

import com.talbero.external.framework.request.ESimpleResponseConverter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;

import org.jetbrains.annotations.NotNull;
import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONAware;
import org.zkoss.json.JSONObject;

public class DefaultJSONResponseConverter implements ESimpleResponseConverter {

	@Override
	public String convertQueryResult(@NotNull UserContext inContext, @NotNull QueryResult inResult) {
		JSONObject results = new JSONObject();
		JSONObject queryCounts = new JSONObject();
		queryCounts.put("count", inResult.getCurrentResultCount());
		queryCounts.put("total", inResult.getTotalResultCount());
		results.put("query", queryCounts);

		// With a current count of 0, the output is only {"query":{"count":0,"total":N}}. The
		// "fields" and "rows" keys are absent, not empty.
		if (inResult.getCurrentResultCount() > 0) {
			final ITranslationContext translationContext = TranslationUtils.getTranslationContext(inContext);
			results.put("fields", getFields(translationContext, inResult));
			JSONArray rows = new JSONArray();
			ValueHolder vh;
			// Only the rows of the current page are converted, at indices 0 to count-1.
			for (int i = 0; i < inResult.getCurrentResultCount(); i++) {
				vh = inResult.getValueHolder(i);
				rows.add(getRow(translationContext, vh));
			}
			results.put("rows", rows);
		} 
		return results.toJSONString();
	}

	protected JSONAware getRow(ITranslationContext inContext, ValueHolder inValueHolder) {
		JSONArray row = new JSONArray();
		// Values are matched to their MetafieldId by position j, so the holder's field list must
		// line up with its values.
		MetafieldId[] array = inValueHolder.getFields().asMetafieldIdArray();
		for (int j = 0; j < inValueHolder.getFieldCount(); j++) {
			Object fieldValue = inValueHolder.getFieldValue(j);
			Object translatedObject = translateValue(inContext, array[j], fieldValue);
			row.add(translatedObject);
		}
		return row;
	}

	@Override
	public Object translateValue(ITranslationContext inContext, @NotNull MetafieldId inFieldId, @NotNull Object inFieldValue) {
		Object translation;
		if (inFieldValue != null) {
			// Subclasses can widen or narrow which values keep their native type by overriding
			// shouldSkipConversion.
			if (shouldSkipConversion(inFieldId, inFieldValue)) {
				translation = inFieldValue;
			} else {
				translation = MessageTranslatorUtils.translateParameter(inContext, inFieldValue);
			}
		} else {
			translation = getNullJSONValue();
		}
		return translation;
	}


	protected boolean shouldSkipConversion(@NotNull MetafieldId inFieldId, @NotNull Object inFieldValue) {
		return inFieldValue instanceof Number || inFieldValue instanceof Boolean;
	}

	/**
	 * A null return puts a JSON null into the row. A subclass could return "" instead, so that
	 * empty strings appear.
	 */
	protected String getNullJSONValue() {
		return null;
	}

	/**
	 * Each field becomes its own single-key object {qualifiedId: translated label}. The array
	 * follows the query's field order, which matches the column order in each row.
	 */
	protected JSONAware getFields(ITranslationContext inContext, QueryResult inResult) {
		JSONArray metafields = new JSONArray();
		JSONObject field = new JSONObject();
		MetafieldIdList mfds = inResult.getFieldList();
		String translation;
		for (MetafieldId fieldId : mfds.getFields()) {
			field = new JSONObject();
			translation = MessageTranslatorUtils.translateParameter(inContext, fieldId);
			field.put(fieldId.getQualifiedId(), translation);
			metafields.add(field);
		}

		return metafields;
	}

}
