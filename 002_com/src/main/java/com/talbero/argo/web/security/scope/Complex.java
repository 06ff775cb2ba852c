/*
 * Node of the scope tree that holds facilities in a mutable hash set. The mixin's findOrAdd merges
 * facilities that share a gkey into one entry.
 */
package com.talbero.argo.web.security.scope;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Complex extends KeyPart implements KeyPartFinderMixin<Facility> {
	private Set<Facility> _facilities = new HashSet<>();

	public Complex(Long inGkey, String inId, String inName) {
		super(inGkey, inId, inName);
	}

	public Set<Facility> getFacilities() {
		return _facilities;
	}

	@Override
	@NotNull
	public Set<Facility> getSubKeyParts() {
		return getFacilities();
	}
}
