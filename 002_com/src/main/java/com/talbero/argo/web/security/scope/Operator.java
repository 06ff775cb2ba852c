/*
 * Top node under a scope that holds complexes in a mutable hash set. The mixin's findOrAdd fills
 * this set and merges complexes by gkey.
 */
package com.talbero.argo.web.security.scope;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Operator extends KeyPart implements KeyPartFinderMixin<Complex> {
	private Set<Complex> _complexes = new HashSet<>();

	public Operator(Long inGkey, String inId, String inName) {
		super(inGkey, inId, inName);
	}

	public Set<Complex> getComplexes() {
		return _complexes;
	}

	@Override
	@NotNull
	public Set<Complex> getSubKeyParts() {
		return getComplexes();
	}
}
