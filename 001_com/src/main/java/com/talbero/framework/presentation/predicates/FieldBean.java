/*
 * Pairs a metafield id with its display label for choice lists. Ordering, equality and hashing all
 * use the label alone. Two beans with different ids but the same label are equal and sort side by
 * side.
 */
package com.talbero.framework.presentation.predicates;

import com.talbero.framework.metafields.MetafieldId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FieldBean implements Comparable {

    private final MetafieldId _fieldId;
    private final String _fieldLabel;


    /**
     * Package-private, so beans are built by MetafieldComboBoxUtil in this package.
     */
    FieldBean(final MetafieldId inFieldId, final String inFieldLabel) {
        _fieldId = inFieldId;
        _fieldLabel = inFieldLabel;
    }

    public MetafieldId getMetafieldId() {
        return _fieldId;
    }

    public String getFieldLabel() {
        return _fieldLabel;
    }

    @Override
    public int compareTo(@NotNull Object inObject) {
        // Plain String order is case-sensitive, so "Zone" sorts before "area".
        return _fieldLabel.compareTo(((FieldBean) inObject).getFieldLabel());
    }

    @Override
    public boolean equals(@Nullable Object inObject) {
        if (this == inObject) {
            return true;
        } else if (!(inObject instanceof FieldBean)) {
            return false;
        } else {
            FieldBean that = (FieldBean) inObject;
            // Equality is based on the field label only.
            if (_fieldLabel == null) {
                if (that.getFieldLabel() != null) {
                    return false;
                }
            } else if (_fieldLabel.compareTo(that.getFieldLabel()) != 0) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the label only, to stay consistent with equals; a null label gives 17.
        return 17 + (_fieldLabel != null ? _fieldLabel.hashCode() : 0);
    }


}
