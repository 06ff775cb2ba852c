/*
 * Builds a two-pane form for one configuration setting. prepareComponent gets the tree widget
 * factory bean from the current request context, builds the scope tree from the helper's scope
 * data, creates the value editor, and then calls layoutComponents to put both into _component.
 * Every accessor calls the inherited initIfNeeded before it reads _editComponent, because that
 * field is only assigned in prepareComponent. The value, message, enable, button and validation
 * methods all pass straight through to that editor.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.carina.configuration.presentation.ConfigurationSettingFormHelper;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedFormView;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.carina.configuration.ulc.server.application.scope.view.ULCScopeTreeWidget;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;

import org.jetbrains.annotations.Nullable;

/**
 * Scoped view of a configuration setting. The scope tree is on the left; the value editor of the
 * selected scope node, with its buttons, is on the right.
 */
public final class ConfigurationFormView extends AbstractScopedFormView {

	/**
	 * Not final because it is created in prepareComponent rather than in the constructor, and it
	 * stays null until then.
	 */
	private ConfigEditComponent _editComponent;
	private final Config _config;
	private final ConfigurationSettingFormHelper _configurationSettingFormHelper;

	public ConfigurationFormView(Config inConfig, ConfigurationSettingFormHelper inConfigurationSettingFormHelper) {
		_config = inConfig;
		_configurationSettingFormHelper = inConfigurationSettingFormHelper;
	}

	protected void prepareComponent() {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		// The cast needs the bean named treeWidgetFactory to implement ITreeWidgetFactory;
		// otherwise a ClassCastException is thrown here.
		ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory) requestContext.getBean("treeWidgetFactory");
		// Tree nodes come from the helper's scope data and carry the setting value of each scope.
		_treeWidget = (ULCScopeTreeWidget) treeWidgetFactory.createScopeTreeWidget(_configurationSettingFormHelper.convertScopeVOToTreeNode(),
				FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
		// Must exist before layoutComponents runs, since the right pane is built from this
		// editor's component.
		_editComponent = new ConfigEditComponent(_config);
		layoutComponents();
	}

	/**
	 * Wraps each side in its own vertical box pane, then puts the two side by side in one
	 * two-column pane.
	 */
	private void layoutComponents() {
		ULCBoxPane leftPane = new ULCBoxPane(true);
		leftPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, createScopeTreePane());

		ULCBoxPane rightPane = new ULCBoxPane(true);
		rightPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _editComponent.getComponent());

		ULCBoxPane contentPane = new ULCBoxPane(2, 0);
		contentPane.add(ULCBoxPane.BOX_LEFT_EXPAND, leftPane);
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, rightPane);

		// _component is inherited, and what is assigned here becomes this view's content.
		_component = contentPane;
	}

	/**
	 * Returns the same object as getConfigEditComponent, exposed under the abstract scoped edit
	 * component type.
	 */
	public AbstractScopedObjectEditComponent getEditComponent() {
		initIfNeeded();
		return _editComponent;
	}

	public void setNodeLabel(String inNodeLabel) {
		getConfigEditComponent().setNodeLabel(inNodeLabel);
	}

	/**
	 * @return the value entered for the selected scope node
	 */
	@Nullable
	public String getConfigValue() {
		return getConfigEditComponent().getConfigValue();
	}

	/**
	 * Null is passed to the editor unchanged.
	 */
	public void setConfigValue(@Nullable String inValue) {
		getConfigEditComponent().setConfigValue(inValue);
	}

	/**
	 * Shows a message above the editor, e.g. where an inherited value comes from; null clears it.
	 */
	public void setEditMessage(@Nullable String inMessage) {
		getConfigEditComponent().setMessage(inMessage);
	}

	public void enableEditPanel(boolean inCanModify) {
		getConfigEditComponent().enableEditPanel(inCanModify);
	}

	public ULCButton getSaveButton() {
		return getConfigEditComponent().getSaveButton();
	}

	public ULCButton getClearButton() {
		return getConfigEditComponent().getClearButton();
	}

	public ULCButton getCreateButton() {
		return getConfigEditComponent().getCreateButton();
	}

	public ULCButton getHelpButton() {
		return getConfigEditComponent().getHelpButton();
	}

	/**
	 * A BizViolation thrown by the editor's validation reaches the caller as is.
	 */
	public void validate() throws BizViolation {
		getConfigEditComponent().validate();
	}

	/**
	 * The single lazy accessor behind every forwarding method below the constructor, so none of
	 * them needs prepareComponent to have been called first.
	 */
	private ConfigEditComponent getConfigEditComponent() {
		initIfNeeded();
		return _editComponent;
	}
}
