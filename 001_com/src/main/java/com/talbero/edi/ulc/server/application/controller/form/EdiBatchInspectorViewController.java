/*
 * Shows an inspector for one EDI batch, identified by the gkey given at construction. The fields
 * listed in defineFields are loaded into _values by obtainFreshValues. The title, the three panes,
 * the clipboard string and the actions menu all read from _values, so obtainFreshValues must run
 * before any of them. The actions menu is built from the batch's direction, processes, session and
 * message class, then filtered by the user's role permissions. The post-error item is then enabled
 * only while the batch has an errored transaction.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.AbstractArgoInspectorViewController;
import com.talbero.argo.ulc.server.application.view.ArgoIcons;
import com.talbero.argo.ulc.server.application.view.form.ArgoInspectorView;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.EdiBizFacade;
import com.talbero.edi.business.api.EdiCompoundField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiProcessEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.ulc.server.application.controller.component.EdiProcessInspectorPanel;
import com.talbero.edi.ulc.server.application.controller.component.EdiSegmentInspectorPanel;
import com.talbero.edi.ulc.server.application.controller.component.EdiTransactionInspectorPanel;
import com.talbero.edi.web.EdiGuiMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.util.ULCIcon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An inspector for Batch.
 */

public class EdiBatchInspectorViewController extends AbstractArgoInspectorViewController {

    //-------------------
    // constructor
    //-------------------
    public EdiBatchInspectorViewController(Serializable inBatchGkey) {
        // Every query, the sub-panels and the facade check key off this gkey.
        _batchGkey = inBatchGkey;
        _view = new ArgoInspectorView("EDI050");
    }

    //-------------------
    // abstract methods
    //-------------------


    protected String getTitle() {
        // The translated name and the batch number are joined with no separator. If the
        // translation is T and the number is 42, the title is T42. If the number is absent,
        // String.valueOf gives the text "null".
        PropertyKey key = EdiPropertyKeys.EDI_BATCH_INSPECTOR_TITLE;
        String inspectorName = ViewHelper.getTranslation(key);
        String batchNbr = String.valueOf(_values.getFieldValue(EdiField.EDIBATCH_NBR));
        return inspectorName + batchNbr;
    }

    protected void configureInspectorView() {
        // The base configuration runs first. enableDisablePostErrorAction can only toggle items
        // that the actions drop-down already holds when it is called.
        super.configureInspectorView();
        enableDisablePostErrorAction();
        // TODO: pull this stuff out in getClipBoardString() method
        setClipboardCopyString(String.valueOf(_values.getFieldValue(EdiField.EDIBATCH_NBR)));
    }

    /**
     * The facade takes a list of batch gkeys, so the single gkey is wrapped in a list of one.
     * Messages gathered in the collector are not read here. The boolean result directly enables or
     * disables the EDI_POST_ERROR item.
     */
    public void enableDisablePostErrorAction() {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        UserContext userContext = ulcRequestContext.getUserContext();
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        EdiBizFacade ediBizFacade = (EdiBizFacade) PortalApplicationContext.getBean("ediBizFacade");
        List<Serializable> batchGkeys = new ArrayList<Serializable>(1);
        batchGkeys.add(_batchGkey);
        boolean isBatchHasErroredTransaction = ediBizFacade.hasErroredTransaction(userContext, messageCollector, batchGkeys);
        enableDisableAction(ArgoUserActions.EDI_POST_ERROR, isBatchHasErroredTransaction);

    }

    /**
     * Menu items are matched by comparing each item's action command with the translated text of
     * the command registered for the action. If no item matches, for example because the action
     * was never added to the menu, nothing changes. Every drop-down component must be a
     * ULCMenuItem, or the cast fails. The action must be registered, since command is dereferenced
     * for each component.
     */
    protected void enableDisableAction(UserAction inUserAction, Boolean inIsActionAllowed) {

        if (_view != null) {

            ULCComponent[] components = _view.getActionsButton().getDropDownMenu().getComponents();
            IUiEntityCommand command = ControllerHelper.getUiEntityCommandRegistry().get(inUserAction);

            for (ULCComponent component : components) {
                ULCMenuItem ulcComponent = (ULCMenuItem) component;
                assert command != null;
                if (ulcComponent.getActionCommand().equals(ViewHelper.getTranslation(command.getText()))) {
                    ulcComponent.setEnabled(inIsActionAllowed);
                }
            }
        }
    }

