/*
 * Setters for the fourteen crane activity fields, each matching a getter of
 * IXpeCraneActivityAccessor by suffix and type. They are declared in a different order from the
 * getters, so a new field needs care to keep both lists complete.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Write side of the fields read through IXpeCraneActivityAccessor.
 */
public interface IXpeCraneActivityMutator
{

    public void setCraneactivityGkey(Long inGkey);

    public void setCraneactivityPkey(Long inPkey);

    /**
     * Takes a Float, unlike the Long used by every other numeric setter here, so fractional values
     * such as 1.5 can be stored between 1 and 2.
     */
    public void setCraneactivityObjectOrder(Float inObjectOrder);

    public void setCraneactivityPositioningObj(Long inPositioningObj);

    public void setCraneactivityAbsoluteStartTime(Date inAbsoluteStartTime);

    public void setCraneactivityVariableStartTime(Date inVariableStartTime);

    public void setCraneactivityDuration(Long inDuration);

    public void setCraneactivityRemarks(String inRemarks);

    public void setCraneactivityUserDefined(String inUserDefined);

    public void setCraneactivityTask(Long inTask);

    public void setCraneactivityCACategory(Long inCACategory);

    public void setCraneactivityKind(Long inKind);

    public void setCraneactivityPositioning(Long inPositioning);

    public void setCraneactivityPlanStatus(Long inPlanStatus);
}
