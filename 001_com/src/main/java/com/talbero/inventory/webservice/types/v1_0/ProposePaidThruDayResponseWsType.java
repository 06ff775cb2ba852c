package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Serializable holder for the result of a paid-thru-day proposal. Any field may be null. Day and
 * time values are plain strings, and no format is checked here.
 */
public class ProposePaidThruDayResponseWsType  implements Serializable {
    private ResponseType commonResponse;
    private java.lang.String firstFreeDay;
    private java.lang.String lastFreeDay;
    private java.lang.String outTime;
    private java.lang.String previousPaidThruDay;
    private java.lang.String proposedPaidThruDay;
    private java.lang.String computedPaidThruDay;
    private java.lang.Long freeDays;
    private java.lang.Long daysPaid;

    private java.lang.Long daysOwed;

    private PeriodArrayWsType periodArray;

    public ProposePaidThruDayResponseWsType() {
    }

    /**
     * Arguments are assigned in declared order. Neighbouring String and Long arguments of the same
     * type compile even when swapped, so keep the order when calling.
     */
    public ProposePaidThruDayResponseWsType(
           ResponseType commonResponse,
           java.lang.String firstFreeDay,
           java.lang.String lastFreeDay,
           java.lang.String outTime,
           java.lang.String previousPaidThruDay,
           java.lang.String proposedPaidThruDay,
           java.lang.String computedPaidThruDay,
           java.lang.Long freeDays,
           java.lang.Long daysPaid,
           java.lang.Long daysOwed,
           PeriodArrayWsType periodArray) {
           this.commonResponse = commonResponse;
           this.firstFreeDay = firstFreeDay;
           this.lastFreeDay = lastFreeDay;
           this.outTime = outTime;
           this.previousPaidThruDay = previousPaidThruDay;
           this.proposedPaidThruDay = proposedPaidThruDay;
           this.computedPaidThruDay = computedPaidThruDay;
           this.freeDays = freeDays;
           this.daysPaid = daysPaid;
           this.daysOwed = daysOwed;
           this.periodArray = periodArray;
    }


    /**
     * Gets the commonResponse value for this ProposePaidThruDayResponseWsType.
     * 
     * @return commonResponse
     */
    public ResponseType getCommonResponse() {
        return commonResponse;
    }


    /**
     * Sets the commonResponse value for this ProposePaidThruDayResponseWsType.
     * 
     * @param commonResponse
     */
    public void setCommonResponse(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }


    /**
     * Gets the firstFreeDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @return firstFreeDay
     */
    public java.lang.String getFirstFreeDay() {
        return firstFreeDay;
    }


    /**
     * Sets the firstFreeDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @param firstFreeDay
     */
    public void setFirstFreeDay(java.lang.String firstFreeDay) {
        this.firstFreeDay = firstFreeDay;
    }


    /**
     * Gets the lastFreeDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @return lastFreeDay
     */
    public java.lang.String getLastFreeDay() {
        return lastFreeDay;
    }


    /**
     * Sets the lastFreeDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @param lastFreeDay
     */
    public void setLastFreeDay(java.lang.String lastFreeDay) {
        this.lastFreeDay = lastFreeDay;
    }


    /**
     * Gets the outTime value for this ProposePaidThruDayResponseWsType.
     * 
     * @return outTime
     */
    public java.lang.String getOutTime() {
        return outTime;
    }


    /**
     * Sets the outTime value for this ProposePaidThruDayResponseWsType.
     * 
     * @param outTime
     */
    public void setOutTime(java.lang.String outTime) {
        this.outTime = outTime;
    }


    /**
     * Gets the previousPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @return previousPaidThruDay
     */
    public java.lang.String getPreviousPaidThruDay() {
        return previousPaidThruDay;
    }


    /**
     * Sets the previousPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @param previousPaidThruDay
     */
    public void setPreviousPaidThruDay(java.lang.String previousPaidThruDay) {
        this.previousPaidThruDay = previousPaidThruDay;
    }


    /**
     * Gets the proposedPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @return proposedPaidThruDay
     */
    public java.lang.String getProposedPaidThruDay() {
        return proposedPaidThruDay;
    }


    /**
     * Sets the proposedPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @param proposedPaidThruDay
     */
    public void setProposedPaidThruDay(java.lang.String proposedPaidThruDay) {
        this.proposedPaidThruDay = proposedPaidThruDay;
    }


    /**
     * Gets the computedPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @return computedPaidThruDay
     */
    public java.lang.String getComputedPaidThruDay() {
        return computedPaidThruDay;
    }


    /**
     * Sets the computedPaidThruDay value for this ProposePaidThruDayResponseWsType.
     * 
     * @param computedPaidThruDay
     */
    public void setComputedPaidThruDay(java.lang.String computedPaidThruDay) {
        this.computedPaidThruDay = computedPaidThruDay;
    }


    /**
     * Gets the freeDays value for this ProposePaidThruDayResponseWsType.
     * 
     * @return freeDays
     */
    public java.lang.Long getFreeDays() {
        return freeDays;
    }


    /**
     * Sets the freeDays value for this ProposePaidThruDayResponseWsType.
     * 
     * @param freeDays
     */
    public void setFreeDays(java.lang.Long freeDays) {
        this.freeDays = freeDays;
    }


    /**
     * Gets the daysPaid value for this ProposePaidThruDayResponseWsType.
     * 
     * @return daysPaid
     */
    public java.lang.Long getDaysPaid() {
        return daysPaid;
    }