    /**
     * obtainFreshValues fetches exactly this list. Every field the pane fillers or
     * createActionsMenuItems read from _values must therefore appear here.
     */
    protected void defineFields() {

        _fields = new MetafieldIdList();

        _fields.add(EdiField.EDIBATCH_STATUS);
        _fields.add(EdiField.EDIBATCH_NBR);
        _fields.add(EdiCompoundField.EDIBATCH_INTERCHANGE_NUMBER);
        _fields.add(EdiField.EDIBATCH_TRANSACTION_COUNT);
        _fields.add(EdiField.EDIBATCH_SEGMENT_COUNT);
        _fields.add(EdiField.EDIBATCH_CREATED);

        _fields.add(EdiField.EDIBATCH_REPROCESS_COUNT);
        _fields.add(EdiField.EDIBATCH_MSG_REF_NBR);

        _fields.add(EdiField.EDIBATCH_DIRECTION);
        _fields.add(EdiCompoundField.EDIBATCH_SESSION_MSGCLASS);
        _fields.add(EdiGuiMetafield.BATCH_PARTNER_NAME);
        _fields.add(EdiGuiMetafield.BATCH_SESSION_NAME);
        _fields.add(EdiGuiMetafield.BATCH_MESSAGE_MAP_ID);
        _fields.add(EdiCompoundField.EDIBATCH_CARRIER_VISITT_ID);
    }

    protected void fillPanes() {
        // Panes are cleared first, so a repeated fill does not stack duplicate fields. Panes 0, 1
        // and 2 are then filled in order.
        _view.clearPanes();
        fillBatchMonitorIconPane();
        fillBatchDetailsPane();
        fillConfigurationPane();
    }

    private void fillBatchMonitorIconPane() {
        ULCIcon icon = ArgoIcons.MONITOR_87x53_NORMAL.getIcon();
        ULCLabel iconLabel = new ULCLabel(icon);
        PropertyKey key = EdiPropertyKeys.EDI_BATCH_IMG_PANE_TITLE;
        _view.setPaneTitle(0, key);
        _view.addComponent(0, 2, ULCBoxPane.BOX_CENTER_TOP, iconLabel);
        // The batch number is shown again here, under the icon in pane 0.
        _view.addFieldToPane(0, EdiField.EDIBATCH_NBR, _values, true);
    }

    private void fillBatchDetailsPane() {
        _view.setPaneTitle(1, EdiPropertyKeys.EDIBATCH_BATCH);

        // The status must be present. Its enum's background-colour string is converted and used as
        // the label's text colour, and a null status would fail on getBackgroundColor.
        EdiStatusEnum batchStatus = (EdiStatusEnum) _values.getFieldValue(EdiField.EDIBATCH_STATUS);
        ULCLabel status = _view.addFieldToPane(1, EdiField.EDIBATCH_STATUS, _values, true);
        status.setForeground(ColorHelper.convertColorFromArbitraryString(batchStatus.getBackgroundColor()));

        _view.addFieldToPane(1, EdiCompoundField.EDIBATCH_INTERCHANGE_NUMBER, _values, true);
        _view.addFieldToPane(1, EdiField.EDIBATCH_TRANSACTION_COUNT, _values, true);
        _view.addFieldToPane(1, EdiField.EDIBATCH_SEGMENT_COUNT, _values, true);
        _view.addFieldToPane(1, EdiField.EDIBATCH_CREATED, _values, true);

        _view.addFieldToPane(1, EdiField.EDIBATCH_REPROCESS_COUNT, _values, true);
        _view.addFieldToPane(1, EdiField.EDIBATCH_MSG_REF_NBR, _values, true);

    }

    private void fillConfigurationPane() {
        // Pane 2 shows the direction, message class, partner, session, message map and carrier
        // visit fields.
        _view.setPaneTitle(2, EdiPropertyKeys.EDIBATCH_CONFIGURATION);

        _view.addFieldToPane(2, EdiField.EDIBATCH_DIRECTION, _values, true);
        _view.addFieldToPane(2, EdiCompoundField.EDIBATCH_SESSION_MSGCLASS, _values, true);
        _view.addFieldToPane(2, EdiGuiMetafield.BATCH_PARTNER_NAME, _values, true);
        _view.addFieldToPane(2, EdiGuiMetafield.BATCH_SESSION_NAME, _values, true);
        _view.addFieldToPane(2, EdiGuiMetafield.BATCH_MESSAGE_MAP_ID, _values, true);
        _view.addFieldToPane(2, EdiCompoundField.EDIBATCH_CARRIER_VISITT_ID, _values, true);

    }


    protected void createSubPanels() {
        // All three panels share the batch gkey. The transaction panel also receives this
        // controller.
        addSubPanel(new EdiProcessInspectorPanel(_batchGkey));
        addSubPanel(new EdiTransactionInspectorPanel(_batchGkey, this));
        addSubPanel(new EdiSegmentInspectorPanel(_batchGkey));
    }

