/*
 * A leaf node for one bean attribute. It shows the field id of its MetafieldId as the label, but
 * returns the MetafieldId itself as its user object for code that reads selections.
 */
package com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;

public class MetafieldTreeNode extends DefaultMutableTreeNode {

    MetafieldTreeNode(@NotNull MetafieldId inMetafield) {
        _field = inMetafield;
    }

    public MetafieldId getField() {
        return _field;
    }

    public String toString() {
        return _field.getFieldId();
    }
    public Object getUserObject() {
        return _field;
    }

    final MetafieldId _field;
}
