/*
 * Builds the quick-search area of a table header and runs searches from it. The area holds a text
 * input, a clear button and a read-only drop-down of searchable column names.
 * resetQuickSearchFields creates each child lazily and attaches listeners only when that child is
 * new, so later calls just refresh the disabled state and rebuild the drop-down items through
 * addItems. addItems puts a leading "none" item before the fields and keeps those fields in
 * _fields in the same order, so inputSearch maps selected index minus one back to a field.
 * addItems and getDefaultSearchMetafieldName read the table's variform and header, so they need a
 * table.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.IPersistedMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.event.ZQuickSearchEntityCommand;
import com.talbero.framework.zk.factory.ZQuickSearchEntityCommandFactory;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Div;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Textbox;

/**
 * The ZQuickSearchBox serves as the "quick search" box in the header of a tabular data view.
 *
 */
public class ZQuickSearchBox extends Div implements IDisposable {
	private static final String CSS_CLASS_CLEAR_BUTTON = "z-search-clear-button";
	private static final String CSS_CLASS_QUICKSEARCH = "z-quicksearch-area";
	/**
	 * Set to "off" on the client textbox in resetQuickSearchFields, on every call.
	 */
	private static final String TEXTBOX_ATTR_AUTOCOMPLETE = "autocomplete";
	protected Textbox _inputBox;
	protected Combobox _fieldsLov;
	/**
	 * Fields offered in the drop-down, in item order after the leading "none" item; inputSearch
	 * indexes it with the selected index minus one.
	 */
	protected MetafieldId _fields[];
	/**
	 * Short display name of the table's default search field, or null; addItems preselects the
	 * item whose label equals it.
	 */
	protected String _defaultSearchMetafieldName;
	protected ZTable _table;
	/**
	 * Created lazily by inputSearch; being transient it is null after Java deserialization and is
	 * then recreated on the next search.
	 */
	protected transient ZQuickSearchEntityCommand _quickSearchCommand;
	protected Div _quickSearchContainer;
	protected boolean _disabled = false;
	protected ZButton _searchClearButton;
	/**
	 * Selection recorded when the drop-down last closed or was rebuilt; the onOpen listener
	 * compares against it to detect a real change of field.
	 */
	private Comboitem _previouslySelectedFieldsItem;

	public void resetQuickSearchFields(ZTable inTable) {

		if (_quickSearchContainer == null) {

			_quickSearchContainer = new Div();
			_quickSearchContainer.setSclass(CSS_CLASS_QUICKSEARCH);
			appendChild(_quickSearchContainer);
		}
		if (_inputBox == null) {
			// The table is captured only on the first call, together with the input box; later
			// calls ignore inTable.
			_table = inTable;
			_defaultSearchMetafieldName = getDefaultSearchMetafieldName();

			_inputBox = new Textbox();
			_inputBox.setSclass("zebra-table-header-quick-search-1");
			if (_table != null) {
				// Example: a table with variform id "X" gives the quick-search action name, an
				// underscore, then "X".
				_inputBox.setAttribute("developerName", FrameworkUserActions.QUICK_SEARCH.getName()
						+ "_" + _table.getVariformId());
			}
			else {
				_inputBox.setAttribute("developerName", FrameworkUserActions.QUICK_SEARCH.getName());
			}
			_quickSearchContainer.appendChild(_inputBox);
		}
		_inputBox.setDisabled(_disabled);
		_inputBox.setClientAttribute(TEXTBOX_ATTR_AUTOCOMPLETE, "off");

		// This flag also guards the listener registration further down, so repeated calls do not
		// stack duplicate listeners.
		boolean newClearButton = _searchClearButton == null;
		if (newClearButton) {
			_searchClearButton = ZViewHelper.createClearButton();
			_searchClearButton.setButtonLabel("");
			_searchClearButton.setSclass(CSS_CLASS_CLEAR_BUTTON);
			// Stays hidden until the input has text; the input's onChanging listener toggles it.
			_searchClearButton.setVisible(false);
			_quickSearchContainer.appendChild(_searchClearButton);
		}

		boolean newFieldsLov = _fieldsLov == null;
		if (newFieldsLov) {
			_fieldsLov = new Combobox();
			appendChild(_fieldsLov);
			_fieldsLov.setSclass("zebra-table-header-quick-search-2");
			_fieldsLov.setRows(1);
			_fieldsLov.setReadonly(true);
			_fieldsLov.setAutodrop(true);

			//when the drop-down closes with a different item selected, move the focus to the input box.
			_fieldsLov.addEventListener("onOpen", (inEvent) -> {
				OpenEvent inOpenEvent = (OpenEvent) inEvent;
				if (!inOpenEvent.isOpen()) {
					Combobox target = (Combobox) inOpenEvent.getTarget();

					// notEqual treats two nulls as equal and handles a null on one side, so
					// opening and closing with no selection does not move the focus.
					if (ObjectUtils.notEqual(target.getSelectedItem(), _previouslySelectedFieldsItem)) {
						_previouslySelectedFieldsItem = target.getSelectedItem();
						focusAndSelectInput();
					}
				}
			});
		}
		_fieldsLov.setDisabled(_disabled);

		// Runs on every call, so the list always reflects the header's currently visible columns.
		addItems();

		if (newFieldsLov) {
			_fieldsLov.addEventListener("onChanging", new EventListener<InputEvent>() {
				@Override
				public void onEvent(InputEvent inEvent) throws Exception {
					Clients.scrollIntoView(_fieldsLov.getSelectedItem());
				}
			});
		}

		if (newClearButton) {
			_inputBox.addEventListener("onChanging", new EventListener<InputEvent>() {

				@Override
				public void onEvent(InputEvent inEvent) throws Exception {
					// The event carries the pending client text, which may not yet be in the
					// textbox value, so the button tracks every keystroke.
					_searchClearButton.setVisible(!inEvent.getValue().isEmpty());
				}

			});

			_searchClearButton.addEventListener("onClick", new EventListener<Event>() {

				@Override
				public void onEvent(Event inEvent) {
					// Clearing runs a search with empty text and the current field, then hides the
					// button.
					_inputBox.setValue("");
					inputSearch();
					_searchClearButton.setVisibility(false);
				}

			});
		}

	}

