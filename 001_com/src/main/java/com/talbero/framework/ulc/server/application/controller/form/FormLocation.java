package com.talbero.framework.ulc.server.application.controller.form;

/**
 * Location where a command has been configured to appear inside a form view.
 */
public class FormLocation {

    /**
     * Form view's button pane.
     */
    public static final FormLocation BUTTON_PANE = new FormLocation("buttonPane");

    protected FormLocation(String inName) {
        _name = inName;
    }

    /**
     * Locations match by identity, so two instances with the same name never match each other.
     */
    public boolean contains(FormLocation inLocation) {
        return this == inLocation;
    }

    public String toString() {
        return _name;
    }

    private final String _name;
}
