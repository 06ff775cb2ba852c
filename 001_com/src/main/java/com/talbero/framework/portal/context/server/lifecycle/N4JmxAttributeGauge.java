/*
 * Metrics gauge that reads one JMX attribute, named by a BeanKey, and forwards each value it reads
 * to an MBeanRegistry.
 */
package com.talbero.framework.portal.context.server.lifecycle;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.JmxAttributeGauge;
import com.talbero.framework.health.mbean.BeanKey;
import com.talbero.framework.health.mbean.MBeanMsg;
import com.talbero.framework.health.mbean.MBeanRegistry;

public class N4JmxAttributeGauge extends JmxAttributeGauge implements Gauge<Object> {

    public N4JmxAttributeGauge(MBeanRegistry inMBeanRegistry, BeanKey inBeanKey) {
        super(inBeanKey.getObjectName(), inBeanKey.getAttribute());
        _mbeanRegistry = inMBeanRegistry;
        _beanKey = inBeanKey;
    }

    @Override
    public Object getValue() {
        // Every read posts the value, paired with its bean key, to the registry before returning
        // it. Each time a reporter polls this gauge, the registry is fed as well.
        Object value = super.getValue();
        _mbeanRegistry.postBeanData(new MBeanMsg(_beanKey, value));
        return value;
    }


    private MBeanRegistry _mbeanRegistry;

    private BeanKey _beanKey;
}
