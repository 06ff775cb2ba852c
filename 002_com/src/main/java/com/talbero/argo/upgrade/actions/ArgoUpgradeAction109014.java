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

/**
 * Purpose of this Upgrade Action is to
 * 1) Convert XPS crane activity durations from second to msec.
 * 2) Convert XPS shift durations from second to msec.
 */
public class ArgoUpgradeAction109014 extends AbstractUpgradeAction {

    /**
     * Build number 109014, used to select this action during upgrade.
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * The upgrade action is made up of 2 tasks: one for crane activities and the other for shifts.
     *
     * @return combined message collectors from both tasks.
     */
    public MessageCollector upgradeTask() {
        // Both tasks append into this one collector, so the caller sees messages from both.
        MessageCollector combinedMessages = new MessageCollectorImpl();

        // Crane activities and shifts run in separate persistence callbacks, one after the other.
        upgradeXpsCraneActivites(combinedMessages);
        upgradeXpsWorkShifts(combinedMessages);

        return combinedMessages;
    }

    /**
     * Multiplies all stored crane activity durations by 1000 to scale up from seconds to milliseconds.
     *
     * @param inOutCombinedMessages message collectors.
     */
    private void upgradeXpsCraneActivites(final @NotNull MessageCollector inOutCombinedMessages) {
        // Every run multiplies the stored values again. Running it twice on the same data would
        // scale by 1000 twice.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery domainQuery = QueryUtils.createDomainQuery("CraneActivity");
                for (Object entity : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
                    CraneActivity activity = (CraneActivity) entity;
                    long duration = activity.getCraneactivityDuration();
                    // Negative durations are clamped to zero before scaling. For example, -5
                    // becomes 0, and 90 seconds becomes 90000 milliseconds.
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    // Scale up stored duration from second to millisecond
                    activity.setCraneactivityDuration(1000 * duration);
                    HibernateApi.getInstance().save(activity);
                }
                LOGGER.info("Updated crane activity durations from seconds to milliseconds.");
            }
        });

        mergeMessages(collector, inOutCombinedMessages);
    }

    /**
     * Multiplies all stored crane shift durations by 1000 to scale up from seconds to milliseconds.
     *
     * @param inOutCombinedMessages message collectors.
     */
    private void upgradeXpsWorkShifts(final @NotNull MessageCollector inOutCombinedMessages) {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery domainQuery = QueryUtils.createDomainQuery("WorkShift");
                for (Object entity : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
                    WorkShift workShift = (WorkShift) entity;
                    // Same clamping and scaling as for crane activities. For example, 28800
                    // seconds becomes 28800000 milliseconds.
                    long duration = workShift.getWorkshiftDuration();
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    // Scale up stored duration from second to millisecond
                    workShift.setWorkshiftDuration(1000 * duration);
                    HibernateApi.getInstance().save(workShift);
                }
                LOGGER.info("Updated crane shift durations from seconds to milliseconds.");
            }
        });

        mergeMessages(collector, inOutCombinedMessages);
    }

    /**
     * Merges a message collector with message(s) returned by another task to the combined message collector.
     *
     * @param inCollector             a message collector.
     * @param inOutCombinedMessages   combined message collector.
     */
    private void mergeMessages(@Nullable MessageCollector inCollector, @NotNull MessageCollector inOutCombinedMessages) {
        // A null collector from a task adds nothing.
        if (inCollector != null) {
            List<MetafieldUserMessage> messages = inCollector.getMessages();
            for (MetafieldUserMessage m : messages) {
                inOutCombinedMessages.appendMessage(m);
            }
        }
    }

    private Integer _buildNumber = 109014;
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109014.class);
}
