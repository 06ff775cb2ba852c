/*
 * Extends the UI context with the form id, the stage to intercept and two sets of field changes
 * taken out of the parameter map. The interception point is not a constructor argument, so it must
 * be set with setInterceptionPoint before the handler dispatches on it.
 */
package com.talbero.extension.handler.business.uiinterception.formsubmission;

import com.talbero.extension.handler.business.uiinterception.UIExtensionContext;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FormSubmissionExtensionContext extends UIExtensionContext {
    public FormSubmissionExtensionContext(@NotNull UserContext inUserContext, @NotNull String inExtensionName, @NotNull String inVariformId, EntityId inEntityId, Serializable[] inGkeys, @NotNull Map<String, Object> inIParameters) {
        // The extension name is stored as the class name that the form submission handler uses as
        // its lookup key.
        super(inUserContext, inExtensionName, inEntityId, inGkeys, inIParameters);
        // Both change sets come from fixed parameter keys used as spelled; a missing key yields
        // null, and a value of another type throws ClassCastException here.
        _fieldChanges = (EFieldChanges) inIParameters.get("UIParamFieldChnages");
        _nonDbFieldChanges = (EFieldChanges) inIParameters.get("UIParamIgnoredFieldChnages");
        _variformId = inVariformId;
    }

    public EFieldChanges getFieldChanges() {
        return _fieldChanges;
    }


    public EFieldChanges getNonDbFieldChanges() {
        return _nonDbFieldChanges;
    }

    public FormSubmissionInterceptionPointEnum getInterceptionPoint() {
        return _interceptionPoint;
    }

    public void setInterceptionPoint(FormSubmissionInterceptionPointEnum inInterceptionPoint) {
        _interceptionPoint = inInterceptionPoint;
    }

    public String getVariformId() {
        return _variformId;
    }

    @Override
    public String getBriefDescription() {
        if (getEntityId() != null) {
            return "command execution on UI for entity " + getEntityId().getEntityName();
        } else {
            return "command execution on UI for unknown entity ";
        }
    }


    @Override
    public String toString() {
        // Prints null for the interception point until setInterceptionPoint has been called.
        return super.toString() + "  for user " + getUserContext().getUserId() + " : " + _interceptionPoint + " on " + _variformId + " with " + _fieldChanges;
    }

// --- Members

    private EFieldChanges _fieldChanges;
    private EFieldChanges _nonDbFieldChanges;
    private FormSubmissionInterceptionPointEnum _interceptionPoint;

    private String _variformId;
}
