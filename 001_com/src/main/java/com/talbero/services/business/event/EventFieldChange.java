package com.talbero.services.business.event;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IServiceEventFieldChange;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a change to a field value recorded for an event.
 */
public class EventFieldChange extends EventFieldChangeHbr implements IServiceEventFieldChange {

    @Override
    public String getMetafieldId() {
        return getEvntfcMetafieldId();
    }

    @Override
    public String getPrevVal() {
        return getEvntfcPrevVal();
    }

    @Override
    public String getNewVal() {
        return getEvntfcNewVal();
    }

    /**
     * UI-formatted "previous->new" text, or null when both format to the same string. Example:
     * previous "A", new "B" gives "A->B".
     */
    @Override
    @Nullable
    public String getEvntfcDescription() {
        MetafieldId mfId = MetafieldIdFactory.valueOf(getEvntfcMetafieldId());
        String prev = ArgoUtils.getPropertyValueAsUiString(mfId, getEvntfcPrevVal());
        String post = ArgoUtils.getPropertyValueAsUiString(mfId, getEvntfcNewVal());

        if (!StringUtils.equals(prev, post)) {
            // A null side is concatenated as the text "null".
            return prev + ARROW + post;
        }
        return null;
    }

    /**
     * Finds the value of a field change by the persistence key of the event for which it occurred.
     *
     * @param inEventGkey the event which we want the field change value for
     * @param inFieldId the field whose new value is wanted
     * @return null if the value is not found for the event and field id, or if the value itself is null.
     */
    @Nullable
    public static Object getFieldNewValueForEvent(Serializable inEventGkey, MetafieldId inFieldId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange").
                addDqField(ServicesField.EVNTFC_NEW_VAL).
                addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_EVENT, inEventGkey)).
                addDqPredicate(PredicateFactory.eq(ServicesField.EVNTFC_METAFIELD_ID, inFieldId.getFieldId()));

        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // When several changes match, only the first row is returned; the query sets no order.
        return qr.getTotalResultCount() == 0 ? null : qr.getValue(0, ServicesField.EVNTFC_NEW_VAL);
    }

    /**
     * Matches on the owning event's applied-to primary key and class, not on fields of the change
     * itself.
     */
    public static List<EventFieldChange> findFieldChangesForEntity(HibernatingEntity inEntity,  LogicalEntityEnum inLogicalEntity) {
        DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange")
                .addDqPredicate(PredicateFactory.eq(EVENT_FIELD_CHANGE_APPLIED_TO_PK, inEntity.getPrimaryKey()))
                .addDqPredicate(PredicateFactory.eq(EVENT_FIELD_CHANGE_APPLIED_TO_CLASS, inLogicalEntity));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    }


    /**
     * Compound path from a field change through its event to that event's applied-to key.
     */
    public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_PK =
    MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT,
                                                    ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY);

    public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_CLASS =
    MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT,
                                                    ServicesField.EVNT_APPLIED_TO_CLASS);

    private static final String ARROW = String.valueOf("->");

}
