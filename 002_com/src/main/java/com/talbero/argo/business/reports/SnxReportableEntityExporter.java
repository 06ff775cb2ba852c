/*
 * Exports reportable entities to XML: the scalar query selects the entity columns, and
 * createOneEntityElement turns the current entity into a reportable-entity element, reading its
 * values through the inherited attribute helpers. For each entity a second query fetches the
 * reportable fields whose reportable entity is the current primary key and nests them under a
 * reportable-fields element. Name, base entity and display name go through the required setter;
 * description, is-enabled and joined-entity-path go through the optional one.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Writes each reportable entity as a reportable-entity element with its reportable fields, in the attributes
 * SnxReportableEntityImporter reads.
 */
public class SnxReportableEntityExporter extends AbstractSnxXmlExporter implements SnxReportableEntityBase {

    protected SnxReportableEntityExporter() {
        super(null, null);
    }

    protected SnxReportableEntityExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // Lists the six entity columns that the reportable-entity element is built from.
        return QueryUtils.createDomainQuery("ReportableEntity")
                .addDqField(ArgoReportsField.REPENT_NAME)
                .addDqField(ArgoReportsField.REPENT_BASE_ENTITY)
                .addDqField(ArgoReportsField.REPENT_DISPLAY_NAME)
                .addDqField(ArgoReportsField.REPENT_DESCRIPTION)
                .addDqField(ArgoReportsField.REPENT_IS_ENABLED)
                .addDqField(ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
    }

    @Override
    protected Element createOneEntityElement() {
        Element entityElement = createElement("reportable-entity");
        setAttributeFromField(entityElement, "name", ArgoReportsField.REPENT_NAME);
        setAttributeFromField(entityElement, "base-entity", ArgoReportsField.REPENT_BASE_ENTITY);
        setAttributeFromField(entityElement, "display-name", ArgoReportsField.REPENT_DISPLAY_NAME);
        setOptionalAttributeFromField(entityElement, "description", ArgoReportsField.REPENT_DESCRIPTION);
        setOptionalAttributeFromField(entityElement, "is-enabled", ArgoReportsField.REPENT_IS_ENABLED);
        setOptionalAttributeFromField(entityElement, "joined-entity-path", ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
        // The fields are appended after all attributes are set, as the element's child.
        appendReportableFieldsElement(entityElement);
        return entityElement;
    }

    /**
     * The fields of the entity, ordered by their tag; no element when it has none.
     */
    private void appendReportableFieldsElement(Element inEntityElement) {
        // Restricts the fields to those whose reportable entity equals the primary key of the
        // entity being exported, and sorts them by external tag ascending so the output order is
        // stable.
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
                .addDqField(ArgoReportsField.REPFLD_EXTERNAL_TAG)
                .addDqField(ArgoReportsField.REPFLD_METAFIELD_ID)
                .addDqField(ArgoReportsField.REPFLD_CAN_USE_IN_DESIGN)
                .addDqField(ArgoReportsField.REPFLD_USE_DESCRIPTIVE_VERSION)
                .addDqField(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING)
                .addDqField(ArgoReportsField.REPFLD_FINDER_METHOD)
                .addDqField(ArgoReportsField.REPFLD_UPDATE_METHOD)
                .addDqField(ArgoReportsField.REPFLD_IS_ENABLED)
                .addDqField(ArgoReportsField.REPFLD_DESCRIPTION)
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, getProperty(MetafieldId.PRIMARY_KEY)))
                .addDqOrdering(Ordering.asc(ArgoReportsField.REPFLD_EXTERNAL_TAG));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // A null result or a zero count returns before any reportable-fields element is created,
        // so an entity with no fields gets no empty wrapper.
        if (qr == null || qr.getTotalResultCount() == 0) {
            return;
        }
        Element fieldsElement = createElement("reportable-fields");
        inEntityElement.addContent(fieldsElement);
        for (Iterator iterator = qr.getIterator(); iterator.hasNext();) {
            // Each row is an array whose positions follow the order of the addDqField calls above:
            // 0 is the external tag, 1 the metafield id, and so on to 8, the description;
            // reordering those calls shifts every index here.
            Object[] v = (Object[]) iterator.next();
            Element fieldElement = createElement("reportable-field");
            setAttribute(fieldElement, "external-tag", v[0]);
            setAttribute(fieldElement, "metafield-id", v[1]);
            setOptionalAttribute(fieldElement, "can-use-in-design", v[2]);
            setOptionalAttribute(fieldElement, "use-descriptive-version", v[3]);
            setOptionalAttribute(fieldElement, "can-use-for-update", v[4]);
            setOptionalAttribute(fieldElement, "finder-method", v[5]);
            setOptionalAttribute(fieldElement, "update-method", v[6]);
            // A null is-enabled is written as false rather than left out, unlike the other
            // optional columns.
            setAttribute(fieldElement, "is-enabled", v[7] == null ? Boolean.FALSE : v[7]);
            setOptionalAttribute(fieldElement, "description", v[8]);
            fieldsElement.addContent(fieldElement);
        }
    }
}
