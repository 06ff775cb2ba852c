package com.talbero.argo.business.services;

import java.util.Date;

/**
 * Class designed to build TieredCalculationEntry objects for the provider, containing a StartDate, the EndDate, the Duration, Chargeable/Non-chargeable indicator and Description.
 */
public class TieredCalculationEntry {

  /**
   * Constructor
   *
   * @param inStartDate - Start of the entry
   * @param inEndDate - End of the entry
   * @param inDuration - Duration in days
   * @param inIsChargeable - Chargeable or not
   * @param inDescription - Description for the creation
   */
  public TieredCalculationEntry(Date inStartDate, Date inEndDate, int inDuration, boolean inIsChargeable, String inDescription) {
    // Both dates must be non-null. They are copied, so later changes to the caller's Date objects
    // do not alter this entry.
    _startDate = new Date(inStartDate.getTime());
    _endDate = new Date(inEndDate.getTime());
    _duration = inDuration;
    _isChargeable = inIsChargeable;
    _description = inDescription;
  }

  /**
   * Return the start of the entry
   *
   * @return Start Date
   */
  public Date getStartDate() {
    // Returns a copy, so callers cannot change the stored date.
    return _startDate == null ? null : new Date(_startDate.getTime());
  }

  /**
   * Returns the end date of the entry
   *
   * @return Returns the end date
   */
  public Date getEndDate() {
    return _endDate == null ? null : new Date(_endDate.getTime());
  }

  /**
   * How many days does this rate span
   *
   * @return Duration
   */
  public int getDuration() {
    // A day count. TieredCalculation sets the end date to start plus duration minus one day, so
    // the end day is inclusive.
    return _duration;
  }

  /**
   * Is this entry chargeable
   *
   * @return Chargeable flag status
   */
  public boolean getIsChargeable() {
    return _isChargeable;
  }

  public String getDescription() {
    return _description;
  }


  private Date _startDate;
  private Date _endDate;
  private int _duration;
  private boolean _isChargeable;
  private String _description;
}
