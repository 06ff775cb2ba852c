/*
 * Reads one SNX "report-definition" element and creates or updates the ReportDefinition with that
 * name. The filter child is parsed first, because both paths use it. The create path requires
 * output-type and report-design, and sets the current user as owner. The update path treats every
 * attribute as optional. Both then apply display-title and report-type. Roles and sort fields are
 * applied only when their child elements are present, and each is replaced as a whole through its
 * own helper.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Imports ReportDefinition entities from SNX XML files
 *
 * @see ReportDefinition
 */
public class SnxReportDefinitionImporter extends AbstractSnxEntityImporter implements SnxReportDefinitionBase {

    @Override
    public void parseElement(Element inElement) throws BizViolation {

        recordIdentifier(inElement, "name");
        String name = getRequiredAttributeStringValue(inElement, "name"); // required for both create and update

        // A null filterElement here later means "leave the existing filter alone". A present
        // element always replaces it, even with null.
        Element filterElement = getOptionalChildElement(inElement, "filter");

        SavedPredicate filter = null;

        if(filterElement != null) {
            filter = parseFilterElement(filterElement);
        }
        // The name is the only lookup key, so an element whose name matches an existing definition
        // updates it.
        ReportDefinition repDef = ReportDefinition.findExistingDefinitionName(name, null);

        boolean isCreating = repDef == null;

        if (isCreating) {
            ReportOutputTypeEnum repdefOutputType =
                    (ReportOutputTypeEnum) getRequiredAttributeValue(inElement, "output-type", ReportOutputTypeEnum.class);

            String description = (String) getOptionalAttributeValue(inElement, "description", String.class, null);

            ReportDesign repDesign = (ReportDesign) getRequiredAttributeValue(inElement, "report-design", ReportDesign.class);

            // Defaults to N4HQL when the attribute is absent.
            ReportTypeEnum reportType =
                     (ReportTypeEnum) getOptionalAttributeValue(inElement, "report-type", ReportTypeEnum.class, ReportTypeEnum.N4HQL);

            repDef = ReportDefinition.createReportDefinition(name, description, repDesign, repdefOutputType, filter,reportType);

            // The new definition's owner is the user in the current thread context, loaded by key.
            // The update path never changes the owner.
            Object userGkey = ContextHelper.getThreadUserContext().getUserKey();
            BaseUser user = HibernateApi.getInstance().load(BaseUser.class,(Serializable)userGkey);
            repDef.setRepdefUserGkey(user);
        } else {
            setOptionalStringProperty(inElement, "description", repDef, ArgoReportsField.REPDEF_DESCRIPTION);
            // Unlike on create, output-type and report-design are optional on update.
            setOptionalProperty(inElement, "output-type", repDef, ArgoReportsField.REPDEF_OUTPUT_TYPE, ReportOutputTypeEnum.class);
            setOptionalProperty(inElement, "report-design", repDef, ArgoReportsField.REPDEF_REPORT_DESIGN, ReportDesign.class);
            // Runs whenever a filter element is present. An empty "filter" element, or one without
            // a "predicate" child, passes null here.
            if (filterElement != null) {
                repDef.updateFilter(filter);
            }
        }

        setOptionalStringProperty(inElement, "display-title", repDef, ArgoReportsField.REPDEF_DISPLAY_TITLE);
        // On create this repeats the report type already passed to createReportDefinition.
        setOptionalProperty(inElement, "report-type", repDef, ArgoReportsField.REPDEF_TYPE, ReportTypeEnum.class);

        //Handle roles mapping
        Element rolesElement = getOptionalChildElement(inElement, "roles");

        // Without a "roles" element the existing role mappings are kept. An empty one sets an
        // empty list.
        if (rolesElement != null) {
            parseRolesElement(rolesElement, repDef);
        }

        //Handle sort fields
        Element sortFieldsElement = getOptionalChildElement(inElement, "sort-fields");
        if (sortFieldsElement != null) {
            parseSortFieldsElement(sortFieldsElement, repDef);
        }
    }

