package com.talbero.carina.diagnostic.persistence.performance;

import java.util.Deque;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for CounterSnapshotContainers.
 * @see CounterSnapshotContainer
 * @see CounterSnapshotContainerSaTestSuite
 */
public abstract class AbstractChronologicalSnapshotContainer<V, R> implements IChronologicalSnapshotContainer<V, R> {

    /**
     * Constructor.
     *
     * @param inTimeFrameInMillis The time-frame for which {@link #getDelta()}
     * shall determine the counter increment or decrement. Therefore, the oldest
     * snapshot stored in the container is not older than this, when {@link #getDelta()}
     * calculates the diff. Must be >= inIntervalInMillis.
     * @param inIntervalInMillis The minimum interval between two snapshots that will be
     * stored in the container.
     *
     * @throws IllegalArgumentException Thrown if inIntervalInMillis < 1, or inTimeFrameInMillis < inIntervalInMillis.
     */
    public AbstractChronologicalSnapshotContainer( long inTimeFrameInMillis, long inIntervalInMillis,
                                                           @NotNull R inDefaultResult) {
        // Field initializers have already run, so _lock exists when this synchronized setter is
        // called.
        setTimeFrameAndIntervalInMillis( inTimeFrameInMillis, inIntervalInMillis);
        _defaultResult = inDefaultResult;
        // LinkedList is not thread-safe; every access below goes through _lock. The head is the
        // oldest snapshot, the tail the youngest.
        _snapshotQueue = new LinkedList<Snapshot<V>>();
    }

    /**
     * @see IChronologicalSnapshotContainer#createSnapshot(Object)
     */
    public void createSnapshot( @NotNull V inNewValue) {
        synchronized (_lock) {
            createSnapshotInternal( inNewValue, System.currentTimeMillis());
            assert _timeFrameInMillis / _intervalInMillis >= _snapshotQueue.size();
        }
    }
    /**
     * Creates and stores new snapshot value <tt>inNewValue</tt>. The new snapshot will
     * only be created, when the interval between the previous and the current snapshot
     * is >= {@link #_intervalInMillis}.
     *
     * @param inNewValue The value of the new snapshot. May not be <tt>null</tt>.
     * @param inAtTime The time when the new snapshot was created.
     */
    final void createSnapshotInternal( V inNewValue, long inAtTime) {
        // Java monitors are reentrant, so the nested locks here and in removeObsoleteSnapshots do
        // not deadlock when called from createSnapshot.
        synchronized (_lock) {
            //make sure there isn't too much data in _snapshotQueue
            removeObsoleteSnapshots( inAtTime);
            // Must follow the pruning, which nulls _currentValue when the queue empties. The value
            // is updated on every call, even when no snapshot is stored.
            _currentValue = inNewValue;

            /*
             * get the start-time of the current intervall. Therefore, the
             * older snapshot we will consider in the next step, must not be
             * older than intervall-start-time.
             */
            long intervalStartTime = inAtTime - _intervalInMillis;
            Snapshot<V> snapshot = _snapshotQueue.peekLast();
            /*
             * When: 1. youngest stored Snapshot is older than intervall-start-time,
             * or 2. no Snapshot was stored at all,
             * then create and store new Snapshot
             */
            if(snapshot == null || snapshot.getTime() < intervalStartTime)  {
                // Appending at the tail keeps the queue ordered by time only while inAtTime never
                // decreases; the pruning loop depends on that order.
                _snapshotQueue.offer(new Snapshot<V>(inAtTime, _currentValue));
                assert _snapshotQueue.size() <= _maxNumberOfSnapshots;
            }
        }
    }

    @NotNull
    public final R getDelta() {
        return getDeltaInternal( System.currentTimeMillis());
    }


    /**
     * Returns the delta between the current and snapshot, that was created about
     * {@link #_timeFrameInMillis} milliseconds before <tt>inAtTime</tt>.
     * If no snapshot was taken, the default result is returned.
     * If no 2 snapshots were created in the given interval, the return value might be
     * smaller than {@link #_timeFrameInMillis} but still larger or equal to zero.
     *
     * @param inAtTimeInMillis Any point of time since
     * epoch. Should be more recent or equal to the times of any previous
     * invocation.
     * @return Result of buildDelta(), or {@link #_defaultResult}, if
     * no value for the snapshot exactly at <tt>inAtTimeInMillis-
     * {@link #_timeFrameInMillis}</tt> could be found.
     */
    @NotNull
    final R getDeltaInternal( long inAtTimeInMillis) {
        @NotNull R result = _defaultResult;
        synchronized (_lock) {
            Snapshot<V> snapshot = this.getSnapshotAtTimeframeStart( inAtTimeInMillis);

            if(snapshot != null) {
                // _currentValue is non-null here: it is set on every create call and nulled only
                // when the queue is empty. It is the latest value passed, not the youngest stored
                // snapshot.
                result = buildDelta( _currentValue, snapshot.getValue());
            }
            return result;
        }
    }

    /**
     * Compares the two values, to return an appropriate delta.
     *
     * @param inCurrentValue The current value. May not be <tt>null</tt>.
     * @param inHistoricValue A historic value to base the delta on. May not be <tt>null</tt>.
     * @return An implementation specific delta. Must not be <tt>null</tt>.
     */
    @NotNull
    protected abstract R buildDelta( @NotNull V inCurrentValue, @NotNull V inHistoricValue);

