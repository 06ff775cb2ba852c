package com.talbero.optimization.portal.queueing;

import java.io.Serializable;

/**
 * A job of a queue: the work (e.g. a work instruction) served by a server of a class in a time window.
 */
public class QueueJob implements Serializable {

	private final Serializable _jobKey;
	private final QueueServerClass _serverClass;
	private final QueueTimeWindow _timeWindow;

	public QueueJob(Serializable inJobKey, QueueServerClass inServerClass, QueueTimeWindow inTimeWindow) {
		_jobKey = inJobKey;
		_serverClass = inServerClass;
		_timeWindow = inTimeWindow;
	}

	public Serializable getJobKey() {
		return _jobKey;
	}

	public QueueServerClass getServerClass() {
		return _serverClass;
	}

	public QueueTimeWindow getTimeWindow() {
		return _timeWindow;
	}

	@Override
	public String toString() {
		return "QueueJob[" + _jobKey + ", " + _serverClass + ", " + _timeWindow + "]";
	}
}
