/*
 * Tests PointOfWork.vetAuditEvent on an unsaved entity, with no session. The helper records the
 * given fields as changed, wraps them in an AuditEvent with the given task type, and passes it to
 * vetAuditEvent. It then asserts that the event was vetoed, meaning a null return, or kept. Among
 * the cases below, only task type 2 with the push rate strategy field alone is vetoed.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.FieldChanges;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

public class PointOfWorkVetAuditEventMockSaTestSuite extends TestCase {

  public void testVetAuditEvent() {

    validateVetAuditEvent(2,
                          Arrays.asList(new MetafieldId[]{ArgoField.POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM, ArgoField.POINTOFWORK_DISPATCH_MODE_ENUM}),
                          false);
    validateVetAuditEvent(1,
                          Collections.singletonList(ArgoField.POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM),
                          false);
    validateVetAuditEvent(2,
                          Collections.singletonList(ArgoField.POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM),
                          true); //filtered
    // Under task type 2, a change to the dispatch mode alone is kept, as is the change set of both
    // fields in the first call above.
    validateVetAuditEvent(2,
                          Collections.singletonList(ArgoField.POINTOFWORK_DISPATCH_MODE_ENUM),
                          false);
    validateVetAuditEvent(3,
                          Collections.singletonList(ArgoField.POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM),
                          false);

  }

  private static void validateVetAuditEvent(int inTaskType,
                                            List<MetafieldId> inMetafieldIds,
                                            boolean inIfVeto) {
    PointOfWork pow = new PointOfWork();
    FieldChanges changes = new FieldChanges();
    // Each field id is recorded as changed, with a null value.
    inMetafieldIds.forEach(id -> changes.setFieldChange(id, null));

    // Only the task type and the change set vary between calls; the date, the text arguments and
    // the new entity are the same in every case.
    AuditEvent event = new AuditEvent(new Date(), "", inTaskType, "", pow, changes);

    AuditEvent vetEvent = pow.vetAuditEvent(event);

    // A vetoed event comes back as null, and a kept event as a non-null result.
    if(inIfVeto){
      assertNull("Expect the audit event to be vetoed", vetEvent);
    } else {
      assertNotNull("Do not expect the audit event to be vetoed", vetEvent);
    }

  }

}
