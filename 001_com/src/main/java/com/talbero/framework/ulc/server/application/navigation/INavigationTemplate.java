package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.view.IconId;

/**
 * Template of a navigation node as configured: text, icons and the bean references of its controller or command.
 */
public interface INavigationTemplate {

    NavigationId getId();

    String getText();

    Character getMnemonic();

    IconId getIcon();

    IconId getSelectedIcon();

    /**
     * Returns the bean name of the panel controller (or panel controller factory) of the node.
     */
    String getControllerRef();

    /**
     * Returns the bean name of the command of the node.
     */
    String getCommandRef();

    String getVariformId();

    String getHref();

    DestinationEnum getDestination();
}
