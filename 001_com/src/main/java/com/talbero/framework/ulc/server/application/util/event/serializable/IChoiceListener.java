package com.talbero.framework.ulc.server.application.util.event.serializable;

import com.talbero.framework.ulc.server.application.util.event.ChoiceEvent;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Is told when the user has made a choice in a chooser dialog.
 */
public interface IChoiceListener extends EventListener, Serializable {

    void choiceMade(ChoiceEvent inEvent);
}
