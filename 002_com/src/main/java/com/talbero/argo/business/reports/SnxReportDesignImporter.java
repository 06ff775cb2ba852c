/*
 * Reads one report-design SNX element and creates or updates the ReportDesign identified by its
 * name together with its visible scope. When no match exists, the entity, the min and max scopes
 * and the xml-design child are all required. For an existing design, only the values present in
 * the element overwrite; absent ones keep their stored values. The report type is applied in both
 * cases.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SnxReportDesignImporter extends AbstractSnxEntityImporter implements SnxReportDesignBase{

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "name");
		String name = getRequiredAttributeStringValue(inElement, "name");
		ScopeEnum visibleScope = (ScopeEnum) getRequiredAttributeValue(inElement, "visible-scope", ScopeEnum.class);
		Element filterElement = getOptionalChildElement(inElement,  "filter");
		SavedPredicate filter = null;
		// The filter is parsed before the lookup so both the create and the update branch can use
		// it.
		if (filterElement != null) {
			filter = parseFilterElement(filterElement);
		}
		// The match is on name and visible scope together, so the same name with another visible
		// scope leads to a new design.
		ReportDesign repDesign = ReportDesign.findReportDesign(name, visibleScope);
		boolean isCreating = repDesign == null;
		if (isCreating) {
			String reportableEntity = (String) getRequiredAttributeValue(inElement,  "entity", IReportableEntity.class);
			ScopeEnum maxScope =  (ScopeEnum) getRequiredAttributeValue(inElement, "max-scope", ScopeEnum.class);
			ScopeEnum minScope =  (ScopeEnum) getRequiredAttributeValue(inElement, "min-scope", ScopeEnum.class);
			String description = (String) getOptionalAttributeValue(inElement,"description", String.class, null);
			String xmlDesign = parseXmlDesign(getRequiredChildElement(inElement, "xml-design"));
			// Note the argument order: min scope comes before max, though max is read first.
			repDesign = ReportDesign.createReportDesign(name, description, reportableEntity, visibleScope, minScope, maxScope, xmlDesign, filter);	
		} else {
			// On update, scope names are stored into the level fields through IScopeEnum.
			setOptionalProperty(inElement,	"max-scope", repDesign, ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, IScopeEnum.class);
			setOptionalProperty(inElement, 	"min-scope", repDesign, ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, IScopeEnum.class);
			setOptionalStringProperty(inElement, "description", repDesign, ArgoReportsField.REPDES_DESCRIPTION);
			setOptionalProperty(inElement, 	"entity", repDesign, ArgoReportsField.REPDES_ENTITY, IReportableEntity.class);
			
			// A missing xml-design child returns null here, leaving the stored design unchanged.
			String xmlDesign = parseXmlDesign(getOptionalChildElement(inElement, "xml-design"));
			if(xmlDesign != null){
				repDesign.setRepdesXmlContent(xmlDesign);
			}
			// The filter is updated whenever a filter element exists; a filter element with no
			// predicate child gives null, so updateFilter receives null.
			if(filterElement != null) {
			    repDesign.updateFilter(filter);
			}
		}
		// Outside the branch, so the report type is applied for both new and existing designs.
		setOptionalStringProperty(inElement, "report-type", repDesign, ArgoReportsField.REPDES_TYPE);

	}
	
    @Nullable
    private String parseXmlDesign(Element inXmlDesignElement) {
        String xmlContent = null;
        if (inXmlDesignElement != null) {
            // The raw text is returned, which is the escaped XML the exporter writes, now
            // unescaped.
            xmlContent = inXmlDesignElement.getText();
        }
        return xmlContent;
    }
	@Nullable
	private SavedPredicate parseFilterElement(Element inFilterElement){
		 // The predicate must be in the filter element's own namespace; a predicate in any other
		 // namespace is not found, and the method returns null.
		 Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());
	        SavedPredicate filter = null;
	        if (predicateElement != null) {
	            filter = new SavedPredicate(predicateElement);
	        }
	    return filter;
		
	}

}
