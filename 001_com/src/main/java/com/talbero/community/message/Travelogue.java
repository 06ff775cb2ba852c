/*
 * Keeps an ordered list of timestamped event descriptions. The first recorded event sets the zero
 * time, and travel time is the last recorded timestamp minus the first. log renders one line per
 * event as an offset from that zero, and logIfSlow does the same only when the travel time exceeds
 * a threshold. Methods that touch the list or the timestamps synchronize on the instance, and the
 * shared date formatter is guarded by its own lock.
 */
package com.talbero.community.message;

import com.talbero.framework.util.LogUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Travelogue
{
    /**
     * Both timestamps are 0 and the list is empty, so the travel time is 0 until events are
     * recorded.
     */
    public Travelogue()
    {
        _firstTimeStamp = 0;
        _lastTimeStamp = 0;
    }

    public Travelogue(@NotNull String inEventDescription)
    {
        recordEvent(inEventDescription, System.currentTimeMillis());
    }

    public Travelogue(@NotNull String inEventDescription, long inEventTimeStamp)
    {
        recordEvent(inEventDescription, inEventTimeStamp);
    }

    @Nullable
    public synchronized TravelogueElement getFirstElement()
    {
        if (_elements.isEmpty()) {
            return null;
        }
        return _elements.get(0);
    }

    public synchronized long getFirstEventTimeStamp()
    {
        return _firstTimeStamp;
    }

    /**
     * For events at 1000, 1250 and 1400 ms, this returns 400.
     */
    public synchronized long getTravelTime()
    {
        return _lastTimeStamp - _firstTimeStamp;
    }

    /**
     * The comparison is strict: with a threshold of 400 and a travel time of 400, nothing is
     * logged.
     */
    public void logIfSlow(long inDelayThreshold, @NotNull String inLabel, @NotNull Logger inLogger, @NotNull Priority inLogLevel)
    {
        long travelTime = getTravelTime();
        if (travelTime > inDelayThreshold) {
            log(inLabel, inLogger, inLogLevel);
        }
    }

    public void log(@NotNull String inLabel, @NotNull Logger inLogger, @NotNull Priority inLogLevel)
    {
        // The level check comes before any text is built, so disabled levels cost nothing beyond
        // the check.
        if (LogUtils.isLoggerEnabledFor(inLogger, inLogLevel)) {
            StringBuilder sb = new StringBuilder();
            appendLogElements(sb, inLabel);
            sb.append(" END Travelogue for " + inLabel);
            inLogger.log(inLogLevel, sb);
        }
    }

    private synchronized void appendLogElements(@NotNull StringBuilder inBuilder, @NotNull String inLabel)
    {
        String startTime;
        // SimpleDateFormat is not thread-safe, and FORMATTER is shared by every instance, so it
        // needs its own lock.
        synchronized (FORMATTER) {
            startTime = FORMATTER.format(new Date(_firstTimeStamp));
        }
        inBuilder.append("BEGIN Travelogue for " + inLabel + ": Elapsed time " + (_lastTimeStamp - _firstTimeStamp) + "ms starting at " + startTime + '\n');
        for (TravelogueElement element : _elements) {
            // With a zero of 1000, an event at 1250 prints as " @+250ms: ...".
            long delta = element.getTimeStamp() - _firstTimeStamp;
            inBuilder.append(" @+" + delta + "ms: " + element.getDescription() + '\n');
        }
    }

    /**
     * A null element is ignored. Otherwise the element keeps its own timestamp, and its
     * description gets the given prefix followed by a space.
     */
    public final void recordEvent(@NotNull String inEventDescriptionPrefix, @Nullable TravelogueElement inTravelogueElement)
    {
        if (inTravelogueElement != null) {
            recordEvent(inEventDescriptionPrefix + " " + inTravelogueElement.getDescription(), inTravelogueElement.getTimeStamp());
        }
    }

    /**
     * An id of 42 gives a description starting "[#42] ", stamped with the current time.
     */
    public final void recordEvent(long inId, @NotNull String inEventDescription)
    {
        recordEvent("[#" + inId + "] " + inEventDescription, System.currentTimeMillis());
    }

    public final void recordEvent(@NotNull String inEventDescription)
    {
        recordEvent(inEventDescription, System.currentTimeMillis());
    }

    /**
     * _lastTimeStamp is the most recently recorded time, not the largest one. An event recorded
     * with an earlier time shortens the travel time, and can make it negative.
     */
    public final synchronized void recordEvent(@NotNull String inEventDescription, long inEventTimeStamp)
    {
        // If this is the first time stamp, take it as the "zero".
        if (_elements.isEmpty()) {
            _firstTimeStamp = inEventTimeStamp;
        }

        // Add the event, then save its time stamp as the last one for the travel time calculation.
        _elements.add(new TravelogueElement(inEventDescription, inEventTimeStamp));
        _lastTimeStamp = inEventTimeStamp;
    }

    /**
     * Original timestamps are kept. If the destination was empty, its zero becomes this
     * travelogue's first timestamp.
     */
    public synchronized void copyEventsTo(@NotNull Travelogue inDestination)
    {
        for (TravelogueElement e : _elements) {
            inDestination.recordEvent(e.getDescription(), e.getTimeStamp());
        }
    }

    /**
     * An immutable pair of a description and a timestamp. Its constructor is package-private, so
     * elements are created only within this package.
     */
    public static class TravelogueElement
    {
        TravelogueElement(@NotNull String inEventDescription, long inEventTimeStamp)
        {
            _eventDescription = inEventDescription;
            _eventTimeStamp = inEventTimeStamp;
        }

        @NotNull
        protected String getDescription()
        {
            return _eventDescription;
        }

        protected long getTimeStamp()
        {
            return _eventTimeStamp;
        }

        @NotNull private final String _eventDescription;
        private final long _eventTimeStamp;
    }

    // Private constants.
    private static final Format FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // Instance variables.
    private long _firstTimeStamp;
    private long _lastTimeStamp;

    private final List<TravelogueElement> _elements = new ArrayList<TravelogueElement>();
}
