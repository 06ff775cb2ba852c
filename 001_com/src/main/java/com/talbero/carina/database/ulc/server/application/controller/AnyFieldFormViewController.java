/*
 * Drives a small form that applies one chosen field value to a set of entity records, either
 * embedded in a panel or shown in a dialog. The view is built lazily on the first getPanel,
 * initIfNeeded or executeInDialog call. Pressing save reads the selected field and the entered
 * value, then calls the obtainPrimaryKeys hook to refresh the target keys. It sends a CRUD request
 * through CrudDelegate and reports the outcome. On success it publishes an update event so other
 * views can refresh.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.carina.database.ulc.server.application.view.AnyFieldFormView;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

public class AnyFieldFormViewController extends AbstractPanelController {
    /**
     * Read only when the view is first built, so it must be set before the first getPanel or
     * initIfNeeded call; it decides whether the close and help buttons are shown and whether the
     * close button is wired.
     */
    private boolean _isRunningInDialog;
    private final String _entityName;
    private final MetafieldIdList _fields;
    /**
     * Keys of the records a save will change; set by executeInDialog or by setEntityPrimaryKeys,
     * which an obtainPrimaryKeys override may call.
     */
    private Serializable[] _entityPrimaryKeys;

    private ULCDialog _dialog;
    private AnyFieldFormView _view;

    public AnyFieldFormViewController(String inEntityName, MetafieldIdList inFields) {
        _entityName = inEntityName;
        _fields = inFields;
    }

    public IPanel getPanel() {
        initIfNeeded();
        return _view;
    }

    /**
     * Ensures the view, its listeners and the dialog are created once; later calls reuse them.
     */
    protected final void initIfNeeded() {
        if (_view == null) {
            createView();
        }
    }

    private void createView() {
        _view = new AnyFieldFormView();

        // Outside a dialog there is nothing to close, so the close and help buttons are hidden.
        if (!_isRunningInDialog) {
            _view.getCloseButton().setVisible(false);
            _view.getHelpButton().setVisible(false);
        }
        attachListeners();

        _view.setPredicateFields(_fields);
        // The dialog is created even when the view is embedded in a panel; only executeInDialog
        // makes it visible.
        _dialog = ViewHelper.createDialog(_view.getComponent(), _entityName, true);
        _dialog.setDefaultButton(_view.getSaveButton());

    }

    private void attachListeners() {
        ULCButton saveButton = _view.getSaveButton();
        saveButton.addActionListener(new AbstractCarinaActionListener() {

            protected void safeActionPerformed(ActionEvent inEvent) {
                processSaveButton();
            }
        });

        _view.getAttributeCombo().addActionListener(new AbstractCarinaActionListener() {

            protected void safeActionPerformed(ActionEvent inEvent) {
                handleAttributeSelection();
            }
        });

        // The close listener is attached only in dialog mode, matching the visibility chosen
        // above.
        if (_isRunningInDialog) {
            _view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {

                protected void safeActionPerformed(ActionEvent inEvent) {
                    _dialog.setVisible(false);
                }
            });
        }
    }


    private void handleAttributeSelection() {
        MetafieldId selectedMetafieldId = _view.getSelectedMetafieldId();

        // Swaps the value entry widget to suit the chosen field and clears any earlier success or
        // failure message; a null selection leaves the form unchanged.
        if (selectedMetafieldId != null) {
            _view.setAppropriateValueEntryField(selectedMetafieldId);
            _view.setMessage(null);
        }
    }


    /**
     * Sets the keys and the dialog flag before initIfNeeded, so a first call builds the view with
     * close and help visible; the title is reset on every call.
     */
    public void executeInDialog(Serializable[] inPrimaryKeys) {
        _entityPrimaryKeys = inPrimaryKeys;
        _isRunningInDialog = true;

        initIfNeeded();

        String title = ViewHelper.getTranslation(FrameworkPropertyKeys.MODIFY_SELECTED);
        _dialog.setTitle(title);

        _dialog.setVisible(true);
    }


    private void processSaveButton() {
        MetafieldId selectedMetafieldId = _view.getSelectedMetafieldId();
        Object fieldValue = _view.getEnteredFieldValue();
        // Runs before submitChanges so the request uses the current keys; the default hook does
        // nothing, which leaves the keys from executeInDialog or setEntityPrimaryKeys.
        obtainPrimaryKeys();
        BizResponse response = submitChanges(selectedMetafieldId, fieldValue);
        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            PropertyKey modifyFailedMessage = FrameworkPropertyKeys.LABEL_MODIFY_FAILED;
            _view.setMessage(ViewHelper.getTranslation(modifyFailedMessage));
            FrameworkPresentationUtils.setStatusBarMessage(modifyFailedMessage);
        } else {
            // The count argument is the number of keys sent; for example, three selected rows give
            // a message formatted with 3.
            String modifySuccessfulMessage = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_MODIFY_SUCCESSFUL, new Object[]{Long.valueOf(_entityPrimaryKeys.length)});
            _view.setMessage(modifySuccessfulMessage);
            FrameworkPresentationUtils.setStatusBarMessage(modifySuccessfulMessage);
            _view.getValueEntryWidget().setValue(null);
            _view.getAttributeCombo().requestFocus();
            updateModels(response, _entityName, _entityPrimaryKeys);
        }
    }

    protected BizResponse submitChanges(MetafieldId inFieldId, Object inFieldValue) {
        FieldChanges changes = new FieldChanges();
        // Exactly one field change goes into the request, which targets every key in
        // _entityPrimaryKeys.
        changes.setFieldChange(inFieldId, inFieldValue);
        final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final UserContext userContext = requestContext.getUserContext();
        CrudOperation crudOperation = new CrudOperation(null, 2,
                _entityName, changes, _entityPrimaryKeys);

        BizResponse response = CrudDelegate.requestCrudOperation(userContext, crudOperation);
        return response;
    }

    /**
     * Publishes an UPDATE entity event carrying the changed keys through the current request
     * context's event manager, so that listeners can refresh their data.
     */
    protected void updateModels(final BizResponse inBizResponse, final String inEntityName, final Serializable[] inUpdatedKeys) {
        final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
    }

    protected void obtainPrimaryKeys() {
    }

    public void setEntityPrimaryKeys(Serializable[] inEntityPrimaryKeys) {
        _entityPrimaryKeys = inEntityPrimaryKeys;
    }

}
