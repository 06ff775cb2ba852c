/*
 * Test base class whose one helper looks up the performance facade factory bean and asks it for a
 * facade. Any lookup exception or null result becomes a test failure, so subclasses either receive
 * a usable facade or stop at that point.
 */
package com.talbero.carina.performance;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;

public class PerformanceBaseTestCase extends BaseTestCase {

	public PerformanceBaseTestCase(String inS) {
		super(inS);
	}

	protected IDbPerformanceBizFacade getPerformanceBizFacade() {
		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = null;
		IDbPerformanceBizFacade dbPerformanceBizFacade              = null;
		try {
			dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean(DbPerformanceBizFacadeFactory.BEAN_ID);
			assertNotNull("Database performance factory is not available", dbPerformanceBizFacadeFactory);
		} catch (Exception e) {
			fail("Most likely second datasource is not available " + e);
		}

		// This step runs only if the first one passed. fail and assertNotNull throw errors that
		// the Exception catch does not swallow, so a null factory never reaches the call below.
		try {
			dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
			assertNotNull("Database Performance manager is not available", dbPerformanceBizFacade);
		} catch (Exception e) {
			fail("Most likely second datasource is misconfigured " + e);
		}
		return dbPerformanceBizFacade;
	}
}
