package com.talbero.argo.business.xps.model;

/**
 * Holds one slave equipment entry by id, type and weight. All three start as null; weight is a
 * Long, so an unset weight (null) stays distinct from 0.
 */
public class XpeContainerArgoBundleSlaves {

    private String _slaveEquipId;
    private String _slaveEquipType;
    private Long   _slaveEquipWeight;

    /**
     * Get slave equip id.
     */
    public String getContainerargobundleslavesEquipId() {
        return _slaveEquipId;
    }

    /**
     * Get slave equip type.
     */
    public String getContainerargobundleslavesEquipType() {
        return _slaveEquipType;
    }

    /**
     * Get slave equip weight.
     */
    public Long getContainerargobundleslavesEquipWeight() {
        return _slaveEquipWeight;
    }

    /**
     * Set slave equip id.
     *
     * @param inEquipId
     */
    public void setContainerargobundleslavesEquipId(String inEquipId) {
        _slaveEquipId = inEquipId;
    }

    /**
     * Set slave equip type.
     * @param inEquipType
     */
    public void setContainerargobundleslavesEquipType(String inEquipType) {
        _slaveEquipType = inEquipType;
    }

    /**
     * Set slave equip weight.
     *
     * @param inEquipWeight
     */
    public void setContainerargobundleslavesEquipWeight(Long inEquipWeight) {
        _slaveEquipWeight = inEquipWeight;
    }
}
