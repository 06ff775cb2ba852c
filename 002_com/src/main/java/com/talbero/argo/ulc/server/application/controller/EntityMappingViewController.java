/*
 * Maintains an editable tree of mapping rules. Each criterion node holds a field, a verb and a
 * value taken from an embedded expression editor, and leaf nodes also carry mapped field values
 * edited in a separate dialog. The view is built lazily by the first public call that needs it.
 * setMetafields must run before values can be edited, because it creates that dialog. Every edit
 * goes through the tree's DefaultTreeModel and then markAsDirty, which raises the altered flag and
 * switches on the attached enablers. setTreeModel clears the flag again, and copy/paste from the
 * context menu and drag-and-drop moves reshape the tree.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.ulc.server.application.controller.form.widget.component.ExpressionViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.GenericMetafieldDialog;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateTreeNode;
import com.talbero.framework.ulc.server.application.view.form.widget.component.PredicateView;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDTreeData;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

public class EntityMappingViewController extends AbstractPanelController {

   /**
    * Fields the mapping dialog asks values for; kept only to build that dialog.
    */
   private MetafieldIdList _valueFields;
   private PropertyKey _dialogTitle;
   private PredicateView _predicateView;
   private ExpressionViewController _expressionViewController;
   private GenericMetafieldDialog _metafieldDialog;
   /**
    * Enablers registered through attachHasChangedSource; markAsDirty switches each one on, and an
    * enabler added twice is switched twice.
    */
   private List _hasChangedEnablers = new ArrayList(1);
   /**
    * Set by every edit made through this controller; only setTreeModel clears it.
    */
   private boolean _isAltered;
   private ULCPopupMenu _contextMenu;
   /**
    * Node remembered by the Copy menu item; it is pasted as a deep copy, so the same node can be
    * pasted repeatedly.
    */
   private PredicateTreeNode _copiedNode;
   /**
    * Read only inside configureView, which runs once with the first view build, so it takes effect
    * only if set before getPanel, getTree or any other initializing call.
    */
   private boolean _isViewOnly;

   /**
    * Builds and configures the view on first call.
    */
   public IPanel getPanel() {
      initIfNeeded();
      return _predicateView;
   }

   /**
    * Each call replaces the dialog with a new one for the given fields. Its OK button writes the
    * entered values into the node selected at that moment, refreshes it and marks the tree dirty;
    * with no selection the values are dropped.
    */
   public void setMetafields(MetafieldIdList inPredicateFields, boolean inSortByLabel, MetafieldIdList inMapToFields, PropertyKey inDialogTitle) {
      initIfNeeded();
      _expressionViewController.setPredicateFields(inPredicateFields, inSortByLabel);
      _valueFields = inMapToFields;
      _dialogTitle = inDialogTitle;
      _metafieldDialog = new GenericMetafieldDialog(_valueFields, _dialogTitle);
      _metafieldDialog.getOkButton().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            PredicateTreeNode selectedNode = getSelectedNode();
            if (selectedNode == null) {
               return;
            }
            selectedNode.setFieldValues(_metafieldDialog.getEnteredFieldValues());
            nodeChanged(selectedNode);
            markAsDirty();
         }
      });
   }

   public boolean isValueAltered() {
      return _isAltered;
   }

   public void setViewOnly(boolean inViewOnly) {
      _isViewOnly = inViewOnly;
   }

   /**
    * A null _predicateView is the only marker of an unbuilt view. createView must come first
    * because configureView reads the buttons and combos that it creates.
    */
   private void initIfNeeded() {
      if (_predicateView == null) {
         createView();
         configureView();
      }
   }

   /**
    * The expression editor's component is embedded inside the predicate view, so both share one
    * panel.
    */
   private void createView() {
      _expressionViewController = new ExpressionViewController();
      ULCComponent expressionComponent = _expressionViewController.getPanel().getComponent();
      _predicateView = new PredicateView(expressionComponent);
      _predicateView.setWorkerPaneTitle(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_MAPPING_RULES);
   }

   /**
    * Shows the criterion, sub-criterion, otherwise, set-value and delete buttons and hides AND, OR
    * and negate, then wires each control to its handler.
    */
   private void configureView() {
      _predicateView.getDeleteButton().setVisible(true);
      _predicateView.getAddCriterionButton().setVisible(true);
      _predicateView.getAddSubCriterionButton().setVisible(true);
      _predicateView.getAddOtherwiseButton().setVisible(true);
      _predicateView.getSetValueButton().setVisible(true);

      _predicateView.getAddAndButton().setVisible(false);
      _predicateView.getAddOrButton().setVisible(false);
      _predicateView.getNegateButton().setVisible(false);

      ULCTree tree = _predicateView.getTree();
      // The context menu is created here on first use.
      tree.setComponentPopupMenu(getContextMenu());
      tree.setDragEnabled(true);
      // Dragging a node moves it within this tree through the handler defined at the end of this
      // class.
      tree.setTransferHandler(new PredicateTreeNodeTransferHandler());
      tree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
         @Override
         protected void safeValueChanged(TreeSelectionEvent inEvent) {
            // Loads the newly selected criterion into the editor first, then recomputes which
            // buttons apply to it.
            setExpressionToSelectedCriterion();
            enableButtons();
         }
      });
      // The tree's own action event opens the value dialog, just like the Set Value button.
      tree.addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            setMappedValue();
         }
      });
      _predicateView.getAddCriterionButton().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            addCriterion(false);
         }
      });
      _predicateView.getAddSubCriterionButton().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            addCriterion(true);
         }
      });
      _predicateView.getUpdateCriterionButton().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            updateCriterion();
         }
      });
      _predicateView.getAddOtherwiseButton().addActionListener(new AbstractCarinaActionListener() {
               @Override
               protected void safeActionPerformed(ActionEvent inEvent) {
                  addOtherwise();
               }
            });
      _predicateView.getSetValueButton().addActionListener(new AbstractCarinaActionListener() {
               @Override
               protected void safeActionPerformed(ActionEvent inEvent) {
                  setMappedValue();
               }
            });
      _predicateView.getDeleteButton().addActionListener(new AbstractCarinaActionListener() {
               @Override
               protected void safeActionPerformed(ActionEvent inEvent) {
                  deleteCriterion();
               }
            });
      _predicateView.getNegateButton().addActionListener(new AbstractCarinaActionListener() {
               @Override
               protected void safeActionPerformed(ActionEvent inEvent) {
                  negateTreeNode();
               }
            });
      _predicateView.getExpandAllButton().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            expandAll();
         }

      });
      // Changing field or verb can only disable the update button, when the selection cannot be
      // updated; it never enables it.
      _expressionViewController.getAttributeCombo().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            disableUpdateCriterionButtonIfNodeNotValidForUpdate();
         }
      });
      _expressionViewController.getVerbCombo().addActionListener(new AbstractCarinaActionListener() {
         @Override
         protected void safeActionPerformed(ActionEvent inEvent) {
            disableUpdateCriterionButtonIfNodeNotValidForUpdate();
         }
      });
      // The expression controller receives the add and update buttons only in editable mode.
      if (!_isViewOnly) {
         _expressionViewController.setDependentButtons(new ULCButton[]{_predicateView.getAddCriterionButton(),
               _predicateView.getAddSubCriterionButton(),
               _predicateView.getUpdateCriterionButton()});
      }

   }


   /**
    * Nodes without a field, such as OTHERWISE nodes, leave the editor showing its previous
    * expression.
    */
   private void setExpressionToSelectedCriterion() {
      PredicateTreeNode selectedNode = getSelectedNode();
      if (selectedNode != null && selectedNode.getMetafieldId() != null) {
         _expressionViewController.setExpression(selectedNode.getMetafieldId(), selectedNode.getVerb(), selectedNode.getValue());
      }
   }

   /**
    * Values belong only to leaves, so branches and an empty selection are ignored. The dialog
    * opens prefilled with the node's current values and needs setMetafields to have created it.
    */
   private void setMappedValue() {
      PredicateTreeNode selectedNode = getSelectedNode();
      if (selectedNode == null || !selectedNode.isLeaf()) {
         return;
      }
      _metafieldDialog.show(selectedNode.getFieldValues());
   }

   /**
    * Tells the model that the node's display changed so the tree redraws it.
    */
   private void nodeChanged(PredicateTreeNode inNode) {
      ULCTree tree = _predicateView.getTree();
      DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
      model.nodeChanged(inNode);
   }

   /**
    * Builds a node from whatever the editor holds now; addTreeNode decides where it goes.
    */
   private void addCriterion(boolean inIsSubCriterion) {
      MetafieldId mfid = _expressionViewController.getSelectedMetafieldId();
      Object value = _expressionViewController.getSelectedValue();
      Object uivalue = _expressionViewController.getSelectedUiValue();
      PredicateVerbEnum verb = _expressionViewController.getSelectedVerb();
      PredicateTreeNode pb = PredicateTreeNode.createEntityMappingTreeNode(mfid, verb, value, uivalue, false, null);
      addTreeNode(pb, inIsSubCriterion);
   }

   /**
    * Overwrites the selected node's field, verb, value and display value in place, refreshes it
    * and keeps it selected.
    */
   private void updateCriterion() {
      PredicateTreeNode selectedNode = getSelectedNode();
      if (selectedNode != null) {
         ULCTree tree = _predicateView.getTree();
         DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
         selectedNode.setMetafieldId(_expressionViewController.getSelectedMetafieldId());
         selectedNode.setVerb(_expressionViewController.getSelectedVerb());
         selectedNode.setValue(_expressionViewController.getSelectedValue());
         selectedNode.setUiValue(_expressionViewController.getSelectedUiValue());
         model.nodeChanged(selectedNode);
         markAsDirty();
         TreePath path = new TreePath(selectedNode.getPath());
         tree.setSelectionPath(path);
      }
   }

   /**
    * An OTHERWISE node has no field or value; it is added as a sibling of the selection.
    */
   private void addOtherwise() {
      PredicateTreeNode pb = PredicateTreeNode.createEntityMappingTreeNode(null, PredicateVerbEnum.OTHERWISE, null, null, false, null);
      addTreeNode(pb, false);
   }

   /**
    * A sub-criterion, or any node added with nothing selected, is appended as the last child of
    * the selection or the root. Otherwise the node becomes a sibling right after the selection.
    * For example, with the selection at index 1 of three children, a criterion goes to index 2. An
    * OTHERWISE node is appended at the end instead and is skipped if the last sibling is already
    * OTHERWISE. That duplicate check applies only when something is selected.
    */
   private void addTreeNode(PredicateTreeNode inNode, boolean inIsSubCriterion) {
      ULCTree tree = _predicateView.getTree();
      DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
      PredicateTreeNode root = (PredicateTreeNode) model.getRoot();
      boolean isOtherwiseNode = PredicateVerbEnum.OTHERWISE.equals(inNode.getVerb());
      PredicateTreeNode selectedNode = getSelectedNode();
      PredicateTreeNode parentNode = selectedNode == null ? root : selectedNode;
      int insertIndex;
      if (inIsSubCriterion || selectedNode == null) {
         insertIndex = parentNode.getChildCount();
      } else {
         parentNode = (PredicateTreeNode) selectedNode.getParent();
         boolean haveOtherwiseNode = false;
         int lastChildIndex = parentNode.getChildCount() - 1;
         PredicateTreeNode lastChild = lastChildIndex < 0 ? null : (PredicateTreeNode) parentNode.getChildAt(lastChildIndex);
         if (lastChild != null) {
            haveOtherwiseNode = PredicateVerbEnum.OTHERWISE.equals(lastChild.getVerb());
         }
         if (isOtherwiseNode) {
            if (haveOtherwiseNode) {
               return;
            }
            insertIndex = parentNode.getChildCount();
         } else {
            insertIndex = parentNode.getIndex(selectedNode) + 1;
         }
      }
      // The parent now has children, so it becomes a branch and loses its mapped values, which
      // only leaves keep.
      parentNode.setLeaf(false);
      parentNode.setFieldValues(null);
      model.nodeChanged(parentNode);
      model.insertNodeInto(inNode, parentNode, insertIndex);
      markAsDirty();
      // Selecting the new node fires the selection listener, which loads it into the editor and
      // updates the buttons.
      TreePath path = new TreePath(inNode.getPath());
      tree.setSelectionPath(path);
   }

   /**
    * Returns the last node of the selection path, or null when nothing is selected.
    */
   @Nullable
   private PredicateTreeNode getSelectedNode() {
      ULCTree tree = _predicateView.getTree();
      TreePath path = tree.getSelectionPath();
      return path == null ? null : (PredicateTreeNode) path.getLastPathComponent();
   }

   /**
    * Handles three cases. An empty tree only enables adding a criterion and leaves the other
    * buttons as they were. A selection enables sub-criteria and set-value only on leaves. No
    * selection disables delete and set-value. The update button's enabler is removed so the
    * explicit state set here is the one that holds.
    */
   private void enableButtons() {
      initIfNeeded();
      ITreeNode rootNode = (ITreeNode) getTree().getModel().getRoot();
      ITreeNode selectedNode = getSelectedNode();
      if (rootNode.getChildCount() == 0) {
         _predicateView.getAddCriterionButton().setEnabled(true);

      } else if (selectedNode != null) {
         _predicateView.getDeleteButton().setEnabled(true);
         _predicateView.getAddCriterionButton().setEnabled(true);
         _predicateView.getAddSubCriterionButton().setEnabled(selectedNode.isLeaf());
         _predicateView.getAddOtherwiseButton().setEnabled(true);
         _predicateView.getSetValueButton().setEnabled(selectedNode.isLeaf());
      } else {
         _predicateView.getDeleteButton().setEnabled(false);
         _predicateView.getAddCriterionButton().setEnabled(true);
         _predicateView.getAddSubCriterionButton().setEnabled(true);
         _predicateView.getAddOtherwiseButton().setEnabled(true);
         _predicateView.getSetValueButton().setEnabled(false);
      }
      _predicateView.getUpdateCriterionButton().setEnabler(null);
      _predicateView.getUpdateCriterionButton().setEnabled(!nodeNotValidForUpdate());
   }

   /**
    * True with no selection or when the selected node is an AND or OR node; only such nodes cannot
    * be updated.
    */
   private boolean nodeNotValidForUpdate() {
      PredicateTreeNode selectedNode = getSelectedNode();
      return selectedNode == null || PredicateVerbEnum.AND.equals(selectedNode.getVerb()) || PredicateVerbEnum.OR.equals(selectedNode.getVerb());
   }

   /**
    * Removes the enabler so the disabled state is not overridden; it never re-enables the button.
    */
   private void disableUpdateCriterionButtonIfNodeNotValidForUpdate() {
      if (nodeNotValidForUpdate()) {
         _predicateView.getUpdateCriterionButton().setEnabler(null);
         _predicateView.getUpdateCriterionButton().setEnabled(false);
      }
   }

   /**
    * Clears the selection before removing the node. A parent left without children becomes a leaf
    * again, unless it is the root, so it can hold mapped values again.
    */
   private void deleteCriterion() {
      PredicateTreeNode selectedNode = getSelectedNode();
      if (selectedNode != null) {
         PredicateTreeNode parent = (PredicateTreeNode) selectedNode.getParent();
         ULCTree tree = _predicateView.getTree();
         tree.setSelectionPath(null);
         DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
         model.removeNodeFromParent(selectedNode);
         if (parent != null && !ObjectUtils.equals(parent, model.getRoot()) && parent.getChildCount() == 0) {
            parent.setLeaf(true);
            model.nodeChanged(parent);
         }
         markAsDirty();
      }
   }

   /**
    * Toggles the negated flag of the selected node; does nothing with no selection.
    */
   private void negateTreeNode() {
      ULCTree tree = _predicateView.getTree();
      TreePath path = tree.getSelectionPath();
      PredicateTreeNode selectedNode = path == null ? null : (PredicateTreeNode) path.getLastPathComponent();
      if (selectedNode == null) {
         return;
      }
      selectedNode.setNegated(!selectedNode.isNegated());
      DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
      model.nodeChanged(selectedNode);
      markAsDirty();
   }

   /**
    * Marks the content changed and switches on every attached enabler so dependent controls, such
    * as an apply button, react.
    */
   private void markAsDirty() {
      _isAltered = true;
      for (int i = 0; i < _hasChangedEnablers.size(); i++) {
         ULCHasChangedEnabler enabler = (ULCHasChangedEnabler) _hasChangedEnablers.get(i);
         enabler.setEnabling(true);
      }
   }

   /**
    * Builds the view if needed before returning its tree.
    */
   public ULCTree getTree() {
      initIfNeeded();
      return _predicateView.getTree();
   }

   /**
    * Returns the tree's current model, building the view first if needed.
    */
   public ITreeModel getTreeModel() {
      initIfNeeded();
      return _predicateView.getTree().getModel();
   }

   /**
    * A newly loaded model counts as unchanged, so the altered flag is reset.
    */
   public void setTreeModel(ITreeModel inModel) {
      initIfNeeded();
      ULCTree tree = _predicateView.getTree();
      tree.setModel(inModel);
      _isAltered = false;
   }

   /**
    * Enablers only accumulate; nothing here removes them.
    */
   public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
      _hasChangedEnablers.add(inHasChangedEnabler);
   }

   /**
    * Reports whether the view's apply button is visible, building the view first if needed.
    */
   public boolean isShowApplyButton() {
      initIfNeeded();
      return _predicateView.getApplyButton().isVisible();
   }

   /**
    * Only toggles visibility; no listener is attached to the apply button here.
    */
   public void setShowApplyButton(boolean inShow) {
      initIfNeeded();
      _predicateView.getApplyButton().setVisible(inShow);
   }


   /**
    * Lets callers attach their own handling to the apply button.
    */
   public ULCButton getApplyButton() {
      initIfNeeded();
      return _predicateView.getApplyButton();
   }


   /**
    * Returns null until setMetafields has created the dialog.
    */
   public GenericMetafieldDialog getMetafieldDialog() {
      initIfNeeded();
      return _metafieldDialog;
   }
   
   /**
    * Created once and reused for every later request.
    */
   private ULCPopupMenu getContextMenu() {
      if (_contextMenu == null) {
         createNodeContextMenu();
      }
      return _contextMenu;
   }

   /**
    * The paste item starts disabled. The copy item's listener receives it so the first copy can
    * enable it.
    */
   protected void createNodeContextMenu() {
      _contextMenu = new ULCPopupMenu();

      final ULCMenuItem pasteNode = new ULCMenuItem(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_NEW_ITEM),
            FrameworkIcons.COPY_NEW_LNF_16x16_NORMAL.getIcon());
      pasteNode.setName(FrameworkPropertyKeys.LABEL_ACTION_NEW_ITEM.getKey());
      pasteNode.addActionListener(new AbstractCarinaActionListener() {
         protected void safeActionPerformed(ActionEvent inEvent) {
            pasteNode();
         }
      });
      pasteNode.setEnabled(false);

      ULCMenuItem copyNode = new ULCMenuItem(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_COPY),
            FrameworkIcons.COPY_16x16_NORMAL.getIcon());
      copyNode.setName(FrameworkPropertyKeys.LABEL_ACTION_COPY.getKey());
      copyNode.addActionListener(new AbstractCarinaActionListener() {
         protected void safeActionPerformed(ActionEvent inEvent) {
            copyNode(pasteNode);
         }
      });

      _contextMenu.add(copyNode);
      _contextMenu.addSeparator();
      _contextMenu.add(pasteNode);
   }

   /**
    * Stores the current selection, which may be null, and enables the paste item.
    */
   private void copyNode(ULCComponent inPasteComponent) {
      _copiedNode = getSelectedNode();
      if (!inPasteComponent.isEnabled()) {
         inPasteComponent.setEnabled(true);
      }
   }

   /**
    * Pasting onto a leaf inserts the copy as the next sibling. For example, a leaf at index 2 puts
    * the copy at index 3 under the same parent, while pasting onto a branch appends it as its last
    * child. Pasting with no selection, or onto the copied node itself, does nothing.
    */
   @SuppressWarnings({"LocalVariableHidesMemberVariable"})
   private void pasteNode() {
      if (_copiedNode != null) {
         final DefaultMutableTreeNode destinationNode = getSelectedNode();
         if (destinationNode != null && _copiedNode != destinationNode) {
            DefaultMutableTreeNode destinationParent = destinationNode;
            int index;

            if (destinationNode.isLeaf()) {
               destinationParent = (DefaultMutableTreeNode) destinationNode.getParent();
               index = destinationParent.getIndex(destinationNode) + 1;
            } else {
               index = destinationNode.getChildCount();
            }

            DefaultTreeModel model = (DefaultTreeModel) getTreeModel();
            // A deep copy is inserted, so the copied node stays where it is and can be pasted
            // again.
            PredicateTreeNode sourceNode = _copiedNode.deepCopy();
            model.insertNodeInto(sourceNode, destinationParent, index);
            markAsDirty();
         }
      }
   }

   /**
    * The row count is read again on every pass, so rows revealed by an expansion are expanded as
    * well.
    */
   public void expandAll() {
      ULCTree tree = getTree();
      for (int row = 0; row < tree.getRowCount(); row++) {
         tree.expandRow(row);
      }
   }

   /**
    * Unlike the other getters this does not build the view, so it needs an earlier initializing
    * call.
    */
   public ULCButton getExpandAllButton() {
      return _predicateView.getExpandAllButton();
   }
   
   /**
    * Also requires the view to have been built already.
    */
   public ULCButton getUpdateCriterionButton() {
      return _predicateView.getUpdateCriterionButton();
   }

   /**
    * Moves nodes by drag-and-drop within this tree.
    */
   private class PredicateTreeNodeTransferHandler extends AbstractCarinaTransferHandler {
      @Override
      public int getSourceActions(ULCComponent inComponent) {
         // move
         return 2;
      }

      @Override
      protected boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable) {

         Object object = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);
         Object dropData = inTransferable.getTransferData(DataFlavor.DROP_FLAVOR);

         if (object instanceof DnDTreeData && dropData instanceof DnDTreeData) {
            DnDTreeData dragTreeData = (DnDTreeData) object;
            ULCTree dragTree = dragTreeData.getTree();
            PredicateTreeNode sourceNode = (PredicateTreeNode) dragTree.getLastSelectedPathComponent();

            DnDTreeData dropTreeData = (DnDTreeData) dropData;
            TreePath[] dropPath = dropTreeData.getTreePaths();

            if (dropPath.length > 0) {
               final TreePath destinationPath = dropPath[dropPath.length - 1];
               DefaultMutableTreeNode destinationNode = (DefaultMutableTreeNode) destinationPath.getLastPathComponent();
               if (sourceNode != destinationNode) {
                  if (!destinationNode.isNodeAncestor(sourceNode)) {
                     DefaultTreeModel model = (DefaultTreeModel) dragTree.getModel();
                     PredicateTreeNode sourceParent = (PredicateTreeNode) sourceNode.getParent();
                     model.removeNodeFromParent(sourceNode);
                     int index;
                     if (destinationNode.isLeaf()) {
                        DefaultMutableTreeNode destinationParent = (DefaultMutableTreeNode) destinationNode.getParent();
                        index = destinationParent.getIndex(destinationNode) + 1;
                        destinationNode = destinationParent;
                     } else {
                        index = destinationNode.getChildCount();
                     }
                     model.insertNodeInto(sourceNode, destinationNode, index);
                     if (sourceParent != null && !ObjectUtils.equals(sourceParent, model.getRoot()) && sourceParent.getChildCount() == 0) {
                        sourceParent.setLeaf(true);
                        model.nodeChanged(sourceParent);
                     }
                     markAsDirty();
                  }
               }
            }
            return true;
         }
         return false;
      }

      /**
       * All work happens in safeImportData, so nothing is left to do when the export finishes.
       */
      @Override
      protected void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction) {
      }
   }
}
