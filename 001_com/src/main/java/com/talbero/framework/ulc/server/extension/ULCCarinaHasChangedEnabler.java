package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

/**
 * Has-changed enabler that also pushes the enabling state and an optional label to the client.
 */
public class ULCCarinaHasChangedEnabler extends ULCHasChangedEnabler {

    private String _enabledLabel = null;

    /**
     * Sends state variables to the client that were uninitialized (with value null) on the client. Note that this
     * method is invoked upon the first update of the component to the client. It is not automatically called on all
     * subsequent updates. Overriding classes should call the super class implementation to upload the state of any
     * superclasses not yet in sync with the client.
     */
    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // A null label is the default and is not sent.
        setStateUI("enabledLabel", null, _enabledLabel);
    }

    /**
     * Enables the tied components if inEnabling is true; otherwise, disables it if it is false.
     *
     * @param inEnabling boolean
     */
    @Override
    public void setEnabling(boolean inEnabling) {
        super.setEnabling(inEnabling);
        // Pushes the new state to the client explicitly, in addition to the superclass update.
        setStateUI("enabling", inEnabling);
    }

    /**
     * Sets the enabled label.
     *
     * @param inLabel label text to set
     */
    public void setEnabledLabel(String inLabel) {
        _enabledLabel = setStateUI("enabledLabel", _enabledLabel, inLabel);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaHasChangedEnabler";
    }
}
