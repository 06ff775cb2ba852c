/*
 * Renders collected statistics as one HTML page of bar charts and sends each line to an injected
 * text printer. Callers call printHeader first, which writes the doctype, the CSS and the page
 * title. They then call the per-statistic methods any number of times; each writes an h2 heading,
 * a chart of absolutely positioned bars with value labels, and an x-axis row of time labels.
 * printFooter comes last: it closes the document, and it is the only method here that flushes the
 * printer. In each chart, bar heights are scaled so the largest value fills CHART_HEIGHT pixels,
 * and bars and axis labels advance by the same spacing so each label sits under its bar.
 */
package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;
import com.talbero.community.statistics.IStatisticsTextPrinter;
import com.talbero.community.statistics.StatisticsCollector;

import java.util.Date;

/**
 * The only instance state is the printer reference, so every chart call writes straight into
 * whatever the printer has buffered so far.
 */
public class
    StatisticsHtmlFormatter
    implements IStatisticsTextFormatter
{
    /**
     * Constructor.
     *
     * @param   inOutputPrinter     target for formatter's output
     */
    public StatisticsHtmlFormatter(final IStatisticsTextPrinter    inOutputPrinter)
    {
        _printer = inOutputPrinter;
    }

    /** Begin the printout. */
    public void printHeader(
        final Date      inEndingTime,
        final boolean   inUseMinutes,       /* true = print 1-minute stats; false = print 1-hour stats. */
        final int       inNumMinutes)       /* minute count shown in the title */
    {
        // Builds a title such as "60-Minute Statistics Summary Ending at <date>" when inUseMinutes
        // is true and inNumMinutes is 60. The hourly branch always says "24-Hour" and ignores
        // inNumMinutes.
        final StringBuffer  title = new StringBuffer();

        if (inUseMinutes)
        {
            title.append(inNumMinutes);
            title.append("-Minute");
        }
        else
        {
           title.append("24-Hour");
        }

        title.append(" Statistics Summary Ending at ");
        // The Date is appended through its default toString form, not through the collector's
        // formatters.
        title.append(inEndingTime);

        _printer.appendLine("");
        _printer.appendLine("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
        _printer.appendLine("<html>");
        _printer.appendLine("<head>");
        // The same title text is used in both the browser title and the h1 heading written at the
        // end of this method.
        _printer.appendLine("<title>" + title + "</title>");
        _printer.appendLine("<style type=\"text/css\">");
        _printer.appendLine("#chartframe { margin: 10px 0px 10px 10px; padding: 0px; font-size: 9px; }");
        // The chart box height equals CHART_HEIGHT, so a bar scaled to the maximum value exactly
        // fills it. Relative positioning makes the absolutely positioned bars and labels measure
        // their left and bottom offsets from this box.
        _printer.appendLine("#chart { margin: 0px; position: relative; height: " + CHART_HEIGHT + "px; float: left; line-height: 1px; z-index: 10; }");
        _printer.appendLine("#xaxis { position: relative; display: block; margin-left: -5px; height: 20px; clear: both; }");
        // The axis label width equals the counter bar spacing, so each time label occupies one bar
        // slot.
        _printer.appendLine(".x { width: " + COUNTER_CHART_H_SPACING + "px; position: absolute; bottom: 0px; height: 15px; display: block; }");

        // Each bar kind has an inside and an outside label style; the chart code picks which one to use.

        _printer.appendLine(".counter_bar, .interval_bar, .level_bar { width: 30px; display: block; position: absolute; border: 1px solid #000; }");
        _printer.appendLine(".counter_bar { background: #006400; z-index: 100; }");
        // Label widths are half the bar spacing; with a spacing of 40 they are 20px wide.
        _printer.appendLine(".counter_bar_inside_label { color: #FFF; width: " + COUNTER_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");
        _printer.appendLine(".counter_bar_outside_label { color: #000; width: " + COUNTER_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");
        _printer.appendLine(".interval_bar { background: #008000; z-index: 100; }");
        _printer.appendLine(".interval_bar_inside_label { color: #000; width: " + INTERVAL_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");
        _printer.appendLine(".interval_bar_outside_label { color: #000; width: " + INTERVAL_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");
        _printer.appendLine(".level_bar { background: #32CD32; z-index: 100; }");
        _printer.appendLine(".level_bar_inside_label { color: #FFF; width: " + LEVEL_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");
        _printer.appendLine(".level_bar_outside_label { color: #000; width: " + LEVEL_CHART_H_SPACING / 2 + "px; display: block; position: absolute; z-index: 201; font-size: 9px; padding-left: 3px; line-height: 10px; }");

        _printer.appendLine("</style>");
        _printer.appendLine("</head>");
        _printer.appendLine("<body>");
        _printer.appendLine("<h1>" + title + "</h1>");
    }

    /** End the printout. */
    public void printFooter(
        final Date      inEndingTime,
        final boolean   inUseMinutes,       /* true = print 1-minute stats; false = print 1-hour stats. */
        final int       inNumMinutes)       /* minute count shown in the title */
    {
        // The parameters are not used here. Because only this method calls flush, a printer that
        // buffers (as the logger and stream printers do) emits nothing until the footer is
        // written.
        _printer.appendLine("</body>");
        _printer.appendLine("</html>");
        _printer.flush();
    }


    /** Print a single counter statistic. */
    public void printCounterStatistic(
        final String    inStatisticName,    // name of the statistic
        final long[]    inCounters,         // counter values, 1 per bucket
        final boolean   inIsMinutes,        // true = time-series is 1-minute intervals; false = 1-hour intervals
        final long      inStartBucketTime)  // key time of bucket 0
    {
        final Date      timeOfStatistic = new Date(inStartBucketTime);
        // Rounds the start time down to a whole minute; for example, 125,000 ms becomes 120,000
        // ms. For hourly series it is still rounded only to the minute before the hourly steps are
        // added.
        long            bucketTime = inStartBucketTime - (inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE);
        final long      incrementMilliseconds = (inIsMinutes ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR);
        // Starting at 1 keeps the scaling divisor non-zero when the array is empty or all counters
        // are zero or negative.
        long            maxValue = 1;   // avoid potential divide-by-zero
        int             leftOffset;

        for (int i = 0; i < inCounters.length; i++)
        {
            maxValue = Math.max(maxValue, inCounters[i]);
        }

        // For example, a maximum counter of 50 gives a factor of 4.0, so 50 draws 200px and 3
        // draws 12px.
        final float  pixelScalingFactor = CHART_HEIGHT / (float) maxValue;

        // Print the opening tags.
        _printer.appendLine("");
        _printer.appendLine("<h2>" + inStatisticName + "</h2>");
        _printer.appendLine("<div id=\"chartframe\">");
        _printer.appendLine(" <div id=\"chart\">");

        // Bars start 5px from the left edge and move by COUNTER_CHART_H_SPACING each step, giving
        // 5, 45, 85 and so on.
        leftOffset = 5;

        for (int i = 0; i < inCounters.length; i++)
        {
            final float counterAsFloat = (float) inCounters[i];
            // The cast truncates toward zero, so a bar can be up to one pixel shorter than its
            // exact scaled height.
            final int   height = (int) (counterAsFloat * pixelScalingFactor);

            _printer.appendLine("  <div class=\"counter_bar\" style=\"left: " + leftOffset + "px; bottom: 0px; height: " + height + "px;\">&nbsp;</div>");

            // A bar taller than 16px holds its value label 12px below its top. A shorter bar gets
            // the dark outside label 4px above it, so a counter of 3 at 12px is labelled at bottom
            // 16px.
            if (height > 16)
            {
                _printer.appendLine("  <div class=\"counter_bar_inside_label\" style=\"left: " + leftOffset + "px; bottom: " + (height - 12) + "px;\">" + inCounters[i] + "</div>");
            }
            else
            {
                _printer.appendLine("  <div class=\"counter_bar_outside_label\" style=\"left: " + leftOffset + "px; bottom: " + (height + 4) + "px;\">" + inCounters[i] + "</div>");
            }

            leftOffset += COUNTER_CHART_H_SPACING;
        }

        // Print the closing chart tag and begin the x axis.
        _printer.appendLine(" </div>");
        _printer.appendLine(" <div id=\"xaxis\">");

        // The offset is reset to the same starting value so each time label lines up under the bar
        // drawn for the same bucket.
        leftOffset = 5;

        for (int i = 0; i < inCounters.length; i++)
        {
            final String  timeLabel;

            // One Date object is reused and reset for each bucket instead of allocating a new one
            // per label.
            timeOfStatistic.setTime(bucketTime);

            if (inIsMinutes)
            {
                // Minute and hour series use the collector's shared formatters, so label text
                // follows whatever patterns those formatters define.
                timeLabel = StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic);
            }
            else
            {
                timeLabel = StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic);
            }

            _printer.appendLine("  <div class=\"x\" style=\"left: " + leftOffset + "px;\">" + timeLabel + "</div>");

            // Each axis label is one increment later than the previous one, so bucket i is
            // labelled with the rounded start time plus i minutes or i hours.
            bucketTime += incrementMilliseconds;
            leftOffset += COUNTER_CHART_H_SPACING;
        }

        // Print the closing xaxis and frame tags.
        _printer.appendLine(" </div>");
        _printer.appendLine("</div>");
    }

    /** Print a single interval statistic. */
    public void printIntervalStatistic(
        final String                            inStatisticName,    // name of the statistic
        final IntervalStatistic.IntervalInfo[]  inIntervals,        // interval data, 1 per bucket
        final int                               inResolutionMilliseconds,
        final int                               inNumSlots,
        final boolean                           inIsMinutes,        // true = time-series is 1-minute intervals; false = 1-hour intervals
        final long                              inStartBucketTime)  // key time of bucket 0
    {
        final Date   timeOfStatistic = new Date(inStartBucketTime);
        long         bucketTime = inStartBucketTime - (inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE);
        long         maxValue = 1;   // avoid potential divide-by-zero
        final long   incrementMilliseconds = (inIsMinutes ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR);
        int          leftOffset;

        for (int i = 0; i < inIntervals.length; i++)
        {
            // Buckets with no recorded intervals are skipped so the average never divides by zero.
            // The average uses long integer division; for example, totals of 250 over 3 intervals
            // give 83.
            if (inIntervals[i].getNumIntervals() != 0)
            {
                maxValue = Math.max(maxValue, inIntervals[i].getIntervalTotals() / inIntervals[i].getNumIntervals());
            }
        }

        // The scale is based on the largest per-bucket average rather than on raw totals, so the
        // tallest average bar fills the chart.
        final float  pixelScalingFactor = CHART_HEIGHT / (float) maxValue;

        // Print the opening tags.
        _printer.appendLine("");
        _printer.appendLine("<h2>" + inStatisticName + "</h2>");
        _printer.appendLine("<div id=\"chartframe\">");
        _printer.appendLine(" <div id=\"chart\">");

        leftOffset = 5;

        for (int i = 0; i < inIntervals.length; i++)
        {
            final int   numIntervals = inIntervals[i].getNumIntervals();

            if (numIntervals != 0)
            {
                final long  intervalAvg = inIntervals[i].getIntervalTotals() / numIntervals;
                final int   height = (int) (intervalAvg * pixelScalingFactor);

                _printer.appendLine("  <div class=\"interval_bar\" style=\"left: " + leftOffset + "px; bottom: 0px; height: " + height + "px;\">&nbsp;</div>");
                // Unlike counter bars, the average (suffixed "ms") and the interval count are both
                // always placed with the inside style: the average 12px below the bar top and the
                // count at the bar's base.
                _printer.appendLine("  <div class=\"interval_bar_inside_label\" style=\"left: " + leftOffset + "px; bottom: " + (height - 12) + "px;\">" + intervalAvg + "ms</div>");
                _printer.appendLine("  <div class=\"interval_bar_inside_label\" style=\"left: " + leftOffset + "px; bottom: 0px;\">" + numIntervals + "</div>");
            }
            else
            {
                // An empty bucket draws no bar and only a "none" label at the baseline, but its
                // slot still consumes spacing so later bars keep their positions.
                _printer.appendLine("  <div class=\"interval_bar_outside_label\" style=\"left: " + leftOffset + "px; bottom: 0px;\">none</div>");
            }

            leftOffset += INTERVAL_CHART_H_SPACING;
        }

        // Print the closing chart tag and begin the x axis.
        _printer.appendLine(" </div>");
        _printer.appendLine(" <div id=\"xaxis\">");

        leftOffset = 5;

        for (int i = 0; i < inIntervals.length; i++)
        {
            final String  timeLabel;

            timeOfStatistic.setTime(bucketTime);

            if (inIsMinutes)
            {
                timeLabel = StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic);
            }
            else
            {
                timeLabel = StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic);
            }

            _printer.appendLine("  <div class=\"x\" style=\"left: " + leftOffset + "px;\">" + timeLabel + "</div>");

            bucketTime += incrementMilliseconds;
            leftOffset += INTERVAL_CHART_H_SPACING;
        }

        // Print the closing xaxis and frame tags.
        _printer.appendLine(" </div>");
        _printer.appendLine("</div>");
    }

    /** Print a single level statistic. */
    public void printLevelStatistic(
        final String                inStatisticName,    // name of the statistic
        final LevelStatistic.LevelInfo[]    inLevels,           // level data, 1 per bucket
        final boolean               inIsMinutes,        // true = time-series is 1-minute intervals; false = 1-hour intervals
        final long                  inStartBucketTime)  // key time of bucket 0
    {
        final Date      timeOfStatistic = new Date(inStartBucketTime);
        long            bucketTime = inStartBucketTime - (inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE);
        final long      incrementMilliseconds = (inIsMinutes ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR);
        long            maxValue = 1;   // avoid potential divide-by-zero
        int             leftOffset;

        for (int i = 0; i < inLevels.length; i++)
        {
            // Scaling uses only the high water marks, since each level bar reaches up to its
            // bucket's high mark.
            maxValue = Math.max(maxValue, inLevels[i].getHighWaterMark());
        }

        final float  pixelScalingFactor = CHART_HEIGHT / (float) maxValue;

        // Print the opening tags.
        _printer.appendLine("");
        _printer.appendLine("<h2>" + inStatisticName + "</h2>");
        _printer.appendLine("<div id=\"chartframe\">");
        _printer.appendLine(" <div id=\"chart\">");

        leftOffset = 5;

        for (int i = 0; i < inLevels.length; i++)
        {
            final long  lowWaterMarkValue = inLevels[i].getLowWaterMark();
            final int   lowWaterMarkHeight = (int) (lowWaterMarkValue * pixelScalingFactor);
            final long  highWaterMarkValue = inLevels[i].getHighWaterMark();
            final int   highWaterMarkHeight = (int) (highWaterMarkValue * pixelScalingFactor);

            // The bar floats from the low mark up to the high mark. For example, with a maximum of
            // 100 the factor is 2, so low 20 and high 60 give bottom 40px and height 80px.
            _printer.appendLine("  <div class=\"level_bar\" style=\"left: " + leftOffset + "px; bottom: " + lowWaterMarkHeight + "px; height: " + (highWaterMarkHeight - lowWaterMarkHeight) + "px;\">&nbsp;</div>");
            // The high mark label always sits 2px above the top of the bar.
            _printer.appendLine("  <div class=\"level_bar_outside_label\" style=\"left: " + leftOffset + "px; bottom: " + (highWaterMarkHeight + 2) + "px;\">" + highWaterMarkValue + "</div>");

            // If the water marks have the same value, don't bother showing a duplicate label!
            if (lowWaterMarkValue != highWaterMarkValue)
            {
                // The low mark label goes 12px below the bar's base, so a low mark of 0 puts it at
                // -12px, below the chart baseline.
                _printer.appendLine("  <div class=\"level_bar_outside_label\" style=\"left: " + leftOffset + "px; bottom: " + (lowWaterMarkHeight - 12) + "px;\">" + lowWaterMarkValue + "</div>");
            }

            leftOffset += LEVEL_CHART_H_SPACING;
        }

        // Print the closing chart tag and begin the x axis.
        _printer.appendLine(" </div>");
        _printer.appendLine(" <div id=\"xaxis\">");

        leftOffset = 5;

        for (int i = 0; i < inLevels.length; i++)
        {
            final String  timeLabel;

            timeOfStatistic.setTime(bucketTime);

            if (inIsMinutes)
            {
                timeLabel = StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic);
            }
            else
            {
                timeLabel = StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic);
            }

            _printer.appendLine("  <div class=\"x\" style=\"left: " + leftOffset + "px;\">" + timeLabel + "</div>");

            bucketTime += incrementMilliseconds;
            leftOffset += LEVEL_CHART_H_SPACING;
        }

        // Print the closing xaxis and frame tags.
        _printer.appendLine(" </div>");
        _printer.appendLine("</div>");
    }

    /**
     * The printer receives every line written by this formatter. It is supplied once in the
     * constructor and never replaced.
     */
    private final IStatisticsTextPrinter    _printer;

    /**
     * Declared as long, but each scaling step divides it by a float, so the scaling factor is
     * computed in float arithmetic.
     */
    private static final long   CHART_HEIGHT = 200;
    /**
     * Each spacing value is used both as a bar step and as the axis label width, and half of it
     * sets that chart's label width.
     */
    private static final long   COUNTER_CHART_H_SPACING = 40;
    private static final long   INTERVAL_CHART_H_SPACING = 40;
    private static final long   LEVEL_CHART_H_SPACING = 40;
}
