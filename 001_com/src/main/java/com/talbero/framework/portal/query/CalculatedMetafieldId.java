/*
 * Builds metafield ids that stand for a field combined with a literal or another field by +, -, *
 * or /. The four factories are the only way to create one, and each id renders as a bracketed
 * expression whose literal operand becomes a ? placeholder, with its value reported through
 * getCalculatedFieldValues.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.AbstractMetafieldId;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.KeyValuePair;

import org.jetbrains.annotations.NotNull;

/**
 * Metafield id for an arithmetic expression of a field with a value or another field.
 */
public class CalculatedMetafieldId extends AbstractMetafieldId {

	@NotNull
	public static MetafieldId add(MetafieldId inMetaId, Object inValue) {
		return new CalculatedMetafieldId(inMetaId,"+", inValue);
	}

	@NotNull
	public static MetafieldId subtract(MetafieldId inMetaId, Object inValue) {
		return new CalculatedMetafieldId(inMetaId,"-", inValue);
	}

	@NotNull
	public static MetafieldId multiply(MetafieldId inMetaId, Object inValue) {
		return new CalculatedMetafieldId(inMetaId,"*", inValue);
	}

	@NotNull
	public static MetafieldId divide(MetafieldId inMetaId, Object inValue) {
		return new CalculatedMetafieldId(inMetaId,"/", inValue);
	}

	private CalculatedMetafieldId(@NotNull MetafieldId inMetaId, @NotNull String inOp, @NotNull Object inValue) {
		_fieldId = inMetaId;
		_op = inOp;
		_value = inValue;
	}

	@Override
	public String getFieldId() {
		if (_value instanceof MetafieldId){
			// Example: add with a field operand yields the two qualified ids joined by + inside
			// brackets, while add with the literal 5 yields the base id followed by +? inside
			// brackets; a base that is itself calculated nests its own brackets.
			return "(" + _fieldId.getQualifiedId() + _op + ((MetafieldId) _value).getQualifiedId() + ")";
		}
		else {
			return "(" + _fieldId.getQualifiedId() + _op + "?)";
		}
	}

	@Override
	public String getQualifiedId() {
		return getFieldId();
	}

	@NotNull
	@Override
	public String getAliasedQualifiedId(@NotNull String inAlias) {
		if (_value instanceof MetafieldId){
			return "(" + _fieldId.getAliasedQualifiedId(inAlias) + _op + ((MetafieldId) _value).getAliasedQualifiedId(inAlias) + ")";
		}
		else {
			return "(" + _fieldId.getAliasedQualifiedId(inAlias) + _op + "?)";
		}
	}

	@NotNull
	@Override
	public KeyValuePair[] getCalculatedFieldValues() {

		KeyValuePair[] calcValueKvp;
		if (_value instanceof MetafieldId){
			calcValueKvp = ((MetafieldId) _value).getCalculatedFieldValues();
		}
		else {
			// A literal becomes one pair keyed by its string form, such as key 5 for the value 5;
			// a field operand contributes its own pairs instead, and either set is merged with the
			// base field's pairs.
			calcValueKvp = new KeyValuePair[]{new KeyValuePair(String.valueOf(_value), _value)};
		}
		return FieldUtils.getMergedKeyValuePairs(_fieldId.getCalculatedFieldValues(), calcValueKvp);

	}

	private static final KeyValuePair[] NO_VALUES = new KeyValuePair[0];

	private final MetafieldId _fieldId;
	private final String _op;
	private final Object _value;
}
