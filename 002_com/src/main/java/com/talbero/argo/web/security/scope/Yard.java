/*
 * Leaf of the scope tree, holding only gkey, id and name.
 */
package com.talbero.argo.web.security.scope;

public class Yard extends KeyPart {
	public Yard(Long inGkey, String inId, String inName) {
		super(inGkey, inId, inName);
	}
}
