package com.talbero.argo.business.model.craneactivity;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Human Clerking: Crane Activities
 *
 * Crane activity is considered as a task for the Yard Crane to perform a work instruction
 * within a certain timeframe, and this is also stored as a database entity.
 *
 * Work Shift is defined as a block of time during which an organization specifies that a certain quantity of labor is to be
 * performed.
 *
 * When a Crane Activity is started:
 * - If another crane activity is in progress, it is stopped. If the same activity is still in progress, it is continued.
 *
 * When a Crane Activity is stopped:
 * - Previously started activity is stopped, cannot be resumed
 */
public class CraneActivityHandler {
  /***
   * @param inNewCrnAct           activity that is started or stopped
   * @param inRemarks             additional remarks available only for START
   * @param inShift               shift to which the activity is performed. This is configured during front end action.
   * @param inDurationMillis      expected duration mentioned by the operator
   */
	public CraneActivityHandler(	@NotNull final String inNewCrnAct,
                                @NotNull final String inRemarks,
                                @NotNull final WorkShift inShift,
                                final Long inDurationMillis) {

		// The start time is captured at construction. A newly created activity uses this time as
		// its absolute start, not the moment startCraneActivity runs.
		_activityId = inNewCrnAct;
		_remarks = inRemarks;
		_shift = inShift;
		_duration = inDurationMillis;
		_startTime = TimeUtils.getCurrentTime();
		// May be null; this is checked in validateYardAndDelay, not here.
		_yard = ContextHelper.getThreadYard();
	}

	/**
	 * Start the crane activity, identified by its id and shift.
	 * Processing logic:
	 * - Activities within the shift that are already started must be stopped.
	 * - Stopping an activity computes the elapsed time and saves it to the activity.
	 * - If a pre-planned activity exists for the same id and shift, use it.
	 * - Otherwise, if the target activity is already in progress for the same shift, continue it.
	 * - If none found, create it and start it.
	 *
* @param inMessageCollector 		Errors are collected in message collector
	 */
	public void startCraneActivity(@NotNull final MessageCollector inMessageCollector) {
    // Besides checking, this loads _craneDelayType, which the rest of this method reads.
    validateYardAndDelay(inMessageCollector);
    if (inMessageCollector.hasError()) {
      return;
    }
    //  Stop other type of activities which are started earlier for this shift
    stopExistingStartedActivitiesForShift();

    //  Use the activity with "pre-planned" status. If such activity is not available, use the activity with
    //  "clerk started" status.
    CraneActivity activity =
			CraneActivity.getCraneActivitiesByCurrentNameAndShift(
					CaPlanStatusEnum.PRE_PLANNED, _activityId, _shift);

		// Falling back to a CLERK_STARTED activity continues it, and its original absolute start
		// time is kept.
		if (activity == null) {
			activity =
					CraneActivity.getCraneActivitiesByCurrentNameAndShift(
							CaPlanStatusEnum.CLERK_STARTED, _activityId, _shift);
		}
		// Only a brand-new activity gets remarks, kind and absolute start set here. A pre-planned
		// or continued one keeps its own values.
		if (activity == null) {
      activity = CraneActivity.create(_yard, CaPositioningEnum.FIXED_START, CaPlanStatusEnum.CLERK_STARTED);
      activity.setCraneactivityCraneDelayType(_craneDelayType);
      activity.setCraneactivityUserDefined(_activityId);
      activity.setCraneactivityAbsoluteStartTime(_startTime);
      activity.setCraneactivityRemarks(_remarks);
      activity.setCraneactivityKindEnum(CaKindEnum.USER_DEFINED);
			//	When the activity is linked to delay which is 'isForShift', update the positioning fields
			if (_craneDelayType != null && Boolean.TRUE.equals(_craneDelayType.getCrndlyIsForShift())) {
				activity.setCraneactivityPositioningObjPkey(_shift.getWorkshiftPkey());
			}
    }

    //  Calculate the duration of the activity
    if (needExtendCraneDuration() && (_craneDelayType == null || !_craneDelayType.getCrndlyIsStopsAtEndTime())) {
	  //	Duration runs until the end of the shift's dual production time
      long newDuration = _shift.getWorkshiftStartTime().getTime() + _shift.getWorkshiftDualProduction() - TimeUtils.getCurrentTimeMillis();
	  activity.setCraneactivityDuration(newDuration);
    } else {
	  //	Use the duration given by the caller
      activity.setCraneactivityDuration(_duration);
    }
	}

