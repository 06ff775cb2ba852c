package com.talbero.optimization.portal.solver.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects failed assertions so that all of them are reported at once, by {@link #doAssert()}.
 */
public class AssertionCollector {

	private final List<String> _failures = new ArrayList<String>();

	/**
	 * Records a failed assertion.
	 */
	public void fail(String inMessage) {
		_failures.add(inMessage);
	}

	/**
	 * Records a failed assertion when the condition does not hold.
	 */
	public void check(boolean inCondition, String inMessage) {
		if (!inCondition) {
			fail(inMessage);
		}
	}

	public boolean hasFailures() {
		return !_failures.isEmpty();
	}

	public List<String> getFailures() {
		return Collections.unmodifiableList(_failures);
	}

	/**
	 * @throws AssertionCollectorException when any assertion failed
	 */
	public void doAssert() throws AssertionCollectorException {
		if (!_failures.isEmpty()) {
			throw new AssertionCollectorException(new ArrayList<String>(_failures));
		}
	}
}
