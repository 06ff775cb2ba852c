package com.talbero.optimization.portal.solver.util;

import java.util.Collections;
import java.util.List;

/**
 * Thrown by {@link AssertionCollector#doAssert()} when assertions failed; holds all their messages.
 */
public class AssertionCollectorException extends Exception {

	private final List<String> _failures;

	public AssertionCollectorException(List<String> inFailures) {
		super(inFailures.size() + " assertion(s) failed: " + inFailures);
		_failures = Collections.unmodifiableList(inFailures);
	}

	public List<String> getFailures() {
		return _failures;
	}
}
