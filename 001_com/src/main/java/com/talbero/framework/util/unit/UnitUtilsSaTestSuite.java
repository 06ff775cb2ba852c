/*
 * Exercises the unit parsing, lookup, conversion and formatting helpers in UnitUtils and
 * UnitUtilsBase through JUnit 3 style test methods, each run independently by the suite built at
 * the bottom. The tests move from small pieces to larger ones: matching one unit against a symbol,
 * resolving a symbol within a family of units, splitting a string like "10.25 M3" into number and
 * symbol, then converting between units and formatting the result. The four candidate lists built
 * in testLookupUnit show that lookup is scoped to one unit family, while the single-argument
 * UnitUtilsBase lookup searches more widely and is case sensitive. No state is shared between test
 * methods apart from the static logger and the request context the base class obtains through
 * createRequestContext.
 */
package com.talbero.framework.util.unit;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * JUnit test case for UnitUtils.
 *
 */
public class UnitUtilsSaTestSuite extends BaseTestCase {

	/**
	 * Passes the test name up to BaseTestCase; the suite builder creates one instance per test
	 * method.
	 */
	public UnitUtilsSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Pins down the symbol-matching rules: case is ignored, one trailing "s" is allowed, and
	 * anything else, including surrounding blanks, inner blanks or a trailing period, fails.
	 */
	public void testUnitMatches() {
		assertTrue(LengthUnit.CENTIMETERS.matches("cm"));
		assertTrue(LengthUnit.CENTIMETERS.matches("CM"));
		assertTrue(LengthUnit.CENTIMETERS.matches("cM"));
		// Catch case in length it will match cm followed by s
		assertTrue(LengthUnit.CENTIMETERS.matches("CMS"));
		// The centimetre matcher rejects a symbol that belongs to a different length unit, so
		// matchers in one family do not overlap here.
		assertFalse(LengthUnit.CENTIMETERS.matches("in"));
		// these cases won't match
		assertFalse(LengthUnit.CENTIMETERS.matches("C M"));
		// A near miss with a different first letter is rejected, showing that matching is not a
		// fuzzy or suffix match.
		assertFalse(LengthUnit.CENTIMETERS.matches("SM"));
		assertFalse(LengthUnit.CENTIMETERS.matches(" CM "));
		assertFalse(LengthUnit.CENTIMETERS.matches(" cm "));
		assertFalse(LengthUnit.CENTIMETERS.matches("cm."));

		// The square-inch matcher accepts both the squared symbol and the bare length symbol "in",
		// so an area field may be typed without the exponent.
		assertTrue(AreaUnit.SQI.matches("in2"));
		assertTrue(AreaUnit.SQI.matches("in"));
		assertFalse(AreaUnit.SQI.matches("in2."));
		assertFalse(AreaUnit.SQI.matches("i n 2"));

		// Multi-letter symbols must be contiguous: "FLOZ" and "floz" match, while "FL OZ" with a
		// blank inside does not.
		assertTrue(VolumeUnit.FLUID_OUNCE.matches("FLOZ"));
		assertFalse(VolumeUnit.FLUID_OUNCE.matches("FLOZ."));
		assertFalse(VolumeUnit.FLUID_OUNCE.matches("FL OZ"));
		assertTrue(VolumeUnit.FLUID_OUNCE.matches("floz"));

		// The mass family follows the same rules as length: any letter case, plus an optional
		// plural "s" as in "kgs".
		assertTrue(MassUnit.KILOGRAMS.matches("kg"));
		assertTrue(MassUnit.KILOGRAMS.matches("KG"));
		assertTrue(MassUnit.KILOGRAMS.matches("kgs"));
		assertTrue(MassUnit.KILOGRAMS.matches("Kg"));



	}

