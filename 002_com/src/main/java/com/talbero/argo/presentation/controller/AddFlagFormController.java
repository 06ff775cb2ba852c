/*
 * Lets the user apply a flag action and flag type to one or more selected base entities, with an
 * optional note, guardian and reference id. During initialization the form resolves the selected
 * gkeys and asks the server which logical entities the flag can target. After that, widget
 * listeners keep the form consistent: an action change reloads the flag type list, a type change
 * fills the read-only type fields and enables or clears the guardian fields, and a
 * path-to-guardian change reloads the guardian list. On submit the entry is validated on the
 * client and then on the server. With exactly one target entity, a single add request is sent;
 * with more, a progress-bar command drives AddFlagProgressor. The listeners write shared fields
 * such as _flagAction, _flagTypesValueHolders, _selectedFlagTypeTargetEntityType and
 * _flagTypeRole, and submission reads them, so the target entities must be loaded before any type
 * lookup.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.AddFlagProgressor;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.presentation.ILogicalEntityLov;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ProgressBarEnabledCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddFlagFormController extends FormController {

    private String                       _title;
    private CarinaButton                 _okButton;
    private CarinaButton                 _cancelButton;
    private ICarinaWidget                _descriptonWidget;
    private ICarinaLovWidget             _actionWidget;
    private ICarinaLovWidget             _typeWidget;
    private ICarinaLovWidget             _pathToGuardianWidget;
    private ICarinaLovWidget             _guardianWidget;
    private ICarinaWidget                _referenceIdWidget;
    private ICarinaWidget                _noteWidget;
    private ICarinaWidget                _isReferenceIdUniqueWidget;
    private ICarinaWidget                _isReferenceIdRequiredWidget;
    private ICarinaWidget                _appliesToEntity;

    /**
     * Logical entities the flag may be applied to, as returned by setInternalEntities. A count of
     * exactly one makes submit send a single request; any other count goes through the
     * progress-bar path in addFlag.
     */
    protected LogicalEntityIdentifier[]  _possibleTargetEntities;

    /**
     * Starts null unless assigned before configure runs. The action listener replaces it only when
     * a different action is picked, and it is sent with every type lookup and add request.
     */
    protected FlagActionEnum                 _flagAction;

    /**
     * Flag types from the most recent lookup for the current action. getSelectedFlagVO searches it
     * by type id; it is null when the lookup reported severe messages.
     */
    private ValueObject[] _flagTypesValueHolders;

    private String                       _formId;

    /**
     * Entity type that the selected flag type applies to. It chooses the path-to-guardian list,
     * gates the guardian lookup and is sent to the validity check; it is null when no type is
     * selected.
     */
    private LogicalEntityEnum            _selectedFlagTypeTargetEntityType;
    private Serializable[]               _selectedEntitiesGkeys;
    private String                       _selectedBaseEntity;
    private ServiceRuleTypeRoleEnum      _flagTypeRole;
    /**
     * These fields copy the last addFlag arguments and are handed to AddFlagProgressor, which
     * collects messages into _taskMessages.
     */
    private List                         _taskMessages;
    private int                          _taskCurrentEntity;
    private String                       _taskFlagId;
    private String                       _taskNote;
    private String                       _taskRelatedGuardianEntityName;
    private Serializable                 _taskRelatedGuardianGkey;
    private String                       _taskReference;
    /**
     * Type id last reported by the type listener; submit falls back to it when the type widget is
     * absent or empty.
     */
    private String                       _flagTypeId;

    /**
     * Outcome of validation in the single-target branch of submit. doAfterSubmit closes the window
     * only when it is true, and the multi-target path never sets it.
     */
    private boolean                      _isValidFlag;


    /**
     * Window title, taken from the translation of the hold-and-permission label key.
     */
    @Nullable
    public String createFormViewTitle() {
        return FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.APPLY_HOLD_AND_PERMISSION);
    }

    /**
     * Builds the submit command for the OK action. Validation and the add requests run inside
     * submit, and the window is refreshed and possibly closed in doAfterSubmit.
     */
    public ISubmitFormCommand getCreateUpdateDataCommand() {
        return new SubmitFormCommand(this) {

            @NotNull
            public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

                // An absent or empty type widget falls back to the id stored by the type listener.
                String flagId = (getTypeWidget() == null) ? null : (String) getTypeWidget().getValue();
                flagId = flagId == null ? _flagTypeId : flagId;

                final ICarinaWidget noteWidget = getNoteWidget();

                final String note = (noteWidget == null) ? null : (String) noteWidget.getValue();
                ICarinaWidget guardian = getGuardianWidget();
                Serializable guardianKey = guardian == null ? null : (Serializable) guardian.getValue();
                String guardianEntityName = null;
                // The guardian entity name is resolved only when a guardian key is chosen, by
                // reading the entity id of the logical-entity list behind the guardian widget. The
                // cast assumes that widget is a list widget.
                if (guardianKey != null) {
                    ICarinaLovWidget abstractLovFormWidget = (ICarinaLovWidget) guardian;
                    ILogicalEntityLov lov = (ILogicalEntityLov) abstractLovFormWidget.getLov();
                    EntityId guardianEntityId = lov == null ? null : lov.getEntityId();
                    if (guardianEntityId != null) {
                        guardianEntityName = guardianEntityId.getEntityName();
                    }
                }

                final ICarinaWidget pathToGuardianWidget = getPathToGuardianWidget();
                final String pathToGuardian = (pathToGuardianWidget == null) ? null : (String) pathToGuardianWidget.getValue();

                final ICarinaWidget referenceIdWidget = getReferenceIdWidget();
                final String reference = (referenceIdWidget == null) ? null : (String) referenceIdWidget.getValue();


                // Single target: the response of the one add request is returned directly. When
                // validation fails, control falls through to the superclass submit instead.
                if (_possibleTargetEntities.length == 1) {
                    getOkButton().setEnabled((flagId != null));
                    _isValidFlag = isValidEntry(flagId, guardianKey, pathToGuardian, reference);
                    getOkButton().setEnabled(_isValidFlag);
                    if (_isValidFlag) {
                        ValueObject valueObject = getSelectedFlagVO(flagId);
                        // The role is re-read from the selected type's value object here, while
                        // the multi-target path uses the _flagTypeRole stored by
                        // setFlagTypeFields.
                        ServiceRuleTypeRoleEnum role = valueObject != null ? (ServiceRuleTypeRoleEnum) valueObject.getFieldValue(ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE) : null;
                        // A new empty list is passed as the message list for this one request.
                        return addOneFlag(_possibleTargetEntities[0], flagId, note, guardianEntityName, guardianKey, reference, new ArrayList(), _flagAction, role);
                    }
                } else {
                    // Several targets: addFlag runs the progress command and returns nothing, so
                    // the response of this submit comes from the superclass submit below.
                    if (isValidEntry(flagId, guardianKey, pathToGuardian, reference)) {
                        addFlag(flagId, note, guardianEntityName, guardianKey, reference);
                    }
                }
                return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
            }

            // Runs after the superclass post-submit handling. It sends the custom query result
            // event, shows any warnings in the response, and publishes the base entity update
            // before the window may close.
            public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey,
                                      FieldChanges inOutFieldChanges) {
                super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
                CustomQueryResultUIEvent.sendEvent(this);
                FrameworkPresentationUtils.displayMessagesIfNeeded(inOutBizResponse, MessageLevel.WARNING, null,
                        FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);
                AddFlagFormController.this.updateModel();
                // Only a successful single-target submission closes the window here; the
                // multi-target path closes it from the progress command's finish hook.
                if (_isValidFlag) {
                    getFormController().getFormUiProcessor().hideWindow(AddFlagFormController.this);
                }
            }
        };
    }


    /**
     * Publishes an UPDATE entity event carrying the base entity name and all selected gkeys.
     * Nothing is sent when no event manager is available.
     */
    private void updateModel() {
        CarinaEntityUIEvent baseEntityEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, _selectedBaseEntity, _selectedEntitiesGkeys);
        ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
        if (carinaUIEventManager != null) {
            carinaUIEventManager.publishEvent(baseEntityEvent);
        }
    }

    @Override
    public boolean initForm() {

        // This attribute is set to false before the superclass initialization runs.
        setAttribute("attachExecuteButtonEnabler", false);
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The row value object that the table stored in the request context under
        // "vaoFromTableModel"; it may be null.
        ValueObject selectedValue = (ValueObject) requestContext.getAttribute("vaoFromTableModel");
        _selectedBaseEntity = (String) getAttribute("entityname");
        FormAction formAction = getFormAction();
        // True when that row's primary key equals this form's entity gkey. For example, a row key
        // 42 with a form gkey 42 gives true, while a null row gives false.
        boolean isAffectedEntitySameAsSelectedEntity = selectedValue != null && this.getEntityGkey() != null && this.getEntityGkey().equals(selectedValue.getEntityPrimaryKey());
        // An existing flag was selected: open the edit form instead of this one
        if (formAction == null && isAffectedEntitySameAsSelectedEntity && getVariform().isActionAllowed(FormAction.UPDATE)) {
            // The edit variform receives the source table manager, entity name, parent window and
            // UPDATE action. Returning false then stops this form from opening.
            final VariformUiCommand updateVariformCommand = new VariformUiCommand("FORM_EDIT_SRV_FLAG");
            updateVariformCommand.setAttribute("sourceTableSharedUiManager", this.getAttribute("sourceTableSharedUiManager"));
            updateVariformCommand.setAttribute("entityname", _selectedBaseEntity);
            updateVariformCommand.setAttribute("parentWindow", getParentWindow());
            updateVariformCommand.setAttribute("formAction", FormAction.UPDATE);
            updateVariformCommand.execute();
            return false;
        }
        // Gkeys are resolved first because setInternalEntities sends them to the server.
        _selectedEntitiesGkeys = getPrimaryKeys();
        setInternalEntities();
        boolean initform = super.initForm();
        // True only when a base entity name is known, at least one gkey is present, the possible
        // target entities were loaded and the framework init succeeded.
        return _selectedBaseEntity != null && _selectedEntitiesGkeys != null && _selectedEntitiesGkeys.length > 0
                && _possibleTargetEntities != null && initform;
    }

    @Override
    public void configure() {

        // createWidgets must run before the getters below, because they only return the fields it
        // fills.
        super.configure();
        createWidgets();

        final ICarinaLovWidget typeWidget = getTypeWidget();
        final ICarinaLovWidget actionWidget = getActionWidget();

        if (actionWidget != null) {
            // The action defaults to ADD_HOLD. This value is set before the listener is attached,
            // so the listener does not react to it.
            actionWidget.setValue(FlagActionEnum.ADD_HOLD);
            actionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // The widget holds the action name as a string, which getEnum turns back into
                    // the enum. Re-selecting the current action or an unknown name changes
                    // nothing.
                    FlagActionEnum newAction = FlagActionEnum.getEnum((String) actionWidget.getValue());
                    if (newAction != null && !newAction.equals(_flagAction)) {
                        _flagAction = newAction;
                        if (typeWidget != null) {
                            // A new action means a new type list: guardian entries are cleared and
                            // OK stays off until a type is picked again.
                            resetTypeWidget(typeWidget);
                        }
                        resetGuardedFields();
                        enableOkButton(false);
                    }
                }
            });
        }

        final ICarinaLovWidget pathToGuardianWidget = getPathToGuardianWidget();
        if (typeWidget != null) {
            typeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    String flagTypeId = (String) typeWidget.getValue();
                    // The id is stored before the fields are filled so that submit can fall back
                    // to it.
                    _flagTypeId = flagTypeId;
                    setFlagTypeFields(flagTypeId);
                }

            });
        }

        if (pathToGuardianWidget != null) {
            // The path list is only offered when the target entity type is already known;
            // otherwise the empty list is used.
            if (_selectedFlagTypeTargetEntityType != null) {
                LovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_GUARDIANS, _selectedFlagTypeTargetEntityType);
                pathToGuardianWidget.setLovKey(lovKey);
            } else {
                pathToGuardianWidget.setLovKey(ArgoLovFactory.EMPTY_LOV);
            }
        }

        final ICarinaLovWidget possibleGuardians = getGuardianWidget();
        if (pathToGuardianWidget != null && possibleGuardians != null) {
            // Each new path asks the server for the matching guardian list and a preselected
            // guardian.
            pathToGuardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    String pathToGuardian = (String) pathToGuardianWidget.getValue();
                    setGuardianLov(pathToGuardian, possibleGuardians, _selectedFlagTypeTargetEntityType);
                }
            });
        }

        ICarinaWidget guardianWidget = getGuardianWidget();
        if (guardianWidget != null) {
            guardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Choosing a guardian or typing a reference re-enables OK; the full checks run
                    // at submit.
                    enableOkButton(true);
                }
            });
        }

        ICarinaWidget refIdWidget = getReferenceIdWidget();
        if (refIdWidget != null) {
            refIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    enableOkButton(true);
                }
            });
        }

        // A preset action replaces the ADD_HOLD default and loads the type list right away.
        // Without one, the type list is only loaded once the action listener sees a change.
        if (_flagAction != null && actionWidget != null) {
            actionWidget.setValue(_flagAction.getName());
            resetTypeWidget(typeWidget);
        }

        // The form starts with OK and the guardian fields disabled until a flag type is chosen.
        enableOkButton(false);
        enableGuardedFields(false);
    }

    @Override
    protected void addSaveButtonListener(CarinaButton inSaveButton) {
        // Only with more than one target entity does a pre-check run on the save button, turning
        // OK off when the entry fails isValidEntry. The superclass listener is attached after it
        // in every case.
        if (_possibleTargetEntities != null && _possibleTargetEntities.length > 1) {
            inSaveButton.addListener(new AbstractCarinaEventListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

                    String flagId = (getTypeWidget() == null) ? null : (String) getTypeWidget().getValue();
                    ICarinaWidget guardian = getGuardianWidget();
                    final ICarinaWidget pathToGuardianWidget = getPathToGuardianWidget();
                    final String pathToGuardian = (pathToGuardianWidget == null) ? null : (String) pathToGuardianWidget.getValue();
                    Serializable guardianKey = guardian == null ? null : (Serializable) guardian.getValue();
                    final ICarinaWidget referenceIdWidget = getReferenceIdWidget();
                    final String reference = (referenceIdWidget == null) ? null : (String) referenceIdWidget.getValue();

                    if (!isValidEntry(flagId, guardianKey, pathToGuardian, reference)) {
                        getOkButton().setEnabled(false);
                    }
                }
            });
        }
        super.addSaveButtonListener(inSaveButton);
    }

    /**
     * Checks run in a fixed order: a type must be selected, guarded types need a guardian, a
     * required reference must be present, and finally the server check runs. The first failure
     * shows its own dialog and returns false.
     */
    private boolean isValidEntry(String inFlagId, Serializable inGuardianKey, String inPathToGuardian, String inRefIdValue) {
        final ValueObject selectedFlagVO = getSelectedFlagVO(inFlagId);
        if (selectedFlagVO == null) {
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.NO_FLAG_TYPE_SELECTED, null);
            MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
            return false;
        }
        final ServiceRuleTypeRoleEnum role = (ServiceRuleTypeRoleEnum) selectedFlagVO.getFieldValue(ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE);
        if (ServiceRuleTypeRoleEnum.GUARDED.equals(role) && inGuardianKey == null) {
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.GUARDIAN_REQUIRED, null);
            MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
            return false;
        }
        final Object fieldValue = selectedFlagVO.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
        // A missing field value counts as not required.
        boolean isRefIdRequired = fieldValue != null && (Boolean) fieldValue;
        // An empty reference fails when one is required, but whitespace such as " " passes this
        // check.
        if (isRefIdRequired && (inRefIdValue == null || inRefIdValue.isEmpty())) {
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.REFERENCE_ID_REQUIRED, null);
            MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
            return false;
        }
        return checkFlagValidity(inFlagId, inPathToGuardian);
    }


    /**
     * Sends the path, type id and target entity type to the "argCheckFlagValidity" request. The
     * entry is valid unless displayMessagesIfNeeded reports that it showed SEVERE messages.
     */
    private boolean checkFlagValidity(String inFlagId, String inPathToGuardian) {
        LOGGER.info("checkFlagValidity");
        BizRequest req = new BizRequest(getUserContext());
        req.setParameter(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId(), inPathToGuardian);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId(), _selectedFlagTypeTargetEntityType);
        BizResponse response = CrudDelegate.executeBizRequest(req, "argCheckFlagValidity");
        return !FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
                AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
    }

    /**
     * Linear search of the loaded types by FLAG_TYPE_ID. It returns null when no types are loaded,
     * when the id is null, when the id equals the NONE extra-entry label for this request, or when
     * there is no match.
     */
    private ValueObject getSelectedFlagVO(String inFlagTypeId) {
        if (_flagTypesValueHolders == null || _flagTypesValueHolders.length == 0 || inFlagTypeId == null) {
            return null;
        }
        final String extraEntry = ExtraEntryValue.NONE.getLabel(PresentationContextUtils.getRequestContext());
        if (extraEntry != null && extraEntry.equals(inFlagTypeId)) {
            return null;
        }
        ValueObject valueObject;
        for (int i = 0; i < _flagTypesValueHolders.length; i++) {
            valueObject = _flagTypesValueHolders[i];
            String currentFlagId = (String) valueObject.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
            if (inFlagTypeId.equals(currentFlagId)) {
                return valueObject;
            }
        }
        return null;
    }

    public void hideDialog() {
        getFormUiProcessor().hideWindow(this);
    }

    /**
     * Fills the read-only type fields from the chosen type's value object and switches the
     * guardian fields and OK according to the type's role.
     */
    private void setFlagTypeFields(final String inFlagTypeId) {

        final ValueObject selectedFlagVO = getSelectedFlagVO(inFlagTypeId);
        ICarinaWidget flagDescription = getDescriptonWidget();
        ICarinaWidget flagIsRefUnique = getReferenceIdUniqueWidget();
        ICarinaWidget flagIsRefRequired = getReferenceIdRequiredWidget();
        ICarinaWidget appliesToEntity = getAppliesToEntity();

        // With no matching type, the displays are cleared, both reference flags fall back to
        // false, and the target entity type is reset.
        if (selectedFlagVO == null) {
            flagDescription.setValue(null);
            flagIsRefUnique.setValue(Boolean.FALSE);
            flagIsRefRequired.setValue(Boolean.FALSE);
            enableGuardedFields(false);
            enableOkButton(false);
            _selectedFlagTypeTargetEntityType = null;
            return;
        }

        setWidgetValueIfWidgetNotNull(flagDescription, selectedFlagVO.getFieldAsString(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION));
        setWidgetValueIfWidgetNotNull(flagIsRefUnique, getVaoBooleanValue(selectedFlagVO, ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE));
        setWidgetValueIfWidgetNotNull(flagIsRefRequired, getVaoBooleanValue(selectedFlagVO, ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED));
        setWidgetValueIfWidgetNotNull(appliesToEntity, selectedFlagVO.getFieldValue(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO));

        // The target type is stored before enableGuardedFields runs, because that method uses it
        // to pick the path-to-guardian list.
        _selectedFlagTypeTargetEntityType = (LogicalEntityEnum) selectedFlagVO.getFieldValue(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO);
        _flagTypeRole = (ServiceRuleTypeRoleEnum) selectedFlagVO.getFieldValue(ArgoBizMetafield.FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE);
        // A guarded type needs a guardian, so OK stays off until the guardian listener turns it
        // on. Any other role clears and disables the guardian fields and enables OK at once.
        if (ServiceRuleTypeRoleEnum.GUARDED.equals(_flagTypeRole)) {
            enableGuardedFields(true);
            enableOkButton(false);
        } else {
            resetGuardedFields();
            enableGuardedFields(false);
            enableOkButton(true);
        }
    }

    public ICarinaWidget getDescriptonWidget() {
        return _descriptonWidget;
    }

    public ICarinaLovWidget getActionWidget() {
        return _actionWidget;
    }

    public ICarinaLovWidget getTypeWidget() {
        return _typeWidget;
    }

    public ICarinaLovWidget getPathToGuardianWidget() {
        return _pathToGuardianWidget;
    }

    public ICarinaLovWidget getGuardianWidget() {
        return _guardianWidget;
    }

    public ICarinaWidget getReferenceIdWidget() {
        return _referenceIdWidget;
    }

    public ICarinaWidget getNoteWidget() {
        return _noteWidget;
    }

    public ICarinaWidget getReferenceIdUniqueWidget() {
        return _isReferenceIdUniqueWidget;
    }

    public ICarinaWidget getReferenceIdRequiredWidget() {
        return _isReferenceIdRequiredWidget;
    }

    public ICarinaWidget getAppliesToEntity() {
        return _appliesToEntity;
    }

    /**
     * Returns the button stored by createWidgets, whereas enableOkButton looks the EXECUTE button
     * up again on each call.
     */
    public CarinaButton getOkButton() {
        return _okButton;
    }

    /**
     * Uses the superclass keys when the first one is non-null. Otherwise it returns a one-element
     * array holding the base entity gkey or, failing that, the parent's gkey. For example, a
     * superclass result of [null] with no source anywhere yields [null], which still has length 1
     * for initForm.
     */
    @Override
    public Serializable[] getPrimaryKeys() {
        Serializable[] gkeys = super.getPrimaryKeys();
        if (gkeys != null && gkeys.length > 0 && gkeys[0] != null) {
            return gkeys;
        }
        Serializable gkey = getBaseEntityGkey() == null ? getBaseEntityParentsGkey() : getBaseEntityGkey();
        return new Serializable[]{gkey};
    }

    /**
     * Tries three sources in order: the source primary key of the shared table manager, the gkey
     * of the source form controller, and the first entry of the "source" list on the parent's
     * parent command. It returns null when none of them yields a value.
     */
    public Serializable getBaseEntityParentsGkey() {
        final ISharedUiTableManager sharedUiTable = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
        if (sharedUiTable != null && sharedUiTable.getSourcePrimaryKey() != null) {
            return sharedUiTable.getSourcePrimaryKey();
        }
        final IFormController sourceController = (IFormController) getAttribute("sourceFormController");
        if (sourceController != null && sourceController.getEntityGkey() != null) {
            return sourceController.getEntityGkey();
        }
        List<Serializable> gkeys = new ArrayList<Serializable>();
        Object parent = getAttribute("parent");
        if (parent != null && parent instanceof IAttributeHolder) {
            Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
            if (parentParent instanceof VariformUiCommand) {
                VariformUiCommand eventsCommand = (VariformUiCommand) parentParent;
                // A missing "source" attribute leaves gkeys null, which falls through to the null
                // result.
                gkeys = (List<Serializable>) eventsCommand.getAttribute("source");
            }
        }
        return gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
    }

    /**
     * Takes the first entry of this controller's own "source" list; when that is missing or empty,
     * it takes the first entry of the parent command's "source" list.
     */
    public Serializable getBaseEntityGkey() {
        List<Serializable> gkeys;
        Serializable entityGkey = null;
        gkeys = (List<Serializable>) getAttribute("source");
        entityGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        if (entityGkey == null) {
            Object parent = getAttribute("parent");
            if (parent != null && parent instanceof VariformUiCommand) {
                VariformUiCommand command = (VariformUiCommand) parent;
                gkeys = (List<Serializable>) command.getAttribute("source");
                entityGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
            }
        }
        return entityGkey;
    }

    /**
     * Asks the handler mapped as "argGetLogicalEntities" which logical entities the selected base
     * entities expose. On error it only shows the messages, leaving _possibleTargetEntities unset
     * so that initForm returns false.
     */
    private void setInternalEntities() {
        BizRequest req = new BizRequest(getUserContext());
        req.setParameter(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), _selectedEntitiesGkeys);
        req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), _selectedBaseEntity);
        setGetPossibleLogicalEntitiesTargetMethod(req);
        BizResponse response = CrudDelegate.processBizRequest(req);
        if (response.hasError()) {
            FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
                    ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
            return;
        }
        QueryResult result = response.getQueryResult();
        if (result != null) {
            // The target entities are read from the ENTITIES field of the first result row.
            _possibleTargetEntities = (LogicalEntityIdentifier[]) result.getValue(0, ArgoBizMetafield.ENTITIES);
        }
        BizViolation bv = null;
        // An empty array is reported, but initForm only checks for null, so an empty array does
        // not stop the form.
        if (_possibleTargetEntities == null || _possibleTargetEntities.length == 0) {
            bv = BizViolation.create(ArgoPropertyKeys.NO_POSSIBLE_ENTITIES, null);
            MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
        }
    }

    /**
     * Points the request at the handler class and method registered under "argGetLogicalEntities".
     * A subclass can override it to choose another target.
     */
    protected void setGetPossibleLogicalEntitiesTargetMethod(BizRequest inReq) {
        ApiMapping mapping = ApiMappings.getApiMapping("argGetLogicalEntities");
        inReq.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
    }

    private void resetTypeWidget(ICarinaLovWidget inTypeWidget) {
        // The type list is refreshed even when the widget is null, because getSelectedFlagVO reads
        // the stored value objects.
        _flagTypesValueHolders = lookupAvailableFlagTypes();
        CustomValuesLovKey lovKey = new CustomValuesLovKey("argoLov.customLovValuesLabelAndLabel", _flagTypesValueHolders);
        if (inTypeWidget != null) {
            inTypeWidget.setLovKey(lovKey);
        }
    }

    /**
     * Sets the guardian list from the server's answer for the chosen path. The widget receives the
     * list named by the returned key and the returned preselected guardian; when no key name comes
     * back, or no target type is known, it gets the empty list.
     */
    private void setGuardianLov(String inPathToGuardian, final ICarinaLovWidget inTargetWidget, LogicalEntityEnum inTargetEntityType) {
        LOGGER.info("setGuardianLov: ");
        // The configure listener passes this same field as inTargetEntityType, so the guard and
        // the request parameter agree.
        if (_selectedFlagTypeTargetEntityType != null) {
            BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
            req.setParameter(ArgoBizMetafield.ENTITIES.getFieldId(), _possibleTargetEntities);
            req.setParameter(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO.getFieldId(), inTargetEntityType);
            req.setParameter(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN.getFieldId(), inPathToGuardian);

            BizResponse response = CrudDelegate.executeBizRequest(req, "argGetLovKeyForPathToGuardian");
            if (FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
                    ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV)) {
                return;
            }
            ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
            String lovKeyName = (String) valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY);
            Object preselectedValue = valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_KEY);
            if (lovKeyName != null) {
                LovKey lovKey = LovKeyFactory.valueOf(lovKeyName);
                inTargetWidget.setLovKey(lovKey);
                inTargetWidget.setValue(preselectedValue);
            } else {
                inTargetWidget.setLovKey(ArgoLovFactory.EMPTY_LOV);
            }
        } else {
            inTargetWidget.setLovKey(ArgoLovFactory.EMPTY_LOV);
        }
    }

    /**
     * Queries "argLookupFlagTypes" for the current action and target entities and returns the
     * resulting value objects. It returns null when severe messages were shown.
     */
    private ValueObject[] lookupAvailableFlagTypes() {
        LOGGER.info("lookupAvailableFlagTypes: ");
        BizRequest req = new BizRequest(getUserContext());
        req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), _flagAction);
        req.setParameter(ArgoBizMetafield.ENTITIES.getFieldId(), _possibleTargetEntities);
        BizResponse response = CrudDelegate.executeBizRequest(req, "argLookupFlagTypes");
        if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
                AllOtherFrameworkPropertyKeys.VALIDATION__ERROR)) {
            QueryResult result = response.getQueryResult();
            // The array is sized by the total count and filled by result index. For example, first
            // 0, last 2 and total 3 fill slots 0 to 2. A holder that is not a ValueObject is
            // logged and its slot left null.
            ValueObject[] valueObject = new ValueObject[result.getTotalResultCount()];
            for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                try {
                    valueObject[i] = (ValueObject) result.getValueHolder(i);
                } catch (ClassCastException e) {
                    LOGGER.error("Wrong result type - expected valueObject, received " + result.getValueHolder(i).getClass(), e);
                }
            }
            return valueObject;
        }
        return null;
    }

    /**
     * Runs the multi-target add as a progress-bar command observing an AddFlagProgressor. That
     * progressor is built from the note, guardian and reference arguments plus the current action,
     * the role stored by setFlagTypeFields, and all target entities.
     */
    protected void addFlag(String inFlagId, String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey, String inReference) {

        _taskFlagId = inFlagId;
        _taskNote = inNote;
        _taskRelatedGuardianEntityName = inRelatedGuardianEntityName;
        _taskRelatedGuardianGkey = inRelatedGuardianGkey;
        _taskReference = inReference;
        _taskMessages = new ArrayList();
        ArrayList<BizResponse> bizResponses = new ArrayList(_possibleTargetEntities.length);

        final AddFlagProgressor addFlagProgressor = new AddFlagProgressor(_taskMessages, _taskFlagId, _taskNote,
                _taskRelatedGuardianEntityName, _taskRelatedGuardianGkey, _taskReference, _flagAction, _flagTypeRole, _possibleTargetEntities);

        ArrayList<Object> inputValueHolders = new ArrayList(_possibleTargetEntities.length);
        Map<String, Object> params = new HashMap<String, Object>();

        IBaseCommand command = new ProgressBarEnabledCommand() {
            // Once the progress finishes, warnings collected by the progressor are shown, and the
            // dialog closes only when none of them is an error.
            protected void onFinish() {
                final MessageCollector mc = addFlagProgressor.getMessageCollector();
                FrameworkPresentationUtils.displayMessagesIfNeeded(mc, MessageLevel.WARNING, ArgoPropertyKeys.PROBLEM_WITH_ADDING_FLAG_PRE_MESSAGE,
                        AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
                if (!mc.hasError()) {
                    AddFlagFormController.this.hideDialog();
                }
            }
        };
        // The progressor is passed as the observable under "carinaObservable", together with the
        // progress title key.
        params.put("carinaObservable", addFlagProgressor);
        params.put("title", ArgoPropertyKeys.ARGO_JOB_PROGRESS);
        try {
            command.execute(params);
        } catch (Exception e) {
            // Any exception from running the command is rethrown wrapped by BizFailure.
            throw BizFailure.wrap(e);
        }
    }

    /**
     * Sends one "argAddFlagToEntity" request for a single target entity with the action, note,
     * type id, role, guardian key and class, and reference. The response is returned unchanged to
     * the submit command.
     */
    protected BizResponse addOneFlag(LogicalEntityIdentifier inPossibleTargetEntity, String inFlagId, String inNote,
                                     String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey, String inReference,
                                     List inMessages, FlagActionEnum inFlagAction, ServiceRuleTypeRoleEnum inFlagTypeRole) {
        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), inPossibleTargetEntity);
        req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), inFlagAction);
        req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), inFlagTypeRole);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), inRelatedGuardianGkey);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), inRelatedGuardianEntityName);
        req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReference);
        BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
        return response;
    }

    /**
     * Looks up each flag widget by its metafield and also records it in a map keyed by metafield.
     * The action, type, path and guardian widgets are cast to list widgets, and the OK button is
     * the EXECUTE button.
     */
    private Map createWidgets() {
        Map map = new HashMap();
        _noteWidget = getFormWidget(ArgoBizMetafield.FLAG_NOTE);
        map.put(ArgoBizMetafield.FLAG_NOTE, _noteWidget);
        _actionWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.FLAG_ACTION);
        map.put(ArgoBizMetafield.FLAG_ACTION, _actionWidget);
        _typeWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.FLAG_TYPES);
        map.put(ArgoBizMetafield.FLAG_TYPES, _typeWidget);
        _referenceIdWidget = getFormWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
        map.put(ArgoBizMetafield.FLAG_REFERENCE_ID, _referenceIdWidget);
        _isReferenceIdUniqueWidget = getFormWidget(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
        if (_isReferenceIdUniqueWidget != null) {
            // The reference flags, description and applies-to widgets only display values of the
            // chosen type, so they are disabled for input.
            _isReferenceIdUniqueWidget.setEnabled(false);
        }
        map.put(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _isReferenceIdUniqueWidget);
        _isReferenceIdRequiredWidget = getFormWidget(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
        if (_isReferenceIdRequiredWidget != null) {
            _isReferenceIdRequiredWidget.setEnabled(false);
        }
        map.put(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _isReferenceIdRequiredWidget);
        _pathToGuardianWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN);
        map.put(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN, _pathToGuardianWidget);
        _guardianWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.FLAG_GUARDIANS);
        map.put(ArgoBizMetafield.FLAG_GUARDIANS, _guardianWidget);
        _descriptonWidget = getFormWidget(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION);
        if (_descriptonWidget != null) {
            _descriptonWidget.setEnabled(false);
        }
        map.put(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, _descriptonWidget);
        _appliesToEntity = getFormWidget(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO);
        if (_appliesToEntity != null) {
            _appliesToEntity.setEnabled(false);
        }
        map.put(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO, _appliesToEntity);

        _okButton = getButton(FrameworkUserActions.EXECUTE);
        return map;
    }

    /**
     * Boolean.valueOf gives TRUE only for "true" in any case. For example, "TRUE" gives TRUE,
     * while "yes" or a null string give FALSE.
     */
    private static Boolean getVaoBooleanValue(@NotNull ValueObject inVao, MetafieldId inMetafieldId) {
        String valAsString = inVao.getFieldAsString(inMetafieldId);
        return Boolean.valueOf(valAsString);
    }

    private static void setWidgetValueIfWidgetNotNull(ICarinaWidget inWidget, Object inValue) {
        if (inWidget != null) {
            inWidget.setValue(inValue);
        }
    }

    /**
     * The guardian is cleared only when the path widget exists, because the guardian value depends
     * on the chosen path.
     */
    private void resetGuardedFields() {
        final ICarinaWidget pathToGuardian = getPathToGuardianWidget();
        if (pathToGuardian != null) {
            pathToGuardian.setValue(null);
            final ICarinaWidget guardian = getGuardianWidget();
            if (guardian != null) {
                guardian.setValue(null);
            }
        }
    }

    /**
     * Besides enabling or disabling both guardian widgets, it resets the path list to match the
     * current target entity type, or to the empty list when none is known.
     */
    private void enableGuardedFields(boolean inIsEnabled) {
        final ICarinaLovWidget pathToGuardian = getPathToGuardianWidget();
        if (pathToGuardian != null) {
            pathToGuardian.setEnabled(inIsEnabled);
            if (_selectedFlagTypeTargetEntityType != null) {
                LovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_GUARDIANS, _selectedFlagTypeTargetEntityType);
                pathToGuardian.setLovKey(lovKey);
            } else {
                pathToGuardian.setLovKey(ArgoLovFactory.EMPTY_LOV);
            }
        }
        ICarinaWidget guardian = getGuardianWidget();
        if (guardian != null) {
            guardian.setEnabled(inIsEnabled);
        }
    }

    /**
     * Looks the EXECUTE button up on each call and does nothing when the form has none.
     */
    private void enableOkButton(boolean inIsEnabled) {
        final CarinaButton okButton = getButton(FrameworkUserActions.EXECUTE);
        if (okButton != null) {
            okButton.setEnabled(inIsEnabled);
        }
    }

    /**
     * Shortcut to the framework's current user context, used for every request this form builds.
     */
    private static UserContext getUserContext() {
        return FrameworkPresentationUtils.getUserContext();
    }

    private final static Logger LOGGER = Logger.getLogger(AddFlagFormController.class);
}
