/*
 * A Runnable that calls HibernateStatisticsUtil.writeStatsForBigSessions on each run.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;

public class SessionDiagnosticsWriter implements Runnable {

	@Override
	public void run() {
		HibernateStatisticsUtil.writeStatsForBigSessions();
	}
}