	/**
	 * Checks both lookup entry points: the list-scoped UnitUtils.lookupUnit, which ignores case
	 * and throws on unknown symbols, and UnitUtilsBase.lookupUnit, which is case sensitive and
	 * returns null instead.
	 */
	public void testLookupUnit() {
		// One candidate list per family; passing a list restricts matching to that family, which
		// is how "ft" can resolve to FEET here and to SQF for the area list.
		final List<LengthUnit> potentialLengthUnits = AtomizedEnumUtils.safeGetEnumList(LengthUnit.class);
		final List<AreaUnit> potentialAreaUnits = AtomizedEnumUtils.safeGetEnumList(AreaUnit.class);
		final List<VolumeUnit> potentialVolumeUnits = AtomizedEnumUtils.safeGetEnumList(VolumeUnit.class);
		final List<MassUnit> potentialMassUnits = AtomizedEnumUtils.safeGetEnumList(MassUnit.class);

		// good values.
		// round trip
		try {
			// The third argument is the default unit, null in these calls; with a non-blank symbol
			// it plays no part in the result.
			assertEquals(LengthUnit.CENTIMETERS, UnitUtils.lookupUnit("cm", potentialLengthUnits, null));
			assertEquals(LengthUnit.CENTIMETERS, UnitUtils.lookupUnit("CM", potentialLengthUnits, null));
			assertEquals(LengthUnit.CENTIMETERS, UnitUtils.lookupUnit("cms", potentialLengthUnits, null));
			assertEquals(LengthUnit.INCHES, UnitUtils.lookupUnit("IN", potentialLengthUnits, null));
			assertEquals(LengthUnit.INCHES, UnitUtils.lookupUnit("i", potentialLengthUnits, null));
			assertEquals(LengthUnit.INCHES, UnitUtils.lookupUnit("in", potentialLengthUnits, null));
			// Punctuation symbols resolve too: a double quote gives INCHES and, below, a single
			// quote gives FEET, as in 5' 3".
			assertEquals(LengthUnit.INCHES, UnitUtils.lookupUnit("\"", potentialLengthUnits, null));
			assertEquals(LengthUnit.METERS, UnitUtils.lookupUnit("m", potentialLengthUnits, null));
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("'", potentialLengthUnits, null));
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("f", potentialLengthUnits, null));
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("ft", potentialLengthUnits, null));

			// Area lookups accept both "ft2" and the bare "ft" or "f", mirroring the square-inch
			// matcher tested above.
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("ft2", potentialAreaUnits, null));
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("FT2", potentialAreaUnits, null));
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("ft", potentialAreaUnits, null));
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("f", potentialAreaUnits, null));

			// Volume symbols are matched without regard to case: "M3" gives CUBIC_METERS and "l"
			// gives LITER.
			assertEquals(VolumeUnit.CUBIC_METERS, UnitUtils.lookupUnit("M3", potentialVolumeUnits, null));
			assertEquals(VolumeUnit.LITER, UnitUtils.lookupUnit("l", potentialVolumeUnits, null));

			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("KG", potentialMassUnits, null));
			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("kg", potentialMassUnits, null));
			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("kgs", potentialMassUnits, null));
			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("Kg", potentialMassUnits, null));



			// lookup without a list of potential units is case sensitive
			assertEquals(MassUnit.KILOGRAMS, UnitUtilsBase.lookupUnit("kg"));
			// Without a candidate list the match is exact: "kg" is found, while "KG", "Kg" and the
			// plural "kgs" all give null rather than an exception.
			assertNull(UnitUtilsBase.lookupUnit("KG"));
			assertNull(UnitUtilsBase.lookupUnit("Kg"));
			assertNull(UnitUtilsBase.lookupUnit("kgs"));
			// The global lookup is not limited to one family: "C" resolves to a temperature unit
			// here, and "CM3" to a volume unit below.
			assertEquals(TemperatureUnit.C, UnitUtilsBase.lookupUnit("C"));
			assertNull(UnitUtilsBase.lookupUnit("c"));
			assertEquals(TemperatureUnit.F, UnitUtilsBase.lookupUnit("F"));
			assertNull(UnitUtilsBase.lookupUnit("f"));
			// Case decides the result: "CM3" is found while "cm3" gives null, the reverse of the
			// list-scoped lookup, which accepts both spellings.
			assertEquals(VolumeUnit.CUBIC_CENTIMETERS, UnitUtilsBase.lookupUnit("CM3"));
			assertNull(UnitUtilsBase.lookupUnit("cm3"));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("unanticipated exception" + e);
		}

		// bad values should throw exception
		try {
			// An unknown symbol must raise UnknownUnitException; the assertEquals is never
			// reached, and fail() only runs if no exception was thrown.
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("feetses", potentialLengthUnits, null));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}
		try {
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("bottles", potentialLengthUnits, null));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}
		try {
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("cendimeters", potentialLengthUnits, null));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}
		try {
			// The constant's own name, written in lower case, is not an accepted symbol for square
			// feet.
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("sqf", potentialAreaUnits, null));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}
		try {
			assertEquals(VolumeUnit.LITER, UnitUtils.lookupUnit("lt", potentialVolumeUnits, null));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}
		try {
			// A default unit does not rescue an unknown symbol: "kilo" still throws, so the
			// default applies only to blank input.
			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("kilo", potentialMassUnits, MassUnit.KILOGRAMS));
			fail("no failure on bad unit");
		} catch (UnitUtils.UnknownUnitException ignored) {
			// if we get here its good.
		}


		// Empty values should return the default unit, or null when no default is given
		try {
			// Empty and all-blank strings both fall back to the supplied default, so blank input
			// is trimmed before it is treated as missing.
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("", potentialLengthUnits, LengthUnit.FEET));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}
		try {
			assertEquals(LengthUnit.FEET, UnitUtils.lookupUnit("  ", potentialLengthUnits, LengthUnit.FEET));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}

		try {
			assertEquals(AreaUnit.SQF, UnitUtils.lookupUnit("  ", potentialAreaUnits, AreaUnit.SQF));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}

		try {
			assertEquals(VolumeUnit.LITER, UnitUtils.lookupUnit("", potentialVolumeUnits, VolumeUnit.LITER));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}

		try {
			assertEquals(MassUnit.KILOGRAMS, UnitUtils.lookupUnit("", potentialMassUnits, MassUnit.KILOGRAMS));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}


		try {
			// With no default, blank input yields null rather than an exception, so callers must
			// check for null.
			assertEquals(null, UnitUtils.lookupUnit("  ", potentialLengthUnits, null));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("failure on empty unit field");
		}
	}


	/**
	 * parseNonNumericPortion must strip a leading sign, digits, an optional decimal point and
	 * blanks, and drop a trailing period, leaving only the symbol.
	 */
	public void testParseUnit() {
		assertEquals("cm", UnitUtils.parseNonNumericPortion("10cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("10.cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("10.0cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("10 cm"));
		// "10 cm." gives "cm": the period after the symbol is dropped, while a period straight
		// after the digits, as in "10.cm", is taken as part of the number.
		assertEquals("cm", UnitUtils.parseNonNumericPortion("10 cm."));

		assertEquals("cm", UnitUtils.parseNonNumericPortion("-10cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("-10.cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("-10.0cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("-10 cm"));
		assertEquals("cm", UnitUtils.parseNonNumericPortion("-10 cm."));

		assertEquals("ft2", UnitUtils.parseNonNumericPortion("-10ft2"));
		assertEquals("ft2", UnitUtils.parseNonNumericPortion("10 ft2."));
		assertEquals("ft2", UnitUtils.parseNonNumericPortion("10ft2"));

		// The symbol's case is kept as typed ("M3" stays "M3"); case is only dealt with later,
		// during lookup.
		assertEquals("M3", UnitUtils.parseNonNumericPortion("10.22 M3"));
		assertEquals("M3", UnitUtils.parseNonNumericPortion("10. M3"));
	}

	/**
	 * Checks the overload without a locale, which reads "." as the decimal separator, together
	 * with formatting through formatMeasuredField.
	 */
	public void testParseValue() {
		try {
			// Each string carries a unit symbol after the number, and only the numeric part comes
			// back as a Double.
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10cm"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10.cm"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10.0cm"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 cm"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 cm."));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10cm"));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10.cm"));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10.0cm"));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10 cm"));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10 cm."));

			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10ft2"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 ft2."));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10ft2"));

			assertEquals(Double.valueOf(10.25), UnitUtils.parseStringAsDouble("10.25 M3"));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10. M3"));

			// A null measured value is shown as "- " (a dash and a blank), not as zero.
			assertEquals("- ", UnitUtils.formatMeasuredField(Locale.US, AreaUnit.SQYD, AreaUnit.SQYD, null));
			// Zero is shown with two decimals for CANADA; with area units SQM and SQF, 0 is 0 in
			// either unit, so the order of the units can't change the result.
			assertEquals("0.00", UnitUtils.formatMeasuredField(Locale.CANADA, AreaUnit.SQM, AreaUnit.SQM, 0.0));
			assertEquals("0.00", UnitUtils.formatMeasuredField(Locale.CANADA, AreaUnit.SQM, AreaUnit.SQF, 0.0));

		} catch (ParseException e) {
			fail("unanticipated exception: " + e.getMessage());
		}

		try {
			// A comma decimal separator makes the overload without a locale throw
			// NumberFormatException, not ParseException; the second catch turns any other
			// throwable into a failure.
			UnitUtils.parseStringAsDouble("10,0cm");
			fail("Should have thrown exception.");
		} catch (NumberFormatException nfe) {
			// expected exception
		} catch (Throwable thrw) {
			fail("unanticipated exception: " + thrw.getMessage());
		}

		try {
			// Letters before the digits are rejected as well; the number must lead the string.
			UnitUtils.parseStringAsDouble("ABCDA23BCD");
			fail("Should have thrown exception.");
		} catch (NumberFormatException nfe) {
			// expected exception
		} catch (Throwable thrw) {
			fail("unanticipated exception: " + thrw.getMessage());
		}
	}

	/**
	 * Repeats the parsing cases with an es-ES locale, where a comma is the decimal separator.
	 */
	public void testParseSpanishValue() {
		Locale locale = new Locale("es", "ES");
		try {
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10cm",locale));
			// "10,cm" parses as 10, so a trailing comma with no fraction digits is accepted, just
			// as "10.cm" is in the default case.
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10,cm",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10,0cm",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 cm",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 cm.",locale));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10cm",locale));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10,cm",locale));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10,0cm",locale));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10 cm",locale));
			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10 cm.",locale));

			assertEquals(Double.valueOf(-10), UnitUtils.parseStringAsDouble("-10ft2",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10 ft2,",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10ft2",locale));

			// "10,25 M3" gives 10.25, showing that the comma is read as the decimal point here.
			assertEquals(Double.valueOf(10.25), UnitUtils.parseStringAsDouble("10,25 M3",locale));
			assertEquals(Double.valueOf(10), UnitUtils.parseStringAsDouble("10, M3",locale));

			assertEquals("- ", UnitUtils.formatMeasuredField(Locale.US, AreaUnit.SQYD, AreaUnit.SQYD, null));
			assertEquals("0,00", UnitUtils.formatMeasuredField(locale, AreaUnit.SQM, AreaUnit.SQM, 0.0));
			assertEquals("0,00", UnitUtils.formatMeasuredField(locale, AreaUnit.SQM, AreaUnit.SQF, 0.0));

			// Under the Spanish locale a dot-decimal string still gives 10.25, so the locale-aware
			// parse also accepts "." as a decimal point.
			assertEquals(Double.valueOf(10.25), UnitUtils.parseStringAsDouble("10.25 cm",locale));

		} catch (ParseException e) {
			fail("unanticipated exception: " + e.getMessage());
		}
	}

	/**
	 * Converts raw numbers: the value is in the second-argument unit and the result is in the
	 * third, compared within the given tolerance.
	 */
	public void testConvertTo() {
		assertEquals(100.0, UnitUtils.convertTo(1.0, LengthUnit.METERS, LengthUnit.CENTIMETERS), 1.0e-6);
		assertEquals(1000.0, UnitUtils.convertTo(1.0, LengthUnit.METERS, LengthUnit.MILLIMETERS), 1.0e-6);
		assertEquals(2.54, UnitUtils.convertTo(1.0, LengthUnit.INCHES, LengthUnit.CENTIMETERS), 1.0e-6);
		// 20 ft to metres: 20 x 0.3048 = 6.096.
		assertEquals(6.096, UnitUtils.convertTo(20, LengthUnit.FEET, LengthUnit.METERS), 1.0e-6);
		// 1 m² in ft² is 1 / 0.3048² ≈ 10.7639, checked to 1e-4 because the factor is inexact.
		assertEquals(10.7639, UnitUtils.convertTo(1.0, AreaUnit.SQM, AreaUnit.SQF), 1.0e-4);
		assertEquals(1000000, UnitUtils.convertTo(1.0, VolumeUnit.CUBIC_METERS, VolumeUnit.CUBIC_CENTIMETERS), 1.0e-9);
	}

	/**
	 * String conversion takes (text, target unit, default unit): a symbol in the text picks the
	 * source unit, and the default is used only when the text has none.
	 */
	public void testStringConvertTo() {
		try {
			// Source and target match, so the value passes through unchanged: 1 cm stays 1.
			assertEquals(1, UnitUtils.convertTo("1cm", LengthUnit.CENTIMETERS, LengthUnit.CENTIMETERS), 1.0e-6);
			assertEquals(100, UnitUtils.convertTo("1m", LengthUnit.CENTIMETERS, LengthUnit.CENTIMETERS), 1.0e-6);
			assertEquals(100, UnitUtils.convertTo("100cm", LengthUnit.CENTIMETERS, LengthUnit.CENTIMETERS), 1.0e-6);
			// "1m." has a trailing period that is dropped; 1 m converts to 1000 in the target
			// MILLIMETERS, and the default CENTIMETERS is ignored.
			assertEquals(1000, UnitUtils.convertTo("1m.", LengthUnit.MILLIMETERS, LengthUnit.CENTIMETERS), 1.0e-6);
			assertEquals(2.54, UnitUtils.convertTo("1 inch", LengthUnit.CENTIMETERS, LengthUnit.CENTIMETERS), 1.0e-6);
			assertEquals(6.096, UnitUtils.convertTo("20'", LengthUnit.METERS, LengthUnit.CENTIMETERS), 1.0e-6);
			// "20" has no symbol, so the default FEET is used: 20 ft = 6.096 m.
			assertEquals(6.096, UnitUtils.convertTo("20", LengthUnit.METERS, LengthUnit.FEET), 1.0e-6);
			// 25 yd² in square inches: 25 x 36² = 25 x 1296 = 32400.
			assertEquals(32400, UnitUtils.convertTo("25yd2", AreaUnit.SQI, AreaUnit.SQYD), 1.0e-6);
			// No symbol, so the default LITER is used: 10 L ≈ 2.6417 US gallons.
			assertEquals(2.6417, UnitUtils.convertTo("10", VolumeUnit.GALLON, VolumeUnit.LITER), 1.0e-4);
		} catch (UnitUtils.UnknownUnitException e) {
			LOGGER.error("Error during unit conversion: ", e);
			fail("Shouldn't throw converting values " + e.getMessage());
		} catch (ParseException e) {
			fail("Shouldn't throw parsing values " + e.getMessage());
		}
	}

	/**
	 * Time units treat a year as 365 days; each line converts an equal span to milliseconds or
	 * back.
	 */
	public final void testYear() {
		final double hours = 365.00 * 24.00;
		final double minutes = hours * 60.00;
		final double seconds = minutes * 60.00;
		final double msecs = seconds * 1000.00;
		// 365 x 24 x 60 x 60 x 1000 = 31,536,000,000 ms; the long literal widens to double without
		// loss.
		final double oneYearOfMs = 31_536_000_000L;
		assertEquals(oneYearOfMs, UnitUtils.convertTo(1, TimeUnit.YEARS,        TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneYearOfMs, UnitUtils.convertTo(365, TimeUnit.DAYS,        TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneYearOfMs, UnitUtils.convertTo(hours,   TimeUnit.HOURS,        TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneYearOfMs, UnitUtils.convertTo(minutes, TimeUnit.MINUTES,      TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneYearOfMs, UnitUtils.convertTo(seconds, TimeUnit.SECONDS,      TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneYearOfMs, UnitUtils.convertTo(msecs,   TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS),  0.001);

		// The reverse direction: the same millisecond total divides back into each coarser unit,
		// down to exactly 1 year.
		assertEquals(msecs, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS), 0.001);
		assertEquals(seconds, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.SECONDS), 0.001);
		assertEquals(minutes, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.MINUTES), 0.001);
		assertEquals(hours, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.HOURS), 0.001);
		assertEquals(365, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.DAYS), 0.001);
		assertEquals(1, UnitUtils.convertTo(oneYearOfMs, TimeUnit.MILLISECONDS, TimeUnit.YEARS), 0.001);
	}

	/**
	 * A month is treated as exactly 30 days, not a calendar month.
	 */
	public final void testMonth() {
		final double month = 1;
		final double days = 30.00;
		final double hours = days * 24.00;
		final double minutes = hours * 60.00;
		final double seconds = minutes * 60.00;
		final double msecs = seconds * 1000.00;
		// 30 x 86,400,000 = 2,592,000,000 ms.
		final double oneMonthInMilliseconds = 2_592_000_000L;

		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(month,   TimeUnit.MONTHS,       TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(days,    TimeUnit.DAYS,         TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(hours,   TimeUnit.HOURS,        TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(minutes, TimeUnit.MINUTES,      TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(seconds, TimeUnit.SECONDS,      TimeUnit.MILLISECONDS),  0.001);
		assertEquals(oneMonthInMilliseconds, UnitUtils.convertTo(msecs,   TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS),  0.001);

		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS), msecs, 0.001);
		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.SECONDS), seconds, 0.001);
		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.MINUTES), minutes, 0.001);
		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.HOURS), hours, 0.001);
		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.DAYS), days, 0.001);
		assertEquals(UnitUtils.convertTo(oneMonthInMilliseconds, TimeUnit.MILLISECONDS, TimeUnit.MONTHS), month, 0.001);
	}

	/**
	 * A week is 7 days; results are cast to long, so the conversions must come out exact, with no
	 * rounding below a whole millisecond.
	 */
	public final void testWeek() {
		final double week = 1.00;
		final double days = 7.00;
		final double hours = days * 24.00;
		final double minutes = hours * 60.00;
		final double seconds = minutes * 60.00;
		final double msecs = seconds * 1000.00;
		// 7 x 86,400,000 = 604,800,000 ms.
		final long oneWeekInMs  = 604_800_000;

		assertEquals(oneWeekInMs, (long) UnitUtils.convertTo(week,    TimeUnit.WEEKS,          TimeUnit.MILLISECONDS));
		assertTrue(oneWeekInMs == (long) UnitUtils.convertTo(days,    TimeUnit.DAYS,          TimeUnit.MILLISECONDS));
		assertEquals(oneWeekInMs, (long) UnitUtils.convertTo(hours,   TimeUnit.HOURS,         TimeUnit.MILLISECONDS));
		assertEquals(oneWeekInMs, (long) UnitUtils.convertTo(minutes, TimeUnit.MINUTES,       TimeUnit.MILLISECONDS));
		assertEquals(oneWeekInMs, (long) UnitUtils.convertTo(seconds, TimeUnit.SECONDS,       TimeUnit.MILLISECONDS));
		assertEquals(oneWeekInMs, (long) UnitUtils.convertTo(msecs,   TimeUnit.MILLISECONDS,  TimeUnit.MILLISECONDS));

		// Reverse direction, using a delta: the long is widened to double before conversion.
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS), msecs, 0.001);
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.SECONDS), seconds, 0.001);
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.MINUTES), minutes, 0.001);
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.HOURS), hours, 0.001);
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.DAYS), days, 0.001);
		assertEquals(UnitUtils.convertTo(oneWeekInMs, TimeUnit.MILLISECONDS, TimeUnit.WEEKS), week, 0.001);
	}


	/**
	 * Tests that the  convertions between Fahrenheit and Celsius work and also the unit finder
	 */
	public void testTemperatures() {
		// Temperature conversion is affine rather than a plain scale factor, so these cases check
		// the offset as well as the ratio.
		try {
			// "32F" names its own unit, so F is the source: (32 - 32) x 5/9 = 0 °C.
			assertEquals(0.0, UnitUtils.convertTo("32F", TemperatureUnit.C, TemperatureUnit.F), 0.001);
			assertEquals(0.0, UnitUtils.convertTo("0 C", TemperatureUnit.C, TemperatureUnit.C), 0.001);
			assertEquals(32.0, UnitUtils.convertTo("0 C", TemperatureUnit.F, TemperatureUnit.F), 0.001);
			assertEquals(32.0, UnitUtils.convertTo("32 F", TemperatureUnit.F, TemperatureUnit.F), 0.001);
			assertEquals(100.0, UnitUtils.convertTo("212F", TemperatureUnit.C, TemperatureUnit.F), 0.001);
			assertEquals(100.0, UnitUtils.convertTo("100 C", TemperatureUnit.C, TemperatureUnit.C), 0.001);
			assertEquals(212.0, UnitUtils.convertTo("100 C", TemperatureUnit.F, TemperatureUnit.F), 0.001);
			assertEquals(212.0, UnitUtils.convertTo("212 F", TemperatureUnit.F, TemperatureUnit.F), 0.001);
			// (98.6 - 32) x 5/9 = 37.0 °C, the body-temperature case.
			assertEquals(37.0, UnitUtils.convertTo("98.6F", TemperatureUnit.C, TemperatureUnit.F), 0.001);
			assertEquals(37.0, UnitUtils.convertTo("37 C", TemperatureUnit.C, TemperatureUnit.C), 0.001);
			assertEquals(98.6, UnitUtils.convertTo("37 C", TemperatureUnit.F, TemperatureUnit.F), 0.001);
			assertEquals(98.6, UnitUtils.convertTo("98.6 F", TemperatureUnit.F, TemperatureUnit.F), 0.001);

			// Formatting uses the same null and zero rules for temperature as for area.
			assertEquals("- ", UnitUtils.formatMeasuredField(Locale.US, TemperatureUnit.F, TemperatureUnit.F, null));
			assertEquals("0.00", UnitUtils.formatMeasuredField(Locale.US, TemperatureUnit.F, TemperatureUnit.F, 0.0));
			assertEquals("0.00", UnitUtils.formatMeasuredField(Locale.CANADA, TemperatureUnit.C , TemperatureUnit.C , 0.0));
			// With C then F and value 0.0, the expected "32.0" is 0 °C written in °F (0 x 9/5 +
			// 32), so the value is read in the first unit and shown in the second.
			assertEquals("32.0", UnitUtils.formatMeasuredField(Locale.CANADA, TemperatureUnit.C , TemperatureUnit.F , 0.0));
		} catch (UnitUtils.UnknownUnitException e) {
			fail("Conversion failed" + e.getMessage());
		} catch (ParseException e) {
			LOGGER.error("Error during unit conversion: ", e);
			fail("Shouldn't throw parsing values " + e.getMessage());
		}

	}

	/**
	 * convertToValue has the same (text, target, default) order as convertTo and returns the
	 * requested wrapper type.
	 */
	public void testValueClassConversion() {
		try {
				// "32" with default F and target C gives 0 °C, returned as a Long.
				assertEquals(Long.valueOf(0), UnitUtils.convertToValue("32", TemperatureUnit.C, TemperatureUnit.F, Long.class));
				assertEquals(Long.valueOf(0), UnitUtils.convertToValue("32F", TemperatureUnit.C, TemperatureUnit.F, Long.class));
				assertEquals(Long.valueOf(0), UnitUtils.convertToValue("32   f", TemperatureUnit.C, TemperatureUnit.F, Long.class));
				assertEquals(Double.valueOf(0), UnitUtils.convertToValue("32 f", TemperatureUnit.C, TemperatureUnit.F, Double.class));
				assertEquals(Double.valueOf(0), UnitUtils.convertToValue("32f", TemperatureUnit.C, TemperatureUnit.F, Double.class));
				// Same unit in and out: 32 passes through unchanged.
				assertEquals(Long.valueOf(32), UnitUtils.convertToValue("32", TemperatureUnit.C, TemperatureUnit.C, Long.class));
				assertEquals(Double.valueOf(32), UnitUtils.convertToValue("32", TemperatureUnit.F, TemperatureUnit.F, Double.class));

		} catch (BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
	}

	/**
	 * convertToValueStringWithUnits returns the converted number, formatted by the given
	 * NumberFormat, followed by a blank and the target unit symbol.
	 */
	public void testStringWithUnitConversion() {
		//US locale to get consistant comma puctuations
		NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
		// Long 0 read as °C comes out as "32 F", so here the first unit is the source and the
		// second is the target, unlike convertToValue.
		assertEquals("32 F" , UnitUtils.convertToValueStringWithUnits(Long.valueOf(0), TemperatureUnit.C, TemperatureUnit.F, numberFormat));
		assertEquals("32 C" , UnitUtils.convertToValueStringWithUnits("32", TemperatureUnit.C, TemperatureUnit.C, numberFormat));
		assertEquals("32 F" , UnitUtils.convertToValueStringWithUnits(Long.valueOf(32), TemperatureUnit.F, TemperatureUnit.F, numberFormat));
	}

	//Making sure exceptions are thrown in case of invalid conversion
	public final void testException() {
		// Converting between families, time to length, must raise IllegalUnitException rather than
		// return a number.
		try {
			UnitUtils.convertTo(33d, TimeUnit.MILLISECONDS, LengthUnit.METERS);
			fail("Should have thrown exception.");

		} catch (UnitUtils.IllegalUnitException e) {
			//Exception thrown as  expected.
		}

	}

	//Making sure exceptions are thrown in case of invalid String
	public final void testInvalidFormat() {
		// Text with no numeric lead must fail with BizViolation, not with a raw parse exception.
		try {
			UnitUtils.convertToValue("asdfdsf323", TemperatureUnit.F, TemperatureUnit.C, Long.class);
			fail("Should have thrown exception.");
		} catch (BizViolation e) {
			// The message key is checked, not the text, so the assertion holds whatever the
			// translated message says.
			assertEquals(FrameworkPropertyKeys.FRAMEWORK__UNIT_INVALID_FORMAT, e.getMessageKey());
		}
	}

	/**
	 * Supplies the request context used by the base test class, built on the stand-alone
	 * application context and the test user.
	 */
	@Override
	protected RequestContext createRequestContext() {
		ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
		return new DefaultUlcRequestContext(beanFactory, getTestUser()) {
			@Override
			public Locale getLocale() {
				// Reports a locale built from the language tag "ES", which has a language and no
				// country.
				return Locale.forLanguageTag("ES");
			}
		};

	}

	/**
	 * Runs every test of this class in the JUnit 3 console runner, outside an IDE or build tool.
	 */
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

	/**
	 * Collects every public void method whose name starts with "test" into one suite.
	 */
	public static Test suite() {
		return new TestSuite(UnitUtilsSaTestSuite.class);
	}

	/**
	 * Used only in two catch blocks, to log the full stack trace before the test fails.
	 */
	private static final Logger LOGGER = Logger.getLogger(UnitUtilsSaTestSuite.class);

}