	protected void addItems() {

		// Items are matched by label, so the previous choice survives the rebuild only if a field
		// still yields the same short name.
		String selectedFieldName = null;
		if (_fieldsLov.getSelectedItem() != null) {
			selectedFieldName = (String) _fieldsLov.getSelectedItem().getValue();
		}

		_fieldsLov.getItems().clear();
		ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();

		_fields = getCurrentlyDisplayedFields();
		Map<MetafieldId, PropertyKey> labels = _table.getTableVariform().getAlternateColumnLabels(rc);

		if (labels == null) {
			labels = Collections.emptyMap();
		}

		String metafieldIdName = null;
		// Index 0 is always this "none" item; inputSearch turns it into a null field.
		metafieldIdName = rc.getMessageTranslator().getMessage(FrameworkPropertyKeys.LABEL_LOV_NONE);

		Comboitem ci = new Comboitem(metafieldIdName);
		ci.setValue(metafieldIdName);
		_fieldsLov.appendChild(ci);

		// Mandatory query fields come first, then the displayed fields; _fields is replaced so
		// that item i+1 below corresponds to _fields[i].
		MetafieldIdList existingFieldList = new MetafieldIdList(Arrays.asList(_fields));
		MetafieldIdList fieldList = _table.getTableVariform().getMandatoryQueryFields(rc);
		fieldList.addAll(existingFieldList);
		_fields = fieldList.asMetafieldIdArray();

		for (MetafieldId field : _fields) {
			metafieldIdName = MetafieldPresentationUtils.getFieldShortName(rc, field, labels.get(field));

			ci = new Comboitem(metafieldIdName);
			ci.setValue(metafieldIdName);
			_fieldsLov.appendChild(ci);
			// A later matching item overrides an earlier one: previous choice at item 3 and
			// default at item 5 leaves item 5 selected.
			if (metafieldIdName.equals(selectedFieldName) || metafieldIdName.equals(_defaultSearchMetafieldName)) {
				_fieldsLov.setSelectedItem(ci);
			}
		}

		// Falls back to the "none" item when no label matched.
		if(_fieldsLov.getSelectedItem() == null){
			_fieldsLov.setSelectedIndex(0);
		}

		// Resets the baseline so the next close of the drop-down is not taken as a user change.
		_previouslySelectedFieldsItem = _fieldsLov.getSelectedItem();
	}

	@Nullable
	protected String getDefaultSearchMetafieldName() {
		String defaultSearchMetafieldName = null;
		// The default search field is read through a table definition built over the table's
		// variform; no default gives null.
		ITableDefinition tableDef = new DefaultTableDefinition(_table.getTableVariform());
		MetafieldId defaultSearchMetafieldId = tableDef.getDefaultSearchMetafieldId();
		if (defaultSearchMetafieldId != null) {
			defaultSearchMetafieldName = MetafieldPresentationUtils.getFieldShortName(ZkRequestContextFactory.currentZkRequestContext(), defaultSearchMetafieldId);
		}
		return defaultSearchMetafieldName;
	}

	public void onOK(Event inEvent) {
		// Handler for the onOK event; it runs the same search as the clear button.
		inputSearch();
	}

