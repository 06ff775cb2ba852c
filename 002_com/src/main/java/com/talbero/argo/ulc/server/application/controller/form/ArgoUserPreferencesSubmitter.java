/*
 * Saves user preference changes through the inherited user-update submitter. When that save
 * reports no error, it also copies a changed horizon-days value into the current session's user
 * context, so the session sees the new value.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.ulc.server.application.controller.form.UserUpdateSubmitter;

import java.io.Serializable;

public class ArgoUserPreferencesSubmitter extends UserUpdateSubmitter {

    public ArgoUserPreferencesSubmitter() {
        super(SecurityBizMetafield.BUSER_NEW_PASSWORD);
    }

    @Override
    public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {

        // on success, copy a changed horizon days value to the session's user context
        BizResponse response = super.submit(inEntityName, inPrimaryKey, inChanges);
        if (!response.hasError()) {
            FieldChange change = inChanges.getFieldChange(UserArgoField.ARGOUSER_HORIZON_DAYS);
            if (change != null) {
                // The new value is cast to Long, so any other type raises a ClassCastException; a
                // null new value leaves the session's horizon untouched.
                Long l = (change.getNewValue() != null) ? (Long)change.getNewValue() : null;
                if (l != null) {
                    RequestContext rc = UlcRequestContextFactory.currentUlcRequestContext();
                    UserContext uc = rc.getUserContext();
                    // Only Argo user contexts hold a horizon, so other context types are skipped.
                    // The Long is narrowed with intValue, so values beyond the int range wrap
                    // around.
                    if (uc instanceof ArgoUserContext) {
                        ((ArgoUserContext) uc).setHorizonDays(l.intValue());
                    }
                }
            }
        }
        return response;
    }

}
