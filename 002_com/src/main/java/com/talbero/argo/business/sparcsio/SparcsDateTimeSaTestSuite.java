/*
 * Checks SparcsDateTime.sparcsToJavaTime against known instants. testTimeConversions first logs
 * the current Java time and four sample conversions for comparison by eye, then asserts three
 * conversions to exact Java milliseconds. The sample labels put SPARCS value 0 at 1904-01-01, and
 * values for later dates wrap to negative 32-bit numbers.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.xpscache.sparcsio.SparcsDateTime;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * SparcsDateTimeSaTestSuite -- Test SparcsDateTime class in XPS Cache
 */
public class SparcsDateTimeSaTestSuite extends BaseTestCase {

    public SparcsDateTimeSaTestSuite(String inName) {
        super(inName);
    }

    public static Test suite() {
        return new TestSuite(SparcsDateTimeSaTestSuite.class);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        LogUtils.setLogLevel(getClass(), Level.INFO);
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testTimeConversions() {
        long now = TimeUtils.getCurrentTimeMillis();
        LogUtils.forceLogAtInfo(LOGGER, "Compare this TimeUtils.getCurrentTimeMillis() result to SPARCS POSIX value:");
        LogUtils.forceLogAtInfo(LOGGER, " -> Java/POSIX value: (" + now + ") " + new Date(now).toString());

        convertSparcs("1904-01-01 00:00:00 GMT", 0, 0);
        // 2082844800 seconds is 24107 days, the 66 years from 1904 to 1970 including 17 leap days.
        convertSparcs("1970-01-01 00:00:00 GMT", 2082844800, 0);
        convertSparcs("2004-07-14 05:00:00 PDT", -1122341296, SparcsDateTime.TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES);
        convertSparcs("2005-07-14 19:11:52 PDT", -1090754184, SparcsDateTime.TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES);

        long javaMillis = SparcsDateTime.sparcsToJavaTime(2082844800, 0);    // 1970 epoch, no daylight savings
        long targetResult =  0L;
        assertEquals("Error in Sparcs Date/Time conversion:", javaMillis, targetResult);

        // Worked check: -1122341296 + 4294967296 = 3172626000 seconds from 1904, and subtracting
        // 2082844800 leaves 1089781200. That is 25200 seconds, seven hours, short of the expected
        // 1089806400, so the assertion needs the PDT shift to account for those seven hours.
        javaMillis = SparcsDateTime.sparcsToJavaTime(-1122341296, SparcsDateTime.TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES);
        targetResult =  (1089806400L * 1000L);    // POSIX seconds converted to Java milliseconds
        assertEquals("Error in Sparcs Date/Time conversion:", javaMillis, targetResult);

        javaMillis = SparcsDateTime.sparcsToJavaTime(-1090754184,SparcsDateTime.TIME_ZONE_SHIFT_PACIFIC_DAYLIGHT_TIME_MINUTES );
        // Same arithmetic: -1090754184 + 4294967296 - 2082844800 = 1121368312, again 25200 seconds
        // below 1121393512.
        targetResult =  (1121393512L * 1000L);
        assertEquals("Error in Sparcs Date/Time conversion:", javaMillis, targetResult);

    }


    /**
     * Only logs and asserts nothing, so a wrong conversion here shows up only in the INFO log
     * output.
     */
    private static void convertSparcs(String inLabel, int inSparcsTime, int inTimeZoneShift) {
        long javaMillis = SparcsDateTime.sparcsToJavaTime(inSparcsTime,inTimeZoneShift);
        Date javaDate = new Date(javaMillis);

        LogUtils.forceLogAtInfo(LOGGER, "SPARCS value: " + inSparcsTime + " (" + inLabel + ")");
        LogUtils.forceLogAtInfo(LOGGER, " -> Java/POSIX value: (" + javaMillis + ") " + javaDate.toString());
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(SparcsDateTimeSaTestSuite.class);
}
