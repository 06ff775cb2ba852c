package com.talbero.framework.presentation.predicates;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.util.AtomizedEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

/**
 * This class holds the possible predicate operators ("verbs"), such as =, >, MATCHES, etc., for a given predicate context.
 *
 */
public class PredicateVerbComboBoxCache {

	/**
	 * For caching various sets of combo boxes in a data model.
	 * The inner class represents the data model itself; and the outer class is the cache-holder.
	 */
	public static class PredicateVerbComboBoxModelData {


		private final MessageTranslator _translator;
		private PredicateVerbEnum _selectedVerb;


		PredicateVerbComboBoxModelData(MessageTranslator inTranslator) {
			_translator = inTranslator;
		}

		/**
		 * @param inIndex combo box item's index.
		 * @return internationalized Java string corresponding to the verb at inIndex
		 */
		@Nullable
		public Object getElementAt(int inIndex) {
			// An index outside 0..getSize()-1 throws from the list.
			PredicateVerbEnum verb = _comboVerbEnums.get(inIndex);
			return _translator.getMessage(verb.getDescriptionPropertyKey());
		}

		/**
		 *
		 * @return number of items in combo box
		 */
		public int getSize() {
			return _comboVerbEnums.size();
		}

		/**
		 *
		 * @param inItem A Java string for the selected combo-box item.
		 * @return whether it succeeded, i.e. there is a verb held which matches that string.
		 */
		public boolean setSelectedItem(Object inItem) {
			// Every verb is checked, so with duplicate labels the last match wins. A null item
			// matches a verb whose label translates to null. With no match, the previous selection
			// stays.
			boolean found = false;
			for (PredicateVerbEnum verb : _comboVerbEnums) {
				String verbLabel = _translator.getMessage(verb.getDescriptionPropertyKey());
				if (ObjectUtils.equals(inItem, verbLabel)) {
					_selectedVerb = verb;
					found = true;
				}
			}
			return found;
		}

		/**
		 *
		 * @param inIndex An item number in the combo box
		 * @return the corresponding verb-enum item for the given item number
		 */
		public PredicateVerbEnum getItemAt(int inIndex) {
			return _comboVerbEnums.get(inIndex);
		}

		/**
		 * @return null or the internationalized Java string corresponding to the
		 * selected item in the verb combo box.
		 */
		@Nullable
		public Object getSelectedItem() {
			// The label is translated on every call, never stored.
			return _selectedVerb == null ? null : _translator.getMessage(_selectedVerb.getDescriptionPropertyKey());
		}

		/**
		 * @return null or the currently selected verb which is represented by the selected combo box item.
		 */
		public PredicateVerbEnum getSelectedVerb() {
			return _selectedVerb;
		}

		/**
		 *
		 * @param inVerbEnum a verb in the predicate dialog.
		 */
		void addVerb(PredicateVerbEnum inVerbEnum) {
			_comboVerbEnums.add(inVerbEnum);
		}

		/**
		 * Normally, Java combo boxes have immutable items. Here the caller needs to mutate the
		 * combo box's items as a predicate dialog changes, in order to update the "verb" combo box
		 * accordingly. Therefore, add the (mutable) ability to delete items. There is no such
		 * need to insert items in the middle.
		 * @param inVerbEnum a verb in the predicate dialog.
		 */
		void deleteVerb(PredicateVerbEnum inVerbEnum) {
			// List.remove drops only the first occurrence and does nothing if the verb is absent.
			// The current selection is not cleared here, even when it is the removed verb.
			_comboVerbEnums.remove(inVerbEnum);
		}

		/**
		 * If the combo box still has any verbs, select the first one.
		 * @return whether it succeeded.
		 */
		public boolean setFirstItemAsSelectedItem() {
			// On an empty model this returns false and keeps the previous selection.
			if (getSize() > 0) {
				_selectedVerb = _comboVerbEnums.get(0);
				return true;
			} else {
				return false;
			}
		}

		/**
		 *
		 * @param inVerb A verb, e.g. PredicateVerbEnum.EQ, to be used as a DataModel selected item.
		 */
		public void setSelectedVerb(PredicateVerbEnum inVerb) {
			// Selection goes through the translated label, so if two held verbs share a label, the
			// last one with that label is selected, which may not be inVerb. A verb not held
			// leaves the selection unchanged.
			for (PredicateVerbEnum verb : _comboVerbEnums) {
				if (ObjectUtils.equals(inVerb, verb)) {
					String verbLabel = _translator.getMessage(verb.getDescriptionPropertyKey());
					setSelectedItem(verbLabel);
				}
			}
		}

		/**
		 * Combo box item order is the order of addVerb calls. Duplicates are not rejected.
		 */
		private final List<PredicateVerbEnum> _comboVerbEnums = new ArrayList<PredicateVerbEnum>();

	}

