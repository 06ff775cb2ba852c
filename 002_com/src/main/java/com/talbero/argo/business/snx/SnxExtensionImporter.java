/*
 * Imports an SNX "extension" element as an Extension at the scope the element names. parseElement
 * first records the name and scope as the element's identifier. It then reads the required
 * contents, type and language and resolves an optional dependency at the same scope. Only after
 * that does it create or update the extension, so an element whose dependency is missing creates
 * or updates nothing. findOperator looks operators up by id with scoping disabled.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.extension.business.Extension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public class SnxExtensionImporter
		extends AbstractScopeAwareSnxImporter implements SnxExtensionBase
{
	@Override
	public void parseElement(Element inElement) throws BizViolation {

		Map<String,String> identifierMap = new HashMap<>();
		String extName = getRequiredAttributeStringValue(inElement, "name");
		String scope = getOptionalAttributeString(inElement, "scope", null);
		identifierMap.put("name",extName);
		// The identifier map names a missing scope as GLOBAL, but getScopeInfo below still
		// receives null.
		if(scope == null) {
			identifierMap.put("scope","GLOBAL");
		}
		else {
			identifierMap.put("scope",scope);
		}

		recordIdentifier(inElement, identifierMap);
		ScopeInfo scopeInfo = getScopeInfo(scope,"scope");
		String contentStr = getRequiredAttributeStringValue(inElement, "contents");

		//Extracting attribute : type

		String extType = getRequiredAttributeStringValue(inElement, "type");

		//Extracting attribute : Language

		ExtensionLanguageEnum langEnum = (ExtensionLanguageEnum) getRequiredAttributeValue(inElement, "language", ExtensionLanguageEnum.class);

		String dependency = getOptionalAttributeString(inElement, "dependency",null);
		Extension parentExtension = null;
		// The parent is searched at the same scope coordinates as the extension being imported,
		// and an empty or absent dependency skips the search. A missing parent raises
		// PARENT_CODE_EXTENSION_NOT_FOUND with the dependency name as its parameter.
		if(StringUtils.isNotEmpty(dependency)){
			parentExtension = Extension.findExtension(dependency, getScopeCoordinates(scopeInfo));
			if(parentExtension == null) {
				throw new BizViolation(FrameworkPropertyKeys.PARENT_CODE_EXTENSION_NOT_FOUND,null,null,null,new String[]{dependency});
			}
		}
		// contentStr.getBytes() uses the platform default charset, the reverse of the exporter's
		// new String(contents).
		Extension ext = Extension.createOrUpdateAtGivenScope(extName, langEnum, extType, contentStr.getBytes(),getScopeCoordinates(scopeInfo));
		// This runs on every import, so re-importing an element without a dependency clears a
		// dependency set earlier.
		ext.setExtDependency(parentExtension != null ? parentExtension.getExtGkey() : null);

		setOptionalStringProperty(inElement, "description", ext, ExtensionField.EXT_DESCRIPTION);
		setOptionalBooleanProperty(inElement, "is-enabled", ext, ExtensionField.EXT_ENABLED);

	}

	@Override
	protected Operator findOperator(String inOprId) throws BizViolation {
		DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID,inOprId));
		// Scoping is turned off so the lookup is not narrowed by scope; when no operator matches,
		// the result of badReference is thrown.
		dq.setScopingEnabled(false);
		Operator opr = (Operator)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		if(opr == null) {
			throw badReference("Operator",inOprId);
		}
		return opr;
	}

}
