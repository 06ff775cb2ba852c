/*
 * Exposes sixteen zone fields as getters: two keys, an equipment id, a selection area made of a
 * block string and first/last row and column bounds, and an ordering area bounded by first/last
 * pairs of row, column, track and meter mark. Every numeric getter returns a boxed Long, so any of
 * them may return null. IXpeCheZoneMutator declares a setter with the same field name and type for
 * each getter.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeCheZoneMutator writes.
 */
public interface IXpeCheZoneAccessor
{

    public Long getChezoneGkey();

    public Long getChezonePkey();

    /**
     * Returns a Long, the same type IXpeCheMutator.setCheId takes, so the two values compare
     * without conversion.
     */
    public Long getChezoneCheId();

    public String getChezoneSelBlock();

    public Long getChezoneSelFirstRow();

    public Long getChezoneSelLastRow();

    public Long getChezoneSelFirstColumn();

    public Long getChezoneSelLastColumn();

    /**
     * The ordering fields come as first/last pairs; nothing here guarantees that first is not
     * greater than last, or that both halves of a pair are set.
     */
    public Long getChezoneOrdFirstRow();

    public Long getChezoneOrdLastRow();

    public Long getChezoneOrdFirstColumn();

    public Long getChezoneOrdLastColumn();

    public Long getChezoneOrdFirstTrack();

    public Long getChezoneOrdLastTrack();

    public Long getChezoneOrdFirstMeterMark();

    public Long getChezoneOrdLastMeterMark();
}
