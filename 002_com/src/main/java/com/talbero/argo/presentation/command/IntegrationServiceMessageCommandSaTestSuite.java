/*
 * Sets up an inactive outbound Kafka integration service with one message in a committed
 * transaction, then runs the resend command on that message's key outside the transaction. The
 * test then checks that exactly one more dialog window exists than before.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.business.integration.IntegrationServiceMessage;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.awt.Window;
import java.io.Serializable;
import java.util.Collections;

import javax.swing.JDialog;

/**
 * Tests the resend of integration service messages.
 */
public class IntegrationServiceMessageCommandSaTestSuite extends UlcContextSaTestBase {

    public IntegrationServiceMessageCommandSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * A Kafka resend that fails (the user is at no facility and the service is inactive) is shown to
     * the user in a dialog.
     */
    public void testFailedKafkaResendIsShown() {
        // A one-element array lets the anonymous callback hand the saved key back out, since a
        // captured local must be effectively final.
        final Serializable[] ismKey = new Serializable[1];
        new PersistenceTemplate(getTestUser()).invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                IntegrationService service = new IntegrationService();
                // The time suffix keeps the service name distinct across runs against the same
                // database.
                service.setIntservName("ISM_KAFKA_" + System.currentTimeMillis());
                service.setIntservType(IntegrationServiceTypeEnum.KAFKA);
                service.setIntservDirection(IntegrationServiceDirectionEnum.OUTBOUND);
                service.setIntservUrl("localhost:9092");
                service.setIntservActive(false);
                HibernateApi.getInstance().save(service);
                IntegrationServiceMessage ism = new IntegrationServiceMessage();
                ism.setIsmIntegrationService(service);
                ism.setIsmMessagePayload("<resend/>");
                ismKey[0] = HibernateApi.getInstance().save(ism);
            }
        });
        // The count is taken before the command runs, so dialogs already open from earlier tests
        // do not affect the assertion, which checks only the difference of one.
        int dialogs = countDialogs();
        IntegrationServiceMessageCommand command = new IntegrationServiceMessageCommand();
        command.setSource(Collections.singletonList(ismKey[0]));
        command.execute(null);
        assertEquals("dialogs shown", dialogs + 1, countDialogs());
    }

    /**
     * Counts every JDialog among the windows the application has created; no visibility check is
     * made.
     */
    private static int countDialogs() {
        int count = 0;
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog) {
                count++;
            }
        }
        return count;
    }
}