	public PredicateVerbComboBoxCache(final MessageTranslator inTranslator) {
		_translator = inTranslator;
	}

	private final MessageTranslator _translator;

	private PredicateVerbComboBoxModelData _verbsBoolean;
	private PredicateVerbComboBoxModelData _verbsString;
	private PredicateVerbComboBoxModelData _verbsDate;
	private PredicateVerbComboBoxModelData _verbsDateOnly;
	private PredicateVerbComboBoxModelData _verbsTime;
	private PredicateVerbComboBoxModelData _verbsEnum;
	private PredicateVerbComboBoxModelData _verbsValue;
	private PredicateVerbComboBoxModelData _verbsDoubleLong;
	private PredicateVerbComboBoxModelData _verbsEntity;
	private PredicateVerbComboBoxModelData _verbsEmpty;

	/**
	 * Each model is built on first request and the same instance is returned afterwards, so the
	 * selection and any added or removed verbs carry over to every later caller of that type. A
	 * null field id gives the empty model.
	 */
	public PredicateVerbComboBoxModelData getAppropriateVerbChoices(final MetafieldId inFieldId, final RequestContext inRequestContext) {
		final PredicateVerbComboBoxModelData predicateVerbModel;
		if (inFieldId == null) {
			predicateVerbModel = getVerbsEmpty();
		} else {
			/* Database fields point into HiberCache.
			 * Synthetic fields point into inRequestContext's metafield dictionary.
			 * Somebody may well make a field that is in neither place; check for this possibility.
			 * If such occurs, treat it as a simple Java string.
			 */
			Class fieldClass = HiberCache.getFieldClass(inFieldId.getFieldId());
			// The metafield dictionary is consulted for any field that HiberCache could not type;
			// a field found in neither place falls through to the string verbs.
			if (fieldClass == null) {
				Metafield metafield = inRequestContext.getIMetafieldDictionary().findMetafield(inFieldId);
				if (metafield != null) {
					fieldClass = metafield.getValueClass();
				}
			}
			if (fieldClass == null) {	// Same as below: treat as a Java string.
				predicateVerbModel = getVerbsString();
			} else if (Boolean.class.equals(fieldClass)) {
				predicateVerbModel = getVerbsBoolean();
			} else if (Date.class.equals(fieldClass)) {
				// Here, we must separate the time (only) fields from those with full date-times.
				final FieldUsage fieldUsage = new FieldUsageImp(inFieldId, inRequestContext);
				// TIME is tested before DATE; any other widget type gets the full date-time verbs.
				if (GuiWidgetType.TIME.equals(fieldUsage.getWidgetType())) {
					predicateVerbModel = getVerbsTime();
				} else if (GuiWidgetType.DATE.equals(fieldUsage.getWidgetType())) {
					predicateVerbModel = getVerbsDateOnly();
				} else {
					predicateVerbModel = getVerbsDate();
					// The date model is cached and shared, so time-only verbs added for an earlier
					// hour-minute-only field must be stripped first; otherwise other fields would
					// show them and repeated calls would append them again as duplicates.
					deleteTimeOnlyOptions(predicateVerbModel);	// GUI might have created this model, then had 
				                                                // switched to a DDE of dates only, still sharing this list model.
					GuiWidgetEntry widgetEntry = inRequestContext.getIMetafieldDictionary().findGuiWidgetEntry(inFieldId);
					// Time-only verbs go after the six base date verbs, so they always appear last
					// in the combo box.
					if (widgetEntry != null && GuiWidgetSubtype.HOURMINUTEONLY.equals(widgetEntry.getSubType())) {
						addTimeOnlyOptions(predicateVerbModel);
					}
				}
			} else if (AtomizedEnum.class.isAssignableFrom(fieldClass)) {
				predicateVerbModel = getVerbsEnum();
			} else if (String.class.equals(fieldClass)) {
				// Is this available to be entrusted to a lookup-parameters DDE?
				// If so, treat it as an entity, not a simple Java string
				FieldUsage fieldUsage = new FieldUsageImp(inFieldId, inRequestContext);
				// A string edited through an LOV widget is compared like an entity, so MATCHES and
				// the ordering verbs are not offered.
				if (GuiWidgetType.LOV.equals(fieldUsage.getWidgetType())) {
					predicateVerbModel = getVerbsEntity();
				} else {
					predicateVerbModel = getVerbsString();
				}
			} else if (Entity.class.isAssignableFrom(fieldClass)) {
				predicateVerbModel = getVerbsEntity();
			} else if (Double.class.isAssignableFrom(fieldClass) || Long.class.isAssignableFrom(fieldClass)) {
				predicateVerbModel = getVerbsDoubleLong();
			} else {
				predicateVerbModel = getVerbsValue();
			}
		}
		return predicateVerbModel;
	}

