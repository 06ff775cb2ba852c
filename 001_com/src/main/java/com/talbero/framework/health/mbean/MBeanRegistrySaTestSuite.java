/*
 * Exercises the shared mbeanRegistry bean. Registering and then unregistering one listener moves
 * the listener count from 1 to 0, and posting a data or exception message grows the queue to one
 * entry. setUp empties the queue first, and the size checks hold only while no dispatch thread is
 * taking messages from it.
 */
package com.talbero.framework.health.mbean;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.management.ObjectName;

public class MBeanRegistrySaTestSuite extends BaseTestCase {

    public MBeanRegistrySaTestSuite(String inS) {
        super(inS);
    }


    @Override
    protected void setUp() throws Exception {
        _mbeanRegistry = (MBeanRegistry) Roastery.getBean("mbeanRegistry");
        _mbeanRegistry.clearBeanQueue();
        super.setUp();
    }

    public void testRegistryCount() {
        IMBeanListener listener = new TestBeanListener();
        ObjectName oname = getMBean();
        // The host-and-port form adds a new key and also makes the shared client poll it. The
        // count of 1 assumes no other listeners are registered on the shared bean, since setUp
        // clears only the queue.
        _mbeanRegistry.registerBeanListener("localhost", 9010L, oname, "Int", listener, "com.talbero.metric.jmx.Int");
        assertEquals("Registry should have 1 listener", 1, _mbeanRegistry.getNumMBeanListeners());
        // Built from the same arguments, this key matches the registered one. Removing its only
        // listener also drops the entry and unpolls the key.
        _mbeanRegistry.unregisterBeanListener("localhost", 9010L, oname, "Int", listener, "com.talbero.metric.jmx.Int");
        assertEquals("Registry should have 0 listeners", 0, _mbeanRegistry.getNumMBeanListeners());
    }

    public void testPostBeanData() {
        assertEquals(0, _mbeanRegistry.getBeanQueueSize());
        BeanKey testKey = new BeanKey("ip", 1L, getMBean(), "Int", "com.talbero.metric.jmx.Int");
        // 12345 is boxed to an Integer value.
        MBeanMsg testMsg = new MBeanMsg(testKey, 12345);
        _mbeanRegistry.postBeanData(testMsg);
        assertEquals(1, _mbeanRegistry.getBeanQueueSize());
    }

    public void testPostBeanException () {
        assertEquals(0, _mbeanRegistry.getBeanQueueSize());
        BeanKey testKey = new BeanKey("ip", 1L, getMBean(), "test", "com.talbero.metric.jmx.test");
        // The exception constructor leaves the value null. The message goes through the same
        // non-blocking add as data, and the queue size counts both kinds.
        MBeanMsg testMsg = new MBeanMsg(testKey, new Exception());
        _mbeanRegistry.postBeanData(testMsg);
        assertEquals(1, _mbeanRegistry.getBeanQueueSize());

    }
    
    /**
     * Records each delivered message in the test's own queue and keeps the last non-null value and
     * exception.
     */
    private class TestBeanListener implements IMBeanListener {

        public Object getBeanValue() {
            return _beanValue;
        }

        public Exception getBeanException(){
            return _beanException;
        }

        @Override
        public void postBeanValue(MBeanMsg inMBeanMsg) {
            enqueue(inMBeanMsg);
            if (inMBeanMsg.getValue() != null)
                _beanValue = inMBeanMsg.getValue();
            if (inMBeanMsg.getException() != null)
                _beanException = inMBeanMsg.getException();
        }

        private Object _beanValue;
        private Exception _beanException;
    }

    /**
     * Builds the ObjectName once and caches it in a static field. A malformed name fails the test.
     */
    private static ObjectName getMBean() {
        if (MBEAN == null) {
            try {
                MBEAN = new ObjectName(MBEANNAME);
            } catch (Exception e) {
                fail();
            }
        }
        return MBEAN;
    }

    private void enqueue(MBeanMsg inMBeanMsg) {
        _mbeanMsgQueue.add(inMBeanMsg);
    }

    private MBeanRegistry _mbeanRegistry;
    private static ObjectName MBEAN;
    /**
     * The listener's own record of deliveries, separate from the registry's queue. add throws once
     * 1024 entries are held.
     */
    private final BlockingQueue<MBeanMsg> _mbeanMsgQueue = new ArrayBlockingQueue<MBeanMsg>(1024);

    private static final String MBEANNAME = "com.talbero.jmxmgr:type=JmxMgrTestMBean";
}
