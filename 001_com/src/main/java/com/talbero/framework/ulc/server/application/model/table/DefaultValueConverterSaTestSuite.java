/*
 * Tests DefaultValueConverter, which turns cell values into display strings for a metafield
 * column. Dates are formatted by widget type in the user's time zone, doubles are rounded by the
 * column's GUI table settings, and geometries come out as their toString text. setUp stores two
 * date/time display formats in global config and remembers the user's time zone; tearDown puts
 * that zone back, because the date tests switch it to CET. Each test subclasses the converter
 * inline and overrides getMetafield or createFieldUsageForDate, so a chosen column gets a fixed
 * GuiTableEntry or widget type without real metafield definitions.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.util.Calendar;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * @see DefaultValueConverter
 */
public class DefaultValueConverterSaTestSuite extends UlcContextSaTestBase {

    public DefaultValueConverterSaTestSuite(String inName) {
        super(inName);
    }

    //TODO: should we really be putting these in config??
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // The two formats persisted here at global scope are the ones the date assertions expect:
        // dd/MM/yy HH:mm gives 03/10/30 05:38, and the seconds variant gives 03/10/30 05:38:56.
        ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
        MessageCollector messageCollector = configProvider.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.DATE_TIME_DISPLAY_FORMAT, "dd/MM/yy HH:mm", ScopeCoordinates.GLOBAL_LEVEL, null);
        // Fails the test here if the config write reports an error, rather than letting a later
        // format assertion fail with a misleading string.
        assertTrueResponseSuccess(messageCollector);
        messageCollector = configProvider.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS, "dd/MM/yy HH:mm:ss", ScopeCoordinates.GLOBAL_LEVEL, null);
        assertTrueResponseSuccess(messageCollector);

        // Captured after super.setUp so tearDown can restore whatever zone the user context had
        // before the tests set it to CET.
        _previousTimeZone = getRequestContext().getUserContext().getTimeZone();
    }

    @Override
    protected void tearDown() throws Exception {
        // Restoring the zone before super.tearDown keeps CET from leaking into later tests that
        // run with the same request context.
        getRequestContext().getUserContext().setTimeZone(_previousTimeZone);
        super.tearDown();
    }

    /**
     * Tests converting dates now respects user time zones
     */
    public void testConvertDates() {
        // Returns fixed widget types for three columns, so one instant can be checked as TIME,
        // DATE and DATE_TIME; any other column falls back to the inherited behaviour.
        final DefaultValueConverter converter = new DefaultValueConverter() {

            /**
             * {@inheritDoc}
             */
            @Override
            public FieldUsageImp createFieldUsageForDate(MetafieldId inColumn) {
                if (AppCalendarField.APPCALEVT_OCCURR_DATE_START.equals(inColumn)) {
                    final FieldUsageImp fieldUsageImp = new FieldUsageImp(inColumn, DefaultValueConverterSaTestSuite.this.getRequestContext());
                    fieldUsageImp.setWidgetType(GuiWidgetType.TIME);
                    return fieldUsageImp;
                }
                if (SimpleSavedQueryField.QUERY_CREATED.equals(inColumn)) {
                    final FieldUsageImp fieldUsageImp = new FieldUsageImp(inColumn, DefaultValueConverterSaTestSuite.this.getRequestContext());
                    fieldUsageImp.setWidgetType(GuiWidgetType.DATE);
                    return fieldUsageImp;
                }
                if (SimpleSavedQueryField.QUERY_CHANGED.equals(inColumn)) {
                    final FieldUsageImp fieldUsageImp = new FieldUsageImp(inColumn, DefaultValueConverterSaTestSuite.this.getRequestContext());
                    fieldUsageImp.setWidgetType(GuiWidgetType.DATE_TIME);
                    return fieldUsageImp;
                }
                return super.createFieldUsageForDate(inColumn);
            }
        };

        // The user zone and the calendar zone are both CET, so the expected strings below repeat
        // the fields set here; output shifted by some hours would mean the converter formatted in
        // another zone.
        UserContext userContext = getRequestContext().getUserContext();
        userContext.setTimeZone(TimeZone.getTimeZone("CET"));
        final TimeZone timeZone = userContext.getTimeZone();
        Calendar calendar = Calendar.getInstance(timeZone);
        // Non-lenient, so an out-of-range field makes getTime throw instead of rolling over into
        // another date.
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, 2030);
        calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        calendar.set(Calendar.DAY_OF_MONTH, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 5);
        calendar.set(Calendar.MINUTE, 38);
        calendar.set(Calendar.SECOND, 56);
        // Every field down to milliseconds is set because getInstance starts from the current
        // time; this fixes the instant exactly.
        calendar.set(Calendar.MILLISECOND, 0);

        // TIME gives hours, minutes and seconds, DATE gives a year-month-day form that differs
        // from the configured display format, and DATE_TIME uses the configured dd/MM/yy HH:mm
        // without seconds.
        assertEquals("05:38:56", (String) converter.convert(calendar.getTime(), AppCalendarField.APPCALEVT_OCCURR_DATE_START));
        assertEquals("2030-10-03", (String) converter.convert(calendar.getTime(), SimpleSavedQueryField.QUERY_CREATED));
        assertEquals("03/10/30 05:38", (String) converter.convert(calendar.getTime(), SimpleSavedQueryField.QUERY_CHANGED));
    }

    /**
     * Tests converting doubles respects the maxFractionalDigits property from the GUI table metafields.
     */
    public void testDoubles() {

        final MetafieldId metafieldId = SimpleSavedQueryField.PRDCT_ORDER;
        final GuiTableEntry guiTable = new GuiTableEntry(metafieldId);
        // Each call builds a fresh MetafieldEntry but attaches the same guiTable, so changing
        // guiTable between conversions changes the rounding of the next call.
        DefaultValueConverter converter = new DefaultValueConverter() {
            @Override
            public Metafield getMetafield(MetafieldId inMetafieldId) {
                MetafieldEntry metafieldEntry = new MetafieldEntry("doubleField");
                metafieldEntry.setGuiTable(guiTable);
                return metafieldEntry;
            }
        };

        // With one fraction digit, 5.53728 becomes 5.5 because the dropped 3 rounds down.
        guiTable.setMaxFractionalDigits(new Integer(1));
        String converted = (String) converter.convert(new Double(5.53728), metafieldId);
        assertNotNull(converted);
        // Output is trimmed before the comparison, so padding around the number does not affect
        // the result.
        converted = converted.trim();
        assertEquals("should trim and round down properly", "5.5", converted);

        // With four digits, 5.53728 keeps 5.5372, and the following 8 rounds it up to 5.5373.
        guiTable.setMaxFractionalDigits(new Integer(4));
        converted = (String) converter.convert(new Double(5.53728), metafieldId);
        assertNotNull(converted);
        converted = converted.trim();
        assertEquals("should trim and round up properly", "5.5373", converted);

        // A plain converter with no overridden metafield falls back to three fraction digits, so
        // 5.53728 gives 5.537.
        converter = new DefaultValueConverter();
        converted = (String) converter.convert(new Double(5.53728), metafieldId);
        assertNotNull(converted);
        converted = converted.trim();
        assertEquals("should default trim (3 digits)", "5.537", converted);
    }

    /**
     * Tests that for date metafields the table attribute "dateTimeDisplayFormat" overrides the display format.  For example
     * "dateTimeDisplayFormat=DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS" should display seconds, even when FieldUsageImp widget type does not.
     * Off by default.
     */
    public void testDateConversionWithTableAttribute() {
        // Uses the same CET instant as testConvertDates, but here the GUI table attribute on the
        // column can choose the format instead of the widget type alone.
        final MetafieldId metafieldId = SimpleSavedQueryField.QUERY_CHANGED;
        final GuiTableEntry guiTable = new GuiTableEntry(metafieldId);
        DefaultValueConverter converter = new DefaultValueConverter() {
            @Override
            public Metafield getMetafield(MetafieldId inMetafieldId) {
                MetafieldEntry metafieldEntry = new MetafieldEntry("dateTimeFieldWithSeconds");
                metafieldEntry.setGuiTable(guiTable);
                return metafieldEntry;
            }

            @Override
            public FieldUsageImp createFieldUsageForDate(MetafieldId inColumn) {
                if (SimpleSavedQueryField.QUERY_CHANGED.equals(inColumn)) {
                    final FieldUsageImp fieldUsageImp = new FieldUsageImp(inColumn, DefaultValueConverterSaTestSuite.this.getRequestContext());
                    fieldUsageImp.setWidgetType(GuiWidgetType.DATE_TIME);
                    return fieldUsageImp;
                }
                return super.createFieldUsageForDate(inColumn);
            }
        };

        UserContext userContext = getRequestContext().getUserContext();
        userContext.setTimeZone(TimeZone.getTimeZone("CET"));
        final TimeZone timeZone = userContext.getTimeZone();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setLenient(false);
        calendar.set(Calendar.YEAR, 2030);
        calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        calendar.set(Calendar.DAY_OF_MONTH, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 5);
        calendar.set(Calendar.MINUTE, 38);
        calendar.set(Calendar.SECOND, 56);
        calendar.set(Calendar.MILLISECOND, 0);

        // overriding attribute
        guiTable.setAttribute("dateTimeDisplayFormat", "DATE_TIME_DISPLAY_FORMAT_INCLUDES_SECONDS");
        // The attribute names the config key that setUp persisted with seconds, so the output
        // gains :56 even though the widget type is DATE_TIME.
        assertEquals("03/10/30 05:38:56", (String) converter.convert(calendar.getTime(), metafieldId));

        // Clearing the attribute falls back to the DATE_TIME format from config, dd/MM/yy HH:mm.
        guiTable.setAttribute("dateTimeDisplayFormat", null);
        assertEquals("03/10/30 05:38", (String) converter.convert(calendar.getTime(), metafieldId));
    }

    public void testConvertGeometry() {
        MetafieldId metafieldId = MetafieldIdFactory.valueOf("testField");
        assertNotNull(metafieldId);
        // The returned entry has no GUI table attached, so this test sets no column settings.
        DefaultValueConverter converter = new DefaultValueConverter() {
            @Override
            public Metafield getMetafield(MetafieldId inMetafieldId) {
                return new MetafieldEntry("geometryField");
            }
        };
        // A point at the origin; the assertions only require the result to be a String equal to
        // the geometry's own toString.
        final Point point = new GeometryFactory().createPoint(new Coordinate(0, 0));
        Object value = converter.convert(point, metafieldId);
        assertTrue(value instanceof String);
        assertEquals(point.toString(), (String) value);
    }

    private static Test suite() {
        return new TestSuite(DefaultValueConverterSaTestSuite.class);
    }

    /**
     * Runs the suite outside a build through the JUnit text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    // Private Members

    private TimeZone _previousTimeZone;
}
