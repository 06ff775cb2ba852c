package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.metafields.ValidationEntry;

/**
 * Overrides only the minimum length, maximum length and letter case of a source ValidationEntry.
 * Data type, pattern, error message and value bounds are always read from the source. Each null
 * override falls through to the source, so an entry with nothing set behaves exactly like its
 * source.
 */
class CustomizedValidationEntry extends ValidationEntry {
	final ValidationEntry _source;
	/**
	 * Boxed Integer types let null mean "not overridden", which is distinct from an explicit zero.
	 */
	Integer _maxLength;
	Integer _minLength;
	LetterCase _letterCase;

	CustomizedValidationEntry(MetafieldId inFieldId, ValidationEntry inSource) {
		super(inFieldId);
		_source = inSource;
	}

	@Override
	public ValidationDataType getDataType() {
		return _source.getDataType();
	}

	@Override
	public String getPattern() {
		return _source.getPattern();
	}

	@Override
	public String getAlternatePatternErrorMsg() {
		return _source.getAlternatePatternErrorMsg();
	}

	@Override
	public String getMinValue() {
		return _source.getMinValue();
	}

	@Override
	public String getMaxValue() {
		return _source.getMaxValue();
	}

	@Override
	public int getMinLength() {
		// Nothing in this class assigns _minLength, so the source value applies unless package
		// code sets the field directly.
		if (_minLength != null) {
			return _minLength;
		}
		return _source.getMinLength();
	}

	@Override
	public int getMaxLength() {
		// For example, with a source maximum of 50, setMaxLength(20) makes this return 20, and the
		// source keeps 50.
		if (_maxLength != null) {
			return _maxLength;
		}
		return _source.getMaxLength();
	}

	@Override
	public void setMaxLength(int inMaxLength) {
		// The int is autoboxed; once set, the override cannot be cleared through this method.
		_maxLength = inMaxLength;
	}

	@Override
	public LetterCase getCase() {
		if (_letterCase != null) {
			return _letterCase;
		}
		return _source.getCase();
	}

	@Override
	public void setCase(LetterCase inCase) {
		// Passing null restores the source's letter case.
		_letterCase = inCase;
	}
}
