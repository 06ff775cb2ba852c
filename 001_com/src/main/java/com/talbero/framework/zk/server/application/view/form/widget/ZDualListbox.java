/*
 * A ZK form widget that lets the user move list-of-values entries between an "available" listbox
 * and a "selected" listbox, and reports the selected entries' values as the form value. The
 * constructor builds the child components from a ZUL page and wires them. newInstance then applies
 * optional reversed labels, loads the LOV named by the field usage and applies an initial value.
 * Two master models hold the full lists, and two filtered models back the listboxes; the filtered
 * models are rebuilt from the masters and the search text. Every move calls postListModelsUpdates,
 * which sorts, refilters, retitles, refreshes the button states and posts onEnable and onChange.
 */
package com.talbero.framework.zk.server.application.view.form.widget;

import com.google.common.collect.Lists;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.LongLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ILovAdapterWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;
import com.talbero.framework.zk.view.ZTooltips;
import com.talbero.framework.zk.view.ZViewHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.select.Selectors;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

/**
 * Assignment widget implementation for zk
 */
public class ZDualListbox extends Hlayout implements ILovAdapterWidget {


	/**
	 * Orders values by sort string, ignoring case, so "apple" comes before "Banana"; the lists
	 * themselves are sorted with _sortByLovValue instead.
	 */
	public static final Comparator<LovValue> LOV_VALUE_COMPARATOR = (inLovValue1, inLovValue2) -> {
		return inLovValue1.getSortString().compareToIgnoreCase(inLovValue2.getSortString());
	};
	private static final Logger LOGGER = Logger.getLogger(ZDualListbox.class);

	private static final long serialVersionUID = 1L;
	private String _metafieldId;
	private Metafield _metafield;

	@Wire("#groupboxAvailable")
	private Groupbox _availableGroupbox;

	@Wire("#groupboxSelected")
	private Groupbox _selectedGroupbox;

	@Wire("#searchAvailable")
	private Textbox _availableSearch;

	@Wire("#searchSelected")
	private Textbox _selectedSearch;

	@Wire("#listboxAvailable")
	private Listbox _availableItemsListbox;
	/**
	 * Master list of entries not yet chosen; the listbox shows _filteredAvailableItemsModel, so a
	 * move must change this master and then refilter.
	 */
	private final ListModelList<LovValue> _availableItemsModel = new ListModelList<>();
	private final ListModelList<LovValue> _filteredAvailableItemsModel = new ListModelList<>();

	@Wire("#listboxSelected")
	private Listbox _selectedItemsListbox;
	/**
	 * Master list of chosen entries and the source for getConvertedValue and getUiValue; its
	 * listbox shows _filteredSelectedItemsModel.
	 */
	private final ListModelList<LovValue> _selectedItemsModel = new ListModelList<>();
	private final ListModelList<LovValue> _filteredSelectedItemsModel = new ListModelList<>();

	@Wire("#buttonDeselectAll")
	private Button _deselectAllButton;

	@Wire("#buttonDeselect")
	private Button _deselectButton;

	@Wire("#buttonSelectAll")
	private Button _selectAllButton;

	@Wire("#buttonSelect")
	private Button _selectButton;

	/**
	 * Transient, so it is not serialized with the component and reads null after deserialization
	 * until set again.
	 */
	private transient ICarinaWidget _parentWidget;
	private Lov _lov;
	private LovKey _lovKey;

	/**
	 * These three are read when the widget is constructed, from the ZK request context current at
	 * that moment.
	 */
	private final IMetafieldDictionary _metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
	private final MessageTranslator _translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
	private final RequestContext _requestContext = ZkRequestContextFactory.currentZkRequestContext();

	private static final String ON_ENABLE = "onEnable";
	private boolean _hasReversedLabels;
	private final ZTooltips _tooltips = new ZTooltips(this);
	/**
	 * Sorts both master lists in postListModelsUpdates.
	 */
	private final LovValueComparator _sortByLovValue = new LovValueComparator();