	private PredicateVerbComboBoxModelData getVerbsBoolean() {
		if (_verbsBoolean == null) {
			// The list is filled completely before the field is set, so a non-null field always
			// holds the full verb set.
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.TRUE);
			vm.addVerb(PredicateVerbEnum.FALSE);
			_verbsBoolean = vm;
		}
		return _verbsBoolean;
	}

	private PredicateVerbComboBoxModelData getVerbsString() {
		if (_verbsString == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			vm.addVerb(PredicateVerbEnum.MATCHES);
			vm.addVerb(PredicateVerbEnum.IN);
			vm.addVerb(PredicateVerbEnum.LT);
			vm.addVerb(PredicateVerbEnum.GT);
			vm.addVerb(PredicateVerbEnum.LE);
			vm.addVerb(PredicateVerbEnum.GE);
			_verbsString = vm;
		}
		return _verbsString;
	}

	private PredicateVerbComboBoxModelData getVerbsDate() {
		if (_verbsDate == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.TIME_IS);
			vm.addVerb(PredicateVerbEnum.BEFORE);
			vm.addVerb(PredicateVerbEnum.AFTER);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			_verbsDate = vm;
		}
		return _verbsDate;
	}

	private PredicateVerbComboBoxModelData getVerbsDateOnly() {
		if (_verbsDateOnly == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.TIME_IS);
			vm.addVerb(PredicateVerbEnum.BEFORE);
			vm.addVerb(PredicateVerbEnum.AFTER_DATE);
			vm.addVerb(PredicateVerbEnum.LE);
			vm.addVerb(PredicateVerbEnum.GE);
			vm.addVerb(PredicateVerbEnum.EQ_DATE);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			_verbsDateOnly = vm;
		}
		return _verbsDateOnly;
	}

	private static void addTimeOnlyOptions(PredicateVerbComboBoxModelData inOutVerbsDate) {
		inOutVerbsDate.addVerb(PredicateVerbEnum.TIME_ONLY_BEFORE);
		inOutVerbsDate.addVerb(PredicateVerbEnum.TIME_ONLY_AFTER);
		inOutVerbsDate.addVerb(PredicateVerbEnum.TIME_ONLY_IS);
	}

	private static void deleteTimeOnlyOptions(PredicateVerbComboBoxModelData inOutVerbsDate) {
		inOutVerbsDate.deleteVerb(PredicateVerbEnum.TIME_ONLY_BEFORE);
		inOutVerbsDate.deleteVerb(PredicateVerbEnum.TIME_ONLY_AFTER);
		inOutVerbsDate.deleteVerb(PredicateVerbEnum.TIME_ONLY_IS);
	}

	private PredicateVerbComboBoxModelData getVerbsTime() {
		if (_verbsTime == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.BEFORE);
			vm.addVerb(PredicateVerbEnum.AFTER);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			_verbsTime = vm;
		}
		return _verbsTime;
	}

	private PredicateVerbComboBoxModelData getVerbsEnum() {
		if (_verbsEnum == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.IN);
			_verbsEnum = vm;
		}
		return _verbsEnum;
	}

	private PredicateVerbComboBoxModelData getVerbsDoubleLong() {
		if (_verbsDoubleLong == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.LT);
			vm.addVerb(PredicateVerbEnum.GT);
			vm.addVerb(PredicateVerbEnum.LE);
			vm.addVerb(PredicateVerbEnum.GE);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			vm.addVerb(PredicateVerbEnum.IN);
			_verbsDoubleLong = vm;
		}
		return _verbsDoubleLong;
	}

	private PredicateVerbComboBoxModelData getVerbsValue() {
		if (_verbsValue == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.LT);
			vm.addVerb(PredicateVerbEnum.GT);
			vm.addVerb(PredicateVerbEnum.LE);
			vm.addVerb(PredicateVerbEnum.GE);
			_verbsValue = vm;
		}
		return _verbsValue;
	}

	private PredicateVerbComboBoxModelData getVerbsEntity() {
		if (_verbsEntity == null) {
			PredicateVerbComboBoxModelData vm = new PredicateVerbComboBoxModelData(_translator);
			vm.addVerb(PredicateVerbEnum.EQ);
			vm.addVerb(PredicateVerbEnum.NE);
			vm.addVerb(PredicateVerbEnum.NULL);
			vm.addVerb(PredicateVerbEnum.NOT_NULL);
			vm.addVerb(PredicateVerbEnum.IN);
			_verbsEntity = vm;
		}
		return _verbsEntity;
	}
	
	/**
	 * This model holds no verbs: getSize is 0 and setFirstItemAsSelectedItem returns false.
	 */
	private PredicateVerbComboBoxModelData getVerbsEmpty() {
		if (_verbsEmpty == null) {
			_verbsEmpty = new PredicateVerbComboBoxModelData(_translator);
		}
		return _verbsEmpty;
	}
}
