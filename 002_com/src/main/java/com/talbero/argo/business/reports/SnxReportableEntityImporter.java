/*
 * Imports one reportable-entity XML element into the database, creating the entity when no entity
 * has that name and otherwise updating it. The entity-level pass runs first and the
 * reportable-fields pass second, so fields are always attached to an entity that exists. Built-in
 * entities keep their own attributes, but their reportable fields are still imported. A
 * joined-entity path is checked segment by segment against Hibernate metadata, and its associated
 * entity name and alias prefix are stored with the path.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.BizViolation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.type.CollectionType;
import org.hibernate.type.Type;
import org.jdom.Element;

public class SnxReportableEntityImporter extends AbstractSnxEntityImporter implements SnxReportableEntityBase {
	
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		
		recordIdentifier(inElement, "name");	
		String reportId = getRequiredAttributeStringValue(inElement, "name");
		
		// The lookup by name decides the mode: null means create, and anything else means an
		// in-place update of the stored entity.
		ReportableEntity reportableEntity = ReportableEntity.findReportableEntity(reportId);
		boolean isCreating = (reportableEntity == null);

		if (isCreating) {
			// Only creation needs base-entity and display-name; on update both are optional, and
			// they are left alone when absent.
			String baseEntityName = getRequiredAttributeStringValue(inElement, "base-entity");
			String displayName = getRequiredAttributeStringValue(inElement, "display-name");
			
			reportableEntity = ReportableEntity.createReportableEntity(reportId, baseEntityName, displayName);			
		} else if (!reportableEntity.getRepentIsBuiltIn()) {
			setOptionalStringProperty(inElement, "base-entity", reportableEntity, ArgoReportsField.REPENT_BASE_ENTITY);
			setOptionalStringProperty(inElement, "display-name", reportableEntity, ArgoReportsField.REPENT_DISPLAY_NAME);
		}
		
		// A built-in entity keeps every entity-level attribute, including the enabled flag,
		// description and joined path, whatever the element says.
		if (!reportableEntity.getRepentIsBuiltIn()) {
			setOptionalBooleanProperty(inElement, "is-enabled", reportableEntity, ArgoReportsField.REPENT_IS_ENABLED);		
			setOptionalStringProperty(inElement, "description", reportableEntity, ArgoReportsField.REPENT_DESCRIPTION);
			// For example, the test suite expects the path edisessTradingPartner.ediptnrMailboxes
			// to produce joined entity EdiMailbox and prefix edimlbx.
			String joinedEntitypath = getOptionalAttributeString(inElement, "joined-entity-path", null);
            if (joinedEntitypath != null) {
                String associatedEntityName = getAssociatedEntityName(joinedEntitypath, reportId);
                String joinedEntityName = HiberCache.getEntityNameFromClassName(associatedEntityName);
                // An unresolved class name aborts the import with a bad-reference violation before
                // any joined-entity property is written.
                if (joinedEntityName == null)
                    throw badReference(joinedEntitypath + " " + joinedEntityName, reportId);
                String entityAliasName = HiberCache.getEntityAliasUsedForAuditFields(associatedEntityName);
                setOptionalProperty(inElement, "joined-entity-path", reportableEntity, ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
                reportableEntity.setRepentJoinedEntity(joinedEntityName);
                reportableEntity.setRepentJoinedEntityPrefix(entityAliasName);
            }
		}
		
		Element fieldsElement = inElement.getChild("reportable-fields", inElement.getNamespace());
		if (fieldsElement != null) {
			parseReportableFieldsElement(fieldsElement, reportableEntity);
		}
	}

    /**
     * Every dot-separated segment of the path must resolve to a field type in HiberCache. The type
     * found for the name derived from the whole path is then treated as a collection, and its
     * associated entity name is read through the current Hibernate session factory.
     */
    private static String getAssociatedEntityName(String inJoinedEntityPath, String inId) throws BizViolation {
        String entityShortName = HiberCache.getEntityNameFromClassName(inJoinedEntityPath);
        // every segment of the dotted path must be a known field
        StringTokenizer st = new StringTokenizer(inJoinedEntityPath, ".");
        String token;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            Type type = HiberCache.getFieldType(token);
            if (type == null) throw badReference(inJoinedEntityPath, inId);
        }
        Type type = HiberCache.getFieldType(entityShortName);
        SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
        // The type must be a CollectionType; any other type makes this cast throw
        // ClassCastException.
        CollectionType ctype = (CollectionType) type;
        return (ctype.getAssociatedEntityName((SessionFactoryImplementor) hiberFactory));
    }


    private void parseReportableFieldsElement(Element inReportableFieldsElement, ReportableEntity inReportableEntity) throws BizViolation {
		List<?> reportableFieldElementList =  inReportableFieldsElement.getChildren("reportable-field", inReportableFieldsElement.getNamespace());
		Set<ReportableField> repentReportableFieldSet = new HashSet<ReportableField>();

		for (Object o : reportableFieldElementList) {
		    Element reportableFieldElement = (Element) o;
		    String id = getRequiredAttributeStringValue(reportableFieldElement, "external-tag");

		    // Disabled fields are matched as well, so re-importing a disabled field updates it
		    // rather than creating a second field with the same external tag.
		    ReportableField field = ReportableField.findReportableFieldEnabledOrNot(inReportableEntity, id);
		    boolean isCreating = (field == null);

		    if (isCreating) {
		        String externalTag = getRequiredAttributeStringValue(reportableFieldElement, "external-tag");
		        String metafieldId = getRequiredAttributeStringValue(reportableFieldElement, "metafield-id");
		        field = ReportableField.createReportableField(inReportableEntity, externalTag, metafieldId);
		    } else {
		        setOptionalStringProperty(reportableFieldElement, "metafield-id", field, ArgoReportsField.REPFLD_METAFIELD_ID);
		    }

		    setOptionalBooleanProperty(reportableFieldElement, "can-use-in-design", field, ArgoReportsField.REPFLD_CAN_USE_IN_DESIGN);
		    setOptionalBooleanProperty(reportableFieldElement, "use-descriptive-version", field, ArgoReportsField.REPFLD_USE_DESCRIPTIVE_VERSION);
		    // An absent attribute counts as false. When it is true, finder-method and
		    // update-method become mandatory, and importing fails if either is missing.
		    Boolean canUseForUpdate = (Boolean) getOptionalAttributeValue(reportableFieldElement, "can-use-for-update", Boolean.class, false);
		    if (canUseForUpdate) {
		    	setRequiredBooleanProperty(reportableFieldElement, "can-use-for-update", field, ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING);
		    	setRequiredStringProperty(reportableFieldElement, "finder-method", field, ArgoReportsField.REPFLD_FINDER_METHOD);
		    	setRequiredStringProperty(reportableFieldElement, "update-method", field, ArgoReportsField.REPFLD_UPDATE_METHOD);	    
		    }
		    
		    // Each field element must carry is-enabled, unlike the entity level, where it is
		    // optional.
		    setRequiredBooleanProperty(reportableFieldElement, "is-enabled", field, ArgoReportsField.REPFLD_IS_ENABLED);
		    setOptionalStringProperty(reportableFieldElement, "description", field, ArgoReportsField.REPFLD_DESCRIPTION);			
		    // Every imported field, new or updated, is collected here so that replace mode can
		    // compare it with the entity's current set.
		    inReportableEntity.addField(field);
		    repentReportableFieldSet.add(field);
		}

		// Only in replace mode does the entity's existing field set get reconciled with the fields
		// named in this element; otherwise fields not listed are kept.
		if (updateModeIsReplace(inReportableFieldsElement)) {
			if (inReportableEntity.getRepentReportableFieldSet() != null) {
				replace(inReportableEntity.getRepentReportableFieldSet(), repentReportableFieldSet);
			}
		}
	}

}
