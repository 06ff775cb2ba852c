/*
 * Extends the flag-adding view controller, passing its constructor arguments straight through. It
 * aims the request for possible logical entities at the handler registered under the
 * "argGetLogicalEntities" API mapping.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;

import java.io.Serializable;

public class SimpleAddFlagViewController extends AbstractAddFlagViewController {

    public SimpleAddFlagViewController(Serializable[] inGkeys, String inBaseEntity, FlagActionEnum inFlagAction) {
        super(inGkeys, inBaseEntity, inFlagAction);
    }

    /**
     * Looks the mapping up by name on each call and copies its handler class and method onto inReq
     * as the update target, so the caller's request is changed in place.
     */
    protected void setGetPossibleLogicalEntitiesTargetMethod(BizRequest inReq) {
        ApiMapping mapping = ApiMappings.getApiMapping("argGetLogicalEntities");
        inReq.setUpdateTarget(mapping.getHandlerClass(),
                mapping.getHandlerMethod());
    }
}
