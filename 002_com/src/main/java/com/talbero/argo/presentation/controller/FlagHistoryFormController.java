/*
 * Extends the impediment form with a button for the applicable flag action, a veto action value
 * and visibility rules for status images, guardian fields, applied-info fields and an update pane.
 * configure runs after the inherited setup and may replace the inherited action for RELEASED and
 * CANCELED statuses. It then stores the action in a value object that setWidgetValue serves to the
 * veto action widget. configureButtonPane turns the action into a labelled button whose user
 * action comes from an injected map. Clicking it opens, as a dialog, the variform named in a
 * second injected map, then closes this window. Both maps are keyed by the action's key.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Map;

/**
 * Form controller for the flag history form. Shows the impediment details and offers a button
 * for the flag action that applies to the impediment.
 */
public class FlagHistoryFormController extends FlagBaseFormController {
    /**
     * Holds the final flag action under the veto action metafield for the veto action widget; null
     * until configure runs.
     */
    private ValueObject _vetoActioin;
    /**
     * Component name of the update info pane toggled in beforeRender.
     */
    private static final String FLAG_UPDATE = "FLAG_UPDATE";
    /**
     * Maps an action key to the name of the variform the action button opens.
     */
    private Map _flagActionVariforms;
    /**
     * Maps an action key to the name of a UserAction constant used when adding the button.
     */
    private Map _flagActionUserActions;

    public FlagHistoryFormController() {
    }

