/*
 * Static JVM inspection helpers: thread dumps sent to the log or returned as a string, a
 * loaded-package list, class details, a heap dump, and a log of system properties and environment
 * variables. Both thread helpers format each thread with getThreadDebugString from
 * com.talbero.util.diagnostics.jvm.JvmUtils, which is a different class with the same simple name.
 * getLoadedPackageVos supplies DefaultJvmDiagnostics. The package, class and heap helpers log
 * their failures and return normally; the thread helpers have no catch, so errors propagate.
 */
package com.talbero.carina.diagnostic.system;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueObject;
import com.sun.management.HotSpotDiagnosticMXBean;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanServer;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class JvmUtils {

	public static void logThreadDump() {
		LOGGER.warn("\n\nJVM THREAD DUMP\n");
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		// These ids serve only for the Live count. The per-thread lines come from a separate
		// getAllStackTraces snapshot, so the two can differ if threads start or end in between.
		long[] threadIds = bean.getAllThreadIds();
		LOGGER.warn("Live=" + threadIds.length + "  Peak=" + bean.getPeakThreadCount() + "  Daemon=" + bean.getDaemonThreadCount() + "  Total Started=" + bean.getTotalStartedThreadCount() + "\n");
		Map<Thread, StackTraceElement[]> st = Thread.getAllStackTraces();
		for (Map.Entry<Thread, StackTraceElement[]> e : st.entrySet()) {
			StackTraceElement[] el = e.getValue();
			Thread thread = e.getKey();
			LOGGER.warn(com.talbero.util.diagnostics.jvm.JvmUtils.getThreadDebugString(bean, thread, el));
		}
	}

	/**
	 * Only threads whose id is in inThreadIds are included, each followed by a newline, in map
	 * order rather than array order. Ids that match no live thread are skipped. A null or empty
	 * array yields "" because ArrayUtils.contains returns false for it.
	 */
	public static String getThreadDumpDiagnostics(long[] inThreadIds) {
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		StringBuilder buf = new StringBuilder();

		Map<Thread, StackTraceElement[]> st = Thread.getAllStackTraces();
		for (Map.Entry<Thread, StackTraceElement[]> entry : st.entrySet()) {
			Thread thread = entry.getKey();
			StackTraceElement[] stack = entry.getValue();
			if (ArrayUtils.contains(inThreadIds, thread.getId())) {
				buf.append(com.talbero.util.diagnostics.jvm.JvmUtils.getThreadDebugString(bean, thread, stack));
				buf.append("\n");
			}
		}
		return buf.toString();
		}

	/**
	 * Returns null only when Package.getPackages throws, so callers must handle null.
	 */
	@Nullable
	public static Package[] getLoadedPackages(ClassLoader inClassLoader) {
		Package[] pks = null;
		try {
			pks = Package.getPackages();
		} catch (Throwable t) {
			LOGGER.error(t);
		}
		return pks;
	}

	/**
	 * Each package becomes a "jvmPackage" record keyed by its name. Vendor, version, title and
	 * spec version are null when the package's manifest does not provide them. If the lookup
	 * returns null, the loop throws a NullPointerException that the catch logs, and an empty list
	 * is returned. A failure partway through returns the records built so far.
	 */
	public static List<ValueObject> getLoadedPackageVos(ClassLoader inClassLoader) {
		List<ValueObject> vos = new ArrayList();
		try {
			Package[] pks = JvmUtils.getLoadedPackages(inClassLoader);
			for (Package pkg : pks) {
				ValueObject vo = new ValueObject("jvmPackage");
				vo.setEntityPrimaryKey(pkg.getName());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_NAME, pkg.getName());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_VENDOR, pkg.getImplementationVendor());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_VERSION, pkg.getImplementationVersion());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_IMPLEMENTATION_TITLE, pkg.getImplementationTitle());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_SPEC_VERSION, pkg.getSpecificationVersion());
				vo.setFieldValue(DiagnosticBizMetafield.PACKAGE_DEBUG_INFO, pkg.toString());
				vos.add(vo);
			}
		} catch (Throwable t) {
			LOGGER.error(t);
		}
		return vos;
	}

	/**
	 * The output always starts with the name and a newline. When the class loads, its toString and
	 * protection domain (code source and permissions) follow. ClassNotFoundException is logged and
	 * leaves only the name line. Class.forName also initialises the class, and errors from that
	 * are not caught.
	 */
	public static final String getClassDebugInfo(String inClassName) {
		StringBuilder buf = new StringBuilder(inClassName + "\n");
		try {
			Class<?> clazz = Class.forName(inClassName);
			buf.append(clazz + "\n");
			buf.append(clazz.getProtectionDomain());
		} catch (ClassNotFoundException e) {
			LOGGER.error(e);
		}
		return buf.toString();
	}


	/**
	 * Static helpers only; the class cannot be instantiated.
	 */
	private JvmUtils() {
	}

	/**
	 * HotSpotDiagnosticMXBean.dumpHeap writes an HPROF file to inFileName, and with inLive true
	 * only reachable objects are written. It fails if the file already exists. That failure, or a
	 * JVM without this bean, is logged with a stack trace rather than thrown.
	 */
	public static void dumpHeapForTesting(String inFileName, boolean inLive) {
		try {
		        // This code provides a simple way to cause a heap dump for testing purposes.

			System.gc();
			Runtime.getRuntime().freeMemory();
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			// The proxy looks up the bean by object name on the platform MBean server.
			HotSpotDiagnosticMXBean hotspotMBean = ManagementFactory.newPlatformMXBeanProxy(server, "com.sun.management:type=HotSpotDiagnostic", HotSpotDiagnosticMXBean.class);
			hotspotMBean.dumpHeap(inFileName, inLive);
		} catch (Exception exp) {
			LOGGER.error("Error in dumpHeap: " + CarinaUtils.getStackTrace(exp));
		}
	}

	/**
	 * Writes every system property and then every environment variable at INFO, one tab-indented
	 * name=value per line. Nothing is read or logged unless INFO is enabled.
	 */
	public static void logJVMProperties() {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("\nSERVER JVM PROPERTIES\n*********************\n");
			Properties jvmProps = System.getProperties();
			if (jvmProps != null) {
				Enumeration<?> propNames = jvmProps.propertyNames();
				while (propNames.hasMoreElements()) {
					String name = (String) propNames.nextElement();
					LOGGER.info("\t" + name + "=" + jvmProps.getProperty(name));
				}
			}
			Map<String, String> map = System.getenv();
			LOGGER.info("\nSERVER ENV PROPERTIES\n*********************\n");
			for (Map.Entry<String, String> entry : map.entrySet()) {
				LOGGER.info("\t" + entry.getKey() + "=" + entry.getValue());
			}
			LOGGER.info("\n end SERVER ENV PROPERTIES\n");
		}
	}

	private static final Logger LOGGER = Logger.getLogger(JvmUtils.class);
}
