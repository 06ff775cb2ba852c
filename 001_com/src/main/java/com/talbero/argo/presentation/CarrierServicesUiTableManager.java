/*
 * Lists the port calls of one carrier service's itinerary, ordered by call key, and enables the
 * move-up and move-down rotation actions from the position of the first selected call. The service
 * key comes from the table's "source" attribute, and the itinerary key is looked up from that
 * service.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;
import java.util.List;

public class CarrierServicesUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public void onSelectionChanged(List<Serializable> inSerializableList) {
        if (inSerializableList.isEmpty()) {
            return;
        }

        // Only the first selected call is examined, and a null flag counts as false, so move-up
        // stays enabled unless the call is known to be first in the itinerary.
        Boolean isFirst = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("PointCall", inSerializableList.get(0), ArgoBizMetafield.CALL_IS_FIRST_IN_ITINERARY);
        isFirst = isFirst != null && isFirst;
        enableActionElements(ArgoUserActions.MOVE_UP_IN_PORT_ROTATION, !isFirst);

        // The same rule applies to the last call and the move-down action.
        Boolean isLast = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("PointCall", inSerializableList.get(0), ArgoBizMetafield.CALL_IS_LAST_IN_ITINERARY);
        isLast = isLast != null && isLast;
        enableActionElements(ArgoUserActions.MOVE_DOWN_IN_PORT_ROTATION, !isLast);
    }

    @Override
    public DataQuery createQuery() {
        DomainQuery query = (DomainQuery) super.createQuery();
        query.addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY, getItineraryGkey()));
        // Ascending call key order fixes the row order shown.
        query.setOrderings(new Ordering[]{Ordering.asc(ArgoRefField.CALL_GKEY)});
        return query;
    }

    protected Serializable getItineraryGkey() {
        return (Serializable) FrameworkPresentationUtils.getEntityFieldValue("CarrierService", getServiceGkey(), ArgoRefField.SRVC_ITINERARY);
    }

    protected Serializable getServiceGkey() {
        // Takes the first key of the "source" list, or null when the attribute is missing or the
        // list is empty.
        List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
        Serializable srvGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        return srvGkey;

    }
}
