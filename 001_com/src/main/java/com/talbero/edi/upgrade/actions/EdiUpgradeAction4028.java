/*
 * Copies every EdiJobSchedule row into a new EdiJobDefinition inside one system-user callback,
 * then hands the definitions whose old schedule was flagged as scheduled to the job manager.
 * upgradeTask drives the loop. buildStartingHour turns the from and to hours into the hours field,
 * and resolveWeekDaysFromDOW turns the old day-of-week digit string into weekday keys.
 * getJobManager fetches and caches the job manager bean for the scheduling step. For each
 * schedule, all field values are gathered into one FieldChanges and applied before the save.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.job.IJobManager;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.edi.business.atoms.EdiSchedulerTriggerEnum;
import com.talbero.edi.business.entity.EdiJobDefinition;
import com.talbero.edi.business.entity.EdiJobSchedule;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class EdiUpgradeAction4028 extends AbstractUpgradeAction {

	public Integer getBuildNumber() {
		return _buildNumber;
	}

	public MessageCollector upgradeTask() {

		LOGGER.info("Moving data from old Edi scheduler to the new scheduler");
		// The persistence template runs the callback under the system user context, so the
		// migration does not depend on a logged-in user.
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("EdiJobSchedule");
				List<EdiJobSchedule> oldEntities = (List<EdiJobSchedule>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

				for (Iterator itr = oldEntities.iterator(); itr.hasNext(); ) {
					EdiJobSchedule sch = (EdiJobSchedule) itr.next();
					EdiJobDefinition def = new EdiJobDefinition();
					FieldChanges fcs = new FieldChanges();
					// Each value is set on def and recorded in fcs, and fcs is applied in one step
					// once all fields are filled.
					def.setSelfAndFieldChange(EdiField.EDIJOB_CLASS_NAME, sch.getFieldValue(EdiField.EDIJOBSCH_CLASSNAME), fcs);
					def.setSelfAndFieldChange(EdiField.EDIJOB_COMPLEX, sch.getFieldValue(EdiField.EDIJOBSCH_COMPLEX), fcs);
					def.setSelfAndFieldChange(EdiField.EDIJOB_MAILBOX, sch.getFieldValue(EdiField.EDIJOBSCH_MAILBOX), fcs);
					def.setSelfAndFieldChange(EdiField.EDIJOB_SESSION, sch.getFieldValue(EdiField.EDIJOBSCH_SESSION), fcs);
					// Both mailbox and session are copied first and then one is cleared: a
					// CommunicationSession job keeps only its mailbox, and any other class keeps
					// only its session.
					if (EdiSchedulerClassNameEnum.CommunicationSession.equals(def.getEdijobClassName())) {
						def.setSelfAndFieldChange(EdiField.EDIJOB_SESSION, null, fcs);
					} else {
						def.setSelfAndFieldChange(EdiField.EDIJOB_MAILBOX, null, fcs);
					}
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_CHANGED, sch.getFieldValue(EdiField.EDIJOBSCH_CHANGED), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_CHANGER, sch.getFieldValue(EdiField.EDIJOBSCH_CHANGER), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_CREATED, sch.getFieldValue(EdiField.EDIJOBSCH_CREATED), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_CREATOR, sch.getFieldValue(EdiField.EDIJOBSCH_CREATOR), fcs);
					// Every migrated job runs by day of week, with the weekdays taken from the old
					// day-of-week string further down. The life start date reuses the old creation
					// time.
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.BY_DAY_OF_WEEK, fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_HOURS, buildStartingHour(sch.getEdijobschFromHour(), sch.getEdijobschToHour()), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_ID, sch.getEdijobschName(), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_LIFE_START_DATE, sch.getFieldValue(EdiField.EDIJOBSCH_CREATED), fcs);
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_MINUTES, String.valueOf(sch.getEdijobschFromMinute()), fcs);

					// The old for-every count becomes either the hourly or the per-minute repeat
					// interval, depending on the trigger. With any other trigger, neither interval
					// is set.
					if (EdiSchedulerTriggerEnum.HOUR.equals(sch.getEdijobschHourOrMinute())) {
						def.setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR, sch.getFieldValue(EdiField.EDIJOBSCH_FOR_EVERY), fcs);
					}

					if (EdiSchedulerTriggerEnum.MINUTE.equals(sch.getEdijobschHourOrMinute())) {
						def.setSelfAndFieldChange(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN, sch.getFieldValue(EdiField.EDIJOBSCH_FOR_EVERY), fcs);
					}
					def.setSelfAndFieldChange(ArgoJobField.JOBDEF_WEEKDAYS, resolveWeekDaysFromDOW(sch.getEdijobschDayofweek()), fcs);
					def.applyFieldChanges(fcs);
					// The definition is saved before scheduling so that it has a gkey to pass to
					// the job manager.
					HibernateApi.getInstance().save(def);
					//Schedule Jobs.
					if (Boolean.TRUE.equals(sch.getEdijobschIsScheduled())) {
						// A scheduling failure is caught per schedule, so the remaining schedules
						// are still migrated.
						try {
							getJobManager().scheduleJob(def.getJobdefGkey());
						} catch (BizViolation inBizViolation) {
							LOGGER.error(inBizViolation.getStackTrace());
							MessageCollectorUtils.appendExceptionChain(inBizViolation);
						}
					}
				}
			}
		});
		return messageCollector;
	}

	/**
	 * Builds the hours value as "start-end" only when both hours are given and start is lower. For
	 * example, 8 and 17 give "8-17", 17 and 8 give "17", 5 and null give "5", and a null start
	 * gives null.
	 */
	private String buildStartingHour(Long inStartHour, Long inEndHour) {
		String hr = null;
		if (inStartHour != null && inEndHour != null && inStartHour < inEndHour) {
			hr = String.valueOf(inStartHour) + "-" + String.valueOf(inEndHour);
			return hr;
		} else {
			return inStartHour == null ? null : String.valueOf(inStartHour);
		}

	}

	/**
	 * Maps each digit of the old day-of-week string, where '1' is Sunday through '7' Saturday, to
	 * the new weekday key at the same index, so "26" gives the Monday and Friday keys. Any other
	 * character leaves a null at its position, and the array length always equals the string
	 * length.
	 */
	private String[] resolveWeekDaysFromDOW(String inDow) {
		int len = inDow.length();
		String[] s = new String[len];
		for (int i = 0; i < len; i++) {
			switch (inDow.charAt(i)) {
				case '1':
					s[i] = WeekdayEnum.W7_SUNDAY.getKey();
					break;

				case '2':
					s[i] = WeekdayEnum.W1_MONDAY.getKey();
					break;

				case '3':
					s[i] = WeekdayEnum.W2_TUESDAY.getKey();
					break;

				case '4':
					s[i] = WeekdayEnum.W3_WEDNESDAY.getKey();
					break;

				case '5':
					s[i] = WeekdayEnum.W4_THURSDAY.getKey();
					break;

				case '6':
					s[i] = WeekdayEnum.W5_FRIDAY.getKey();
					break;

				case '7':
					s[i] = WeekdayEnum.W6_SATURDAY.getKey();
					break;

				default:
					break;
			}
		}

		return s;

	}

	/**
	 * Looks up the jobManager bean on first use and keeps it in _jobMgr for the later schedules.
	 */
	private IJobManager getJobManager() {
		if (_jobMgr == null) {
			_jobMgr = (IJobManager) Roastery.getBean("jobManager");
		}
		return _jobMgr;
	}

	private IJobManager _jobMgr;

	private Integer _buildNumber = new Integer(4028);
	private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction4028.class);
}
