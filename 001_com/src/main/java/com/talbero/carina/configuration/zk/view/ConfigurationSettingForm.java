/*
 * Lets a user view and edit one configuration setting across a tree of scope levels. Before
 * composing, the helper is loaded with the config for the controller's entity key, and an optional
 * table to refresh is taken from the argument map. Layout then builds a grid holding an editor
 * chosen by config class and a message label. Selecting a tree node passes its values to
 * setUpSettingEditBox, which fills the editor, sets the message, and enables or disables Save,
 * Clear, Override and the editor. The save and delete handlers send the editor value or null
 * through CrudDelegate for the selected scope node, then update and reselect that node and refresh
 * the table.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.carina.configuration.presentation.ConfigurationSettingFormHelper;
import com.talbero.carina.configuration.zk.metafield.view.ZOptionEntryForm;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZebraXmlFileUpload;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.impl.InputElement;

public class ConfigurationSettingForm extends AbstractScopedForm {

    /**
     * Created once in layoutComponents; every later use except onOverrideClick reads it without a
     * null check, so those calls depend on layout having run first.
     */
    private IConfigEntryComp _configEntryComp;

    @Override
    protected void doPreCompose() throws BizViolation {
        super.doPreCompose();

        // The helper must hold the config before layout, because createConfigurationComp,
        // addRemainingConfiguration and setUpSettingEditBox all read it from the helper; it is
        // also published on the controller under the name configurationSettingFormHelper.
        _configurationSettingFormHelper.setConfig(_formController.getEntityGkey());
        getFormController().setAttribute("configurationSettingFormHelper", _configurationSettingFormHelper);
        // Null when the caller passed no table; postPersist checks for that before refreshing.
        _zTable = (ZTable) getArgMap().get("zTableToRefresh");
    }

	@Override
	public void layoutComponents() {
		Grid grid = new Grid();
		grid.setId(getVariformId() + "_Grid");
		Rows rows = new Rows();
		rows.setId(_variformId + "_Rows");

        // The concrete editor depends on the config class, so its component is only known at this
        // point.
        _configEntryComp = createConfigurationComp();
		Component editComponent = _configEntryComp.getComponent();
		
		Row r1 = new Row();
		r1.appendChild(editComponent);
		r1.setWidth("100%");
		r1.setAlign("center");
		
		Row r2 = new Row();
		Label msglabel = new Label();
		// The fixed id is how setEditMessage finds this label later through getFellowIfAny.
		msglabel.setId(MESSAGE_COMP);
		r2.appendChild(msglabel);
		r2.setAlign("center");

        r1.setParent(rows);
        r2.setParent(rows);
		rows.setParent(grid);
		this.appendChild(grid);
	}

	@Override
	public void onItemSelect() {
		ValueObject vao = _scopeTree.getSelectedNodeVao();
		// With no selected node nothing is updated, and the editor keeps whatever it showed
		// before.
		if (vao != null) {
			setUpSettingEditBox(false, vao);
		}
	}

    @Override
    public void addRemainingConfiguration() {
        super.addRemainingConfiguration();

        // The page supplies the purposeBox group; the translated description of the config is
        // appended to it as a label.
        Groupbox purposeBox = (Groupbox) getFellowIfAny("purposeBox");
        String purpose = FrameworkPresentationUtils.getTranslation(_configurationSettingFormHelper.getConfig().getDescriptionKey());
        Label label = new Label(purpose);
        label.setParent(purposeBox);

        addScopeTree(_configurationSettingFormHelper, FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
        // Firing the node-select event right after the tree is added runs the form's selection
        // handling once for the initial state, before any click.
        this.getScopeTree().fireEvent("onTreeNodeSelect", null);
    }

	@Override
	protected void onOverrideClick() {
		super.onOverrideClick();
		setEditMessage(null);
        // The null check covers an override click that arrives before layout has created the
        // editor; setting null leaves a blank entry for a value at this scope.
        if (_configEntryComp != null) {
            _configEntryComp.setValue(null);
        }
	}

	@Override
	protected void populateReadonlyValues() {
        Map<Object, String> displayMap = _configurationSettingFormHelper.getReadonlyDisplayValues();
        if (displayMap != null) {
            for (Map.Entry<Object, String> entry : displayMap.entrySet()) {
                // Keys may be MetafieldId objects or their string names, resolved through
                // MetafieldIdFactory.valueOf; keys of any other type produce no row.
                MetafieldId metafieldId = null;
                if (entry.getKey() instanceof MetafieldId) {
                    metafieldId = (MetafieldId) entry.getKey();
                } else if (entry.getKey() instanceof String) {
                    metafieldId = MetafieldIdFactory.valueOf((String) entry.getKey());
                    entry.getKey();
                }
                if (metafieldId != null) {
                    addReadonlyDisplayRow(metafieldId, entry.getValue());
                }
            }
        }
	}
	
	public ConfigurationSettingFormHelper getConfigurationSettingFormHelper() {
		return _configurationSettingFormHelper;
	}

	/**
	 * Works out the display state for one scope node. The node may be modified only when the
	 * helper allows its level and the level lies from the config's max scope to its min scope
	 * inclusive; for example, max scope 1 and min scope 3 accept levels 1, 2 and 3. A null level
	 * throws on unboxing.
	 */
	private void setUpSettingEditBox(boolean inForceEditMode, ValueHolder inNodeValues) {
        final Config config = _configurationSettingFormHelper.getConfig();
        final Long level = (Long)inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
        final String nodeValue = (String)inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
        final boolean isXmlType = ConfigClassEnum.XML.equals(config.getConfigClass());

        // Forced edit mode treats a node without a value as if it had one, so it is edited
        // directly.
        boolean isEmptyNodeValue = nodeValue == null && !inForceEditMode;
        boolean canModify = _configurationSettingFormHelper.canModify(level.intValue())
                && level.intValue() >= config.getMaxScope()
                && level.intValue() <= config.getMinScope();
        // Clear only applies to a node that holds its own value.
        boolean canClear = canModify && nodeValue != null;
        // Any non-null default flag marks the value as the default, whatever its content.
        boolean isDefaultValue = inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG) != null && !inForceEditMode;

        if (!isEmptyNodeValue) {
            // The node's own value is shown as it is, and the message only says whether this level
            // is read-only.
            _configEntryComp.setValue(nodeValue);
            if (!canModify) {
                this.setEditMessage(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.CONFIG_CANT_CHANGE));
            } else {
                this.setEditMessage(null);
            }
        } else {
            // Show either the inherited Value (if any) or provide a default value depending on the node selected.
            if (level.equals(ScopeCoordinates.GLOBAL_LEVEL)) {
                // Show Default Value for appropriate configuration item
                final ValueHolder vo = _configurationSettingFormHelper.getScopeTreeVO();
                // The global default comes from the helper's scope tree value object rather than
                // from the node, and it is also written into the selected tree node so the tree
                // shows it.
                final String defaultGlobalValue = (String) vo.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE);
                _configEntryComp.setValue(defaultGlobalValue);
                _scopeTree.updateSelectedNodeValue(defaultGlobalValue);
                isDefaultValue = !inForceEditMode;
            } else {
                final ValueObject inheritedNode = _scopeTree.getInheritedNodeVao();
                final String inheritedValue = inheritedNode != null ? (String)inheritedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CONFIG_VALUE) : null;
                // XML editors start blank instead of showing the inherited document; other types
                // show the inherited value, or null when no node is inherited.
                if (isXmlType) {
                    _configEntryComp.setValue(null);
                } else {
                    _configEntryComp.setValue(inheritedValue);
                }
                // The helper builds the inherited-from text, and it also receives a null node when
                // nothing is inherited.
                this.setEditMessage(_configurationSettingFormHelper.getNodeInheritedLabel(inheritedNode));
            }
        }

		// Example: a modifiable node with its own non-default value enables Save and Clear and
		// disables Override, since && binds before || and gives (!false && !false) || !true, which
		// is true. A modifiable empty node disables Save and Clear and enables Override.
		getSaveButton().setDisabled(isEmptyNodeValue || isDefaultValue || !canModify);
		getClearButton().setDisabled(isEmptyNodeValue || isDefaultValue || !canClear);
		getOverrideButton().setDisabled(!isEmptyNodeValue && !isDefaultValue || !canModify);

        // The editor is locked under the same condition that disables Save.
        disableFormComponents(isEmptyNodeValue || isDefaultValue || !canModify);
	}

	
	public void setEditMessage(String inEditMessage) {
		Label msgLabel = (Label)getFellowIfAny(MESSAGE_COMP);
		if (msgLabel != null) {
            msgLabel.setValue(inEditMessage);
        }
	}
	
	/**
	 * Each branch casts the config to the subtype its editor needs, so a config whose class does
	 * not match its Java type throws ClassCastException; an unrecognized class is logged and gets
	 * a plain textbox.
	 */
	protected IConfigEntryComp createConfigurationComp() {
        Config config = _configurationSettingFormHelper.getConfig();
        ConfigClassEnum configClass = config.getConfigClass();
        if (ConfigClassEnum.CODE.equals(configClass) || ConfigClassEnum.CODESET.equals(configClass)) {
            return new ConfigEntryCompCodeset((CodedConfig) config);
        }

        if (ConfigClassEnum.BOOLEAN.equals(configClass)) {
            return new ConfigEntryCompBoolean(config);
        }

        if (ConfigClassEnum.NUMERIC.equals(configClass)) {
            return new ConfigEntryCompNumeric((LongConfig) config);
        }

        if (ConfigClassEnum.XML.equals(configClass)) {
            return new ConfigEntryCompXml(config);
        }

        if (ConfigClassEnum.FREETEXT.equals(configClass)) {
            return new ConfigEntryCompString((StringConfig) config);
        }

        LOGGER.error("Unrecognized configClass = " + configClass);
        return new ConfigEntryCompUnknown(config);
	}

    @Override
    public void disableFormComponents(boolean inDisable) {
        // Composite editors built on a Vbox have each direct child passed to disableComponent;
        // deeper nesting is reached only through the cases that method handles itself.
        if (_configEntryComp.getComponent() instanceof Vbox) {
            Vbox vbox = (Vbox) _configEntryComp.getComponent();
            List children = vbox.getChildren();
            for (int i = 0; i < children.size(); i++) {
                Component comp = (Component) children.get(i);
                this.disableComponent(inDisable, comp);
            }
        } else {
            disableComponent(inDisable, this._configEntryComp.getComponent());
        }
    }

    /**
     * Disables the component according to its type, and checkboxes and radios are also grayed or
     * set black. The label to recolor is then taken as the last child of the previous sibling,
     * which replaces a Label found by type. If there is no previous sibling, the exception is
     * swallowed and the earlier choice stays; an empty sibling makes it null.
     */
    public void disableComponent(boolean inDisable, Component inComponent) {
        Component label = null;
        if (inComponent instanceof InputElement) {
            InputElement inputField = (InputElement) inComponent;
            inputField.setDisabled(inDisable);
        } else if (inComponent instanceof Button) {
            Button button = (Button) inComponent;
            button.setDisabled(inDisable);
        } else if (inComponent instanceof Checkbox) {
            Checkbox checkBox = (Checkbox) inComponent;
            checkBox.setDisabled(inDisable);
            if (inDisable) {
                checkBox.setStyle("color:gray;");
            } else {
                checkBox.setStyle("color:black;");
            }
        } else if (inComponent instanceof Radiogroup) {
            Radio fieldRadio;
            Radiogroup radioGroup = (Radiogroup) inComponent;
            List children = radioGroup.getChildren();
            for (int j = 0; j < children.size(); j++) {
                // Only Radio children change; any other child of the group is left as it is.
                if (children.get(j) instanceof Radio) {
                    fieldRadio = (Radio) children.get(j);
                    fieldRadio.setDisabled(inDisable);
                    if (inDisable) {
                        fieldRadio.setStyle("color:gray;");
                    } else {
                        fieldRadio.setStyle("color:black;");
                    }
                }
            }
        } else if (inComponent instanceof ZOptionEntryForm) {
            ZOptionEntryForm zOptionEntryForm = (ZOptionEntryForm) inComponent;
            zOptionEntryForm.setDisabled(inDisable);
            zOptionEntryForm.resetOptionsButton();
        } else if (inComponent instanceof ZebraXmlFileUpload) {
            ZebraXmlFileUpload xmlComp = (ZebraXmlFileUpload) inComponent;
            xmlComp.setDisabled(inDisable);
        } else if (inComponent instanceof Label) {
            label = inComponent;
        }

        try {
            label = inComponent.getPreviousSibling().getLastChild();
        } catch (Exception e) {
            // just being careful
        }

        if (label instanceof Label) {
            if (inDisable) {
                ((Label) label).setStyle("color:gray;");
            } else {
                ((Label) label).setStyle("color:black;");
            }
        }
    }
	
	public IConfigEntryComp getConfigEntryComp() {
		return _configEntryComp;
	}

    @Override
    public void onSaveClick() {
        try {
            // Whatever the editor returns, including null, is sent for the selected node, and any
            // exception is reported through MessageUtils instead of propagating.
            String value = getConfigEntryComp().getValue();

            BizResponse bizResponse = persistInput(value);
            postPersist(bizResponse, value);

        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    @Override
    protected void onDeleteClick() {
        try {
            // Delete uses the same update call as save, with a null value.
            BizResponse bizResponse = persistInput(null);
            postPersist(bizResponse, null);
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

    @Nullable
    private BizResponse persistInput(String inValue) {
        UserContext userContext = FrameworkPresentationUtils.getUserContext();

        ValueObject vao = this.getScopeTree().getSelectedNodeVao();
        Long chosenScope = (Long) vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
        Serializable primaryKey = (Serializable) vao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);

        BizResponse bizResponse = CrudDelegate.updateConfigSetting(userContext, _configurationSettingFormHelper.getConfig().getConfigId(), chosenScope, primaryKey, inValue);
        return bizResponse;
    }

    private void postPersist(BizResponse inBizResponse, String inValue) {
        // On success the node takes the new value and the select event fires again, which rebuilds
        // the editor and button state from the stored value. On error the response is shown in a
        // dialog and the tree stays as it was.
        if (!inBizResponse.hasError()) {
            this.getScopeTree().updateSelectedNodeValue(inValue);
            this.getScopeTree().fireEvent("onTreeNodeSelect", null);
            // The table the form was opened from shows the saved value.
            if (_zTable != null) {
                _zTable.refresh();
            }

        } else {
            MessageDialog.showMessageDialog(inBizResponse, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
    }

    /**
     * Created with the form, so it already exists when doPreCompose loads the config into it.
     */
    protected final ConfigurationSettingFormHelper _configurationSettingFormHelper = new ConfigurationSettingFormHelper();
    private static final Logger LOGGER = Logger.getLogger(ConfigurationSettingForm.class);
    /**
     * Id of the message label created in layoutComponents.
     */
    private static final String MESSAGE_COMP = "message";
}
