/*
 * Carries a source, an integer kind and an optional field usage to report changes to a form model.
 * The fields are set once in the constructor, and the constructor does not check the kind against
 * the constants below.
 */
package com.talbero.framework.presentation.ui.event;

import com.talbero.framework.presentation.metafields.FieldUsage;

import java.util.EventObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarinaFormModelEvent extends EventObject{

    /**
     * Constructs a prototypical Event.
     *
     * @param inSource The object on which the Event initially occurred.
     * @param inType
     * @param inFieldUsage
     */
    public CarinaFormModelEvent(@NotNull Object inSource, int inType, @Nullable FieldUsage inFieldUsage) {
        super(inSource);
        _type = inType;
        _fieldUsage = inFieldUsage;
    }

    public int getType() {
        return _type;
    }

    @Nullable
    public FieldUsage getFieldUsage() {
        return _fieldUsage;
    }

    /**
     * These are the values expected for the type argument of the constructor, and getType returns
     * that argument unchanged.
     */
    public static final int STRUCTURE_CHANGED = 0;

    public static final int FIELD_ADDED = 1;

    public static final int FIELD_REMOVED = 2;

    private final int _type;

    private final FieldUsage _fieldUsage;

}