    /**
     * The update pane is shown only when the impediment names a veto cancel entity class.
     */
    @Override
    public void beforeRender() {
        super.beforeRender();
        LogicalEntityEnum vetoEntity = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.VETO_CANCEL_ENTITY_CLASS);
        boolean showUpdateInfoPane = (vetoEntity != null);
        getFormUiProcessor().showComponent(FLAG_UPDATE, showUpdateInfoPane);
    }

    /**
     * Overriden method. If the metafield is Veto action and the vetoAction object is set then it sets the metafield
     * value from the vetoAction object otherwise the inherited handling applies.
     */
    @Override
    public void setWidgetValue(final ICarinaWidget inWidget, final Object inValue) {
        // For the veto action widget the passed value is ignored in favour of the stored action,
        // which may itself be null.
        if (ArgoBizMetafield.VETO_ACTION.equals(inWidget.getMetafieldId()) && getVetoAction() != null) {
            inWidget.setValue(getVetoAction().getFieldValue(ArgoBizMetafield.VETO_ACTION));
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    @Override
    protected void configure() {
        super.configure();
        FlagStatusEnum fieldValue = (FlagStatusEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);

        // REQUIRED, CANCELED, ACTIVE and PREREQUISITE hide the check image, leaving the stop
        // image. Every other status, including null, hides the stop image instead.
        if (FlagStatusEnum.REQUIRED.equals(fieldValue) || FlagStatusEnum.CANCELED.equals(fieldValue)
                || FlagStatusEnum.ACTIVE.equals(fieldValue) || FlagStatusEnum.PREREQUISITE.equals(fieldValue)) {
            hideWidget(ArgoGuiMetafield.FLAG_ACTION_CHECK_IMAGE);
        } else {
            hideWidget(ArgoGuiMetafield.FLAG_ACTION_STOP_IMAGE);
        }

        // calculateFlagAction returns null for these two statuses, so the action is set here and
        // getPropertyKeyForAction can then find a label for it; for other statuses the action from
        // initForm stays.
        if (FlagStatusEnum.RELEASED.equals(fieldValue)) {
            _flagAction = FlagActionEnum.RELEASE_HOLD;
        } else if (FlagStatusEnum.CANCELED.equals(fieldValue)) {
            _flagAction = FlagActionEnum.CANCEL_PERMISSION;
        }

        // Built after the action is final, so the veto action widget shows the same action that
        // the button uses.
        _vetoActioin = new ValueObject("ActionType");
        _vetoActioin.setFieldValue(ArgoBizMetafield.VETO_ACTION, _flagAction);

        // The boolean passed to the hide methods is the visibility to set, so guardian fields show
        // only when a guardian class is set, and applied-info fields only when an impediment date
        // is set.
        Object guardianClass = getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
        hideGuardianInfo(guardianClass != null);
        Object appliedInfo = getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_DATE);
        hideAppliedInfo(appliedInfo != null);
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        PropertyKey propKey = getPropertyKeyForAction();
        // No button is added when no label key exists for the action. Otherwise the user-action
        // map entry for the action's key is resolved by name through UserAction.valueOf, and the
        // button is added along with the inherited cancel button.
        if (propKey != null) {
            final CarinaButton flagActionButton = PresentationViewHelper.createButton(
                    propKey,
                    FrameworkIcons.ACTIONS_16x16_NORMAL
            );
            flagActionButton.setName(FrameworkPresentationUtils.getTranslation(propKey));
            flagActionButton.addListener(getFlagActionButtonListener());
            UserAction actionDerived = UserAction.valueOf((String) getFlagActionUserActions().get(_flagAction.getKey()));
            assert actionDerived != null;
            getFormButtonView().addButton(
                    actionDerived,
                    flagActionButton,
                    getButton (FrameworkUserActions.CANCEL)
            );
        }
    }

    /**
     * Returns a new listener on each call. On click it copies the base entity key and name from
     * the request context, plus the form's primary keys, into a variform command shown as a
     * dialog, runs it against the base entity and then closes this window.
     */
    public ICarinaEventListener getFlagActionButtonListener() {
        return new AbstractCarinaEventListener() {
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                Serializable baseKey = (Serializable) getRequestContext().getAttribute("baseEntityGkey");
                String baseEntityName = (String) getRequestContext().getAttribute("baseEntityName");
                // The variform is chosen by the current action's key, so the variform map needs an
                // entry for that action.
                String variformDerived = (String) getFlagActionVariforms().get(getFlagAction().getKey());
                VariformUiCommand command = new VariformUiCommand(variformDerived);
                command.setDestination(DestinationEnum.DIALOG);
                command.setAttribute("baseEntityGkey", baseKey);
                command.setAttribute("baseEntityName", baseEntityName);
                command.setAttribute("entityPrimaryKeys", getPrimaryKeys());
                // Forwarded so the dialog receives the same selection source this form was given.
                command.setAttribute("sourceTableSharedUiManager", getAttribute("sourceTableSharedUiManager"));
                try {
                    command.execute(baseEntityName, new Serializable[]{baseKey});
                } catch (Exception e) {
                    // The exception is thrown before hideWindow, so on failure this window stays
                    // open.
                    throw BizFailure.wrap(e);
                }
                getFormUiProcessor().hideWindow(FlagHistoryFormController.this);
            }
        };

    }

    public Map getFlagActionVariforms() {
        return _flagActionVariforms;
    }

    public void setFlagActionVariforms(final Map inFlagActionVariforms) {
        _flagActionVariforms = inFlagActionVariforms;
    }

    public Map getFlagActionUserActions() {
        return _flagActionUserActions;
    }

    public void setFlagActionUserActions(final Map inFlagActionUserActions) {
        _flagActionUserActions = inFlagActionUserActions;
    }

    /**
     * Sets the visibility of the guardian id and class widgets to the flag, skipping widgets not
     * on the form.
     */
    private void hideGuardianInfo(final boolean inIsEnabled) {
        MetafieldIdList pymntFields = getGuardianFields();
        for (final MetafieldId field : pymntFields) {
            ICarinaWidget formWidget = getFormWidget(field);
            if (formWidget != null) {
                formWidget.setVisible(inIsEnabled);
            }
        }
    }

    private MetafieldIdList getGuardianFields() {
        return new MetafieldIdList(
                ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID,
                ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
    }

    /**
     * Sets the visibility of the date, applied-by, reference id and note widgets to the flag,
     * skipping widgets not on the form.
     */
    private void hideAppliedInfo(final boolean inIsEnabled) {
        MetafieldIdList pymntFields = getAppliedInfoFields();
        for (final MetafieldId field : pymntFields) {
            ICarinaWidget formWidget = getFormWidget(field);
            if (formWidget != null) {
                formWidget.setVisible(inIsEnabled);
            }
        }
    }

    private MetafieldIdList getAppliedInfoFields() {
        return new MetafieldIdList(
                ArgoBizMetafield.IMPEDIMENT_DATE,
                ArgoBizMetafield.IMPEDIMENT_APPLIED_BY,
                ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID,
                ArgoBizMetafield.FLAG_NOTE);
    }

    private ValueObject getVetoAction() {
        return _vetoActioin;
    }

    /**
     * RELEASE_HOLD, GRANT_PERMISSION and CANCEL_PERMISSION each map to a label, with grant using
     * the add-permission label. Any other action, or null, yields null and therefore no button.
     */
    private PropertyKey getPropertyKeyForAction() {
        if (FlagActionEnum.RELEASE_HOLD.equals(_flagAction)) {
            return ArgoPropertyKeys.RELEASE_HOLD;
        } else if (FlagActionEnum.GRANT_PERMISSION.equals(_flagAction)) {
            return ArgoPropertyKeys.ADD_PERMISSION;
        } else if (FlagActionEnum.CANCEL_PERMISSION.equals(_flagAction)) {
            return ArgoPropertyKeys.CANCEL_PERMISSION;
        }
        return null;
    }
}
