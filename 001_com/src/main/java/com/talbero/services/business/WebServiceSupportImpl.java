/*
 * Answers the billable service event types request. The billable event types are read, and each is
 * copied into a web service entry carrying its id, description and applies-to key. The array is
 * set on the caller's response, and the message collector of the transaction parameters bound to
 * the current thread is returned.
 */
package com.talbero.services.business;

import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.webservice.IServicesWsBizFacade;
import com.talbero.services.webservice.types.v1_0.BillableEventTypeWsType;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Web Service Support implementation class
 */
public class WebServiceSupportImpl extends BaseSessionPea implements IServicesWsBizFacade {


  /**
   * Returns a response with the billable event types as its payload.
   *
   * @param inUserContext the user context, with scope coordinate info
   * @param inOutResponse the response to compose
   * @return a collection of any pertinent messages
   */
  @Override
  public MessageCollector getBillableServiceEventTypes(UserContext inUserContext, GetBillableServiceEventTypesResponseWsType inOutResponse) {

    List eventTypes = EventType.getBillableEventTypes();
    BillableEventTypeWsType[] entryArray = getBillableEventArray(eventTypes);
    inOutResponse.setBillableEventTypeArray(entryArray);

    // Messages are not collected here; the collector comes from the parameters bound to the
    // running transaction.
    TransactionParms parms = TransactionParms.getBoundParms();
    return parms.getMessageCollector();
  }

  @Nullable
  private BillableEventTypeWsType[] getBillableEventArray(List inEventTypes) {
    BillableEventTypeWsType[] entryArray = null;
    // An empty list leaves the array null rather than zero-length, so the response then carries a
    // null array.
    if (!inEventTypes.isEmpty()) {
      entryArray = new BillableEventTypeWsType[inEventTypes.size()];
      for (int i = 0; i < inEventTypes.size(); i++) {
        EventType etype = (EventType) inEventTypes.get(i);
        BillableEventTypeWsType wsSeType = new BillableEventTypeWsType();
        wsSeType.setEvnttypeId(etype.getEvnttypeId());
        wsSeType.setEvnttypeDescription(etype.getDescription());
        // Applies-to is sent as its key string.
        wsSeType.setEvnttypeAppliesTo(etype.getEvnttypeAppliesTo().getKey());
        entryArray[i] = wsSeType;
      }
    }
    return entryArray;
  }
}
