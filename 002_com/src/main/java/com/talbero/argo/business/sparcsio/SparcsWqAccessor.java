/*
 * Declares read-only getters over one work queue record: KwqTag fields for the queue code, name,
 * deck, row, note, location and counts, a KbUniqueRef int, and Wq fields that are shorts apart
 * from the int getWqVesselLCG.
 */
package com.talbero.argo.business.sparcsio;

/**
 * Read access to the fields of a work queue record of the equipment control exchange files.
 */
public interface SparcsWqAccessor
{

    public short getKwqTagComputed20sProjectionCount();

    public short getKwqTagComputed40sProjectionCount();

    public int getKwqTagDeleteReadinessTime();

    public short getKwqTagDoubleCycleToSequence();

    public short getKwqTagDoubleCyleFromSequence();

    public String getKwqTagLocQualifier();

    public String getKwqTagLocation();

    public String getKwqTagQCode();

    public String getKwqTagQDeck();

    /**
     * getKwqTagQFission and getKwqTagQType return int, while the other KwqTag Q fields are
     * Strings.
     */
    public int getKwqTagQFission();

    public String getKwqTagQName();

    public String getKwqTagQNote();

    public String getKwqTagQRow();

    public int getKwqTagQType();

    public int getKbUniqueRef();

    public int getWqVesselLCG();

    public short getWqDualProd();

    public short getWqMaxTeuCap();

    public short getWqPenaltyForExceedingPerCap();

    public short getWqPercentCapToStartPriority();

    public short getWqProd();

    public short getWqTwinProd();
}
