package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.predicates.PredicateVerbComboBoxCache;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.solvozo.base.application.AbstractListModel;
import com.solvozo.base.application.IComboBoxModel;

import org.jetbrains.annotations.Nullable;

/**
 * This is really a combination view and model. The model is extracted into a discrete class that really doesnt want to be a model, it needs more information,
 * but is inseparably coupled to much of this class.
 *
 * The model itself is constructed anew each user invocation of when the attribute or class filter changes, rather than being merely re-populated,
 * since the list of available choices will have changed.
 *
 * The model (re)knows what the default selected item is, as opposed to the view knowing this.
 *
 * The easiest way to handle the selection of the default verb is to just do it the same way each time - always change the model and let that change the state of the view.
 */
public class PredicateVerbComboBox extends ULCCarinaComboBox {
	private PredicateVerbComboBoxCache _cache;

	public PredicateVerbComboBox() {
		_cache = new PredicateVerbComboBoxCache(UlcRequestContextFactory.currentUlcRequestContext().getMessageTranslator());
	}

	/**
	 * Builds a new model from the cache for the given field on every call rather than repopulating
	 * the current one, because the set of verbs depends on the field.
	 */
	public void setAppropriateVerbChoices(MetafieldId inFieldId, RequestContext inRequestContext) {
		if (_cache != null) {
			PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelExtract = _cache.getAppropriateVerbChoices(inFieldId, inRequestContext);
			PredicateVerbComboBoxModel predicateVerbModel = new PredicateVerbComboBoxModel(modelExtract);
			applyModel(predicateVerbModel);
		}
	}

	private void applyModel(PredicateVerbComboBoxModel inNewModel) {
		// The model is swapped only when it does not equal the current one. The first item is
		// selected either way, so the default verb is always re-applied.
		if (!inNewModel.equals(getModel())) {
			setModel(inNewModel);
		}
		// Selection is set after setModel so the change event reaches the view through the model
		// it now listens to.
		inNewModel.setFirstItemAsSelectedItem();
	}

	@Nullable
	public PredicateVerbEnum getSelectedVerb() {
		IComboBoxModel model = getModel();
		// Any model that is not a PredicateVerbComboBoxModel, such as the one present before the
		// first setAppropriateVerbChoices call, yields null.
		PredicateVerbComboBoxModel vm = model instanceof PredicateVerbComboBoxModel ? (PredicateVerbComboBoxModel) model : null;
		return vm == null ? null : vm.getSelectedVerb();
	}

	public void setSelectedVerb(PredicateVerbEnum inVerb) {
		IComboBoxModel model = getModel();
		PredicateVerbComboBoxModel vm = model instanceof PredicateVerbComboBoxModel ? (PredicateVerbComboBoxModel) model : null;
		if (vm != null) {
			vm.setSelectedVerb(inVerb);
		}
	}

	/**
	 * Holds no state of its own. The contents and selection live in the cache's model data, and
	 * this class forwards to it and fires change events.
	 */
	public static class PredicateVerbComboBoxModel extends AbstractListModel implements IComboBoxModel {
		private PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData _modelData;

		PredicateVerbComboBoxModel(PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData inInModelData) {
			_modelData = inInModelData;
		}

		@Override
		@Nullable
		public Object getElementAt(int inIndex) {
			return _modelData.getElementAt(inIndex);
		}

		@Override
		public int getSize() {
			return _modelData.getSize();
		}

		public void setSelectedItem(Object inItem) {
			boolean found = _modelData.setSelectedItem(inItem);
			// Listeners are notified only when the model data reports the item as found.
			if (found) {
				// An index range of -1, -1 marks a selection change rather than a change to list
				// contents, as Swing combo box models do.
				fireContentsChanged(this, -1, -1);
			}
		}

		@Nullable
		public Object getSelectedItem() {
			return _modelData.getSelectedItem();
		}

		PredicateVerbEnum getSelectedVerb() {
			return _modelData.getSelectedVerb();
		}

		void setFirstItemAsSelectedItem() {
			boolean found = _modelData.setFirstItemAsSelectedItem();
			if (found) {
				fireContentsChanged(this, -1, -1);
			}
		}

		public void setSelectedVerb(PredicateVerbEnum inVerb) {
			_modelData.setSelectedVerb(inVerb);
			// Unlike setSelectedItem, this fires on every call, whatever the model data did with
			// the verb.
			fireContentsChanged(this, -1, -1);
		}
	}
}
