package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;

import org.apache.log4j.Logger;

/**
 * An Lov Widget
 * 
 */
public class CarinaLovWidget extends CarinaWidget implements ICarinaLovWidget, ILetterCaseAwareWidget {

    protected CarinaLovWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    /**
     * Gets the LovKey for this widget.
     *
     * @return the lovKey.
     */
    @Override
    public LovKey getLovKey() {
        return _lovKey;
    }

    /**
     * Sets the LovKey for this widget.
     *
     * @param inLovKey the lovKey to set.
     */
    @Override
    public void setLovKey(LovKey inLovKey) {
        // The key is always stored, but it reaches the adapter only once a component exists.
        _lovKey = inLovKey;
        // The component must implement ILovAdapterWidget, or the cast throws ClassCastException.
        if (getComponent() != null) {
            ((ILovAdapterWidget) getComponent()).setLovKey(inLovKey);
        }
    }


    /**
     * Gets the LovExtraEntry value for this widget.
     *
     * @return the LovExtraEntry
     */
    @Override
    public LovExtraEntry getLovExtraEntry() {
        return _lovExtraEntry;
    }

    /**
     * Sets the LovExtraEntry value for this widget.
     * 
     * @param inLovExtraEntry the inLovExtraEntry to set.
     */
    @Override
    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry ) {
        _lovExtraEntry = inLovExtraEntry;
        
        if (getComponent() != null) {
            ((ILovAdapterWidget) getComponent()).setLovExtraEntry(inLovExtraEntry);
        }
    }

    @Override
    public Lov getLov() {
        // Returns null while the widget has no component.
        if (getComponent() != null) {
            return ((ILovAdapterWidget) getComponent()).getLov();
        }
        return null;
    }

    @Override
    public boolean selectSingleChoiceElement() {
        // Reports false while there is no component.
        if (getComponent() != null) {
            return ((ILovAdapterWidget) getComponent()).selectSingleChoiceElement();
        }
        return false;
    }

    @Override
    public void setCaseSensitivity(LetterCase inLetterCase) {
        // Components without letter-case support, and a null component, ignore the call without
        // error.
        if (getComponent() instanceof ILetterCaseAwareAdapterWidget ) {
          ((ILetterCaseAwareAdapterWidget) getComponent()).setCaseSensitivity(inLetterCase);
        }
    }

    /**
     * These initializers run after the super constructor returns. Any value set during super
     * construction is replaced by the field usage's values.
     */
    private LovKey _lovKey = getFieldUsage().getLovKey();
    private LovExtraEntry _lovExtraEntry = getFieldUsage().getLovExtraEntry();

    /**
     * extends super to add LOV key and extra entry key
     *
     * @see Object#toString()
     */
    @Override
    public String toString() {
        return super.toString() + ", " + _lovKey + ", extraEntry=" + _lovExtraEntry;
    }

    private static final Logger LOGGER = Logger.getLogger(CarinaLovWidget.class);
}
