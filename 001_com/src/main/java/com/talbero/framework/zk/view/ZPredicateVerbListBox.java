/*
 * A combo box listing the predicate verbs for a given field, with choices fetched from a cache
 * built with the request's message translator. setAppropriateVerbChoices installs a fresh model
 * for each field, and the model's data keeps the selected verb apart from the box's selected
 * index. refreshSelection syncs the two: first index to verb when no node is given, then verb back
 * to index.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.predicates.PredicateVerbComboBoxCache;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.renderer.ZLabelComboitemRenderer;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;

/**
 * Predicate verb combo box
 */
public class ZPredicateVerbListBox extends Combobox {

  private PredicateVerbComboBoxCache _cache;

  public ZPredicateVerbListBox() {
    // A current ZK request context must exist when the box is created; each box gets its own
    // cache.
    _cache = new PredicateVerbComboBoxCache(ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator());
    this.setSclass("filter-predicate-verb-field");
    // the verb choices are their translated descriptions
    setItemRenderer(new ZLabelComboitemRenderer());
  }

  public void setAppropriateVerbChoices(MetafieldId inFieldId, RequestContext inRequestContext) {
    PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelExtract = _cache.getAppropriateVerbChoices(inFieldId, inRequestContext);
    PredicateVerbComboBoxModel predicateVerbModel = new PredicateVerbComboBoxModel(modelExtract);
    // Replaces any previous model, so the verb selected in that model is discarded.
    setModel(predicateVerbModel);
    setRows(1);
  }


  @Nullable
  public PredicateVerbEnum getSelectedVerb() {
    ListModel model = this.getModel();
    PredicateVerbComboBoxModel vm = model instanceof PredicateVerbComboBoxModel ? (PredicateVerbComboBoxModel) model : null;
    return vm == null ? null : vm.getSelectedVerb();
  }

  public void setSelectedVerb(PredicateVerbEnum inVerb) {
    ListModel model = this.getModel();
    PredicateVerbComboBoxModel vm = model instanceof PredicateVerbComboBoxModel ? (PredicateVerbComboBoxModel) model : null;
    // Ignored before a model is installed, and it does not move the box's selected index.
    if (vm != null) {
      vm.setSelectedVerb(inVerb);
    }
  }

  /**
   * inNode is only checked for null; with a non-null node, the stored verb is used as it is.
   */
  public void refreshSelection(ZPredicateTreeNode inNode)
    throws BizViolation {
    ListModel model = this.getModel();
    PredicateVerbComboBoxModel vm = model instanceof PredicateVerbComboBoxModel ? (PredicateVerbComboBoxModel) model : null;
    if (vm != null) {
      // without a node, take the verb from the current combo selection
      if (inNode == null) {
        int selected = this.getSelectedIndex();
        if (selected != -1) {
          vm.setSelectedVerb(vm.getVerb(selected));
        } else {
          // With no node and nothing selected, this fails with a business violation instead of
          // picking a verb.
          throw BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null,
                  FrameworkUiPropertyKeys.FAILURE__N0_ITEM_SELECTED);
        }
      }

      PredicateVerbEnum selectedVerb = vm.getSelectedVerb();
      int size = vm.getModelExtract().getSize();
      // Selects the first index whose item equals the stored verb. Example: a stored verb at
      // position 2 selects index 2, while a null or absent verb leaves the selection as it was.
      for (int i = 0; i < size; i++) {
        if (vm.getModelExtract().getItemAt(i).equals(selectedVerb)) {
          this.setSelectedIndex(i);
          break;
        }
      }
    }
  }

  @Override
  public void onInitRender(Event inData) {
    super.onInitRender(inData);
    // After rendering, the first choice is selected whenever any choice exists.
    if(getItemCount() > 0){
      setSelectedIndex(0);
    }
  }

  /**
   * The list is filled once from the data, while the selected verb is read and written straight
   * through to the data object.
   */
  private static class PredicateVerbComboBoxModel extends ListModelList {

    private PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData _modelExtract;

    PredicateVerbComboBoxModel(PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData inModelExtract) {
      _modelExtract = inModelExtract;
      int size = _modelExtract.getSize();
      for (int i = 0; i < size; i++) {
        // Elements are copied at construction, so later changes to the data do not show up in the
        // list.
        this.add(i, _modelExtract.getElementAt(i));
      }
    }

    PredicateVerbEnum getSelectedVerb() {
      return _modelExtract.getSelectedVerb();
    }

    public void setSelectedVerb(PredicateVerbEnum inVerb) {
      _modelExtract.setSelectedVerb( inVerb );
    }

    public PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData getModelExtract() {
      return _modelExtract;
    }

    public PredicateVerbEnum getVerb(int inIndex) {
      return _modelExtract.getItemAt(inIndex);
    }
  }
}
