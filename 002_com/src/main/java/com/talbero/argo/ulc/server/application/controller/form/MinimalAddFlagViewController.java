/*
 * Shows a dialog that applies one flag action (release hold, grant permission or cancel
 * permission) to a single target entity and then submits it to the server. The constructor only
 * stores the target and the flag settings. showDialog builds the view lazily through initIfNeeded
 * and createView, which fill in the initial form values and attach the OK, Cancel and help
 * buttons. Pressing OK copies the guardian, reference and note widget values back into fields,
 * calls addFlag to run "argAddFlagToEntity" and publish refresh events, and then calls hideDialog.
 * hideDialog detaches the listeners and drops the view, so the next showDialog rebuilds it from
 * the fields as they stand then.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.ulc.server.application.controller.table.CustomQueryResultUiEvent;
import com.talbero.argo.ulc.server.application.view.form.MinimalAddFlagView;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Minimal View class that will allow flag adding to entity
 */
public class MinimalAddFlagViewController {

  /**
   * Constructor.
   *
   * @param inTargetEntity    - flag entity target.
   * @param inFlagAction      - action of flag to add.
   * @param inFlagRole        - Type role for flag to be added
   * @param inFlagTypeId      - id of flag to add.
   * @param inReference       - reference id of flag to add.
   * @param inGuardianId      - id of guardian.
   * @param inGuardianGkey    gkey of guardian from guardian information.
   * @param inGuardianClass   - class of guardian.
   * @param inIsReferenceIdUnique if the reference Id of the flag is unique
   * @param inIsReferenceIdRequired if the reference Id of the flag is required
   */
  public MinimalAddFlagViewController(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                      ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId, String inReference,
                                      String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                      boolean inIsReferenceIdUnique ,boolean inIsReferenceIdRequired) {
    // Passes a null flag gkey, so the request built in addFlag carries no gkey for an existing
    // flag.
    this(inTargetEntity, inFlagAction, inFlagRole, inFlagTypeId, inReference,
                      inGuardianId, inGuardianGkey, inGuardianClass,inIsReferenceIdUnique,
                      inIsReferenceIdRequired,null);
  }

  /**
   * Constructor.
   *
   * @param inTargetEntity    - flag entity target.
   * @param inFlagAction      - action of flag to add.
   * @param inFlagRole        - Type role for flag to be added
   * @param inFlagTypeId      - id of flag to add.
   * @param inReference       - reference id of flag to add.
   * @param inGuardianId      - id of guardian.
   * @param inGuardianGkey    - gkey of guardian for guardian information.
   * @param inGuardianClass   - class of guardian.
   * @param inIsReferenceIdUnique if the reference Id of the flag is unique
   * @param inIsReferenceIdRequired if the reference Id of the flag is required
   * @param inFlagGkey        gkey of flag to be edited. If flag is not an edit operation,
   *                          then value is null.
   */
  public MinimalAddFlagViewController(LogicalEntityIdentifier inTargetEntity, FlagActionEnum inFlagAction,
                                      ServiceRuleTypeRoleEnum inFlagRole, String inFlagTypeId, String inReference,
                                      String inGuardianId, Serializable inGuardianGkey, LogicalEntityEnum inGuardianClass,
                                      boolean inIsReferenceIdUnique , boolean inIsReferenceIdRequired, Serializable inFlagGkey) {

    // The target is required because addFlag and updateModels dereference it; failing here stops
    // the dialog before it is built rather than when OK is pressed.
    if(inTargetEntity == null) {
      throw(BizFailure.create("MinimalAddFlagViewController: missing target entity - view can not be displayed"));
    }

    _entityIdentifier = inTargetEntity;
    _flagAction = inFlagAction;
    _referenceId = inReference;
    _flagTypeId = inFlagTypeId;
    _guardianId = inGuardianId;
    _guardianGkey = inGuardianGkey;
    _guardianClass = inGuardianClass;
    _isUniqueRefId = inIsReferenceIdUnique;
    _isRefIdRequired = inIsReferenceIdRequired;
    _flagTypeRole = inFlagRole;
    _flagGkey = inFlagGkey;
  }

