package com.talbero.framework.presentation.command;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for an implementation of IAttributeValueChangeEventListener.
 */
public abstract class AbstractAttributeValueChangeEventListener implements IAttributeValueChangeEventListener {
    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param inKey - The key for the attribute for which the AttributeValueChangeEvent must be submitted.
     */
    public AbstractAttributeValueChangeEventListener(@NotNull String inKey) {
        // The key is fixed here. AbstractBaseCommand files, notifies and removes this listener
        // under this key, so it must equal the attribute name passed to setAttribute.
        _key = inKey;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Returns the key for the attribute for which change events need to be submitted to this listener.
     *
     * @return The key for who this listener is listening.
     */
    public String getKey() {
        return _key;
    }

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    private String _key;

}
