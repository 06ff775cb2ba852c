/*
 * JUnit 3 tests check that the GADGET_CHART_RELATIVE_TIME_PERIOD field validator and
 * ChartDataUtils.parseGadgetChartRelativeTime agree on two shared pattern lists. Valid patterns
 * must validate and yield a predicate, and invalid ones must be rejected and yield null. Further
 * tests check that date and date-time fields get a predicate, that a non-date field gets none, and
 * that the sign picks >= or <=. The request context and its metafield dictionary come from the
 * base class.
 */
package com.talbero.framework.charting;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Class-library test for ChartDataUtils
 *
 */

public class ChartDataUtilsSaTestSuite extends PresentationContextSaTestBase {

    /**
     * JUnit 3 constructor taking the name of the test to run.
     */
    public ChartDataUtilsSaTestSuite( String inS ) {
        super( inS );
    }

    public void testValidGadgetChartRelativeTimePeriodValue() {
        RequestContext requestContext = getRequestContext();
        IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
        IFieldValidator validator = dictionary.getValidator();
        for ( String pattern : VALID_TIME_PERIOD_PATTERNS ) {
            try {
                String result = ( String ) validator.validateField( FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD, pattern, requestContext );
                // The validator must hand back the exact input string, and any BizViolation fails
                // the test for that pattern.
                assertEquals( pattern, result );
            }
            catch ( BizViolation bViol ) {
                fail( "Failed validation for GadgetChartRelativeTimePeriod value '" + pattern + "'." );
            }
        }
    }

    public void testInvalidGadgetChartRelativeTimePeriodValue() {
        RequestContext requestContext = getRequestContext();
        IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
        IFieldValidator validator = dictionary.getValidator();
        for ( String pattern : INVALID_TIME_PERIOD_PATTERNS ) {
            try {
                validator.validateField( FrameworkBizMetafield.GADGET_CHART_RELATIVE_TIME_PERIOD, pattern, requestContext );
                // Reaching this line means the pattern passed validation, which is itself the
                // failure.
                fail( " Should have failed validation for GadgetChartRelativeTimePeriod value '" + pattern + "'." );
            }
            catch ( BizViolation violation ) {
                // expected
            }
        }
    }

    public void testValidRelativeTimePeriodValue() {
        TimeZone testTz = TimeZone.getDefault();
        for ( String pattern : VALID_TIME_PERIOD_PATTERNS ) {
            // AUTHHIST_LOGIN_TIME serves as the date field here, so a null result points at the
            // period string rather than the field type.
            PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.AUTHHIST_LOGIN_TIME, pattern );
            assertNotNull( "Failed validation for GadgetChartRelativeTimePeriod value '" + pattern + "'.", pred );
        }
    }

    public void testInvalidRelativeTimePeriodValue() {
        TimeZone testTz = TimeZone.getDefault();
        for ( String pattern : INVALID_TIME_PERIOD_PATTERNS ) {
            PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.AUTHHIST_LOGIN_TIME, pattern );
            assertNull( " Should have failed validation for GadgetChartRelativeTimePeriod value '" + pattern + "'.", pred );
        }
    }

    public void testValidFieldTypes() {
        TimeZone testTz = TimeZone.getDefault();
        // Both a date field and a date-time field must pass the date check.
        PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, FrameworkGuiMetafield.APPCALEVT_OCCURR_DATE_START, "-2d" );
        assertNotNull( "Date field should have not failed.", pred );
        pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.AUTHHIST_LOGIN_TIME, "-2d" );
        assertNotNull( "Datetime field should have not failed.", pred );
    }

    public void testInvalidFieldTypes() {
        TimeZone testTz = TimeZone.getDefault();
        // BUSER_CREATOR is expected to fail the date check, so no predicate is built.
        PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.BUSER_CREATOR, "-2d" );
        assertNull( "Non-date field should have failed.", pred );
    }

    public void testValidPredicate() {
        TimeZone testTz = TimeZone.getDefault();
        PredicateIntf pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.AUTHHIST_LOGIN_TIME, "-2d" );
        assertNotNull( pred );
        // toHqlString with alias 'e' renders the predicate; a negative period must render '>=' and
        // a positive one '<='.
        assertTrue( "Should have built a GE pred", pred.toHqlString( "e" ).contains( ">=" ) );
        pred = ChartDataUtils.parseGadgetChartRelativeTime( testTz, SecurityField.AUTHHIST_LOGIN_TIME, "+12h" );
        assertNotNull( pred );
        assertTrue( "Should have built a LE pred", pred.toHqlString( "e" ).contains( "<=" ) );
    }

    public static void main( String inArgs[] ) {
        // Runs the suite with the JUnit text runner.
        TestRunner.run( suite() );
    }

    public static Test suite() {
        // Builds the suite from every public test method of this class.
        return new TestSuite( ChartDataUtilsSaTestSuite.class );
    }

    /**
     * Each valid pattern is a sign, digits and one of the unit letters w, d, h or m, with both
     * signs present for every unit.
     */
    private static final String[] VALID_TIME_PERIOD_PATTERNS = {"-1w", "+13w", "-3d", "+10d", "-13h", "+3h", "-23m", "+3m"};
    /**
     * Near misses that the parser and the validator must both reject: a missing or doubled sign,
     * trailing or unknown unit letters, inner or surrounding spaces, and a leading zero.
     */
    private static final String[] INVALID_TIME_PERIOD_PATTERNS = {"1w", "+13waq", "--3d", "++13d", "-+13h", "+3r", "-23 m", "+ 3 m", "-01m", "7Od", " -31m "};
}
