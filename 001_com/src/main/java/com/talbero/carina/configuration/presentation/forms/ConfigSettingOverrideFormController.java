package com.talbero.carina.configuration.presentation.forms;

import com.google.common.collect.Maps;
import com.talbero.carina.configuration.presentation.ConfigurationSettingFormHelper;
import com.talbero.carina.configuration.presentation.IScopedFormHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidgetFactory;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Map;

import org.apache.axis.collections.SequencedHashMap;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Form Controller for displaying and overriding config settings.
 */
public class ConfigSettingOverrideFormController extends AbstractTreeAwareFormController {

	public static final String TAB_CONFIG_SETTING = "TAB_CONFIG_SETTING";

	private static final MetafieldIdList 				CONFIG_METAFIELD_ID_LIST = new MetafieldIdList();
	private static final Map<ConfigClassEnum, MetafieldId> 	CONFIG_CLASS_METAFIELD_ID_MAP = Maps.newHashMap();
	private static final Logger 						LOGGER = Logger.getLogger(ConfigSettingOverrideFormController.class);

	static {
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_BOOLEAN);
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_CODE);
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_CODE_SET);
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_XML);
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_NUMERIC);
		CONFIG_METAFIELD_ID_LIST.add(FrameworkGuiMetafield.CNFIG_STNG_TEXT);

		//Config class to custom config setting field mapping
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.BOOLEAN, FrameworkGuiMetafield.CNFIG_STNG_BOOLEAN);
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.CODE, FrameworkGuiMetafield.CNFIG_STNG_CODE);
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.CODESET, FrameworkGuiMetafield.CNFIG_STNG_CODE_SET);
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.XML, FrameworkGuiMetafield.CNFIG_STNG_XML);
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.NUMERIC, FrameworkGuiMetafield.CNFIG_STNG_NUMERIC);
		CONFIG_CLASS_METAFIELD_ID_MAP.put(ConfigClassEnum.FREETEXT, FrameworkGuiMetafield.CNFIG_STNG_TEXT);
	}

	private IScopedFormHelper 		  _scopedFormHelper;
	private CarinaButton 			  _overrideButton;
	private CarinaButton 			  _clearButton;
	private CarinaButton 			  _saveButton;
	private Config 				 	  _config;
	private boolean 					_isCode;
	private ConfigClassEnum 			_configClass;
	private ConfigurationSettingFormHelper _configurationSettingFormHelper;
	private IScopeTreeWidget 		  _scopeTreeWidget;
	private MetafieldId 				_configField;
    private Object _configValue;

	/**
	 * Add validation for minimum and maximum allowed values.
	 *
	 * @throws com.talbero.framework.util.BizViolation
	 */
	@Override
	public void validate() throws BizViolation {
		super.validate();

		LOGGER.debug("validate() getConfigValue()=" + getConfigValue() + ", _configValue=" + _configValue);
		// A null value skips all range and length checks.
		if (getConfigValue() == null) {
			return;
		}

		// Both bounds are inclusive. With min 1 and max 10, the value 10 passes and 0 or 11 fails.
		if (_config instanceof LongConfig) {

			long value = Long.parseLong(getConfigValue());
			LongConfig config = (LongConfig)_config;

			if (value < config.getMinValue()) {
				throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, null,
						_config.getConfigId(), value, config.getMinValue());
			}

			if (value > config.getMaxValue()) {
				throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, null,
						_config.getConfigId(), value, config.getMaxValue());
			}

		} else if (_config instanceof StringConfig) {

			String value = getConfigValue();
			StringConfig config = (StringConfig)_config;
			// Length is counted in Java chars. With max length 5, "abcdef" (6) fails and "abcde"
			// passes.
			if (value.length() > config.getMaxLength()) {
				throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, null,
						_config.getConfigId(), value, config.getMaxLength());
			}
		}
	}


	/**
	 * Same as parent, except suitable wrapped text size is taken.
	 *
	 * @param inWidget
	 * @param inValue
	 */
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {

		if (FrameworkBizMetafield.CNFIG_PURPOSE.equals(inWidget.getMetafieldId())) {
			String value = FrameworkPresentationUtils.getTranslation(_config.getDescriptionKey());
			super.setWidgetValue(inWidget, CarinaUtils.wrap(value, 100));
		} else if (CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass).equals(inWidget.getMetafieldId())) {
			ICarinaWidget configWidget = getFormWidget(CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass));
			if (configWidget != null) {
				String configValue = getConfigValue();
				boolean isCodedConfigSet = FrameworkGuiMetafield.CNFIG_STNG_CODE_SET.equals(_configField);
				// Non-blank code-set text is converted with str2Value before display. Blank text
				// is passed as is.
				if (StringUtils.isNotBlank(configValue) && isCodedConfigSet) {
					super.setWidgetValue(configWidget, _config.str2Value(configValue));
				} else {
					super.setWidgetValue(configWidget, configValue);
				}
			}
		} else {
			// Any other widget gets its read-only display value. Keys may be MetafieldIds or
			// field-name strings, and keys of any other type are skipped.
			Map<Object, String> displayMap = _configurationSettingFormHelper.getReadonlyDisplayValues();
			if (displayMap != null) {
				for (Map.Entry<Object, String> entry : displayMap.entrySet()) {
					MetafieldId metafieldId = getMetafieldIdFromMap(entry.getKey());
					if (metafieldId != null && inWidget.getMetafieldId().equals(metafieldId)) {
						inWidget.setValue(entry.getValue());
					}
				}
			}
		}
	}


	/**
	 * Only fetch the config values for display.
	 *
	 * @param inEntityGkey
	 * @return
	 * @throws com.talbero.framework.util.BizViolation
	 */
	@Override
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {

		Map<Object, String> displayMap = _configurationSettingFormHelper.getReadonlyDisplayValues();
		SequencedHashMap valueMap;
		if (displayMap != null) {
			// SequencedHashMap keeps insertion order. Display values come first, then the id and
			// the purpose, and the latter overwrite any display entry with the same key.
			valueMap = new SequencedHashMap(displayMap.size());
			for (Map.Entry<Object, String> entry : displayMap.entrySet()) {

				MetafieldId metafieldId = getMetafieldIdFromMap(entry.getKey());
				if (metafieldId != null) {
					valueMap.put(metafieldId, entry.getValue());
				}
			}
		} else {
			valueMap = new SequencedHashMap();
		}

		// add config name, etc.
		valueMap.put(ConfigSettingField.CNFIG_ID, _config.getConfigId());
		String info = FrameworkPresentationUtils.getTranslation(_config.getDescriptionKey());
		// The description is wrapped at 100 characters, as in setWidgetValue.
		valueMap.put(FrameworkGuiMetafield.CNFIG_PURPOSE, CarinaUtils.wrap(info, 100));

		ValueObject cfgVao = new ValueObject(getEntityName());
		cfgVao.setFieldValues(valueMap);

		return cfgVao;
	}


	/**
	 * Return the scope tree widget.
	 *
	 * @return the scope tree widget
	 */
	@Override
	public ITreeWidget getTreeWidget() {
		// The tree widget is built lazily on first use, and afterTreeWidgetPainted() runs only
		// then. Each later call returns the same widget.
		if (_scopeTreeWidget == null) {
			RequestContext context = PresentationContextUtils.getRequestContext();
			ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory)context.getBean("treeWidgetFactory");

			_scopeTreeWidget = treeWidgetFactory.createScopeTreeWidget(_configurationSettingFormHelper.convertScopeVOToTreeNode(),
					FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);

			// perform 'after tree widget painted' actions
			afterTreeWidgetPainted();
		}

		return _scopeTreeWidget;
	}


	/**
	 * Initialize the Controller.
	 *
	 * @return true or false as to whether this method completed successfully or not
	 */
	@Override
	public boolean initForm() {
		// The helper, _config, _configClass and _configField are set before super.initForm().
		// configure(), includeField() and createFormWidget() all read them.
		_configurationSettingFormHelper = new ConfigurationSettingFormHelper();
		setScopedFormHelper(_configurationSettingFormHelper);

		_configurationSettingFormHelper.setConfig(getSourceValue());

		_config = _configurationSettingFormHelper.getConfig();
		if (_config == null) {
			LOGGER.error("initForm: Could not get the config setting from selected record for string[" + getSourceValue() + "]");
		}

		_configClass = _config.getConfigClass();
		_isCode = ConfigClassEnum.CODE.equals(_configClass);
		_configField = CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass);

		return super.initForm();
	}


	/**
	 * Configure the Controller.
	 */
	@Override
	protected void configure() {
		// All six type-specific fields are ignored before the parent builds the form.
		// includeField() then lets through only the field that matches the config class.
		setFieldsToIgnore(CONFIG_METAFIELD_ID_LIST);

		super.configure();

		ICarinaWidget configWidget = getFormWidget(CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass));
		if (configWidget != null) {
			configWidget.getValue();
			// Code and code-set widgets list the codes for this config id.
			if (FrameworkGuiMetafield.CNFIG_STNG_CODE.equals(_configField) ||
					FrameworkGuiMetafield.CNFIG_STNG_CODE_SET.equals(_configField)) {
				((ICarinaLovWidget)configWidget).setLovKey(
						new ParentDependentLovKey(FrameworkLovFactory.CONFIG_SETTING_CONFIG_CODE.getKey(), _config.getConfigId()));
			}
		}

		getOverrideButton().addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				setUpEditPanel(true);
			}
		});

		getClearButton().addListener( new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Clearing sends null to the server for the selected scope, then blanks the tree
				// node and rebuilds the panel without forced edit.
				deleteNode();

				IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();

				treeWidget.updateSelectedNodeValue(null);
				setUpEditPanel(false);
			}
		});

		ICarinaWidget widget = getFormWidget(CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass));
		if (widget != null) {
			// Widget edits are copied into _configValue. validate() and save read that field, not
			// the widget.
			widget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					setConfigValue(widget.getValue());
				}
			});
		}

		setUpEditPanel(false);
	}


	/**
	 * Change the title of the config setting panel
	 */
	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();

		getFormUiProcessor().setTabTitle(TAB_CONFIG_SETTING,
				PropertyKeyFactory.valueOf(getScopedFormHelper().getNodeLabel(getSelectedNodeVao())));

		setUpEditPanel(false);
	}


	/**
	 * Override the 'includeField' method by always including the MIN and MAX
	 * values for the config setting. These will only be displayed on the
	 * page if the values have been set for the config setting.
	 *
	 * @param inFieldUsage
	 * @return true if field should be included and false if it should be excluded
	 */
	@Override
	protected boolean includeField(FieldUsage inFieldUsage) {
		// Of the type-specific fields, only the one matching the config class is included. Min and
		// max are included only when the display map has them as MetafieldId keys. A String key
		// with the same name does not match here.
		if (CONFIG_METAFIELD_ID_LIST.contains(inFieldUsage.getMetafieldId())) {
			return CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass).equals(inFieldUsage.getMetafieldId());
		} else if (!FrameworkGuiMetafield.CNFIG_MAX_VALUE.equals(inFieldUsage.getMetafieldId()) &&
				   !FrameworkGuiMetafield.CNFIG_MIN_VALUE.equals(inFieldUsage.getMetafieldId())) {
			return super.includeField(inFieldUsage);
		} else {
			// These will only be set if populated
			Map<Object, String> displayMap = _configurationSettingFormHelper.getReadonlyDisplayValues();
			return displayMap != null && displayMap.keySet().contains(inFieldUsage.getMetafieldId());
		}
	}


    /**
     * Create a generic form widget for all editable config settings types.
     *
     * @param inFieldUsage  field usage description
     * @return form widget
     */
    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {

        if (CONFIG_METAFIELD_ID_LIST.contains(inFieldUsage.getMetafieldId())) {

            // One widget serves every type-specific field, built for the field of the config
            // class. For a single code, it gets the code list and the radio button orientation of
            // the requested usage.
            MetafieldId dynaFieldId = CONFIG_CLASS_METAFIELD_ID_MAP.get(_config.getConfigClass());
            ICarinaWidgetFactory carinaWidgetFactory = (ICarinaWidgetFactory)PresentationContextUtils.getRequestContext().getBean("carinaWidgetFactory");
            FieldUsageImp fieldUsage = new FieldUsageImp(dynaFieldId, PresentationContextUtils.getRequestContext());
            if (_isCode) {
                fieldUsage.setLovKey(getCodeSetLov());
                fieldUsage.setAttribute("orientRadioButtonsVertically", inFieldUsage.getAttribute("orientRadioButtonsVertically"));
            }

            // Password string settings get a password widget, so the text is not shown.
            if (_config instanceof StringConfig && ((StringConfig) _config).isPassword()) {
                fieldUsage.setWidgetType(GuiWidgetType.PASSWORD);
            }

            return carinaWidgetFactory.createCarinaWidget(fieldUsage);

        }

        return super.createFormWidget(inFieldUsage);
    }


    /**
	 * Refresh the panel when a tree node that carries a value is selected.
	 *
	 * @param inCarinaUIEvent
	 */
	@Override
	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {

		ITreeNode treeNode = getTreeWidget().getSelectedNode();
		// Selecting a node with no value leaves the panel unchanged.
		if (treeNode == null || treeNode.getValue() == null) {
			return;
		}

		afterValuesAssigned();
	}


	/**
	 * Add the listener for the save button.  On a validation error the error is shown and the panel is left as is.
	 *
	 * @param inSaveButton
	 */
	@Override
	protected void addSaveButtonListener(CarinaButton inSaveButton) {
		inSaveButton.addListener(new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// On a BizViolation the dialog and status bar report it and the panel stays in
				// edit mode. setUpEditPanel(false) runs only after a successful save. A
				// MessageCollectorWrapperException is not caught here.
				try {
					handleSaveOrUpdate();
				} catch (BizViolation inBizViolation) {
					LOGGER.info("Validation error.", inBizViolation);
					PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;

					MessageDialog.showMessageDialog(inBizViolation, updateFailedMessage,
					                                FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);

					FrameworkPresentationUtils.setStatusBarMessage(updateFailedMessage);
					return;
				}

				setUpEditPanel(false);
			}
		});
	}


	/**
	 * Add override button and clear button to the button pane.
	 */
	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();

		_saveButton = getButton(FrameworkUserActions.EXECUTE);
		_overrideButton =
			PresentationViewHelper.createButton(FrameworkLabelPropertyKeys.CONFIG_OVERRIDE, FrameworkIcons.OVERRIDE_CONFIG_16x16_NORMAL);
		_clearButton =
			PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CLEAR, FrameworkIcons.RESET_CONFIG_16x16_NORMAL);

		// Clear is placed relative to the execute button, and override relative to clear.
		getFormButtonView().addButton(FrameworkUserActions.CLEAR_METAFIELD, _clearButton,
			getButton(FrameworkUserActions.EXECUTE));
		getFormButtonView().addButton(FrameworkUserActions.OVERRIDE_METAFIELD, _overrideButton,
			_clearButton);
	}


	/**
	 * Does nothing.  The node tree is driven off the TreeNode the class that this controller is set for.
	 *
	 * @return null
	 */
	@Override
	protected ITreeNode createNodeTree() {

		// The tree comes from getTreeWidget(), built from the helper's scope data.
		return null;
	}


	/**
	 * Updates the current selected node's value in the tree widget.
	 *
	 * @param inValue
	 */
	public void updateSelectedNodeValue(Object inValue) {

		IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
		treeWidget.updateSelectedNodeValue(inValue);
	}

	/**
	 * The TreeNode value is the ValueHolder for the currently selected element in the tree.
	 *
	 * @return VAO
	 */
	protected ValueObject getSelectedNodeVao() {

		IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
		return treeWidget.getSelectedNodeVao();
	}


	/**
	 * This will set up the view of the edit panel so that only what is allowed to be shown actually is
	 * according to the selected node in the tree.
	 *
	 * @param inForceEditMode whether to force edit mode, e.g. when the user chose to override the config setting
	 * @param inNodeValues values of the selected tree node
	 */
	protected void setUpEditPanel(boolean inForceEditMode, ValueHolder inNodeValues) {
		// Find the entity that the value was assigned to and get the value of the configuration setting.
		Long level = (Long)inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		String nodeValue = (String)inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
		boolean isXmlType = ConfigClassEnum.XML.equals(_config.getConfigClass());
		// A node with no own value counts as empty unless edit mode is forced. The override button
		// forces it, which makes an inheriting node editable.
		boolean isEmptyNodeValue = nodeValue == null && !inForceEditMode;
		boolean canModify = _configurationSettingFormHelper.canModify(level.intValue()) &&
		                    level.intValue() >= _config.getMaxScope() && level.intValue() <= _config.getMinScope();
		boolean canClear = canModify && nodeValue != null;
		boolean isDefaultValue = inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG) != null && !inForceEditMode;
		boolean isCodedConfig = FrameworkGuiMetafield.CNFIG_STNG_CODE.equals(_configField);
		ICarinaWidget configFieldWidget = getFormWidget(_configField);
		if (!isEmptyNodeValue) {
			setConfigValue(nodeValue);
			if (nodeValue != null && configFieldWidget != null) {
				// A single code is handed to the widget as the string from getConfigValue(). Other
				// classes are converted with str2Value first.
				Object value = isCodedConfig ? getConfigValue() : _config.str2Value(nodeValue);
				configFieldWidget.setValue(value);
			}
			if (!canModify) {
				setEditMessage(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.CONFIG_CANT_CHANGE));
			} else {
				setEditMessage(null);
			}
		} else if (level.equals(ScopeCoordinates.GLOBAL_LEVEL)) {
			ValueHolder vo = _configurationSettingFormHelper.getScopeTreeVO();
			String defaultGlobalValue = (String)vo.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
			setConfigValue(defaultGlobalValue);
			//Need to update the global node with the default value
			IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
			treeWidget.updateSelectedNodeValue(defaultGlobalValue);
			isDefaultValue = !inForceEditMode;
		} else {
			IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
			ValueObject inheritedNode = treeWidget.getInheritedNodeVao();
			String inheritedValue = inheritedNode != null ? (String)inheritedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE) : null;
			// XML settings do not show the inherited value. The held value is set to null, so
			// saving without an edit sends no inherited XML.
			if (isXmlType) {
				setConfigValue(null);
			} else {
				setConfigValue(inheritedValue);
				if (configFieldWidget != null) {
					Object value = isCodedConfig ? getConfigValue() : _config.str2Value(inheritedValue);
					configFieldWidget.setValue(value);
				}
			}
			setEditMessage(_configurationSettingFormHelper.getNodeInheritedLabel(inheritedNode));
		}

		// Save is enabled only when there is an editable own value that is not the default. Clear
		// also needs a stored value. Override is enabled in the opposite case. For example, after
		// override is pressed on an inheriting node, save is enabled but clear is not, because
		// nodeValue is still null.
		getSaveButton().setEnabled(!isEmptyNodeValue && !isDefaultValue && canModify);
		getClearButton().setEnabled(!isEmptyNodeValue && !isDefaultValue && canClear);
		getOverrideButton().setEnabled((isEmptyNodeValue || isDefaultValue) && canModify);

		boolean canEnable = !isEmptyNodeValue && !isDefaultValue && canModify;
		enableMetafieldWidgetsToOverride(canEnable);
	}


    protected void deleteNode() {
        persistInput(null);
    }


    /**
	 * Translate the boolean value to TRUE (checked) or FALSE (unchecked, also for null).
	 * Values of other config classes are converted by the config itself.
	 */
	public String getConfigValue() {
		// Boolean.valueOf accepts only "true" in any case. Any other text, and null, gives
		// "FALSE", so this branch never returns null.
		if (ConfigClassEnum.BOOLEAN.equals(_configClass)) {
		   LOGGER.debug("getConfigValue() _configValue=" + _configValue);
			return Boolean.TRUE.equals(Boolean.valueOf(_config.value2Str(_configValue))) ? "TRUE" : "FALSE";
		} else {
			return _config.value2Str(_configValue);
		}
	}


	protected void setConfigValue(Object inValue) {
		LOGGER.debug("setConfigValue() inValue=" + inValue);
		LOGGER.debug("Who is setting the config setting value:" + CarinaUtils.getFormattedThreadStackTrace(Thread.currentThread().getStackTrace()));
		_configValue = inValue;
	}


	protected void handleSaveOrUpdate() throws BizViolation {

		LOGGER.debug("handleSaveOrUpdate() before validate getConfigValue()=" + getConfigValue());

		// Validation runs before the tree node and the server are touched. A BizViolation leaves
		// both unchanged. The tree node is updated before the server call.
		validate();

		LOGGER.debug("handleSaveOrUpdate() before updateSelectedNodeValue getConfigValue()=" + getConfigValue());

		updateSelectedNodeValue(getConfigValue());

		LOGGER.debug("handleSaveOrUpdate() before persistInput getConfigValue()=" + getConfigValue());

		persistInput(getConfigValue());

		LOGGER.debug("handleSaveOrUpdate() after persistInput getConfigValue()=" + getConfigValue());
	}

	/**
	 * Get the clear button.
	 *
	 * @return clear button
	 */
	public CarinaButton getClearButton() {
		return this._clearButton;
	}


	/**
	 * Get the override button.
	 *
	 * @return override button
	 */
	public CarinaButton getOverrideButton() {
		return this._overrideButton;
	}

	/**
	 * Set up the edit panel for the node currently selected in the tree.
	 *
	 * @param inForceEditMode whether to force edit mode
	 */
	private void setUpEditPanel(boolean inForceEditMode) {

		setUpEditPanel(inForceEditMode, getSelectedNodeVao());
	}

	private ParentDependentLovKey getCodeSetLov() {
		// The list's parent key is the entity gkey string.
		return new ParentDependentLovKey(FrameworkLovFactory.CONFIG_SETTING_CONFIG_CODE.getKey(), getSourceValue().toString());
	}


	private void setEditMessage(final String inEditMessage) {

		ICarinaWidget labelWidget = getFormWidget(FrameworkGuiMetafield.CNFIG_MESSAGE_LABEL);
		if (labelWidget != null) {
			labelWidget.setValue(inEditMessage);
		}
	}


	/**
	 * This is what needs to be done when a save or clear occurs.  This will send the config settings values to
	 * the server to persist the values.  In the case of a clear the value passed is null.
	 *
	 * @param inValue String value of the new/current config setting value.  This will be null when a clear action occurs.  Should contain a valid, non-null value if this is an override or an update.
	 */
	private void persistInput(String inValue) {
		LOGGER.debug("persistInput() inValue=" + inValue);

		// Results for the next update from user.
		setConfigValue(inValue);

		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		ValueObject vao = getSelectedNodeVao();
		// The scope level and primary key of the selected tree node decide where the value is
		// stored. A null value clears the override.
		Long chosenScope = (Long)vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		Serializable primaryKey = (Serializable)vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
		BizResponse br = CrudDelegate.updateConfigSetting(userContext, _config.getConfigId(), chosenScope, primaryKey, inValue);
		// On failure a MessageCollectorWrapperException is thrown. The form values are not reset
		// and no update event is published.
		if (br.hasRequestFailed()) {
			LOGGER.debug("persistInput(): hasRequestFailed=" + br.getMessageCollector());
			throw new MessageCollectorWrapperException(br.getMessageCollector());
		}
		PropertyKey message = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		FrameworkPresentationUtils.setStatusBarMessage(message);

		if (br.hasRequestFailed()) {
			LOGGER.debug("persistInput():2 hasRequestFailed=" + br.getMessageCollector());
			throw new MessageCollectorWrapperException(br.getMessageCollector());
		}

		LOGGER.debug("persistInput():2 inValue=" + inValue);

		// The response must carry a "ConfigSetting" value object, whose primary key is used in the
		// update event.
		ValueHolder newValues = br.getValueObject("ConfigSetting");
		Serializable newValuesPrimaryKey = newValues.getEntityPrimaryKey();

		resetOriginalValues(inValue);
		refreshView(newValuesPrimaryKey);
	}

	/**
	 * All current form values are copied into a new value object. Only the config field is
	 * replaced, with the saved value.
	 */
	private void resetOriginalValues(String inValue) {

		boolean isNumeric = ConfigClassEnum.NUMERIC.equals(_configClass);
		ValueHolder valueHolder = getValues();
		ValueObject valueObject = new ValueObject(null);
		MetafieldIdList mfidList = valueHolder.getFields();
		for (MetafieldId mfid : mfidList) {
			valueObject.setFieldValue(mfid, valueHolder.getFieldValue(mfid));
		}

		if (valueHolder.getFieldValue(_configField) != null) {
			valueObject.unsetFieldValue(_configField);
			// A numeric value is stored as a Long, so "42" becomes 42L. A non-numeric string
			// throws NumberFormatException. A null value from a clear is stored as null.
			if (isNumeric && inValue != null) {
				valueObject.setFieldValue(_configField, Long.valueOf(inValue));
			} else {
				valueObject.setFieldValue(_configField, inValue);
			}
		} else {
			if (isNumeric && inValue != null) {
				valueObject.setFieldValue(_configField, Long.valueOf(inValue));
			} else {
				valueObject.setFieldValue(_configField, inValue);
			}
		}

		valueObject.setEntityPrimaryKey(valueHolder.getEntityPrimaryKey());

		setValues(valueObject);
	}


	private void refreshView(Serializable inNewValuesPrimaryKey) {

		// Let other listeners know that the config setting was updated
		CarinaEntityUIEvent entityUIEvent =
			new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, "ConfigSetting", inNewValuesPrimaryKey);
		ICarinaUIEventManager carinaUiEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		if (carinaUiEventManager != null) {
			carinaUiEventManager.publishEvent(entityUIEvent);
		}

		PropertyKey message = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		FrameworkPresentationUtils.setStatusBarMessage(message);

		//Disable the save button
		CarinaButton saveBtn = getButton(FrameworkUserActions.EXECUTE);
		if (saveBtn != null) {
			saveBtn.setEnabled(false);
		}

		ICarinaWidget configWidget = getFormWidget(_configField);
		if (configWidget != null) {
			boolean isCodedConfig = FrameworkGuiMetafield.CNFIG_STNG_CODE.equals(_configField) ||
					FrameworkGuiMetafield.CNFIG_STNG_CODE_SET.equals(_configField);
			// After a clear, a code or code-set widget is emptied. Other types show the config
			// default as text, so a numeric setting with default 5 shows "5".
			String value = null;
			Object defaultValue = _config.getConfigDefaultValue();
			if (isCodedConfig) {
				value = _configValue == null ? null : getConfigValue();
			} else {
				value = _configValue == null ? String.valueOf(defaultValue) : getConfigValue();
			}
			// Non-blank code and code-set values go through str2Value before they reach the
			// widget.
			if (StringUtils.isNotBlank(value) && isCodedConfig) {
				configWidget.setValue(_config.str2Value(value));
			} else {
				configWidget.setValue(value);
			}
		}
	}


	private void enableMetafieldWidgetsToOverride(boolean inCanEnable) {
		ICarinaWidget widget = getFormWidget(CONFIG_CLASS_METAFIELD_ID_MAP.get(_configClass));
		if (widget != null) {
			widget.setEnabled(inCanEnable);
		}
	}


	/**
	 * Get the save button.
	 *
	 * @return save button
	 */
	private CarinaButton getSaveButton() {
		return this._saveButton;
	}


	/**
	 * The entity gkey must be a String, or this cast throws ClassCastException.
	 */
	private String getSourceValue() {
		return (String)getEntityGkey();
	}


	/**
	 * Get the scoped form helper supporting this controller.
	 *
	 * @return scoped form helper
	 */
	public IScopedFormHelper getScopedFormHelper() {
		return this._scopedFormHelper;
	}

	/**
	 * Set the scoped form helper for this controller.
	 *
	 * @param inScopedFormHelper  scoped form helper
	 */
	public void setScopedFormHelper(IScopedFormHelper inScopedFormHelper) {
		this._scopedFormHelper = inScopedFormHelper;
	}


	@Nullable
	private MetafieldId getMetafieldIdFromMap(Object inKey) {
		MetafieldId metafieldId = null;
		// Keys that are neither MetafieldId nor String give null, and callers skip them.
		if (inKey instanceof MetafieldId) {
			metafieldId = (MetafieldId)inKey;
		} else if (inKey instanceof String) {
			metafieldId = MetafieldIdFactory.valueOf((String)inKey);
		}
		return metafieldId;
	}

}
