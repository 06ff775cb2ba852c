/*
 * Drives a shared table of point calls for one carrier service and turns its port rotation move
 * buttons on or off to match the selection. The query is built from the service gkey held in the
 * "source" attribute: that gkey is resolved to its itinerary, and only that itinerary's calls are
 * listed. When the selection changes, the first selected call's first-in-itinerary and
 * last-in-itinerary flags decide the buttons, so the first call cannot move up and the last cannot
 * move down.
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


    public void onSelectionChanged(List<Serializable> inSerializableList) {

        // With nothing selected the buttons keep whatever state they had before.
        if (inSerializableList.isEmpty()) {
            return;
        }
        //Disable action buttons based on first in itinerary and last in itinerary
        Boolean isFirst = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("PointCall", inSerializableList.get(0), ArgoBizMetafield.CALL_IS_FIRST_IN_ITINERARY);
        // A missing flag counts as false, so the move up button stays enabled.
        isFirst = (isFirst != null && isFirst);
        enableActionElements(ArgoUserActions.MOVE_UP_IN_PORT_ROTATION, !isFirst);
        Boolean isLast = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("PointCall", inSerializableList.get(0), ArgoBizMetafield.CALL_IS_LAST_IN_ITINERARY);
        isLast = (isLast != null && isLast);
        enableActionElements(ArgoUserActions.MOVE_DOWN_IN_PORT_ROTATION, !isLast);

    }

    /**
     * Restricts the query to the point calls of the service's itinerary, ordered by gkey.
     *
     * @see com.talbero.framework.presentation.view.DefaultSharedUiTableManager#createQuery()
     */
    @Override
    public DataQuery createQuery() {

        // The cast relies on the base class returning a DomainQuery.
        DomainQuery dq = (DomainQuery) super.createQuery();

        // Keeps only calls whose itinerary matches the service's itinerary gkey.
        dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY, getItineraryGkey()));
        // Ascending gkey gives the order the rows appear in.
        dq.setOrderings(new Ordering[]{Ordering.asc(ArgoRefField.CALL_GKEY)});
        return dq;
    }


    protected Serializable getItineraryGkey() {
        return (Serializable) FrameworkPresentationUtils.getEntityFieldValue("CarrierService",/*entityId*/
                getServiceGkey(),/*key*/
                ArgoRefField.SRVC_ITINERARY/*fieldId*/);
    }

    protected Serializable getServiceGkey() {
        // The attribute is read as a list of gkeys, and only its first element is used; a null or
        // empty list gives a null service gkey.
        List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
        Serializable srvGkey = (gkeys == null || gkeys.isEmpty() ? null : gkeys.get(0));
        return srvGkey;
    }
}
