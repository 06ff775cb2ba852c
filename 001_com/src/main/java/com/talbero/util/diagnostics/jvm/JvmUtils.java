/*
 * Builds a plain-text thread dump of the running JVM and registers JvmDiagnostics as an MBean.
 * getThreadDiagnostics first writes thread counts from the ThreadMXBean, then formats every stack
 * trace from Thread.getAllStackTraces with getThreadDebugString. It can keep only the threads
 * whose formatted text contains a search string, and it sorts the kept threads by name. The
 * no-argument form passes null, which turns filtering off.
 */
package com.talbero.util.diagnostics.jvm;

import com.talbero.framework.util.CarinaUtils;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Map;
import java.util.TreeMap;

public class JvmUtils {
            
    public static void registerJvmMBean() {
        JMXUtils.registerMBean(new JvmDiagnostics());
    }
         
    public static String getThreadDiagnostics(String inSearchString) {
        
        StringBuilder buffer = new StringBuilder();
        try {
            buffer.append("\n\nTHREAD DUMP\n");
            
            ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            
            // The live count comes from a separate snapshot than the stack traces below, so it may
            // differ from the number of threads listed.
            long[] threadIds = bean.getAllThreadIds();
            buffer.append("Live=").append(threadIds.length);

            buffer.append("  Peak=").append(bean.getPeakThreadCount());
            buffer.append("  Daemon=").append(bean.getDaemonThreadCount());
            buffer.append("  Total Started=").append(bean.getTotalStartedThreadCount());
            buffer.append("\n");

            Map<Thread,StackTraceElement[]> st = Thread.getAllStackTraces();

            // Sort by thread name.
            Map<String, String> sortedStack = new TreeMap<String, String>();
            for(Map.Entry<Thread, StackTraceElement[]> e : st.entrySet()) {
                StackTraceElement[] el = e.getValue();
                Thread t = e.getKey();
                String threadDebugString = getThreadDebugString(bean, t, el);
                // The search is a case-sensitive substring test on the whole formatted block,
                // including the name, state, lock details and stack frames.
                if (inSearchString != null &&
                        !threadDebugString.contains(inSearchString)) {
                    continue;
                }
                // Keys are thread names, so the TreeMap orders output by name, and threads sharing
                // a name replace one another, leaving only the last one.
                sortedStack.put(t.getName(), threadDebugString);
            }
            if (inSearchString != null) {
                // The reported count is the map size, which is the number of distinct names kept.
                buffer.append("\n" + sortedStack.size() + " results found for search string [" + inSearchString + "]\n");
            }
            for (String buf : sortedStack.values()) {
                buffer.append(buf);
            }

        } catch(Exception e) {
            //should not happen 
            buffer.append("Error getting thread info:").append(e);
        }
        return buffer.toString();
    }
    
    public static String getThreadDiagnostics() {
       return getThreadDiagnostics(null);
    }
    
    public static String getThreadDebugString(ThreadMXBean inBean, Thread inThread, StackTraceElement [] inElement) {
        StringBuilder threadBuf = new StringBuilder();
        try {
            // A non-daemon thread leaves the daemon word empty, for example: - "main"  prio=5
            // Thread id=1 RUNNABLE.
            threadBuf.append("\n- \"" + inThread.getName() + "\" " +(inThread.isDaemon() ? "daemon":"")+" prio=" +inThread.getPriority() + " Thread id=" + inThread.getId() + " " + inThread.getState() + "\n");
            
            // ThreadMXBean returns null for a thread that is no longer alive, and in that case the
            // lock details line is skipped.
            ThreadInfo threadInfo = inBean.getThreadInfo(inThread.getId());
            if (threadInfo != null) {
                threadBuf.append(" (lock name:" + threadInfo.getLockName() +
                        ",wait time:" + threadInfo.getWaitedTime() +
                        ",wait count:" + threadInfo.getWaitedCount() +
                        ",Blocked time:" + threadInfo.getBlockedTime() +
                        ",Blocked count:" + threadInfo.getBlockedCount() +
                        ",lock owner=" + threadInfo.getLockOwnerName() +
                        ",suspended=" + threadInfo.isSuspended() +
                        ")\n");
            }
            for (StackTraceElement line: inElement) {
                threadBuf.append("\t").append(line).append("\n");
            }
        } catch(Throwable t) {
            // Catching Throwable lets one failing thread add error text to its own block instead
            // of aborting the whole dump.
            threadBuf.append("Error logging thread: " + CarinaUtils.getStackTrace(t));
        }
        return threadBuf.toString();
    }

}
