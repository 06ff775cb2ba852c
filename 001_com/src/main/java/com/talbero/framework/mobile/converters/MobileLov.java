/*
 * A serializable pair of a gkey and a display label, as built by LovConverter. The trimmed
 * accessors split a label such as "name (code)" into its two halves, and equality and hashing use
 * both fields.
 */
package com.talbero.framework.mobile.converters;

import java.io.Serializable;

public class MobileLov implements Serializable {

	private String _label;
	private String _gkey;

	public MobileLov(String inGkey, String inLabel) {
		_gkey = inGkey;
		_label = inLabel;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String inLabel) {
		_label = inLabel;
	}

	/**
	 * For "Quay 1 (Q1)" startIndex is 7, so this returns substring(0, 6) = "Quay 1", dropping the
	 * character before '('. A label with no trailing ")" or with '(' first is returned whole.
	 */
	public String getTrimmedLabel() {
		int startIndex = _label.indexOf('(');
		int endIndex = _label.lastIndexOf(')');
		if(_label.endsWith(")") && startIndex > 0 && startIndex<endIndex) {
			return _label.substring(0, startIndex -1);
		}
		return _label;
	}

	/**
	 * Uses the same test as getTrimmedLabel; "Quay 1 (Q1)" gives "Q1", the text between the first
	 * '(' and the last ')'.
	 */
	public String getTrimmedCode() {
		int startIndex = _label.indexOf('(');
		int endIndex = _label.lastIndexOf(')');
		if(_label.endsWith(")") && startIndex > 0 && startIndex<endIndex) {
			return _label.substring(startIndex +1, endIndex);
		}
		return _label;
	}

	public String getGkey() {
		return _gkey;
	}

	public void setGkey(String inGkey) {
		_gkey = inGkey;
	}

	/**
	 * Two lovs are equal only if they are of exactly the same class and have equal gkey and label,
	 * with null matching only null.
	 */
	@SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(Object inObject) {
        if (this == inObject) return true;
        if (inObject == null || getClass() != inObject.getClass()) return false;

        MobileLov mobileLov = (MobileLov) inObject;

        if (_gkey != null ? !_gkey.equals(mobileLov.getGkey()) : mobileLov.getGkey() != null) return false;
        if (_label != null ? !_label.equals(mobileLov.getLabel()) : mobileLov.getLabel() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with null counting as 0, so equal lovs hash
        // alike.
        int result = _label != null ? _label.hashCode() : 0;
        result = 31 * result + (_gkey != null ? _gkey.hashCode() : 0);
        return result;
    }
}
