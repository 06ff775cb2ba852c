/*
 * Polls registered bean keys on the platform MBean server from one background thread. Each round
 * reads the key's attribute from every MBean that matches its object name, wraps the result in an
 * MBeanMsg and posts it to the MBeanRegistry, then sleeps for the sample interval. Adding the
 * first key to an empty set starts the thread, and stopMBeanClient clears the run flag so the loop
 * ends after its current sleep. Keys are kept in a copy-on-write set, so callers can add or remove
 * them while the loop iterates a snapshot. Until the registry is set, each read fails with an
 * exception that is only logged.
 */
package com.talbero.framework.health.mbean;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXServiceURL;

import org.apache.log4j.Logger;

/**
 * This class is responsible for polling MBean attributes on the platform MBean server and then daisy chain the
 * value to the next LEVEL.
 */
public class MBeanClient {


    private JMXServiceURL getJmxUrl(String inHost, long inPort) throws MalformedURLException {
        final String jndiUrl = "service:jmx:rmi:///jndi/rmi://" + inHost + ":" + inPort + "/jmxrmi";
        return new JMXServiceURL(jndiUrl);
    }

    public void setMbeanRegistry(MBeanRegistry inMbeanRegistry) {
        _mbeanRegistry = inMbeanRegistry;
    }

    /**
     * Adds the ObjectName to list of ObjectNames to be polled.
     */
    public void pollMBeanAttribute(BeanKey inBeanKey) {
        // Adding a key that is already in the set leaves the size unchanged, so a duplicate never
        // triggers a start.
        _beanKeys.add(inBeanKey);
        // The thread starts only when the set goes from empty to one key. If the client was
        // stopped while keys remained, adding more keys does not restart it.
        if (_beanKeys.size() == 1) { // first bean added.
            startMbeanClient();
        }
    }

    /**
     * Removes ObjectName from list of ObjectNames to be polled.
     */
    public void unpollMBeanAttribute(BeanKey inBeanKey) {
        _beanKeys.remove(inBeanKey);
    }

    public void unpollAllBeans() {
        _beanKeys.clear();
    }


    /**
     * Returns at once while a loop is flagged as running, so calling this again does not create an
     * extra thread.
     */
    public void startMbeanClient() {

        if (_runMBeanClient) {
            return;
        }
        _runMBeanClient = true;
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.setNameFormat("Navis-MBeanClient-Thread-%d");
        ExecutorService service =
                Executors.newSingleThreadExecutor(
                        threadFactoryBuilder.build());
        // Stored before the task is submitted, so the loop's check against this executor already
        // passes on its first round.
        _executorService = service;

        service.execute(new Runnable() {
            @Override
            public void run() {


                final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();

                // The loop also ends if a later start has installed a different executor, so an
                // older loop stops instead of polling alongside the new one.
                while (_runMBeanClient && _executorService == service) {
                    for (BeanKey beanKey : _beanKeys) {
                        // A failure for one key is logged and the loop moves on to the next key,
                        // so a missing MBean, attribute or registry never ends polling.
                        try {
                            ObjectName objectName = beanKey.getObjectName();
                            final String key = beanKey.getAttribute();
                            // A pattern object name can match several MBeans, and with a null
                            // query every match is returned. An empty result means nothing is
                            // posted for this key in this round.
                            Set<ObjectInstance> mbeans = mbeanServer.queryMBeans(objectName, null);
                            if (!mbeans.isEmpty()) {
                                for (ObjectInstance mbean : mbeans) {
                                    ObjectName mbeanName = mbean.getObjectName();
                                    final Object value = mbeanServer.getAttribute(mbeanName, key);
                                    // Each matching MBean posts its own message under the same
                                    // bean key, so listeners see one value per match.
                                    _mbeanRegistry.postBeanData(new MBeanMsg(beanKey, value));
                                }
                            }
                        } catch (InstanceNotFoundException | ReflectionException | AttributeNotFoundException |
                                MBeanException | RuntimeException e) {
                            LOGGER.warn("MBean exception", e);
                        }
                    }
                    try {
                        // With the defaults, 1 minute gives a pause of 60000 ms. A changed sample
                        // rate takes effect at the next sleep.
                        Thread.currentThread().sleep(_sampleRateUnit.toMillis(_sampleRate));
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop keeps running while its flag
                        // is set.
                        LOGGER.error("MBeanClient thread interrupted", e);
                    }
                }
            }
        });
        // shutdown lets the submitted loop keep running but accepts no further tasks, so the
        // thread ends once the loop exits.
        service.shutdown();
    }

    public void stopMBeanClient() {
        _runMBeanClient = false;
    }


    /**
     * Counts polled keys, not the MBeans they match.
     */
    public long getTotalMBeans() {
        return _beanKeys.size();
    }

    public int getSampleRate() {
        return _sampleRate;
    }

    /**
     * Read as a count of _sampleRateUnit, which is minutes by default.
     */
    public void setSampleRate(int inSampleRate) {
        _sampleRate = inSampleRate;
    }

    /**
     * Set by startMbeanClient and cleared by stopMBeanClient. The loop reads it each round.
     */
    private volatile boolean _runMBeanClient;

    /**
     * Executor of the most recent start. A loop whose executor is no longer this one exits.
     */
    private volatile ExecutorService _executorService;

    private final Set<BeanKey> _beanKeys = new CopyOnWriteArraySet<>();

    protected MBeanRegistry _mbeanRegistry;

    private int _sampleRate = 1;
    private TimeUnit _sampleRateUnit = TimeUnit.MINUTES;

    private static Logger LOGGER = Logger.getLogger(MBeanClient.class);
}
