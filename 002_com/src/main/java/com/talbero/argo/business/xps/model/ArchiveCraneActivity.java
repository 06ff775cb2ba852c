/*
 * Builds the archived form of a crane activity. The archive life cycle calls onArchive with the
 * live CraneActivity, and this class derives three values from it: an end time, the duration as
 * text, and the short name of the crane that owns the activity's work shift. Two setters of the
 * generated base are overridden: the absolute start time is also copied into the start date, and a
 * delay type is stored only as its id. A static finder returns the archived activities that belong
 * to one archived visit.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoArchiveField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.ArchiveVisitDetails;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ArchiveCraneActivity extends ArchiveCraneActivityHbr implements IArchiveLifeCycle {

    /**
     * Marked transient, so Java serialization skips this reference to the live entity.
     */
    public transient CraneActivity _originalEntity;

    /**
     * Sets the absolute start time and also records it as the start date.
     *
     * @param inArCraneactivityAbsoluteStartTime the absolute start time
     */
    public void setArCraneactivityAbsoluteStartTime(Date inArCraneactivityAbsoluteStartTime) {
        super.setArCraneactivityAbsoluteStartTime(inArCraneactivityAbsoluteStartTime);
        // The same Date is written to the start date as well, so the two fields stay equal only
        // while callers use this setter and not the start-date setter directly.
        super.setArCraneactivityStartDate(inArCraneactivityAbsoluteStartTime);
    }

    /**
     * Stores the id of the given crane delay type, if one is given.
     *
     * @param inCraneactivityCraneDelayType a crane delay type
     */
    public void setArCraneactivityCraneDelayType(final CraneDelayType inCraneactivityCraneDelayType) {
        // A null delay type leaves any earlier id unchanged rather than clearing it.
        if (inCraneactivityCraneDelayType != null) {
            super.setArCraneactivityCraneDelayTypeId(inCraneactivityCraneDelayType.getCrndlyId());
        }
    }

    public void onArchive(final HibernatingEntity inEntity) {
        final CraneActivity craneActivity = (CraneActivity) inEntity;
        Date endTime = null;
        String durationString = null;
        // The end time and the duration text stay null unless the duration is present and not
        // negative. When it is, the absolute start time must be non-null. For example, a start of
        // 10:00:00 and a duration of 90000 ms give an end of 10:01:30.
        if (craneActivity.getCraneactivityDuration() != null && craneActivity.getCraneactivityDuration() >= 0) {
            endTime = new Date(craneActivity.getCraneactivityAbsoluteStartTime().getTime() + craneActivity.getCraneactivityDuration());
            durationString = ArgoUtils.timeSpanToString(craneActivity.getCraneactivityDuration());
        }
        setArCraneactivityDurationString(durationString);
        setArCraneactivityEndTime(endTime);
        // The crane name is reached through the activity's work shift. If there is no shift, the
        // owner pkey is null and the name is null too.
        WorkShift workShift = WorkShift.findByCraneActivity(craneActivity);
        Long powPkey = workShift == null ? null : workShift.getWorkshiftOwnerPowPkey();
        String craneShortName = getCraneShortName(powPkey);
        setArCraneactivityCraneShortName(craneShortName);

    }

    @Nullable
    private String getCraneShortName(Long inPowPkey) {
        String craneName = null;
        // A null pkey skips the query. If no PointOfWork matches the pkey, the name stays null.
        if (inPowPkey != null) {
            DomainQuery dq2 = QueryUtils.createDomainQuery("PointOfWork")
                    .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_PKEY, inPowPkey));
            PointOfWork pow = (PointOfWork) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq2);
            craneName = pow != null ? pow.getPointofworkName() : null;
        }
        return craneName;
    }

    public static List<ArchiveCraneActivity> findByArchiveVisitDetails(final ArchiveVisitDetails inVisitDetails) {
        // Matches on the archived visit's gkey, so inVisitDetails must be non-null. The returned
        // list can be empty.
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveCraneActivity").
                addDqPredicate(PredicateFactory.eq(ArgoArchiveField.AR_CRANEACTIVITY_VVD, inVisitDetails.getArCvdGkey()));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }
}
