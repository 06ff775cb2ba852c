/*
 * Holds the ten settings of one navigation node: its id, label, mnemonic, normal and selected
 * icon, controller, command and variform references, link and destination. All are fixed at
 * construction and returned unchanged by the getters. No argument is checked, so any of them may
 * be null. The tree test in this package reads the controller, command and variform references in
 * that order and treats a null one as absent.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.view.IconId;

/**
 * The default implementation of an <code>INavigationTemplate</code>.
 *
 */
public class NavigationTemplate implements INavigationTemplate {

    /**
     * Full initialization.
     *
     */
    public NavigationTemplate(NavigationId inId,
                              String inText,
                              Character inMnemonic,
                              IconId inIcon,
                              IconId inSelectedIcon,
                              String inControllerRef,
                              String inCommandRef,
                              String inVariformId,
                              String inHref,
                              DestinationEnum inDestination) {
        // Each argument is stored by reference as given, with no null check or copy. Because every
        // field is final, a template cannot be changed after construction.
        _id = inId;
        _text = inText;
        _mnemonic = inMnemonic;
        _icon = inIcon;
        _selectedIcon = inSelectedIcon;
        _controllerRef = inControllerRef;
        _commandRef = inCommandRef;
        _variformId = inVariformId;
        _href = inHref;
        _destination = inDestination;
    }

    /**
     * @inheritDoc
     */
    @Override
    public NavigationId getId() {
        return _id;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getText() {
        return _text;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Character getMnemonic() {
        return _mnemonic;
    }

    /**
     * @inheritDoc
     */
    @Override
    public IconId getIcon() {
        return _icon;
    }

    /**
     * @inheritDoc
     */
    @Override
    public IconId getSelectedIcon() {
        return _selectedIcon;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getControllerRef() {
        return _controllerRef;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getCommandRef() {
        return _commandRef;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getVariformId() {
        return _variformId;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getHref() {
        return _href;
    }

    /**
     * @inheritDoc
     */
    @Override
    public DestinationEnum getDestination() {
        return _destination;
    }

    /**
     * Final fields keep the template's own references fixed, but this class has no say over
     * whether the referenced objects themselves can change.
     */
    private final NavigationId _id;
    private final String _text;
    private final Character _mnemonic;
    private final IconId _icon;
    private final IconId _selectedIcon;
    private final String _controllerRef;
    private final String _commandRef;
    /**
     * Names a form or a table. The tree test accepts it only when the form provider finds one of
     * the two.
     */
    private final String _variformId;
    private final String _href;
    private final DestinationEnum _destination;
}