    private void parseRolesElement(Element inRolesElement, ReportDefinition inRepDef) throws BizViolation {

        // Collects the gkeys of all listed roles in document order and hands them over in one
        // call, so the mappings end up matching exactly the listed roles.
        List<Serializable> roleGkeys = new ArrayList<>();
        // Only "role" children in the same namespace as "roles" are read.
        List roleElements = inRolesElement.getChildren("role", inRolesElement.getNamespace());
        Iterator itr = roleElements.iterator();
        Element roleElement;
        ArgoSecRole role;
        while (itr.hasNext()) {
            roleElement = (Element) itr.next();
            // Each role is resolved from its "name" attribute, which is required on every role
            // element.
            role = (ArgoSecRole) getRequiredAttributeValue(roleElement, "name", ArgoSecRole.class);
            roleGkeys.add(role.getRoleGkey());
        }
        Serializable[] roleGkeysArry = roleGkeys.toArray(new Serializable[roleGkeys.size()]);
        inRepDef.setReportDefinitionRoles(roleGkeysArry);

    }

    private void parseSortFieldsElement(Element inSortFieldsElement, ReportDefinition inRepDef) throws BizViolation {

        // Three cases apply to each sort field. A "sort-fields" with no children clears all three.
        // A missing "sort-field-N" leaves that field as it is. An attribute-less "sort-field-N"
        // clears that field and its order.
        List children = inSortFieldsElement.getChildren();
        if (children == null || children.size() == 0) { // There are no child elements
            inRepDef.setRepdefSortField1(null);
            inRepDef.setRepdefSortField1Order(null);
            inRepDef.setRepdefSortField2(null);
            inRepDef.setRepdefSortField2Order(null);
            inRepDef.setRepdefSortField3(null);
            inRepDef.setRepdefSortField3Order(null);
            return;
        }
        Element sortField1Element = getOptionalChildElement(inSortFieldsElement, "sort-field-1");
        if (sortField1Element != null) {
            //If there are no attributes, then clear the values (set to null)
            List attributes = sortField1Element.getAttributes();
            if (attributes != null && attributes.size() != 0) {
                // For fields 1 and 2, any attribute at all makes both field-id and order required.
                // For example, a sort-field-1 element with only a field-id attribute still needs
                // order.
                setRequiredStringProperty(sortField1Element, "field-id", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD1);
                setRequiredProperty(sortField1Element, "order", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, SortOrderEnum.class);
            } else {
                inRepDef.setRepdefSortField1(null);
                inRepDef.setRepdefSortField1Order(null);
            }
        }
        Element sortField2Element = getOptionalChildElement(inSortFieldsElement, "sort-field-2");
        if (sortField2Element != null) {
            //If there are no attributes, then clear the values (set to null)
            List attributes = sortField2Element.getAttributes();
            if (attributes != null && attributes.size() != 0) {
                setRequiredStringProperty(sortField2Element, "field-id", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD2);
                setRequiredProperty(sortField2Element, "order", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, SortOrderEnum.class);
            } else {
                inRepDef.setRepdefSortField2(null);
                inRepDef.setRepdefSortField2Order(null);
            }
        }
        Element sortField3Element = getOptionalChildElement(inSortFieldsElement, "sort-field-3");
       if (sortField3Element != null) {
            //If there are no attributes, then clear the values (set to null)
            List attributes = sortField3Element.getAttributes();
            if (attributes != null && attributes.size() != 0) {
                // Field 3 uses the optional setters, so field-id and order may each be absent.
                setOptionalStringProperty(sortField3Element, "field-id", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD3);
                setOptionalProperty(sortField3Element, "order", inRepDef, ArgoReportsField.REPDEF_SORT_FIELD3_ORDER, SortOrderEnum.class);
            } else {
                inRepDef.setRepdefSortField3(null);
                inRepDef.setRepdefSortField3Order(null);
            }
        }
    }

    /**
     * Builds the filter from the predicate child element of the filter element.
     *
     * @param inFilterElement
     * @return the filter, or null if the filter element has no predicate child
     */
    @Nullable
    private SavedPredicate parseFilterElement(Element inFilterElement) {
        // The "predicate" child is looked up in the filter element's namespace. When it is absent,
        // the result is null.
        Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());
        SavedPredicate filter = null;
        if (predicateElement != null) {
            //Only create when the filter contains predicate
            filter = new SavedPredicate(predicateElement);
        }
        return filter;
    }
}
