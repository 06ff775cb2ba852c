/*
 * Drives a dialog for editing one metafield's stored overrides at the nodes of a scope tree. The
 * constructor loads the metafield from its id string through a MetafieldFormHelper shared with the
 * superclass and the view, then builds the view and dialog and wires the buttons. When a node is
 * set up, setUpEditPanel queries the override stored at that node's level and scope key and
 * enables buttons depending on whether one exists and whether that level may be modified. Save
 * updates the node's stored override or creates one and writes its new key back to the node;
 * delete removes it. Both publish an update event and a status message on success, and throw the
 * response's messages on failure.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.carina.configuration.ulc.server.application.metafield.view.FieldOverrideFormView;
import com.talbero.carina.configuration.ulc.server.application.scope.controller.AbstractScopedFormViewController;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedFormView;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Dialog controller for editing the overrides of a single metafield at each scope level.
 */
public final class FieldOverrideFormViewController extends AbstractScopedFormViewController  {

	/**
	 * Order matters: the helper must hold the metafield before initComponents passes it to the
	 * view and uses its field id in the title, and the view must exist before configureComponents
	 * reads its edit component.
	 */
	public FieldOverrideFormViewController(String inMetafieldIdString) {
		super();
		setScopedFormHelper(_metafieldFormHelper);
		_metafieldFormHelper.setMetafieldFromIdString(inMetafieldIdString);
		_metafield = _metafieldFormHelper.getMetafield();
		initComponents();
		configureComponents();
	}

	@Override
	protected AbstractScopedFormView getScopedFormView() {
		return _view;
	}

	private void initComponents() {
		_view = new FieldOverrideFormView(_metafield, _metafieldFormHelper);
		// The title key takes the metafield's field id as its single argument.
		PropertyKey titleKey = PropertyKeyFactory.valueOf(ConfigPropertyKeys.LABEL_EDIT_METAFIELD, new String[]{_metafield.getFieldId()});
		_dialog = ViewHelper.createDialog(_view.getComponent(), titleKey, true);
	}

	/**
	 * Only a node with a stored override has a gkey; an inherited node has nothing to delete. A
	 * failed delete is thrown with its messages, so the node keeps its gkey.
	 */
	@Override
	protected void deleteNode() {
		Serializable gkey = getNodeGkey();
		if (gkey != null) {
			BizResponse bizResponse = CrudDelegate.requestDelete(FrameworkPresentationUtils.getUserContext(), "DbMetafield", gkey);
			if (bizResponse.hasRequestFailed()) {
				throw new MessageCollectorWrapperException(bizResponse.getMessageCollector());
			}
			refreshView();
		}
	}

	/**
	 * Reads the stored override key from the selected node; null means the node has no stored
	 * override yet. A node must be selected, as it is dereferenced without a check.
	 */
	@Nullable
	private Serializable getNodeGkey() {
		ValueObject selectedNode = _view.getSelectedNode();
		Serializable gkey = (Serializable) selectedNode.getFieldValue(ConfigSettingField.MFDO_GKEY);
		return gkey;
	}

