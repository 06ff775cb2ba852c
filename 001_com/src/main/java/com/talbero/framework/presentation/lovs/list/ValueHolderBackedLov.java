/*
 * Turns the rows of a query result into LOV values. Each row's key comes from a configured key
 * field or the entity primary key, its label from the translated first field, and a description
 * from the following fields; the style combines these into the final label. Rows with no key, no
 * fields or a null first field are logged and left out. Results go into a TreeSet ordered by
 * LabelValueBeanComparator, so entries it ranks as equal collapse into one.
 */
package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.lovs.value.ValueHolderBackedLocalizedLovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.util.Collection;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Lov whose values are built from the Value Holders of a query result.
 */
public class ValueHolderBackedLov extends BasicLov {

	// logging
	private static final Logger LOGGER = Logger.getLogger(ValueHolderBackedLov.class);

	/**
	 * When null, keys come from the entity primary key.
	 */
	private MetafieldId _keyFieldId;
	/**
	 * Chooses whether created values also carry their source ValueHolder.
	 */
	private boolean _addValueHolderToLovValue;

	public ValueHolderBackedLov(Style inStyle) {
		super(inStyle);
	}

	/*
	 * Convert the Query Result to Lov Values
	 */
	protected final Collection<LovValue> convertQueryResultToLovValues(RequestContext inRequestContext, QueryResult inQueryResult) {
		Collection<LovValue> returnList = new TreeSet<LovValue>(new LabelValueBeanComparator());

		// Both row bounds are inclusive, so first 0 and last 4 visit five rows.
		for (int row = inQueryResult.getFirstResult(); row <= inQueryResult.getLastResult(); row++) {

			ValueHolder rowValues = inQueryResult.getValueHolder(row);
			LovValue lovValue = convertVoToLovValue(inRequestContext, rowValues);
			if (lovValue != null) {
				returnList.add(lovValue);
			}
		}
		return returnList;
	}

	/**
	 * Returns the Key for the Value Holder object: the value of the key field if a key field id is set,
	 * otherwise the entity primary key. Returns an empty string if no key is found.
	 */
	protected String getLovValueKey(ValueHolder inValueHolder) {
		Object key;
		if (_keyFieldId != null) {
			key = inValueHolder.getFieldValue(_keyFieldId);
		} else {
			key = inValueHolder.getEntityPrimaryKey();
		}

		String lovKeyString;
		if (key != null) {
			// A missing key becomes the empty string, which convertVoToLovValue then treats as a
			// row to skip.
			lovKeyString = key.toString();
		} else {
			LOGGER.error("convertVoToLovValue: value object has no primary key, vo = " + inValueHolder);
			lovKeyString = "";
		}
		return lovKeyString;
	}

	@Nullable
	private LovValue convertVoToLovValue(RequestContext inRequestContext, ValueHolder inValueHolder) {
		// retrieve primary key as string
		String primaryKeyString = getLovValueKey(inValueHolder);
		if (StringUtils.isEmpty(primaryKeyString)) {
			LOGGER.info("convertVoToLovValue: empty primary key is skipped: " + inValueHolder + " for primary key " + primaryKeyString);
			return null;
		}

		if (inValueHolder.getFieldCount() == 0) {
			LOGGER.error("convertVoToLovValue: no values in ValueHolder: " + inValueHolder + " for primary key " + primaryKeyString);
			return null;
		}

		Object firstValue = inValueHolder.getFieldValue(0);
		if (firstValue == null) {
			LOGGER.error("convertVoToLovValue: ValueHolder's first field is null: " + inValueHolder + " for primary key " + primaryKeyString);
			return null;
		}

		// The label and every description field are translated through
		// LovUtils.applyMessageTranslator.
		String label = LovUtils.applyMessageTranslator(inRequestContext, firstValue);
		StringBuilder description = new StringBuilder();
		// Joins the fields from index 1 up to but not including the last one, separated by single
		// spaces and skipping nulls. Example: the four fields "Red", "R", "Primary", "X" give the
		// label "Red" and the description "R Primary".
		for (int i = 1; i < inValueHolder.getFieldCount() - 1; i++) {

			//For the paren and dash styles, skip the key field so it is not repeated in the description
			Object fieldValue = inValueHolder.getFieldValue(i);
			if ((Style.LABEL1_PAREN_LABEL2 == getStyle() || Style.LABEL1_DASH_LABEL2 == getStyle())
					&& _keyFieldId != null && inValueHolder.getFieldValue(_keyFieldId) == fieldValue) {
				continue;
			}

			if (fieldValue != null) {
				String translatedField = LovUtils.applyMessageTranslator(inRequestContext, fieldValue);
				if (description.length() > 0) {
					description.append(" ");
				}
				description.append(translatedField);
			}
		}
		// The style receives the label, the description and the key, and returns the label that is
		// displayed.
		label = getStyle().stylizeLabel(label, description.toString(), primaryKeyString);
		return createLovValue(inRequestContext, inValueHolder, label, primaryKeyString);
	}

	/**
	 * Subclasses may override this to build other value types. The default picks the type by the
	 * flag set through setValueHolderInLovValue.
	 */
	protected LovValue createLovValue(RequestContext inRequestContext, ValueHolder inValueHolder, String inLabel, String inKey) {
		if (_addValueHolderToLovValue) {
			return new ValueHolderBackedLocalizedLovValue(inLabel, inKey, inValueHolder);
		}
		return new LocalizedLovValue(inLabel, inKey);
	}

	public void setValueHolderInLovValue(boolean inFlag) {
		_addValueHolderToLovValue = inFlag;
	}

	public void setKeyFieldId(MetafieldId inKeyFieldId) {
		_keyFieldId = inKeyFieldId;
	}
}
