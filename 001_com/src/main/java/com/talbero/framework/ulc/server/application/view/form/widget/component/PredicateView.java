/*
 * Builds the tree-editing panel for predicate form widgets and exposes its parts for other code to
 * wire up. The panel holds a single-selection tree, two vertical button columns and a full-width
 * apply row, with a caller-supplied expression component above them, all inside a titled bordered
 * pane. Components are created and laid out in prepareComponent rather than in the constructor.
 * Every component getter calls initIfNeeded before returning its field, so callers should read
 * parts only through these getters. The worker pane title is read once during layout, so it must
 * be set before the first component getter is called.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCSeparator;
import com.solvozo.base.application.util.Dimension;

/**
 * Contains the basic view components for FormWidgets that need tree editing. It does not contain any listeners.
 */
public class PredicateView extends AbstractLazyPanel {


	private ULCCarinaTree _tree;

	private ULCCarinaButton _addCriterionButton;

	private ULCCarinaButton _addSubCriterionButton;

	private ULCCarinaButton _setValueButton;

	private ULCCarinaButton _addAndButton;

	private ULCCarinaButton _addOrButton;

	private ULCCarinaButton _negateButton;

	private ULCCarinaButton _addOtherwiseButton;

	private ULCCarinaButton _deleteButton;

	private ULCCarinaButton _updateCriterionButton;

	private ULCCarinaButton _expandAllButton;

	private ULCCarinaButton _parameterizeButton;

	private ULCCarinaButton _applyButton;

	private ULCSeparator _applyButtonSeparator;

	/**
	 * Comes from the constructor and is final; it is the only component not created here, and it
	 * sits at the top of the worker pane.
	 */
	private final ULCComponent _expressionComponent;

	private ULCContainer _borderedWorkerPane;

	/**
	 * Read only by layoutComponents; changing it after layout has run does not change the border
	 * already built.
	 */
	private PropertyKey _workerPaneTitle;

	public PredicateView(final ULCComponent inExpressionComponent) {
		_expressionComponent = inExpressionComponent;
		// Starts with no title until setWorkerPaneTitle is called.
		_workerPaneTitle = null;
	}

	@Override
	protected void prepareComponent() {
		// Order matters, because layoutComponents adds the fields that initComponents fills;
		// running layout first would add null components.
		initComponents();
		layoutComponents();
	}

