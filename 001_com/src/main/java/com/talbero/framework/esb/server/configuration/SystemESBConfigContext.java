/*
 * Starts only when the "amqConfigParser" bean reports that Mule is not disabled; a bean of another
 * type throws ClassCastException.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.business.Roastery;

public class SystemESBConfigContext extends DefaultESBConfigContext {

    @Override
    public boolean shouldStart() {

        ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator)Roastery.getBean("amqConfigParser");
        if(!generator.isDisableMule()) {
            return true;
        }
        return false;
    }
}
