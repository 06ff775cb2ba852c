/*
 * Edits a route as a two-level tree: port-call nodes sit under a hidden root, and each holds its
 * destination nodes as children. internalSetValue turns a route ValueHolder into a tree model
 * through routeDto2TreeModel. The side buttons and chooser dialogs then insert, delete, reorder
 * and edit nodes. internalGetValue rebuilds a CarrierItinerary ValueObject from the tree only when
 * _routeAltered is set, and otherwise returns the value it was given. Each edit that changes the
 * tree sets _routeAltered, and the listeners also call setHasChangedEnablersEnabling(true). The
 * nested ScanCodeDialog edits one port's scan code and optional transit time by replacing that
 * node's user object.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaChoiceListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.util.event.ChoiceEvent;
import com.talbero.framework.ulc.server.application.view.ChooserDialog;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.ulc.server.extension.datatype.ULCCarinaStringDataType;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.regexp.RegexpUtils;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.enabler.ULCAndEnabler;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeCellRenderer;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.IMutableTreeNode;
import com.solvozo.base.application.tree.ITreeCellRenderer;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.shared.IDefaults;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The component fields stay null until createComponent runs, so anything that touches the tree or
 * the buttons depends on the component having been built.
 */
public final class RouteWidget extends AbstractFormWidget implements IRouteWidget {
	/**
	 * Holds the last non-null value passed to internalSetValue, which internalGetValue returns
	 * unchanged while _routeAltered is false.
	 */
	private Object _initialValue; // ValueHolder
	private ChooserDialog _destSelector;
	private ChooserDialog _portSelector;
	private ULCTree _itineraryTree;
	private ITreeModelListener _itineraryTreeModelListener;
	private ULCButton _insertPortButton;
	private ULCButton _insertDestButton;
	private ULCButton _deleteButton;
	private ULCButton _editPortButton;
	private ULCButton _editScanCodeNextButton;
	private ULCButton _editScanCodeOkButton;
	private ULCButton _moveUpButton;
	private ULCButton _moveDownButton;
	private ULCCheckBox _editAllowedCheckBox;
	/**
	 * Set by setNextPort when the port being edited has no following sibling; no shown code sets
	 * it back to false.
	 */
	private boolean _isLastNode;
	private Font _font;
	private ScanCodeDialog _editPortDialog;
	/**
	 * Switches internalGetValue from returning _initialValue to rebuilding the route from the
	 * tree. It is cleared by createComponent and by internalSetValue with a non-null value.
	 */
	private boolean _routeAltered = false;

	public RouteWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	/**
	 * routeDto2TreeModel turns any value that is not a ValueHolder into an empty tree, so this is
	 * the only value class the widget can show.
	 */
	public Class[] getSupportedValueClasses() {
		return new Class[]{ValueHolder.class};
	}

	/**
	 * We use a vertically stretching layout constraint to enable a tree to stretch verticaly.
	 */
	public LayoutHints getLayoutHints() {
		return new LayoutHints(true, true);
	}

	/**
	 * Dialog built once per component that edits the scan code of one port node, and its transit
	 * duration when that field is in use. setPort loads a node and shows the dialog. OK writes the
	 * values back and hides it. Next, which exists only with the transit field, writes back and
	 * then opens the following port straight away.
	 */
	private class ScanCodeDialog {

		/**
		 * Captured once at construction; the Next button, the transit entry field and its listener
		 * exist only when this was true.
		 */
		boolean _isTransitTimeFieldUsed;
		/**
		 * The sibling that follows _portNode, found by setNextPort; the Next button selects it and
		 * reopens the dialog on it.
		 */
		private CallNode _nextNode;
		/**
		 * The port node currently being edited; setPort sets it, and both button listeners read it
		 * and replace its user object.
		 */
		private CallNode _portNode;
		private ULCLabel _portCodeDisplayField;
		private ULCTextField _scanCodeEntryField;
		private ULCTextField _transitTimeEntryField;
		private ULCDialog _dialog;

