/*
 * Renumbers calling_order of point calls, one itinerary at a time, using plain JDBC. It reads the
 * distinct non-null itin_gkey values from ref_point_calls. For each itinerary, it reads the
 * point-call gkeys ordered by calling_order then gkey and writes 0, 1, 2 and so on back in that
 * order. upgradeTask wraps upgradeViaQuery with timing logs and returns a collector that holds any
 * exception raised.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Refresh callorder in point calls of existing itineraries.
 */
public class ArgoUpgradeAction310027 extends AbstractUpgradeAction {
	public static final String BEAN_ID = "argoUpgradeAction310027";

	/**
	 * Get this action's build version
	 *
	 * @return An Integer value specifying the build version.
	 */
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}
	@Nullable
	@Override
	public MessageCollector upgradeTask() {
		// forceLogAtInfo is used so the start message is written whatever level the logger is set
		// to.
		LogUtils.forceLogAtInfo(LOGGER, "ArgoUpgradeAction310027: Refresh callorder in itin points..");
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report("ArgoUpgradeAction310027: Begin");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		upgradeViaQuery(messageCollector);
		ct.report(Level.INFO, "ArgoUpgradeAction310027: End", true);
		return messageCollector;
	}

	/**
	 * Any exception stops the remaining updates and is registered in the collector instead of
	 * being thrown.
	 */
	public void upgradeViaQuery(MessageCollector inOutMessageCollector) {
		try {
			_dbHelper = getDbHelper();
			// Every query and update below goes through this JdbcTemplate on the helper's data
			// source.
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			String queryStr = "select distinct itin_gkey from ref_point_calls where itin_gkey is not null";

			List<Map<String, Object>> itinKeysByQuery = jt.queryForList(queryStr);
			if (!itinKeysByQuery.isEmpty()) {
				Set<Serializable> itinGkeySet = new HashSet(itinKeysByQuery.size());
				for (Map<String, Object> mp : itinKeysByQuery) {
					Iterator<Map.Entry<String, Object>> iterator = mp.entrySet().iterator();
					// Each row has one column, so only the first map entry is read.
					if (iterator.hasNext()) {
						Map.Entry<String, Object> mapEntry = iterator.next();
						itinGkeySet.add((Serializable) mapEntry.getValue());
					}
				}
				if (!itinGkeySet.isEmpty()) {
					for (Serializable itinGkey : itinGkeySet) {
						// gkey breaks ties, so equal orders get stable, distinct numbers. Example:
						// orders 5, 5, 9 with gkeys 12, 10, 3 become gkey 10 = 0, gkey 12 = 1,
						// gkey 3 = 2.
						queryStr = "select gkey from ref_point_calls where itin_gkey =" + itinGkey + " order by calling_order, gkey";
						// Rows come back in existing calling order, so the numbering keeps the call sequence.
						List<Map<String, Object>> pointCalKeysByQuery = jt.queryForList(queryStr);
						List<Serializable> pointGkeySet = new ArrayList();
						if (pointCalKeysByQuery != null && !pointCalKeysByQuery.isEmpty()) {
							for (Map<String, Object> mp : pointCalKeysByQuery) {
								Iterator<Map.Entry<String, Object>> iterator = mp.entrySet().iterator();
								if (iterator.hasNext()) {
									Map.Entry<String, Object> mapEntry = iterator.next();
									pointGkeySet.add((Serializable) mapEntry.getValue());
								}
							}
						}
						if (!pointGkeySet.isEmpty()) {
							// The list index becomes the new calling_order, so numbering starts at
							// 0 for each itinerary.
							for (int i = 0; i < pointGkeySet.size(); i++) {
								jt.execute("update ref_point_calls set calling_order =" + i + " where gkey =" + pointGkeySet.get(i));
							}
						}
					}
				}
			}
		} catch (Exception inEx) {
			inOutMessageCollector.registerExceptions(inEx);
		}
	}


	private Integer _buildNumber = 310027;
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310027.class);

}
