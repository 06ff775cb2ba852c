/*
 * Exercises SerialRangeSet as a JUnit 3 test case. It parses ranges from text, checks equipment
 * IDs against them, round-trips the text through serialize and turns the set into a query
 * predicate evaluated on a value object. It then repeats the membership and predicate checks on a
 * set built with addRange.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Unit test case for {@link SerialRangeSet} class.
 */
public class SerialRangeSaTestSuite extends TestCase {

	public SerialRangeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite(){
        return new TestSuite(SerialRangeSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Sets this class's logger to INFO, the level used by the info calls in the test.
        LogUtils.setLogLevel(this.getClass(), Level.INFO);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

	public void testSerialRangeSet() {

		// Ranges are separated by ", ", the delimiter the string constructor splits on and
		// serialize writes back, so the round-trip assertion expects identical text.
		String range = "APLU 7770000-7789999, MAEU 8888550-8889999";
		SerialRangeSet srs = new SerialRangeSet(range);
		// The prefix is APLU and the digits parse to 7776543, which lies between 7770000 and
		// 7789999.
		assertTrue("Eq Id should have fit", srs.isEqIdWithinRangeSet("APLU7776543"));
		// The digits parse to 799999, below the APLU minimum of 7770000.
		assertFalse("Eq Id should NOT have fit", srs.isEqIdWithinRangeSet("APLU799999"));
		// test serialize()
		assertEquals("serialize() does not produce correct string", range, srs.serialize());

		// a bit of predicate-ization
		PredicateIntf p = srs.expressAsPredicate(ArgoRefField.EQ_ID_PREFIX, ArgoRefField.EQ_ID_NBR_ONLY);
		LOGGER.info(p.toString());
		// test a predicate
		ValueObject vao = new ValueObject("eqid");
		vao.setFieldValue(ArgoRefField.EQ_ID_PREFIX, "APLU");
		vao.setFieldValue(ArgoRefField.EQ_ID_NBR_ONLY, "7776543");
		p.isSatisfiedBy(vao);
		// The value object holds prefix APLU and "7776543", which compares between the zero-padded
		// bounds "7770000" and "7789999".
		assertTrue("serial range predicate does not work", p.isSatisfiedBy(vao));

		// test add
		srs = new SerialRangeSet();
		srs.addRange("NYKU", 1000, 78000);
		srs.addRange("MAEU", 6700000, 6799999);
		LOGGER.info(srs.serialize());
		// The digits "0072000" parse to 72000, inside NYKU 1000-78000.
		assertTrue("Eq Id should have fit", srs.isEqIdWithinRangeSet("NYKU0072000"));
		assertFalse("Eq Id should NOT have fit", srs.isEqIdWithinRangeSet("APLU799999"));
		// The NYKU bound 1000 is zero-padded to "0001000" in the resulting predicate.
		p = srs.expressAsPredicate(ArgoRefField.EQ_ID_PREFIX, ArgoRefField.EQ_ID_NBR_ONLY);
		LOGGER.info(p.toString());
	}

	private static final Logger LOGGER = Logger.getLogger(SerialRangeSaTestSuite.class);
}