	public void inputSearch() {
		try {
			if (_quickSearchCommand == null) {
				_quickSearchCommand = (ZQuickSearchEntityCommand) ZQuickSearchEntityCommandFactory.createZkQuickSearchEntityCommand(_table);
			}

			// Example: selected index 3 passes _fields[2]; index 0 ("none") or -1 (no selection)
			// passes null.
			MetafieldId selected = _fieldsLov.getSelectedIndex() != -1 && _fieldsLov.getSelectedIndex() != 0 ?
								   _fields[_fieldsLov.getSelectedIndex() - 1] : null;
			_quickSearchCommand.execute(_inputBox.getText(), selected);
			_inputBox.select();
		} catch (Exception e) {
			// Failures are handed to MessageUtils instead of propagating to the ZK event thread.
			MessageUtils.handleException(e);
		}
	}

	public void resetQuickSearch() {
		// Only the text is cleared; the chosen field is kept unless nothing is selected, and
		// neither a search nor the clear button is touched.
		_inputBox.setText("");
		if(_fieldsLov.getSelectedItem() == null){
			_fieldsLov.setSelectedIndex(0);
			_previouslySelectedFieldsItem = _fieldsLov.getSelectedItem();
		}
	}

	/**
	 * Gets array of the currently displayed and visible fields in the header, so their names can be added to the list.
	 *
	 * @return The array of MetafieldIds as stored in each column.
	 */
	private MetafieldId[] getCurrentlyDisplayedFields() {
		ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		IMetafieldDictionary metafieldDictionary = rc.getIMetafieldDictionary();

		// Each header child is cast to Listheader, and the result follows the header's column
		// order.
		List<? extends Component> children = _table.getListhead().getChildren();
		List<MetafieldId> list = new ArrayList<MetafieldId>();

		MetafieldIdList mandatoryFields = _table.getTableVariform().getMandatoryQueryFields(rc);
		MetafieldIdList simpleQueryFields = _table.getTableVariform().getSimpleQueryableFields(rc);
		if (mandatoryFields == null) {
			mandatoryFields = new MetafieldIdList();
		}
		// Simple queryable fields are merged in, so a column qualifies if it is mandatory or
		// simple-queryable.
		mandatoryFields.addAll(simpleQueryFields);

		for (Component comp : children) {
			Listheader header = (Listheader) comp;
			if (header.isVisible()) {
				// The "mfid" attribute on a header holds its MetafieldId; columns whose id is not
				// in the dictionary are skipped.
				MetafieldId mfidId = (MetafieldId) header.getAttribute("mfid");
				Metafield mfid = metafieldDictionary.findMetafield(mfidId);
				if (mfid != null && mandatoryFields.contains(mfidId)) {
					Class valueClass = mfid.getValueClass();

					if (isSupported(valueClass)) {
						list.add(mfidId);
					}
				}
			}
		}

		MetafieldId[] fields = new MetafieldId[list.size()];
		list.toArray(fields);
		return fields;
	}

	protected boolean isSupported(Class inValueClass) {
		// String and PropertyKey require the exact class, the other types also accept subclasses
		// or implementations, and a null class is unsupported.
		return inValueClass != null
			   && (String.class.equals(inValueClass) || IPersistedMessage.class.isAssignableFrom(inValueClass)
				   || Atom.class.isAssignableFrom(inValueClass) || Long.class.isAssignableFrom(inValueClass)
				   || Double.class.isAssignableFrom(inValueClass) || PropertyKey.class.equals(inValueClass)
				   || Date.class.isAssignableFrom(inValueClass) || Boolean.class.isAssignableFrom(inValueClass));
	}

	public void setDisabled(boolean inDisabled) {
		// Stored so that children created later by resetQuickSearchFields start in the same state.
		_disabled = inDisabled;
		if (_inputBox != null) {
			_inputBox.setDisabled(inDisabled);
		}
		if (_fieldsLov != null) {
			_fieldsLov.setDisabled(inDisabled);
		}
	}

	public Textbox getInnerText() {
		return _inputBox;
	}

	public Combobox getInnerFieldLov() {
		return _fieldsLov;
	}

	/**
	 * focus on input text box and select its text
	 */
	public void focusAndSelectInput() {
		if (_inputBox != null) {
			_inputBox.setFocus(true);
			_inputBox.select();
		}
	}

	@Override
	public void dispose() {
		// Drops the table and drop-down references and clears its items before detaching; the
		// input box and clear button stay referenced.
		if (_table != null) {
			_table = null;
		}
		if (_fieldsLov != null) {
			_fieldsLov.getItems().clear();
			_fieldsLov = null;
		}
		detach();
	}
}
