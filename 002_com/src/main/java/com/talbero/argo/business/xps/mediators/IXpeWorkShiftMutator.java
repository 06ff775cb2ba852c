/*
 * Declares only setters for a work shift record, each matching a getter of IXpeWorkShiftAccessor
 * in name after the prefix and in parameter type. Every parameter is a boxed type and nothing here
 * rules out null, so implementations decide what a null value means for each field.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Write side of the fields read through IXpeWorkShiftAccessor.
 */
public interface IXpeWorkShiftMutator
{

    public void setWorkshiftGkey(Long inGkey);

    public void setWorkshiftPkey(Long inPkey);

    public void setWorkshiftVisit(String inVisit);

    public void setWorkshiftOwnerPow(Long inOwnerPow);

    public void setWorkshiftProduction(Long inProduction);

    public void setWorkshiftDualProduction(Long inDualProduction);

    public void setWorkshiftAboveDeckPenalty(Long inAboveDeckPenalty);

    public void setWorkshiftStartTime(Date inStartTime);

    public void setWorkshiftDuration(Long inDuration);

    /**
     * Cost is set as a Float, the only numeric parameter here that is not a Long.
     */
    public void setWorkshiftCost(Float inCost);

    public void setWorkshiftCraneOperator(String inCraneOperator);

    public void setWorkshiftClerk1(String inClerk1);

    /**
     * Clerk2 has a name setter only; there is no Clerk2 login setter to keep in step with it.
     */
    public void setWorkshiftClerk2(String inClerk2);

    public void setWorkshiftCraneOperatorLogin(String inCraneOperatorLogin);

    public void setWorkshiftClerk1Login(String inClerk1Login);

    public void setWorkshiftRadioId(String inRadioId);

    public void setWorkshiftNextShift(Long inNextShift);

    public void setWorkshiftNextShiftPriority(Long inNextShiftPriority);

    public void setWorkshiftWorkState(Long inWorkState);

    public void setWorkshiftBerthLocation(Long inBerthLocation);

    public void setWorkshiftShiftName(String inShiftName);

    /**
     * First and last lift times are separate Dates, and nothing here ties them to the start time
     * or the duration.
     */
    public void setWorkshiftFirstLiftTime(Date inFirstLiftTime);

    public void setWorkshiftLastLiftTime(Date inLastLiftTime);

    public void setWorkshiftTwinProduction(Long inTwinProduction);

    public void setWorkshiftShiftRTGs(Long inShiftRTGs);

    public void setWorkshiftShiftForks(Long inShiftForks);

    public void setWorkshiftShiftRTGAssignment(Long inShiftRTGAssignment);

    public void setWorkshiftShiftForkAssignment(Long inShiftForkAssignment);

    /**
     * The follow flags take Boolean, so null is a possible third value beside true and false.
     */
    public void setWorkshiftShiftRTGFollowQC(Boolean inShiftRTGFollowQC);

    public void setWorkshiftShiftForkFollowQC(Boolean inShiftForkFollowQC);

    public void setWorkshiftTandemProduction(Long inTandemProduction);

    public void setWorkshiftQuadProduction(Long inQuadProduction);
}
