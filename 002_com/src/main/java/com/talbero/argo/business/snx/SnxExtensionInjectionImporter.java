/*
 * Imports an extension-injection element from SNX XML. It reads the type, entity name and optional
 * scope, records them as the element's identifier, and looks up an existing injection at those
 * scope coordinates. If none exists, it creates one bound to a required named extension; if one
 * exists, it rebinds it only when a non-empty extension child is given. Optional notes are then
 * applied. The extension is looked up under its own scope attribute, and findOperator and
 * findComplex resolve scope references with unscoped queries that fail on no match.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionInjection;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class SnxExtensionInjectionImporter extends AbstractScopeAwareSnxImporter implements SnxExtensionInjectionBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		// The identifier always holds three keys; a missing scope is recorded as "GLOBAL" here,
		// while the lookups below still receive the raw null.
		Map<String, String> identifierMap = new HashMap<String,String>();

		String extinjType = getRequiredAttributeStringValue(inElement, "type");
		String extinjEntityName = getRequiredAttributeStringValue(inElement, "entity-name");
		String scope = getOptionalAttributeString(inElement, "scope", null);

		identifierMap.put("type", extinjType);
		identifierMap.put("entity-name", extinjEntityName);
		if(scope == null){
			identifierMap.put("scope", "GLOBAL");
		} else {
			identifierMap.put("scope", scope);
		}
		recordIdentifier(inElement, identifierMap);

		// The original, possibly null scope string is passed here, not the "GLOBAL" label stored
		// in the identifier map.
		ScopeInfo scopeInfo = getScopeInfo(scope, "scope");
		ExtensionInjection extinj = ExtensionInjection.findExtensionTrigger(getScopeCoordinates(scopeInfo), extinjType,
		                                                                                    extinjEntityName);
		if (extinj == null) {
			// For a new injection the extension child is mandatory, so a missing element fails
			// before anything is created.
			Element extensionElement = getRequiredChildElement(inElement, "extension");
			Extension ext = parseExtensionElement(extensionElement);
			extinj = ExtensionInjection.createOrUpdate(extinjEntityName, ext, getScopeCoordinates(scopeInfo));
		} else {
			// For an existing injection an absent extension child, or one with no attributes such
			// as an empty <extension/>, leaves the current binding untouched.
			Element extensionElement = getOptionalChildElement(inElement, "extension");
			if(extensionElement != null && !(extensionElement.getAttributes().isEmpty())){
				Extension ext = parseExtensionElement(extensionElement);
				extinj.setExtinjExtension(ext);
			}
		}
		// Notes are applied on both paths, after the injection is created or found, so creation
		// must come first.
		setOptionalStringProperty(inElement, "notes", extinj, ExtensionField.EXTINJ_NOTES);
	}

	@Nullable
	private Extension parseExtensionElement(Element inExtensionElement) throws BizViolation {
		String name = getRequiredAttributeStringValue(inExtensionElement, "name");
		String scope = getOptionalAttributeString(inExtensionElement, "scope", null);

		ScopeInfo scopeInfo = getScopeInfo(scope, "scope");
		Extension ext = Extension.findExtension(name, getScopeCoordinates(scopeInfo));
		if (scope == null) {
			scope = "GLOBAL";
		}
		if (ext == null) {
			throw genericViolation("could not find extension with name : " + name + " for scope: " + scope);
		}
		return ext;
	}

	@Override
	protected Operator findOperator(String inOprId) throws BizViolation {
		DomainQuery dq = QueryUtils.createDomainQuery("Operator")
				.addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, inOprId));
		// Scoping is turned off so the operator ID is matched across all scopes, not only the
		// caller's.
		dq.setScopingEnabled(false);
		Operator opr = (Operator) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		if(opr == null){
			throw badReference("Operator", inOprId);
		}
		return opr;
	}

	@Override
	protected Complex findComplex(String inCpxId, Operator inOperator) throws BizViolation {
		DomainQuery dq = QueryUtils.createDomainQuery("Complex")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CPX_ID, inCpxId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, inOperator.getPrimaryKey()));
		dq.setScopingEnabled(false);
		Complex cpx = (Complex) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		if(cpx == null){
			throw badReference("Complex", inCpxId);
		}
		return cpx;
	}
}
