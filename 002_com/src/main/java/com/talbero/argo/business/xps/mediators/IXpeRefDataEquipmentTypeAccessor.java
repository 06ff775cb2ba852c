/*
 * Read-only view of an equipment type reference entry: two Long keys followed by seventeen String
 * getters. These cover code, dimensions, tare and safe weights, icon, name, restrictions, ISO
 * group, nominal sizes, active flag, TEU values, ChsSlotLabels, class and type.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataEquipmentTypeMutator writes.
 */
public interface IXpeRefDataEquipmentTypeAccessor
{

    public Long getRefdataequipmenttypeGkey();

    public Long getRefdataequipmenttypePkey();

    public String getRefdataequipmenttypeReferenceCode();

    /**
     * Dimensions and weights are Strings, not numbers, so sorting them as text puts "9" after
     * "12".
     */
    public String getRefdataequipmenttypeLength();

    public String getRefdataequipmenttypeHeight();

    public String getRefdataequipmenttypeTareWeight();

    public String getRefdataequipmenttypeIconId();

    public String getRefdataequipmenttypeFullName();

    public String getRefdataequipmenttypeRestrictions();

    public String getRefdataequipmenttypeISOGroup();

    public String getRefdataequipmenttypeNominalLength();

    public String getRefdataequipmenttypeNominalHeight();

    public String getRefdataequipmenttypeIsActive();

    public String getRefdataequipmenttypeTeuCapacity();

    public String getRefdataequipmenttypeChsSlotLabels();

    public String getRefdataequipmenttypeSafeWeight();

    public String getRefdataequipmenttypeMaxTeu();

    public String getRefdataequipmenttypeEquipmentClass();

    public String getRefdataequipmenttypeEquipmentType();
}
