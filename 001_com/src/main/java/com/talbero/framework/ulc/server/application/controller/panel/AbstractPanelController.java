package com.talbero.framework.ulc.server.application.controller.panel;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaHandler;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * An abstract implementation of {@link IPanelController}.
 * <br><br>
 * This implementation does very little by itself. However, it can serve as a basic ground to jump from for a more
 * specific implementations. On its own it provides default implementations of the respective getter/setter methods,
 * as well as of {@link #dispose()}.
 */
@SuppressWarnings({"JavadocReference"})
public abstract class AbstractPanelController extends AbstractCarinaHandler implements IPanelController {

    // Kept in step with the parent's child list through addChild, removeChild and setParent.
    private IPanelController _parent = null;
    private final List _children = new ArrayList(0);

    @Override
	@Nullable
    public PropertyKey getTitle() {
        return null;
    }

    public IPanelController getParent() {
        return _parent;
    }

    /**
     * {@inheritDoc}
     * <P/>
     * Removes this controller from its current parent, if any, and assigns the one just passed. Issuing a call with
     * <tt>inParent</tt> equal to <tt>null</tt> will essentially orphan this {@link IPanelController} instance from
     * its current hierarchy.
     */
    public void setParent(IPanelController inParent) {
        if (_parent != null) {
            // The old parent's removeChild calls back into setParent(null); the recursion stops
            // because this child has already left that parent's list.
            _parent.removeChild(this);
        }

        // Only the reference is set; the new parent's list gains this controller only through
        // addChild.
        _parent = inParent;
    }

    public int getChildCount() {
        return _children.size();
    }

    public IPanelController[] getChildren() {
        // Returns a copy, so callers may change the hierarchy while walking the result.
        return (IPanelController[]) _children.toArray(new IPanelController[_children.size()]);
    }

    /**
     * {@inheritDoc}
     * <P/>
     * The assignment of the parent of this {@link IPanelController} is handled automatically in this call as well.
     */
    public void addChild(IPanelController inChild) {
        if (inChild == null) {
            throw new NullPointerException("Adding a null child not allowed");
        }
        // Duplicate adds are ignored. A child that already has another parent is moved, because
        // setParent detaches it from the old one first.
        if (!_children.contains(inChild)) {
            _children.add(inChild);
            inChild.setParent(this);
        }
    }

    public void removeChild(IPanelController inChild) {
        // The contains check ignores unknown children and ends the removeChild/setParent
        // recursion.
        if (_children.contains(inChild)) {
            _children.remove(inChild);
            inChild.setParent(null);
        }
    }

    public void removeAllChildren() {
        // iterate backwards, removeChild shrinks the list
        for (int i = _children.size() - 1; i >= 0; i--) {
            IPanelController controller = (IPanelController) _children.get(i);
            removeChild(controller);
        }
    }

    /**
     * Disposes of this {@link IPanelController} and all its children.
     * <P/>
     * The following list of tasks is executed in order, so do pay attention to this sequence:
     * <ol>
     * <li>Disposes of all the children.</li>
     * <li>Delegates the call to {@link #internalDispose()} to allow any implementation specific cleanup behavior.</li>
     * <li>Finally removes all remaining children.</li>
     * </ol>
     */

    @Override
    public final void dispose() {
        // Works on a snapshot because each child's internalDispose calls setParent(null), which
        // removes it from _children mid-loop.
        IPanelController[] childControllers = (IPanelController[]) _children
            .toArray(new IPanelController[_children.size()]);
        for (int i = 0; i < childControllers.length; i++) {
            IPanelController childController = childControllers[i];
            childController.dispose();
        }
        // Children normally detach themselves while disposing; this still runs before
        // removeAllChildren, which clears any that stayed.
        internalDispose();
        removeAllChildren();
    }

    /**
     * Custom disposal implementation hook. Subclasses may override this to perform specific cleanup behavior in
     * addition to the standard disposing that is done in <code>this.dispose()</code>.
     * <br><br>
     * This default implementation merely removes itself from its parent if it currently has one; in addition, the
     * parent is nullified on this instance.
     * <p/>
     * Important note: Overrides of this method <b>MUST</b> invoke <code>super.internalDispose()</code>.
     */
    protected void internalDispose() {
        // Detaches from the parent; the parent's removeChild callback sets _parent back to null.
        setParent(null);
    }

}