	/**
	 * With a gkey, the changed fields update the existing override; without one, a new row is
	 * created from the changes plus the metafield id, the node's scope level and its scope key.
	 */
	@Override
	protected void handleSaveOrUpdate() {
		Serializable gkey = getNodeGkey();
		FieldChanges fieldChanages = _view.getFieldChanges();
		BizResponse bizResponse;
		if (gkey != null) {
			bizResponse = CrudDelegate.requestUpdate(FrameworkPresentationUtils.getUserContext(), "DbMetafield", gkey, fieldChanages);
		} else {
			ValueObject selectedNode = _view.getSelectedNode();
			Long level = (Long)selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
			Object scopeKey = selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
			// A Long scope key is stored in string form, e.g. 42L becomes "42"; keys of other
			// types are passed unchanged.
			if (scopeKey instanceof Long) {
				scopeKey = scopeKey.toString();
			}
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_ID, _metafield.getFieldId());
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_SCOPE, level);
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_SCOPE_GKEY, scopeKey);
			bizResponse = CrudDelegate.requestCreate(FrameworkPresentationUtils.getUserContext(), "DbMetafield", null, fieldChanages);
			// After a successful create, the new key is written to the node and the view, so a
			// later save on the same node updates instead of creating a second row.
			if (!bizResponse.hasRequestFailed()) {
				gkey = bizResponse.getCreatedPrimaryKey();
				selectedNode.setFieldValue(ConfigSettingField.MFDO_GKEY,  gkey);
				_view.updateSelectedNodeValue(gkey);
			}
		}
		// Failures of both update and create end here; refreshView runs only after a successful
		// request.
		if (bizResponse.hasRequestFailed()) {
			throw new MessageCollectorWrapperException(bizResponse.getMessageCollector());
		}
		refreshView();
	}

	/**
	 * Publishes an UPDATE entity event with this controller as its source and no entity name or
	 * keys through the current request's UI event manager, then shows the update-successful status
	 * message.
	 */
	private void refreshView() {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, null, null);
		ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
		PropertyKey message = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		FrameworkPresentationUtils.setStatusBarMessage(message);
	}

	/**
	 * The save button's enabling follows the has-changed state of the edit component, and the help
	 * button opens help for the FORM_METAFIELD_OVERRIDE form.
	 */
	@Override
	protected void configureComponents() {
		super.configureComponents();
		String formId = "FORM_METAFIELD_OVERRIDE";
		HelpManager.getHelp().enableHelpOnButton(_view.getEditComponent().getHelpButton(), formId);
		ULCButton executeButton = getScopedFormView().getEditComponent().getSaveButton();
		ULCHasChangedEnabler hasChangedEnabler = new ULCHasChangedEnabler();
		getScopedFormView().getEditComponent().attachHasChangedSource(hasChangedEnabler);
		executeButton.setEnabler(hasChangedEnabler);
	}

	@Override
	protected ULCDialog getDialog() {
		return _dialog;
	}

	/**
	 * A node counts as inherited when the query finds no row at its level and key. Example: a
	 * stored override at a modifiable level enables Clear and the edit panel and disables Create;
	 * no stored override at a modifiable level, not forced, enables only Create, with the panel
	 * disabled; forcing always enables the panel and disables Create. Save starts disabled every
	 * time.
	 */
	@Override
	protected void setUpEditPanel(boolean inForceEditMode, ValueHolder inNodeValues) {
		Long level = (Long)inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		Object scopeKey = inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);

		// Look up the override stored for this metafield at the node's scope.
		BizResponse bizResponse = _metafieldFormHelper.executeMetafieldQuery(_metafield.getMetafieldId(), level, scopeKey);
		QueryResult queryResult = bizResponse.getQueryResult();

		// The node must carry a scope level, since it is unboxed here.
		boolean canModify = _metafieldFormHelper.canModify(level.intValue());

		AbstractScopedObjectEditComponent editComponent = _view.getEditComponent();
		boolean isInherited;
		if ((queryResult != null) && (queryResult.getCurrentResultCount() > 0)) {
			_view.setOverrideValues(queryResult.getValueHolder(0));
			isInherited = false;
		} else {
			_view.setOverrideValues(null);
			isInherited = true;
		}
		editComponent.getSaveButton().setEnabled(false);
		editComponent.getClearButton().setEnabled(!isInherited && canModify);
		editComponent.getCreateButton().setEnabled(isInherited && canModify && !inForceEditMode);
		editComponent.enableEditPanel(inForceEditMode || (!isInherited && canModify));
	}

	private ULCDialog _dialog;
	private final Metafield _metafield;
	private FieldOverrideFormView _view;
	/**
	 * The same helper instance is handed to the superclass and the view, so all three work on the
	 * one loaded metafield.
	 */
	private final MetafieldFormHelper _metafieldFormHelper = new MetafieldFormHelper();

	private static final Logger LOGGER = Logger.getLogger(FieldOverrideFormViewController.class);

}
