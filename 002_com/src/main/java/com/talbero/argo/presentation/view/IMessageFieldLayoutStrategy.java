package com.talbero.argo.presentation.view;

import com.talbero.framework.presentation.ui.ICarinaWidget;

/**
 * Layout of a form with a message field, which shows error, warning and success messages.
 */
public interface IMessageFieldLayoutStrategy {

    void setErrorMessage(String inMessage);

    void setSuccessMessage(String inMessage);

    void setWarningMessage(ICarinaWidget inCarinaWidget, String inMessage);

    void setErrorMessage(ICarinaWidget inCarinaWidget, String inMessage);

    /**
     * Sets the look of the message widget.
     */
    void decorateWidget(ICarinaWidget inCarinaWidget, boolean inIsOpaque);
}
