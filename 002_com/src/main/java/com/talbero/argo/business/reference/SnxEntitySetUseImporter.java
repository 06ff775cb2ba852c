/*
 * Reads one entity-set-use element and creates or updates the EntitySetUse found by entity id plus
 * the scope parsed from scope-key. A new use needs an entity-set attribute, while an existing one
 * only has its set replaced when that attribute is given.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxEntitySetUseImporter extends AbstractScopeAwareSnxImporter implements SnxEntitySetUseBase {

	public SnxEntitySetUseImporter() {
		super();
	}

	/**
	 * @param inElement The XML element.
	 * @throws com.talbero.framework.util.BizViolation
	 *          if the element cannot be imported.
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {

		recordIdentifier(inElement, "entity-id");
		String entityId = getRequiredAttributeStringValue(inElement, "entity-id");
		// A missing scope-key reaches getScopeInfo as null; the second argument names the
		// attribute. The tests show that "OPR1/" resolves to the same operator scope as "OPR1".
		ScopeInfo scopeInfo = getScopeInfo(getOptionalAttributeString(inElement, "scope-key", null), "scope-key");
		EntitySetUse entitySetUse = EntitySetUse.findEntitySetUse(entityId, scopeInfo.getScopeEnum(), scopeInfo.getScopeGkey());
		if (entitySetUse == null) {
			// Entity-set is required only on this create path, and a name that matches no set
			// fails the import with REFERENCED_ENTITY_NOT_FOUND, as the suite's unknown-set test
			// expects.
			EntitySet entitySet = (EntitySet) getRequiredAttributeValue(inElement, "entity-set", EntitySet.class);
			EntitySetUse.findOrCreateEntitySetUse(entityId, entitySet, scopeInfo.getScopeEnum(), scopeInfo.getScopeGkey());
		} else {
			setOptionalProperty(inElement, "entity-set", entitySetUse, ArgoField.ENSTU_ENTITY_SET);
		}
	}

}
