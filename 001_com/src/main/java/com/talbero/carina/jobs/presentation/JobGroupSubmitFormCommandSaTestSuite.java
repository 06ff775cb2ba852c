package com.talbero.carina.jobs.presentation;

import com.talbero.framework.test.BaseTestCase;

import java.io.Serializable;

/**
 * Calls nodesHaveChanged directly on a new command, without submitting a form.
 */
public class JobGroupSubmitFormCommandSaTestSuite extends BaseTestCase {

	public JobGroupSubmitFormCommandSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Tests the nodesHaveChanged method to make sure that the detection of a change in the field value is being done correctly.
	 */
	public void testNodesHaveChanged() {
		JobGroupSubmitFormCommand command = new JobGroupSubmitFormCommand();
		// Cases where inPriorNodesValue and inNewNodesValue contain the same
		// values...
		Serializable inPriorNodesValue[] = { "1", "2" };
		// Long and String forms of the same id compare equal, whichever side holds which type.
		Serializable inNewNodesValue[] = { 1L, 2L };
		assertFalse(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 2L };
		inNewNodesValue = new Serializable[] { "1", "2" };
		assertFalse(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 2L };
		inNewNodesValue = new Serializable[] { 1L, 2L };
		assertFalse(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 2L };
		inNewNodesValue = new Serializable[] { "2", "1" };
		// Order is ignored: {1L, 2L} against {"2", "1"} is unchanged.
		assertFalse(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		// Cases where inPriorNodesValue and inNewNodesValue contain different
		// values...
		inPriorNodesValue = new Serializable[] { 1L, 2L };
		inNewNodesValue = new Serializable[] { "1", "2", "3" };
		// A length difference returns true before the contents are compared.
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 2L, 3L };
		inNewNodesValue = new Serializable[] { "1", "2" };
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 2L };
		inNewNodesValue = new Serializable[] { "1", "3" };
		// With equal lengths, differing content is caught by the set comparison.
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 3L };
		inNewNodesValue = new Serializable[] { "1", "2" };
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		// Cases where either inPriorNodesValue or inNewNodesValue is empty...
		inPriorNodesValue = new Serializable[0];
		inNewNodesValue = new Serializable[] { "1", "2" };
		// An empty array on one side counts as a change.
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		inPriorNodesValue = new Serializable[] { 1L, 3L };
		inNewNodesValue = new Serializable[0];
		assertTrue(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
		// Cases where both inPriorNodesValue and inNewNodesValue are empty...
		inPriorNodesValue = new Serializable[0];
		inNewNodesValue = new Serializable[0];
		// Two empty arrays count as unchanged.
		assertFalse(command.nodesHaveChanged(inPriorNodesValue, inNewNodesValue));
	}

}
