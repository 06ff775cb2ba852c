/*
 * Base record of gkey, id and name for every level of the scope tree. Identity rests on the gkey
 * alone, so id and name play no part in set membership.
 */
package com.talbero.argo.web.security.scope;

public class KeyPart {
	private Long _gkey;
	private String _id;
	private String _name;

	public KeyPart() {
	}

	public KeyPart(Long inGkey, String inId, String inName) {
		_gkey = inGkey;
		_id = inId;
		_name = inName;
	}

	public String getId() {
		return _id;
	}

	public void setId(String inId) {
		_id = inId;
	}

	public Long getGkey() {
		return _gkey;
	}

	public void setGkey(Long inGkey) {
		_gkey = inGkey;
	}

	public String getName() {
		return _name;
	}

	public void setName(String inName) {
		_name = inName;
	}

	@Override
	public int hashCode() {
		if (_gkey == null) {
			return 0;
		}
		return _gkey.hashCode();
	}

	@Override
	public boolean equals(Object inObject) {
		if (inObject instanceof KeyPart) {
			KeyPart keyPart = (KeyPart) inObject;
			// A null gkey equals nothing, not even the same object, so a hash set keeps every part
			// with a null gkey as its own entry.
			return _gkey != null && _gkey.equals(keyPart.getGkey());
		}
		return false;
	}
}
