/*
 * Upgrade step that deletes service event types applying to contract, customer, invoice type,
 * invoice, service type or tariff when no srv_event row refers to them, and marks any that remain
 * obsolete. upgradeTask builds one select and two predicates and queries for unreferenced rows. If
 * it finds some, it deletes them and then sets life_cycle_state to 'OBS' on the rows still
 * matching the base predicate. Any exception is logged and registered on the collector instead of
 * thrown, so the method returns the collector in every case.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Upgrade action for build 310005.
 *
 */
public class ServicesUpgradeAction310005 extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Delete certain event types when they are not referenced.  If any are referenced, change them to Obsolete.
     *
     * @return {@link com.talbero.framework.util.message.MessageCollector} or null
     */
    @Override
    @Nullable
    public MessageCollector upgradeTask() {
        LOGGER.warn("Upgrade ServicesUpgradeAction310005 begin : ");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        String baseSelect = "select gkey from srv_event_types ";
        String basePredicate = "where applies_to in ('CONTRACT','CUSTOMER','INVOICE_TYPE','INVOICE', 'SERVICE_TYPE','TARIFF')";
        // The correlated not-exists keeps only event types that no srv_event references; the same
        // string feeds both the select and the delete, so both statements target the same rows.
        String enhancedPredicate = basePredicate + " and not exists (select gkey from srv_event se where se.event_type_gkey = srv_event_types.gkey)";

        try {
            // Go through the steps of deleting the records, and if there are any that can't be deleted, make them Obsolete.
            List eventTypeGkeyList = _dbHelper.queryForList(baseSelect + enhancedPredicate);
            if (!eventTypeGkeyList.isEmpty()) {
                LOGGER.warn("Found " + eventTypeGkeyList.size() + " srv_event_types records to delete");
                _dbHelper.updateForObject("delete from srv_event_types " + enhancedPredicate);
                // After the delete, only referenced rows can still match the base predicate, so
                // anything found here is in use and gets obsoleted instead of deleted.
                eventTypeGkeyList = _dbHelper.queryForList(baseSelect + basePredicate);
                if (!eventTypeGkeyList.isEmpty()) {
                    _dbHelper.updateForObject("update srv_event_types set life_cycle_state = 'OBS' " + basePredicate);
                }
            } else {
                LOGGER.warn("No srv_event_types records need deleting");
                // With no unreferenced rows, every matching row is set to OBS directly; an update
                // that matches zero rows changes nothing.
                _dbHelper.updateForObject("update srv_event_types set life_cycle_state = 'OBS' " + basePredicate);
            }
        } catch (Exception e) {
            LOGGER.error("Upgrade ServicesUpgradeAction310005 failed: " + e.getMessage());
            messageCollector.registerExceptions(e);
        }

        LOGGER.warn("Upgrade ServicesUpgradeAction310005 end : " );
        return messageCollector;
    }

    private Integer _buildNumber = new Integer(310005);

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction310005.class);
}
