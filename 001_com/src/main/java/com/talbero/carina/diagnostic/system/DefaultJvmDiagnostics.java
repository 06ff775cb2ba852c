/*
 * Builds diagnostic records about the running JVM and passes each list back twice: once as the
 * return value and once as the query result on the response. The package list comes from JvmUtils,
 * using the class loader that loaded this class. The thread dump takes one snapshot of every live
 * thread's stack and turns each thread into a "JvmThread" record through getThreadDebugString.
 * That method adds lock and contention figures read from the platform ThreadMXBean. Neither public
 * method reads the request.
 */
package com.talbero.carina.diagnostic.system;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultJvmDiagnostics implements IJvmDiagnostics {

	@Override
	@NotNull
	public List<ValueObject> getJvmLoadedPackages(BizRequest inRequest, BizResponse inOutResponse) {
		ClassLoader loader = this.getClass().getClassLoader();
		List<ValueObject> vos = JvmUtils.getLoadedPackageVos(loader);
		// The same list is wrapped as the response's query result and also returned, so callers
		// can use either.
		inOutResponse.setQueryResult(new QueryResultImpl(vos));
		return vos;
	}

	@Override
	public List<ValueHolder> getThreadDumpVao(BizRequest inRequest, BizResponse inOutResponse) {
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		List<ValueHolder> vos = new ArrayList<ValueHolder>();
		// One snapshot taken here drives the whole dump. A thread started after this call is
		// absent, and records follow the map's iteration order, not thread id.
		Map<Thread, StackTraceElement[]> st = Thread.getAllStackTraces();
		for (Map.Entry<Thread, StackTraceElement[]> e : st.entrySet()) {
			StackTraceElement[] el = e.getValue();
			Thread thread = e.getKey();
			ValueHolder threadvo = getThreadDebugString(bean, thread, el);
			vos.add(threadvo);
		}
		inOutResponse.setQueryResult(new QueryResultImpl(vos));
		return vos;
	}

	/**
	 * Records are keyed and identified by thread id. Any Throwable while filling fields is logged,
	 * and the partly filled record is still returned, so one failing thread never aborts the whole
	 * dump.
	 */
	public static ValueHolder getThreadDebugString(ThreadMXBean inBean, Thread inThread, StackTraceElement[] inElement) {
		ValueObject vo = new ValueObject("JvmThread");
		vo.setEntityPrimaryKey(inThread.getId());
		try {
			vo.setFieldValue(DiagnosticBizMetafield.THREAD_NAME, inThread.getName());
			vo.setFieldValue(DiagnosticBizMetafield.THREAD_ID, inThread.getId());
			vo.setFieldValue((DiagnosticBizMetafield.THREAD_PRIORITY), inThread.getPriority());
			vo.setFieldValue(DiagnosticBizMetafield.THREAD_STATE, inThread.getState().toString());

			// ThreadMXBean returns null here when the thread has ended since the snapshot. Lock
			// name and owner are null when the thread is not blocked or waiting.
			ThreadInfo threadInfo = inBean.getThreadInfo(inThread.getId());
			if (threadInfo != null) {
				vo.setFieldValue(DiagnosticBizMetafield.THREAD_LOCK_NAME, threadInfo.getLockName());
				vo.setFieldValue(DiagnosticBizMetafield.THREAD_LOCK_OWNER_NAME, threadInfo.getLockOwnerName());
				vo.setFieldValue(DiagnosticBizMetafield.THREAD_BLOCKED_COUNT, threadInfo.getBlockedCount());
				vo.setFieldValue((DiagnosticBizMetafield.THREAD_WAIT_COUNT), threadInfo.getWaitedCount());
			} else {
				// Only the lock name is set in this branch; the owner, blocked and wait fields
				// stay unset.
				vo.setFieldValue(DiagnosticBizMetafield.THREAD_LOCK_NAME, null);
			}

			// Each frame becomes one tab-indented line, so two frames A and B give "\tA\n\tB\n",
			// and an empty stack gives an empty string.
			StringBuffer threadBuf = new StringBuffer();
			for (StackTraceElement line : inElement) {
				threadBuf.append("\t").append(line).append("\n");
			}
			vo.setFieldValue((DiagnosticBizMetafield.THREAD_SEARCHABLE_STACK), threadBuf.toString());

		} catch (Throwable t) {
			LOGGER.error("Error while getting thread information: ", t);
		}
		return vo;
	}

	private static final Logger LOGGER = Logger.getLogger(DefaultJvmDiagnostics.class);


}
