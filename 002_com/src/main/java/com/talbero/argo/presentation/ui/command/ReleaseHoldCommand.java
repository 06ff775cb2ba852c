/*
 * Releases a hold by sending an argAddFlagToEntity business request with the fixed RELEASE_HOLD
 * action, built from the impediment values on the submitted form. It then refreshes views of the
 * affected entity. submit calls obtainImpedimentValues to cache the flag type, role, affected
 * entity, guardian and reference id in instance fields, then copies them into the request.
 * doAfterSubmit shows warnings, sends a CustomQueryResultUIEvent and publishes an UPDATE event
 * using the affected-entity identifier cached during submit. For that reason, submit must have run
 * on the same instance first.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

public class ReleaseHoldCommand extends SubmitFormCommand {

    /**
     * Reads the note and reference id from the submitted field changes; an unedited reference id
     * falls back to the cached impediment value, and stays null if neither exists. The FLAG_GKEY
     * parameter is the gkey of the entity being submitted.
     */
    @Override
    public BizResponse submit(String inEntityName, java.io.Serializable inEntityGkey, FieldChanges inOutFieldChanges)
    {
        // Must run first, because every cached field read while building the request is set there;
        // otherwise values from a previous submit would be sent.
        obtainImpedimentValues();
        String note = null;
        if (inOutFieldChanges.hasFieldChange(ArgoBizMetafield.FLAG_NOTE))
        {
            note = (String) inOutFieldChanges.getFieldChange(ArgoBizMetafield.FLAG_NOTE).getNewValue();
        }
        String referenceId = null;
        if (inOutFieldChanges.hasFieldChange(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID))
            {
                referenceId = (String) inOutFieldChanges.getFieldChange(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID).getNewValue();
            }
            else if(_referenceId!= null)
            {
                referenceId = _referenceId;
            }
        BizRequest req = new BizRequest(PresentationContextUtils.getRequestContext().getUserContext());
        req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), _entityIdentifier);
        req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), FlagActionEnum.RELEASE_HOLD);
        req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), note);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), _flagTypeRole);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), _guardianGkey);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(),_guardianClass);
        req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(),referenceId);
        req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), inEntityGkey);
        return CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
    }


    @Override
    public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, java.io.Serializable inEntityGkey, FieldChanges inOutFieldChanges)
    {
        // Base post-submit handling runs before the refresh events so that they follow the
        // framework's own processing of the response.
        super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);

        CustomQueryResultUIEvent.sendEvent(this);
        // Shows the response's messages at WARNING level under the frame-warning label; the null
        // argument is the on-success key.
        FrameworkPresentationUtils.displayMessagesIfNeeded(inOutBizResponse,
                MessageLevel.WARNING,
                null, // onSuccessKey
                FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING
        );

        // Maps the cached affected entity's logical type to its domain class, then to the
        // persistence entity name, so the UPDATE event carries an entity name rather than the
        // enum. This needs _entityIdentifier from submit; without it a NullPointerException is
        // thrown.
        Class domainClass = _entityIdentifier.getLogicalEntity().getDomainClass();
        String entityName = HiberCache.getEntityNameFromClassName(domainClass.getName());
        updateModel(entityName,_entityIdentifier.getGkey());
    }

    /**
     * Publishes an UPDATE CarinaEntityUIEvent for exactly one key through the framework UI event
     * manager.
     */
    private void updateModel(final String inEntityName, final java.io.Serializable inEntityGkey) {
        CarinaEntityUIEvent baseEntityEvent = new CarinaEntityUIEvent(this,FrameworkUserActions.UPDATE,inEntityName,
                new java.io.Serializable[] { inEntityGkey });
        FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(baseEntityEvent);
    }


    /**
     * All impediment data in this command comes from the form controller's current values.
     */
    private Object getFieldValue(MetafieldId inMetafieldId)
    {
        return getFormController().getValues().getFieldValue(inMetafieldId);
    }

    /**
     * Uses the same guardian rules as flag-history submission. The GUARDIAN role takes the
     * applied-to entity and drops it when it equals the affected entity; other roles take the
     * guardian key and class.
     */
    private void obtainImpedimentValues()
    {
        _flagTypeId = (String) getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
        java.io.Serializable affectedEntityGkey =  (java.io.Serializable) getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
        LogicalEntityEnum affectedEntityType =  (LogicalEntityEnum) getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
        _entityIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);
        MessageCollectorFactory.createMessageCollector();
        _flagTypeRole = (ServiceRuleTypeRoleEnum) getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);

        if(ServiceRuleTypeRoleEnum.GUARDIAN.equals(_flagTypeRole))
        {
            _guardianGkey =  (java.io.Serializable) getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            _guardianClass = (LogicalEntityEnum) getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);

            // A guardian with the same gkey and logical entity as the affected entity is dropped,
            // so the request carries a null guardian key and class. The affected gkey must be
            // non-null for this equals call.
            if (_entityIdentifier.getGkey().equals(_guardianGkey) && _entityIdentifier.getLogicalEntity().equals(_guardianClass))
            {
                _guardianGkey = null;
                _guardianClass = null;
            }
        }
        else
        {
            _guardianGkey =  (java.io.Serializable) getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
            _guardianClass = (LogicalEntityEnum) getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
        }
        _referenceId = (String) getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
    }


    /**
     * Per-instance cache filled by obtainImpedimentValues; _entityIdentifier is also read later by
     * doAfterSubmit.
     */
    private ServiceRuleTypeRoleEnum _flagTypeRole = null;
    private String _referenceId = null;
    private String _flagTypeId;
    private java.io.Serializable _guardianGkey = null;
    private LogicalEntityIdentifier _entityIdentifier = null;
    private LogicalEntityEnum _guardianClass = null;
}
