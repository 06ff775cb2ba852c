package com.talbero.framework.upgrade.actions;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.seeddata.SecurityAdminDataSeeder;

import org.apache.log4j.Logger;

/**
 * Extends DefaultSqlInitializingUpgradeAction so that the security admin data seeder
 * runs after the configured SQL scripts.
 */
public class FrameworkInitialUpgradeAction2 extends DefaultSqlInitializingUpgradeAction {



    /**
     * Execute associated SQL file and run any 'data-seeders' supplied by various components.
     *
     * @return MessageCollector listing encountered errors
     */
    @Override
    public MessageCollector upgradeTask() {

        // Any message from the scripts, not only an error, skips the seeders. Seeding therefore
        // runs only after a script pass that reported nothing.
        MessageCollector messageCollector = super.upgradeTask();
        if (messageCollector.containsMessage()) {
            return messageCollector;
        }

        // run any other data-seeders provided by various components
        processDataSeeders(messageCollector);

        return messageCollector;
    }


    /**
     * Seeder exceptions are recorded in the collector rather than thrown, so the caller still gets
     * a collector back.
     */
    private MessageCollector processDataSeeders(MessageCollector inOutmessageCollector) {

        try {
            SecurityAdminDataSeeder initializer = new SecurityAdminDataSeeder();
            initializer.run();
        } catch (Exception e) {
            inOutmessageCollector.registerExceptions(e);
        }

        return inOutmessageCollector;
    }

    @SuppressWarnings("unused")
    private static final Logger LOGGER = Logger.getLogger(FrameworkInitialUpgradeAction2.class);
}
