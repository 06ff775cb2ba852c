package com.talbero.argo.presentation.controller;

import com.talbero.framework.presentation.ui.ICarinaWidget;

/**
 * A form controller whose form has a field to show messages in.
 */
public interface IMessageFieldFormController {

    /**
     * @return the widget messages are shown in
     */
    ICarinaWidget getMsgLabel();
}
