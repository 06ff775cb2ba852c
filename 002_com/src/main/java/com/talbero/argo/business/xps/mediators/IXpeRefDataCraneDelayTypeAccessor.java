/*
 * Read-only view of a crane delay type reference entry: two Long keys, then every other field as a
 * String, including values whose names read as yes or no flags.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeRefDataCraneDelayTypeMutator writes.
 */
public interface IXpeRefDataCraneDelayTypeAccessor
{

    public Long getRefdatacranedelaytypeGkey();

    public Long getRefdatacranedelaytypePkey();

    public String getRefdatacranedelaytypeReferenceCode();

    public String getRefdatacranedelaytypeFullName();

    public String getRefdatacranedelaytypeStopsDispatch();

    public String getRefdatacranedelaytypeForShift();

    public String getRefdatacranedelaytypeForQueue();

    public String getRefdatacranedelaytypeForN4RDT();

    public String getRefdatacranedelaytypeEndsWithNewWork();

    public String getRefdatacranedelaytypeEndsAtEndTime();

    /**
     * The default duration in seconds comes back as a String, so callers must parse it before
     * arithmetic and handle null or non-numeric text.
     */
    public String getRefdatacranedelaytypeDefaultDurationSeconds();

    public String getRefdatacranedelaytypeCategory();

    public String getRefdatacranedelaytypeIsActive();
}
