/*
 * Sets the sixteen zone fields one at a time, with names and types that match IXpeCheZoneAccessor
 * getter for getter. Each setter stands alone and returns nothing, so no call order is imposed and
 * a zone with only some fields set can be expressed. The interface itself checks no range and no
 * first/last relation.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Write side of the fields read through IXpeCheZoneAccessor.
 */
public interface IXpeCheZoneMutator
{

    public void setChezoneGkey(Long inGkey);

    public void setChezonePkey(Long inPkey);

    public void setChezoneCheId(Long inCheId);

    /**
     * The block is the only String field in the zone. It and its four row and column bounds are
     * set by separate calls, so replacing a selection completely takes all five setters.
     */
    public void setChezoneSelBlock(String inSelBlock);

    public void setChezoneSelFirstRow(Long inSelFirstRow);

    public void setChezoneSelLastRow(Long inSelLastRow);

    public void setChezoneSelFirstColumn(Long inSelFirstColumn);

    public void setChezoneSelLastColumn(Long inSelLastColumn);

    /**
     * The ordering bounds are set pair by pair through their own setters, independently of the
     * selection bounds above.
     */
    public void setChezoneOrdFirstRow(Long inOrdFirstRow);

    public void setChezoneOrdLastRow(Long inOrdLastRow);

    public void setChezoneOrdFirstColumn(Long inOrdFirstColumn);

    public void setChezoneOrdLastColumn(Long inOrdLastColumn);

    /**
     * Track and meter-mark bounds are set by two more first/last pairs, each taking a Long.
     */
    public void setChezoneOrdFirstTrack(Long inOrdFirstTrack);

    public void setChezoneOrdLastTrack(Long inOrdLastTrack);

    public void setChezoneOrdFirstMeterMark(Long inOrdFirstMeterMark);

    public void setChezoneOrdLastMeterMark(Long inOrdLastMeterMark);
}
