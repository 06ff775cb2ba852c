package com.talbero.framework.ulc.server.extension.event;

import com.talbero.framework.ulc.server.extension.ULCAssignmentComponent;

import java.util.EventListener;

/**
 * Is told when the user moves values between the sides of an assignment component.
 */
public interface IAssignmentActionListener extends EventListener {

    /**
     * The values at the given indices of the left list are to be moved to the right.
     */
    void moveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices);

    /**
     * The values at the given indices of the right list are to be moved to the left.
     */
    void moveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices);

    void moveAllRightActionPerformed(ULCAssignmentComponent inSource);

    void moveAllLeftActionPerformed(ULCAssignmentComponent inSource);
}