	/**
	 * Stops the crane activity, and if found, saves the duration to the DB. Otherwise,
	 * have the failure message to return back.
	 *
	 * @param inMessageCollector 		Errors are collected in message collector
	 */
	public void stopCraneActivity(@NotNull final MessageCollector inMessageCollector) {
    validateYardAndDelay(inMessageCollector);
    if (inMessageCollector.hasError()) {
      return;
    }
    // Only CLERK_STARTED activities match. Stopping one that is pre-planned or already stopped
    // reports "not found".
    CraneActivity activity = CraneActivity.getCraneActivitiesByCurrentNameAndShift(CaPlanStatusEnum.CLERK_STARTED
				,_activityId, _shift);

		if (activity == null) {
			String errorMsg = String.format("Activity {%s} not found.", _activityId);
			LOGGER.error(errorMsg);
			inMessageCollector.appendMessage(BizFailure.create(errorMsg));
			return;
		}
		Date now = TimeUtils.getCurrentTime();
		Date activityStartTime = activity.getCraneactivityAbsoluteStartTime();
		// A start time equal to or later than now is rejected and nothing is saved. Example:
		// started 10:00, stopped 10:45 gives 2,700,000 ms.
		if (now.after(activityStartTime)) {
      //  Time spent from the previous start time of the activity
			long duration = TimeUtils.getCurrentTimeMillis() - activityStartTime.getTime();
			activity.setCraneactivityDuration(duration);
			activity.setCraneactivityPlanStatusEnum(CaPlanStatusEnum.CLERK_STOPPED);
      // On stop, the stored remarks are replaced by this handler's remarks.
      activity.setCraneactivityRemarks(_remarks);
      HibernateApi.getInstance().save(activity);
		} else {
			String errorMsg = String.format("Activity {%s} has invalid start time.", _activityId);
			LOGGER.error(errorMsg);
			inMessageCollector.appendMessage(BizFailure.create(errorMsg));
			return;
		}
  }

  /**
   * Stops at the first failure, so at most one message is added. The delay type is looked up by
   * the activity id itself.
   */
  private void validateYardAndDelay(@NotNull final MessageCollector inMessageCollector) {
    if (_yard == null) {
      String errorMsg = String.format("Yard not found for activity [%s}", _activityId);
      LOGGER.error(errorMsg);
      inMessageCollector.appendMessage(BizFailure.create(errorMsg));
      return;
    }

    _craneDelayType = CraneDelayType.findCraneDelayType(_activityId);
    if (_craneDelayType == null) {
      String errorMsg = String.format("Crane Delay Reference data for [%s] not found.", _activityId);
      LOGGER.error(errorMsg);
      inMessageCollector.appendMessage(BizFailure.create(errorMsg));
      return;
    }
  }

  //  This is always false for now.
  private static boolean needExtendCraneDuration() {
	  return false;
  }

  /**
   * Stop the other activities of the shift which are already in progress.
   */
  private void stopExistingStartedActivitiesForShift() {
    List<CraneActivity> activitiesForShift = CraneActivity.getOtherCraneActivitesInShift(_activityId, _shift);
    for (CraneActivity activity : activitiesForShift) {
      // Only activities still in CLERK_STARTED are stopped. Others in the list are left unchanged.
      if (CaPlanStatusEnum.CLERK_STARTED.equals(activity.getCraneactivityPlanStatusEnum())) {
		Date now = TimeUtils.getCurrentTime();
		Date activityStartTime = activity.getCraneactivityAbsoluteStartTime();
		//Without a valid start time, the activity is force stopped with zero duration
		if (activityStartTime != null && now.after(activityStartTime)) {
		  // Elapsed wall time since the absolute start. For example, a start 20 minutes ago gives
		  // 1,200,000 ms.
		  activity.setCraneactivityDuration(TimeUtils.getCurrentTimeMillis() - activityStartTime.getTime());
		  if (LOGGER.isInfoEnabled()) {
			LOGGER.info(String.format(
					"Activity {%s} is stopped due to start of activity {%s}.",
					activity.getCraneactivityUserDefined(),
					_activityId));
		  }
		} else {
		  activity.setCraneactivityDuration(0l);
		  LOGGER.error(String.format(
				  "Force Stop Activity {%s} due to invalid start time.",
				  activity.getCraneactivityUserDefined()));
		}
		// Set in both branches, so every started activity in the list ends up CLERK_STOPPED.
		activity.setCraneactivityPlanStatusEnum(CaPlanStatusEnum.CLERK_STOPPED);
        HibernateApi.getInstance().save(activity);
      }
    }
  }

	private final Yard _yard;
  private CraneDelayType _craneDelayType;
	private final String _activityId;
	private final String _remarks;
	private final WorkShift _shift;
	private final Long _duration;
	private final Date _startTime;

	private static final String ACTIVITY_START = "ACTIVITY_START";
	private static final String ACTIVITY_STOP = "ACTIVITY_STOP";

	private static final Logger LOGGER = Logger.getLogger(CraneActivityHandler.class);
}
