package com.talbero.optimization.portal.queueing;

import java.util.List;

/**
 * A queueing model of a server class over a horizon: from the jobs due in the horizon it gives the
 * utilization of the servers and the traffic regime it means.
 */
public class QueueingModel {

	/**
	 * The traffic regimes of a queue, by the utilization of its servers.
	 */
	public enum TrafficRegime {
		/** Jobs rarely wait (utilization below the congestion threshold). */
		FREE_FLOW,
		/** Jobs wait regularly (utilization up to 1). */
		CONGESTED,
		/** More work arrives than the servers complete (utilization above 1). */
		OVERSATURATED
	}

	/** The utilization from which a queue counts as congested. */
	public static final double CONGESTION_THRESHOLD = 0.8;

	private final QueueServerClass _serverClass;
	private final QueueTimeWindow _horizon;

	public QueueingModel(QueueServerClass inServerClass, QueueTimeWindow inHorizon) {
		if (inHorizon == null || !inHorizon.isValid()) {
			throw new IllegalArgumentException("the horizon of a queueing model needs both bounds: " + inHorizon);
		}
		_serverClass = inServerClass;
		_horizon = inHorizon;
	}

	/**
	 * The utilization of the servers by the jobs of the class whose window overlaps the horizon: the
	 * work they bring divided by the work the servers can do in the horizon.
	 */
	public double computeUtilization(List<QueueJob> inJobs) {
		long horizonMillis = _horizon.getEndMillis() - _horizon.getStartMillis();
		if (horizonMillis <= 0) {
			return inJobs == null || inJobs.isEmpty() ? 0.0 : Double.POSITIVE_INFINITY;
		}
		int jobs = 0;
		if (inJobs != null) {
			for (QueueJob job : inJobs) {
				boolean sameClass = job.getServerClass() == null || job.getServerClass().getName().equals(_serverClass.getName());
				if (sameClass && (job.getTimeWindow() == null || job.getTimeWindow().overlaps(_horizon))) {
					jobs++;
				}
			}
		}
		double capacity = _serverClass.getServiceCapacityPerSecond() * horizonMillis / 1000.0;
		return jobs / capacity;
	}

	/**
	 * The traffic regime of the jobs.
	 */
	public TrafficRegime computeTrafficRegime(List<QueueJob> inJobs) {
		return regimeOf(computeUtilization(inJobs));
	}

	/**
	 * The traffic regime of a utilization.
	 */
	public static TrafficRegime regimeOf(double inUtilization) {
		if (inUtilization > 1.0) {
			return TrafficRegime.OVERSATURATED;
		}
		return inUtilization >= CONGESTION_THRESHOLD ? TrafficRegime.CONGESTED : TrafficRegime.FREE_FLOW;
	}
}
