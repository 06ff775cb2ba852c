/*
 * Read-only view of a crane activity: two keys, an ordering value, kind, task, positioning, two
 * start times, a duration, remarks, plan status, a user-defined string and a category. Values come
 * back as boxed types, String or Date, so each may be null.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Date;

/**
 * Read side of the fields that IXpeCraneActivityMutator writes.
 */
public interface IXpeCraneActivityAccessor
{

    public Long getCraneactivityGkey();

    public Long getCraneactivityPkey();

    public Float getCraneactivityObjectOrder();

    public Long getCraneactivityKind();

    public Long getCraneactivityTask();

    public Long getCraneactivityPositioning();

    public Long getCraneactivityPositioningObj();

    public Date getCraneactivityAbsoluteStartTime();

    public Date getCraneactivityVariableStartTime();

    public Long getCraneactivityDuration();

    public String getCraneactivityRemarks();

    public Long getCraneactivityPlanStatus();

    public String getCraneactivityUserDefined();

    public Long getCraneactivityCACategory();
}
