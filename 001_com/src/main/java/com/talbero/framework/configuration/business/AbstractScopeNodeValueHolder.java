/*
 * Builds a tree of ValueObject nodes for one scope-node entity, called the viewpoint: the chain
 * from its top-most ancestor down to the viewpoint, and under the viewpoint every one of its
 * descendants. Ancestors' other children are not added, so each node above the viewpoint has
 * exactly one child. addThisAndAntecedents walks up the parent chain and records the top node in a
 * RootHolder, then addDescendents fills in the subtree below the viewpoint. Every node keeps its
 * children in a mutable list under SCOPE_NODE_CHILDREN, and addChild appends to that list.
 */
package com.talbero.framework.configuration.business;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractScopeNodeValueHolder {
    private final IScopeNodeEntity _viewPoint;

    protected AbstractScopeNodeValueHolder(final IScopeNodeEntity inViewPoint) {
        _viewPoint = inViewPoint;
    }

    /**
     * Returns the top of the tree, not the viewpoint node. For example, viewpoint C with parent B
     * and grandparent A, where C has children D and E, yields A → B → C → {D, E}.
     */
    public ValueHolder getValueHolder() {
        RootHolder rootHolder = new RootHolder();

        if (_viewPoint == null) {
            // No entity to describe, so the root is a bare node with an empty child list.
            ValueObject root = new ValueObject(null);
            root.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN, new ArrayList<ValueObject>());
            rootHolder.setRoot(root);
        } else {
            ValueObject viewpointTreeNode = addThisAndAntecedents(_viewPoint, rootHolder);

            addDescendents(_viewPoint, viewpointTreeNode);
        }

        return rootHolder.getRoot();
    }

    /**
     * Subclasses may override this, but the node must still carry a List under
     * SCOPE_NODE_CHILDREN, because addChild casts that field and appends to it. The node key is
     * the scope enum key, and the label is the entity id.
     */
    protected ValueObject createScopeNodeValueObject(final IScopeNodeEntity inNodeEntity) {
        IScopeEnum scopeEnum = inNodeEntity.getScopeEnum();
        Long level = scopeEnum.getScopeLevel();

        ValueObject vao = new ValueObject(inNodeEntity.getScopeEnum().getKey());

        vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_LABEL, inNodeEntity.getId());
        vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL, level);
        vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY, inNodeEntity.getPrimaryKey());
        vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN, new ArrayList<ValueObject>());
        return vao;
    }

    /**
     * Depth-first and pre-order: each child is attached before its own subtree is built, and
     * siblings keep the iteration order of getChildren.
     */
    private void addDescendents(final IScopeNodeEntity inNodeEntity, final ValueObject inNode) {
        Collection children = inNodeEntity.getChildren();
        Iterator iterator = children.iterator();

        while (iterator.hasNext()) {
            IScopeNodeEntity childNodeEntity = (IScopeNodeEntity)iterator.next();
            ValueObject node = createScopeNodeValueObject(childNodeEntity);

            addChild(inNode, node);
            addDescendents(childNodeEntity, node);
        }
    }

    /**
     * Recurses to the top ancestor first, so the top ancestor is created first and becomes the
     * root. Each lower node is attached to the node its parent's call returned, and the node for
     * inNodeEntity itself is returned.
     */
    private ValueObject addThisAndAntecedents(final IScopeNodeEntity inNodeEntity, final RootHolder inRootHolder) {
        ValueObject parentNode = null;
        IScopeNodeEntity parentNodeEntity = inNodeEntity != null ? inNodeEntity.getParent() : null;

        if (parentNodeEntity != null) {
            parentNode = addThisAndAntecedents(parentNodeEntity, inRootHolder);
        }

        ValueObject node = createScopeNodeValueObject(inNodeEntity);

        if (parentNode == null) {
            inRootHolder.setRoot(node);
        } else {
            addChild(parentNode, node);
        }

        return node;
    }

    private void addChild(final ValueObject inParent, final ValueObject inChild) {
        List children = (List)inParent.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN);
        children.add(inChild);
    }

    /**
     * Mutable slot that lets the recursive ancestor walk hand the root node back to
     * getValueHolder.
     */
    private class RootHolder {
        private ValueObject _root;

        public ValueObject getRoot() {
            return _root;
        }

        public void setRoot(final ValueObject inRoot) {
            _root = inRoot;
        }
    }
}
