/*
 * Rewrites the stored description of the UNIT_DAMAGED event type in srv_event_types, using the
 * text the translator currently gives for that event's description key, as the step for build
 * 202001. The update runs as plain JDBC inside a persistence transaction opened for the system
 * user context. The logger is forced to INFO for the duration so the progress lines are written,
 * and its earlier level is restored in a finally block. Any exception is registered on the
 * collector rather than thrown.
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

public class ServicesUpgradeAction202001 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        Level previousLevel = LOGGER.getLevel();
        // In log4j, getLevel returns null when the level is inherited, and setting null back in
        // the finally block returns control to the parent logger.
        LOGGER.setLevel(Level.INFO);
        LOGGER.info("Upgrade ServicesUpgradeAction202001 begin...");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            PersistenceTemplate pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
            pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
                    // The translation is taken from the thread's user context, not the system
                    // context given to the template, so the stored text depends on the context
                    // active on the calling thread.
                    String desc = getMessage(EventEnum.UNIT_DAMAGED.getDescriptionPropertyKey());
                    String unitDamaged = EventEnum.UNIT_DAMAGED.getId();
                    String query = "UPDATE srv_event_types SET description = ? WHERE id = ?";
                    // Parameters bind in order: the translated text goes to description and the
                    // event id goes to id.
                    jt.update(query, desc, unitDamaged);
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

    private Integer _buildNumber = 202001;
    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction202001.class);
}
