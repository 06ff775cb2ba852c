/*
 * An LOV key that wraps another LovKey and adds an extract entity and a field subset such as ALL
 * or NUMERIC. Its key and name matching are passed through to the wrapped key.
 */
package com.talbero.billing.presentation;

import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;

import org.apache.commons.lang.StringUtils;

public class PredicateFieldLovKey extends AbstractLovKey {

	public static final String ALL = "ALL";
	public static final String NUMERIC = "NUMERIC";

	private ExtractEntityEnum _extractEntityEnum;
	private String _subset;
	LovKey _lovKey;

	/**
	 * @param inSubset for example, this could be "NUMERIC"
	 */
	public PredicateFieldLovKey( LovKey inLovKey, ExtractEntityEnum inExtractEntityEnum, String inSubset) {
		_extractEntityEnum = inExtractEntityEnum;
		_subset = inSubset;
		_lovKey = inLovKey;
	}

	public ExtractEntityEnum getExtractEntityEnum() {
		return _extractEntityEnum;
	}

	public String getSubset() {

		return _subset;
	}

	@Override
	public String getKey() {
		return _lovKey.getKey();
	}

	@Override
	public boolean represents( String inLovKeyName) {
		// StringUtils.equals is null-safe: a null name matches only when the wrapped key is also
		// null.
		return StringUtils.equals( inLovKeyName, _lovKey.getKey() );
	}
}
