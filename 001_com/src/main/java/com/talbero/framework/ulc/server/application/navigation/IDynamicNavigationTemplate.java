package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;

/**
 * Template of a navigation node that is added to the tree at run time; it carries factories instead of bean
 * references.
 */
public interface IDynamicNavigationTemplate {

    NavigationId getId();

    String getText();

    Character getMnemonic();

    IconId getIcon();

    IconId getSelectedIcon();

    NavigationLevel getLevel();

    IPanelControllerFactory getControllerFactory();

    ICommandFactory getCommandFactory();

    String getVariformId();

    DestinationEnum getDestination();
}
