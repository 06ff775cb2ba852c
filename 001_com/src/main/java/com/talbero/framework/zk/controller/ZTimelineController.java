/*
 * Streams batches of VisJsData entries to a client-side timeline widget from a background thread
 * using ZK server push, and keeps per-group counts for a pie chart. realized() enables push on the
 * current desktop and starts the worker; dispose() clears the run flag, interrupts the worker and
 * turns push off. run() waits a second, blocks for one queued entry, drains the rest and sends
 * them while the desktop is activated. Widget messages either open the pie chart view or reset the
 * counts.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.esb.listeners.callback.INavisActiveMQConsumerCallback;
import com.talbero.framework.esb.server.ESBStatisticsMonitor;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.zk.command.ZkUriUiCommand;
import com.talbero.framework.zk.listener.ITimelineCountChangeListener;
import com.talbero.framework.zk.model.VisJsData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONArray;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.DesktopUnavailableException;
import org.zkoss.zk.ui.Executions;

public abstract class ZTimelineController extends ZkScriptWrapperController implements Runnable,
        INavisActiveMQConsumerCallback {

    private static final int MAX_CACHED_QUEUE_SIZE = 1000;

    /**
     * Bounded to MAX_CACHED_QUEUE_SIZE entries waiting for the next batch; run() is the only
     * consumer shown here.
     */
    protected BlockingQueue<VisJsData> _queue = new LinkedBlockingQueue<VisJsData>(MAX_CACHED_QUEUE_SIZE);

    /**
     * Read by getSortedGroupIdFromPieChart and cleared on "resetStatistics".
     */
    private Map<String/*group id*/, Long/*count*/> _groupsForPieChart = new ConcurrentHashMap<>();

    /**
     * Volatile because the worker thread reads these while UI-thread calls such as dispose() write
     * them.
     */
    protected volatile Desktop _desktop;

    protected volatile boolean _started;

    private Thread _processThread;

    protected ITimelineCountChangeListener _groupCountChangeListener;

    private static final Logger LOGGER = Logger.getLogger(ZTimelineController.class);

    @Override
    public void realized() {
        super.realized();

        _desktop = Executions.getCurrent().getDesktop();
        _desktop.enableServerPush(true);

        _processThread = new Thread(this);
        // The flag is set before start() so the worker's first loop check sees true.
        _started = true;

        _processThread.setName("ESB Statistics Monitor-" + _processThread.getId());
        _processThread.start();
    }

    @Override
    public void dispose() {
        // Clearing the flag first means the interrupt below, which breaks sleep() or take(),
        // returns the worker to a loop check that ends it.
        _started = false;

        if (_processThread != null) {
            _processThread.interrupt();
            _processThread = null;
        }
        if (_desktop != null) {
            _desktop.enableServerPush(false);
        }
        _desktop = null;
        super.dispose();
    }

    @Override
    public void receiveWidgetMessage(@NotNull final Map<String, Object> inMessage) {
        final String operation = (String) inMessage.get("operation");
        if ("showPieChart".equals(operation)) {
            final ZkUriUiCommand<Component> command = new ZkUriUiCommand<>();
            command.setUri("ztimelinePiechart.zul");
            command.setDestination(DestinationEnum.OVERLAPPED);
            // Passes this controller to the opened view under the "parent" attribute.
            command.setAttribute("parent", this);
            command.setAttribute("hflex", "min");
            command.execute();
        } else if ("resetStatistics".equals(operation)) {
            // Counts are cleared only when a listener is registered; without one the request
            // changes nothing.
            if (_groupCountChangeListener != null) {
                _groupsForPieChart.clear();
                _groupCountChangeListener.reset();
            }
        } else {
            LOGGER.error("Unknown operatoin: " + operation);
        }
    }

    public void addGroupCountToPieChart(final String inGroupId) {
        if (inGroupId == null) {
            return;
        }
        // The first sighting of an id stores 1 and each later one adds 1, so "a", "a", "b" gives
        // a=2, b=1.
        if (_groupsForPieChart.containsKey(inGroupId)) {
            _groupsForPieChart.put(inGroupId, _groupsForPieChart.get(inGroupId) + 1);
        } else {
            _groupsForPieChart.put(inGroupId, 1L);
        }
    }

    @Nullable
    public Map<String, Long> getSortedGroupIdFromPieChart() {
        // Returns null while the worker is not running, e.g. before realized() or after dispose().
        if (!_started) {
            return null;
        }
        // TreeMap orders the snapshot by group id.
        final Map<String, Long> sorted = new TreeMap<>();
        sorted.putAll(_groupsForPieChart);
        // With more than 100 ids, only the first 100 in key order are kept, in a LinkedHashMap to
        // preserve that order, and an "Others" entry of 0 is appended, so 150 groups yield 101
        // entries.
        if (sorted.size() > 100) {
            final Map<String, Long> limited = sorted.entrySet().stream()
                    .limit(100)
                    .collect(Collectors.toMap(
                            Map.Entry::getKey,
                            Map.Entry::getValue,
                            (inA, inB) -> inA,
                            LinkedHashMap::new
                    ));
            limited.put("Others", 0L);
            return limited;
        }
        return sorted;
    }

    public void setTimelineCountChangeListener(final ITimelineCountChangeListener inGroupCountChangeListener) {
        _groupCountChangeListener = inGroupCountChangeListener;
    }

    @Override
    public final void run() {
        JSONArray list = new JSONArray();
        while (_started) {
            try {
                // The one-second pause lets entries pile up so each widget message carries a
                // batch; an interrupt here skips to the loop check.
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
                continue;
            }
            try {
                // take() blocks until at least one entry exists, so an idle queue never produces
                // an empty send.
                list.add(_queue.take());
            } catch (InterruptedException e) {
                continue;
            }

            // Moves every remaining queued entry into the batch without blocking.
            _queue.drainTo(list);

            if (list.isEmpty()) {
                continue;
            }

            final Map<String, Object> message = new HashMap<String, Object>();
            message.put("data", list);

            try {
                // Activation is needed to touch the desktop from this non-UI thread; deactivate
                // sits in finally so the desktop is released even if sending throws.
                Executions.activate(_desktop);
                try {
                    translateData(message);
                    sendWidgetMessage(message);
                    if (_groupCountChangeListener != null) {
                        _groupCountChangeListener.changed();
                    }
                } finally {
                    Executions.deactivate(_desktop);
                }
                // A fresh array is started only after a successful send.
                list = new JSONArray();
            } catch (final DesktopUnavailableException e) {
                // Unregister as ActiveMQ message listener.
                ESBStatisticsMonitor.getInstance().removeListener(this);
                // The desktop is gone, so the worker detaches from the monitor and stops looping.
                _started = false;
            } catch (final Throwable e) {
                // Unregister as ActiveMQ message listener.
                ESBStatisticsMonitor.getInstance().removeListener(this);
                _started = false;
                LOGGER.error("ESB Statistics Monitor View encounters an error.", e);
            }
        }
    }

    /**
     * Hook that may reshape the batch under the "data" key before sending; the default does
     * nothing, and it runs while the desktop is activated.
     */
    protected void translateData(Map<String, Object> inOutData) {
    }
}
