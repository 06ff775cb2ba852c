/*
 * Tree node that holds one entity's field values and takes its display name, primary key, sort
 * value and leaf state from its controller. Instances come from the static factory, which passes
 * the values through setNodeProperties, the same method used to replace them later. Ordering uses
 * the controller's order within parent and then the sort value. Equality and hash code use only
 * the controller order, so nodes whose controllers report the same order are equal even when
 * compareTo tells them apart.
 */
package com.talbero.community.ulc.server.application.controller.tree;

import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A tree node for the Entity Tree, backed by an EntityTreeNodeController.
 */
public class EntityTreeNode extends DefaultMutableTreeNode implements Comparable {
    private static final Logger LOGGER = Logger.getLogger(EntityTreeNode.class);

    private Serializable _primaryKey;
    private String _nodeName;
    private Comparable _nodeSortValue;
    private final EntityTreeNodeController _controller;
    private ValueHolder _properties;

    private EntityTreeNode(EntityTreeNodeController inEntityTreeNodeController, ValueHolder inValues) {
        _controller = inEntityTreeNodeController;
        setNodeProperties(inValues);
    }

    /**
     * With no controller, the node is marked non-leaf and its name, key and sort value stay as
     * they were. Otherwise the node is a leaf only when the controller has no child controllers,
     * and the controller then installs its renderer on this node. The casts throw if the key field
     * value is not Serializable or the sort field value is not Comparable.
     */
    public final void setNodeProperties(ValueHolder inValues) {
        _properties = inValues;
        if (_controller == null) {
            setLeaf(false);
        } else {
            _nodeName = _controller.createNodeName(_properties);
            _primaryKey = (Serializable) inValues.getFieldValue(_controller.getPrimaryKeyFieldId());
            _nodeSortValue = (Comparable)inValues.getFieldValue(_controller.getSortFieldId());
            setLeaf( _controller.getChildControllers().isEmpty());
            _controller.setRendererForNode(this);
        }
    }

    public String getNodeName() {
        return _nodeName;
    }

    public void setPrimaryKey(Serializable inPrimaryKey) {
        _primaryKey = inPrimaryKey;
    }
    public Comparable getNodeSortValue() {
        return _nodeSortValue;
    }

    public Serializable getPrimaryKey() {
        return _primaryKey;
    }

    /**
     * Orders by the controller's order within parent, then by sort value. A null order or sort value
     * sorts before non-null ones, and two nulls compare as 0. A non-node argument is logged and compares as 0.
     */
    public int compareTo(@NotNull Object inObject) {
        int result = 0;
        if (inObject instanceof EntityTreeNode) {
            EntityTreeNode other = (EntityTreeNode) inObject;
            result = compareNullsFirst(orderOf(this), orderOf(other));
            if (result == 0) {
                result = compareNullsFirst(_nodeSortValue, other.getNodeSortValue());
            }
        } else {
            LOGGER.error("compareTo: invalid input: " + inObject);
        }
        return result;
    }

    /**
     * Nodes without a controller have no order, so they fall into the null-first branch of the
     * comparison.
     */
    private static Long orderOf(EntityTreeNode inNode) {
        EntityTreeNodeController controller = inNode.getController();
        return controller == null ? null : controller.getOrderWithinParent();
    }

    @SuppressWarnings("unchecked")
    private static int compareNullsFirst(Comparable inA, Comparable inB) {
        if (inA == null || inB == null) {
            // Example: null against 5 gives -1, 5 against null gives 1, and null against null
            // gives 0.
            return inA == null ? (inB == null ? 0 : -1) : 1;
        }
        return inA.compareTo(inB);
    }

    public boolean equals(@Nullable Object inObject) {
        if (this == inObject) {
            return true;
        }
        if (!(inObject instanceof EntityTreeNode)) {
            return false;
        }

        EntityTreeNode that = (EntityTreeNode) inObject;
        Long myOrder = orderOf(this);
        Long itsOrder = orderOf(that);
        if (myOrder == null) {
            return itsOrder == null;
        }
        return myOrder.equals(itsOrder);
    }

    public int hashCode() {
        Long v = orderOf(this);
        // A null order hashes to 17. This matches equals, which treats two null orders as equal.
        return 17 + (v != null ? v.hashCode() : 0);
    }

    public static EntityTreeNode createEntityTreeNode(EntityTreeNodeController inEntityTreeNodeController, ValueHolder inValues) {
        return new EntityTreeNode(inEntityTreeNodeController, inValues);
    }

    public String toString() {
        return _nodeName;
    }

    public EntityTreeNodeController getController() {
        return _controller;
    }

    public ValueHolder getProperties() {
        return _properties;
    }
}
