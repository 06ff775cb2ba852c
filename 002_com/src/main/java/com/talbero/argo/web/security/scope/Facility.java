/*
 * Scope tree node below a complex. Its yards sit in a mutable hash set, which getSubKeyParts hands
 * to the mixin's findOrAdd.
 */
package com.talbero.argo.web.security.scope;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Facility extends KeyPart implements KeyPartFinderMixin<Yard> {
	private Set<Yard> _yards = new HashSet<>();

	public Facility(Long inGkey, String inId, String inName) {
		super(inGkey, inId, inName);
	}

	public Set<Yard> getYards() {
		return _yards;
	}

	@Override
	@NotNull
	public Set<Yard> getSubKeyParts() {
		return getYards();
	}
}
