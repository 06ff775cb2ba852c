package com.talbero.framework.ulc.server.extension.event;

import java.util.EventListener;

/**
 * Is told when the values of an assignment model change.
 */
public interface IAssignmentDataListener extends EventListener {

    void assignmentsChanged(AssignmentDataEvent inEvent);
}