    /**
     * Returns the snapshot, of which the timstamp is exactly
     * {@link #_timeFrameInMillis} before the current time.
     *
     * @param inAtTimeInMillis The time when this get-request was made (now)
     * @return The snapshot, or <tt>null</tt>, if the snapshot doesn't exist.
     */
    @Nullable
    final Snapshot<V> getSnapshotAtTimeframeStart( long inAtTimeInMillis) {
        synchronized (_lock) {
             /*
             * Remove old snapshots (which are no longer required) from the snapshotContainer
             * (_snapshotQueue) in order to reduce memory consumption
             */
            removeObsoleteSnapshots( inAtTimeInMillis);

            // The head is the oldest snapshot not older than the time frame, not one exactly at
            // its start: with frame 100 and snapshots at 0, 11, 22, a call at 101 returns the one
            // at 11.
            return _snapshotQueue.peek();
        }
    }

    /**
     * Returns the amount of snapshots contained in the
     * {@link #_snapshotQueue}
     *
     * @return The result is never negativ. Returns 0, if container is either uninitailized, or all
     * snapshots are older than {@link #_timeFrameInMillis}.
     */
    final int getContainerSize() {
        synchronized (_lock) {
            // Reflects pruning as of the last create or get call; snapshots that have since aged
            // out are still counted.
            return _snapshotQueue.size();
        }
    }

    /**
     * Sets the time frame and the interval together.
     *
     * @param inTimeFrameInMillis See {@link #getTimeFrameInMillis()}
     * @param inIntervalInMillis See {@link #getIntervalInMillis()}
     */
    public final void setTimeFrameAndIntervalInMillis( long inTimeFrameInMillis, long inIntervalInMillis) {
        synchronized (_lock) {
            // Both checks run before any field changes, so a rejected call leaves the previous
            // settings in place.
            if ( inIntervalInMillis < 1) {
                throw new IllegalArgumentException( "Interval may not be smaller than 1 millisecond.");
            }
            if ( inTimeFrameInMillis < inIntervalInMillis) {
                throw new IllegalArgumentException( "Time frame may not be smaller than interval.");
            }

            // The fields are volatile so the getters can read them without the lock. Existing
            // snapshots are kept; the next create or get call prunes them against the new frame.
            _timeFrameInMillis = inTimeFrameInMillis;
            _intervalInMillis = inIntervalInMillis;

            // Integer division: 100 / 10 gives 10, 3 / 2 gives 1.
            _maxNumberOfSnapshots = _timeFrameInMillis / _intervalInMillis;
        }
    }

    /**
     * @return How far back in time the rolling counters retled to by {@link #getDelta()} are looking.
     */
    public final long getTimeFrameInMillis() {
        return _timeFrameInMillis;
    }

    /**
     * @return Minimum interval between two snapshots, that will be stored.
     */
    public final long getIntervalInMillis() {
        return _intervalInMillis;
    }

    /**
     * Removes all snapshots from the {@link #_snapshotQueue}, that are older
     * than {@link #_timeFrameInMillis}.
     *
     * @param inCurrentTime The current time (now)
     */
    private void removeObsoleteSnapshots( long inCurrentTime)  {
        synchronized (_lock) {
            Snapshot<V> snapshot = null;
            // Stops at the first snapshot young enough, relying on time order. A snapshot exactly
            // at the frame start is kept: at time 100 with frame 100, one at 0 stays.
            while((snapshot = _snapshotQueue.peek()) != null && snapshot.getTime() < getTimeframeStartTime(inCurrentTime)) {
                _snapshotQueue.remove();
            }
            // if the snapshot queue is empty, we will null the current value, so it can be reclaimed by the garbage collector
            if (_snapshotQueue.isEmpty()) {
                _currentValue = null;
            }
        }
    }

    /**
     * Calculates the time at the beginning of the timeframe, i.e. {@link #_timeFrameInMillis}
     * milliseconds before the given time <tt>inCurrentTime</tt>
     *
     * @param inCurrentTime The time at the end of the timeframe; currently
     */
     private long getTimeframeStartTime( long inCurrentTime) {
        return inCurrentTime - _timeFrameInMillis;
    }

    /**
     * Object to store one snapshot, which consists of the actual counter value at
     * this specific time. This Snapshot is later used to calculate the delta between
     * two points in time (2 Snapshots).
     */
    static final class Snapshot<V> {
        /**
         * Constructor.
         *
         * @param inTime The time stamp of the snapshot.
         * @param inInValue The counter's value of the snapshot.
         */
        Snapshot( long inTime, @NotNull V inInValue) {
            _time = inTime;
            _value = inInValue;
        }

        /**
         * @return The value of the counter at the time this Snapshot was created.
         */
        @NotNull
        V getValue() {
            return _value;
        }

        /**
         * @return The time at which this snapshot was created.
         */
        long getTime() {
            return _time;
        }

        /**
         * See {@link #getValue()}
         */
        private final V _value;

        /**
         * See {@link #getTime()}
         */
        private final long _time;
    }

    /** lock for synchronization purposes */
    private final Object _lock = new Object();

    /** see {@link #getTimeFrameInMillis()} */
    private volatile long _timeFrameInMillis;

    /** see {@link #getIntervalInMillis()} */
    private volatile long _intervalInMillis;

    /**
     * The current counter-value.
     * Is <tt>null</tt> while the snapshot queue is empty.
     */
    private V _currentValue;

    /** This container stores {@link Snapshot}s, that have been regularly
     * created in {@link #createSnapshot(Object)}. */
    private final Deque<Snapshot<V>> _snapshotQueue;

    /**
     * The result of {@link #getDelta()}, when not enough historic counter values have
     * been captured for the requested timeframe, or the container has been reset.
     */
    private final R _defaultResult;

    /**
     * The maximum number of snapshots that can be taken during the time frame - formula:
     * {@code timeFrame/interval}.
     * Used asserting that one interval contains 0 or only 1 snapshot.
     */
    private long _maxNumberOfSnapshots;
}
