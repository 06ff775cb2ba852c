/*
 * Shows one impediment's details, read from a ValueHolder, beside a table of affected event types,
 * and offers at most one flag action chosen from the impediment's status. The constructor fixes
 * the affected entity from the values, and the view is built lazily by createView on the first
 * showDialog or hideDialog call. When an action applies, pressing the action button opens a
 * MinimalAddFlagViewController with the guardian resolved by rule role, then hides this dialog.
 * hideDialog detaches both listeners and drops the view, so a later showDialog builds a fresh view
 * and listeners from the same values.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.ulc.server.application.controller.table.AffectedEventTypesTableViewController;
import com.talbero.argo.ulc.server.application.view.form.ImpedimentDetailsView;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

/**
 * Controller to display impediment details and take action.
 *
 */
public class ImpedimentDetailsViewController {

  /**
   * Constructor.
   * @param inValues series of fields and values
   */
  public ImpedimentDetailsViewController(ValueHolder inValues) {
    _values = inValues;
    _formId = "ARG061";
    // The holder is assigned before this check, but the check still runs before any call on it, so
    // a null holder fails here with a BizFailure.
    if (inValues == null) {
      throw BizFailure.create("ImpedimentDetailsViewController: Missing value holders for Constructor");
    }
    // Key and class together form the identifier that calculateFlagAction and the guardian logic
    // compare "applied to" values against.
    Serializable affectedGkey = (Serializable) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
    LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
    _affectedEntityIdentifier = new LogicalEntityIdentifier(affectedGkey, affectedEntityType);
  }

  /**
   * Initialize the view controller if needed.
   */
  protected final void initIfNeeded() {
    // _view is null both before the first show and after hideDialog, so either case triggers a
    // full rebuild.
    if (_view == null) {
      createView();
    }
  }

  /**
   * Show the dialog window.
   */
  public void showDialog() {
    initIfNeeded();
    ULCComponent component = _view.getComponent();
    component.setVisible(true);
  }

  /**
   * Hide and clean up components after closing the dialog.
   */
  public void hideDialog() {
    // Ensures _view is non-null before it is used; if the dialog was already hidden, this builds a
    // new view only to hide and discard it.
    initIfNeeded();
    // Hide the panel
    _view.getComponent().setVisible(false);

    // An action listener is attached only when calculateFlagAction returned a non-null action, so
    // _listener can be null here.
    if (_listener != null && _view.getActionButton() != null) {
       _view.getActionButton().removeActionListener(_listener);
    }
    _view.getCloseButton().removeActionListener(_closeButtonListener);

    _listener = null;
    _closeButtonListener = null;
    // Clearing all three references means the next showDialog goes through createView again.
    _view = null;
  }

  private void createView() {
    // Create the affected event types table model.
    AffectedEventTypesTableViewController affectedEventTypesTVC = new AffectedEventTypesTableViewController(
        "ARG046");
    affectedEventTypesTVC.setTableModel(_values, _affectedEntityIdentifier);

    // A null action means the impediment's status allows no action, and no action listener is
    // attached below.
    FlagActionEnum flagAction = calculateFlagAction();
    ULCComponent affectedEventTypesWidget = affectedEventTypesTVC.getTableView().getComponent();
    IDescriptionDefinition descDef = new ImpedimentDetailsDescriptionDefinition();
    String title = ViewHelper.createFormViewTitle(descDef, FormAction.CREATE);
    _view = new ImpedimentDetailsView(title, _values, affectedEventTypesWidget, flagAction);

    String flagTypeId = (String) _values.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);

