/*
 * Checks ArgoUtils.sortMapByValue without any database: a map of nine string keys to Long offsets,
 * inserted in no particular value order, must come back iterating in ascending value order.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.test.BaseTestCase;

import java.util.HashMap;
import java.util.Map;

//-----------------------------------------------------------------------------------------------
// Tests of ArgoUtils (no database access required)
//------------
public class ArgoUtilsNoDbSaTestSuite extends BaseTestCase {

    public ArgoUtilsNoDbSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

	//--------------------------------------------------------------------------
	// Test sorting a Map (String, Long) by Long value
	//------------
	public void testSortMapByValue() {
		// A HashMap gives no ordering of its own, so any ascending order seen below comes from the
		// sort.
		Map<String, Long> bollardOffsetMap = new HashMap<String, Long>();
		bollardOffsetMap.put("B9", 80l);
		bollardOffsetMap.put("B2", 20l);
		bollardOffsetMap.put("B1", 100l);
		bollardOffsetMap.put("B3", 30l);
		bollardOffsetMap.put("B0", 75l);
		bollardOffsetMap.put("B4", 65l);
		bollardOffsetMap.put("B8", 60l);
		bollardOffsetMap.put("B5", 40l);
		bollardOffsetMap.put("B7", 200l);

		Map<String, Long> sortedMap = ArgoUtils.sortMapByValue(bollardOffsetMap);
		Long previous = null;
		// Only the order is checked: each value must be at least the one before it, so equal
		// values would pass, and previous starts as null to skip the comparison for the first
		// entry.
		for (Map.Entry<String, Long> entry : sortedMap.entrySet()) {
			assertNotNull(entry.getValue());
			if (previous != null) {
				assertTrue(entry.getValue() >= previous);
			}
			previous = entry.getValue();
		}
	}

}
