/*
 * Imports a biz-role-privilege element. It reads the role and privilege id and records them as the
 * element's identifier. It then asks the security facade to create or update the role's
 * constrained privilege, setting the current thread's operator and the role as field changes.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class SnxArgoBizRolePrivilegeImporter extends AbstractSnxEntityImporter implements SnxArgoBizRolePrivilegeBase {
	
   //--------------------------------------------------------------------------
    @Override
    public void parseElement(Element inElement) throws BizViolation {
    	Map<String, String> tagValuePair = new HashMap<String, String>();
    	
    	// The role attribute is read as a BizRoleEnum; its key, not the enum, goes into the
    	// identifier map.
    	BizRoleEnum role = (BizRoleEnum) getRequiredAttributeValue(inElement, "role", BizRoleEnum.class);
    	String privId = getRequiredAttributeStringValue(inElement, "priv-id");
    	tagValuePair.put("priv-id", privId);
    	tagValuePair.put("role", role.getKey());
    	recordIdentifier(inElement, tagValuePair);
    	
    	// The privilege id must contain "_CONSTRAINED_BY_"; otherwise indexOf gives -1 and
    	// substring throws. For example, "P1_CONSTRAINED_BY_X" becomes "P1".
    	String originalId = privId.substring(0, privId.indexOf("_CONSTRAINED_BY_"));
        
        ArgoSecurityBizFacade argoSecFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
        BizResponse response = new BizResponse();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoField.ROPRV_OPERATOR, ContextHelper.getThreadOperatorKey());
        changes.setFieldChange(ArgoField.ROPRV_ROLE, role);

        argoSecFacade.createOrUpdateBizRoleConstrainedPrivilege(ContextHelper.getThreadUserContext(), response, originalId, changes);
    }

}
