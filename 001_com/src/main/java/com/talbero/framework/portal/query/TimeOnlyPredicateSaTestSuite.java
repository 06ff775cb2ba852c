/*
 * Tests the time-of-day predicates (after, before and is) against a mocked value source whose
 * field value is 14:00 GMT on January 5, 2015, and checks the order of a calculated field's bound
 * values. Each case builds a reference time on January 1, 1970 in a facility zone. It formats that
 * time with DateUtil.getFormattedTime and passes both the string and the ZonedDateTime to the
 * predicate constructor. The field's date and the reference date differ, so the passing assertions
 * depend on the predicates comparing only time of day in the facility zone.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.DateUtil;

import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.easymock.EasyMock;

public class TimeOnlyPredicateSaTestSuite extends BaseTestCase {
	public TimeOnlyPredicateSaTestSuite( String inS ) {
		super( inS );
	}

	public void setUp() throws Exception {
		super.setUp();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	public void testAfterTimeIsSatisfiedByGMT() throws Exception {
		TimeZone defaultTimeZone = TimeZone.getTimeZone("GMT");
		// The second argument is used as the day of January, so this is 14:00 on January 5, 2015
		// in GMT; every predicate in this method is compared against that instant.
		Date userDate = Date.from(getTestZonedDateTime(2015, 5, 14, 0, TimeZone.getTimeZone("GMT")).toInstant());
		final MetafieldId metafieldId = EasyMock.createMock( MetafieldId.class );
		final ValueSource valueSource = EasyMock.createMock( ValueSource.class );
		// anyTimes lets each of the five predicates read the same field value from the one mock;
		// replay must come before any predicate calls getFieldValue.
		EasyMock.expect( valueSource.getFieldValue( metafieldId ) ).andReturn( userDate ).anyTimes();
		EasyMock.replay( metafieldId );
		EasyMock.replay( valueSource );

		TimeZone facilityTZ = TimeZone.getTimeZone( "GMT" );

		// 13:59 is one minute before the field's 14:00, so the field is after it.
		ZonedDateTime testZonedDateTime = getTestLocalTime(13, 59, facilityTZ);
			String time = DateUtil.getFormattedTime(testZonedDateTime);
			AfterTimeOnlyPredicate afterTimeOnlyPredicate = new AfterTimeOnlyPredicate( metafieldId, time, facilityTZ, testZonedDateTime );
			assertTrue( afterTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		// 14:01 lies after the field's 14:00, so the after predicate fails.
		testZonedDateTime = getTestLocalTime(14, 1, facilityTZ);
			String timeAfter = DateUtil.getFormattedTime(testZonedDateTime);
			afterTimeOnlyPredicate = new AfterTimeOnlyPredicate( metafieldId, timeAfter, facilityTZ, testZonedDateTime );
			assertFalse( afterTimeOnlyPredicate.isSatisfiedBy( valueSource ) );


		// These mirror the after cases: the field at 14:00 is not before 13:59 but is before
		// 14:01.
		testZonedDateTime = getTestLocalTime(13, 59, facilityTZ);
			String timeBefore = DateUtil.getFormattedTime(testZonedDateTime);
			BeforeTimeOnlyPredicate beforeTimeOnlyPredicate = new BeforeTimeOnlyPredicate( metafieldId, timeBefore, facilityTZ, testZonedDateTime );
			assertFalse( beforeTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		testZonedDateTime = getTestLocalTime(14, 1, facilityTZ);
			String timeAfterBefore = DateUtil.getFormattedTime(testZonedDateTime);
			beforeTimeOnlyPredicate = new BeforeTimeOnlyPredicate( metafieldId, timeAfterBefore, facilityTZ, testZonedDateTime );
			assertTrue( beforeTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		// An exact match on 14:00 satisfies the equality predicate.
		testZonedDateTime = getTestLocalTime(14, 0, facilityTZ);
			String timeEquals = DateUtil.getFormattedTime(testZonedDateTime);
			TimeOnlyIsPredicate timeOnlyIsPredicate = new TimeOnlyIsPredicate( metafieldId, timeEquals, facilityTZ, testZonedDateTime );
			assertTrue( timeOnlyIsPredicate.isSatisfiedBy( valueSource ) );
	}

	public void testAfterTimeIsSatisfiedByEST() throws Exception {
		TimeZone defaultTimeZone = TimeZone.getTimeZone("GMT");
		// This is the same 14:00 GMT field value as in the GMT test.
		Date userDate = Date.from(getTestZonedDateTime(2015, 5, 14, 0, defaultTimeZone).toInstant());
		final MetafieldId metafieldId = EasyMock.createMock( MetafieldId.class );
		final ValueSource valueSource = EasyMock.createMock( ValueSource.class );
		EasyMock.expect( valueSource.getFieldValue( metafieldId ) ).andReturn( userDate ).anyTimes();
		EasyMock.replay( metafieldId );
		EasyMock.replay( valueSource );

		// EST is a fixed offset five hours behind GMT, so the 14:00 GMT field reads as 09:00 here,
		// and every bound below is the GMT test's bound minus five hours.
		TimeZone facilityTZ = TimeZone.getTimeZone( "EST" );

		// 08:59 EST is 13:59 GMT, one minute before the field.
		ZonedDateTime testZonedDateTime = getTestLocalTime(8, 59, facilityTZ);
			String time = DateUtil.getFormattedTime(testZonedDateTime);
			AfterTimeOnlyPredicate afterTimeOnlyPredicate = new AfterTimeOnlyPredicate( metafieldId, time, facilityTZ, testZonedDateTime );
			assertTrue( afterTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		testZonedDateTime = getTestLocalTime(9, 1, facilityTZ);
			String timeAfter = DateUtil.getFormattedTime(testZonedDateTime);
			afterTimeOnlyPredicate = new AfterTimeOnlyPredicate( metafieldId, timeAfter, facilityTZ, testZonedDateTime );
			assertFalse( afterTimeOnlyPredicate.isSatisfiedBy( valueSource ) );


		testZonedDateTime = getTestLocalTime(8, 59, facilityTZ);
			String timeBefore = DateUtil.getFormattedTime(testZonedDateTime);
			BeforeTimeOnlyPredicate beforeTimeOnlyPredicate = new BeforeTimeOnlyPredicate( metafieldId, timeBefore, facilityTZ, testZonedDateTime );
			assertFalse( beforeTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		testZonedDateTime = getTestLocalTime(9, 1, facilityTZ);
			String timeAfterBefore = DateUtil.getFormattedTime(testZonedDateTime);
			beforeTimeOnlyPredicate = new BeforeTimeOnlyPredicate( metafieldId, timeAfterBefore, facilityTZ, testZonedDateTime );
			assertTrue( beforeTimeOnlyPredicate.isSatisfiedBy( valueSource ) );

		// 09:00 EST equals 14:00 GMT, the field's own time.
		testZonedDateTime = getTestLocalTime(9, 0, facilityTZ);
			String timeEquals = DateUtil.getFormattedTime(testZonedDateTime);
			TimeOnlyIsPredicate timeOnlyIsPredicate = new TimeOnlyIsPredicate( metafieldId, timeEquals, facilityTZ, testZonedDateTime );
			assertTrue( timeOnlyIsPredicate.isSatisfiedBy( valueSource ) );
	}

	public void testCalculatedFieldValueBoundBeforeTime() throws Exception {
		// The HQL "cast((e.field+?) as time) > (?)" binds the field's added 1 first, then the time.
		MetafieldId calculatedId = CalculatedMetafieldId.add( MetafieldIdFactory.valueOf( "field" ), 1 );
		TimeZone facilityTZ = TimeZone.getTimeZone( "GMT" );
		ZonedDateTime testZonedDateTime = getTestLocalTime(14, 0, facilityTZ);
		AfterTimeOnlyPredicate predicate = new AfterTimeOnlyPredicate( calculatedId, DateUtil.getFormattedTime(testZonedDateTime), facilityTZ, testZonedDateTime );
		// One pair comes back per placeholder in the query. Index 0 must hold the integer 1 from
		// CalculatedMetafieldId.add, not the formatted time.
		KeyValuePair[] values = predicate.getFieldValues();
		assertEquals( 2, values.length );
		assertEquals( 1, values[0].getValue() );
	}

	private static ZonedDateTime getTestZonedDateTime( int inYear, int inDayOfYear, int inHour, int inMinute, TimeZone inTimeZone ) {
		// inDayOfYear is used as the day of the month in January, so a value above 31 makes
		// LocalDateTime.of throw DateTimeException.
		return ZonedDateTime.of( LocalDateTime.of( inYear, Month.JANUARY, inDayOfYear, inHour, inMinute, 0 ).withNano( 0 ), inTimeZone.toZoneId() );
	}

	/**
	 * Builds a time of day on January 1, 1970 in the given facility time zone.
	 */
	private static ZonedDateTime getTestLocalTime( int inHour, int inMinute, TimeZone inFacilityTZ ) {
		return getTestZonedDateTime( 1970, 1, inHour, inMinute, inFacilityTZ );
	}
}
