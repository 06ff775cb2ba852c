/*
 * Edits the per-scope overrides of a single metafield's display properties, with a scope tree on
 * one side and the override fields on the other. initForm resolves the metafield from the entity
 * gkey string through a MetafieldFormHelper, and that helper must exist before getTreeWidget or
 * configure run. configure reads the override for the selected tree node, takes the parent table's
 * first selected row as base values and wires the override and clear buttons. Node selection,
 * value assignment, save and clear all end in setUpEditPanel, which queries the node's override
 * and sets which buttons and widgets are enabled. Save creates or updates a "DbMetafield" record
 * and clear deletes it; both keep the tree node's stored gkey in step with that record.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.google.common.collect.ImmutableMap;
import com.talbero.carina.metafields.presentation.MetafieldFormHelper;
import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.presentation.ui.IVariformBackedButtonWidget;
import com.talbero.framework.presentation.ui.ValueHolderFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class MetafieldOverrideFormController extends AbstractTreeAwareFormController {
	/**
	 * Selection-entry widget; setOverrideValues enables it only when the node has a stored
	 * override.
	 */
	private ICarinaWidget _optionsWidget;
	/**
	 * Variform button behind _optionsWidget, unwrapped from a CarinaWidget in configure when
	 * needed.
	 */
	private IVariformBackedButtonWidget _optionsVbWidget;
	private Metafield _metafield;
	/**
	 * Form controller wrapped by the options button; setOverrideValues points it at the override's
	 * primary key.
	 */
	private ValueHolderFormController _formOptionsFormController;
	private CarinaButton        _overrideButton;
	private CarinaButton        _clearButton;
	/**
	 * First row of the parent table's selection, used as base values wherever the node has no
	 * override; null when nothing is selected.
	 */
	private ValueObject 		_valueObject;
	/**
	 * Override values read in configure for the selected node; only whether it is null is used, to
	 * enable the options widget.
	 */
	private ValueObject			_overridenValueObject;
	private MetafieldFormHelper _metafieldFormHelper;
	/**
	 * Created lazily by getTreeWidget and reused afterwards.
	 */
	private IScopeTreeWidget _scopeTreeWidget;


	public MetafieldOverrideFormController() {

	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Once the base class has assigned values, the panel is rebuilt in non-forced mode so
		// buttons and widgets match the selected node's override state.
		setUpEditPanel(false);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#configureField(com.talbero.framework.presentation.metafields.FieldUsage)
	 */
	public FieldUsage configureField(FieldUsage inFieldUsage) {
		return getMetafieldFormModelHelper().getOverriddenFieldUsage(inFieldUsage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#includeField(com.talbero.framework.presentation.metafields.FieldUsage)
	 */
	public boolean includeField(FieldUsage inFieldUsage) {
		Metafield metafield = FrameworkPresentationUtils.getMetafield(inFieldUsage.getMetafieldId());
		// The four label-type fields are shown only when the translator has a message for the
		// metafield's matching key; for example, the short-name field is hidden when the short
		// label key has no translation. Every other field is left to the helper.
		if (FrameworkBizMetafield.METAFIELD_SHORT_NAME.equals(inFieldUsage.getMetafieldId())) {
			return PresentationContextUtils.getRequestContext().getMessageTranslator().isMessageAvailable(
					getMetafieldFormModelHelper().getMetafield().getShortLabelKey());
		} else if (FrameworkBizMetafield.METAFIELD_LONG_NAME.equals(inFieldUsage.getMetafieldId())) {
			return PresentationContextUtils.getRequestContext().getMessageTranslator().isMessageAvailable(
					getMetafieldFormModelHelper().getMetafield().getLongLabelKey());
		} else if (FrameworkBizMetafield.METAFIELD_HELP_LABEL.equals(inFieldUsage.getMetafieldId())) {
			return PresentationContextUtils.getRequestContext().getMessageTranslator().isMessageAvailable(
					getMetafieldFormModelHelper().getMetafield().getHelpKey());
		} else if (FrameworkBizMetafield.METAFIELD_IMPORTANCE.equals(inFieldUsage.getMetafieldId())) {
			return PresentationContextUtils.getRequestContext().getMessageTranslator().isMessageAvailable(
					getMetafieldFormModelHelper().getMetafield().getImportance().getDescriptionPropertyKey());
		}
		return getMetafieldFormModelHelper().includeField(inFieldUsage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#createFormViewTitle()
	 */
	public String createFormViewTitle() {
		// The metafield's id string is passed as the single parameter of the edit-metafield label.
		String metafieldIdString = getMetafieldFormModelHelper().getMetafield().getFieldId();
		String title = FrameworkPresentationUtils.getTranslation(ConfigPropertyKeys.LABEL_EDIT_METAFIELD, new String[]{metafieldIdString});
		return title;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#setWidgetValue(com.talbero.framework.presentation.ui.ICarinaWidget, java.lang.Object)
	 */
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		ValueObject vao = null;
		IScopeTreeWidget scopeTreeWidget = (IScopeTreeWidget)getTreeWidget();
		if ( scopeTreeWidget != null ) {
			vao = scopeTreeWidget.getSelectedNodeVao();
		}

		// Each call reads the override for the currently selected node again, so the displayed
		// values follow the tree selection rather than the form's entity gkey.
		ValueObject vh = _metafieldFormHelper.fetchOverriddenValues(vao);

		if (FrameworkGuiMetafield.MFDO_IMPORTANCE.equals(inWidget.getMetafieldId())) {
			// An override without a primary key means nothing is stored for this node, so the base
			// row's importance is shown instead.
			Object importance = vh.getEntityPrimaryKey() == null ? getValueObject().getFieldValue(inWidget.getMetafieldId()) : vh.getFieldValue(inWidget.getMetafieldId());
			inWidget.setValue(importance);
		} else if (FrameworkGuiMetafield.METAFIELD_SHORT_NAME.equals(inWidget.getMetafieldId()) ||
				FrameworkGuiMetafield.METAFIELD_LONG_NAME.equals(inWidget.getMetafieldId()) ||
				FrameworkGuiMetafield.METAFIELD_IMPORTANCE.equals(inWidget.getMetafieldId()) ||
				FrameworkGuiMetafield.METAFIELD_HELP_LABEL.equals(inWidget.getMetafieldId())) {
			//when the field is created the translations have not been resolved, we need to display the actual translation
			PropertyKey labelKey = (PropertyKey) getValueObject().getFieldValue(inWidget.getMetafieldId());
			// The map turns the display field id into the override record's field id, e.g.
			// METAFIELD_LONG_NAME becomes MFDO_LONG_NAME; when the override holds no value, the
			// translated base label is shown.
			Object overridenFieldValue = vh.getFieldValue(MFDO_METAFIELD_ID_MAP.get(inWidget.getMetafieldId()));
			Object value = overridenFieldValue == null ? FrameworkPresentationUtils.getTranslation(labelKey) : overridenFieldValue;
			inWidget.setValue(value);
		} else if (FrameworkGuiMetafield.METAFIELD_MAX_CHARS.equals(inWidget.getMetafieldId())) {
			// With no stored override, the limit falls back to the base row's database character
			// length rather than a max-chars value.
			Object value = vh.getEntityPrimaryKey() == null ? getValueObject().getFieldValue(FrameworkGuiMetafield.METAFIELD_DB_CHAR_LENGTH) : vh.getFieldValue(FrameworkGuiMetafield.MFDO_MAX_CHARS);
			inWidget.setValue(value);
		} else if (FrameworkGuiMetafield.METAFIELD_ALLOW_OPTIONS.equals(inWidget.getMetafieldId())) {
			// The checkbox is ticked only when the override's selection entry has widget type
			// LOV_POPUP; a missing selection entry counts as DEFAULT and leaves it unticked.
			ValueObject vo = vh == null ? null : (ValueObject) vh.getFieldValue(FrameworkBizMetafield.MFDO_SELECTION_ENTRY);
			ConfigurableWidgetTypeEnum widgetType = vo == null ? ConfigurableWidgetTypeEnum.DEFAULT : (ConfigurableWidgetTypeEnum) vo.getFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE);
			Boolean selected = ConfigurableWidgetTypeEnum.LOV_POPUP == widgetType;
			inWidget.setValue(selected);
		} else if (FrameworkGuiMetafield.METAFIELD_SELECTION_ENTRY.equals(inWidget.getMetafieldId())) {
			// The selection-entry widget receives the override's primary key as its parent key, or
			// null when there is no override.
			Serializable parentTableKey = vh == null ? null : vh.getEntityPrimaryKey();
			inWidget.setValue(parentTableKey);
		}
		else {
			super.setWidgetValue(inWidget, inValue);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#fetchCurrentValues(java.io.Serializable)
	 */
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
		// The passed gkey is not used; the values come from the override of the node selected in
		// the scope tree.
		ValueObject vao = null;
		IScopeTreeWidget scopeTreeWidget = (IScopeTreeWidget)getTreeWidget();
		if ( scopeTreeWidget != null ) {
			vao = scopeTreeWidget.getSelectedNodeVao();
		}

		ValueObject vh = _metafieldFormHelper.fetchOverriddenValues(vao);

		// When an override exists, the tree node's stored value is synced to its gkey; when none
		// exists, an empty value object of this entity is returned so the form shows no stored
		// record.
		if (vh.getEntityPrimaryKey() != null && scopeTreeWidget != null)
			scopeTreeWidget.updateSelectedNodeValue(vh.getFieldValue(ConfigSettingField.MFDO_GKEY));
		else if (vh.getEntityPrimaryKey() == null)
			vh = new ValueObject(getEntityName());

		return vh;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#initForm()
	 */
	public boolean initForm() {
		// The helper is created here first because getTreeWidget, configure and setUpEditPanel all
		// use it.
		_metafieldFormHelper = new MetafieldFormHelper();
		_metafieldFormHelper.setMetafieldFromIdString(getSourceValue());
		_metafield = _metafieldFormHelper.getMetafield();
		if (_metafield == null) {
			LOGGER.error("initForm: Could not get the metafield from dictionary for string[" + getSourceValue() + "]");
		}

		// Returns false without calling super.initForm when the metafield could not be resolved or
		// the source string is null or empty; the short-circuit keeps super from running unless
		// every check passes.
		return _metafield != null &&  getSourceValue() != null && !getSourceValue().isEmpty() && super.initForm();
	}


	/* (non-Javadoc)
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#configure()
	 */
	protected void configure() {
		super.configure();
		// getSelectedNodeVao builds the tree widget on first use, so this call may create it.
		_overridenValueObject = _metafieldFormHelper.fetchOverriddenValues(getSelectedNodeVao());

		List<ValueHolder> selectedVaoList = getParentTableManager().getCurrentSelection();
		// The parent table manager must be found here, since its current selection is read without
		// a null check on the manager.
		_valueObject = selectedVaoList != null && !selectedVaoList.isEmpty() ? (ValueObject) selectedVaoList.get(0) : null;
		// These seven fields are exactly the ones setWidgetValue fills itself from the override or
		// the base row.
		setFieldsToIgnore(
				new MetafieldIdList(
						FrameworkGuiMetafield.METAFIELD_SHORT_NAME, FrameworkGuiMetafield.METAFIELD_LONG_NAME,
						FrameworkGuiMetafield.METAFIELD_HELP_LABEL, FrameworkGuiMetafield.METAFIELD_IMPORTANCE,
						FrameworkGuiMetafield.METAFIELD_MAX_CHARS, FrameworkGuiMetafield.METAFIELD_ALLOW_OPTIONS,
						FrameworkGuiMetafield.METAFIELD_SELECTION_ENTRY));

		// getOverrideButton returns the field set in configureButtonPane, so that method must
		// already have run. Override forces edit mode: widgets become editable on an inherited
		// node, and the next save creates the override.
		getOverrideButton().addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				setUpEditPanel(true);
			}
		});

		getClearButton().addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

				// Deleting the record makes the node inherit again.
				deleteNode();

				// The panel is then rebuilt to show the values now in effect for the node.
				setUpEditPanel(false);


			}
		});

		// The selection-entry widget may be a CarinaWidget wrapping the variform button or the
		// button itself; both paths end in _optionsVbWidget.
		_optionsWidget = getFormWidget(FrameworkGuiMetafield.METAFIELD_SELECTION_ENTRY);
		if (_optionsWidget != null) {
			if (_optionsWidget instanceof CarinaWidget) {
				_optionsVbWidget = (IVariformBackedButtonWidget) ((CarinaWidget) _optionsWidget).getNativeComponent();
			} else {
				_optionsVbWidget = (IVariformBackedButtonWidget) _optionsWidget;
			}
		}
		if (_optionsVbWidget != null) {
			// Kept so setOverrideValues can later point the options form at the override's key.
			_formOptionsFormController = _optionsVbWidget.getWrappedFormController();
		}
		if (_optionsWidget != null) {
			// The options widget can only be used when an override object was found for the
			// selected node.
			_optionsWidget.setEnabled(_overridenValueObject != null);
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#configureButtonPane()
	 */
	protected void configureButtonPane() {
		super.configureButtonPane();
		_overrideButton = PresentationViewHelper.createButton(FrameworkLabelPropertyKeys.CONFIG_OVERRIDE, FrameworkIcons.OVERRIDE_CONFIG_16x16_NORMAL);
		_clearButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_CLEAR, FrameworkIcons.RESET_CONFIG_16x16_NORMAL);

		// Each addButton call positions the new button relative to an existing one: clear relative
		// to the save (EXECUTE) button, override relative to clear, so clear has to be added
		// first.
		getFormButtonView().addButton(FrameworkUserActions.CLEAR_METAFIELD, _clearButton, getButton(FrameworkUserActions.EXECUTE));
		getFormButtonView().addButton(FrameworkUserActions.OVERRIDE_METAFIELD, _overrideButton, _clearButton);
	}

	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
		ITreeNode treeNode = getTreeWidget().getSelectedNode();
		// Returning here leaves the buttons and widgets in the state of the previously selected
		// node.
		if (treeNode == null || treeNode.getValue() == null) {
			return; // can't edit, use override instead.
		} else {
			setUpEditPanel(false);
		}
	}

	protected ITreeNode createNodeTree() {
		// No tree is built here; the scope tree comes from getTreeWidget instead.
		return null;
	}

	/**
	 * get the Node's VAO for the currently selected node.
	 *
	 * @return
	 */
	protected ValueObject getSelectedNodeVao() {
		// The cast assumes the tree widget factory returned a scope tree widget; the selected
		// node's value object carries level, scope key and gkey.
		IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();

		ValueObject selectedVAO = treeWidget.getSelectedNodeVao();
		return selectedVAO;
	}

	/** Create the scope TreeWidget on first use.
	 *
	 * @return
	 */
	public ITreeWidget getTreeWidget() {
		// Built once from the helper's scope tree nodes, keyed by MFDO_GKEY, with
		// afterTreeWidgetPainted run right after creation.
		if (_scopeTreeWidget == null) {
			RequestContext context = PresentationContextUtils.getRequestContext();
			ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory) context.getBean("treeWidgetFactory");
			_scopeTreeWidget = treeWidgetFactory.createScopeTreeWidget(_metafieldFormHelper.convertScopeVOToTreeNode(),
					ConfigSettingField.MFDO_GKEY);
			afterTreeWidgetPainted();
		}
		return _scopeTreeWidget;
	}

	public MetafieldFormHelper getMetafieldFormModelHelper() {
		return _metafieldFormHelper;
	}

	/**
	 * This should get the parent Table's ISharedUiTableManager. This will be provided by the
	 * getAttribute("parent"). The "parent" should be the VariformUiCommand since it had the originating ISharedUiTableManager
	 * as its "uiManager" attribute.
	 */
	public ISharedUiTableManager getParentTableManager() {

		// Lookup order: the explicit source-table attribute first, then the parent's uiManager
		// attribute when the parent is a VariformUiCommand, then an ISharedUiTableManagerAware
		// parent; otherwise the result is null.
		ISharedUiTableManager parentSharedManager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");

		if (parentSharedManager == null) {
			Object parent = getAttribute("parent");

			if (parent instanceof VariformUiCommand) {
				parentSharedManager = (ISharedUiTableManager) ((VariformUiCommand) parent)
						.getAttribute("uiManager");
			} else if (parent instanceof ISharedUiTableManagerAware) {
				parentSharedManager = ((ISharedUiTableManagerAware) parent).getSharedUiTableManager();
			}

		}

		return parentSharedManager;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#getValueObject()
	 */
	public ValueObject getValueObject() {
		// Returns the base row chosen in configure, which is null when the parent selection was
		// empty.
		return _valueObject;
	}

	/**
	 * Delete the override of the selected node. It is being reset to the default values.
	 */
	protected void deleteNode() {
		//get gkey from selected node's value object.
		Serializable gkey = getNodeGkey();

		// A null gkey means the node has no stored override, so no delete is sent, but the label
		// widgets are still cleared.
		if (gkey != null) {
			BizResponse bizResponse = CrudDelegate.requestDelete(FrameworkPresentationUtils.getUserContext(), "DbMetafield", gkey);
			// On failure the status bar reports the failure and the method returns before the tree
			// node and widgets are touched.
			if (bizResponse.hasRequestFailed()) {
				LOGGER.info("Delete of metafield override failed for gkey[" + gkey + "]");
				FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE);
				return;
			}
			// The update event is published only when a delete request succeeded.
			refreshView();
			// update the Selected node's value in the tree structure: the tree node loses its
			// gkey, so a later save creates a fresh override.
			IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
			// With a null node value, the next save takes the create branch of handleSaveOrUpdate.
			treeWidget.updateSelectedNodeValue(null);
		}

		// Empties the three override text widgets so the values being discarded are no longer
		// shown.
		clearWidgetsIfNotNull(FrameworkGuiMetafield.MFDO_SHORT_NAME, FrameworkGuiMetafield.MFDO_LONG_NAME, FrameworkGuiMetafield.MFDO_HELP_LABEL);
	}

	private void clearWidgetsIfNotNull(MetafieldId... inFieldToClear) {
		// A null or empty argument list does nothing, and ids that have no widget on the form are
		// skipped.
		if (inFieldToClear != null && inFieldToClear.length > 0) {
			for (MetafieldId mfid : inFieldToClear) {
				ICarinaWidget widgetToClear = getFormWidget(mfid);
				if (widgetToClear != null) {
					widgetToClear.setValue(null);
				}

			}
		}
	}

	@Nullable
	private Serializable getNodeGkey() {
		ValueObject selectedNodeVao = getSelectedNodeVao();
		// Reads the override gkey stored on the selected node; it is null when the node has no
		// override yet.
		Serializable gkey = (Serializable) selectedNodeVao.getFieldValue(ConfigSettingField.MFDO_GKEY);
		return gkey;
	}

	/**
	 * Add a listener to the save button.
	 */
	protected void addSaveButtonListener(CarinaButton inSaveButton) {
		inSaveButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				try {
					// On a validation failure, the dialog and status message are shown and the
					// panel is not rebuilt, so the user's edits stay visible.
					handleSaveOrUpdate();
				} catch (BizViolation inBizViolation) {
					LOGGER.info("Validation error.", inBizViolation);
					PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
					MessageDialog.showMessageDialog(inBizViolation, updateFailedMessage, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
					FrameworkPresentationUtils.setStatusBarMessage(updateFailedMessage);
					return;
				}

				// After a successful save, the rebuild finds the stored override, which disables
				// the override button and enables clear where modification is allowed.
				setUpEditPanel(false);
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.talbero.framework.presentation.ui.AbstractFormController#getFieldChanges(boolean)
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		FieldChanges fcs = super.getFieldChanges(inValidate);
		ICarinaWidget allowOption = getFormWidget(FrameworkGuiMetafield.METAFIELD_ALLOW_OPTIONS);
		if (allowOption != null) {
			final Boolean value = (Boolean) allowOption.getValue();
			// Reverses the mapping in setWidgetValue: a ticked checkbox stores widget type
			// LOV_POPUP in a selection-entry value object, an unticked one stores DEFAULT.
			ConfigurableWidgetTypeEnum widgetType = value ? ConfigurableWidgetTypeEnum.LOV_POPUP : ConfigurableWidgetTypeEnum.DEFAULT;
			ValueObject vo = new ValueObject(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.getFieldId());
			vo.setFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE, widgetType);
			fcs.setFieldChange(FrameworkBizMetafield.MFDO_SELECTION_ENTRY, vo);
		}
		return fcs;
	}

	/**
	 * Save the form values as the metafield override of the selected node, creating the override if the node has none yet.
	 *
	 * @throws BizViolation
	 */
	protected void handleSaveOrUpdate() throws BizViolation {
		BizResponse bizResponse;
		Serializable gkey = getNodeGkey();

		// Changes are collected and validated before either branch, so a validation failure stops
		// both update and create.
		FieldChanges fieldChanages = getFieldChanges(true);

		// A node that already holds a gkey is updated in place; otherwise a new override is
		// created for the node's scope.
		if (gkey != null) {
			bizResponse = CrudDelegate.requestUpdate(FrameworkPresentationUtils.getUserContext(), "DbMetafield", gkey, fieldChanages);
		} else {
			ValueObject selectedNode = getSelectedNodeVao();

			Long level = (Long) selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
			Object scopeKey = selectedNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
			// A numeric scope key is stored as text, e.g. 42L becomes "42".
			if (scopeKey instanceof Long) {
				scopeKey = scopeKey.toString();
			}

			// A new override record also needs the metafield id, the scope level and the scope
			// key.
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_ID, _metafield.getFieldId());
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_SCOPE, level);
			fieldChanages.setFieldChange(ConfigSettingField.MFDO_SCOPE_GKEY, scopeKey);

			bizResponse = CrudDelegate.requestCreate(FrameworkPresentationUtils.getUserContext(), "DbMetafield", null,
					fieldChanages);
			if (!bizResponse.hasRequestFailed()) {
				// The new key is stored on both the node value object and the tree node, so the
				// next save goes to the update branch.
				gkey = bizResponse.getCreatedPrimaryKey();
				selectedNode.setFieldValue(ConfigSettingField.MFDO_GKEY, gkey);
				IScopeTreeWidget treeWidget = (IScopeTreeWidget)getTreeWidget();
				treeWidget.updateSelectedNodeValue(gkey);
			}

		}
		// A failed update or create is raised with the response's messages, and refreshView runs
		// only after success.
		if (bizResponse.hasRequestFailed()) {
			throw new MessageCollectorWrapperException(bizResponse.getMessageCollector());
		}
		refreshView();
	}

	/**
	 * Hide this form controller.
	 */
	protected void hideFormController() {
		getFormUiProcessor().hideWindow(this);
	}

	/**
	 * Get the metafield id string from the entity gkey.
	 *
	 * @return
	 */
	private String getSourceValue() {
		// The entity gkey is expected to be the metafield id string; the cast fails for any other
		// type.
		String sourceValue = (String) getEntityGkey();
		return sourceValue;
	}

	private void refreshView() {
		RequestContext context = PresentationContextUtils.getRequestContext();

		// send out the state change event
		CarinaEntityUIEvent entityUIEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.UPDATE, null, null);
		// Publishes an UPDATE entity event with this controller as its source and shows the
		// success message.
		FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityUIEvent);
		PropertyKey message = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
		FrameworkPresentationUtils.setStatusBarMessage(message);
		CarinaButton saveBtn = getButton(FrameworkUserActions.EXECUTE);
		// disable the save button once successful.
		if (saveBtn != null) {
			// The save button and its enabler are both switched off, so the button stays disabled
			// until its enabler state changes again.
			saveBtn.setEnabled(false);
			if (saveBtn.getEnabler() != null) {
				saveBtn.getEnabler().setEnabledState(false);
			}
		}
	}

	/**
	 * Get the clear button.
	 *
	 * @return
	 */
	public CarinaButton getClearButton() {
		return _clearButton;
	}

	/**
	 * Get the override button.
	 *
	 * @return
	 */
	public CarinaButton getOverrideButton() {
		return _overrideButton;
	}

	/**
	 * Set up the edit panel based on user role and on the selection in tree.
	 *
	 * @param inForceEditMode
	 */
	private void setUpEditPanel(boolean inForceEditMode) {
		// Uses the node currently selected in the scope tree.
		setUpEditPanel(inForceEditMode, getSelectedNodeVao());
	}

	/**
	 * Set up the edit panel based on user role and on the selection in tree.
	 *
	 * @param inForceEditMode
	 * @param inNodeValues
	 */
	protected void setUpEditPanel(boolean inForceEditMode, ValueHolder inNodeValues) {
		// Level and scope key of the node select which override record the query looks up.
		Long level = (Long) inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
		Object scopeKey = inNodeValues.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);

		BizResponse bizResponse = _metafieldFormHelper.executeMetafieldQuery(_metafield.getMetafieldId(), level, scopeKey);
		QueryResult queryResult = bizResponse.getQueryResult();
		
		boolean canModify = _metafieldFormHelper.canModify(level.intValue());
		boolean isInherited;

		// A result row means this node stores its own override; no rows means the value is
		// inherited.
		if (queryResult != null && queryResult.getCurrentResultCount() > 0) {
			setOverrideValues(queryResult.getValueHolder(0));
			isInherited = false;
		} else {
			// When user deletes from a node, metafield will be inherited from its parent.
			// So first set null to all override values to show it as inherited from parent.
			setOverrideValues(null);
			isInherited = true;

		}

		// set override and clear button based on if the metafield can be overridden or cleared for this node:
		getClearButton().setEnabled(!isInherited && canModify);
		getOverrideButton().setEnabled(isInherited && canModify && !inForceEditMode);
		// set edit button based on if the metafield can be edited for this node:
		boolean canEnable = inForceEditMode || (!isInherited && canModify);
		enableMetafieldWidgetsToOverride(canEnable);

		ICarinaWidget allowOptnsWidget = getFormWidget(FrameworkGuiMetafield.METAFIELD_ALLOW_OPTIONS);
		if (allowOptnsWidget != null) {
			// The allow-options widget follows the same rule as the other override widgets.
			allowOptnsWidget.setEnabled(canEnable);
		}
	}

	/**
	 * @param inValueHolder
	 */
	private void setOverrideValues(ValueHolder inValueHolder) {
		// A null holder stands for an inherited node: the options form gets a null gkey, and the
		// options widget is emptied and disabled.
		Serializable parentKey = inValueHolder == null ? null : inValueHolder.getEntityPrimaryKey();
		if (_formOptionsFormController != null) {
			_formOptionsFormController.setEntityGkey(parentKey);
		}
		if (_optionsWidget != null) {
			_optionsWidget.setEnabled(parentKey != null);
			_optionsWidget.setValue(parentKey);
		}
	}


	/**
	 * Enabled metafield to be overridden.
	 *
	 * @param inCanEnable
	 */
	private void enableMetafieldWidgetsToOverride(boolean inCanEnable) {
		// The widgets that get enabled are the update-action fields of form
		// FORM_METAFIELD_OVERRIDE; a null or empty list does nothing, and fields without a widget
		// are skipped.
		Form form = FrameworkPresentationUtils.findForm("FORM_METAFIELD_OVERRIDE");
		MetafieldIdList mfIdList = form.getMetafieldIdList(FormAction.UPDATE);
		if (mfIdList != null && mfIdList.listIterator().hasNext()) {
			for (MetafieldId mfid : mfIdList) {
				ICarinaWidget mfWidget = getFormWidget(mfid);
				if (mfWidget != null) {
					mfWidget.setEnabled(inCanEnable);

				}
			}
		}
	}

	/**
	 * Maps each display label field to the matching override record field that setWidgetValue
	 * reads.
	 */
	private static final Map<MetafieldId, MetafieldId> MFDO_METAFIELD_ID_MAP = ImmutableMap.<MetafieldId, MetafieldId>builder()
		.put(FrameworkGuiMetafield.METAFIELD_SHORT_NAME, FrameworkGuiMetafield.MFDO_SHORT_NAME)
		.put(FrameworkGuiMetafield.METAFIELD_LONG_NAME, FrameworkGuiMetafield.MFDO_LONG_NAME)
		.put(FrameworkGuiMetafield.METAFIELD_HELP_LABEL, FrameworkGuiMetafield.MFDO_HELP_LABEL)
		.put(FrameworkGuiMetafield.METAFIELD_IMPORTANCE, FrameworkGuiMetafield.MFDO_IMPORTANCE)
		.build();

	private static final MetafieldIdList METAFIELD_PROPERTY_LIST = new MetafieldIdList();

	static {
		METAFIELD_PROPERTY_LIST.add(FrameworkBizMetafield.METAFIELD_IMPORTANCE);
		METAFIELD_PROPERTY_LIST.add(FrameworkBizMetafield.METAFIELD_LONG_NAME);
		METAFIELD_PROPERTY_LIST.add(FrameworkBizMetafield.METAFIELD_SHORT_NAME);
		METAFIELD_PROPERTY_LIST.add(FrameworkBizMetafield.METAFIELD_HELP_LABEL);
	}

	private static final Logger LOGGER = Logger.getLogger(MetafieldOverrideFormController.class);
}
