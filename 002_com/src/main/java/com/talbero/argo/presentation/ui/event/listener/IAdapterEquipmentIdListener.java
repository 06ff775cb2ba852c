package com.talbero.argo.presentation.ui.event.listener;

/**
 * Listener to the equipment id field of a form, for own or foreign equipment.
 */
public interface IAdapterEquipmentIdListener {

    /**
     * Sets whether the equipment entered is owned equipment.
     */
    void setIsOwnEquiment(Boolean inIsOwnEquipment);
}
