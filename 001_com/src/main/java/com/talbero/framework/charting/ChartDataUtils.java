/*
 * Builds a date-range predicate for gadget charts from a signed relative period such as '-2d', and
 * shifts a given date by such a period. The predicate path checks that the field is a date in the
 * metafield dictionary, parses the period with TimeUtils, moves a calendar in the caller's zone,
 * and takes the bound's direction from the sign. Both public methods log any Throwable instead of
 * throwing it.
 */
package com.talbero.framework.charting;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.variforms.util.ChartParsingUtils;
import com.talbero.framework.util.time.RelativeTimePeriod;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChartDataUtils {

    /**
     * Returns null when the string is empty, the field is not a date, parsing yields null, or
     * anything throws; otherwise it returns a one-sided bound on inTargetFieldId.
     */
    @Nullable
    public static PredicateIntf parseGadgetChartRelativeTime( @NotNull TimeZone inTz,
                                                              @NotNull MetafieldId inTargetFieldId,
                                                              String inRTPeriodStr ) {

        PredicateIntf pred = null;

        if ( StringUtils.isNotEmpty( inRTPeriodStr ) ) {
            try {

                IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
                if ( ChartParsingUtils.isFieldADate( inTargetFieldId, metafieldDictionary ) ) {

                    Calendar refCal = Calendar.getInstance( inTz );
                    refCal.setLenient( false );

                    RelativeTimePeriod rtTimePeriod = TimeUtils.parseRelativeTimePeriod( inRTPeriodStr );
                    if ( rtTimePeriod != null ) {

                        int periodUnits = rtTimePeriod.getUnits();
                        switch ( rtTimePeriod.getPeriodType() ) {

                            case WEEK:

                                // Days and weeks snap to local midnight first: '-2d' at 15:30
                                // gives midnight today minus 48 hours, which is two midnights
                                // back.
                                resetTimeOfDate( refCal );
                                refCal.add( Calendar.HOUR, 168 * periodUnits );
                                break;

                            case DAY:

                                resetTimeOfDate( refCal );
                                refCal.add( Calendar.HOUR, 24 * periodUnits );
                                break;

                            case HOUR:

                                // Hours and minutes count from the current instant with no
                                // snapping: '+12h' at 15:30 ends at 03:30 the next day.
                                refCal.add( Calendar.HOUR, periodUnits );
                                break;

                            case MINUTE:

                                refCal.add( Calendar.MINUTE, periodUnits );
                                break;

                            default:
                                // Shouldn't reach here. Ignore the computation.
                        }

                        // Negative units give field >= reference, so '-2d' keeps values since that
                        // midnight; zero or positive units give field <= reference. An unmatched
                        // period type still lands here and bounds against the current time.
                        pred = periodUnits < 0 ? PredicateFactory.ge( inTargetFieldId, refCal ) :
                                PredicateFactory.le( inTargetFieldId, refCal );
                    }
                }
            } catch ( Throwable thrw ) {
                // Only the message is logged, and pred stays null because its assignment is the
                // last step of the try block.
                LOGGER.error( "Building relative time predicate for Gadget Charts failed. Exception: " + thrw.getMessage() );
            }
        }
        return pred;
    }

    /**
     * Moves inDate by the period in inTz and keeps its time of day: Monday 10:00 with '-1w' gives
     * the previous Monday 10:00, 168 hours earlier. A null inDate gives null.
     */
    @Nullable
    public static Date updateDate( @NotNull RelativeTimePeriod inRTPeriod, @NotNull TimeZone inTz, Date inDate ) {
        Calendar refCal = null;
        if ( inDate != null ) {
            try {

                refCal = Calendar.getInstance( inTz );
                refCal.setLenient( false );
                refCal.setTime( inDate );

                int periodUnits = inRTPeriod.getUnits();
                switch ( inRTPeriod.getPeriodType() ) {

                    case WEEK:

                        refCal.add( Calendar.HOUR, 168 * periodUnits );
                        break;

                    case DAY:

                        refCal.add( Calendar.HOUR, 24 * periodUnits );
                        break;

                    case HOUR:

                        refCal.add( Calendar.HOUR, periodUnits );
                        break;

                    case MINUTE:

                        refCal.add( Calendar.MINUTE, periodUnits );
                        break;

                    default:
                        // Shouldn't reach here. Ignore the computation.
                }
            } catch ( Throwable thrw ) {
                // If the failure comes after the calendar was created, its current time is still
                // returned rather than null.
                LOGGER.error( "Building relative time predicate for Gadget Charts failed. Exception: " + thrw.getMessage() );
            }
        }
        return refCal == null ? null : refCal.getTime();
    }

    /**
     * Zeroes the time fields in the calendar's own zone and keeps the date, so later hour
     * arithmetic starts from local midnight.
     */
    private static void resetTimeOfDate( @NotNull Calendar inCal ) {
        inCal.set( Calendar.HOUR_OF_DAY, 0 );
        inCal.set( Calendar.MINUTE, 0 );
        inCal.set( Calendar.SECOND, 0 );
        inCal.set( Calendar.MILLISECOND, 0 );
    }

    private ChartDataUtils() {
        // No-op
    }

    private static final Logger LOGGER = Logger.getLogger( ChartDataUtils.class );
}
