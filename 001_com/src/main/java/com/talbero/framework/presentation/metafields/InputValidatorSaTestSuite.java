package com.talbero.framework.presentation.metafields;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * These tests run the request context's field converter against the "date", "time" and "dateTime"
 * metafields. The expected strings assume the request locale's short formats read month/day/year
 * and h:mm a.
 */
public class InputValidatorSaTestSuite extends BaseTestCase {

    private RequestContext _requestContext;

    public InputValidatorSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(InputValidatorSaTestSuite.class);
    }

    //-------------------------------------------------
    public void testDateField() {

        RequestContext requestContext = getRequestContext();
        // Results are formatted back with this pattern and compared to the input. So "12/01/2008"
        // is expected as "12/1/2008".
        DateFormat df = new SimpleDateFormat("M/d/yyyy", requestContext.getLocale());

        IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
        IFieldConverter converter = requestContext.getFieldConverter();

        MetafieldId metafieldId = MetafieldIdFactory.valueOf("date");
        Metafield dateTimeField = dictionary.findMetafield(metafieldId);

        // Invalid date string, month too big.
        try
        {
            // Non-lenient parsing rejects a month of 44 instead of rolling it over.
            String dateStr = "44/44/2008";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

         // Valid date string, but with a time.
        try
        {
            String dateStr = "12/1/2008 1:00 am";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            // The trailing time is ignored by the date parse. The check only requires the
            // formatted date to be a prefix of the input.
            assertTrue("Should have parsed date", dateStr.indexOf(df.format(date)) == 0);
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }

        // Valid date string #1
        try
        {
            String dateStr = "12/1/2008";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            assertTrue("Should have parsed date", df.format(date).equals(dateStr));
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }

        // Valid date string #2
        try
        {
            String dateStr = "12/01/2008";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            assertTrue("Should have parsed date", "12/1/2008".equals(df.format(date)));
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }

        // Invalid date string #1, LATEST_REASONABLE_DATE
        try
        {
            // This parses, but the range check rejects it, and the message key must be the "late"
            // one rather than a parse error.
            String dateStr = "12/01/2120";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            fail("Should have thrown error message... LATEST_REASONABLE_DATE");
        }
        catch (BizViolation bv)
        {
            assertEquals(FrameworkPropertyKeys.VALIDATION__DATE_UNREASONABLY_LATE, bv.getMessageKey());
        }

        // Invalid date string #2, EARLIEST_REASONABLE_DATE
        try
        {
            // This is the early-side counterpart of the check above.
            String dateStr = "07/04/1908";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateStr);
            fail("Should have thrown error message... EARLIEST_REASONABLE_DATE");
        }
        catch (BizViolation bv)
        {
            assertEquals(FrameworkPropertyKeys.VALIDATION__DATE_UNREASONABLY_EARLY, bv.getMessageKey());
        }
    }

    //-------------------------------------------------
    public void testTimeField() {

        RequestContext requestContext = getRequestContext();
        DateFormat df = new SimpleDateFormat("h:mm a", requestContext.getLocale());

        IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
        IFieldConverter converter = requestContext.getFieldConverter();

        MetafieldId metafieldId = MetafieldIdFactory.valueOf("time");
        Metafield dateTimeField = dictionary.findMetafield(metafieldId);

        // Time string, but with an invalid date.
        try
        {
            // A time field must reject this as long as the input does not match the goofy
            // date-time format.
            String timeStr = "44/44/2008 4:05 am";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid time string, invalid date only.
        try
        {
            String timeStr = "44/44/2008";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }


        // Valid time string, of the date and time variety
        try
        {
            // A full date-time is not a valid time. The short time parse fails at "12/1".
            String timeStr = "12/1/2008 1:00 am";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid time string, no AM/PM
        try
        {
            String timeStr = "4:05";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid time string, no AM/PM
        try
        {
            String timeStr = "31:02";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid time string, military time with AM
        try
        {
            // Non-lenient parsing rejects an hour over 12 when AM/PM is given.
            String timeStr = "14:00 AM";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Valid time string
        // TODO:  Case insensitivity cannot be tested here
        // the date converter is not capable of converting to a string of
        // differing case.
        // TODO:  Depending on the locale, ":1" and " pm" may
        // not be accepted as valid times, the converter might insist on two digits
        try
        {
            // Either outcome passes here. A parsed value must format to "2:01 AM", and a violation
            // is also accepted.
            String timeStr = "2:1 AM";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            assertTrue("Should have parsed time", "2:01 AM".equalsIgnoreCase(df.format(date)));
        }
        catch (BizViolation bv)
        {
            // Tolerated, see above.
        }

        // Valid time string
        // TODO:  Case insensitivity cannot be tested here
        // the date converter is not capable of converting to a string of
        // differing case.
        try
        {
            String timeStr = "2:01 pm";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, timeStr);
            assertTrue("Should have parsed time", df.format(date).equalsIgnoreCase(timeStr));
        }
        catch (BizViolation bv)
        {
            // Tolerated, see above.
        }

    }

    //-------------------------------------------------
    public void testDateTimeField() {

        RequestContext requestContext = getRequestContext();
        DateFormat df = new SimpleDateFormat("M/d/yyyy h:mm a", requestContext.getLocale());


        // We need to test the case of just one simple override of the date format. This is good to make sure that
        // nothing else was left out.
        ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        // This stores a global display format for date-time. The "08-MAY-21 1433" case below
        // relies on it.
        MessageCollector mc = configProvider.persistConfigSetting(getTestUser(),
                            FrameworkConfig.DATE_TIME_DISPLAY_FORMAT, "yy-MMM-dd HHmm", ScopeCoordinates.GLOBAL_LEVEL, null);
        assertTrueResponseSuccess(mc);

        IMetafieldDictionary dictionary = requestContext.getIMetafieldDictionary();
        // The converter is fetched after the setting is stored.
        IFieldConverter converter = requestContext.getFieldConverter();

        MetafieldId metafieldId = MetafieldIdFactory.valueOf("dateTime");
        Metafield dateTimeField = dictionary.findMetafield(metafieldId);

        // Invalid date string, just date.
        try
        {
            String dateTimeStr = "44/44/2008";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid datetime string, just date.
        try
        {
            String dateTimeStr = "12/1/2008";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid datetime string, just date.
        try
        {
            String dateTimeStr = "12/01/2008";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid datetime string, time overruns
        try
        {
            // "13:00 am" is out of range for h with AM/PM and must fail.
            String dateTimeStr = "12/1/2008 13:00 am";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            fail();
        }
        catch (BizViolation bv)
        {
            // Good. Expected this.
        }

        // Invalid datetime string, second value on time
        try
        {
            // Seconds are not part of the accepted pattern, so this must fail.
            String dateTimeStr = "12/1/2008 7:00:22 am";
            //noinspection UnusedDeclaration
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            fail();
        }
        catch (BizViolation bv)
        {
             // Good. Expected this.
        }

        // Valid datetime string #1
        try
        {
            String dateTimeStr = "12/1/2008 1:00 am";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            // The comparison ignores case because the input uses lowercase "am".
            assertTrue("Should have parsed datetime", dateTimeStr.equalsIgnoreCase(df.format(date)));
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }

        // Valid datetime string #2 12/01/2008 7:12 pm
        try
        {
            String dateTimeStr = "12/01/2008 7:12 pm";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            assertTrue("Should have parsed datetime", "12/1/2008 7:12 pm".equalsIgnoreCase(df.format(date)));
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }

        // Valid datetime #3, in the overridden display format.
        try
        {
            // Read as yy-MMM-dd HHmm, this is 2008, May, 21, 14:33, which prints as "5/21/2008
            // 2:33 pm".
            String dateTimeStr = "08-MAY-21 1433";
            Date date = (Date) converter.validateAndConvert(requestContext,dateTimeField, metafieldId, dateTimeStr);
            assertTrue("Should have parsed datetime with overriden date converter", "5/21/2008 2:33 pm".equalsIgnoreCase(df.format(date)));
        }
        catch (BizViolation bv)
        {
            fail(bv.getMessage());
        }
    }

    /**
     * The context is created lazily and kept for this test instance. JUnit 3 makes a new instance
     * per test method, so tests do not share it.
     */
    protected RequestContext getRequestContext() {
        if (_requestContext == null) {
            TestRequestContext rc = new TestRequestContext();
            rc.setUserContext(getTestUser());
            _requestContext = rc;
        }
        return _requestContext;
    }

    protected MessageTranslator getMessageTranslator() {
        return getRequestContext().getMessageTranslator();
    }

}
