package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.statistics.CountSumStatistic;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 *  General diagnostic utilities and default behavior
 */
public class DiagnosticReportUtil {

	/**
	 * Static helpers only, so instantiation is blocked.
	 */
	private DiagnosticReportUtil() {
		// do nothing
	}

	/**
	 * get a map of named counts based on the list of events passed in
	 * @param inEvents the events to count
	 * @param inTypes (the map to receive the counts, keyed by event type)
	 */
	public static void getCountsByType(List<IDiagnosticEvent> inEvents, Map inTypes) {

		// A null list throws NullPointerException here, but null entries inside the list are
		// skipped.
		for (IDiagnosticEvent event : inEvents) {
			if(event != null) {

				String eventType = event.getEventType();
				// Values already in the map must be CountSumStatistic or the cast fails. Events of
				// the same type share one statistic.
				CountSumStatistic stat = (CountSumStatistic) inTypes.get(eventType);
				if (stat == null) {
					stat = new CountSumStatistic();
					inTypes.put(eventType,stat);
				}
				stat.incrementCount();
				// An event without a duration still counts but adds nothing to the sum.
				if (event.getDuration()!=null) {
					stat.addToSum(event.getDuration());
				}

				// if the event is also diagnostic request manager aware, recursively process its events
				if (event instanceof IDiagnosticRequestManagerAware) {
					// Nested events are counted into the same map, so totals include every level
					// of subevents.
					List<IDiagnosticEvent> childEvents = ((IDiagnosticRequestManagerAware) event).getDiagnosticRequestManager().getAllEvents();
					if (!childEvents.isEmpty()) {
						getCountsByType(childEvents, inTypes);
					}
				}
			}
		}
	}

	/**
	 * return the diagnostic request manager of the current calling context, or null if there is none
	 */
	public static IDiagnosticRequestManager getDiagnosticsRequestManager() {

		IDiagnosticRequestManager holder = null;
		ICallingContextManager callingContextManager = PortalBeanUtils.getCallingContextManager();

		ICallingContext context = callingContextManager.getContext();

		// With no calling context there is no manager, and callers get null.
		if (null != context) {
			holder = context.getDiagnosticRequestManager();
		}
		return holder;
	}


	/**
	 *  dump events matching passed in keys to string
	 * @param inPrimaryKeys the keys of the events to report
	 */
	public static String getUserSessionEventsDebugReport(Serializable[] inPrimaryKeys) {

	    StringBuilder buf = new StringBuilder();
		 // Any Throwable becomes a stack trace in the output, so the report is always returned as
		 // a string.
		 try {
	    	IDiagnosticRequestManager diagnosticRequestManager = getDiagnosticsRequestManager();
	    	if (diagnosticRequestManager!=null) {

	    		List<IDiagnosticEvent> selectedEvents = diagnosticRequestManager.findTopEventsByKey(inPrimaryKeys);
	    		buf.append(getEventCompleteReport(selectedEvents)).append("\n\n");

	    	}
	    } catch (Throwable t){
	    	buf.append(CarinaUtils.getStackTrace(t));
	    }
	    return buf.toString();
	}


	/**
	 *   dump summary of diagnostic event captured for this user session
	 * @param inKeys the keys of the events to summarize
	 */
	public static String getEventSummaryFromKeys(List<Serializable> inKeys) {

	    StringBuilder buf = new StringBuilder();
		 try {
	    	IDiagnosticRequestManager diagnosticRequestManager = getDiagnosticsRequestManager();
	    	// A missing manager or a null key list yields an empty string.
	    	if (diagnosticRequestManager!=null && inKeys!=null) {
		    	Serializable[] keys = inKeys.toArray(new Serializable[inKeys.size()]);

		    	List<IDiagnosticEvent> selectedEvents = diagnosticRequestManager.findTopEventsByKey(keys);
				buf.append(getEventSummary(selectedEvents));


	    	}
	    } catch (Throwable t){
	    	buf.append(CarinaUtils.getStackTrace(t));
	    }
	    return buf.toString();
	}


	/**
	 * get a string representation of the accumulated diagnostic events
	 * @param inEvents the events to summarize
	 */
	public static String getEventSummary(List<IDiagnosticEvent> inEvents) {
		StringBuilder buf = new StringBuilder();
		try {
			// ListOrderedMap keeps insertion order, so types are listed in the order first seen.
			ListOrderedMap types = new ListOrderedMap();
			getCountsByType(inEvents, types);

			// For example, 3 QUERY and 2 SQL_SELECT events give total=5.
			int total = 0;
			for (Object type : types.keySet()) {
				CountSumStatistic stat = (CountSumStatistic) types.get(type);
				total += stat.getCount();
			}
			// With no events counted, the summary is an empty string.
			if (total > 0) {
				buf.append("\nDIAGNOSTIC EVENT COUNTS (total=" + total + " including subevents)");
				for (Object type : types.keySet()) {
					CountSumStatistic stat = (CountSumStatistic) types.get(type);
					buf.append("\n   -" + type + "=" + stat.getCount() + " (" + stat.getSum() + " ms)");
				}
			}
		} catch (Exception e) {
			buf.append(CarinaUtils.getStackTrace(e));
		}
		return buf.toString();
	}

	/**
	 * dump to string all captured events, as well as detailed dignostics for each event
	 * @param inEvents the events to report
	 */
	public static String getEventCompleteReport(List<IDiagnosticEvent> inEvents) {
		StringBuilder buf = new StringBuilder();
		try {
			buf.append("\n" + getEventSummary(inEvents) + "\n");

			// Only the top-level events get detail lines. Subevents appear only in the summary
			// counts.
			for (IDiagnosticEvent event : inEvents) {
				buf.append("\n #" + event.getEventSequence() + " " + event + "\n");
				buf.append(event.getDetailedDiagnostics());
			}
		} catch (Throwable t) {
			buf.append(CarinaUtils.getStackTrace(t));
		}
		return buf.toString();
	}

}
