/*
 * Checks that polling and unpolling a bean key on the shared mbeanClient bean change its key
 * count, starting each test from an empty key set.
 */
package com.talbero.framework.health.mbean;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class MBeanClientSaTestSuite extends BaseTestCase {

    public MBeanClientSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        _mBeanClient = (MBeanClient) Roastery.getBean("mbeanClient");
        // The client bean is shared across tests, so keys left by an earlier test would break the
        // zero counts asserted below.
        _mBeanClient.unpollAllBeans();
        super.setUp();
    }


    public void testPollMBeanAttribute() {
        assertEquals(0, _mBeanClient.getTotalMBeans());
        // Adding the first key also starts the client's polling thread.
        pollTestMBean(_mBeanClient);
        assertEquals(1, _mBeanClient.getTotalMBeans());
    }

    public void testUnpollMBeanAttribute() {
        assertEquals(0, _mBeanClient.getTotalMBeans());
        BeanKey beanKey = pollTestMBean(_mBeanClient);
        assertEquals(1, _mBeanClient.getTotalMBeans());
        // Removing the same BeanKey that was added drops the count back to zero.
        _mBeanClient.unpollMBeanAttribute(beanKey);
        assertEquals(0, _mBeanClient.getTotalMBeans());
    }


    ///----------------------------------[HELPER METHODS]-----------------------------------------///
    private static BeanKey pollTestMBean(MBeanClient inMBeanClient) {
        BeanKey beanKey = null;
        try {
            ObjectName objectName = new ObjectName(MBEANNAME);
            beanKey = new BeanKey(objectName, "testBeanAttribute", "com.talbero.metrics.jmx.testBeanAttribute");
            inMBeanClient.pollMBeanAttribute(beanKey);
        } catch (MalformedObjectNameException e) {
            // A malformed name fails the test here, so a null key never reaches the callers' count
            // checks.
            fail();
        }
        return beanKey;
    }

    private MBeanClient _mBeanClient;

    private static final String MBEANNAME = "com.talbero.jmxmgr:type=JmxMgrTestMBean";
}
