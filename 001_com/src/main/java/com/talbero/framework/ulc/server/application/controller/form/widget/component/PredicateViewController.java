/*
 * Edits a filter predicate as a tree of criteria and AND/OR group nodes, and converts that tree to
 * and from nested "SavedPredicate" value objects. The first public call that runs initIfNeeded
 * creates the ExpressionViewController child, then the PredicateView around its component, then
 * wires the buttons, tree selection, drag and drop and the copy/paste menu to the private editing
 * methods. Every edit goes through markAsDirty, which sets the altered flag and updates the
 * attached enablers, while setPredicateVao installs a fresh model and clears that flag. Alternate
 * labels must be set before setPredicateVao or addCriterion for nodes to carry them.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget.component;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.query.common.SavedQueryFactory;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.component.ParameterDefinitionPanel;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateTreeNode;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateView;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.apiobj.UniqueID;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDTreeData;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.IMutableTreeNode;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PredicateViewController extends AbstractPanelController {

	/**
	 * Enablers registered through attachHasChangedSource; markAsDirty pushes the enabling state to
	 * each of them after every tree edit.
	 */
	private final List< ULCHasChangedEnabler > _hasChangedEnablers
			= new ArrayList< ULCHasChangedEnabler >( 1 );
	/**
	 * Stays null until initIfNeeded runs, and that null check is the only guard for lazy
	 * construction, so the private helpers and the few public methods that skip initIfNeeded need
	 * it to have run first.
	 */
	private PredicateView _predicateView;
	/**
	 * Holds the single criterion being edited: its current selection feeds addCriterion and
	 * updateCriterion, and setExpressionToSelectedCriterion pushes a selected node back into it.
	 */
	private ExpressionViewController _workerViewController;
	/**
	 * Set by markAsDirty on every tree change and cleared only by setTreeModel when
	 * setPredicateVao installs a new model.
	 */
	private boolean _isAltered;
	private ULCPopupMenu _contextMenu;
	/**
	 * Holds a reference to the node chosen by Copy, not a copy of it; pasteNode deep-copies it at
	 * paste time, so edits made to the original after Copy appear in the pasted node, and each
	 * paste inserts a fresh independent copy.
	 */
	private PredicateTreeNode _copiedNode;
	/**
	 * Replaced, not merged, by setPredicateFieldsWithAlternateLabels; looked up when nodes are
	 * built in addCriterion and predicateVao2TreeNode, so nodes built earlier keep whatever label
	 * they got then.
	 */
	private Map<MetafieldId, PropertyKey> _alternateLabels = new HashMap<MetafieldId, PropertyKey>(  );


	@Override
	public IPanel getPanel() {
		initIfNeeded();
		return _predicateView;
	}


	/**
	 * Only setPredicateVao calls this; a freshly loaded predicate counts as unchanged, so the
	 * altered flag is reset here.
	 */
	private void setTreeModel( final ITreeModel inModel ) {
		ULCTree tree = _predicateView.getTree();
		tree.setModel( inModel );
		_isAltered = false;
	}

	public boolean isShowApplyButton() {
		initIfNeeded();
		boolean visible = _predicateView.getApplyButton().isVisible();
		return visible;
	}

	/**
	 * The separator is shown and hidden together with the Apply button.
	 */
	public void setShowApplyButton( boolean inShow ) {
		initIfNeeded();
		_predicateView.getApplyButton().setVisible( inShow );
		_predicateView.getApplyButtonSeparator().setVisible( inShow );
	}


	public boolean isShowParameterizeButton() {
		initIfNeeded();
		boolean visible = _predicateView.getParameterizeButton().isVisible();
		return visible;
	}

	public void setShowParameterizeButton( boolean inShow ) {
		initIfNeeded();
		_predicateView.getParameterizeButton().setVisible( inShow );
	}


	/**
	 * Does not call initIfNeeded, so it returns false before any view exists.
	 */
	public boolean isValueAltered() {
		return _isAltered;
	}


	public ULCCarinaButton getApplyButton() {
		initIfNeeded();
		return _predicateView.getApplyButton();
	}


	public ULCCarinaButton getAddCriterionButton() {
		initIfNeeded();
		return _predicateView.getAddCriterionButton();
	}


	/**
	 * The order matters: createView needs the worker controller's panel component, and
	 * configureView wires listeners onto both the view and the worker's combos. Runs once per
	 * controller.
	 */
	private void initIfNeeded() {
		if ( _predicateView == null ) {
			createSubControllers();
			createView();
			configureView();

		}
	}

	private void createSubControllers() {
		_workerViewController = new ExpressionViewController();
		addChild( _workerViewController );
	}


	private void createView() {
		ULCComponent expressionComponent = _workerViewController.getPanel().getComponent();
		_predicateView = new PredicateView( expressionComponent );
		_predicateView.setWorkerPaneTitle( PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_FILTER_CRITERIA );
	}


	/**
	 * Goes through getWorkerViewController, so it also triggers initialization. The map is kept by
	 * reference and must not be null because addCriterion and predicateVao2TreeNode call get on it
	 * directly.
	 */
	public void setPredicateFieldsWithAlternateLabels(
			final MetafieldIdList inFields,
			@NotNull final Map<MetafieldId, PropertyKey> inAlternateLabels,
			final boolean inSortByLabel ) {
		getWorkerViewController().setPredicateFieldsWithAlternateLabels( inFields, inAlternateLabels, inSortByLabel );
		_alternateLabels = inAlternateLabels;
	}


		private void configureView() {
		ULCTree tree = _predicateView.getTree();
		tree.setDragEnabled( true );
		tree.setTransferHandler( new PredicateTreeNodeTransferHandler() );
		tree.setComponentPopupMenu( getContextMenu() );

		// Keeps the worker combos in step with the node the user clicks, then recomputes which
		// buttons apply to the new selection.
		tree.addTreeSelectionListener( new AbstractCarinaTreeSelectionListener() {
			@Override
			protected void safeValueChanged( final TreeSelectionEvent inEvent ) {
				// make sure the crit in the combos are set to match what is selected
				// when user clicks
				setExpressionToSelectedCriterion();
				enableButtons();
			}
		} );

		_predicateView.getDeleteButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				deleteCriterion();
			}
		} );
		_predicateView.getAddCriterionButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				addCriterion();
			}
		} );
		_predicateView.getAddOrButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				// Group nodes carry no field, value or UI value, are not negated and are not
				// parameters.
				PredicateTreeNode newNode = PredicateTreeNode.createPredicateTreeNode(
						null, PredicateVerbEnum.OR, null, null, false, PredicateParmEnum.NO_PARM, null, null );
				addTreeNode( newNode );
			}
		} );
		_predicateView.getAddAndButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				final PredicateTreeNode newNode = PredicateTreeNode.createPredicateTreeNode(
						null, PredicateVerbEnum.AND, null, null, false, PredicateParmEnum.NO_PARM, null, null );
				addTreeNode( newNode );
			}
		} );
		_predicateView.getNegateButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				negateTreeNode();
			}
		} );
		_predicateView.getParameterizeButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				changeToParamTreeNode();
			}
		} );

		_predicateView.getUpdateCriterionButton().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				updateCriterion();
			}
		} );

		_predicateView.getExpandAllButton().addActionListener( new AbstractCarinaActionListener () {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				expandAll();
			}
		} );

		//Disable update button when 'AND' or 'OR' criteria is selected
		_workerViewController.getAttributeCombo().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				disableUpdateCriterionButtonIfNodeNotValidForUpdate();
			}
		} );
		_workerViewController.getVerbCombo().addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				disableUpdateCriterionButtonIfNodeNotValidForUpdate();
			}
		} );

		// Hands the Add and Update buttons to the worker controller as its dependent buttons.
		_workerViewController.setDependentButtons(
				new ULCButton[] {
						_predicateView.getAddCriterionButton(),
						_predicateView.getUpdateCriterionButton()
				}
		);
	}

	/**
	 * Builds a new leaf from the worker's current field, verb, value and UI value, never negated
	 * and not a parameter. The alternate label is translated through the request context's message
	 * translator only when the field has an entry in the alternate label map; otherwise it stays
	 * null.
	 */
	private void addCriterion() {
		MetafieldId mfid = _workerViewController.getSelectedMetafieldId();
		Object value = _workerViewController.getSelectedValue();
		Object uivalue = _workerViewController.getSelectedUiValue();
		PredicateVerbEnum verb = _workerViewController.getSelectedVerb();
		String alternateLabel = null;
		final PropertyKey alternateLabelPropertyKey = _alternateLabels.get( mfid );
		if ( alternateLabelPropertyKey != null ) {
			alternateLabel = PresentationContextUtils.getRequestContext().getMessageTranslator().getMessage( alternateLabelPropertyKey );
		}
		PredicateTreeNode newNode = PredicateTreeNode.createPredicateTreeNode(mfid, alternateLabel,  verb, value, uivalue, false, PredicateParmEnum.NO_PARM, null,null );
		addTreeNode( newNode );
	}

	/**
	 * Picks the insert position from the selection. With nothing selected the node is appended to
	 * the root: with 3 children it goes in at index 3. With a leaf selected at index 1 under a
	 * group, it goes in at index 2 of that group, right after the leaf. With a group selected that
	 * has 2 children, it goes in at index 2 inside that group. The new node is then selected,
	 * which fires the selection listener and refreshes the worker and the buttons.
	 */
	private void addTreeNode( final PredicateTreeNode inNode ) {
		ULCTree tree = _predicateView.getTree();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		IMutableTreeNode parentNode = (IMutableTreeNode) model.getRoot();
		int insertIndex = parentNode.getChildCount();
		TreePath path = tree.getSelectionPath();
		IMutableTreeNode selectedNode = null == path ? null : (IMutableTreeNode) path.getLastPathComponent();

		if ( null != selectedNode ) {
			if ( selectedNode.isLeaf() ) {
				parentNode = (IMutableTreeNode) selectedNode.getParent();
				insertIndex = parentNode.getIndex( selectedNode ) + 1;
			} else {
				parentNode = selectedNode;
				insertIndex = parentNode.getChildCount();
			}
		}
		model.insertNodeInto( inNode, parentNode, insertIndex );
		markAsDirty();

		path = new TreePath( inNode.getPath() );
		tree.setSelectionPath( path );
	}

	/**
	 * Does nothing without a selection; nodeChanged makes the tree redraw the node with its new
	 * negation state.
	 */
	private void negateTreeNode() {
		ULCTree tree = _predicateView.getTree();
		TreePath path = tree.getSelectionPath();
		PredicateTreeNode selectedNode = null == path ? null : ( PredicateTreeNode ) path.getLastPathComponent();
		if ( null == selectedNode ) return;
		selectedNode.setNegated( !selectedNode.isNegated() );
		DefaultTreeModel model = ( DefaultTreeModel ) tree.getModel();
		model.nodeChanged( selectedNode );
		markAsDirty();
	}

	/**
	 * Opens the parameter dialog preloaded from the selected node. The default value is the node's
	 * UI value as a string. Keep Default starts checked only when the node is already a parameter
	 * and has a UI value, and Required starts checked only for REQUIRED_PARM. Example: a NO_PARM
	 * node with UI value 5 opens with default "5" and Keep Default unchecked.
	 */
	private void changeToParamTreeNode() {
		final ULCTree tree = _predicateView.getTree();
		TreePath path = tree.getSelectionPath();
		final PredicateTreeNode selectedNode = null == path ? null : ( PredicateTreeNode ) path.getLastPathComponent();
		if ( null == selectedNode ) return;

		final String label = selectedNode.getParmLabel();
		final String defaultValue = selectedNode.getUiValue() != null ? selectedNode.getUiValue().toString() : null;
		final boolean isUseDefaultValue = PredicateParmEnum.NO_PARM != selectedNode.getParmType() &&
										  defaultValue != null;
		final boolean isRequired = PredicateParmEnum.REQUIRED_PARM == selectedNode.getParmType();

		final ParameterDefinitionPanel paramDefinitionPanel =
				new ParameterDefinitionPanel( label, defaultValue, isUseDefaultValue, isRequired );

		final ULCDialog dialog = paramDefinitionPanel.getDialog();
		dialog.setDefaultButton( paramDefinitionPanel.getOkButton() );

		final ULCCarinaButton saveButton = paramDefinitionPanel.getOkButton();
		saveButton.addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				// Accepts the label only when it is not blank after trimming: "  Start  " is
				// stored as "Start", while "   " shows a validation message and leaves the dialog
				// open with the node unchanged.
				final ULCTextField customFieldLabelTF = paramDefinitionPanel.getCustomFieldComponent();
				String customFieldLabel = (String) customFieldLabelTF.getValue();
				if ( customFieldLabel != null && (customFieldLabel.trim() == null || !customFieldLabel.trim().isEmpty()) ) {
					customFieldLabel = customFieldLabel.trim();
					selectedNode.setParmLabel( customFieldLabel );

					final ULCCheckBox keepDefaultValueCheckBox = paramDefinitionPanel.getKeepDefaultValueCheckBox();
					final boolean keepDefault = keepDefaultValueCheckBox.isSelected();
					// Without Keep Default both the value and the UI value are cleared, so the
					// parameter has no default.
					if ( ! keepDefault ) {
						selectedNode.setValue( null );
						selectedNode.setUiValue( null );
					}
					final ULCCheckBox requiredFieldCheckBox = paramDefinitionPanel.getRequiredFieldCheckBox();
					if ( requiredFieldCheckBox.isSelected() ) {
						selectedNode.setParmType( PredicateParmEnum.REQUIRED_PARM );
					}
					else {
						selectedNode.setParmType( PredicateParmEnum.OPTIONAL_PARM );
					}
					// An internal name is assigned only the first time, so renaming or toggling
					// Required later keeps the existing name.
					if ( selectedNode.getParmInternalName() == null ) {
						selectedNode.setParmInternalName( (new UniqueID() {}).toString() );
					}
					dialog.setVisible( false );
					// Refreshes the node's display and marks the predicate altered only after a
					// valid label is accepted.
					final DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
					model.nodeChanged( selectedNode );
					markAsDirty();
				} else {
					final BizViolation violation = BizViolation.create( PredicateFormWidgetGuiPropertyKeys.FAILURE__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_CANT_BE_NULL, null );
					MessageDialog.showMessageDialog( violation, null, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR );
				}
			}
		} );

		final ULCCarinaButton cancelButton = paramDefinitionPanel.getCancelButton();
		cancelButton.addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inEvent ) {
				dialog.setVisible( false );
			}
		} );
		// Links the dialog's Help button to the help entry for the parameter definition form.
		final ULCCarinaButton helpButton = paramDefinitionPanel.getHelpButton();
		String formId = "FORM_FILTER_PARAM_DEFINITION";
		ULCHelp help = HelpManager.getHelp();
		help.enableHelpOnButton( helpButton, formId );

		dialog.setVisible( true );
	}

	/**
	 * Removes the selected node together with all of its descendants; without a selection nothing
	 * changes.
	 */
	private void deleteCriterion() {
		ULCTree tree = _predicateView.getTree();
		TreePath path = tree.getSelectionPath();
		if ( null != path && path.getPathCount() > 0 ) {
			DefaultTreeModel model = ( DefaultTreeModel ) tree.getModel();
			PredicateTreeNode node = ( PredicateTreeNode ) path.getLastPathComponent();
			model.removeNodeFromParent( node );
			markAsDirty();
		}
	}

	/**
	 * Each enabler is called on every edit, not only on the first one.
	 */
	private void markAsDirty() {
		_isAltered = true;
		for ( ULCHasChangedEnabler enabler : _hasChangedEnablers ) {
			enabler.setEnabling( isEnableable() );
		}
	}

	/**
	 * Returns true unconditionally, so markAsDirty always sets every enabler enabling.
	 */
	private boolean isEnableable() {
		return true; //Enable it all the time.
	}


	public ULCTree getTree() {
		initIfNeeded();
		return _predicateView.getTree();
	}

	public ITreeModel getTreeModel() {
		initIfNeeded();
		return _predicateView.getTree().getModel();
	}

	public ExpressionViewController getWorkerViewController() {
		initIfNeeded();
		return _workerViewController;
	}


	/**
	 * Enablers only accumulate; adding the same one twice makes markAsDirty call it twice.
	 */
	public void attachHasChangedSource( final ULCHasChangedEnabler inHasChangedEnabler ) {
		_hasChangedEnablers.add( inHasChangedEnabler );
	}


	/**
	 * Rules: AND needs the root to have children; OR is always enabled; Negate and Delete need a
	 * selection; Parameterize needs a selected node whose verb SavedQueryFactory supports for
	 * parameters; Add needs the worker to report a last field value; Update needs a selected node
	 * that is not an AND/OR group; Expand All needs a non-empty tree.
	 */
	private void enableButtons() {
		ULCTree tree = _predicateView.getTree();
		TreePath path = tree.getSelectionPath();
		PredicateTreeNode selectedNode = null == path ? null : ( PredicateTreeNode ) path.getLastPathComponent();
		PredicateTreeNode rootNode = ( PredicateTreeNode )tree.getModel().getRoot();
		boolean treeNotEmpty = rootNode.getChildCount() > 0;
		_predicateView.getAddAndButton().setEnabled( treeNotEmpty );
		_predicateView.getAddOrButton().setEnabled( true );
		_predicateView.getNegateButton().setEnabled( selectedNode != null );
		_predicateView.getDeleteButton().setEnabled( selectedNode != null );
		final boolean paramSupported = selectedNode != null && SavedQueryFactory.isPredicateVerbSupportedForParam( selectedNode.getVerb() );
		_predicateView.getParameterizeButton().setEnabled( paramSupported );
		_predicateView.getAddCriterionButton().setEnabled( _workerViewController.hasLastMfIdValue() );
		_predicateView.getUpdateCriterionButton().setEnabled( !nodeNotValidForUpdate() );
		_predicateView.getExpandAllButton().setEnabled( treeNotEmpty );
	}


	/**
	 * True when nothing is selected or the selection is an AND or OR group, which have no field or
	 * value to overwrite.
	 */
	private boolean nodeNotValidForUpdate() {
		return ( getSelectedNode() == null ||
				PredicateVerbEnum.AND.equals( getSelectedNode().getVerb() ) ||
				PredicateVerbEnum.OR.equals( getSelectedNode().getVerb() ) ) ;
	}

	/**
	 * Only ever disables: the button's enabler is detached and the button turned off; it becomes
	 * enabled again only through enableButtons on the next selection change or setViewEnabled.
	 */
	private void disableUpdateCriterionButtonIfNodeNotValidForUpdate() {
		if ( nodeNotValidForUpdate() ) {
			_predicateView.getUpdateCriterionButton().setEnabler( null );
			_predicateView.getUpdateCriterionButton().setEnabled( false );
		}
	}

	/**
	 * Does not call initIfNeeded. Disabling leaves the individual button states untouched;
	 * enabling recomputes them from the current selection.
	 */
	public void setViewEnabled( boolean inEnable ) {
		ViewHelper.setEnabled( _predicateView.getBorderedWorkerPane(), inEnable );
		if ( inEnable ) {
			enableButtons();
		}
	}


	/**
	 * Returns null for a tree whose root has no children; otherwise the root itself becomes the
	 * top value object, with order 1.
	 */
	@Nullable
	public ValueHolder getPredicateVao() {
		initIfNeeded();
		PredicateTreeNode rootNode = ( PredicateTreeNode ) getTreeModel().getRoot();
		if ( 0 == rootNode.getChildCount() ) {
			return null;
		}
		ValueHolder predicateVao = treeNode2PredicateVao( rootNode, 1 );
		return predicateVao;
	}


	/**
	 * A null input yields an empty AND root, so the AND button stays disabled until a criterion is
	 * added. Installing the new model clears the altered flag.
	 */
	public void setPredicateVao( final ValueHolder inPredicateVao ) {
		initIfNeeded();
		PredicateTreeNode rootNode;
		if ( inPredicateVao != null ) {
			rootNode = predicateVao2TreeNode( inPredicateVao );
		} else {
			rootNode = PredicateTreeNode.createPredicateTreeNode( null, PredicateVerbEnum.AND, null, null, false, PredicateParmEnum.NO_PARM, null, null );
		}
		ITreeModel treeModel = new DefaultTreeModel( rootNode );
		setTreeModel( treeModel );
	}

	/**
	 * Converts recursively, copying every node field. The root is given order 1 and each child its
	 * zero-based position, so a root with two children yields orders 1, 0 and 1. A node that is
	 * not a leaf yet has no children, such as an empty group, throws a BizFailure and aborts the
	 * whole conversion. Leaves get an empty child array rather than null.
	 */
	private ValueHolder treeNode2PredicateVao( final PredicateTreeNode inNode, final int inIndex ) {
		ValueObject vao = new ValueObject( "SavedPredicate" );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_METAFIELD, inNode.getMetafieldId() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_VERB, inNode.getVerb() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_VALUE, inNode.getValue() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_NEGATED, inNode.isNegated() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_UI_VALUE, inNode.getUiValue() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_ORDER, ( long ) inIndex );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, inNode.getParmType() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_LABEL, inNode.getParmLabel() );
		vao.setFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, inNode.getParmInternalName() );

		int childCount = inNode.getChildCount();
		if ( !inNode.isLeaf() && childCount == 0 ) {
			BizViolation violation = BizViolation.create( PredicateFormWidgetGuiPropertyKeys.FAILURE__PREDICATE_MISSING, null );
			throw BizFailure.wrap( violation );
		}

		ValueHolder[] children = new ValueObject[ childCount ];
		for ( int i = 0; i < childCount; i++ ) {
			PredicateTreeNode node = ( PredicateTreeNode ) inNode.getChildAt( i );
			children[ i ] = treeNode2PredicateVao( node, i );
		}

		vao.setFieldValue( SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, children );
		return vao;
	}


	/**
	 * Rebuilds the tree recursively. Negation is true only for a stored Boolean.TRUE, so a missing
	 * value reads as false. Children are added in array order and the stored order field is not
	 * read; a null child list gives a node with no children. The alternate label comes from the
	 * map current at call time.
	 */
	private PredicateTreeNode predicateVao2TreeNode( final @NotNull ValueHolder inPredicateVao ) {

		MetafieldId mfid = ( MetafieldId ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_METAFIELD );
		PredicateVerbEnum verb = ( PredicateVerbEnum ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_VERB );
		Object value = inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_VALUE );
		Object uivalue = inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_UI_VALUE );
		boolean isNegated = Boolean.TRUE.equals( inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_NEGATED ) );
		PredicateParmEnum parmType = ( PredicateParmEnum ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_TYPE );
		String parmLabel = ( String ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_LABEL );
		String parmInternalName = ( String ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME );
		String alternateLabel = null;
		final PropertyKey alternateLabelPropertyKey = _alternateLabels.get( mfid );
		if ( alternateLabelPropertyKey != null ) {
			alternateLabel = PresentationContextUtils.getRequestContext().getMessageTranslator().getMessage( alternateLabelPropertyKey );
		}

		PredicateTreeNode node = PredicateTreeNode.createPredicateTreeNode( mfid, alternateLabel, verb, value, uivalue, isNegated, parmType, parmLabel, parmInternalName );

		ValueHolder[] children = ( ValueHolder[] ) inPredicateVao.getFieldValue( SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST );
		if ( children != null ) {
			for ( ValueHolder childVao : children ) {
				final PredicateTreeNode childNode = predicateVao2TreeNode( childVao );
				node.add( childNode );
			}
		}

		return node;
	}

	/**
	 * Overwrites the selected node's field, verb, value and UI value from the worker; negation and
	 * parameter settings stay as they were. The Parameterize button is recomputed because the new
	 * verb may not support parameters.
	 */
	private void updateCriterion() {
		final PredicateTreeNode selectedNode = getSelectedNode();
		if ( selectedNode != null ) {
			final ULCTree tree = _predicateView.getTree();
			final DefaultTreeModel model = ( DefaultTreeModel ) tree.getModel();
			selectedNode.setMetafieldId( _workerViewController.getSelectedMetafieldId() );
			selectedNode.setVerb( _workerViewController.getSelectedVerb() );
			selectedNode.setValue( _workerViewController.getSelectedValue() );
			selectedNode.setUiValue( _workerViewController.getSelectedUiValue() );
			model.nodeChanged( selectedNode );

			markAsDirty();

			final TreePath path = new TreePath( selectedNode.getPath() );
			tree.setSelectionPath( path );
			boolean paramSupported = SavedQueryFactory.isPredicateVerbSupportedForParam( selectedNode.getVerb() );
			_predicateView.getParameterizeButton().setEnabled( paramSupported );
		}
	}


	/**
	 * Skips nodes without a field, such as AND/OR groups, so the worker keeps its previous
	 * expression. The node's UI value is not passed to the worker.
	 */
	private void setExpressionToSelectedCriterion() {
		PredicateTreeNode selectedNode = getSelectedNode();
		if ( selectedNode != null && selectedNode.getMetafieldId() != null ) {
			ExpressionViewController workerViewController = getWorkerViewController();
			workerViewController.setExpression(
					selectedNode.getMetafieldId(), selectedNode.getVerb(), selectedNode.getValue()
			);
		}
	}


	@Nullable
	private PredicateTreeNode getSelectedNode() {
		ULCTree tree = _predicateView.getTree();
		TreePath path = tree.getSelectionPath();
		PredicateTreeNode selectedNode = null == path ? null : ( PredicateTreeNode ) path.getLastPathComponent();
		return selectedNode;
	}


	/**
	 * Lets a node be dragged to a new place in the same tree; the move happens entirely in
	 * safeImportData.
	 */
	private class PredicateTreeNodeTransferHandler extends AbstractCarinaTransferHandler {
		public int getSourceActions( final ULCComponent inComponent ) {
			return 2;
		}

		@Override
		protected boolean safeImportData( final ULCComponent inTargetComponent, final Transferable inTransferable ) {
			// Both the drag and the drop data must be tree data, or the import is refused.
			Object dragData = inTransferable.getTransferData( DataFlavor.DRAG_FLAVOR );
			Object dropData = inTransferable.getTransferData( DataFlavor.DROP_FLAVOR );
			if ( !( dragData instanceof DnDTreeData ) || !( dropData instanceof DnDTreeData ) ) {
				return false;
			}

			DnDTreeData dragTreeData = ( DnDTreeData ) dragData;
			ULCTree dragTree = dragTreeData.getTree();
			// The dragged node is taken from the tree's current selection.
			PredicateTreeNode sourceNode = ( PredicateTreeNode ) dragTree.getLastSelectedPathComponent();

			DnDTreeData dropTreeData = ( DnDTreeData ) dropData;
			TreePath[] dropPath = dropTreeData.getTreePaths();
			if ( dropPath.length > 0 ) {
				TreePath destinationPath = dropPath[ dropPath.length - 1 ];
				DefaultMutableTreeNode destinationNode = ( DefaultMutableTreeNode ) destinationPath.getLastPathComponent();

				// Refuses dropping a node onto itself or anywhere inside its own subtree, which
				// would detach the subtree from the tree.
				if ( sourceNode != destinationNode && !destinationNode.isNodeAncestor( sourceNode ) ) {
					DefaultTreeModel model = ( DefaultTreeModel ) dragTree.getModel();
					// The node is removed before the insert index is computed. Example: siblings
					// A, B, C with A dropped on leaf C: after removal the list is B, C, C sits at
					// index 1, so A goes in at index 2, giving B, C, A.
					model.removeNodeFromParent( sourceNode );

					int index;
					if ( destinationNode.isLeaf() ) {
						DefaultMutableTreeNode parentNode = ( DefaultMutableTreeNode ) destinationNode.getParent();
						index = parentNode.getIndex( destinationNode ) + 1;
						destinationNode = parentNode;
					} else {
						index = destinationNode.getChildCount();
					}
					model.insertNodeInto( sourceNode, destinationNode, index );
					markAsDirty();
				}
			}
			// Returns true even when the move was refused or there was no drop path.
			return true;
		}

		/**
		 * Nothing is left to do here, because safeImportData has already moved the node.
		 */
		@Override
		protected void safeExportDone( final ULCComponent inSourceComponent, final Transferable inTransferable, final int inDropAction ) {
		}
	}

	/**
	 * The menu is built on first use.
	 */
	private ULCPopupMenu getContextMenu() {
		if ( null == _contextMenu ) {
			createNodeContextMenu();
		}
		return _contextMenu;
	}

	/**
	 * Copy comes first, then a separator, then Paste; Paste stays disabled until the first Copy.
	 */
	protected void createNodeContextMenu() {
		_contextMenu = new ULCPopupMenu();

		final ULCMenuItem pasteNode = new ULCMenuItem( ViewHelper.getTranslation( FrameworkPropertyKeys.LABEL_ACTION_PASTE ),
													   FrameworkIcons.COPY_NEW_LNF_16x16_NORMAL.getIcon() );
		pasteNode.setName( FrameworkPropertyKeys.LABEL_ACTION_PASTE.getKey() );
		pasteNode.addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inActionEvent ) {
				pasteNode();
			}
		} );
		pasteNode.setEnabled( false );

		final ULCMenuItem copyNode = new ULCMenuItem( ViewHelper.getTranslation( FrameworkPropertyKeys.LABEL_ACTION_COPY ),
													  FrameworkIcons.COPY_16x16_NORMAL.getIcon() );
		copyNode.setName( FrameworkPropertyKeys.LABEL_ACTION_COPY.getKey() );
		copyNode.addActionListener( new AbstractCarinaActionListener() {
			@Override
			protected void safeActionPerformed( final ActionEvent inActionEvent ) {
				copyNode( pasteNode );
			}
		} );

		_contextMenu.setName( "predicateTreeNodeMenu" );

		_contextMenu.add( copyNode );
		_contextMenu.addSeparator();
		_contextMenu.add( pasteNode );
	}

	/**
	 * Records the current selection, which may be null, and enables Paste. If nothing was
	 * selected, later pastes do nothing because the copied node is null.
	 */
	private void copyNode( final ULCComponent inPasteComponent ) {
		_copiedNode = getSelectedNode();
		if ( !inPasteComponent.isEnabled() ) {
			inPasteComponent.setEnabled( true );
		}
	}

	/**
	 * Uses the same placement rule as addTreeNode: after a selected leaf within its parent, or at
	 * the end of a selected group. Pasting onto the copied node itself is refused. Because a deep
	 * copy is inserted, pasting into the copied node's own subtree does not create a cycle.
	 */
	private void pasteNode() {
		if ( _copiedNode != null ) {
			DefaultMutableTreeNode destinationNode = getSelectedNode();
			if ( null != destinationNode && _copiedNode != destinationNode ) {
				int index;
				if ( destinationNode.isLeaf() ) {
					DefaultMutableTreeNode parentNode = ( DefaultMutableTreeNode ) destinationNode.getParent();
					index = parentNode.getIndex( destinationNode ) + 1;
					destinationNode = parentNode;
				} else {
					index = destinationNode.getChildCount();
				}

				DefaultTreeModel model = ( DefaultTreeModel ) getTreeModel();
				PredicateTreeNode sourceNode = _copiedNode.deepCopy();
				model.insertNodeInto( sourceNode, destinationNode, index );
				markAsDirty();
			}
		}
	}

	/**
	 * getRowCount is read again on every pass, so rows revealed by expanding a row are themselves
	 * expanded later in the same loop.
	 */
	private void expandAll() {
		final ULCTree tree = getTree();
		for ( int row = 0; row < tree.getRowCount(); row++ ) {
			tree.expandRow( row );
		}
	}

	/**
	 * Does not call initIfNeeded; the view must already exist.
	 */
	public ULCButton getExpandAllButton() {
		return _predicateView.getExpandAllButton();
	}

	/**
	 * Does not call initIfNeeded either, so initialization must come first.
	 */
	public ULCButton getUpdateCriterionButton() {
		return _predicateView.getUpdateCriterionButton();
	}
}
