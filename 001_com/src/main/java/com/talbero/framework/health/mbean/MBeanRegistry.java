/*
 * Buffers MBeanMsg objects posted by MBeanClient in a bounded queue and, on a single dispatch
 * thread, hands each one to the listeners registered under its bean key. Registering a listener
 * adds its key to the client's poll set and unregistering can remove it, so the polled attributes
 * follow the listened keys. The registry also registers itself on the platform MBean server,
 * exposing the client's sample rate, the listener count and the queue. setMbeanClient has to be
 * called before listeners are registered or the thread is stopped, since both call the client.
 */
package com.talbero.framework.health.mbean;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MBeanRegistry implements MBeanRegistryMBean {


    public MBeanRegistry() {
        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        // A second instance fails under the same name with InstanceAlreadyExistsException.
        // Registration failures are only logged, and the object still works without the management
        // view.
        try {
            mBeanServer.registerMBean(this, new ObjectName("com.talbero.framework.health.mbean:type=MBeanRegistry"));
        } catch (InstanceAlreadyExistsException | MBeanRegistrationException | NotCompliantMBeanException | MalformedObjectNameException e) {
            LOGGER.warn("can not register MBEAN for MBeanRegistry");
        }
    }

    public void setMbeanClient(MBeanClient inMBeanClient) {
        _mbeanClient = inMBeanClient;
    }

    public void postBeanData(MBeanMsg inMsg) {
        try {
            // add throws when all 1024 slots are full, so the message is dropped with a warning
            // instead of blocking the polling thread.
            _mbeanMsgQueue.add(inMsg);
        } catch (IllegalStateException e) {
            LOGGER.warn("can not put MBeanMsg into MBeanRegistry queue, queue is full");
        }
    }


    public void postBeanException(MBeanMsg inMsg) {
        try {
            // put waits for a free slot, so unlike a data message an exception message is not
            // dropped when the queue is full. Only an interrupt during the wait loses it.
            _mbeanMsgQueue.put(inMsg);
        } catch (InterruptedException e) {
            LOGGER.warn("can not post exception msg to MBeanRegistry queue");
        }
    }

    public void startThread() {
        // Set before the new task starts, so its loop runs even after an earlier stopThread.
        _runMBeanRegistry = true;
        if (_dispatchService != null) {
            // Interrupts any previous dispatch thread, so its take ends and only the new thread
            // consumes the queue.
            _dispatchService.shutdownNow();
        }
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.setNameFormat("NavisMBeanRegistry-Thread-%d");
        ExecutorService service = Executors.newSingleThreadExecutor(threadFactoryBuilder.build());
        _dispatchService = service;

        service.execute(new Runnable() {
            @Override
            public void run() {
                while (_runMBeanRegistry) {
                    try {
                        // Blocks while the queue is empty; stopThread interrupts the wait.
                        MBeanMsg mbeanMsg = _mbeanMsgQueue.take();
                        // Messages whose key has no listener list are taken and discarded.
                        List<IMBeanListener> listenerList = _listeners.get(mbeanMsg.getKey());
                        if (listenerList != null) {
                            for (IMBeanListener listener : listenerList) {
                                // If a listener throws, the rest of this list misses the message,
                                // but the outer catch keeps the loop alive.
                                listener.postBeanValue(mbeanMsg);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt from stopThread or from a later startThread ends this
                        // thread.
                        break;
                    } catch (Exception e) {
                        LOGGER.error("Exception caught in MBeanRegistry", e);
                    }
                }
            }
        });
    }

    public void stopThread() {
        // Stops the polling loop first. That loop exits after its current sleep, and any messages
        // it still posts stay queued.
        _mbeanClient.stopMBeanClient();
        _runMBeanRegistry = false;
        if (_dispatchService != null) {
            _dispatchService.shutdownNow();
        }
    }

    public void registerBeanListener(ObjectName inName, String inAttribute, IMBeanListener inListener, String inAhiInstrumentName) {
        BeanKey listenerKey = new BeanKey(inName, inAttribute, inAhiInstrumentName);
        if (!_listeners.containsKey(listenerKey)) {
            // A new key gets a copy-on-write list, so the dispatch thread can iterate while
            // listeners are added or removed.
            _listeners.put(listenerKey, new CopyOnWriteArrayList(Arrays.asList(new IMBeanListener[]{inListener})));
        } else {
            // Removes existing listeners of the same class, so the new one replaces them. This
            // call also unpolls the key if none remain, and it is polled again below.
            unregisterBeanListener(inName, inAttribute, inListener, inAhiInstrumentName);
            // The entry is still present because that unregister form never removes it from the
            // map, so get returns a list here.
            _listeners.get(listenerKey).add(inListener);
        }
        // Polling a key already in the set adds nothing, and the first key starts the client
        // thread.
        _mbeanClient.pollMBeanAttribute(listenerKey);
    }

    
    /**
     * Works like the four-argument form but puts host and port in the key. A listener replaces
     * existing ones of the same class without the key being unpolled in between. The client's loop
     * reads only the key's object name and attribute from the platform server.
     */
    public void registerBeanListener(@Nullable String inIpAddr, @Nullable Long inPort, @NotNull ObjectName inName, @NotNull String inAttribute, @NotNull IMBeanListener inListener, String inAhiInstrumentName) {
        BeanKey listenerKey = new BeanKey(inIpAddr, inPort, inName, inAttribute, inAhiInstrumentName);
        if (!_listeners.containsKey(listenerKey)) {
            _listeners.put(listenerKey, new CopyOnWriteArrayList(Arrays.asList(new IMBeanListener[]{inListener})));
        } else {
            removeBeanKeyListener(listenerKey, inListener);
            _listeners.get(listenerKey).add(inListener);
        }
        _mbeanClient.pollMBeanAttribute(listenerKey);
    }

    /**
     * Removes every listener whose class name equals the given listener's, not just the same
     * instance. For a list [A1, B1, A2] where A1 and A2 share a class, passing A3 of that class
     * leaves [B1]. Removing inside the loop works because the copy-on-write iterator walks a
     * snapshot.
     */
    private void removeBeanKeyListener(BeanKey inKey, IMBeanListener inIMBeanListener) {
        if (_listeners.containsKey(inKey)) {
            List<IMBeanListener> listeners = _listeners.get(inKey);
            Iterator<IMBeanListener> iter = listeners.iterator();
            while (iter.hasNext()) {
                IMBeanListener listener = iter.next();
                if (listener.getClass().getName().equals(inIMBeanListener.getClass().getName())) {
                    listeners.remove(listener);
                }
            }
        }
    }

    
    /**
     * Unlike the four-argument form, this both unpolls the key and removes its map entry once the
     * key's last listener is gone.
     */
    public void unregisterBeanListener(@NotNull String inIpAddr, @Nullable Long inPort, @NotNull ObjectName inName, @NotNull String inAttribute, @NotNull IMBeanListener inListener, String inAhiInstrumentName) {
        BeanKey listenerKey = new BeanKey(inIpAddr, inPort, inName, inAttribute, inAhiInstrumentName);
        if (_listeners.containsKey(listenerKey)) {
            removeBeanKeyListener(listenerKey, inListener);
            List<IMBeanListener> listeners = _listeners.get(listenerKey);
            if (listeners.isEmpty()) {
                _mbeanClient.unpollMBeanAttribute(listenerKey);
                _listeners.remove(listenerKey);
            }
        }
    }

    public void unregisterAllListeners() {
        // The ConcurrentHashMap iterator supports remove and tolerates concurrent changes, so
        // entries can be dropped while walking.
        Iterator<Map.Entry<BeanKey, List<IMBeanListener>>> iterator = _listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BeanKey, List<IMBeanListener>> entry = iterator.next();
            _mbeanClient.unpollMBeanAttribute(entry.getKey());
            List<IMBeanListener> listeners = entry.getValue();
            Iterator<IMBeanListener> iter = listeners.iterator();
            while (iter.hasNext()) {
                IMBeanListener listener = iter.next();
                // Empties the list as well as dropping the entry, so any code still holding this
                // list sees it empty.
                listeners.remove(listener);
            }
            iterator.remove();
        }
    }

    public void unregisterBeanListener(@NotNull ObjectName inName, @NotNull String inAttribute, @NotNull IMBeanListener inListener, @NotNull String inAhiInstrumentName) {
        BeanKey listenerKey = new BeanKey(inName, inAttribute, inAhiInstrumentName);
        if (_listeners.containsKey(listenerKey)) {
            List<IMBeanListener> listeners = _listeners.get(listenerKey);
            Iterator<IMBeanListener> iter = listeners.iterator();
            while (iter.hasNext()) {
                IMBeanListener listener = iter.next();
                if (listener.getClass().getName().equals(inListener.getClass().getName())) {
                    listeners.remove(listener);
                }
            }
            // This form unpolls the key only when no listeners remain, and it leaves the list in
            // the map even when empty.
            if (listeners.isEmpty()) {
                _mbeanClient.unpollMBeanAttribute(listenerKey);
            }
        }
    }

    @Override
    public int getMBeanClientSampleRate() {
        // Reported in the client's sample unit, which is minutes by default.
        return _mbeanClient.getSampleRate();
    }

    @Override
    public void setMBeanClientSampleRate(int inSampleRate) {
        _mbeanClient.setSampleRate(inSampleRate);
    }

    @Override
    public int getNumMBeanListeners() {
        // Sums list sizes across keys. Keys holding 2 and 1 listeners give 3, and empty lists left
        // by the four-argument unregister add 0.
        int listeners = 0;
        for (Map.Entry<BeanKey, List<IMBeanListener>> entry : _listeners.entrySet()) {
            listeners += entry.getValue().size();
        }
        return listeners;
    }

    @Override
    public void clearBeanQueue() {
        // Pending messages are dropped without reaching any listener.
        _mbeanMsgQueue.clear();
    }

    @Override
    public int getBeanQueueSize() {
        return _mbeanMsgQueue.size();
    }

    /**
     * Cleared by stopThread. The dispatch loop checks it before each take.
     */
    private volatile boolean _runMBeanRegistry;

    /**
     * Dispatch executor of the most recent startThread, shut down on restart or stop.
     */
    private volatile ExecutorService _dispatchService;

    /**
     * Holds 1024 messages. postBeanData drops a message on overflow, while postBeanException waits
     * for room.
     */
    private final BlockingQueue<MBeanMsg> _mbeanMsgQueue = new ArrayBlockingQueue<MBeanMsg>(1024);

    /**
     * Maps each key to its listeners. Every list stored here is a CopyOnWriteArrayList.
     */
    private final Map<BeanKey, List<IMBeanListener>> _listeners = new ConcurrentHashMap<BeanKey, List<IMBeanListener>>();

    private MBeanClient _mbeanClient;

    private static final String MBEAN_SERVER_HOST = "localhost";
    private static final long MBEAN_SERVER_PORT = 7020;

    private static final Logger LOGGER = Logger.getLogger(MBeanRegistry.class.getName());
}
