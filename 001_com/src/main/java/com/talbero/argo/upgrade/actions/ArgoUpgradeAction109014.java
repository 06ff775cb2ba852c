/*
 * Converts the stored durations of all CraneActivity and WorkShift entities from seconds to
 * milliseconds, setting negative values to zero first. Each entity kind runs in its own
 * PersistenceTemplate callback as the system user, crane activities first and then work shifts.
 * The messages from both go into one collector, which is returned. Values are multiplied without
 * any check of their current unit, so a second run would multiply them by 1000 again.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorImpl;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoUpgradeAction109014 extends AbstractUpgradeAction
{

	/**
	 * Returns the fixed build number 109014.
	 */
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask()
	{
		// Starts empty, and each step appends the messages returned by its own callback.
		MessageCollector combinedMessages = new MessageCollectorImpl();
		  upgradeXpsCraneActivites(combinedMessages);

		  // Runs in a separate pt.invoke from the crane step.
		  upgradeXpsWorkShifts(combinedMessages);

		  return combinedMessages;

	}


  /**
   * Loads every CraneActivity and rewrites its duration in place. The step result is merged into
   * inOutCombinedMessages, which must not be null.
   */
  private void upgradeXpsCraneActivites(@NotNull MessageCollector inOutCombinedMessages) {

  PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
  MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          DomainQuery domainQuery = QueryUtils.createDomainQuery("CraneActivity");
          for(Object entity : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
            CraneActivity activity = (CraneActivity) entity;
            long duration = activity.getCraneactivityDuration();
            // convert seconds to milliseconds; negative durations become zero
            if (duration < 0) {
              duration = 0;
            }
            // Example: a stored 90 becomes 90000, and a stored -5 becomes 0.
            activity.setCraneactivityDuration(duration * 1000);
            HibernateApi.getInstance().save(activity);
          }
          LOGGER.info("Updated crane activity durations from seconds to milliseconds.");
        }
      }
  );
  // invoke may return null, and mergeMessages allows for that.
  mergeMessages(collector, inOutCombinedMessages);
  }

  /**
   * Same conversion as the crane step, applied to every WorkShift.
   */
  private void upgradeXpsWorkShifts(@NotNull MessageCollector inOutCombinedMessages) {
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
          @Override
          protected void doInTransaction() {
            DomainQuery domainQuery = QueryUtils.createDomainQuery("WorkShift");
            for (Object entity : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
              WorkShift workShift = (WorkShift) entity;
              long duration = workShift.getWorkshiftDuration();
              // convert seconds to milliseconds; negative durations become zero
              if (duration < 0) {
                duration = 0;
              }
              // Example: 28800 seconds, an eight-hour shift, becomes 28800000.
              workShift.setWorkshiftDuration(duration * 1000);
              HibernateApi.getInstance().save(workShift);
            }
            LOGGER.info("Updated crane shift durations from seconds to milliseconds.");
          }
        }
    );
    mergeMessages(collector, inOutCombinedMessages);
  }

  /**
   * Appends each message of inCollector to inOutCombinedMessages in order. A null collector adds
   * nothing.
   */
  private void mergeMessages(@Nullable MessageCollector inCollector, @NotNull MessageCollector inOutCombinedMessages) {
    if (inCollector != null) {
      List<MetafieldUserMessage> messages = inCollector.getMessages();
      for (MetafieldUserMessage m : messages) {
        inOutCombinedMessages.appendMessage(m);
      }
    }
  }



	private Integer _buildNumber = 109014;
	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109014.class);
}
