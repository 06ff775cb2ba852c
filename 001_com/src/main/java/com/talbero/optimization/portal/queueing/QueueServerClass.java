package com.talbero.optimization.portal.queueing;

import java.io.Serializable;

/**
 * A class of servers of a queue (e.g. the transfer points of a transfer zone used by one kind of
 * machine): how many servers there are and how long one job takes them on average.
 */
public class QueueServerClass implements Serializable {

	private final String _name;
	private final int _serverCount;
	private final double _meanServiceSeconds;

	public QueueServerClass(String inName, int inServerCount, double inMeanServiceSeconds) {
		if (inServerCount < 1 || inMeanServiceSeconds <= 0) {
			throw new IllegalArgumentException("server class " + inName + " needs servers and a positive service time");
		}
		_name = inName;
		_serverCount = inServerCount;
		_meanServiceSeconds = inMeanServiceSeconds;
	}

	public String getName() {
		return _name;
	}

	public int getServerCount() {
		return _serverCount;
	}

	public double getMeanServiceSeconds() {
		return _meanServiceSeconds;
	}

	/**
	 * The jobs all servers of the class complete per second.
	 */
	public double getServiceCapacityPerSecond() {
		return _serverCount / _meanServiceSeconds;
	}

	@Override
	public String toString() {
		return _name + "[" + _serverCount + " x " + _meanServiceSeconds + "s]";
	}
}
