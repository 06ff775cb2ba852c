/*
 * Updates the description of the UNIT_BUNDLE_ADD event type in srv_event_types to the translated
 * text of its description key, as the step for build 202002. The change is a single parameterised
 * JDBC update run inside a persistence transaction under the system user context. The logger level
 * is raised to INFO while the step runs and put back afterwards in a finally block, even on
 * failure. Exceptions end up registered on the returned collector instead of propagating.
 */
package com.talbero.services.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServicesUpgradeAction202002 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        Level previousLevel = LOGGER.getLevel();
        // The previous level may be null if it was inherited, and restoring null makes the logger
        // inherit again.
        LOGGER.setLevel(Level.INFO);
        LOGGER.info("Upgrade ServicesUpgradeAction202002 begin...");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            PersistenceTemplate pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
            pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                    // The text comes from the translator of the thread's current user context,
                    // which need not be the system context that owns the transaction.
                    String desc = getMessage(EventEnum.UNIT_BUNDLE_ADD.getDescriptionPropertyKey());
                    String unitBundleAdd = EventEnum.UNIT_BUNDLE_ADD.getId();
                    String query = "UPDATE srv_event_types SET description = ? WHERE id = ?";
                    // Only the row whose id matches the event's id is changed. If no such row
                    // exists, the update affects nothing and raises no error.
                    jt.update(query, desc, unitBundleAdd);
                }
            });
        } catch (Exception upgradeException) {
            messageCollector.registerExceptions(upgradeException);
        } finally {
            LOGGER.setLevel(previousLevel);
        }

        LOGGER.info("...successfully updated event description");
        return messageCollector;
    }

    @Nullable
    public String getMessage(PropertyKey inPropertyKey) {

        return TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator().getMessage(inPropertyKey);
    }

    private Integer _buildNumber = 202002;
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction202002.class);
}