	/**
	 * Constructor.
	 */
	public ZDualListbox() {
		// The children must be created and the @Wire fields and @Listen methods wired before any
		// wired field is used below, or those fields would still be null.
		Executions.createComponents("zDualListbox.zul", this, null);
		Selectors.wireComponents(this, this, false);
		Selectors.wireEventListeners(this, this);

		_availableItemsListbox.setItemRenderer(getLovRenderer());
		_availableItemsListbox.setHeight("200px");
		_availableItemsListbox.setEmptyMessage(_translator.getMessage(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE));
		_selectedItemsListbox.setItemRenderer(getLovRenderer());
		_selectedItemsListbox.setHeight("200px");
		_selectedItemsListbox.setEmptyMessage(_translator.getMessage(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE));

		// Multiple selection lets the user mark several rows; the select and deselect buttons move
		// whatever getSelection returns.
		_filteredAvailableItemsModel.setMultiple(true);
		// Each listbox is bound to its filtered model rather than its master, which is how the
		// search box narrows what is shown.
		_availableItemsListbox.setModel(_filteredAvailableItemsModel);

		_filteredSelectedItemsModel.setMultiple(true);
		_selectedItemsListbox.setModel(_filteredSelectedItemsModel);

		_availableSearch.setPlaceholder(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_FRAME_SEARCH_TITLE));
		_selectedSearch.setPlaceholder(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_FRAME_SEARCH_TITLE));
		//included
		_tooltips.enableToolTips(_selectButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED);
		_tooltips.enableToolTips(_selectAllButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDE_ALL);
		//excluded
		_tooltips.enableToolTips(_deselectButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED);
		_tooltips.enableToolTips(_deselectAllButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDE_ALL);

		super.setHflex("1");
	}


	/**
	 * The reversal flags are set before initialize so that setLabels, reached through setModel,
	 * already uses them, and setValue runs last because it only moves values already loaded into
	 * the available model.
	 */
	public static ZDualListbox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
		ZDualListbox dualListbox = new ZDualListbox();
		if (inFieldUsage instanceof FormFieldItem) {
			GuiWidgetEntry guiWidgetEntry = ((FormFieldItem) inFieldUsage).getGuiWidgetEntry();

			if (guiWidgetEntry != null) {
				// BooleanUtils.toBoolean treats "true", "on" and "yes" (case-insensitive) as true,
				// and null or any other text as false.
				String attribute = guiWidgetEntry.getAttribute("reverseListBoxLabels");
				boolean reverseListBoxLabels = BooleanUtils.toBoolean(attribute);
				if (reverseListBoxLabels) {
					//Exclude/Include
					dualListbox.setHasReversedLabels(true);
					dualListbox.setButtonSelectionReversed(true);
				}
			}
		}
		dualListbox.initialize(inFieldUsage);
		dualListbox.setValue(inInitValue, false);
		return dualListbox;
	}

	public void setHasReversedLabels(boolean inHasReversedLabels) {
		_hasReversedLabels = inHasReversedLabels;
	}

	/**
	 * Only a true argument changes anything; false does not restore the tooltips set in the
	 * constructor.
	 */
	public void setButtonSelectionReversed(boolean inHasReversedLabels) {
		if (inHasReversedLabels) {
			_tooltips.enableToolTips(_selectButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED);
			_tooltips.enableToolTips(_selectAllButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDE_ALL);
			_tooltips.enableToolTips(_deselectButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED);
			_tooltips.enableToolTips(_deselectAllButton, FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDE_ALL);
		}
	}

	private static void addItemsToListbox(ListModelList<LovValue> inListModelList, List<LovValue> inItems) {
		inListModelList.addAll(inItems);
	}

	/**
	 * Rebuilds the filtered model from the source: blank text (null, empty or whitespace) copies
	 * every item; otherwise it keeps items whose sort string contains the text, ignoring case, so
	 * "ana" keeps "Banana".
	 */
	private static void filterList(final String inValue, ListModelList<LovValue> inSourceListModel, ListModelList<LovValue> inFilteredListModel) {
		if (StringUtils.isNotBlank(inValue)) {
			List<LovValue> filtered = inSourceListModel.stream()
					.filter(item -> StringUtils.containsIgnoreCase(item.getSortString(), inValue)).collect(Collectors.toList());
			inFilteredListModel.clear();
			inFilteredListModel.addAll(filtered);
		} else {
			inFilteredListModel.clear();
			inFilteredListModel.addAll(inSourceListModel);
		}
	}

	/**
	 * The metafield id falls back to the field usage's id, and that id also becomes the component
	 * id. The LOV key is taken from the field usage only when the dictionary knows the metafield;
	 * otherwise any key already set through setLovKey is kept.
	 */
	private void initialize(FieldUsage inFieldUsage) {
		setAttribute("FIELD_USAGE", inFieldUsage);

		//If field id is not set yet, set field id by field usage
		if (_metafieldId == null) {
			setMetafieldId(inFieldUsage.getFieldId());
		}

		this.setId(_metafieldId);

		_metafield = _metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(_metafieldId));

		if (_metafield != null) {
			_lovKey = inFieldUsage.getLovKey();
		}

		if (_lovKey != null) {
			LovFactory lf = _requestContext.getLovFactory();
			_lov = lf.fetchLov(_lovKey, _requestContext);
		}

		// These listeners keep the enabled state of the single-move buttons in step with the row
		// selection.
		_availableItemsListbox.addEventListener(Events.ON_SELECT, this::onListboxSelectHandler);
		_selectedItemsListbox.addEventListener(Events.ON_SELECT, this::onListboxSelectHandler);

		setModel();
	}

	@Override
	public void setParent(Component inParent) {
		super.setParent(inParent);
		_tooltips.setParent(inParent);
	}

	@Override
	public void setRequired(boolean inRequired) {
	}

	@Override
	@Nullable
	public Object getConvertedValue() {
		// With no selected entries the value is null, not an empty array.
		if (_selectedItemsModel.isEmpty()) {
			return null;
		}
		// The values follow the sorted order of the selected master list.
		String[] valueArr = new String[_selectedItemsModel.size()];
		for (int i = 0; i < _selectedItemsModel.size(); i++) {
			valueArr[i] = _selectedItemsModel.get(i).getValue();
		}

		//Looks like we have to do a relatively expensive conversion
		//because the value selected is always String.
		if (_metafield != null && _metafield.isForeignKey() && Serializable[].class.equals(_metafield.getValueClass())) {
			// Each value is parsed to Long where possible and otherwise kept as a String, so
			// {"12","ABC"} becomes {12L, "ABC"}.
			Serializable[] keys = new Serializable[valueArr.length];
			for (int i = 0; i < valueArr.length; i++) {
				try {
					keys[i] = Long.valueOf(valueArr[i]);
				} catch (NumberFormatException e) {
					keys[i] = valueArr[i];
				}
			}
			return keys;
		} else {
			return valueArr;
		}
	}

	@Override
	@Nullable
	public String getUiValue() {
		// Returns the selected model's own toString rather than a list of labels or values built
		// here.
		return _selectedItemsModel.toString();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setValue(Object inValue, boolean inSuppressNotification) {
		//Null clears selected items
		if (inValue == null) {
			deselectAllHandler();
			return;
		}
		//If not null, add items to selected items list
		List<String> selectedValues = Lists.newArrayList();
		if (inValue instanceof String) {
			// Splits on commas only, so "1,2" gives "1" and "2", while "1, 2" gives " 2", which
			// matches no value exactly.
			selectedValues.addAll(Arrays.asList(((String) inValue).split(",")));

		} else if (inValue instanceof Serializable[]) {
			Serializable[] values = (Serializable[]) inValue;
			for (Serializable value : values) {
				if (value != null) {
					selectedValues.add(value.toString());
				}
			}

		} else if (inValue instanceof Collection) {
			Collection<Object> values = (Collection<Object>) inValue;
			for (Object value : values) {
				// A MetafieldId contributes its qualified id; any other element contributes its
				// toString.
				if (value instanceof MetafieldId) {
					selectedValues.add(((MetafieldId) value).getQualifiedId());
				} else {
					selectedValues.add(value.toString());
				}
			}
		} else {
			// An unsupported type leaves selectedValues empty, so nothing moves, but
			// postListModelsUpdates still runs and posts onChange.
			LOGGER.warn("Not valid type for DualListBox");
		}


		// Matching is exact string equality against available items only. Values not in the LOV,
		// or already selected, are ignored, and matches are added to the current selection rather
		// than replacing it.
		List<LovValue> toMove = Lists.newArrayList();
		for (String selectedValue : selectedValues) {
			for (LovValue value : _availableItemsModel) {
				if (selectedValue.equals(value.getValue())) {
					toMove.add(value);
				}
			}
		}
		_selectedItemsModel.addAll(toMove);
		_availableItemsModel.removeAll(toMove);
		postListModelsUpdates();
	}


	/**
	 * True only when the LOV produced no items at all, since both masters are empty only then.
	 */
	public boolean isEmpty() {
		return _availableItemsModel.isEmpty() && _selectedItemsModel.isEmpty();
	}

	/**
	 * Clears both masters and refills the available list from the LOV, so any earlier selection is
	 * dropped; the widget is disabled when the LOV yields nothing.
	 */
	public void setModel() {
		RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		_availableItemsModel.clear();
		_selectedItemsModel.clear();
		addItemsToListbox(_availableItemsModel, Lists.newArrayList(LovUtils.fetchLovAsCollection(_lov, null, rc)));
		// Do not allow to change value in UI if model is empty
		if (isEmpty()) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}
		postListModelsUpdates();
	}

	@Override
	public void setCssClass(String inCssClass) {
		setSclass(inCssClass);
	}

	@Override
	public void validate() throws BizViolation {
		// no validation
	}

	@Override
	public void addFormValueListener(ICarinaFormValueListener inListener) {
		// The listener's native object receives the onChange event that postListModelsUpdates
		// posts after each move, with the converted value as its data.
		addEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void addEnterKeyListener(ICarinaEventListener inListener) {
		addEventListener("onOK", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void removeFormValueListener(ICarinaFormValueListener inListener) {
		removeEventListener("onChange", (EventListener) inListener.getNativeListener());
	}

	@Override
	public void handleEvent(String inEventName) {
		// A blank converted name falls back to onChange, and Events.sendEvent delivers the event
		// at once instead of queueing it.
		String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
		if (StringUtils.isBlank(convertedEventName)) {
			convertedEventName = "onChange";
		}
		Event event = new Event(convertedEventName, this, null);
		Events.sendEvent(event);
	}

	@Override
	public ICarinaWidget getParentCarinaWidget() {
		return _parentWidget;
	}

	@Override
	public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
		_parentWidget = inCarinaWidget;
	}

	@Override
	public void addEventListener(ICarinaEventListener inCarinaEventListener) {
		// A null listener is ignored, and so is an event type that converts to null.
		if (Objects.nonNull(inCarinaEventListener)) {
			String eventName = inCarinaEventListener.getEventType();
			String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
			if (Objects.nonNull(convertedEventName)) {
				addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
			}
		}
	}

	@Override
	public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
		String eventName = inCarinaEventListener.getEventType();
		String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
		if (Objects.nonNull(convertedEventName)) {
			removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
		}
	}

	@Override
	public boolean isEnabled() {
		// Reports false whatever setEnabled last applied.
		return false;
	}

	@Override
	public void setEnabled(boolean inEnable) {
		// Button states set here are overwritten by the next postListModelsUpdates, which derives
		// them from list contents and selection.
		_availableItemsListbox.setDisabled(!inEnable);
		// The "disabled" style class marks a disabled list for styling, and an empty class clears
		// it.
		_availableItemsListbox.setSclass(inEnable ? "" : "disabled");
		_selectedItemsListbox.setDisabled(!inEnable);
		_selectedItemsListbox.setSclass(inEnable ? "" : "disabled");

		_selectAllButton.setDisabled(!inEnable);
		_selectButton.setDisabled(!inEnable);
		_deselectAllButton.setDisabled(!inEnable);
		_deselectButton.setDisabled(!inEnable);
	}

	@Override
	public boolean requestFocus() {
		return false;
	}

	@Override
	public void dispose() {
		// nothing to dispose
	}


	@Override
	public void addChangeEnablerFunctionality() {
		// The change-enabler listener is attached only when the parent is a CarinaWidget; it
		// reacts to the onEnable event posted by every postListModelsUpdates.
		if (_parentWidget instanceof CarinaWidget) {
			EventListener<Event> changeEnablerListener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _parentWidget);
			addEventListener(ON_ENABLE, changeEnablerListener);
		}
	}

	@Override
	public void setTheToolTipText(String inText) {
		ZFrameworkUtils.addHelpPopup(this, inText);
	}

	public void setMetafieldId(String inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	@Override
	public LovKey getLovKey() {
		return _lovKey;
	}

	@Override
	public void setLovKey(LovKey inLovKey) {
		// A null key leaves the current LOV and items untouched; a non-null key refetches the LOV,
		// and setModel then resets the selection.
		_lovKey = inLovKey;
		if (_lovKey != null) {
			LovFactory lf = _requestContext.getLovFactory();
			_lov = lf.fetchLov(_lovKey, _requestContext);
			setModel();
		}
	}

	@Override
	public LovExtraEntry getLovExtraEntry() {
		return null;
	}

	@Override
	public void setLovExtraEntry(LovExtraEntry inLovExtraEntry) {
		// not supported
	}

	@Override
	public Lov getLov() {
		return _lov;
	}

	@Override
	public boolean selectSingleChoiceElement() {
		return false;
	}

	// Button handlers

	@Listen("onClick = #buttonSelectAll")
	public void selectAllHandler() {
		// Moves only the items the available-side search shows; with the search "ab" over {Abc,
		// Xyz}, only Abc moves.
		_selectedItemsModel.addAll(_filteredAvailableItemsModel);
		_availableItemsModel.removeAll(_filteredAvailableItemsModel);
		postListModelsUpdates();
	}

	@Listen("onClick = #buttonSelect")
	public void selectSelectedHandler() {
		// Moves the rows the user marked in the filtered list. The masters change first, and the
		// filtered models are rebuilt afterwards in postListModelsUpdates.
		_selectedItemsModel.addAll(_filteredAvailableItemsModel.getSelection());
		_availableItemsModel.removeAll(_filteredAvailableItemsModel.getSelection());
		postListModelsUpdates();
	}

	@Listen("onClick = #buttonDeselectAll")
	public void deselectAllHandler() {
		_availableItemsModel.addAll(_filteredSelectedItemsModel);
		_selectedItemsModel.removeAll(_filteredSelectedItemsModel);
		postListModelsUpdates();
	}

	@Listen("onClick = #buttonDeselect")
	public void deselectSelectedHandler() {

		// The mirror of selectSelectedHandler: the marked rows in the filtered selected list go
		// back to the available master.
		_availableItemsModel.addAll(_filteredSelectedItemsModel.getSelection());
		_selectedItemsModel.removeAll(_filteredSelectedItemsModel.getSelection());
		postListModelsUpdates();
	}

	@Listen("onChanging = #searchSelected")
	public void filterSelectedList(InputEvent inEvent) {
		// The button state is refreshed after the filtered model is rebuilt, because the rebuild
		// can change the selection that isSelectionEmpty reads.
		filterList(inEvent.getValue(), _selectedItemsModel, _filteredSelectedItemsModel);
		_deselectButton.setDisabled(_filteredSelectedItemsModel.isSelectionEmpty());
	}

	@Listen("onChanging = #searchAvailable")
	public void filterAvailableList(InputEvent inEvent) {
		filterList(inEvent.getValue(), _availableItemsModel, _filteredAvailableItemsModel);
		_selectButton.setDisabled(_filteredAvailableItemsModel.isSelectionEmpty());
	}


	private void postListModelsUpdates() {
		// The masters are sorted before refiltering, so the filtered copies inherit their order.
		_availableItemsModel.sort(getLovValueComparator());
		_selectedItemsModel.sort(getLovValueComparator());
		filterList(_availableSearch.getValue(), _availableItemsModel, _filteredAvailableItemsModel);
		filterList(_selectedSearch.getValue(), _selectedItemsModel, _filteredSelectedItemsModel);

		// Titles count the master lists, so items hidden by a search are still counted.
		setLabels();

		// The all-move buttons depend on whether anything is shown; the single-move buttons depend
		// on row selection.
		_selectAllButton.setDisabled(_filteredAvailableItemsModel.isEmpty());
		_deselectAllButton.setDisabled(_filteredSelectedItemsModel.isEmpty());
		_selectButton.setDisabled(_filteredAvailableItemsModel.isSelectionEmpty());
		_deselectButton.setDisabled(_filteredSelectedItemsModel.isSelectionEmpty());
		// postEvent queues both events for after the current event, and onChange carries the
		// converted value computed here.
		Events.postEvent(ON_ENABLE, this, null);
		Events.postEvent(Events.ON_CHANGE, this, getConvertedValue());
	}

	private void setLabels() {
		// By default the available box is titled "excluded" and the selected box "included", for
		// example "Included [3] " with a trailing space; reversed labels swap the two words.
		if (!_hasReversedLabels) {
			_availableGroupbox.setTitle(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED) + " [" + _availableItemsModel.size() + "] ");
			_selectedGroupbox.setTitle(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED) + " [" + _selectedItemsModel.size() + "] ");
		} else {
			_availableGroupbox.setTitle(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED) + " [" + _availableItemsModel.size() + "] ");
			_selectedGroupbox.setTitle(_translator.getMessage(FrameworkLabelPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED) + " [" + _selectedItemsModel.size() + "] ");
		}

	}

	/**
	 * Double-click or Enter on a row moves the whole current selection of that row's list, not
	 * only the clicked row.
	 */
	public void listitemDoubleClickHandler(Event inEvent) {
		Listitem listitem = (Listitem) inEvent.getTarget();
		if (Objects.nonNull(listitem.getListbox())) {
			Listbox parentListbox = listitem.getListbox();
			if (parentListbox.equals(_availableItemsListbox)) {
				selectSelectedHandler();
			} else {
				deselectSelectedHandler();
			}
		}
	}

	private ListitemRenderer<LovValue> getLovRenderer() {
		return (inItem, inData, inIndex) -> {
			Object value = null;
			try {
				// Converts the raw string value into a typed key using the metafield id; a
				// BizViolation becomes a WrongValueException, and any other failure is logged and
				// leaves the item value null.
				value = FrameworkPresentationUtils.convertKeyFromStringToObject(inData.getValue(), MetafieldIdFactory.valueOf(_metafieldId));
			} catch (BizViolation e) {
				throw new WrongValueException(e);
			} catch (Exception e) {
				//Could not process MetafieldId, keep value null.
				LOGGER.error("Could not get key for value.");
			}
			// The raw string is kept as an attribute because the item value may be a converted key
			// or null.
			inItem.setAttribute("stringValue", inData.getValue());
			inItem.setLabel(inData.getLabel(_requestContext));
			inItem.setValue(value);
			// The listeners are added as each item is rendered, so every rendered row gets its own
			// pair.
			inItem.addEventListener(Events.ON_DOUBLE_CLICK, this::listitemDoubleClickHandler);
			inItem.addEventListener(Events.ON_OK, this::listitemDoubleClickHandler);
		};
	}

	@Override
	public boolean equals(Object inO) {
		return super.equals(inO);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Toggle row of components in the form. Widget can be inside of cell in some case.
	 *
	 * @param inVisible visibility state
	 * @return the previous visibility state
	 */
	@Override
	public boolean setVisible(boolean inVisible) {
		// Inside a Cell within a Row, it shows or hides the whole row and each child of that row,
		// so neighbouring cells such as a label follow the widget.
		Component parentCell = getParent();
		if (Objects.nonNull(parentCell) && parentCell instanceof Cell) {
			Component parentRow = parentCell.getParent();
			if (Objects.nonNull(parentRow) && parentRow instanceof Row) {
				parentRow.setVisible(inVisible);
				for (Component children : parentRow.getChildren()) {
					children.setVisible(inVisible);
				}
			}
		}
		return super.setVisible(inVisible);
	}

	private void onListboxSelectHandler(Event inEvent) {
		if (inEvent instanceof SelectEvent) {
			//Default relations between select/deselect buttons.
			_selectButton.setDisabled(_filteredAvailableItemsModel.isSelectionEmpty());
			_deselectButton.setDisabled(_filteredSelectedItemsModel.isSelectionEmpty());
		}
	}

	public Comparator<LovValue> getLovValueComparator() {
		return _sortByLovValue;
	}

	private static class LovValueComparator implements Comparator<LovValue> {
		@Override
		public int compare(LovValue inLovValue1, LovValue inLovValue2) {
			// Two LongLovValues compare numerically, so 2 comes before 10, where text order would
			// put "10" first; other non-null pairs compare sort strings ignoring case, and a null
			// on either side gives 0.
			if (inLovValue1 instanceof LongLovValue && inLovValue2 instanceof LongLovValue) {
				LongLovValue l1 = (LongLovValue) inLovValue1;
				LongLovValue l2 = (LongLovValue) inLovValue2;
				return l1.getLongValue().compareTo(l2.getLongValue());
			} else if (inLovValue1 != null && inLovValue2 != null) {
				return inLovValue1.getSortString().compareToIgnoreCase(inLovValue2.getSortString());
			}
			return 0;
		}
	}
}
