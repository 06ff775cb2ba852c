/*
 * Checks that the EC event purge removes an event older than the retention window when that window
 * is set to its maximum. The test raises the setting in a cpx11 session and saves one event
 * stamped with the date getValidDateForPurging gives for that setting. It then runs the purge bean
 * and confirms in a yard 1111 session that the row is gone.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Date;
import java.util.Random;

public class PurgeEcEventSaTestSuite extends BaseArgoTestCase {


    public PurgeEcEventSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Saves one event in its own transaction and returns its gkey through the template result. The
     * success check comes first, so a failed save stops the test before the result is cast.
     */
    private Long createEcEvent(Date inCutOff) {
        PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String che = ArgoTestUtil.getUniqueId("ECC");
                Random idGen = new java.util.Random();
                EcEvent ecEvent = new EcEvent(ArgoUtils.timeNow());
                ecEvent.setFieldValue(ArgoField.ECEVENT_CHE_NAME, che);
                ecEvent.setFieldValue(ArgoField.ECEVENT_CHE_ID, idGen.nextLong());
                ecEvent.setFieldValue(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY, idGen.nextLong());
                ecEvent.setFieldValue(ArgoField.ECEVENT_YARD, ContextHelper.getThreadYardKey());
                ecEvent.setFieldValue(ArgoField.ECEVENT_TYPE_DESCRIPTION, "QC");
                // Overrides the time passed to the constructor, so the event's age comes from
                // inCutOff alone.
                ecEvent.setFieldValue(ArgoField.ECEVENT_TIMESTAMP, inCutOff);
                _hibernateApi.save(ecEvent);
                setResult(ecEvent.getEceventGkey());
            }
        });
        assertTrueResponseSuccess(mc);
        return (Long) pt.getResult();
    }

    
    public void testPurgeEcEventSettingMaxHours() {
        sessionForCpx11().invokeRunnable(() -> {
            // 26280 hours is 1095 days, or three 365-day years. If the configured maximum ever
            // changes, this assertion fails before the setting is applied.
            assertEquals( 26280L, ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN.getMaxValue());
            setSetting(ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN, 26280);//keep for 3 years (approx)
        }).throwIfError();
        Long ecEventGkey = createEcEvent(getValidDateForPurging(ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN));

        invokePurgeBean();

        sessionForYard1111().invokeRunnable(() ->
                assertNull(HibernateApi.getInstance().get(EcEvent.class, ecEventGkey))
        ).throwIfError();
    }

}