    /**
     * Sets the daysPaid value for this ProposePaidThruDayResponseWsType.
     * 
     * @param daysPaid
     */
    public void setDaysPaid(java.lang.Long daysPaid) {
        this.daysPaid = daysPaid;
    }


    /**
     * Gets the daysOwed value for this ProposePaidThruDayResponseWsType.
     * 
     * @return daysOwed
     */
    public java.lang.Long getDaysOwed() {
        return daysOwed;
    }


    /**
     * Sets the daysOwed value for this ProposePaidThruDayResponseWsType.
     * 
     * @param daysOwed
     */
    public void setDaysOwed(java.lang.Long daysOwed) {
        this.daysOwed = daysOwed;
    }


    /**
     * Gets the periodArray value for this ProposePaidThruDayResponseWsType.
     * 
     * @return periodArray
     */
    public PeriodArrayWsType getPeriodArray() {
        return periodArray;
    }


    /**
     * Sets the periodArray value for this ProposePaidThruDayResponseWsType.
     * 
     * @param periodArray
     */
    public void setPeriodArray(PeriodArrayWsType periodArray) {
        this.periodArray = periodArray;
    }

    /**
     * Holds the object being compared while equals runs. It stops endless recursion if a field's
     * equals leads back to this instance, and is null outside a call.
     */
    private Object __equalsCalc = null;
    @Override
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof ProposePaidThruDayResponseWsType)) return false;
        ProposePaidThruDayResponseWsType other = (ProposePaidThruDayResponseWsType) obj;
        
        if (obj == null) return false;
        if (this == obj) return true;
        // A re-entrant call during a comparison returns true only for the same object, instead of
        // recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the fields are compared and cleared once they are done.
        __equalsCalc = obj;
        boolean _equals;
        // Two fields match when both are null, or when this side's value equals the other's. The
        // leading true only starts the chain.
        _equals = true && 
            ((this.commonResponse==null && other.getCommonResponse()==null) || 
             (this.commonResponse!=null &&
              this.commonResponse.equals(other.getCommonResponse()))) &&
            ((this.firstFreeDay==null && other.getFirstFreeDay()==null) || 
             (this.firstFreeDay!=null &&
              this.firstFreeDay.equals(other.getFirstFreeDay()))) &&
            ((this.lastFreeDay==null && other.getLastFreeDay()==null) || 
             (this.lastFreeDay!=null &&
              this.lastFreeDay.equals(other.getLastFreeDay()))) &&
            ((this.outTime==null && other.getOutTime()==null) || 
             (this.outTime!=null &&
              this.outTime.equals(other.getOutTime()))) &&
            ((this.previousPaidThruDay==null && other.getPreviousPaidThruDay()==null) || 
             (this.previousPaidThruDay!=null &&
              this.previousPaidThruDay.equals(other.getPreviousPaidThruDay()))) &&
            ((this.proposedPaidThruDay==null && other.getProposedPaidThruDay()==null) || 
             (this.proposedPaidThruDay!=null &&
              this.proposedPaidThruDay.equals(other.getProposedPaidThruDay()))) &&
            ((this.computedPaidThruDay==null && other.getComputedPaidThruDay()==null) || 
             (this.computedPaidThruDay!=null &&
              this.computedPaidThruDay.equals(other.getComputedPaidThruDay()))) &&
            ((this.freeDays==null && other.getFreeDays()==null) || 
             (this.freeDays!=null &&
              this.freeDays.equals(other.getFreeDays()))) &&
            ((this.daysPaid==null && other.getDaysPaid()==null) || 
             (this.daysPaid!=null &&
              this.daysPaid.equals(other.getDaysPaid()))) &&
            ((this.daysOwed==null && other.getDaysOwed()==null) || 
             (this.daysOwed!=null &&
              this.daysOwed.equals(other.getDaysOwed()))) &&
            ((this.periodArray==null && other.getPeriodArray()==null) || 
             (this.periodArray!=null &&
              this.periodArray.equals(other.getPeriodArray())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks a hash in progress, so a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is the field hashes summed onto 1, and null fields add nothing. For example,
        // with only freeDays = 3L set the result is 1 + 3 = 4. Equal objects have equal field
        // hashes, so the sums agree. Swapping values between two fields of the same type gives the
        // same sum, but equals still tells them apart.
        int _hashCode = 1;
        if (getCommonResponse() != null) {
            _hashCode += getCommonResponse().hashCode();
        }
        if (getFirstFreeDay() != null) {
            _hashCode += getFirstFreeDay().hashCode();
        }
        if (getLastFreeDay() != null) {
            _hashCode += getLastFreeDay().hashCode();
        }
        if (getOutTime() != null) {
            _hashCode += getOutTime().hashCode();
        }
        if (getPreviousPaidThruDay() != null) {
            _hashCode += getPreviousPaidThruDay().hashCode();
        }
        if (getProposedPaidThruDay() != null) {
            _hashCode += getProposedPaidThruDay().hashCode();
        }
        if (getComputedPaidThruDay() != null) {
            _hashCode += getComputedPaidThruDay().hashCode();
        }
        if (getFreeDays() != null) {
            _hashCode += getFreeDays().hashCode();
        }
        if (getDaysPaid() != null) {
            _hashCode += getDaysPaid().hashCode();
        }
        if (getDaysOwed() != null) {
            _hashCode += getDaysOwed().hashCode();
        }
        if (getPeriodArray() != null) {
            _hashCode += getPeriodArray().hashCode();
        }
        // Reset so the next call computes the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
