/*
 * Registers a NODE-type cache MBean through CacheMBeanRegistry, with seeded counter attributes and
 * a lambda that supplies attribute values. It performs one increment, then asserts the enqueue
 * count, the object count and the reported cache size. Finally it confirms that the platform MBean
 * server knows the MBean under the same object name.
 */
package com.talbero.cache;

import com.talbero.framework.health.mbean.CacheMBean;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.test.BaseTestCase;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

public class CacheMBeanSaTestSuite extends BaseTestCase {

   public CacheMBeanSaTestSuite(String inS) {
      super(inS);
   }

   public void testRegistryMBean() {
      // The same string is later parsed into an ObjectName for the lookup, so the registry must
      // register the MBean under exactly this name.
      String mbeanTreeLocation = "com.talbero:00=LiveDataCache,name=Node (include all yards)";
      // instantiate Attribute, needed for cache mbean.
      Map<String, Long> attr = new HashMap<>();
      // Counters start at zero, so one increment must bring enqueueCount to 1; objectCount is not
      // seeded here, yet it is also expected to reach 1.
      attr.put("enqueueCount", 0L);
      attr.put("averageMessageSizeInBytes", 0L);
      attr.put("estimatedCacheSizeInBytes", 0L);

      // The lambda returns this value only for "estimatedCacheSizeInBytes", and getCacheSize is
      // expected to report it (100).
      long cacheSize = 100;

      CacheMBeanRegistry registry = new CacheMBeanRegistry();
      CacheMBean cacheMBean = registry.registerMBeanNode(
            "LDC Node",
            CacheMBean.CacheMbeanType.NODE,
            mbeanTreeLocation,
            attr,
            (String attrName) -> {
               if ("estimatedCacheSizeInBytes".equals(attrName)) {
                  return cacheSize;
               } else {
                  return null;
               }
            }
      );
      cacheMBean.incrementObjectCountAndEqueueCount();

      try {
         // The Long result is unboxed for comparison with the int 1, so values are compared, not
         // references; a null attribute would throw NullPointerException, which the catch below
         // reports.
         assertTrue("cacheMBean failed to track enqueue count", cacheMBean.<Long>getAttribute("enqueueCount") == 1);
         assertTrue("cacheMBean failed to track object count", cacheMBean.<Long>getAttribute("objectCount") == 1);
         assertTrue("cacheMBean failed to get size", cacheMBean.getCacheSize() == cacheSize);

         // get platform mbean server.
         MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
         ObjectInstance instance = mbs.getObjectInstance(new ObjectName(mbeanTreeLocation));
         assertNotNull(instance);
      } catch (Exception inE) {
         // Any exception, including a malformed object name or an MBean that is not registered,
         // becomes a test failure carrying its message.
         fail(inE.getMessage());
      }
   }
}