		private ScanCodeDialog() {
			_isTransitTimeFieldUsed = transitTimeFieldUsed();
			ULCBoxPane pane = new ULCBoxPane(true);
			_dialog = ViewHelper.createDialog(pane, ArgoPropertyKeys.ENTER_SCAN_CODE, true);

			String portCode = ViewHelper.getTranslation(ArgoPropertyKeys.PORT_CODE);
			ULCLabel portLabel = new ULCLabel(portCode);
			portLabel.setName(portCode);

			_portCodeDisplayField = new ULCLabel(); // will be filled with port code when edit button is pressed

			String scanCode = ViewHelper.getTranslation(ArgoPropertyKeys.SCAN_CODE);
			ULCLabel scanLabel = new ULCLabel(scanCode);
			scanLabel.setName(scanCode);
			_scanCodeEntryField = new ULCSelectOnFocusTextField();
			_scanCodeEntryField.setColumns(3);
			String scanCodeEntry = ViewHelper.getTranslation(ArgoPropertyKeys.SCAN_CODE_ENTRY_FIELD);
			_scanCodeEntryField.setName(scanCodeEntry);
			ViewHelper.setHTMLToolTipText(_scanCodeEntryField, ArgoPropertyKeys.SCAN_CODE_TOOL_TIP);
			ULCCarinaStringDataType dataType = new ULCCarinaStringDataType(1);
			_scanCodeEntryField.setDataType(dataType);

			ULCButton cancelButton = ViewHelper.createCancelButton();
			_editScanCodeOkButton = ViewHelper.createOkButton();
			_dialog.setDefaultButton(_editScanCodeOkButton);
			_dialog.setDefaultCloseOperation(1);

			final ULCBoxPane content;
			if (_isTransitTimeFieldUsed) {
				content = new ULCBoxPane(2, 3);
			} else {
				content = new ULCBoxPane(2, 4);
			}
			ULCCompoundBorder borderPaneBorder = BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(""),
					BorderFactory.createEmptyBorder(5, 5, 5, 5));
			content.setBorder(borderPaneBorder);
			content.add(IDefaults.BOX_LEFT_CENTER, portLabel);
			content.add(ULCBoxPane.BOX_EXPAND_CENTER, _portCodeDisplayField);
			content.add(IDefaults.BOX_LEFT_CENTER, scanLabel);
			content.add(ULCBoxPane.BOX_EXPAND_CENTER, _scanCodeEntryField);
			ULCBoxPane buttonPane = new ULCBoxPane();
			buttonPane.add(_editScanCodeOkButton);
			buttonPane.add(cancelButton);

			// The OK button is driven by an AND of the scan code field and a has-changed enabler
			// that watches the entry fields; the transit field joins both enablers further down
			// when it exists.
			ULCHasChangedEnabler hasChangedEnabler = new ULCHasChangedEnabler();
			hasChangedEnabler.add(_scanCodeEntryField);
			ULCAndEnabler andEnabler = new ULCAndEnabler();
			andEnabler.add(_scanCodeEntryField);
			andEnabler.add(hasChangedEnabler);
			_editScanCodeOkButton.setEnabler(andEnabler);

			if (_isTransitTimeFieldUsed) {
				IFormWidget transitDurationWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
				_transitTimeEntryField = (ULCTextField) transitDurationWidget.getComponent();
				_editScanCodeNextButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT, FrameworkIcons.OK_16x16_NORMAL);

				content.add(IDefaults.BOX_LEFT_CENTER, transitDurationWidget.getLabel());
				content.add(ULCBoxPane.BOX_EXPAND_CENTER, _transitTimeEntryField);
				buttonPane.add(_editScanCodeNextButton);

				hasChangedEnabler.add(_transitTimeEntryField);
				andEnabler.add(_transitTimeEntryField);