    if (flagAction != null) {
      // Button pressed to perform action
      _listener = new AbstractCarinaActionListener() {
        protected void safeActionPerformed(ActionEvent inEvent) {
          String reference = (String) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
          Boolean isUniqueReference = (Boolean) _values.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
          Boolean isReferenceRequired = (Boolean) _values.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
          ServiceRuleTypeRoleEnum flagRole = (ServiceRuleTypeRoleEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
          Serializable guardianGkey;
          String guardianId = null;
          LogicalEntityEnum guardianClass = null;
          // For guardian rules the guardian is the "applied to" entity; for example, if applied-to
          // key and class equal the affected entity's, guardian key and class become null and
          // guardianId stays null.
          if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagRole)) {
            // For guardian rules, pick up the guardian from the "applied to" fields.
            guardianGkey =  (Serializable) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            guardianClass = (LogicalEntityEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
            // Don't bother setting the guardian if the "applied to" is the affected.
            if (    _affectedEntityIdentifier.getGkey().equals(guardianGkey)
                 && _affectedEntityIdentifier.getLogicalEntity().equals(guardianClass)) {
              guardianGkey = null;
              guardianClass = null;
            } else {
              guardianId = (String) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
            }
          } else {
            guardianGkey = (Serializable) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
            guardianId = (String) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
            guardianClass = (LogicalEntityEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
          }

          // The new dialog gets the affected entity, chosen action, rule role, flag type,
          // reference, the resolved guardian and the two reference flags, plus the impediment's
          // primary key.
          MinimalAddFlagViewController controller = new MinimalAddFlagViewController(_affectedEntityIdentifier,
              flagAction, flagRole, flagTypeId, reference, guardianId, guardianGkey, guardianClass,
              isUniqueReference, isReferenceRequired, _values.getEntityPrimaryKey());
          controller.showDialog();

          // Now that action has been triggered, hide this view.
          hideDialog();
        }
      };

      _view.getActionButton().addActionListener(_listener);
    }

    // The close listener is always attached, so hideDialog can remove it without a null check.
    _closeButtonListener = new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        hideDialog();
      }
    };

    _view.getCloseButton().addActionListener(_closeButtonListener);

    ULCHelp ulcHelp = HelpManager.getHelp();
    // Help for this dialog is looked up by the form id, the same id used for the title.
    ulcHelp.enableHelpOnButton(_view.getHelpButton(), _formId);
  }

  /**
   * Maps status to action: ACTIVE gives RELEASE_HOLD, GRANTED gives CANCEL_PERMISSION, and
   * REQUIRED gives GRANT_PERMISSION only when the "applied to" key and class both match the
   * affected entity. Any other status, including null, returns null because the equals calls are
   * made on the enum constants.
   */
  private FlagActionEnum calculateFlagAction() {
    FlagActionEnum returnAction = null;
    FlagStatusEnum status = (FlagStatusEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
    if (FlagStatusEnum.ACTIVE.equals(status)) {
      returnAction = FlagActionEnum.RELEASE_HOLD;
    } else if (FlagStatusEnum.REQUIRED.equals(status)) {
      Serializable flagEntityKey = (Serializable) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
      LogicalEntityEnum flagEntityEnum = (LogicalEntityEnum) _values.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
      if (flagEntityKey.equals(_affectedEntityIdentifier.getGkey()) && flagEntityEnum.equals(_affectedEntityIdentifier.getLogicalEntity())){
        returnAction = FlagActionEnum.GRANT_PERMISSION;
      }
    } else if (FlagStatusEnum.GRANTED.equals(status)){
      returnAction = FlagActionEnum.CANCEL_PERMISSION;
    }
    // else null

    return returnAction;
  }

  /**
   * Feeds the form title to ViewHelper.createFormViewTitle; both id and title key derive from
   * _formId, so for "ARG061" the key is "variform.ARG061.title".
   */
  private class ImpedimentDetailsDescriptionDefinition implements IDescriptionDefinition {
    @Override
    public String getId() {
      return _formId;  
    }

    public PropertyKey getTitle() {
      String titleKey = "variform." + _formId + ".title";
      return PropertyKeyFactory.valueOf(titleKey);
    }
  }

  private ImpedimentDetailsView _view;

  private LogicalEntityIdentifier _affectedEntityIdentifier;
  private ValueHolder _values;
  private String _formId;

  /**
   * Stays null when no flag action applies; hideDialog checks for that before removing it.
   */
  private AbstractCarinaActionListener _listener = null;
  private AbstractCarinaActionListener _closeButtonListener = null;

}