	private void initComponents() {
		// Main tree, single selection
		_tree = new ULCCarinaTree();
		_tree.setName("predicateWidgetTree");
		_tree.setRootVisible(false);
		_tree.setShowsRootHandles(true);
		_tree.getSelectionModel().setSelectionMode(1);

		_addCriterionButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_CRITERION, FrameworkIcons.CREATE_16x16_NORMAL);
		_addSubCriterionButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_SUB_CRIT, FrameworkIcons.CREATE_16x16_NORMAL);
		// Six parts start hidden: sub-criterion, otherwise, set-value, parameterize, the apply
		// separator and the apply button; other code must make them visible.
		_addSubCriterionButton.setVisible(false);

		_addAndButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_AND_GROUP, FrameworkIcons.CRITERIA_AND_16x16_NORMAL);
		_addOrButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_OR_GROUP, FrameworkIcons.CRITERIA_OR_16x16_NORMAL);
		_negateButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_NEGATE_CRITERION, FrameworkIcons.CRITERIA_NOT_16x16_NORMAL);

		_addOtherwiseButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_OTHERWISE, FrameworkIcons.CREATE_16x16_NORMAL);
		_addOtherwiseButton.setVisible(false);

		_setValueButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_SET_VALUE, FrameworkIcons.UPDATE_16x16_NORMAL);
		_setValueButton.setVisible(false);

		_deleteButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_DELETE_CRITERION, FrameworkIcons.DELETE_16x16_NORMAL);

		_parameterizeButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_BUTTON, FrameworkIcons.PARAMETERIZE_16x16_NORMAL);
		// The parameterize button is the only one given an HTML tooltip here.
		ViewHelper.setHTMLToolTipText(_parameterizeButton, PredicateFormWidgetGuiPropertyKeys.TOOLTIP__PREDICATE_WIDGET_PARAM_BUTTON);
		_parameterizeButton.setVisible(false);

		_applyButtonSeparator = new ULCSeparator(0);
		// The separator and the apply button are both hidden and share the spanning row, so they
		// are normally shown or hidden together.
		_applyButtonSeparator.setVisible(false);

		_applyButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_APPLY_FILTER, FrameworkIcons.SEARCH_16x16_NORMAL);
		_applyButton.setVisible(false);

		_updateCriterionButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_UPDATE_CRITERION, FrameworkIcons.UPDATE_16x16_NORMAL);

		_expandAllButton = createTreeButton(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_EXPAND_ALL_CRITERION, FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL);
	}

	private ULCCarinaButton createTreeButton(final PropertyKey inLabel, final IconId inIconId) {
		final ULCCarinaButton button = ViewHelper.createButton(inLabel, inIconId);
		// Each button is named after its label key, so the names differ as long as the label keys
		// differ; the tree uses its own fixed name.
		button.setName(inLabel.getKey());
		// left-aligned text
		button.setHorizontalAlignment(2);
		return button;
	}

	private void layoutComponents() {
		final ULCScrollPane treeScrollPane = new ULCScrollPane(_tree);
		// One Dimension serves as both minimum and preferred size, so the tree starts at 200 by
		// 100 and is not shrunk below that.
		final Dimension minSize = new Dimension(200, 100);
		treeScrollPane.setMinimumSize(minSize);
		treeScrollPane.setPreferredSize(minSize);

		// Add the left-hand side buttons (editing a criterion)
		final ULCBoxPane buttonPane1 = new ULCBoxPane(true);
		buttonPane1.add(ULCBoxPane.BOX_EXPAND_TOP, _addCriterionButton);
		buttonPane1.add(ULCBoxPane.BOX_EXPAND_TOP, _deleteButton);
		buttonPane1.add(ULCBoxPane.BOX_EXPAND_TOP, _parameterizeButton);
		buttonPane1.add(ULCBoxPane.BOX_EXPAND_TOP, _updateCriterionButton);
		// The expanding filler takes up the spare vertical space, so the buttons above it stay
		// packed at the top of the column.
		buttonPane1.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		// Add the right-hand side buttons (logic operands)
		final ULCBoxPane buttonPane2 = new ULCBoxPane(true);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _addAndButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _addOrButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _negateButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _addSubCriterionButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _addOtherwiseButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _setValueButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_TOP, _expandAllButton);
		buttonPane2.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		// Create an edit/buttons pane at right: two columns, separator and apply button spanning both
		final ULCBoxPane buttonPane = new ULCBoxPane(2, 3);
		buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, buttonPane1);
		buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, buttonPane2);
		// The two column panes fill the first row; the separator and then the apply button each
		// take a later row that spans both columns.
		buttonPane.add(2, ULCBoxPane.BOX_EXPAND_TOP, _applyButtonSeparator);
		buttonPane.add(2, ULCBoxPane.BOX_EXPAND_TOP, _applyButton);

		// This pane will hold tree on left & buttons pane on right
		final ULCBoxPane treeAndButtonsPane = new ULCBoxPane(false);
		treeAndButtonsPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, treeScrollPane);
		// Only the tree scroll pane expands both ways, so extra width and height go to the tree
		// while the button pane stays at the top right.
		treeAndButtonsPane.add(ULCBoxPane.BOX_RIGHT_TOP, buttonPane);

		final ULCBoxPane workerPane = new ULCBoxPane(true);
		workerPane.add(ULCBoxPane.BOX_EXPAND_TOP, _expressionComponent);
		workerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, treeAndButtonsPane);

		// The title is captured at this point, which is why it must be set before the panel is
		// prepared.
		_borderedWorkerPane = ViewHelper.createTitledBorderPane(workerPane, _workerPaneTitle);

		final ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane();
		contentPane.add(_borderedWorkerPane, ULCBorderLayoutPane.CENTER);

		// The finished content pane goes into the inherited _component field, while the bordered
		// pane is also kept so getBorderedWorkerPane can return it.
		_component = contentPane;
	}

	/**
	 * Each getter calls initIfNeeded first, so the field it returns is filled in and already
	 * placed in the layout.
	 */
	public ULCCarinaTree getTree() {
		initIfNeeded();
		return _tree;
	}

	public ULCCarinaButton getAddCriterionButton() {
		initIfNeeded();
		return _addCriterionButton;
	}

	public ULCCarinaButton getAddSubCriterionButton() {
		initIfNeeded();
		return _addSubCriterionButton;
	}

	public ULCCarinaButton getAddAndButton() {
		initIfNeeded();
		return _addAndButton;
	}

	public ULCCarinaButton getAddOrButton() {
		initIfNeeded();
		return _addOrButton;
	}

	public ULCCarinaButton getNegateButton() {
		initIfNeeded();
		return _negateButton;
	}

	public ULCCarinaButton getDeleteButton() {
		initIfNeeded();
		return _deleteButton;
	}

	public ULCCarinaButton getAddOtherwiseButton() {
		initIfNeeded();
		return _addOtherwiseButton;
	}

	public ULCCarinaButton getSetValueButton() {
		initIfNeeded();
		return _setValueButton;
	}

	public ULCCarinaButton getParameterizeButton() {
		initIfNeeded();
		return _parameterizeButton;
	}

	public ULCCarinaButton getApplyButton() {
		initIfNeeded();
		return _applyButton;
	}

	public ULCSeparator getApplyButtonSeparator() {
		initIfNeeded();
		return _applyButtonSeparator;
	}

	public ULCComponent getExpressionComponent() {
		initIfNeeded();
		// The field is set in the constructor, but initIfNeeded still runs, so on return the
		// component has been placed in the worker pane.
		return _expressionComponent;
	}

	public ULCContainer getBorderedWorkerPane() {
		initIfNeeded();
		return _borderedWorkerPane;
	}

	/**
	 * Unlike the component getters, the title accessors do not call initIfNeeded, so they never
	 * start building the panel.
	 */
	public PropertyKey getWorkerPaneTitle() {
		return _workerPaneTitle;
	}

	public void setWorkerPaneTitle(final PropertyKey inTitle) {
		_workerPaneTitle = inTitle;
	}

	/**
	 * This getter and getExpandAllButton return the wider ULCButton type, although the fields hold
	 * ULCCarinaButton instances.
	 */
	public ULCButton getUpdateCriterionButton() {
		initIfNeeded();
		return _updateCriterionButton;
	}

	public ULCButton getExpandAllButton() {
		initIfNeeded();
		return _expandAllButton;
	}
}
