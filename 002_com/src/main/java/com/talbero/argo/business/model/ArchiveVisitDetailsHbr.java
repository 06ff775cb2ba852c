/*
 * Holds the persisted columns of an archived visit-details row with plain getters and setters. A
 * generated gkey drives getPrimaryKey, equals and hashCode. Besides the archive date and original
 * gkey, the row stores carrier-visit, service and itinerary data as copied values. The complex and
 * facility are held as entity references. ArchiveVisitDetails fills these fields in and reads them
 * back.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is for persistent generated POJO for ArchiveVisitDetails entity.
 *
 */

@SuppressWarnings("deprecation")
public abstract class ArchiveVisitDetailsHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns the gkey, which stays null on a new instance until setArCvdGkey is called.
     */
    public Serializable getPrimaryKey() {
        return getArCvdGkey();
    }

    /**
     * Equality rests on the gkey alone, so an instance with no gkey equals nothing but itself. The
     * instanceof test is against this base class, so any subclass instance with the same gkey
     * compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        final Object primaryKey = getArCvdGkey();
        if (primaryKey == null) return false;
        if (!(obj instanceof ArchiveVisitDetailsHbr)) return false;
        final ArchiveVisitDetailsHbr that = (ArchiveVisitDetailsHbr) obj;
        return primaryKey.equals(that.getArCvdGkey());
    }

    /**
     * Uses the identity hash until a gkey exists, then the gkey's hash. The value therefore
     * changes when a key is assigned, which matters for instances already held as HashSet members
     * or HashMap keys.
     */
    @Override
    public int hashCode() {
        final Object primaryKey = getArCvdGkey();
        if (primaryKey == null) return System.identityHashCode(this);
        return primaryKey.hashCode();
    }


    /**
     * Gkey
     **/
    private Long arCvdGkey;

    public Long getArCvdGkey() {
        return this.arCvdGkey;
    }

    public void setArCvdGkey(Long arCvdGkey) {
        this.arCvdGkey = arCvdGkey;
    }


    /**
     * Archive Date Time
     **/
    private Date arCvdArchiveDate;

    public Date getArCvdArchiveDate() {
        return this.arCvdArchiveDate;
    }

    public void setArCvdArchiveDate(Date arCvdArchiveDate) {
        this.arCvdArchiveDate = arCvdArchiveDate;
    }


    /**
     * ArCvdOriginalGkey
     **/
    private Long arCvdOriginalGkey;

    /**
     * A value separate from getArCvdGkey, which is this archive row's own key.
     */
    public Long getArCvdOriginalGkey() {
        return this.arCvdOriginalGkey;
    }

    public void setArCvdOriginalGkey(Long arCvdOriginalGkey) {
        this.arCvdOriginalGkey = arCvdOriginalGkey;
    }


    /**
     * Carrier visit gkey
     **/
    private Long arCvdCvGkey;

    /**
     * ArchiveVisitDetails.getCvdCv matches this first against an archived carrier visit's original
     * gkey, then against the live CarrierVisit gkey. It must therefore hold the live visit's gkey,
     * as copied by onArchive.
     */
    public Long getArCvdCvGkey() {
        return this.arCvdCvGkey;
    }

    public void setArCvdCvGkey(Long arCvdCvGkey) {
        this.arCvdCvGkey = arCvdCvGkey;
    }


    /**
     * CVD CV ID
     **/
    private String arCvdCvId;

    /**
     * Read by ArchiveVisitDetails.purge, which deletes an itinerary only when the itinerary id
     * contains this value.
     */
    public String getArCvdCvId() {
        return this.arCvdCvId;
    }

    public void setArCvdCvId(String arCvdCvId) {
        this.arCvdCvId = arCvdCvId;
    }


    /**
     * ArCvdETA
     **/
    private Date arCvdETA;

    /**
     * These Date getters return the stored object itself, so a caller that mutates the returned
     * Date changes the entity's value too.
     */
    public Date getArCvdETA() {
        return this.arCvdETA;
    }

    public void setArCvdETA(Date arCvdETA) {
        this.arCvdETA = arCvdETA;
    }


    /**
     * ArCvdETD
     **/
    private Date arCvdETD;

    public Date getArCvdETD() {
        return this.arCvdETD;
    }

    public void setArCvdETD(Date arCvdETD) {
        this.arCvdETD = arCvdETD;
    }


    /**
     * ArCvdTimeDischargeComplete
     */
    private Date arCvdTimeDischargeComplete;

    public Date getArCvdTimeDischargeComplete() {
        return arCvdTimeDischargeComplete;
    }

    public void setArCvdTimeDischargeComplete(final Date arCvdTimeDischargeComplete) {
        this.arCvdTimeDischargeComplete = arCvdTimeDischargeComplete;
    }


    /**
     * ArCvdTimeFirstAvailability
     */
    private Date arCvdTimeFirstAvailability;

    public Date getArCvdTimeFirstAvailability() {
        return arCvdTimeFirstAvailability;
    }

    public void setArCvdTimeFirstAvailability(final Date arCvdTimeFirstAvailability) {
        this.arCvdTimeFirstAvailability = arCvdTimeFirstAvailability;
    }


    /**
     * ArCvdInboundFirstFreeDay
     */
    private Date arCvdInboundFirstFreeDay;

    public Date getArCvdInboundFirstFreeDay() {
        return arCvdInboundFirstFreeDay;
    }

    public void setArCvdInboundFirstFreeDay(final Date arCvdInboundFirstFreeDay) {
        this.arCvdInboundFirstFreeDay = arCvdInboundFirstFreeDay;
    }


    /**
     * serviceGkey
     **/
    private Long arCvdServiceGkey;

    /**
     * Service gkey, id and name are written together by ArchiveVisitDetails.setArCvdService; a
     * null service leaves all three unchanged.
     */
    public Long getArCvdServiceGkey() {
        return this.arCvdServiceGkey;
    }

    public void setArCvdServiceGkey(Long arCvdServiceGkey) {
        this.arCvdServiceGkey = arCvdServiceGkey;
    }


    /**
     * serviceId
     **/
    private String arCvdServiceId;

    public String getArCvdServiceId() {
        return this.arCvdServiceId;
    }

    public void setArCvdServiceId(String arCvdServiceId) {
        this.arCvdServiceId = arCvdServiceId;
    }


    /**
     * serviceName
     **/
    private String arCvdServiceName;

    public String getArCvdServiceName() {
        return this.arCvdServiceName;
    }

    public void setArCvdServiceName(String arCvdServiceName) {
        this.arCvdServiceName = arCvdServiceName;
    }


    /**
     * itineraryGkey
     **/
    private Long arCvdItineraryGkey;

    /**
     * A non-null value makes ArchiveVisitDetails.purge load this itinerary and test it for
     * deletion. setArCvdItinerary writes it together with the itinerary id.
     */
    public Long getArCvdItineraryGkey() {
        return this.arCvdItineraryGkey;
    }

    public void setArCvdItineraryGkey(Long arCvdItineraryGkey) {
        this.arCvdItineraryGkey = arCvdItineraryGkey;
    }


    /**
     * ArCvdItineraryId
     **/
    private String arCvdItineraryId;

    public String getArCvdItineraryId() {
        return this.arCvdItineraryId;
    }

    public void setArCvdItineraryId(String arCvdItineraryId) {
        this.arCvdItineraryId = arCvdItineraryId;
    }


    /**
     * InCallNumber
     **/
    private String arCvdInCallNumber;

    public String getArCvdInCallNumber() {
        return this.arCvdInCallNumber;
    }

    public void setArCvdInCallNumber(String arCvdInCallNumber) {
        this.arCvdInCallNumber = arCvdInCallNumber;
    }


    /**
     * ArCvdOutCallNumber
     **/
    private String arCvdOutCallNumber;

    public String getArCvdOutCallNumber() {
        return this.arCvdOutCallNumber;
    }

    public void setArCvdOutCallNumber(String arCvdOutCallNumber) {
        this.arCvdOutCallNumber = arCvdOutCallNumber;
    }


    /**
     * ArCvdDataSource
     **/
    private DataSourceEnum arCvdDataSource;

    /**
     * Stored as an enum value with no default, so it is null until set, like every other field in
     * this class.
     */
    public DataSourceEnum getArCvdDataSource() {
        return this.arCvdDataSource;
    }

    public void setArCvdDataSource(DataSourceEnum arCvdDataSource) {
        this.arCvdDataSource = arCvdDataSource;
    }


    /**
     * ArCvdTimePeriodicStart
     **/
    private Date arCvdTimePeriodicStart;

    public Date getArCvdTimePeriodicStart() {
        return this.arCvdTimePeriodicStart;
    }

    public void setArCvdTimePeriodicStart(Date arCvdTimePeriodicStart) {
        this.arCvdTimePeriodicStart = arCvdTimePeriodicStart;
    }


    /**
     * ArCvdTimePeriodicEnd
     **/
    private Date arCvdTimePeriodicEnd;

    public Date getArCvdTimePeriodicEnd() {
        return this.arCvdTimePeriodicEnd;
    }

    public void setArCvdTimePeriodicEnd(Date arCvdTimePeriodicEnd) {
        this.arCvdTimePeriodicEnd = arCvdTimePeriodicEnd;
    }


    /**
     * ArCvdDurationPeriodicRecur
     **/
    private Long arCvdDurationPeriodicRecur;

    public Long getArCvdDurationPeriodicRecur() {
        return this.arCvdDurationPeriodicRecur;
    }

    public void setArCvdDurationPeriodicRecur(Long arCvdDurationPeriodicRecur) {
        this.arCvdDurationPeriodicRecur = arCvdDurationPeriodicRecur;
    }


    /**
     * ArCvdLifeCycleState
     **/
    private LifeCycleStateEnum arCvdLifeCycleState;

    public LifeCycleStateEnum getArCvdLifeCycleState() {
        return this.arCvdLifeCycleState;
    }

    public void setArCvdLifeCycleState(LifeCycleStateEnum arCvdLifeCycleState) {
        this.arCvdLifeCycleState = arCvdLifeCycleState;
    }


    /**
     * Complex
     **/
    private Complex arCvdCvComplex;

    /**
     * Unlike the copied gkeys and ids, complex and facility are held as entity references.
     * onArchive sets both from the carrier visit and leaves them unchanged when the visit details
     * have none.
     */
    public Complex getArCvdCvComplex() {
        return this.arCvdCvComplex;
    }

    public void setArCvdCvComplex(Complex arCvdCvComplex) {
        this.arCvdCvComplex = arCvdCvComplex;
    }


    /**
     * Facility
     **/
    private Facility arCvdCvFacility;

    /**
     * purge compares the end of the itinerary id with this facility's id, so with a null facility
     * no itinerary is deleted.
     */
    public Facility getArCvdCvFacility() {
        return this.arCvdCvFacility;
    }

    public void setArCvdCvFacility(Facility arCvdCvFacility) {
        this.arCvdCvFacility = arCvdCvFacility;
    }


}
