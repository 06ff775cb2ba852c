/*
 * Turns ReportDefinition rows into SNX "report-definition" elements. The scalar query fetches the
 * definition's own fields, plus compound paths to the design name and the keys of related records.
 * createOneEntityElement writes the attributes first, then three helpers look up related data.
 * These are the design's reporting entity, the role names from the role mappings, and the saved
 * filter predicate. Child elements are always appended in the order roles, sort-fields, filter.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Handles exporting ReportDefinition entities
 *
 * @see ReportDefinition
 */
public class SnxReportDefinitionExporter extends AbstractSnxXmlExporter implements SnxReportDefinitionBase {

    protected SnxReportDefinitionExporter() {
        // With no arguments, the translations map and the namespace passed to the base exporter
        // are both null.
        super(null, null);
    }

    protected SnxReportDefinitionExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {

        // REPDEF_GKEY, REPDEF_REPORT_DESIGN and REPDEF_FILTER are never written as attributes. The
        // role, reporting-entity and filter helpers need them as lookup keys.
        DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition")
                .addDqField(ArgoReportsField.REPDEF_GKEY)
                .addDqField(ArgoReportsField.REPDEF_NAME)
                .addDqField(ArgoReportsField.REPDEF_DESCRIPTION)
                .addDqField(SnxReportDefinitionExporter.REPORT_DESIGN_NAME)
                .addDqField(ArgoReportsField.REPDEF_DISPLAY_TITLE)
                .addDqField(ArgoReportsField.REPDEF_REPORT_DESIGN)
                .addDqField(ArgoReportsField.REPDEF_OUTPUT_TYPE)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD1)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD2)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD3)
                .addDqField(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER)
                .addDqField(ArgoReportsField.REPDEF_FILTER)
                .addDqField(ArgoReportsField.REPDEF_TYPE);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        Element repdefElement = createElement("report-definition");
        setAttributeFromField(repdefElement, "name", ArgoReportsField.REPDEF_NAME);
        // The design is written by name through the compound REPORT_DESIGN_NAME field, not by its
        // gkey.
        setAttributeFromField(repdefElement, "report-design", REPORT_DESIGN_NAME);
        setAttributeFromField(repdefElement, "output-type", ArgoReportsField.REPDEF_OUTPUT_TYPE);
        // Appears only when the design can be found. The importer in this package does not read
        // it.
        appendReportingEntityAttribute(repdefElement);

        setOptionalAttributeFromField(repdefElement, "description", ArgoReportsField.REPDEF_DESCRIPTION);
        setOptionalAttributeFromField(repdefElement, "display-title", ArgoReportsField.REPDEF_DISPLAY_TITLE);
        setOptionalAttributeFromField(repdefElement, "report-type", ArgoReportsField.REPDEF_TYPE);

        // Goes after the attributes so that roles is the first child element.
        appendRolesElement(repdefElement);

        appendSortFieldsElement(repdefElement);

        appendFilterElement(repdefElement);

        return repdefElement;
    }

    /**
     * Adds entity type attribute to ReportDefinitionElement
     *
     * @param inRepdefElement
     */
    private void appendReportingEntityAttribute(Element inRepdefElement) {

        // A definition without a design key, or whose key matches no ReportDesign row, gets no
        // "reporting-entity" attribute.
        Serializable reportDesignGkey = (Serializable) getProperty(ArgoReportsField.REPDEF_REPORT_DESIGN);
        if (reportDesignGkey != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign")
                                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_GKEY, reportDesignGkey));
            // The query matches by gkey, so it is expected to return at most one design.
            ReportDesign repDesign = (ReportDesign) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
            if (repDesign != null) {
                setAttribute(inRepdefElement, "reporting-entity", repDesign.getRepdesEntity());
            }
        }
    }

    /**
     * Adds a child element (roles) to ReportDefinition element. Each role element of roles element specifies a unique role
     *
     * @param inRepdefElement
     */
    private void appendRolesElement(Element inRepdefElement) {

        // Without a definition key there is nothing to match mappings against, so the "roles"
        // element is left out entirely. An import then leaves role mappings untouched.
        Serializable repdefGkey = (Serializable) getProperty(ArgoReportsField.REPDEF_GKEY);
        if (repdefGkey == null) {
            LOGGER.warn("appendRolesElement: null repdefGkey");
            return;
        }

        Element rolesElement = createElement("roles");
        // Attached before the query runs, so a definition with no mappings still exports an empty
        // "roles" element. On import, that empty element sets an empty role list.
        inRepdefElement.addContent(rolesElement);
        DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinitionRoleMapping")

                .addDqField(SnxReportDefinitionExporter.ROLE_NAME)
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.MAPPING_REPORT_DEFINITION_GKEY, repdefGkey));

        // Only the role name, reached through the mapping's role key, is selected for each mapping
        // of this definition.
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        if (qr == null || qr.getTotalResultCount() == 0) {
            return;
        }
        String roleName = null;
        Element roleElement = null;
        // Each result row becomes one "role" element, in result order.
        for (int i = 0; i < qr.getTotalResultCount(); i++) {
            roleName = (String) qr.getValue(i, ROLE_NAME);
            roleElement = createElement("role");
            setAttribute(roleElement, "name", roleName);
            rolesElement.addContent(roleElement);
        }
    }

    /**
     * Creates sort-fields element containing the three sort-field child elements
     *
     * @param inRepdefElement
     */
    private void appendSortFieldsElement(Element inRepdefElement) {
        // All three children are written even when unset. Unset fields produce an element with no
        // attributes, because the optional setters skip null values. For example, a definition
        // with only sort field 1 exports an empty "sort-field-2", and the importer turns that into
        // null field and order.
        Element sortFieldsElement = createElement("sort-fields");

        Element sortField1Element = createElement("sort-field-1");
        setOptionalAttributeFromField(sortField1Element, "field-id", ArgoReportsField.REPDEF_SORT_FIELD1);
        setOptionalAttributeFromField(sortField1Element, "order", ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
        sortFieldsElement.addContent(sortField1Element);

        Element sortField2Element = createElement("sort-field-2");
        setOptionalAttributeFromField(sortField2Element, "field-id", ArgoReportsField.REPDEF_SORT_FIELD2);
        setOptionalAttributeFromField(sortField2Element, "order", ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
        sortFieldsElement.addContent(sortField2Element);

        Element sortField3Element = createElement("sort-field-3");
        setOptionalAttributeFromField(sortField3Element, "field-id", ArgoReportsField.REPDEF_SORT_FIELD3);
        setOptionalAttributeFromField(sortField3Element, "order", ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
        sortFieldsElement.addContent(sortField3Element);

        inRepdefElement.addContent(sortFieldsElement);
    }

    /**
     * Appends "filter" child element, filled from the saved filter predicate if there is one
     *
     * @param inRepdefElement
     */
    private void appendFilterElement(Element inRepdefElement) {

        // The "filter" element is always added and stays empty when the definition has no saved
        // filter. An empty element parses to a null filter on import.
        Element filterElement = createElement("filter");
        inRepdefElement.addContent(filterElement);

        Serializable filterGkey = (Serializable) getProperty(ArgoReportsField.REPDEF_FILTER);
        if (filterGkey != null) {
            // The saved predicate is loaded by the definition's filter key and serialized into the
            // filter element.
            SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
            filter.toSnxElement(filterElement);
        }

    }

    /**
     * Follows the definition's report design reference to the design's name.
     */
    private static final MetafieldId REPORT_DESIGN_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_NAME);
    /**
     * Follows a role mapping's role reference to the role's security name.
     */
    private static final MetafieldId ROLE_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.MAPPING_ROLE_GKEY, SecurityField.ROLE_SEC_NAME);

    private static final Logger LOGGER = Logger.getLogger(SnxReportDefinitionExporter.class);
}