  /**
   * Adds flag to entities.
   * Publishes an update event for the target entity.
   *
   * @param inNote   the flag note, if any.
   * @param inRelatedGuardianEntityName name of the related guardian entity (not used)
   * @param inRelatedGuardianGkey gkey of the related guardian entity (not used)
   */
  protected void addFlag(String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey) {

    LOGGER.info("addFlag: " );
    // The request runs as the user of the current request context.
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
    // Every field is sent even when it is null; _guardianGkey and _referenceId hold whatever the
    // OK listener last read from the widgets, which may differ from the constructor values.
    req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), _entityIdentifier);
    req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), _flagAction);
    req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
    req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);
    req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), _flagTypeRole);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), _guardianGkey);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
    req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), _referenceId);
    req.setParameter(ArgoBizMetafield.FLAG_GKEY.getFieldId(), _flagGkey);

    BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
    // Severe messages in the response are shown to the user; the method goes on to publish the
    // events below whether or not the response holds an error.
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);

    // Notifies CustomQueryResultUiEvent listeners, with this controller as the source.
    CustomQueryResultUiEvent.sendEvent(this);


    // The entity name for the update event comes from the target's logical entity: its domain
    // class name is mapped to an entity name through HiberCache.
    Class domainClass = _entityIdentifier.getLogicalEntity().getDomainClass();
    String entityName = HiberCache.getEntityNameFromClassName(domainClass.getName());
    updateModels(entityName, _entityIdentifier.getGkey());
  }

  /**
   * Publishes a single UPDATE EntityUiEvent for one gkey through the current context's UI event
   * manager, so listeners for that entity name can react.
   */
  private void updateModels(String inEntityName, Serializable inEntityGkey) {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    EntityUiEvent baseEntityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, new Serializable[]{inEntityGkey});
    ulcRequestContext.getUiEventManager().publishEvent(baseEntityEvent);
  }

  /**
   * Builds the view once per show cycle; hideDialog sets _view back to null, so the next call
   * rebuilds it, carrying over reference id and guardian gkey values changed by an earlier OK.
   */
  protected final void initIfNeeded() {
    if (_view == null) {
      // The guardian gkey is not placed in these values; setGuardianLov sets it on the guardian
      // widget once the LOV key is known.
      ValueObject values = new ValueObject("IFlagTypeRuleUsage");

      values.setFieldValue(ArgoBizMetafield.FLAG_ACTION, _flagAction);
      values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_ID, _flagTypeId);
      values.setFieldValue(ArgoBizMetafield.FLAG_REFERENCE_ID, _referenceId);
      values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID, _guardianId);
      values.setFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS, _guardianClass);
      values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _isUniqueRefId);
      values.setFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _isRefIdRequired);


      createView(values);
    }
  }

  private void createView(ValueHolder inValues) {

    IDescriptionDefinition descDef = getActionDescription();

    // When there is no description definition, the help id becomes an empty string.
    String helpDescDef = descDef != null ? descDef.getId() : "";
    String title = ViewHelper.createFormViewTitle(descDef, FormAction.CREATE);

    boolean isGrantPermissionAction = FlagActionEnum.GRANT_PERMISSION.equals(_flagAction);

    // Example: GRANT_PERMISSION with both guardian class and gkey set gives an editable guardian;
    // GRANT_PERMISSION with a null gkey, or any other action, does not.
    final boolean isEditableGuardianInfo = (_guardianClass != null && _guardianGkey != null && isGrantPermissionAction);

    // Example: RELEASE_HOLD with a unique reference id gives a fixed reference; a non-unique
    // reference id, or GRANT_PERMISSION, makes it changeable.
    boolean isReferenceChangable = !_isUniqueRefId || isGrantPermissionAction;

    _view = new MinimalAddFlagView(title, inValues, isEditableGuardianInfo, isReferenceChangable);

    if (isEditableGuardianInfo) {
      IFormWidget guardianWidget = _view.getGuardianWidget();
      // Only the LOV variant of visit is overridden, so the LOV is configured only if the guardian
      // widget is an LOV widget.
      guardianWidget.accept(new AbstractFormWidgetVisitor() {
        @Override
        public void visit(AbstractLovFormWidget inTarget) {
          setGuardianLov(inTarget);
        }
      });

      // Any change to the guardian value enables the OK button.
      guardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        public void safeValueChanged(FormValueEvent inEvent) {
          enableOkButton(true);
        }
      });
    }

    // The widget values are copied into fields before addFlag because addFlag reads only fields;
    // hideDialog must come last because it clears _view.
    _okButtonListener = new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {

        // Without an editable guardian widget, the constructor's guardian gkey is kept.
        if (isEditableGuardianInfo) {
          IFormWidget guardianWidget = _view.getGuardianWidget();
          _guardianGkey = (Serializable) guardianWidget.getValue();
        }

        IFormWidget referenceWidget = _view.getReferenceIdWidget();
        _referenceId = (String) referenceWidget.getValue();

        IFormWidget noteWidget = _view.getNoteWidget();
        String note = (String) noteWidget.getValue();

        addFlag(note, null, null);
        hideDialog();
      }
    };
    // The listeners are kept in fields so that hideDialog can remove them.
    _view.getOkButton().addActionListener(_okButtonListener);

    _cancelButtonListener = new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {
        hideDialog();
      }
    };
    _view.getCancelButton().addActionListener(_cancelButtonListener);

    ULCButton helpButton = _view.getHelpButton();
    ULCHelp ulcHelp = HelpManager.getHelp();
    ulcHelp.enableHelpOnButton(helpButton, helpDescDef);
  }


  /**
   * Each of the three supported actions has its own description definition; any other action,
   * including null, logs an error and yields null.
   */
  private IDescriptionDefinition getActionDescription() {
    if (FlagActionEnum.RELEASE_HOLD.equals(_flagAction)) {
      return new ReleaseHoldDescriptionDefinition();
    } else if (FlagActionEnum.GRANT_PERMISSION.equals(_flagAction)) {
      return new GrantPermissionDescriptionDefinition();
    } else if (FlagActionEnum.CANCEL_PERMISSION.equals(_flagAction)) {
      return new CancelPermissionDescriptionDefinition();
    }

    LOGGER.error("No valid action present");
    return null;
  }

  private void enableOkButton(boolean inIsEnabled) {
    ULCButton okButton = _view.getOkButton();
    okButton.setEnabled(inIsEnabled);
  }

  /**
   * Asks the server, through "argGetLovKeyByGuardianClass" with the guardian class and flag type
   * id, for the name of the LOV key. On an error it shows the message and leaves the widget
   * unchanged. Otherwise it reads the first returned value holder, turns the key name into a
   * LovKey and preselects the current guardian gkey.
   */
  private void setGuardianLov(AbstractLovFormWidget inTargetWidget) {

    LOGGER.info("setGuardianLov: " );

    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    UserContext userContext = ulcRequestContext.getUserContext();

    BizRequest req = new BizRequest(userContext);
    req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), _guardianClass);
    req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), _flagTypeId);

    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetLovKeyByGuardianClass");
    ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_GET_GUARDIAN_LOV);
    if (response.hasError()) {
      return;
    }
    ValueHolder valueHolder = response.getQueryResult().getValueHolder(0); //only one obj should be returned
    String lovKeyName = (String)valueHolder.getFieldValue(ArgoBizMetafield.FLAG_GUARDIAN_LOV_KEY);
    LovKey lovKey = LovKeyFactory.valueOf(lovKeyName);
    inTargetWidget.setLovKey(lovKey);
    inTargetWidget.setValue(_guardianGkey);
  }

  /**
   * Repeated calls reuse the same view until hideDialog discards it.
   */
  public void showDialog() {
    initIfNeeded();
    ULCComponent component = _view.getComponent();
    component.setVisible(true);
  }

  public void hideDialog() {
    // Ensures _view is non-null before it is dereferenced, even when the dialog was never shown.
    initIfNeeded();
    _view.getComponent().setVisible(false);

    _view.getOkButton().removeActionListener(_okButtonListener);
    _view.getCancelButton().removeActionListener(_cancelButtonListener);

    _okButtonListener = null;
    _cancelButtonListener = null;
    // After this, the view and both listener fields are null until the next initIfNeeded.
    _view = null;
  }

  private static final Logger LOGGER = Logger.getLogger(MinimalAddFlagViewController.class.getName());
  protected String _flagTypeId;
  /**
   * Overwritten with the reference widget's value on every OK.
   */
  protected String _referenceId;
  protected FlagActionEnum _flagAction;
  private MinimalAddFlagView _view;
  private LogicalEntityEnum _guardianClass;
  /**
   * Starts as the constructor value and is replaced by the guardian widget's value on OK when the
   * guardian is editable.
   */
  private Serializable _guardianGkey;
  private String _guardianId;
  private LogicalEntityIdentifier _entityIdentifier;
  /**
   * Copied into the form values and also decides, in createView, whether the reference can be
   * changed.
   */
  private boolean _isUniqueRefId;
  private boolean _isRefIdRequired;
  private ServiceRuleTypeRoleEnum _flagTypeRole;
  //Used for flag edit case only. Harmless for other flag operations.
  private Serializable _flagGkey;

  /**
   * Set in createView and cleared in hideDialog.
   */
  private AbstractCarinaActionListener _okButtonListener = null;
  private AbstractCarinaActionListener _cancelButtonListener = null;
}
