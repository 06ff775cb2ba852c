/*
 * Installs the recording broker filter unless this node is reported as not being the center: TRUE,
 * any other value and null all wrap the broker, and only FALSE returns it unchanged.
 */
package com.talbero.framework.esb.plugins;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.ESBServerHelper;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerPlugin;

/**
 * Implementation of broker plugin for
 * recording AckMessage, DispatchMessage
 */
public class NavisActiveMQBrokerPlugin implements BrokerPlugin {
    public Broker installPlugin(Broker inBroker) throws Exception {
        BooleanTriStateEnum center = ESBServerHelper.isCurrentNodeAsCenter();
        if (!BooleanTriStateEnum.FALSE.equals(center))
            return new NavisActiveMQBroker(inBroker);
        return inBroker;
    }
}
