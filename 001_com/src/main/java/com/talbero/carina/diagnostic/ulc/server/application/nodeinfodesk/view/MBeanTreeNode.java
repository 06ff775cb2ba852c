/*
 * A tree node for one bean id. The id is both its label, through toString, and its user object, so
 * a selection on this node yields the plain id string.
 */
package com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view;

import com.solvozo.base.application.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MBeanTreeNode extends DefaultMutableTreeNode {

    MBeanTreeNode(@NotNull String inBeanId) {
        _beanId = inBeanId;
    }

    @NotNull
    public String getBeanId() {
        return _beanId;
    }

    @Nullable
    public String toString() {
        return _beanId;
    }

    public Object getUserObject() {
        return _beanId;
    }

    final String _beanId;
}
