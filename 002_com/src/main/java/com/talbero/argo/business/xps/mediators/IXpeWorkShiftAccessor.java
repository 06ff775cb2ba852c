/*
 * Declares only getters for a work shift record: keys, visit and owner pow, production counts by
 * lift style, start, duration, cost and lift times, staffing names and logins, shift chaining, and
 * RTG and fork settings. Every return type is boxed, so null is possible for each value.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Read side of the fields that IXpeWorkShiftMutator writes.
 */
public interface IXpeWorkShiftAccessor
{

    public Long getWorkshiftGkey();

    public Long getWorkshiftPkey();

    public String getWorkshiftVisit();

    public Long getWorkshiftOwnerPow();

    public Long getWorkshiftProduction();

    public Long getWorkshiftDualProduction();

    public Long getWorkshiftAboveDeckPenalty();

    public Date getWorkshiftStartTime();

    public Long getWorkshiftDuration();

    /**
     * Cost is the one Float value; every other numeric value here is a Long.
     */
    public Float getWorkshiftCost();

    public String getWorkshiftCraneOperator();

    public String getWorkshiftClerk1();

    /**
     * Clerk2 has a name getter but, unlike the crane operator and Clerk1, no login getter.
     */
    public String getWorkshiftClerk2();

    public String getWorkshiftCraneOperatorLogin();

    public String getWorkshiftClerk1Login();

    public String getWorkshiftRadioId();

    public Long getWorkshiftNextShift();

    public Long getWorkshiftNextShiftPriority();

    public Long getWorkshiftWorkState();

    public Long getWorkshiftBerthLocation();

    public String getWorkshiftShiftName();

    public Date getWorkshiftFirstLiftTime();

    public Date getWorkshiftLastLiftTime();

    public Long getWorkshiftTwinProduction();

    public Long getWorkshiftShiftRTGs();

    public Long getWorkshiftShiftForks();

    public Long getWorkshiftShiftRTGAssignment();

    public Long getWorkshiftShiftForkAssignment();

    public Boolean getWorkshiftShiftRTGFollowQC();

    public Boolean getWorkshiftShiftForkFollowQC();

    public Long getWorkshiftTandemProduction();

    public Long getWorkshiftQuadProduction();
}
