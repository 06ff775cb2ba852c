package com.talbero.carina.performance.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the index comparison.
 */
public final class DatabaseIndexUtils {

	/**
	 * @return the lower-case names of the tables that are not mapped by the application (the scheduler's
	 * tables), whose indexes are never reported as extra
	 */
	public static List<String> getExcludedTables() {
		return new ArrayList<String>(EXCLUDED_TABLES);
	}

	private DatabaseIndexUtils() {
	}

	private static final List<String> EXCLUDED_TABLES = Collections.unmodifiableList(Arrays.asList(
			"qrtz_blob_triggers", "qrtz_calendars", "qrtz_cron_triggers", "qrtz_fired_triggers", "qrtz_job_details",
			"qrtz_job_listeners", "qrtz_locks", "qrtz_paused_trigger_grps", "qrtz_scheduler_state", "qrtz_simple_triggers",
			"qrtz_simprop_triggers", "qrtz_trigger_listeners", "qrtz_triggers"));
}
