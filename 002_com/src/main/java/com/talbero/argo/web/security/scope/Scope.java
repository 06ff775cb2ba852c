/*
 * Root of the scope tree. It has no key of its own, only a set of operators merged by gkey through
 * findOrAdd.
 */
package com.talbero.argo.web.security.scope;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Scope implements KeyPartFinderMixin<Operator> {
	private Set<Operator> _operators = new HashSet<>();

	public Set<Operator> getOperators() {
		return _operators;
	}

	@Override
	@NotNull
	public Set<Operator> getSubKeyParts() {
		return getOperators();
	}
}