    protected void obtainFreshValues() {
        // Reloads every field in _fields for the EdiBatch entity, replacing the previous _values.
        _values = ViewHelper.getEntityFieldValues(
                "EdiBatch", _batchGkey, _fields, false
        );
    }


    protected void createActionsMenuItems() {
        // Without a user context, no permission check can be made, so the method fails immediately
        // instead of building a menu.
        IDecisionManager decisionMgr = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        UserContext userCtxt = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        if (userCtxt == null) {
            throw BizFailure.createProgrammingFailure("Will not process a secured query without a user context.");
        }
        List<UserAction> actions = new ArrayList<UserAction>();
        EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum) _values.getFieldValue(EdiField.EDIBATCH_DIRECTION);
        EdiMessageClassEnum ediMsgClass = (EdiMessageClassEnum) _values.getFieldValue(EdiCompoundField.EDIBATCH_SESSION_MSGCLASS);
        // Only batches with direction R get post actions. Each batch process's id is checked, and
        // any one equal to post enables the post-error action. For example, processes with ids [x,
        // post] add both EDI_POST and EDI_POST_ERROR, while [x] adds only EDI_POST.
        if (EdiMessageDirectionEnum.R.equals(direction)) {
            Serializable[] batchProcessGkeys = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue(
                    "EdiBatch", _batchGkey, EdiCompoundField.EDI_BATCH_PROCESS_SET);
            for (Serializable batchProcessGkey : batchProcessGkeys) {
                EdiProcessEnum processEnum = ((EdiProcessEnum) FrameworkPresentationUtils.getEntityFieldValue(
                        "EdiBatchProcess", batchProcessGkey, EdiCompoundField.EDIPROC_ID));
                if (EdiProcessEnum.post.equals(processEnum)) {
                    _isRepostErrorsAllowed = true;
                }
            }
            actions.add(ArgoUserActions.EDI_POST);
            if (_isRepostErrorsAllowed) {
                actions.add(ArgoUserActions.EDI_POST_ERROR);
            }
        }

        //Check to see if the batch has Map ID 's
        Serializable biGkey = (Serializable) ViewHelper.getEntityFieldValue(
                "EdiBatch", _batchGkey, EdiField.EDIBATCH_INTERCHANGE);

        String fileName = (String) ViewHelper.getEntityFieldValue(
                "EdiInterchange", biGkey, EdiField.EDIINT_FILE_NAME);

        // The remap action depends on the batch's session having a message map.
        Serializable sessionGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue(
                "EdiBatch", _batchGkey, EdiCompoundField.EDIBATCH_SESSION);

        Long sessionMessageMap = (Long) FrameworkPresentationUtils.getEntityFieldValue(
                "EdiSession", sessionGkey, EdiCompoundField.EDISESS_MSG_MAP);
        // A null message map leaves EDI_REMAP out.
        if (sessionMessageMap != null) {
            actions.add(ArgoUserActions.EDI_REMAP);
        }

        // The carrier-visit update is offered for the STOWPLAN, LOADLIST and DISCHLIST message
        // classes. A null class matches none of them, because equals on an enum constant with a
        // null argument is false.
        if ((ediMsgClass != null && EdiMessageClassEnum.STOWPLAN.equals(ediMsgClass)) || EdiMessageClassEnum.LOADLIST.equals(ediMsgClass)
                || EdiMessageClassEnum.DISCHLIST.equals(ediMsgClass)) {
            actions.add(ArgoUserActions.EDI_UPDATE_CARRIER_VISIT);
        }

        // Each candidate action is checked against the role decision manager, and only allowed
        // ones reach the menu. The button is enabled whenever some action was a candidate, even if
        // every one was denied.
        if (!actions.isEmpty()) {
            for (UserAction userAction : actions) {
                ISecurableObject securableAction = SecurableActionElement.valueOf(userAction,null);
                boolean isAllowed = decisionMgr.isAllowed(userCtxt, securableAction, null);
                if(isAllowed) {
                    addToActionsMenu(null, userAction, "EdiBatch", _batchGkey);
                }
            }
            _view.getActionsButton().setEnabled(true);
        } else {
            _view.getActionsButton().setEnabled(false);
        }
    }

    /**
     * Set by createActionsMenuItems once any batch process has the post id.
     */
    private Boolean _isRepostErrorsAllowed = false;
    private ValueHolder _values;
    private MetafieldIdList _fields;
    private Serializable _batchGkey;
}
