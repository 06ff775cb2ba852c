/*
 * Test provider that owns a single MetafieldDictionaryImpl built without a bean factory, and
 * offers shortcuts to define fields in it. Each addField variant builds a MetafieldEntry, plus a
 * GuiWidgetEntry where a widget is given. It merges the entry when the id is already defined and
 * adds it otherwise, and returns the dictionary's result.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.util.FuzzyBoolean;

public class MetafieldDictionaryTestProvider implements MetafieldDictionaryProvider {

	/**
	 * Created once per provider and kept for its lifetime, so every field added through this
	 * provider accumulates here.
	 */
	private final MetafieldDictionary _mfd;

	public MetafieldDictionaryTestProvider() {
		_mfd = new MetafieldDictionaryImpl();
	}

	@Override
	public MetafieldDictionary getMetafieldDictionary() {
		return _mfd;
	}

	/**
	 * Does nothing, so fields added earlier stay defined.
	 */
	@Override
	public void reset() {
	}

	public boolean addField(String inFieldId) {
		boolean result;
		// A bare entry carries no attributes, so merging it into an existing field only updates
		// the flags whose unset value still changes something, such as clearing the synthetic
		// flag.
		MetafieldEntry entry = new MetafieldEntry(inFieldId);

		if (_mfd.isFieldDefined(MetafieldIdFactory.valueOf(inFieldId))) {
			result = _mfd.mergeFieldEntry(inFieldId, entry);
		} else {
			result = _mfd.addFieldEntry(inFieldId, entry);
		}

		return result;
	}

	/**
	 * Delegates with required set to false.
	 */
	public boolean addField(String inFieldId, DbType inDbType, GuiWidgetType inGuiWidgetType, GuiWidgetSubtype inGuiWidgetSubtype) {
		return addField(inFieldId, inDbType, inGuiWidgetType, inGuiWidgetSubtype, false);
	}

	public boolean addField(String inFieldId, DbType inDbType, GuiWidgetType inGuiWidgetType, GuiWidgetSubtype inGuiWidgetSubtype, boolean inRequired) {
		GuiWidgetEntry gw = new GuiWidgetEntry(inFieldId);
		gw.setType(inGuiWidgetType);
		gw.setSubType(inGuiWidgetSubtype);

		MetafieldEntry entry = new MetafieldEntry(inFieldId);
		entry.setGuiWidget(gw);
		entry.setDbType(inDbType);
		// false becomes an explicit value, not UNSPECIFIED, so on a merge it overrides an earlier
		// required setting.
		entry.setValidationRequired(FuzzyBoolean.getFuzzyBoolean(inRequired));

		boolean result;

		if (_mfd.isFieldDefined(MetafieldIdFactory.valueOf(inFieldId))) {
			result = _mfd.mergeFieldEntry(inFieldId, entry);
		} else {
			result = _mfd.addFieldEntry(inFieldId, entry);
		}

		return result;
	}

	/**
	 * Defines a field that aliases another id, with a widget that uses an LOV key. No DB type is
	 * set, which leaves the data-type guess free to use the LOV key.
	 */
	public boolean addAliasField(String inFieldId, String inAliasesField, GuiWidgetType inGuiWidgetType, GuiWidgetSubtype inGuiWidgetSubtype, boolean inRequired, String inLovKey, LovExtraEntry inExtraEntry) {
		GuiWidgetEntry gw = new GuiWidgetEntry(inFieldId);
		gw.setType(inGuiWidgetType);
		gw.setSubType(inGuiWidgetSubtype);
		gw.setLovCollectionKey(inLovKey);
		gw.setLovExtraEntry(inExtraEntry);

		MetafieldEntry entry = new MetafieldEntry(inFieldId);
		entry.setAliases(MetafieldIdFactory.valueOf(inAliasesField));
		entry.setGuiWidget(gw);
		entry.setValidationRequired(FuzzyBoolean.getFuzzyBoolean(inRequired));

		boolean result;
		if (_mfd.isFieldDefined(MetafieldIdFactory.valueOf(inFieldId))) {
			result = _mfd.mergeFieldEntry(inFieldId, entry);
		} else {
			result = _mfd.addFieldEntry(inFieldId, entry);
		}

		return result;
	}


	/**
	 * Like the widget variant above, but with LOV settings and without setting whether validation
	 * is required.
	 */
	public boolean addField(String inFieldId, DbType inDbType, GuiWidgetType inGuiWidgetType, GuiWidgetSubtype inGuiWidgetSubtype, String inLovKey, LovExtraEntry inExtraEntry) {
		GuiWidgetEntry gw = new GuiWidgetEntry(inFieldId);
		gw.setType(inGuiWidgetType);
		gw.setSubType(inGuiWidgetSubtype);
		gw.setLovCollectionKey(inLovKey);
		gw.setLovExtraEntry(inExtraEntry);

		MetafieldEntry entry = new MetafieldEntry(inFieldId);
		entry.setGuiWidget(gw);
		entry.setDbType(inDbType);

		boolean result;
		if (_mfd.isFieldDefined(MetafieldIdFactory.valueOf(inFieldId))) {
			result = _mfd.mergeFieldEntry(inFieldId, entry);
		} else {
			result = _mfd.addFieldEntry(inFieldId, entry);
		}

		return result;
	}
}
