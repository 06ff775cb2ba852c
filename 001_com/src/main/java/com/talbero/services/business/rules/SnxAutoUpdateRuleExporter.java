/*
 * Writes AutoUpdateRule records out as XML elements, one per rule. createScalarQuery selects each
 * rule's gkey, name, event type id and filter gkey. createOneEntityElement then reads those values
 * through getProperty to build an auto-update-rule element with name and event-type attributes, a
 * filter child, and optional update-fields and update-flags children. The filter is loaded as a
 * SavedPredicate that writes its own content, while fields and flags are fetched by separate
 * queries keyed by the rule's gkey. Each exported rule therefore costs up to three extra lookups.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.snx.AbstractFastXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class exports a set of AutoUpdateRule instances. 
 * <p>
 */
public class SnxAutoUpdateRuleExporter extends AbstractFastXmlExporter implements SnxAutoUpdateRuleBase {

    private static final Logger LOGGER = Logger.getLogger(SnxAutoUpdateRuleExporter.class);

    /**
     * These compound ids reach through the event type and flag type references to their id fields.
     * The exported attributes hold those ids rather than the references themselves.
     */
    private static final MetafieldId EVNTTYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.AUTORL_EVENT_TYPE, ServicesField.EVNTTYPE_ID);
    private static final MetafieldId FLAGTYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.AUTOFLAG_FLAG_TYPE, ServicesField.FLGTYP_ID);

    protected SnxAutoUpdateRuleExporter() {
        // The no-argument form passes null translations and a null namespace to the base
        // constructor.
        super(null,null);
    }

    protected SnxAutoUpdateRuleExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // Every field added here is read back through getProperty in createOneEntityElement.
        // AUTORL_GKEY is selected so the child queries can be keyed, and AUTORL_FILTER only as a
        // key for loading the predicate.
        DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateRule")
                .addDqField(ServicesField.AUTORL_GKEY)
                .addDqField(ServicesField.AUTORL_NAME)
                .addDqField(EVNTTYPE_ID)
                .addDqField(ServicesField.AUTORL_FILTER);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        Element autorlElement = createElement("auto-update-rule");
        setAttributeFromField(autorlElement, "name", ServicesField.AUTORL_NAME);
        setAttributeFromField(autorlElement, "event-type", EVNTTYPE_ID);
        // The filter element is always added, so a rule without a filter still exports an empty
        // filter element.
        Element filterElement = createElement("filter");
        autorlElement.addContent(filterElement);
        // The query yields only the filter's key. The full SavedPredicate is loaded so it can
        // write its nested structure into filterElement.
        Serializable filterGkey = (Serializable) getProperty(ServicesField.AUTORL_FILTER);
        if (filterGkey != null) {
            SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
            filter.toSnxElement(filterElement);
        }
        // The output lists update fields before update flags because these two calls run in that
        // order.
        appendUpdateFieldsElement(autorlElement);
        appendUpdateFlagsElement(autorlElement);
        return autorlElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        return ServicesField.AUTORL_LIFE_CYCLE_STATE;
    }

    /**
     * Builds an update-fields element based on the update fields of the current AutoUpdateRule, and appends it to the inAutorlElement.
     * Adds nothing to the passed-in Element if there are no update fields available (on the current AutoUpdateRule).
     * @param inAutorlElement the auto-update-rule Element to which to append. Should be non-null.
     */
    private void appendUpdateFieldsElement(Element inAutorlElement) {
        // The gkey comes from the row currently being exported. This method is only meaningful
        // while createOneEntityElement is handling a row.
        Serializable autorlGkey = (Serializable) getProperty(ServicesField.AUTORL_GKEY);
        if ((autorlGkey == null) || (inAutorlElement == null)) {
            LOGGER.warn("appendUpdateFieldsElement called with null args");
            return;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateField")
                .addDqField(ServicesField.AUTOFIELD_FIELD_NAME)
                .addDqField(ServicesField.AUTOFIELD_UPDATE_VALUE)
                .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFIELD_AUTO_UPDATE_RULE, autorlGkey));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // Returning here leaves out the update-fields element entirely rather than writing an
        // empty one.
        if ((qr == null) || (qr.getTotalResultCount() == 0)) {
            return;
        }
        Element updateFieldsElement = createElement("update-fields");
        Iterator iterator = qr.getIterator();
        while (iterator.hasNext()) {
            // Columns follow the addDqField order: index 0 is the field name and index 1 is the
            // update value.
            Object[] values = (Object[]) iterator.next();
            Element updateFieldElement = createElement("field"); // one field within "update-fields"
            String fieldName = (String) values[0];
            String updateValue = (String) values[1];
            setAttribute(updateFieldElement, "name", fieldName);
            // The conversion depends on the field name. The name attribute itself was already
            // written unconverted.
            updateValue = SnxUtil.internalKey2ExternalKey(fieldName, updateValue);
            setOptionalAttribute(updateFieldElement, "value", updateValue);
            updateFieldsElement.addContent(updateFieldElement);
        }
        inAutorlElement.addContent(updateFieldsElement);
    }

    /**
     * Builds an update-flags element based on the update flag info of the current AutoUpdateRule, and appends it to the passed-in Element.
     * Adds nothing to the passed-in Element if there are no update flags available (on the current AutoUpdateRule).
     * @param inAutorlElement the auto-update-rule Element to which to append. Should be non-null.
     */
    private void appendUpdateFlagsElement(Element inAutorlElement) {
        // Uses the same guard and flow as appendUpdateFieldsElement, keyed by the same rule gkey.
        Serializable autorlGkey = (Serializable) getProperty(ServicesField.AUTORL_GKEY);
        if ((autorlGkey == null) || (inAutorlElement == null)) {
            LOGGER.warn("appendUpdateFlagsElement called with null args");
            return;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateFlag")
                .addDqField(FLAGTYPE_ID)
                .addDqField(ServicesField.AUTOFLAG_IS_RELEASE)
                .addDqField(ServicesField.AUTOFLAG_NOTES)
                .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE, autorlGkey));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        if ((qr == null) || (qr.getTotalResultCount() == 0)) {
            return;
        }
        Element updateFlagsElement = createElement("update-flags");
        Iterator iterator = qr.getIterator();
        while (iterator.hasNext()) {
            // Index 0 is the flag type id from FLAGTYPE_ID, 1 is the release flag and 2 is the
            // notes, matching the addDqField order.
            Object[] values = (Object[]) iterator.next();
            Element updateFlagElement = createElement("flag"); // one flag within "update-flags"
            Object typeId = values[0];
            Object isReleased = values[1];
            Object notes = values[2];
            // Flag values are written as raw objects with no key conversion, unlike update field
            // values. Only notes goes through setOptionalAttribute.
            setAttribute(updateFlagElement, "type-id", typeId);
            setAttribute(updateFlagElement, "is-released", isReleased);
            setOptionalAttribute(updateFlagElement, "notes", notes);
            updateFlagsElement.addContent(updateFlagElement);
        }
        inAutorlElement.addContent(updateFlagsElement);
    }

}
