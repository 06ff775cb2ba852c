/*
 * Builds a panel for editing data quality mapping rules, with a tree of data sources beside a
 * mapping form widget. Each data source has one leaf per property group. Selecting a leaf loads
 * the rule for that source and property group from the server into the widget, and the apply
 * button, driven by a has-changed enabler, saves it back. Moving the selection while the apply
 * button is enabled asks whether to save first, using _currentNode and _currentNodeLabel, which
 * still describe the previously selected node. An optional context-menu entry sends the rules
 * under the selected node to the SNX export command.
 */
package com.talbero.argo.ulc.server.application.controller.tree;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.AtomizedEnum;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DataQualityRuleTreeController extends AbstractLazyPanelController
{
	private ULCPopupMenu _contextMenu;
	private ULCTree _tree;
	private EntityMappingFormWidget _mappingWidget;
	private ULCButton _applyButton;
	/**
	 * Label of the node whose rule is loaded, inserted into the save prompt; it is set only when a
	 * leaf is selected.
	 */
	private String _currentNodeLabel;
	/**
	 * Node the widget edits; null when nothing or the root is selected. A data-source node is
	 * stored here too, but then the widget stays disabled.
	 */
	private EnumNode _currentNode;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void preparePanel()
	{
		// createTree must run before the export menu item is added below, because it creates the
		// _contextMenu that addMenuItemToContext appends to.
		_tree = createTree();
		_mappingWidget = createMappingWidget();

		ULCCarinaButton helpButton = ViewHelper.createHelpButton();
		HelpManager.getHelp().enableHelpOnButton(helpButton, "FORM_DATA_QUALITY");

		ULCScrollPane scrollPane = new ULCScrollPane(_tree);
		// The fixed preferred size keeps the tree column narrow in the WEST slot while the mapping
		// widget fills the centre.
		scrollPane.setPreferredSize(new Dimension(220, 300));

		ULCBorderLayoutPane leftHandPane = new ULCBorderLayoutPane();
		leftHandPane.add(scrollPane, ULCBorderLayoutPane.CENTER);
		leftHandPane.add(helpButton, ULCBorderLayoutPane.SOUTH);

		final ULCBorderLayoutPane centeredPane = new ULCBorderLayoutPane();
		centeredPane.add(leftHandPane, ULCBorderLayoutPane.WEST);
		centeredPane.add(_mappingWidget.getComponent(), ULCBorderLayoutPane.CENTER);

		// _panel is the inherited panel field; it returns the combined tree-and-widget pane.
		_panel = new AbstractPanel()
		{
			@Override
			public ULCComponent getComponent()
			{
				return centeredPane;
			}
		};

		// The export entry is added only when the DataQuality entity is SNX exportable. A null
		// item means no command was registered, and the menu stays without it.
		if(SnxUtil.isEntitySnxExportable(DQ_SNX)) {
			ULCMenuItem exportSnxMenuItem = addMenuItemToContext(ArgoUserActions.ARG_EXPORT_SNX);
			if(exportSnxMenuItem != null) {
				exportSnxMenuItem.addActionListener(new AbstractCarinaActionListener() {
					public void safeActionPerformed(ActionEvent inEvent) {
						exportDataQualityRules();
					}
				});
			}
		}
	}

	/**
	 * Collects the primary keys of the rules under the selected node and hands them to the SNX
	 * export command. A leaf filters by its parent's data source and its own property group, and a
	 * data-source node filters by source only. The root is not an EnumNode, so it adds no
	 * predicate and every rule is exported. For example, the Build date leaf under EDI_BKG yields
	 * data source = EDI_BKG and property group = BUILD_DATE.
	 */
	private void exportDataQualityRules() {

		TreePath path = _tree.getSelectionPath();
		boolean nodeIsSelected = path != null && path.getPathCount() > 0;

		final Object n = nodeIsSelected ? path.getLastPathComponent() : null;
		PropertyGroupEnum propertyGroup = null;
		DataSourceEnum sourceEnum = null;
		if (n instanceof EnumNode) {
			// This also overwrites _currentNode, which saveMappingForCurrentNode reads.
			_currentNode = (EnumNode)n;
			if (_currentNode.isLeaf()) {
				propertyGroup = (PropertyGroupEnum) _currentNode.getEnum();
				EnumNode parentNode = (EnumNode)_currentNode.getParent();
				sourceEnum = (DataSourceEnum)parentNode.getEnum();
			} else {
				sourceEnum = (DataSourceEnum) _currentNode.getEnum();
			}
		}
		DomainQuery dq = QueryUtils.createDomainQuery(DQ_SNX).addDqField(ArgoField.DQ_GKEY);
		if(propertyGroup == null && sourceEnum != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, sourceEnum));
		} else if(propertyGroup != null && sourceEnum == null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_PROPERTY_GROUP, propertyGroup));
		} else if (propertyGroup != null) {
			dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, sourceEnum)).
					addDqPredicate(PredicateFactory.eq(ArgoField.DQ_PROPERTY_GROUP, propertyGroup));
		}

		UlcRequestContext requestContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext();
		UserContext userContext = requestContext.getUserContext();
		BizResponse response = CrudDelegate.doDomainQuery(userContext, dq);

		QueryResult result = response.getQueryResult();

		// The array is sized from the total result count and filled row by row with each rule's
		// DQ_GKEY; zero matches give an empty array.
		Serializable[] primaryKeys = new Serializable[result.getTotalResultCount()];
		for(int i=0; i<result.getTotalResultCount(); i++){
			primaryKeys[i] = (Serializable)result.getValue(i, ArgoField.DQ_GKEY);
		}

		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = commandRegistry.get(ArgoUserActions.ARG_EXPORT_SNX);
		// With no selection the query still runs, but the command is not executed.
		if (nodeIsSelected) {
			command.execute(DQ_SNX, primaryKeys);
		}
	}

	/**
	 * Creates a context-menu item from the command registered for the action, taking its label
	 * key, translated text and optional icon. The item is disabled when security does not grant
	 * the action. It returns null after logging when no command is registered, so callers check
	 * before adding listeners.
	 */
	@Nullable
	private ULCMenuItem addMenuItemToContext(UserAction inUserAction) {
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = commandRegistry.get(inUserAction);

		if (command == null) {
			LOGGER.error("No command registered for user action <" + inUserAction + ">");
			return null;
		}

		ULCMenuItem menuItem = new ULCMenuItem();
		menuItem.setName(command.getText().getKey());
		menuItem.setText(ViewHelper.getTranslation(command.getText()));
		menuItem.setIcon(command.getIconId() != null ? command.getIconId().getIcon() : null);
		menuItem.setEnabled(ControllerHelper.isGrantedBySecurity(inUserAction, null));
		_contextMenu.add(menuItem);
		return menuItem;
	}
	/**
	 * Create the entity tree.
	 *
	 * @return The entity tree.
	 */
	private ULCCarinaTree createTree()
	{
		ULCCarinaTree tree = new ULCCarinaTree();
		ITreeNode root = createTreeModel();
		tree.setModel(new DefaultTreeModel(root));

		// The popup menu is kept in _contextMenu so that items can be added to it after the tree
		// is built.
		_contextMenu = new ULCPopupMenu();
		tree.setComponentPopupMenu(_contextMenu);

		// Every selection change goes through handleNodeSelection, which may prompt to save the
		// previous node before the widget switches.
		tree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener()
		{
			public void safeValueChanged(TreeSelectionEvent inEvent)
			{
				handleNodeSelection();
			}
		});

		return tree;
	}

	/**
	 * Builds a two-level model: a root labelled with the translated data-source title, then 25
	 * data-source branches in the order listed, each holding the same six property-group leaves.
	 * The root is a plain node rather than an EnumNode, so selecting it loads nothing.
	 */
	ITreeNode createTreeModel()
	{
		final String rootName = ViewHelper.getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE);
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootName);

		appendDataSourceNode(root, DataSourceEnum.AUTO_GEN);						// node 0
		appendDataSourceNode(root, DataSourceEnum.TESTING);
		appendDataSourceNode(root, DataSourceEnum.UNKNOWN);
		appendDataSourceNode(root, DataSourceEnum.REFCON);
		appendDataSourceNode(root, DataSourceEnum.SPARCS_IMPORT);
		appendDataSourceNode(root, DataSourceEnum.BUILT_IN);

		appendDataSourceNode(root, DataSourceEnum.EDI_BKG);							// node 6
		appendDataSourceNode(root, DataSourceEnum.EDI_LDLT);
		appendDataSourceNode(root, DataSourceEnum.EDI_CNST);
		appendDataSourceNode(root, DataSourceEnum.EDI_HAZRD);
		appendDataSourceNode(root, DataSourceEnum.EDI_MNFST);
		appendDataSourceNode(root, DataSourceEnum.EDI_RELS);
		appendDataSourceNode(root, DataSourceEnum.EDI_TRNPT);
		appendDataSourceNode(root, DataSourceEnum.EDI_STOW);
		appendDataSourceNode(root, DataSourceEnum.EDI_DCLT);
		appendDataSourceNode(root, DataSourceEnum.EDI_PREADVISE);

		appendDataSourceNode(root, DataSourceEnum.USER_WEB);
		appendDataSourceNode(root, DataSourceEnum.EQ_SERIAL_RANGE);
		appendDataSourceNode(root, DataSourceEnum.SNX);

		appendDataSourceNode(root, DataSourceEnum.EDI_INVT);
		appendDataSourceNode(root, DataSourceEnum.USER_LCL);
		appendDataSourceNode(root, DataSourceEnum.USER_DBA);
		appendDataSourceNode(root, DataSourceEnum.IN_GATE);
		appendDataSourceNode(root, DataSourceEnum.UI_DISCHARGELIST);
		appendDataSourceNode(root, DataSourceEnum.UI_LOADLIST);
		return root;
	}


	/**
	 * Create the widget used to modify the field mapping predicate field.
	 *
	 * @return The widget.
	 */
	private EntityMappingFormWidget createMappingWidget()
	{
		// The widget edits the DQ_MAPPING_PREDICATE field. It starts empty and disabled until
		// changeSelectedNode loads a leaf's rule.
		RequestContext requestContext = getUlcRequestContext();
		FieldUsage fu = new FieldUsageImp(ArgoBizMetafield.DQ_MAPPING_PREDICATE, requestContext);
		EntityMappingFormWidget mappingWidget = new EntityMappingFormWidget(fu);
		mappingWidget.setValue(null);

		// The same field lists are set again in changeSelectedNode each time a leaf is selected.
		MetafieldIdList valueFields = new MetafieldIdList();
		valueFields.add(ArgoBizMetafield.EDI_POSTING_ACTION_ENUM);

		MetafieldIdList fields = new MetafieldIdList();
		fields.add(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
		mappingWidget.setMetafields(fields, true, valueFields, null);

		mappingWidget.setShowApplyButton(true);
		mappingWidget.setEnabled(false);

		ULCButton applyButton = mappingWidget.getApplyButton();
		// The enabler watches the widget's has-changed state, so the save button turns on only
		// after the user edits the loaded value; resetApplyButton clears it again.
		ULCHasChangedEnabler enabler = new ULCHasChangedEnabler();
		mappingWidget.attachHasChangedSource(enabler);
		applyButton.setEnabler(enabler);
		applyButton.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SAVE));
		applyButton.setIcon(FrameworkIcons.SAVE_16x16_NORMAL.getIcon());
		applyButton.addActionListener(new AbstractCarinaActionListener()
		{
			protected void safeActionPerformed(ActionEvent inEvent)
			{
				saveMappingForCurrentNode();
			}
		});
		// The field must be assigned before resetApplyButton runs, because that method reads
		// _applyButton and would throw NullPointerException otherwise.
		_applyButton = applyButton;
		resetApplyButton();

		return mappingWidget;
	}

	/**
	 * Adds one data-source branch with six property-group leaves, in a fixed order shared by every
	 * source.
	 */
	private static void appendDataSourceNode(DefaultMutableTreeNode inRootNode, DataSourceEnum inSourceEnum)
	{
		EnumNode node = new EnumNode(inSourceEnum);
		appendProperty(node, PropertyGroupEnum.BUILD_DATE);
		appendProperty(node, PropertyGroupEnum.CSC_EXPIRATION);
		appendProperty(node, PropertyGroupEnum.HEIGHT_MM);
		appendProperty(node, PropertyGroupEnum.STRENGTH_CODE);
		appendProperty(node, PropertyGroupEnum.TARE_WEIGHT_KG);
		appendProperty(node, PropertyGroupEnum.EQUIP_TYPE);
		inRootNode.add(node);
	}

	/**
	 * Tree node that keeps the enum it was built from, so handlers can recover the data source or
	 * property group of a selection. Its display text is the enum's translated description.
	 */
	private static class EnumNode extends DefaultMutableTreeNode
	{
		private AtomizedEnum _enum;

		EnumNode(DataSourceEnum inEnum)
		{
			_enum = inEnum;
			String name = ViewHelper.getTranslation(inEnum.getDescriptionPropertyKey());
			setUserObject(name);
		}

		/**
		 * Property-group nodes are labelled with a leading dash unless they are built as a general
		 * node; appendProperty always passes false.
		 */
		EnumNode(PropertyGroupEnum inEnum, boolean inIsGeneralNode)
		{
			_enum = inEnum;
			String name = ViewHelper.getTranslation(inEnum.getDescriptionPropertyKey());
			if(inIsGeneralNode) {
				setUserObject(name);
			} else {
				setUserObject("- " + name);
			}
		}

		public AtomizedEnum getEnum()
		{
			return _enum;
		}
	}

	/**
	 * Handle selection of a new node. If the current node has unsaved changes to its mapping
	 * predicate, present a "Do you want to save your changes?" question.
	 */
	private void handleNodeSelection()
	{
		// An enabled apply button is the only sign of unsaved changes: the enabler turns it on
		// after an edit, and resetApplyButton turns it off after a load or save. By now the tree
		// selection already points to the new node, while _currentNode and _currentNodeLabel still
		// describe the old one, which is what gets saved.
		if (_applyButton.isEnabled())
		{
			String msg = ViewHelper.getTranslation(ArgoPropertyKeys.DATAQUALITY_RULE_SAVE, new Object[] { _currentNodeLabel });
			OptionDialog.showMessage(msg, null, ButtonTypes.YES_NO,
					MessageType.QUESTION_MESSAGE, new AbstractCarinaOptionCommand()
			{
				protected void safeExecute(ButtonType inOption)
				{
					// Either answer ends in changeSelectedNode. YES saves the old node first, so
					// the save must come before the switch that clears _currentNode.
					if (ButtonType.YES.equals(inOption))
					{
						saveMappingForCurrentNode();
						changeSelectedNode();
					}
					else
					{
						changeSelectedNode();
					}
				}
  					}
			);
		}
		else
		{
			changeSelectedNode();
		}
	}

	/**
	 * Fetch the data quality rule DTO for the given source/property group. This is a server-side call.
	 *
	 * @param inSourceEnum      a data source.
	 * @param inPropertyGroup   a property group.
	 * @return                  The data quality rule DTO.
	 */
	private Object getMappingRule(DataSourceEnum inSourceEnum, PropertyGroupEnum inPropertyGroup)
	{
		// The source and property group travel as request parameters keyed by their enum class
		// names, the same keys setMappingRule uses. The server's return value is passed to the
		// widget unchanged.
		RequestContext requestContext = getUlcRequestContext();
		BizRequest request = new BizRequest(requestContext.getUserContext());
		request.setParameter(DataSourceEnum.class.getName(), inSourceEnum);
		request.setParameter(PropertyGroupEnum.class.getName(), inPropertyGroup);

		BizResponse response = CrudDelegate.executeBizRequest(request, "argGetDataQualityRuleDto");
		return response.getReturnValue();
	}

	/**
	 * Save the given rule DTO as the data quality mapping predicate for the given source/property group.
	 * This is a server-side call.
	 *
	 * @param inSourceEnum      a data source.
	 * @param inPropertyGroup   a property group.
	 * @param inRuleDto     The data quality rule DTO.
	 */
	private void setMappingRule(DataSourceEnum inSourceEnum, PropertyGroupEnum inPropertyGroup, Object inRuleDto)
	{
		RequestContext requestContext = getUlcRequestContext();
		BizRequest request = new BizRequest(requestContext.getUserContext());
		request.setParameter(DataSourceEnum.class.getName(), inSourceEnum);
		request.setParameter(PropertyGroupEnum.class.getName(), inPropertyGroup);
		// The DTO is cast to Serializable for the request; a value of any other type throws
		// ClassCastException here.
		request.setParameter(ArgoBizMetafield.DQ_MAPPING_PREDICATE.getFieldId(), (Serializable) inRuleDto);

		CrudDelegate.executeBizRequest(request, "argSaveDataQualityRuleDto");
	}

	/**
	 * Save the changes on the current edit panel to the currently selected node.
	 */
	private void saveMappingForCurrentNode()
	{
		// Expects _currentNode to be a property-group leaf whose parent is its data-source node.
		// With no current node nothing is sent, but the apply button is still reset.
		if (_currentNode != null) {
			EnumNode parentNode = (EnumNode)_currentNode.getParent();
			final PropertyGroupEnum propertyGroup = (PropertyGroupEnum) _currentNode.getEnum();
			final DataSourceEnum sourceEnum = (DataSourceEnum)parentNode.getEnum();
			setMappingRule(sourceEnum, propertyGroup, _mappingWidget.getValue());
		}
		resetApplyButton();
	}

	/**
	 * Change the selected node to the node most recently selected by the user.
	 */
	private void changeSelectedNode()
	{
		// Clears the current node and empties and disables the widget first. Selecting the root, a
		// data-source node or nothing therefore leaves an empty, read-only form.
		_currentNode = null;

		_mappingWidget.setValue(null);
		_mappingWidget.setEnabled(false);
		TreePath path = _tree.getSelectionPath();
		boolean nodeIsSelected = path != null && path.getPathCount() > 0;

		final Object n = nodeIsSelected ? path.getLastPathComponent() : null;
		if (n instanceof EnumNode) {
			_currentNode = (EnumNode)n;
			if (_currentNode.isLeaf()) {

				EnumNode parentNode = (EnumNode)_currentNode.getParent();
				final PropertyGroupEnum propertyGroup = (PropertyGroupEnum) _currentNode.getEnum();
				final DataSourceEnum sourceEnum = (DataSourceEnum)parentNode.getEnum();

				MetafieldIdList valueFields = new MetafieldIdList();
				valueFields.add(ArgoBizMetafield.EDI_POSTING_ACTION_ENUM);

				MetafieldIdList fields = new MetafieldIdList();
				fields.add(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
				_mappingWidget.setMetafields(fields, true, valueFields, null);

				// The label is computed for the new node, so a later save prompt names it.
				_currentNodeLabel = ViewHelper.getTranslation(ArgoPropertyKeys.DATAQUALITY_RULE_ID, new Object[]{sourceEnum, propertyGroup});
				// Each leaf selection fetches the rule from the server again.
				_mappingWidget.setValue(getMappingRule(sourceEnum, propertyGroup));
				_mappingWidget.setEnabled(true);
			}
		}

		// The reset runs after setValue, so loading the stored rule does not count as an unsaved
		// edit.
		resetApplyButton();
	}

	/**
	 * Clears the has-changed state and disables the save button; the enabler re-enables it on the
	 * next edit.
	 */
	private void resetApplyButton()
	{
		ULCHasChangedEnabler enabler = (ULCHasChangedEnabler) _applyButton.getEnabler();
		enabler.reset();
		_applyButton.setEnabled(false);
	}

	/**
	 * Property-group nodes are marked as leaves explicitly. Leaf status is what the selection and
	 * export handlers use to tell them apart from data-source nodes.
	 */
	private static void appendProperty(EnumNode inMessageClassNode, PropertyGroupEnum inPropertyEnum)
	{
		EnumNode node = new EnumNode(inPropertyEnum, false);
		node.setLeaf(true);
		inMessageClassNode.add(node);
	}

	private static final Logger LOGGER = Logger.getLogger(DataQualityRuleTreeController.class);
	/**
	 * Entity name used for the SNX exportability check, the domain query and the export command.
	 */
	private static final String DQ_SNX = "DataQuality";
}
