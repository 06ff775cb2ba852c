/*
 * Wraps the four move callbacks of an assignment component: left and right, single and all. Each
 * delegates to its abstract counterpart, and any Exception it throws goes to handleException
 * rather than to the caller.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.extension.ULCAssignmentComponent;
import com.talbero.framework.ulc.server.extension.event.serializable.IAssignmentActionListener;

/**
 * The public callbacks are final, so subclasses implement only the four abstract methods and
 * cannot bypass the exception routing.
 */
public abstract class AbstractCarinaAssignmentActionListener extends AbstractCarinaHandler implements IAssignmentActionListener {

    @Override
    public final void moveAllLeftActionPerformed(ULCAssignmentComponent inSource) {
        try {
            safeMoveAllLeftActionPerformed(inSource);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void moveAllRightActionPerformed(ULCAssignmentComponent inSource) {
        try {
            safeMoveAllRightActionPerformed(inSource);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void moveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
        try {
            safeMoveLeftActionPerformed(inSource, inSelectedIndices);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void moveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices) {
        try {
            safeMoveRightActionPerformed(inSource, inSelectedIndices);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Receives only the source component; the all-entries variants carry no indices.
     */
    protected abstract void safeMoveAllLeftActionPerformed(ULCAssignmentComponent inSource);

    protected abstract void safeMoveAllRightActionPerformed(ULCAssignmentComponent inSource);

    protected abstract void safeMoveLeftActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices);

    protected abstract void safeMoveRightActionPerformed(ULCAssignmentComponent inSource, int[] inSelectedIndices);
}
