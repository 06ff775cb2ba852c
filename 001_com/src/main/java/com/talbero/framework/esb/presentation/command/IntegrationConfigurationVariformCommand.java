/*
 * Opens the integration configurations table in a tab and enables its navigation node only when
 * the ActiveMQ config generator bean reports Mule as disabled.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.NavigationNodeVariformUiCommand;

public class IntegrationConfigurationVariformCommand extends NavigationNodeVariformUiCommand {
    public IntegrationConfigurationVariformCommand() {
        super("TABLE_INTEGRATION_CONFIGURATIONS");
        setDestination(DestinationEnum.TAB);
    }
    @Override
    public boolean isNavigationNodeEnabled() {
        ESBActiveMQConfigGenerator generator =(ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
        // The node follows the generator's isDisableMule flag directly: true enables it, false
        // disables it.
        return generator.isDisableMule();
    }
}
