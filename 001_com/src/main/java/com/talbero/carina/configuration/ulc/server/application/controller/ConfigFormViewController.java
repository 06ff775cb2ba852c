package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.carina.configuration.presentation.ConfigurationSettingFormHelper;
import com.talbero.carina.configuration.ulc.server.application.scope.controller.AbstractScopedFormViewController;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedFormView;
import com.talbero.carina.configuration.ulc.server.application.view.ConfigurationFormView;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCDialog;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Controller class for the Configuration form
 *
 */
public final class ConfigFormViewController extends AbstractScopedFormViewController {

	private final Config _config;
	private final ConfigurationSettingFormHelper _configurationSettingFormHelper = new ConfigurationSettingFormHelper();
	private ConfigurationFormView _view;
	private ULCDialog _dialog;

	/**
	 * Create a new form view controller for editing a configuration setting.
	 *
	 * @param inConfigKey the key of the configuration to edit
	 */
	public ConfigFormViewController(Serializable inConfigKey) {
		// The helper must hold the config before _config is read from it, and the view built next
		// needs both.
		setScopedFormHelper(_configurationSettingFormHelper);
		_configurationSettingFormHelper.setConfig(inConfigKey);
		_config = _configurationSettingFormHelper.getConfig();

		// Components are created before they are configured, because configureComponents reads
		// _view and _dialog.
		initComponents();
		configureComponents();
	}

	private void initComponents() {
		_view = new ConfigurationFormView(_config, _configurationSettingFormHelper);
		_dialog = ViewHelper.createDialog(_view.getComponent(), FrameworkUiPropertyKeys.DIALOG__CONFIGURATION, true);
	}

	@Override
	protected AbstractScopedFormView getScopedFormView() {
		return _view;
	}

	@Override
	protected ULCDialog getDialog() {
		return _dialog;
	}

	/**
	 * Method called from the base controller when the selected node is deleted from the scoped form
	 */
	@Override
	protected void deleteNode() {
		// Deleting a node is sent as an update with a null value for that node's scope.
		persistInput(null);
	}

	/**
	 * Method is triggered when the user submits changes to the entity form and persists the values
	 */
	@Override
	protected void handleSaveOrUpdate() {
		// The selected tree node is updated before the save. persistInput throws if the save
		// fails.
		_view.updateSelectedNodeValue(_view.getConfigValue());
		persistInput(_view.getConfigValue());
	}

	@Override
	protected void configureComponents() {
		super.configureComponents();
		String formId = "FORM_CONFIGURATION";
		HelpManager.getHelp().enableHelpOnButton(_view.getHelpButton(), formId);
		// The config id is appended to the dialog title, giving "<dialog title> - <config id>".
		String title = _dialog.getTitle() + " - " + _config.getConfigId();
		_dialog.setTitle(title);
	}

	/**
	 * Update the UI Components when a new node is selected.
	 * This method handles the case where the node value can be either from the database or inherited.  The control
	 * flow is different so it is important to consider the difference between a node that is actually in the database
	 * from one that is inherited.
	 *
	 * @param inEditableModeFlag flag to indicate the edit mode is forced on
	 * @param inNodeValues the values of the selected node
	 */
	@Override
	protected void setUpEditPanel(boolean inEditableModeFlag, ValueHolder inNodeValues) {
		// The node level must be present; a null level fails at the first intValue call below.
		Long level = (Long) inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		final String nodeValue = (String) inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
		boolean isXmlType = ConfigClassEnum.XML.equals(_config.getConfigClass());
		// A node with no stored value counts as empty unless edit mode is forced, in which case it
		// is treated as editable.
		boolean isEmptyNodeValue = nodeValue == null && !inEditableModeFlag;
		// The level must lie inclusively between max scope and min scope. Max scope is the lower
		// bound, so with max 1 and min 3, only levels 1 to 3 can be changed.
		boolean canModify = _configurationSettingFormHelper.canModify(level.intValue()) && level.intValue() >= _config.getMaxScope()
		                                                                                 && level.intValue() <= _config.getMinScope();
		// Clearing also needs a stored value to remove.
		boolean canClear = canModify && nodeValue != null;

		boolean isDefaultValue =
				inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG) != null && !inEditableModeFlag;

		String defaultGlobalValue;

		if (!isEmptyNodeValue) {
			_view.setConfigValue(nodeValue);
			if (!canModify) {
				_view.setEditMessage(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.CONFIG_CANT_CHANGE));
			} else {
				_view.setEditMessage(null);
			}
		} else {
			// At global level, an empty node shows the scope tree's value, and that value is
			// marked as the default unless edit mode is forced.
			if (level.equals(ScopeCoordinates.GLOBAL_LEVEL)) {
				ValueHolder vo = _configurationSettingFormHelper.getScopeTreeVO();
				defaultGlobalValue = (String) vo.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
				_view.setConfigValue(defaultGlobalValue);
				_view.updateSelectedNodeValue(defaultGlobalValue);
				isDefaultValue = !inEditableModeFlag;
			} else {
				final ValueObject inheritedNode = _view.getInheritedNode();
				// A node may have nothing to inherit from, in which case no value is shown.
				final String inheritedValue = (inheritedNode != null) ? (String) inheritedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE) : null;
				// XML settings show an empty editor rather than the inherited value.
				if (isXmlType) {
					_view.setConfigValue(null);
				} else {
					_view.setConfigValue(inheritedValue);
				}
				_view.setEditMessage(_configurationSettingFormHelper.getNodeInheritedLabel(inheritedNode));
			}
		}

		// Save, clear and editing need a stored, non-default value. Create is offered only for
		// empty or default nodes.
		_view.getSaveButton().setEnabled(!isEmptyNodeValue && !isDefaultValue && canModify);
		_view.getClearButton().setEnabled(!isEmptyNodeValue && !isDefaultValue && canClear);
		_view.getCreateButton().setEnabled((isEmptyNodeValue || isDefaultValue) && canModify);
		_view.enableEditPanel(!isEmptyNodeValue && !isDefaultValue && canModify);
	}


	/**
	 * Persist the form values to the database and notify the table viewer to update its values
	 */
	private void persistInput(String inValue) {
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		ValueObject vao = _view.getSelectedNode();
		Long chosenScope = (Long) vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		Serializable primaryKey = (Serializable) vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
		BizResponse br = CrudDelegate.updateConfigSetting(userContext,
				_config.getConfigId(),
				chosenScope,
				primaryKey,
				inValue
		);

		// A failed request throws here, so no update event is published and no success message is
		// shown.
		if (br.hasRequestFailed()) {
			throw new MessageCollectorWrapperException(br.getMessageCollector());
		}

		final ValueHolder newValues = br.getValueObject("ConfigSetting");
		Serializable newValuesPrimaryKey = newValues.getEntityPrimaryKey();
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		// Listeners are given the key returned by the server, not the node's key, so they refresh
		// the saved row.
		EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, "ConfigSetting", newValuesPrimaryKey);
		ulcRequestContext.getUiEventManager().publishEvent(entityEvent);

		PropertyKey message = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		FrameworkPresentationUtils.setStatusBarMessage(message);
	}

	private static final Logger LOGGER = Logger.getLogger(ConfigFormViewController.class);
}
