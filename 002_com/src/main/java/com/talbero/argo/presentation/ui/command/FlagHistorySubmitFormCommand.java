/*
 * Submits a flag-history form by turning the impediment values on its controller and the edited
 * form fields into an argAddFlagToEntity business request. Afterwards it refreshes custom query
 * results and closes the window. submit first calls obtainImpedimentValues, which reads the
 * impediment fields from the FlagHistoryFormController and caches the flag type, role, affected
 * entity, guardian and reference id in instance fields. submit then reads those fields to fill the
 * request, so this call order matters. addFlag builds a similar request from the first possible
 * target entity and a stored primary key, reusing the guardian and reference values cached by the
 * last obtainImpedimentValues run.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.controller.FlagHistoryFormController;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class FlagHistorySubmitFormCommand extends SubmitFormCommand
{
	public FlagHistorySubmitFormCommand() {
		super();
	}

	public FlagHistorySubmitFormCommand(FormController inFormController)
	{
		super(inFormController);
	}

	public FlagHistorySubmitFormCommand(IFormController inFormController, ISubmitFormListener inSubmitFormListener)
	{
		super(inFormController, inSubmitFormListener);
	}



	/**
	 * Reads the note and reference id from the submitted field changes. The flag action comes from
	 * the controller, so the form controller must be a FlagHistoryFormController or the cast
	 * throws ClassCastException. The FLAG_GKEY parameter is the gkey of the entity this form
	 * submits.
	 */
	@Override
	public BizResponse submit(String inEntityName, java.io.Serializable inEntityGkey, FieldChanges inOutFieldChanges)
	{
		// Must run before the request is built, because it sets every cached field read below, so
		// values left from an earlier submit on this instance are not reused.
		obtainImpedimentValues();
		String note = null;
		if (inOutFieldChanges.hasFieldChange(ArgoBizMetafield.FLAG_NOTE))
		{
			note = (String) inOutFieldChanges.getFieldChange(ArgoBizMetafield.FLAG_NOTE).getNewValue();
		}
		String referenceId = null;
		// An edited reference id takes precedence; otherwise the value cached by
		// obtainImpedimentValues is used, and referenceId stays null if neither exists.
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
		req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), ((FlagHistoryFormController) getFormController()).getFlagAction());
		req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), note);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), _flagTypeRole);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), _guardianGkey);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(),_guardianClass);
		req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(),referenceId);
		req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), inEntityGkey);
		// Returns the response of the argAddFlagToEntity operation unchanged.
		return CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
	}

	/**
	 * Runs the base post-submit handling first, then sends a CustomQueryResultUIEvent from this
	 * command and hides the form window through the controller's UI processor.
	 */
	@Override
	public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, java.io.Serializable inEntityGkey, FieldChanges inOutFieldChanges)
    {
        super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
        CustomQueryResultUIEvent.sendEvent(this);
        getFormController().getFormUiProcessor().hideWindow(getFormController());
    }

	/**
	 * Delegates to the FlagHistoryFormController, so the form controller must be of that type or
	 * the cast fails.
	 */
	private Object getImpedimentFieldValue(MetafieldId inMetafieldId)
	{
		return ((FlagHistoryFormController) getFormController()).getImpedimentFieldValue(inMetafieldId);
	}

	/**
	 * Caches the impediment's flag type, affected entity and rule role. For the GUARDIAN role, the
	 * guardian is the entity the impediment is applied to. For any other role, including a null
	 * role, the guardian comes from the impediment's guardian key, id and class fields.
	 */
	private void obtainImpedimentValues()
	{
		_flagTypeId = (String) getImpedimentFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
		java.io.Serializable affectedEntityGkey =  (java.io.Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		LogicalEntityEnum affectedEntityType =  (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		_entityIdentifier = new LogicalEntityIdentifier(affectedEntityGkey,affectedEntityType);
		_flagTypeRole = (ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);

		if(ServiceRuleTypeRoleEnum.GUARDIAN.equals(_flagTypeRole))
		{
			_guardianGkey =  (java.io.Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
			_guardianClass = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);

			// When the applied-to entity is the affected entity itself, there is no separate
			// guardian, so guardian key and class are cleared and sent as null. Example: affected
			// gkey 42 of class X applied to gkey 42 of class X gives a null guardian. The affected
			// gkey must be non-null, since equals is called on it.
			if (_entityIdentifier.getGkey().equals(_guardianGkey) && _entityIdentifier.getLogicalEntity().equals(_guardianClass))
			{
				_guardianGkey = null;
				_guardianClass = null;
			}
			else
			{
    			// The guardian id is read only when a distinct guardian exists.
    			_guardianId= (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			}
		}
		else
		{
			_guardianGkey =  (java.io.Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
            _guardianId= (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
			_guardianClass = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		}
		// Cached so that submit and addFlag can fall back to it when the reference id field was
		// not edited.
		_referenceId = (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
	}



	/**
	 * Builds the same argAddFlagToEntity request as submit, but targets element 0 of
	 * _possibleTargetEntities, reads flag type and role straight from the controller, takes the
	 * action from getFlagAction and uses _entityPrimaryKey as the flag key. Guardian and reference
	 * values are whatever the last obtainImpedimentValues call left, or null if it never ran.
	 * _possibleTargetEntities must be non-null and non-empty.
	 */
	protected BizResponse addFlag(String inEntityName, java.io.Serializable inEntityGkey, FieldChanges inOutFieldChanges, String inRelatedGuardianEntityName, java.io.Serializable inRelatedGuardianGkey)
	{
		LOGGER.info("addFlag: ");

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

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
		req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), _possibleTargetEntities[0]);
		req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(),getFlagAction());
		req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(),note);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(),(java.io.Serializable) getImpedimentFieldValue(ArgoBizMetafield.FLAG_TYPE_ID));
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(),(ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE));
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), _guardianGkey);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(),_guardianClass);
		req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(),referenceId);
		java.io.Serializable flagGkey = getEntityPrimaryKey();
		req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), flagGkey);
		return CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
	}

	protected FlagActionEnum getFlagAction() {
		return _flagAction;
	}

	private java.io.Serializable getEntityPrimaryKey() {
		return _entityPrimaryKey;
	};

	private ValueHolder _selectedValues = null;
	/**
	 * The fields below are per-instance state written by obtainImpedimentValues and read while a
	 * request is built; they persist between calls on the same command.
	 */
	private ServiceRuleTypeRoleEnum _flagTypeRole = null;
	private String _referenceId = null;
	private String _flagTypeId;
	private java.io.Serializable _guardianGkey = null;
	private LogicalEntityIdentifier _entityIdentifier = null;
	private LogicalEntityEnum _guardianClass = null;
	private String _guardianId = null;
	private FlagActionEnum _flagAction;
	/**
	 * Candidate target entities; addFlag sends only the first one.
	 */
	protected LogicalEntityIdentifier[] _possibleTargetEntities;
	private boolean _isFlag;
	private java.io.Serializable _entityPrimaryKey;

    private static final Logger LOGGER = Logger.getLogger(FlagHistorySubmitFormCommand.class);
}
