package com.talbero.argo.presentation;

import com.talbero.framework.presentation.lovs.key.AbstractLovKey;

import java.io.Serializable;

/**
 * Key for a lov that is bound to the key of another field
 *<p/>
 *
 */

@Deprecated
public class ParentDependentLovKey extends AbstractLovKey {

	private String _lovKey;
	private Serializable _parentGkey;

	/**
	 * @param inParentGkey Gkey of the object owning the field for which this lov is to retrieve values
	 */
	public ParentDependentLovKey(String inLovKey, Serializable inParentGkey) {
		_lovKey = inLovKey;
		_parentGkey = inParentGkey;
	}

	/**
	 * The parent gkey is not part of the key, so keys for different parents compare equal.
	 */
	@Override
	public String getKey() {
		return _lovKey;
	}

	public Serializable getParentGkey() {
		return _parentGkey;
	}
}
