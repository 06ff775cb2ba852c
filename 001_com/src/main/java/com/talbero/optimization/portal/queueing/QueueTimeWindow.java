package com.talbero.optimization.portal.queueing;

import java.io.Serializable;

/**
 * The window of time (milliseconds) in which a job of a queue is to be served.
 */
public class QueueTimeWindow implements Serializable {

	/**
	 * What to do with the jobs whose window is not valid (ends before it starts, or has no bound).
	 */
	public enum ValidationOption {
		/** Take every job as it is. */
		NONE,
		/** Leave out the jobs with a window that is not valid. */
		DISCARD_INVALID,
		/** Fail on a job with a window that is not valid. */
		REJECT_INVALID
	}

	private final Long _startMillis;
	private final Long _endMillis;

	public QueueTimeWindow(Long inStartMillis, Long inEndMillis) {
		_startMillis = inStartMillis;
		_endMillis = inEndMillis;
	}

	public Long getStartMillis() {
		return _startMillis;
	}

	public Long getEndMillis() {
		return _endMillis;
	}

	/**
	 * Whether the window has both bounds and does not end before it starts.
	 */
	public boolean isValid() {
		return _startMillis != null && _endMillis != null && _endMillis >= _startMillis;
	}

	public boolean contains(long inMillis) {
		return (_startMillis == null || inMillis >= _startMillis) && (_endMillis == null || inMillis <= _endMillis);
	}

	public boolean overlaps(QueueTimeWindow inOther) {
		long start = _startMillis == null ? Long.MIN_VALUE : _startMillis;
		long end = _endMillis == null ? Long.MAX_VALUE : _endMillis;
		long otherStart = inOther._startMillis == null ? Long.MIN_VALUE : inOther._startMillis;
		long otherEnd = inOther._endMillis == null ? Long.MAX_VALUE : inOther._endMillis;
		return start <= otherEnd && otherStart <= end;
	}

	/**
	 * Whether the window passes the validation option.
	 *
	 * @throws IllegalArgumentException for {@link ValidationOption#REJECT_INVALID} and a window that is not valid
	 */
	public boolean passes(ValidationOption inOption) {
		if (inOption == null || inOption == ValidationOption.NONE || isValid()) {
			return true;
		}
		if (inOption == ValidationOption.REJECT_INVALID) {
			throw new IllegalArgumentException("time window is not valid: " + this);
		}
		return false;
	}

	@Override
	public String toString() {
		return "[" + _startMillis + ".." + _endMillis + "]";
	}
}
