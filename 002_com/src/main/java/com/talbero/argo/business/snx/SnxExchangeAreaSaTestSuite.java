/*
 * Checks that SNX import creates an exchange area with its numeric settings, and that exchange
 * lanes are created as separate lanes. The first test removes any exchange area EX001, imports it
 * from an XML resource on the classpath, and reads back its id and five numeric settings. The
 * second test imports two exchange-area elements one after the other and looks the second lane up
 * by id. Each check runs in a sessionForYard1111().invokeRunnable block followed by throwIfError.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.model.ExchangeArea;
import com.talbero.argo.business.model.ExchangeLane;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;

import junit.framework.Test;
import junit.framework.TestSuite;

public class SnxExchangeAreaSaTestSuite extends BaseArgoTestCase {

	public SnxExchangeAreaSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(SnxExchangeAreaSaTestSuite.class);
	}

	@Override
    protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
    protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testSnxExchangeAreaImport() {
		// The imported file is expected to carry 8 for every numeric setting checked below, so one
		// constant serves all five assertions.
		final String id = "EX001";
		final Integer length = 8;
		// Deleting first makes the test repeatable: the import below must create the area, and the
		// null check at the start of the next session proves that no area was left over from an
		// earlier run.
		sessionForYard1111().invokeRunnable(() -> {
			final ExchangeArea exchaneArea = ExchangeArea.findById(id);
			if (exchaneArea != null) {
				HibernateApi.getInstance().delete(exchaneArea);
			}
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			ExchangeArea exchaneAreaImported = ExchangeArea.findById(id);
			assertNull(exchaneAreaImported);
			// The import runs in the same session as the lookups before and after it, so the
			// second findById is expected to see what this import wrote.
			importSnxFromFile("snxExchangeArea_ARGO-178425.xml", getTestUserContextAtYrd1111());
			exchaneAreaImported = ExchangeArea.findById(id);
			assertNotNull(exchaneAreaImported);
			assertEquals(exchaneAreaImported.getXchareaId(), id);
			assertEquals(exchaneAreaImported.getXchareaMaxTruckLength(), length);
			assertEquals(exchaneAreaImported.getXchareaBufferSize(), length);
			assertEquals(exchaneAreaImported.getXchareaTruckFlowSeqNbr(), length);
			assertEquals(exchaneAreaImported.getXchareaLaneAssignmentTolerance(), length);
			assertEquals(exchaneAreaImported.getXchareaLaneBufferSize(), length);
		}).throwIfError();
	}

	/**
	 * A lane whose id is the description of a lane imported earlier is created as a lane of its own.
	 */
	public void testSnxExchangeLaneIdEqualToOtherLaneDescription() {
		// New lane ids on each run, so an earlier run's lanes are not found by id.
		final String stamp = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		// Example: a clock reading of 36 ms gives stamp "10", so the ids would be EX002A10 and
		// EX002B10.
		final String firstId = "EX002A" + stamp;
		final String secondId = "EX002B" + stamp;
		importSnxStringElement("<exchange-area id=\"EX002\" yard-id=\"YRD1111\"><exchange-lanes>" +
				"<exchange-lane id=\"" + firstId + "\" description=\"" + secondId + "\"/></exchange-lanes></exchange-area>");
		// This import names only a lane id, and that id is the description given to the first
		// lane, which is the case the lookup must not confuse with the first lane.
		importSnxStringElement("<exchange-area id=\"EX002\" yard-id=\"YRD1111\"><exchange-lanes>" +
				"<exchange-lane id=\"" + secondId + "\"/></exchange-lanes></exchange-area>");
		sessionForYard1111().invokeRunnable(() -> {
			// Passing means findById returned a lane whose own id is secondId, and not the first
			// lane matched through its description.
			assertEquals(secondId, ExchangeLane.findById(secondId).getLaneId());
		}).throwIfError();
	}

}
