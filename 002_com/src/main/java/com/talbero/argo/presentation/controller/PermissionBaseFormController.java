/*
 * Drives a dialog that applies a flag to an entity, working from one impediment value object that
 * supplies the flag type, rule role, affected entity and guardian fields. initForm resolves that
 * value object first and stops the form if there is none. configure then asks the server for the
 * possible target entities, works out the guardian key, class and id from the impediment, and
 * loads the guardian list of values. When the execute button is pressed, the listener sends an
 * argAddFlagToEntity request built from the first possible target entity, the note, the reference
 * id and the guardian state, then refreshes models and closes the window. Subclasses supply the
 * flag action and may replace the request handler used to find target entities.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PermissionBaseFormController extends FormController {

	/**
	 * Loads and caches the impediment value object before the framework builds the form, because
	 * configure, setWidgetValue and the save listener all read fields from it; returning false
	 * after the validation dialog keeps the form from opening.
	 */
	@Override
	public boolean initForm() {
        _impedimentVao = getImpedimentValues();
        if (_impedimentVao == null){
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.NO_FLAG_TYPE_SELECTED, null);
			MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
			return false;
		}
		return super.initForm();
	}

	/**
	 * Must run after super.configure so that getFormWidget and getButton find the form's widgets;
	 * the target entities are fetched here so the save listener can check them later.
	 */
	@Override
	protected void configure(){
		super.configure();
		// The path-to-guardian widget is created on its own from its metafield and is handed out
		// through getPathToGuardianWidget.
		_pathToGuardianWidget = (ICarinaLovWidget) PresentationViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN);
		setInternalEntities();

		String guardianId = null;
		LogicalEntityEnum guardianLogEnt = null;

		final Serializable affectedEntityGkey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
		final LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		_affectedEntityIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);

		// Sets the attachExecuteButtonEnabler attribute to false, then forces the button enabled
		// and relabels it OK.
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null) {
			setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
			saveButton.setEnabled(true);
			saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
		}
		final ICarinaLovWidget possibleGuardians = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		_pathToGuardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				// no action on path changes
			}
		});
		// Later user choices in the guardian list overwrite _guardianGkey, so addFlag sends the
		// selected key instead of the one derived from the impediment below.
		if (possibleGuardians != null) {
			possibleGuardians.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					_guardianGkey = (Serializable) possibleGuardians.getValue();
				}
			});
		}
		final ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
		final LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);

		Serializable guardianKey = null;
		// For a GUARDIAN role the guardian is the entity the impediment is applied to, unless that
		// is the affected entity itself. Example: affected gkey 42 of class X applied to gkey 42
		// of class X clears key and class and leaves the id null; applied to gkey 7 keeps key 7,
		// its class and its applied-to id.
		if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
			guardianKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
			guardianLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);

			// Calls equals on the affected gkey, so the impediment must carry a non-null affected
			// entity key in this branch.
			if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)){
				guardianKey = null;
				guardianLogEnt = null;
			}
			else {
				guardianId = (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
			}
		} else {
			guardianKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
			guardianId = (String) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
			guardianLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
		}
		// setGuardianLov reads _guardianClass, so these assignments must come before it.
		_guardianClass = guardianLogEnt;
		_guardianGkey = guardianKey;
		_guardianId = guardianId;
		setGuardianLov(possibleGuardians);
	}

	/**
	 * Chooses the value per widget in this order: the flag action widget gets the subclass's
	 * action key, the guardian class widget gets the resolved _guardianClass, any other widget
	 * offered a null value is filled from the impediment field with its metafield id, the note
	 * widget is cleared, and the rest go to the framework. Because the null-value branch comes
	 * first, the note widget is cleared only when a non-null value is passed in.
	 */
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		if (ArgoBizMetafield.FLAG_ACTION.equals(inWidget.getMetafieldId())) {
			inWidget.setValue(getFlagAction().getKey());
		} else if (ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.equals(inWidget.getMetafieldId())) {
			getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
			inWidget.setValue(_guardianClass);
		} else if ((inWidget != null) && (inValue == null)) {
			inWidget.setValue(getImpedimentFieldValue(inWidget.getMetafieldId()));
		} else if (inWidget.getMetafieldId().equals(ArgoBizMetafield.FLAG_NOTE)) {
			inWidget.setValue(null);
		} else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	private void setWidgetValueIfWidgetNotNull(ICarinaWidget inWidget, Object inValue) {
		if (inWidget != null) {
			inWidget.setValue(inValue);
		}
	}

	/**
	 * When the framework has no gkey, falls back to the first element of the source list of a
	 * parent VariformUiCommand popup; a missing or non-variform parent and a null or empty source
	 * all give null.
	 */
	@Override
	public Serializable getEntityGkey() {
		Serializable entityGkey = super.getEntityGkey();
		if (entityGkey == null) {
			List<Serializable> gkeys = new ArrayList<Serializable>();
			Object parent = getAttribute("parent");

			if (parent != null && parent instanceof VariformUiCommand) {
				// variform popup
				VariformUiCommand parentCommand = (VariformUiCommand) parent;
				gkeys = (List<Serializable>) parentCommand.getAttribute("source");
				entityGkey = gkeys == null || gkeys.isEmpty() ? null : gkeys.get(0);
			}
		}

		return entityGkey;
	}

	/**
	 * If the framework finds no values for the gkey, the impediment value object is used instead,
	 * so the form can still be filled.
	 */
	@Override
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        ValueHolder values = super.fetchCurrentValues(inEntityGkey);

        return values == null ? getImpedimentValues() : values;
    }

	/**
	 * The base returns null; subclasses override this to give the flag action that setWidgetValue
	 * shows and addFlag sends.
	 */
	protected FlagActionEnum getFlagAction() {
		return null;
	}


	/**
	 * Replaces the framework's save with flag creation on the given button.
	 */
	@Override
	protected void addSaveButtonListener(final CarinaButton inSaveButton) {
		inSaveButton.addListener(new AbstractCarinaEventListener() {

			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// A form with no note widget sends a null note.
				final ICarinaWidget noteWidget = getFormWidget(ArgoBizMetafield.FLAG_NOTE);
				String note = null;
				
				if (noteWidget == null ) {
					note = null;
				} else {
					note = (String)noteWidget.getValue();
				}				

				final ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);

				getButton(FrameworkUserActions.EXECUTE);

				// addFlag reads element 0 of the target array, so a null or empty array is
				// reported here and nothing is sent.
				if (_possibleTargetEntities == null || _possibleTargetEntities.length == 0) {
					BizViolation bv = BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null);
					MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
					return;
				}
				// The related-guardian arguments are passed as null; addFlag builds the request
				// from the controller's own guardian fields.
				final BizResponse response = addFlag(note, null, null);
				if (!response.hasError()){
					hideDialog();
				}
				// Notifies query-result listeners and refreshes models for this entity's gkey,
				// using an empty change set. The window is hidden only when there was no error.
				CustomQueryResultUIEvent.sendEvent(this);
				getFormUiProcessor().updateModels(null, getEntityName(), new Serializable[]{getEntityGkey()}, new FieldChanges());
				if (!response.hasError()) {
					getFormUiProcessor().hideWindow(PermissionBaseFormController.this);
				}
			}
		});
	}
	
	/**
	 * Closes this controller's window through the form UI processor.
	 */
	public void hideDialog() {
        getFormUiProcessor().hideWindow(PermissionBaseFormController.this);
	}

	/**
	 * Loads _possibleTargetEntities from the server for the base entity. The base gkey and entity
	 * name come from the baseEntityGkey and baseEntityName attributes when set, otherwise from the
	 * grandparent variform command. On a server error the messages are shown under the
	 * flag-not-applicable title and the array keeps its previous value.
	 */
	public void setInternalEntities() {
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		Serializable baseEntityGkey = getAttribute("baseEntityGkey") == null ? getBaseParentGkey() : (Serializable) getAttribute("baseEntityGkey");
		String baseEntityName = (getAttribute("baseEntityName") == null ? getBaseParentEntity() : (String) getAttribute("baseEntityName"));

		req.setParameter(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), new Serializable[]{baseEntityGkey});
		req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), baseEntityName);

		// The handler comes from an overridable hook, so subclasses can change which server method
		// supplies the entities while the request parameters stay the same.
		setGetPossibleLogicalEntitiesTargetMethod(req);

		BizResponse response = CrudDelegate.processBizRequest(req);
		if (response.hasError()) {
			FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
			return;
		}
		QueryResult result = response.getQueryResult();
		if (result != null) {
			// Only the ENTITIES field of row 0 is read; any further rows are ignored.
			_possibleTargetEntities = (LogicalEntityIdentifier[]) result.getValue(0, ArgoBizMetafield.ENTITIES);
		}
		// no possible target entities: report it to the user
		BizViolation bv = null;
		if (_possibleTargetEntities == null || _possibleTargetEntities.length == 0) {
			bv = BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null);
			MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
			return;
		}
	}

	/**
	 * Walks two levels up the parent attribute chain, from this form's parent command to that
	 * command's own parent, and returns the first gkey of the grandparent's source list; it
	 * returns null if either level is missing or not a VariformUiCommand, or if the list is null
	 * or empty.
	 */
	public Serializable getBaseParentGkey() {
		Serializable baseParentGkey = null;
		Object parent = getAttribute("parent");

		if (parent != null && parent instanceof VariformUiCommand) {
			Object baseParent = ((VariformUiCommand) parent).getAttribute("parent");
			if (baseParent != null && baseParent instanceof VariformUiCommand) {
				List<Serializable> gkeys = (List<Serializable>) ((VariformUiCommand) baseParent).getAttribute("source");
				baseParentGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
			}
		}

		return baseParentGkey;
	}

	/**
	 * Same two-level walk as getBaseParentGkey, returning the grandparent command's entityname
	 * attribute, or null.
	 */
	public String getBaseParentEntity() {
		String baseParentEntity = null;
		Object parent = getAttribute("parent");

		if (parent != null && parent instanceof VariformUiCommand) {
			Object baseParent = ((VariformUiCommand) parent).getAttribute("parent");
			if (baseParent != null && baseParent instanceof VariformUiCommand) {
				baseParentEntity = (String) ((VariformUiCommand) baseParent).getAttribute("entityname");
			}
		}

		return baseParentEntity;
	}

    /**
     * Sub-classes must use the proper {@link BizRequest} handler class and method to get possible {@link LogicalEntityIdentifier}s
     *
     * @param inReq the request whose update target is set
     */
    protected void setGetPossibleLogicalEntitiesTargetMethod(BizRequest inReq) {
        ApiMapping mapping = ApiMappings.getApiMapping("argGetLogicalEntities");
        inReq.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
    }

	private boolean isValidEntry(String inFlagId, Serializable inGuardianKey, String inPathToGuardian,String inRefIdValue) {
		final ServiceRuleTypeRoleEnum role = (ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
		if (ServiceRuleTypeRoleEnum.GUARDED.equals(role) && inGuardianKey == null) {
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_REQUIRED, null);
			MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
			return false;
		}
		boolean isRefIdRequired = (Boolean) getImpedimentFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
		if (isRefIdRequired && (inRefIdValue == null || inRefIdValue.length() == 0)) {
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.REFERENCE_ID_REQUIRED, null);
			MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
			return false;
		}
		return true;
	}

	private boolean checkFlagValidity(String inFlagId, String inPathToGuardian,LogicalEntityEnum inLogicalEntity) {
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		req.setParameter(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId(), inPathToGuardian);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId(), inLogicalEntity);

		BizResponse response = CrudDelegate.executeBizRequest(req, "argCheckFlagValidity");

		// valid only if no severe messages had to be shown
		return !FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
	}

	/**
	 * Builds the same argAddFlagToEntity request as addFlag, but for an explicitly given target
	 * entity, flag id, action and role. The guardian key comes from the current selection of the
	 * FLAG_GUARDIANS widget, not from _guardianGkey, so the form must contain that widget. When a
	 * message list is supplied, any response messages are appended to it.
	 */
	protected BizResponse addOneFlag(LogicalEntityIdentifier inPossibleTargetEntity, String inFlagId, String inNote, String inReference, List inMessages, FlagActionEnum inFlagAction, ServiceRuleTypeRoleEnum inFlagTypeRole) {

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

		req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), inPossibleTargetEntity);
		req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), inFlagAction);
		req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId);
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), inFlagTypeRole);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), (Serializable) getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS).getValue());
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(),_guardianClass);
		req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReference);
		// Execute the API and get the response
		BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");// add Flag
		//set response message
		List currentMessages = response.getMessages();
		if (currentMessages != null && currentMessages.size() > 0) {
			if (inMessages != null)  {
				inMessages.addAll(currentMessages);
			} else {
				inMessages = currentMessages;
			}
		}
		return response;
	}

	/**
	 * Sends one argAddFlagToEntity request for the first possible target entity with the given
	 * note, the flag type and rule role from the impediment, the controller's guardian key and
	 * class, and the reference id widget's value, or null when the form has no such widget. The
	 * two related-guardian arguments are not read. Severe messages are shown here, so callers only
	 * check hasError.
	 */
	protected BizResponse addFlag(String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey) {

		LOGGER.info("addFlag: ");

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

		final ICarinaWidget referenceIdWidget = getFormWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
		final String referenceId = referenceIdWidget == null ? null : (String) referenceIdWidget.getValue();

		// Needs a non-empty _possibleTargetEntities; the save listener checks this before calling.
		req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), _possibleTargetEntities[0]);
		req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), getFlagAction());
		req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), (Serializable) getImpedimentFieldValue(ArgoBizMetafield.FLAG_TYPE_ID));
		req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), (ServiceRuleTypeRoleEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE));
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(),_guardianGkey);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
		req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), referenceId);

        // The impediment's primary key is sent as the flag gkey, or null when no impediment value
        // object can be found.
        Serializable flagGkey = getImpedimentValues()==null ? null : getImpedimentValues().getEntityPrimaryKey();
		req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(),flagGkey);

		// Execute the API and get the response
		BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");// addFlag

		// show any severe response messages
		FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);

		return response;
	}

    /**
     * Finds the impediment value object and caches it in _impedimentVao, trying in order the
     * cached value, this controller's vaoFromTableModel attribute, the vaoFromTableModel list in
     * the request context matched by primary key against getEntityGkey, and a server lookup
     * through the argoBizFacade bean. A null result is not cached, so each later call tries every
     * source again.
     */
    public ValueObject getImpedimentValues(){
        if (_impedimentVao != null){
            return _impedimentVao;
        }
		_impedimentVao = (getAttribute("vaoFromTableModel") == null ? null : (ValueObject) getAttribute("vaoFromTableModel"));
        if (_impedimentVao != null){
            return _impedimentVao;
        }
		List<ValueObject> impedimentVao = (List<ValueObject>) PresentationContextUtils.getRequestContext().getAttribute("vaoFromTableModel");
		if (impedimentVao != null) {
			// When several entries share the gkey the last match wins, and each match is also
			// stored as parentFormValueObject in the request context.
			for (ValueObject vo : impedimentVao) {
				if (vo.getEntityPrimaryKey() != null && vo.getEntityPrimaryKey().equals(getEntityGkey())){
	                PresentationContextUtils.getRequestContext().setAttribute("parentFormValueObject", vo);
					_impedimentVao = vo;
				}
			}
		}
        // The facade lookup is skipped when the gkey is null or a String.
        if (_impedimentVao == null && (getEntityGkey() != null && !(getEntityGkey() instanceof String))){ //no value object from the table model, load the impediment by its gkey
            IArgoBizFacade argoBizFacade = (IArgoBizFacade)PortalApplicationContext.getBean("argoBizFacade");
            UserContext context = FrameworkPresentationUtils.getUserContext();
            MessageCollector collector = MessageCollectorFactory.createMessageCollector();
            _impedimentVao = argoBizFacade.convertToImpedimentVao(context, collector, getEntityGkey());
        }
		return _impedimentVao;
	}

	/**
	 * Returns null instead of failing when no impediment value object is found, so callers must
	 * cope with null field values.
	 */
	public Object getImpedimentFieldValue(MetafieldId inMetaId) {
		ValueObject impedimentVao = getImpedimentValues();
		return impedimentVao == null ? null : impedimentVao.getFieldValue(inMetaId);
	}

	public ICarinaWidget getPathToGuardianWidget() {
		return _pathToGuardianWidget;
	}

	/**
	 * Asks the server through argGetLovKeyByGuardianClass which list-of-values key fits the
	 * current _guardianClass and flag type, installs it on the widget and selects the impediment's
	 * guardian key. On error the widget gets the empty LOV and no value is set; a null widget
	 * means the form has no guardian list, and no request is made.
	 */
	private void setGuardianLov(ICarinaLovWidget inTargetWidget) {
		if (inTargetWidget == null) {
			return;
		}

		LOGGER.info("setGuardianLov: ");

		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		BizRequest req = new BizRequest(userContext);
		req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
		req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), (Serializable) getImpedimentFieldValue(ArgoBizMetafield.FLAG_TYPE_ID));

		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetLovKeyByGuardianClass");
		FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV);
		if (response.hasError()) {
			inTargetWidget.setLovKey(ArgoLovFactory.EMPTY_LOV);
			return;
		}

		// Only the first result row is read; the key arrives as a name and LovKeyFactory turns it
		// into a LovKey.
		ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
		String lovKeyName = (String) valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY);
		LovKey lovKey = LovKeyFactory.valueOf(lovKeyName);
		inTargetWidget.setLovKey(lovKey);
		inTargetWidget.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY));
	}

	/**
	 * After the framework has assigned widget values, the guardian list is set again to the
	 * impediment's guardian key.
	 */
	@Override
	protected void afterValuesAssigned(){
		super.afterValuesAssigned();
		final ICarinaWidget possibleGuardians = getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
		if (possibleGuardians != null){
			possibleGuardians.setValue(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY));
		}
	}

	private static final Logger LOGGER = Logger.getLogger(PermissionBaseFormController.class);
	/**
	 * Filled by setInternalEntities; addFlag uses only element 0.
	 */
	protected LogicalEntityIdentifier[] _possibleTargetEntities;
	/**
	 * _guardianClass, _guardianGkey and _guardianId are set in configure from the impediment's
	 * guardian or applied-to fields.
	 */
	private LogicalEntityEnum _guardianClass;
	private Serializable _guardianGkey;
	private String _guardianId;
	private LogicalEntityIdentifier _affectedEntityIdentifier;
	private LogicalEntityEnum _selectedFlagTypeTargetEntityType;
	private ICarinaLovWidget _pathToGuardianWidget;
    /**
     * Cache behind getImpedimentValues, first filled when initForm runs.
     */
    private ValueObject _impedimentVao;

}
