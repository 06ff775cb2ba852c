/*
 * Drives the edit form for a CustomNode record, which places a custom entry into a navigation menu
 * tree. When an existing record is opened, initForm switches the form to VIEW if the helper bean
 * reports the record as not modifiable or if the record was made for a different menu tree than
 * the current one; createFormViewTitle then explains the read-only state. configureButtonPane adds
 * a lookup button whose picker dialog is built by createNodeTree, preselected by
 * getCurrentSelection, and whose OK result is written into the preceding-id widget. configure
 * fills the variform id list of values.
 */
package com.talbero.framework.navigation.presentation;

import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.CustomNodeField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.navigation.CustomNodeUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeNodeFactory;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.TreeNodePickerDialog;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CustomNavigationFormController extends ScopeEnabledFormController {

	/**
	 * Set only by initForm when the record's stored menu context differs from the current tree
	 * path; createFormViewTitle reads it to pick the wrong-tree message over the out-of-scope one.
	 */
	private boolean _isWrongTree;

	/**
	 * @return boolean
	 */
	@Override
	public boolean initForm() {
		// Without a gkey there is no stored record to compare, so both read-only checks are
		// skipped and the requested action stands.
		if (getEntityGkey() != null) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			// This bean name matches CustomNavigationFormHelper.BEAN_ID.
			final IDbBackedVariformFormHelper dbBackedVariformFormHelper = (IDbBackedVariformFormHelper) requestContext.getBean("customNavigationFormHelper");
			if (!dbBackedVariformFormHelper.isCustomConfigModifiable(getEntityName(), getEntityGkey())) {
				setFormAction(FormAction.VIEW);
			}
			
			// if this user is viewing a menu tree that the CustomNode is not for
			// then show this as read-only
			INavigationTreeProvider mutableTreeProvider = CustomNodeUtils.getCurrentNavigationTreeProvider();
			String path = mutableTreeProvider.getPath();
			// A null path skips the tree comparison, leaving only the modifiability check.
			if (path != null) {
				// Keeps the last path segment, for example "x/y/ops" becomes "ops"; with no slash
				// lastIndexOf gives -1, so the substring starts at 0 and the whole path is kept.
				path = path.substring(((path.lastIndexOf('/')) + 1), path.length());
				String dbPath = (String) FrameworkPresentationUtils.getEntityFieldValue("CustomNode", getEntityGkey(), CustomNodeField.CUSTNODE_MENU_CONTEXT);
				// A record with no stored menu context yields a null dbPath, which never equals
				// the path, so it is also treated as a different tree.
				if (!path.equals(dbPath)) {
					setFormAction(FormAction.VIEW);
					_isWrongTree = true;
				}
			}
		}

		// The form action is settled above before the base initialisation runs.
		return super.initForm();
	}
	
	@Override
	public String createFormViewTitle() {
		String title = super.createFormViewTitle();
		// For a read-only form the whole base title is replaced; if _isWrongTree is unset, the
		// out-of-scope message is used for any read-only cause.
		if (isReadOnly()) {
			if (_isWrongTree) {
				title = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__CUSTOM_NODE_WRONG_TREE);
			} else {
				title = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__NODE_OUT_OF_SCOPE);
			}
		}
		return title;
	}

	@Override
	public void configure() {
		super.configure();

		// populate the CUSTNODE_VARIFORM_ID lov with the ids of all variforms
		ICarinaWidget variformWidget = getFormWidget(FrameworkGuiMetafield.CUSTNODE_VARIFORM_ID);
		// Looked up under a different bean name than in initForm; getVariformIds with ANY supplies
		// ids of every variform type for the dynamic list.
		IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) PresentationContextUtils.getRequestContext().getBean("dbBackedVariformHelper");
		// getFormWidget can return null when the field is not on the form, in which case the list
		// is left unset.
		if (variformWidget != null) {
			((ICarinaLovWidget) variformWidget).setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", variformHelper.getVariformIds(VariformTypeEnum.ANY)));
		}
	}

	/**
	 * Tells the scope-enabled base class which CustomNode field holds the scope gkey.
	 */
	@Override
	protected MetafieldId getScopeGkeyMetafieldId() {
		return FrameworkBizMetafield.CUSTNODE_SCOPE_GKEY;
	}

	/**
	 * Tells the scope-enabled base class which CustomNode field holds the scope level.
	 */
	@Override
	protected MetafieldId getScopeLevelMetafieldId() {
		return FrameworkBizMetafield.CUSTNODE_SCOPE_LEVEL;
	}
	
	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		final CarinaButton nodePickerButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_LOOK_UP_MENU, FrameworkIcons.FIND_A_MENU_16x16_NORMAL);
		// Registered under the FETCH_TREE_NODE action key on the form's button view.
		getFormButtonView().addButton(FrameworkUserActions.FETCH_TREE_NODE, nodePickerButton);
		ICarinaEventListener nodePickerButtonListener = new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaEvent) {
				// Builds a fresh picker tree on every click; the callback receives a map holding
				// the pressed button under "buttonType" and the chosen node under "selectedValue".
				TreeNodePickerDialog.show(createNodeTree(), getCurrentSelection()
						, FrameworkUiPropertyKeys.INFO__MENU_CHOOSER, FrameworkUiPropertyKeys.DIALOG__MENU_POSITION_CHOOSER,
						ButtonTypes.OK_CANCEL, new IDialogCallback<Map<String, Object>>() {

							@Override
							public void process(Map<String, Object> inData) {
								// validate that current action is not VIEW-only
								if (FormAction.VIEW == getFormAction()) {
									// "Add"-like actions are disabled in VIEW only state, but not
									// all actions disable themselves in this state, so we filter here
									return;
								}

								ButtonType selectedButton = (ButtonType) inData.get("buttonType");
								// Any button other than OK leaves the form unchanged.
								if (ButtonType.OK == selectedButton) {
									// use the selected navigation node as the preceding node id
									INavigation node = (INavigation) inData.get("selectedValue");

									// validate that it is not a SEPARATOR level node
									if (node.getLevel().equals(NavigationLevel.SEPARATOR)) {
										// A separator cannot anchor a position, so an error dialog
										// is shown and the preceding id keeps its old value.
										MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
										MessageDialog.showMessageDialog(
												messageCollector, FrameworkUiPropertyKeys.ERROR__YOU_MAY_NOT_SELECT_A_SEPARATOR,
												FrameworkUiPropertyKeys.DIALOG__MENU_POSITION_CHOOSER_ERROR);
										return;
									}
									// The stored value is the node id's name, the same form
									// getCurrentSelection turns back into a NavigationId.
									String nodeId = node.getId().getName();
									if (getFormWidget(CustomNodeField.CUSTNODE_PRECEDING_ID) != null) {
										getFormWidget(CustomNodeField.CUSTNODE_PRECEDING_ID).setValue(nodeId);
									}

									// Re-enables a disabled save button so that the newly chosen
									// position can be submitted.
									CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
									if (saveButton != null && !saveButton.isEnabled()) {
										saveButton.setEnabled(true);
									}
								}
							}
						});
			}
		};
		nodePickerButton.addListener(nodePickerButtonListener);
		// for VIEW only state disable
		if (FormAction.VIEW == getFormAction()) {
			// Sets only the initial state; the callback checks the VIEW action again when it runs.
			nodePickerButton.setEnabled(false);
		}
	}
	
	/**
	 * Returns the navigation node matching the current preceding node id value.
	 * @return 
    null if there is no navigation tree provider or no matching node
	 */
	@Nullable
	private INavigation getCurrentSelection() {
		// The preceding id is held in the widget as the node id's name, a String.
		String currentNodeId = (String) getFormWidget(CustomNodeField.CUSTNODE_PRECEDING_ID).getValue();
		// retrieve current treeNode
		NavigationId nodeId = NavigationId.getInstance(currentNodeId);
		INavigationTreeProvider treeProvider = CustomNodeUtils.getCurrentNavigationTreeProvider();
		if (treeProvider != null) {
			// Searches from the root of the current tree for the node with that id.
			return treeProvider.getRoot().find(nodeId);
		}
		return null;
	}

	/**
	 * Creates the root tree node for the current navigation tree.
	 * @return root tree node built from the root of the current navigation tree, if any
	 */
	protected ITreeNode createNodeTree() {
		INavigationTreeProvider treeProvider = CustomNodeUtils.getCurrentNavigationTreeProvider();
		INavigation navigationRoot = null;
		if (treeProvider != null) {
			// With no provider the root stays null and is still passed to the factory below.
			navigationRoot = treeProvider.getRoot();
		}
		// This factory relabels separator nodes as dashed lines in the picker.
		ITreeNodeFactory treeNodeFactory = new CustomNodeTreeNodeFactory();
		return treeNodeFactory.createRootNode(navigationRoot);
	}
}