				// Next acts only while _nextNode is set. It validates the scan code and stores the
				// entered values in a new PointCall ValueObject on the current port. It then
				// selects the following port and reopens this dialog on it through setPort.
				_editScanCodeNextButton.addActionListener(new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						if (_nextNode != null) {
							String scanCode = (String)_scanCodeEntryField.getValue();
							String strPattern = "[A-Za-z0-9]";
							// A null scan code is rejected here before the pattern test. The error
							// dialog receives the field name, the entered value and the pattern as
							// message arguments, and the node stays unchanged.
							if (scanCode == null || !RegexpUtils.matchesExpression(strPattern, scanCode)) {
								OptionDialog.showError(FrameworkPropertyKeys.VALIDATION__PATTERN,
										new Object[] { "scanCode", scanCode, strPattern },
										FrameworkPropertyKeys.LABEL_FRAME_WARNING);
								return;
							}
							Double transitDurationDays = (Double)_transitTimeEntryField.getValue();
							ValueHolder vh = (ValueHolder) _portNode.getUserObject();
							Double duration = (Double) vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
							// Set entered data in current node.

							ValueObject newVao = new ValueObject("PointCall");
							newVao.setFieldValue(CarrierField.CALL_POINT_ID, vh.getFieldValue(CarrierField.CALL_POINT_ID));
							newVao.setFieldValue(CarrierField.CALL_SCAN_CODE, scanCode);
							newVao.setFieldValue(CarrierField.CALL_PLACE_NAME, vh.getFieldValue(CarrierField.CALL_PLACE_NAME));
							newVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, transitDurationDays);
							_portNode.setUserObject(newVao);
							_routeAltered = true;
							// apparently this is not done automatically
							DefaultTreeModel model =(DefaultTreeModel)_itineraryTree.getModel();
							model.nodeChanged(_portNode);
							// Marks the form as changed, as every other editing listener in this
							// widget does after it changes the tree.
							setHasChangedEnablersEnabling(true);

							hide();
							// select next port node after updating current node
							TreePath path = _itineraryTree.getSelectionPath();
							path = new TreePath(_nextNode.getPath());
							_itineraryTree.setSelectionPath(path);
							if (path.getPathCount() > 0) {
								CallNode portNode = (CallNode) path.getPathComponent(1);
								_editPortDialog.setPort(portNode);
								// OK starts disabled for the newly opened port, the same way the
								// edit button leaves it.
								_editScanCodeOkButton.setEnabled(false);
								_routeAltered = true;
							}
						}
					}
				});
			}

			pane.add(content);
			pane.add(buttonPane);

			// OK validates the scan code and returns without changes when both the scan code and
			// the duration equal the node's current values. Otherwise it replaces the user object,
			// marks the route altered and hides the dialog.
			_editScanCodeOkButton.addActionListener(new AbstractCarinaActionListener() {
				protected void safeActionPerformed(ActionEvent inEvent) {
					String scanCode = (String)_scanCodeEntryField.getValue();
					String strPattern = "[A-Za-z0-9]";
					if (!RegexpUtils.matchesExpression(strPattern, scanCode)) {
						OptionDialog.showError(FrameworkPropertyKeys.VALIDATION__PATTERN,
								new Object[] { "scanCode", scanCode, strPattern },
								FrameworkPropertyKeys.LABEL_FRAME_WARNING);
						return;
					}

					Double transitDurationDays = null;
					if (_isTransitTimeFieldUsed) {
						transitDurationDays = (Double)_transitTimeEntryField.getValue();
					}
					ValueHolder vh = (ValueHolder) _portNode.getUserObject();
					Double duration = (Double) vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
					// For example, if scan code A and 12.0 hours are both left as they were, the
					// listener returns at once and the dialog stays open with _routeAltered
					// untouched; changing either value rebuilds the node.
					if (vh.getFieldValue(CarrierField.CALL_SCAN_CODE).equals(scanCode) &&
							(transitDurationDays != null && transitDurationDays.equals(duration))) {
						return;
					}
					// rebuild the node based on the new values; to make sure it fills the changed state
					ValueObject newVao = new ValueObject("PointCall");
					newVao.setFieldValue(CarrierField.CALL_PLACE_NAME, vh.getFieldValue(CarrierField.CALL_PLACE_NAME));
					newVao.setFieldValue(CarrierField.CALL_POINT_ID, vh.getFieldValue(CarrierField.CALL_POINT_ID));
					newVao.setFieldValue(CarrierField.CALL_SCAN_CODE, scanCode);
					// Without the transit field, the new value object gets no duration entry at
					// all.
					if (_isTransitTimeFieldUsed) {
						newVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, transitDurationDays);
					}
					_portNode.setUserObject(newVao);
					_routeAltered = true;
					// apparently this is not done automatically
					DefaultTreeModel model =(DefaultTreeModel)_itineraryTree.getModel();
					model.nodeChanged(_portNode);
					setHasChangedEnablersEnabling(true);

					hide();
				}
			});

			// Cancel only hides the dialog; the node keeps its old user object and the route is
			// not marked altered.
			cancelButton.addActionListener(new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inEvent) {
					hide();
				}
			});
		}

		/**
		 * Copies the node's point id, scan code and duration into the dialog, works out the next
		 * port for the Next button, and then shows the dialog. Both callers disable OK after this
		 * call, so an unchanged dialog cannot be confirmed.
		 */
		public void setPort(CallNode inPortNode) {
			_portNode = inPortNode;
			ValueHolder vh = (ValueHolder) inPortNode.getUserObject();
			String portCode = (String) vh.getFieldValue(CarrierField.CALL_POINT_ID);
			String scanCode = (String) vh.getFieldValue(CarrierField.CALL_SCAN_CODE);
			Double transitDurationDays = (Double) vh.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
			_portCodeDisplayField.setText(portCode);
			_scanCodeEntryField.setValue(scanCode);
			// Only when the transit field is in use is there a Next button for setNextPort to
			// enable or disable.
			if (transitTimeFieldUsed()) {
				_transitTimeEntryField.setValue(transitDurationDays);
				setNextPort();
			}
			_dialog.setVisible(true);
		}

		/**
		 * Looks up _portNode's index among the root's children and enables Next only when a
		 * following sibling exists. For example, with three ports, editing index 1 sets _nextNode
		 * to the port at index 2. Editing index 2 gives nextNodeIndx 3, which equals the child
		 * count, so Next is disabled.
		 */
		public void setNextPort() {
			TreePath path = _itineraryTree.getSelectionPath();
			DefaultTreeModel model = (DefaultTreeModel)_itineraryTree.getModel();
			ITreeNode root = _portNode.getParent();
			if (_isLastNode) {
			}
			int currentNodeIndx = root.getIndex(_portNode);
			int nextNodeIndx = currentNodeIndx + 1;
			if (nextNodeIndx == root.getChildCount()) {
				_isLastNode = true;
				_editScanCodeNextButton.setEnabled(false);
				return;
			}
			_nextNode = (CallNode) root.getChildAt(nextNodeIndx);
			_editScanCodeNextButton.setEnabled(true);
		}

		public void hide() {
			_dialog.setVisible(false);
		}
	}


	// ------------------------------------------------------------------------
	// Implementation and overriding of AbstractFormWidget methods.
	// ------------------------------------------------------------------------

	@Override
	public void accept(IFormWidgetVisitor inVisitor) {
		// Double dispatch: the visitor's overload for RouteWidget is chosen by the static type of
		// this.
		inVisitor.visit(this);
	}

	/**
	 * No listener wiring is done here; attachListeners registers the tree, chooser and button
	 * listeners during createComponent.
	 */
	protected void addListenerSupportIfNeeded() {
	}

	protected void removeListenerSupportIfNeeded() {
	}

	/**
	 * Required to implement for AbstractFormWidget, but not much to do here.
	 * @see com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget#internalValidate()
	 */
	public void internalValidate() {
		// Nothing needed.
	}

	/**
	 * Returns the edited route if the tree was altered, otherwise the value that was set.
	 * @see com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget#internalGetValue()
	 */
	public Object internalGetValue() {
		// The rebuild reuses the nodes' user objects, so the returned route holds the same
		// ValueObjects that sit in the tree, each with a fresh destination array.
		if (isRouteAltered()) {
			ITreeModel treeModel = _itineraryTree.getModel();
			Object dto = treeModel2RouteDto(treeModel);
			return dto;
		} else {
			return _initialValue;
		}
	}

	public void internalSetValue(Object inValue) {
		// A null argument probably should be reported, but now we just use it
		// to reset the value.
		if (inValue != null) {
			// A null value leaves _initialValue and _routeAltered as they were, but it still
			// resets the tree to an empty root, since routeDto2TreeModel returns an empty model
			// for anything that is not a ValueHolder.
			_initialValue = inValue;
			_routeAltered = false;
		}
		ITreeModel treeModel = routeDto2TreeModel(inValue);
		// The model is swapped before enableButtons runs, so the button states are computed
		// against the new tree.
		setItineraryTreeModel(treeModel);
		enableButtons();
	}

	protected ULCComponent createComponent() {
		_routeAltered = false;
		// Order matters here. The two choosers and ScanCodeDialog are created first, then
		// createULCComponents builds the tree and the buttons. attachListeners must run last
		// because it registers on both the choosers and the buttons.
		_destSelector = new ChooserDialog(ViewHelper.getTranslation(ArgoPropertyKeys.ENTER_DESTINATION),
				"RoutingPoint", ArgoRefField.POINT_ID, ArgoRefField.POINT_ID);
		// The port chooser is filled from a RoutingPoint query result that also includes the
		// life-cycle state, while the destination chooser is given only the entity name and the
		// point id fields.
		BizResponse br = getRowsForGivenEntity("RoutingPoint", ArgoRefField.POINT_ID, ArgoRefField.POINT_ID, ArgoRefField.POINT_LIFE_CYCLE_STATE);
		_portSelector = new ChooserDialog(ViewHelper.getTranslation(ArgoPropertyKeys.ENTER_PORT),
				br.getQueryResult(), ArgoRefField.POINT_ID, ArgoRefField.POINT_ID);
		// A null check box is treated by enableButtons as editing always allowed.
		_editAllowedCheckBox = null;
		_editPortDialog = new ScanCodeDialog();
		ULCComponent comp = createULCComponents();
		attachListeners();
		return comp;
	}

	protected ULCComponent createULCComponents() {
		_itineraryTree = new ULCCarinaTree();
		_itineraryTree.setName("routeWidgetTree");
		// Show only the tree's nodes, not root node which should typically be "ROOT".
		_itineraryTree.setRootVisible(false);
		_itineraryTree.setShowsRootHandles(true);
		_itineraryTree.setCellRenderer(createCellRenderer());

		// Monaco is used when the client lists it among its font families; otherwise the logical
		// Monospaced family is used. createCellRenderer applies the resulting _font to every tree
		// label.
		String preferredFontFamily = "Monaco";
		String fontFamily = "Monospaced";
		String[] availableFontFamilies = ClientContext.getAvailableFontFamilyNames();
		for (int i = 0; i < availableFontFamilies.length; i++) {
			if (StringUtils.equals(availableFontFamilies[i], preferredFontFamily)) {
				fontFamily = preferredFontFamily;
			}
		}
		_font = new Font(fontFamily, 0, 12);
		// The buttons appear top to bottom in the order of the createTreeButton calls. A fixed
		// filler separates the edit buttons from the move buttons, and an expanding filler pushes
		// the help button down.
		ULCBoxPane buttonPane = new ULCBoxPane(1, 9);
		_insertPortButton   = createTreeButton(ArgoPropertyKeys.ADD_PORT, FrameworkIcons.MOVE_ALL_LEFT_16x16_NORMAL, buttonPane);
		_insertDestButton   = createTreeButton(ArgoPropertyKeys.ADD_DESTINATION, FrameworkIcons.MOVE_ALL_LEFT_16x16_NORMAL, buttonPane);
		_deleteButton       = createTreeButton(ArgoPropertyKeys.DELETE_PORT, FrameworkIcons.MOVE_ALL_RIGHT_16x16_NORMAL, buttonPane);
		_editPortButton     = createTreeButton(ArgoPropertyKeys.EDIT_PORT, FrameworkIcons.UPDATE_16x16_NORMAL, buttonPane);
		buttonPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(20, 20));
		_moveUpButton       = createTreeButton(ArgoPropertyKeys.MOVE_UP, FrameworkIcons.MOVE_UP_16x16_NORMAL, buttonPane);
		_moveDownButton     = createTreeButton(ArgoPropertyKeys.MOVE_DOWN, FrameworkIcons.MOVE_DOWN_16x16_NORMAL, buttonPane);
		buttonPane.add(ULCBoxPane.BOX_LEFT_EXPAND, new ULCFiller());

		// Help button at the bottom of the button column
		ULCButton helpButton = ViewHelper.createHelpButton();
		ULCHelp ulcHelp = HelpManager.getHelp();
		ulcHelp.enableHelpOnButton(helpButton, "ARG047");
		buttonPane.add(ULCBoxPane.BOX_EXPAND_TOP, helpButton);

		ULCBoxPane box = new ULCBoxPane(2, 1);
		// The scroll pane takes the expanding cell of the two-column box so the tree stretches,
		// while the button column stays at its top left.
		ULCScrollPane treeScrollPane = new ULCScrollPane(_itineraryTree);
		treeScrollPane.setPreferredSize(new Dimension(200, 100));
		box.add(ULCBoxPane.BOX_EXPAND_EXPAND, treeScrollPane);
		box.add(ULCBoxPane.BOX_LEFT_TOP, buttonPane);
		return box;
	}

	/**
	 * Creates a labelled icon button and appends it to the given column, so the call order decides
	 * the on-screen order.
	 */
	private ULCButton createTreeButton(PropertyKey inPropertyKey, IconId inIconId, ULCBoxPane inButtonPane) {
		ULCButton button = ViewHelper.createButton(inPropertyKey, inIconId);
		button.setHorizontalAlignment(2);
		inButtonPane.add(ULCBoxPane.BOX_EXPAND_TOP, button);
		return button;
	}

	private void attachListeners() {
		// Every selection change re-evaluates which buttons apply to the newly selected node.
		_itineraryTree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
			public void safeValueChanged(TreeSelectionEvent inEvent) {
				enableButtons();
			}
		});

		// Each choice is inserted relative to the current selection; see addDest and addPort for
		// where the new node lands.
		_destSelector.addChoiceListener(
				new AbstractCarinaChoiceListener() {
						public void safeChoiceMade(ChoiceEvent inEvent) {
						String dest =(String) inEvent.getChosenObject();
						addDest(dest);
						setHasChangedEnablersEnabling(true);
					}
				}
		);

		_portSelector.addChoiceListener(
				new AbstractCarinaChoiceListener() {
					public void safeChoiceMade(ChoiceEvent inEvent) {
						String port =(String) inEvent.getChosenObject();
						addPort(port);
						setHasChangedEnablersEnabling(true);
					}
				}
		);

		// Each click disposes the chooser's current dialog before calling show.
		_insertPortButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						_portSelector.getDialog().dispose();
						_portSelector.show();
					}
				}
		);
		_insertDestButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						_destSelector.getDialog().dispose();
						_destSelector.show();
					}
				}
		);
		_deleteButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						deleteNode();
						setHasChangedEnablersEnabling(true);
					}
				}
		);

		_editPortButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						TreePath path = _itineraryTree.getSelectionPath();
						// Component 1 of the selection path is the port, whether a port or one of
						// its destinations is selected, so editing from a destination edits its
						// parent port.
						if (path != null && path.getPathCount() > 0) {
							CallNode portNode = (CallNode) path.getPathComponent(1);
							_editPortDialog.setPort(portNode);
							_editScanCodeOkButton.setEnabled(false);
						}
					}
				}
		);

		_moveUpButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						moveNode(true);
						setHasChangedEnablersEnabling(true);
					}
				}
		);
		_moveDownButton.addActionListener(
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						moveNode(false);
						setHasChangedEnablersEnabling(true);
					}
				}
		);
	}

	/**
	 * Computes the button states from the selection and the edit flag. For example, selecting the
	 * first of three ports enables delete, add destination and move down, but not move up.
	 * Selecting a destination disables edit, because a destination is a leaf.
	 */
	private void enableButtons() {
		initComponentIfNeeded();
		TreePath path = _itineraryTree.getSelectionPath();
		boolean nodeIsSelected = path != null && path.getPathCount() > 0;
		boolean editAllowed = (_editAllowedCheckBox == null) || _editAllowedCheckBox.isSelected();
		ITreeNode node = nodeIsSelected ? (ITreeNode) path.getLastPathComponent() : null;
		_insertPortButton.setEnabled(editAllowed);
		_insertDestButton.setEnabled(nodeIsSelected && editAllowed);
		_deleteButton.setEnabled(nodeIsSelected && editAllowed);
		_editPortButton.setEnabled(nodeIsSelected && !node.isLeaf() && editAllowed);
		_moveUpButton.setEnabled(nodeIsSelected && editAllowed);
		_moveDownButton.setEnabled(nodeIsSelected && editAllowed);

		// Move up and move down are then narrowed by position among siblings: index 0 cannot move
		// up, and the last child cannot move down. This applies both to ports among ports and to
		// destinations within their port.
		if (nodeIsSelected) {
			ITreeNode parentNode = node.getParent();
			int index = parentNode.getIndex(node);
			_moveUpButton.setEnabled((index > 0) && editAllowed);
			_moveDownButton.setEnabled((index < (parentNode.getChildCount() - 1)) && editAllowed);
		}
	}

	// ------------------------------------------------------------------------
	// Other methods.
	// ------------------------------------------------------------------------

	private void setItineraryTreeModel(ITreeModel inTreeModel) {
		// Move the registered tree model listener over to the new model.
		if (_itineraryTreeModelListener != null) {
			_itineraryTree.getModel().removeTreeModelListener(_itineraryTreeModelListener);
			_itineraryTree.setModel(inTreeModel);
			_itineraryTree.getModel().addTreeModelListener(_itineraryTreeModelListener);
		} else {
			_itineraryTree.setModel(inTreeModel);
		}
	}

	/**
	 * Only stores the listener. setItineraryTreeModel attaches it to each model it installs, so a
	 * listener added before the first internalSetValue still ends up on the model.
	 */
	public void addTreeModelListener(ITreeModelListener inTreeModelListener) {
		_itineraryTreeModelListener = inTreeModelListener;
	}

	/**
	 * Detaches the stored listener from the current model when there is one, then forgets it so
	 * later model swaps no longer carry it over.
	 */
	public void removeTreeModelListener(ITreeModelListener inTreeModelListener) {
		if (_itineraryTree != null && _itineraryTree.getModel() != null) {
			_itineraryTree.getModel().removeTreeModelListener(_itineraryTreeModelListener);
		}
		_itineraryTreeModelListener = null;
	}

	/**
	 * Removes the selected node together with its children, so deleting a port also drops its
	 * destinations. With nothing selected, nothing changes and _routeAltered keeps its value.
	 */
	private void deleteNode() {
		TreePath path = _itineraryTree.getSelectionPath();
		if (path != null && path.getPathCount() > 0) {
			IMutableTreeNode node = (IMutableTreeNode) path.getLastPathComponent();
			DefaultTreeModel model =(DefaultTreeModel)_itineraryTree.getModel();
			model.removeNodeFromParent(node);
			_routeAltered = true;
		}
	}

	/**
	 * Move current node one position up or down, i.e. swap it with its previous or next sibling, respectively.
	 */
	private void moveNode(boolean inUpwards) {
		TreePath path = _itineraryTree.getSelectionPath();
		if (path != null && path.getPathCount() > 0) {
			// The node to move is the deepest of path components 1 and 2. For example, path [ROOT,
			// port, dest] moves the destination within its port, and path [ROOT, port] moves the
			// port among ports.
			DefaultMutableTreeNode movingNode = (path.getPathCount() > 2) ? (DefaultMutableTreeNode) path.getPathComponent(2) : null;
			if (movingNode == null) {
				movingNode = (path.getPathCount() > 1) ? (DefaultMutableTreeNode) path.getPathComponent(1) : null;
			}
			moveWithinParent(_itineraryTree, movingNode, inUpwards);

		}
	}

	/**
	 * Move the selected child node within parent to another position using one removeNode and one insertNode operation. Afterwards restore selection.
	 */
	private void moveWithinParent(ULCTree inTree, DefaultMutableTreeNode inMovingNode, boolean inUpwards) {
		// A null node arrives when the path holds only the root; nothing moves and the route is
		// not marked altered.
		if (inMovingNode == null) {
			return;
		}

		IMutableTreeNode inParentNode = (IMutableTreeNode) inMovingNode.getParent();
		int index = inParentNode.getIndex(inMovingNode);
		int childCount = inParentNode.getChildCount();
		int newIndex = inUpwards ? index - 1 : index + 1;
		// Targets outside the sibling range are ignored without marking the route altered, for
		// example moving the first child up, which gives newIndex -1.
		if (newIndex >= 0 && newIndex < childCount) {
			DefaultTreeModel model =(DefaultTreeModel)inTree.getModel();
			// After the removal the parent has childCount minus one children, and newIndex is at
			// most that, so the insertion stays in range. For example, moving index 1 down among 3
			// children reinserts the node at index 2 among the 2 that remain.
			model.removeNodeFromParent(inMovingNode);
			model.insertNodeInto(inMovingNode, inParentNode, newIndex);

			// Select the re-inserted node.
			TreePath path = new TreePath(inMovingNode.getPath());
			inTree.setSelectionPath(path);
			_routeAltered = true;

		}
	}

	/**
	 * @see com.talbero.argo.presentation.ui.IRouteWidget#addDest(java.lang.String)
	 */
	@Override
	public void addDest(String inDest) {
		// Inserts a destination under the selected port. The new node goes at the end of the
		// port's destinations when the port itself is selected, or right after the selected
		// destination. For example, with destinations A and B and A selected, the new node lands
		// at index 1, between them.
		DefaultTreeModel model =(DefaultTreeModel)_itineraryTree.getModel();
		TreePath path = _itineraryTree.getSelectionPath();
		// With no selection nothing is added, since a destination needs a port to sit under; the
		// add-destination button is disabled in that state anyway.
		if (path != null && path.getPathCount() > 0) {
			IMutableTreeNode portNode = (IMutableTreeNode) path.getPathComponent(1);
			int insertIndex = portNode.getChildCount();
			IMutableTreeNode node = (IMutableTreeNode) path.getLastPathComponent();
			if (node.isLeaf()) {
				insertIndex = portNode.getIndex(node) + 1;
			}

			ValueObject destVao = new ValueObject("Destination");
			destVao.setFieldValue(CarrierField.DEST_POINT_ID, inDest);
			DestNode newNode = new DestNode(destVao);
			model.insertNodeInto(newNode, portNode, insertIndex);

			// Select the newly inserted destination.
			path = new TreePath(newNode.getPath());
			_itineraryTree.setSelectionPath(path);
			_routeAltered = true;
		}
	}

	/**
	 * @see com.talbero.argo.presentation.ui.IRouteWidget#addPort(java.lang.String)
	 */
	@Override
	public void addPort(String inPort) {

		// Inserts after the selected port, or after the port that owns a selected destination, or
		// at the end of the root's children when nothing is selected.
		DefaultTreeModel model =(DefaultTreeModel)_itineraryTree.getModel();
		IMutableTreeNode rootNode = (IMutableTreeNode) model.getRoot();
		int insertIndex = rootNode.getChildCount();
		TreePath path = _itineraryTree.getSelectionPath();
		if (path != null && path.getPathCount() > 0) {
			ITreeNode portNode = (ITreeNode) path.getPathComponent(1);
			insertIndex = rootNode.getIndex(portNode) + 1;
		}

		ValueObject portVao = new ValueObject("PointCall");

		// The node's label shows the port, its place name and its scan code.
		portVao.setFieldValue(CarrierField.CALL_POINT_ID, inPort);
		// The place name is fetched through getUnlocInfo with the RoutingPoint entity, its UN-LOC
		// field and the chosen port id as the key.
		String unlocPlaceName = getUnlocInfo("RoutingPoint", ArgoRefField.POINT_UN_LOC, ArgoRefField.POINT_ID, inPort);
		portVao.setFieldValue(CarrierField.CALL_PLACE_NAME, unlocPlaceName);

		// Default scan code is the first letter of the port.
		portVao.setFieldValue(CarrierField.CALL_SCAN_CODE, inPort.substring(0, 1));
		// The duration starts empty, so the scan code dialog shows no transit time for a new port.
		portVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, null);

		CallNode newNode = new CallNode(portVao);

		model.insertNodeInto(newNode, rootNode, insertIndex);

		// Select the newly inserted port.
		path = new TreePath(newNode.getPath());
		_itineraryTree.setSelectionPath(path);
		_routeAltered = true;
	}

	/**
	 * Builds the tree model from a route value holder: one node per port call, with its destinations as children.
	 */
	private ITreeModel routeDto2TreeModel(Object inValue) {
		// The root holds the placeholder user object ROOT, which setRootVisible(false) keeps out
		// of sight.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("ROOT");
		if (inValue instanceof ValueHolder) {
			ValueHolder itinVao = (ValueHolder)inValue;
			// Expects ITIN_CALL_VAA, and each call's CALL_DEST_VAA, to be arrays. The nodes keep
			// the given ValueHolders themselves as their user objects.
			ValueHolder[] call_vaa = (ValueHolder[]) itinVao.getFieldValue(CarrierField.ITIN_CALL_VAA);
			for (int i = 0; i < call_vaa.length; i++) {
				CallNode port = new CallNode(call_vaa[i]);
				root.add(port);
				ValueHolder[] dests = (ValueHolder[]) call_vaa[i].getFieldValue(CarrierField.CALL_DEST_VAA);
				for (int j = 0; j < dests.length; j++) {
					port.add(new DestNode(dests[j]));
				}
			}
		}
		ITreeModel treeModel = new DefaultTreeModel(root);
		return treeModel;
	}

	/**
	 * Compile modified route back into a route valueObject.
	 */
	private Object treeModel2RouteDto(ITreeModel inTreeModel) {
		// Walks the ports in tree order, so any moves show up in the array order. For example,
		// ports P1 with destinations D1 and D2, then P2 with none, give callVaa [P1, P2] with
		// destination arrays of length 2 and 0.
		ITreeNode rootNode = (ITreeNode) inTreeModel.getRoot();
		int portCallCount = rootNode.getChildCount();
		ValueObject[] callVaa = new ValueObject[portCallCount];
		for (int i = 0; i < portCallCount; i++) {
			DefaultMutableTreeNode portNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			int destCount = portNode.getChildCount();
			callVaa[i] = (ValueObject)portNode.getUserObject();
			ValueHolder [] dests = new ValueHolder[destCount];
			// The array is attached before it is filled; because it is the same array object, the
			// entries written below still appear in the call.
			callVaa[i].setFieldValue(CarrierField.CALL_DEST_VAA, dests);
			for (int j = 0; j < destCount; j++) {
				DefaultMutableTreeNode destNode = (DefaultMutableTreeNode) portNode.getChildAt(j);
				dests[j] = (ValueHolder)destNode.getUserObject();
			}
		}
		ValueObject itinVao = new ValueObject("CarrierItinerary");
		itinVao.setFieldValue(CarrierField.ITIN_CALL_VAA, callVaa);
		return itinVao;
	}

	/**
	 * Used by CallNode.setUserObject to report user objects of an unexpected type.
	 */
	protected static final Logger LOGGER = Logger.getLogger(RouteWidget.class);
	/**
	 * Tells if route tree has been altered after it has been set.
	 */
	public boolean isRouteAltered() {
		return _routeAltered;
	}


	@Override
	public void setEnabler(ICarinaWidget inDeviantWidget) {
		// Re-evaluates the button states whenever the given widget's value changes.
		inDeviantWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			protected void safeValueChanged(CarinaFormValueEvent inEvent) {
				enableButtons();
			}
		});
	}

	// ------------------------------------------------------------------------
	// Inner classes.
	// ------------------------------------------------------------------------

	private static class CallNode extends DefaultMutableTreeNode {
		private CallNode(ValueHolder inVao) {
			super(inVao);
		}

		/**
		 * Allow ValueObject replacement; a String is taken as the new scan code.
		 */
		@Override
		public void setUserObject(Object inObject) {
			// A String updates only the scan code inside the existing ValueObject. Any other
			// non-ValueHolder type is logged as an error and stored anyway.
			if (inObject instanceof ValueHolder) {
				super.setUserObject(inObject);
			} else if (inObject instanceof String) {
				ValueObject vh = (ValueObject)getUserObject();
				vh.setFieldValue(CarrierField.CALL_SCAN_CODE, inObject);
			} else {
				RouteWidget.LOGGER.error("setUserObject: unexpected type: " + inObject);
				super.setUserObject(inObject);
			}
		}

		@Override
		public String toString() {
			ValueHolder vh = (ValueHolder)getUserObject();
			Object pointCode = vh.getFieldValue(CarrierField.CALL_POINT_ID);
			Object placeName = vh.getFieldValue(CarrierField.CALL_PLACE_NAME);
			Object scanCode = vh.getFieldValue(CarrierField.CALL_SCAN_CODE);
			return pointCode + " (" + placeName + '/' + scanCode + ')';
		}
	}

	/**
	 * Destination node whose label is just its destination point id.
	 */
	private static class DestNode extends DefaultMutableTreeNode {
		private DestNode(ValueHolder inVao) {
			super(inVao);
		}

		@Override
		public String toString() {
			ValueHolder vh = (ValueHolder)getUserObject();
			Object pointCode = vh.getFieldValue(CarrierField.DEST_POINT_ID);
			return (String) pointCode;
		}
	}

	/**
	 * Applies _font, chosen in createULCComponents before any rendering, to each label the default
	 * renderer produces.
	 */
	private ITreeCellRenderer createCellRenderer() {
		return new DefaultTreeCellRenderer() {
			@Override
			public IRendererComponent getTreeCellRendererComponent(
					ULCTree inULCTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
				ULCLabel component = (ULCLabel) super.getTreeCellRendererComponent(
						inULCTree, inValue, inSelected, inExpanded, inLeaf, inHasFocus);
				component.setFont(_font);

				return component;
			}
		};
	}

	/**
	 * IRouteWidget delegation.
	 */
	@Override
	public void addTreeModelListener(ICarinaTreeModelListener inItineraryTreeModelListener) {
		// Unwraps the native tree model listener and stores it through the ITreeModelListener
		// overload.
		addTreeModelListener((ITreeModelListener)inItineraryTreeModelListener.getNativeListener());
	}

	/**
	 * IRouteWidget delegation.
	 */
	@Override
	public void removeTreeModelListener(ICarinaTreeModelListener inItineraryTreeModelListener) {
		// Unwraps the native listener and detaches it through the ITreeModelListener overload,
		// which also forgets the stored listener.
		removeTreeModelListener((ITreeModelListener)inItineraryTreeModelListener.getNativeListener());
	}

	@Override
	@Nullable
	public ValueObject getSelectedNodeVao() {
		// Returns the selected node's user object, which is either a port call or a destination,
		// or null when nothing is selected.
		ValueObject vao = null;
		TreePath path = _itineraryTree.getSelectionPath();
		if (path != null && path.getPathCount() > 0) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
			vao = (ValueObject)node.getUserObject();
		}
		return vao;
	}

	@Override
	public void setPort(ValueObject inValueObject) {
	}
}
