package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.extension.event.IAssignmentDataListener;

import java.util.List;

/**
 * Model of an assignment component: the values offered on the left and the values assigned on the right.
 * Listeners are told when values move between the sides or the model is replaced.
 */
public interface IAssignmentComponentModel {

    List getLeftValues();

    List getRightValues();

    void setLeftValues(List inValues);

    void setRightValues(List inValues);

    /**
     * Replaces the right values; values no longer assigned go back to the left side.
     */
    void replaceRightValues(List inValues);

    /**
     * Moves the given values from the right side to the left side.
     */
    void moveLeft(List inValues);

    /**
     * Moves the given values from the left side to the right side.
     */
    void moveRight(List inValues);

    void addAssignmentDataListener(IAssignmentDataListener inListener);

    void removeAssignmentDataListener(IAssignmentDataListener inListener);
}
