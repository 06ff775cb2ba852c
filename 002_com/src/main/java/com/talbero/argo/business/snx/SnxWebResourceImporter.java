/*
 * Turns one SNX element into a stored web resource. It reads the required name and the optional
 * scope, and records them as the element's identifier. It then resolves the scope and reads the
 * required contents and type. Last, it creates or updates the resource at that scope and copies
 * the optional description and enabled flag onto it.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.extension.business.WebResource;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class SnxWebResourceImporter extends AbstractScopeAwareSnxImporter implements SnxWebResourceBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {

		Map<String, String> identifierMap = new HashMap<String, String>();
		String webResourceName = getRequiredAttributeStringValue(inElement, "name");
		String scope = getOptionalAttributeString(inElement, "scope", null);
		identifierMap.put("name", webResourceName);
		// The identifier map falls back to "GLOBAL" when the attribute is absent, but getScopeInfo
		// below still receives the raw null value.
		if(scope == null){
			identifierMap.put("scope", "GLOBAL");
		}
		else{			
			identifierMap.put("scope", scope);
		}
		
		recordIdentifier(inElement, identifierMap);
		
		ScopeInfo scopeInfo = getScopeInfo(scope,"scope");
		
		String contentStr = getRequiredAttributeStringValue(inElement, "contents");
		String webResourceType = getRequiredAttributeStringValue(inElement, "type");
		WebResourceTypeEnum webResourceTypeEnum = WebResourceTypeEnum.getEnum(webResourceType);
		
		// getBytes() with no argument encodes the contents with the platform default charset. The
		// optional properties can only be set after this call returns the resource.
		WebResource webResource = WebResource.createOrUpdateAtGivenScope(webResourceName, webResourceTypeEnum, contentStr.getBytes(), getScopeCoordinates(scopeInfo));
		setOptionalStringProperty(inElement, "description", webResource, ExtensionField.WEBRES_DESCRIPTION);
		setOptionalBooleanProperty(inElement, "is-enabled", webResource, ExtensionField.WEBRES_ENABLED);

	}
}
