/*
 * Read-only view of a commodity reference entry: two Long keys, then codes, names, icon ids,
 * temperature bounds, a VCG ratio, a trait and an active flag, all as Strings.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataCommodityMutator writes.
 */
public interface IXpeRefDataCommodityAccessor
{

    public Long getRefdatacommodityGkey();

    public Long getRefdatacommodityPkey();

    public String getRefdatacommodityReferenceCode();

    public String getRefdatacommodityFullName();

    public String getRefdatacommodityIconId1();

    public String getRefdatacommodityIconId2();

    /**
     * Temperatures are Strings, so numeric comparison needs parsing and handling of null or
     * non-numeric text.
     */
    public String getRefdatacommodityMinimumTemperature();

    public String getRefdatacommodityMaximumTemperature();

    public String getRefdatacommodityVcgRatio();

    public String getRefdatacommodityTrait();

    public String getRefdatacommodityCommodityCode();

    public String getRefdatacommodityIsActive();
}
