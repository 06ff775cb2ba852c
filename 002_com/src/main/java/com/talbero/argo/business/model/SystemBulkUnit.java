/*
 * An atomized enum value for a bulk unit that adds an English description and a weight flag to the
 * base fields. The key doubles as the id. The unit counts as a volume unit exactly when it is not
 * a weight unit.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.util.AtomizedEnum;

public class SystemBulkUnit extends AtomizedEnum {
    private boolean _isWeightUnit;

    /*
     * Unlocalized (English) description of the bulk unit.
     */
    private String _descriptionUnlocalized;

    public SystemBulkUnit(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String inDescription, boolean inIsWeightUnit) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
        _isWeightUnit = inIsWeightUnit;
        // The plain description is kept apart from the description resource key passed to the base
        // class.
        _descriptionUnlocalized = inDescription;
    }

    public String getId() {
        return getKey();
    }

    public String getDescription() {
        return _descriptionUnlocalized;
    }

    public boolean getIsWeightUnit() {
        return _isWeightUnit;
    }

    public boolean getIsVolumeUnit() {
        // Derived from the weight flag, so a unit is always exactly one of weight or volume.
        return !_isWeightUnit;
    }
}
