/*
 * Drives a filter editor for a table: the user picks a field in a combobox, a verb in a second
 * list and a value in a widget chosen by that field and verb, then adds the criterion to a tree of
 * predicate nodes that can be grouped under AND/OR nodes, negated or parameterized. The tree is
 * converted to and from a nested predicate value object for saving and loading. Applying it posts
 * the predicate, any parameter values, display fields and ordering to the target table's ID space
 * owner. doAfterCompose must run first, because it builds both lists and reads the table id that
 * most other methods rely on. Button enablement is recomputed after each tree or value change, and
 * value widgets are cached per field and verb kind.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.SavedQueryFactory;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.factory.ZComponentFactory;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZDatebox;
import com.talbero.framework.zk.view.ZFilterParametersWindow;
import com.talbero.framework.zk.view.ZFilterTree;
import com.talbero.framework.zk.view.ZMetafieldListBox;
import com.talbero.framework.zk.view.ZMultiAssignmentLov;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZPredicateTreeNode;
import com.talbero.framework.zk.view.ZPredicateVerbListBox;
import com.talbero.framework.zk.view.ZSavedFilterDisplayFieldsBox;
import com.talbero.framework.zk.view.ZTextLinkComponent;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZTimebox;
import com.talbero.framework.zk.view.ZkCSVListFormWidget;
import com.talbero.framework.zk.view.ZkOpenInDialogWidget;
import com.talbero.security.apiobj.UniqueID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Bandpopup;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Timebox;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Treechildren;
import org.zkoss.zul.impl.InputElement;

/**
 * Composer for the filter panel; as a GenericForwardComposer it registers its public onXxx methods
 * as handlers for events of that name on the composed component, so for example posting
 * "onFilterApply" to self runs onFilterApply.
 */
public class ZTableFilterController extends GenericForwardComposer {


	/**
	 * Field chooser built in doAfterCompose; its selection restricts the verb choices and, through
	 * them, the value widget.
	 */
	private ZMetafieldListBox _attributeList;

	/**
	 * Verb chooser; each selection event rebuilds or resets the value entry widget.
	 */
	private ZPredicateVerbListBox _predicateVerbList;

	/**
	 * Id of the table being filtered, read from the "filterTargetTableId" argument; used to look
	 * up the table variform for alternate labels and to find the table component when a query is
	 * applied.
	 */
	private String _filterSourceTableId;

	/**
	 * One listener instance shared by all value widgets; setEntryWidget detaches it from outgoing
	 * widgets, so setAppropriateValueEntryField can attach it again without stacking duplicates on
	 * cached widgets.
	 */
	private FieldChangeListener _fieldChangeListener = new FieldChangeListener();

	/**
	 * Fellow ids of the toolbar buttons; add and update are fetched with getFellow and must exist,
	 * the others with getFellowIfAny and are skipped when absent.
	 */
	private static final String ADD_CRITERIA_BUTTON_ID    	= "addCriteriaButton";
	private static final String UPDATE_CRITERIA_BUTTON_ID 	= "updateCriteriaButton";
	private static final String PARAMETERIZE_BUTTON_ID    	= "parameterizeButton";
	private static final String DELETE_BUTTON_ID          	= "deleteButton";
	private static final String ADD_AND_FILTER_BUTTON_ID  	= "addAndFilterButton";
	private static final String ADD_OR_FILTER_BUTTON_ID   	= "addOrFilterButton";
	private static final String NEGATE_BUTTON_ID  			= "negateButton";
	private static final String EXPAND_ALL_BUTTON_ID  		= "expandAllButton";
	private static final String APPLY_FILTER_BUTTON_ID  	= "applyFilterButton";

	// cache last selected Metafield and verb for limiting value widget lookups
	private MetafieldId _lastMfid;
	/**
	 * A match on both cached values makes setAppropriateValueEntryField return early, leaving the
	 * current widget and whatever value it holds untouched.
	 */
	private PredicateVerbEnum _lastVerb;

	@Override
	public void doAfterCompose(final Component inComp) throws Exception {
		// Must come first: the superclass sets up self and arg, which everything below reads.
		super.doAfterCompose(inComp);
		// Exposes this controller on the component under the attribute name "composer" so other
		// code holding the component can reach it.
		inComp.setAttribute("composer", this, true);

		((ZFilterTree) self.getFellow("tree")).setController(this);

		// Swallows right clicks so they do not propagate to enclosing components.
		self.addEventListener("onRightClick", new EventListener() {
			public void onEvent(Event inEvent) throws Exception {
				inEvent.stopPropagation();
			}
		});

		// Stored before any lookup below, since findTable and later predicate conversions depend
		// on it.
		_filterSourceTableId = (String) arg.get("filterTargetTableId");

		// The fields offered for filtering come from the caller, not from the table.
		MetafieldIdList fields = (MetafieldIdList) arg.get("entityQueryFields");
		HtmlBasedComponent expressionView = (HtmlBasedComponent) self.getFellow("filterExpressionView");

		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		TableVariform tableVariform = FrameworkPresentationUtils.findTable(_filterSourceTableId);
		// The table's alternate column labels are passed so the chooser shows the same captions as
		// the table columns.
		_attributeList = new ZMetafieldListBox(fields, tableVariform.getAlternateColumnLabels(requestContext), true);
		// Inserting both lists before "inputField" yields the visual order field, verb, value
		// widget.
		expressionView.insertBefore(_attributeList, self.getFellow("inputField"));

		_predicateVerbList = new ZPredicateVerbListBox();
		expressionView.insertBefore(_predicateVerbList, self.getFellow("inputField"));


		// Create the box and popup to display at the end of the filter character box

		String showDisplayFields = (String) arg.get("showDisplayFields");
		// The display-field chooser exists only when the argument is the string "true"; without it
		// there is no "displayFieldBox" fellow, so getDisplayFields returns null and
		// setDisplayFields does nothing.
		if (showDisplayFields != null && "true".equals(showDisplayFields)) {
			Bandbox bandbox = new Bandbox();
			bandbox.setSclass("zFieldsToDisplayBox");
			Bandpopup bandpopup = new Bandpopup();
			bandpopup.setSclass("zFieldsToDisplayPopup");
			bandbox.appendChild(bandpopup);

			MetafieldIdList metafieldIdList = FrameworkPresentationUtils.getViewableFields(tableVariform);
			// The "displayFieldBox" id is what getDisplayFields and setDisplayFields look up
			// later.
			ZSavedFilterDisplayFieldsBox displayFieldBox =
					new ZSavedFilterDisplayFieldsBox(metafieldIdList, tableVariform.getAlternateColumnLabels(requestContext), null, "displayFieldBox");
			displayFieldBox.setParent(bandpopup);

			ITableDefinition tableDef = new DefaultTableDefinition(tableVariform);
			MetafieldIdList visibleFields = (MetafieldIdList) arg.get("filterDisplayFields");
			// Preselection comes from the caller's saved display fields when given, else from the
			// table's currently visible columns.
			if (visibleFields == null) {
				visibleFields = tableDef.getVisibleFields(ZkRequestContextFactory.currentZkRequestContext());
			}
			displayFieldBox.setIncludedFields(visibleFields);

			Div displayFieldDiv = new Div();
			displayFieldDiv.setAlign("right");
			displayFieldDiv.setHflex("1");
			displayFieldDiv.setSclass("zFieldsToDisplay");
			displayFieldDiv.setParent(expressionView);
			Label label = new Label(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__FIELDS_TO_DISPLAY));
			displayFieldDiv.appendChild(label);
			displayFieldDiv.appendChild(bandbox);
		}

		// Full redraw so the inserted lists and optional chooser are rendered together.
		expressionView.invalidate();

		_attributeList.addEventListener("onSelect", new EventListener() {
			public void onEvent(Event inEvent) throws Exception {

				// Reached when the typed text matches no item; the message is shown and the verb
				// list is left as it was.
				if (((Combobox) inEvent.getTarget()).getSelectedItem() == null) {
					BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, FrameworkUiPropertyKeys.FAILURE__N0_ITEM_SELECTED);
					ZMessageUtils.displayMessage(bv, true, self, null);
					return;
				}

				// Narrows verbs to those valid for the chosen field, then posts (queues) a select
				// on the verb list so the value widget is rebuilt after this event finishes; the
				// null data tells the verb handler this did not come from a tree node.
				_predicateVerbList.setAppropriateVerbChoices(((FieldBean) ((Combobox) inEvent.getTarget()).getSelectedItem().getValue()).getMetafieldId(),
															 ZkRequestContextFactory.currentZkRequestContext());
				invalidateExpressionViewBox();
				Events.postEvent("onSelect", _predicateVerbList, null);
			}
		});

		_predicateVerbList.addEventListener("onSelect", new EventListener() {
			public void onEvent(Event inEvent) throws Exception {
				try {
					// Event data is the clicked tree node when posted by onFilterTreeSelect, or
					// null after a field change or at startup.
					_predicateVerbList.refreshSelection((ZPredicateTreeNode) inEvent.getData());
					setAppropriateValueEntryField();
					invalidateExpressionViewBox();
					// sendEvent runs onSetEntryWidgetValue immediately, after the widget is in
					// place, so a node's value can be copied into it or the buttons set from the
					// blank widget.
					Events.sendEvent("onSetEntryWidgetValue", self, inEvent.getData());
				} catch (BizViolation inBizViolation) {
					ZMessageUtils.displayMessage(inBizViolation, true, self, null);
				}
			}
		});

		// Verbs that take no value map to this key, and the null entry makes the lookup yield no
		// widget, so the entry area is left empty.
		_valueWidgetMap.put("NOCARD", null);

		// Initial button state for an empty tree with nothing selected.
		enableButtons();

		// Queued so the first field selection builds the verb list and value widget once
		// composition has finished.
		Events.postEvent("onSelect", _attributeList, null);

	}

	/**
	 * Chooses, caches and installs the value widget for the current field and verb, resets a
	 * reused widget to blank, then attaches the shared change listener and help tooltip. Worked
	 * key: for a field whose qualified id is Q, verb IN gives key "QLIST", TIME_IS gives "QTIME",
	 * NULL, NOT_NULL, TRUE and FALSE give "NOCARD", and every other verb, date and time verbs
	 * included, uses plain "Q".
	 */
	private void setAppropriateValueEntryField() {

		MetafieldId mfid = getSelectedMetafieldId();
		PredicateVerbEnum verb = getSelectedVerb();
		// Without both a field and a verb no widget can be chosen, and the cache is not touched.
		if (mfid == null || verb == null) {
			return;
		}

		if (mfid.equals(_lastMfid) && verb.equals(_lastVerb)) {
			// avoid re-processing when nothing has changed
			return;

		} else {
			// update cache for next round
			_lastMfid = mfid;
			_lastVerb = verb;
		}


		boolean needListWidget = false;
		boolean needTimeEnumWidget = false;
		boolean needTimeOnlyWidget = false;
		boolean needDateTimeWidget = false;

		// The suffix keeps list and relative-time widgets apart from the plain widget of the same
		// field, so switching from EQ to IN on one field does not reuse a single-value widget.
		String widgetKey = mfid.getQualifiedId();
		if (PredicateVerbEnum.IN.equals(verb)) {
			needListWidget = true;
			widgetKey += "LIST";
		} else if (PredicateVerbEnum.TIME_IS.equals(verb)) {
			needTimeEnumWidget = true;
			widgetKey += "TIME";
		} else if (PredicateVerbEnum.TIME_ONLY_BEFORE.equals(verb) || PredicateVerbEnum.TIME_ONLY_AFTER.equals(verb) || PredicateVerbEnum.TIME_ONLY_IS.equals(verb)) {
			// Time-only and date verbs keep the plain key, which is why their widgets are rebuilt
			// below rather than reused.
			needTimeOnlyWidget = true;
		} else if (PredicateVerbEnum.AFTER.equals(verb) || PredicateVerbEnum.BEFORE.equals(verb) || PredicateVerbEnum.EQ.equals(verb)) {
			needDateTimeWidget = true;
		} else if (PredicateVerbEnum.NULL.equals(verb) || PredicateVerbEnum.NOT_NULL.equals(verb) || PredicateVerbEnum.TRUE.equals(verb) || PredicateVerbEnum.FALSE.equals(verb)) {
			// These verbs carry no value, so they share the single null widget entry.
			widgetKey = "NOCARD";
		}

		// The widget for this key may already have been created and cached

		Component widget = _valueWidgetMap.get(widgetKey);

		// A cached widget is reused only outside the date and time cases; the "NOCARD" entry is
		// null, so it falls through to the next branch.
		if (widget != null && !needDateTimeWidget && !needTimeOnlyWidget) {
			// Each widget type is cleared its own way: a popup LOV goes back to its first entry,
			// input elements get a null raw value, composite widgets clear their inner boxes.
			if (widget instanceof ZPopupLov) {
				((ZPopupLov) widget).setSelectedIndex(0);
			} else if (widget instanceof InputElement) {
				((InputElement) widget).setRawValue(null);
			} else if (widget instanceof ZTextLinkComponent) {
				((ZTextbox) widget.getFirstChild()).setValue(null);
			} else if (widget instanceof ZkOpenInDialogWidget) {
				((ZkOpenInDialogWidget) widget).setValue(null);
			} else if (widget instanceof ZDateTime) {
				((Datebox) widget.getFirstChild()).setValue(null);
				((Timebox) widget.getLastChild()).setValue(null);
			} else if (widget instanceof Timebox) {
				((Timebox) widget.getLastChild()).setValue(null);
			} else {
				// Unknown widget types are still installed below, just not cleared.
				LOGGER.error("Unsupported widget: " + widget);
			}
		} else if ("NOCARD".equals(widgetKey)) {

		} else {
			// Time-only verbs always get a fresh ZTimebox built from a field usage in the current
			// request context, replacing any cached one.
			if(widgetKey != null && needTimeOnlyWidget) {
				// A timebox entry widget depends upon the current table, so any cached one is replaced
				FieldUsage fieldUsage = new FieldUsageImp(mfid, ZkRequestContextFactory.currentZkRequestContext());
				widget =  ZTimebox.newInstance(fieldUsage, null);
				_valueWidgetMap.remove(widgetKey);
				_valueWidgetMap.put(widgetKey, widget);
			}else{
				// Verb IN gets a list editor, TIME_IS the relative-time picker, everything else
				// the factory's default widget for the field.
				if (needListWidget) {
					widget = getListWidget(mfid);
				} else if (needTimeEnumWidget) {
					widget = getTimeEnumWidget();
				} else {
					if(needDateTimeWidget) {
						// A datebox entry widget depends upon the current table, so any cached one is replaced
						_valueWidgetMap.remove(widgetKey);
					}
					// May be null, in which case setEntryWidget leaves the entry area empty and no
					// listener is attached.
					widget = getDefaultWidget(mfid);
				}
				// Cached even when null, so the next lookup for this key finds the same entry.
				_valueWidgetMap.put(widgetKey, widget);
			}

		}


		// Swaps the widget into "inputField", detaching the change listener from whatever was
		// there.
		setEntryWidget(widget);


		// Add the tooltip text to the data widget
		String tooltip = getToolTipTextForSelectedMetafield();
		// A popup LOV that already shows a non-empty selected value gets the listeners but keeps
		// its current tooltip.
		if (widget instanceof ZPopupLov && ((ZPopupLov) widget).getSelectedItem() != null && !StringUtils.isEmpty((String) ((ZPopupLov) widget).getSelectedItem().getValue())) {
			widget.addEventListener("onSelect", _fieldChangeListener);
			widget.addEventListener("onChanging", _fieldChangeListener);
		}
		else if (widget != null) {
			// The default case
			if (widget instanceof ZPopupLov) {

				widget.addEventListener("onSelect", _fieldChangeListener);
				widget.addEventListener("onChanging", _fieldChangeListener);
				((ZPopupLov) widget).setTheToolTipText(tooltip);
			} else if (widget instanceof ZkOpenInDialogWidget) {
				widget.addEventListener("onChange", _fieldChangeListener);
				((ZkOpenInDialogWidget) widget).setTheToolTipText(tooltip);
			} else if (widget instanceof Hbox) {
				// For a date/time pair the listeners go on the first child, the date part, while
				// the help popup is attached to the whole box.
				Component firstChild = widget.getFirstChild();
				ZFrameworkUtils.addHelpPopup(widget, tooltip);
				firstChild.addEventListener("onChange", _fieldChangeListener);
				firstChild.addEventListener("onChanging", _fieldChangeListener);
			} else if (widget instanceof ZMultiAssignmentLov) {
				widget.addEventListener("onChange", _fieldChangeListener);
				((ZMultiAssignmentLov) widget).setTheToolTipText(tooltip);
			} else if (widget instanceof ZDatebox) {
				// Date boxes only report committed changes, so just onChange is watched and no
				// tooltip is added.
				widget.addEventListener("onChange", _fieldChangeListener);
			} else {
				// Remaining widgets report each keystroke through onChanging, so the add button
				// tracks the text as it is typed.
				ZFrameworkUtils.addHelpPopup(widget, tooltip);
				widget.addEventListener("onChanging", _fieldChangeListener);
			}
		}

	}


	/**
	 * Replaces the single child of "inputField" with the given component, or leaves it empty for
	 * null.
	 */
	private void setEntryWidget(Component inComponent) {
		List<? extends Component> children = self.getFellow("inputField").getChildren();
		for (Component child : children) {
			// Listeners are removed before detaching because detached widgets stay in
			// _valueWidgetMap and are reattached later, when the listener is added again.
			child.removeEventListener("onChanging", _fieldChangeListener);
			child.removeEventListener("onChange", _fieldChangeListener);
			child.removeEventListener("onSelect", _fieldChangeListener);
		}

		// Clearing the live children list detaches the components from the page.
		children.clear();
		if (inComponent != null) {
			self.getFellow("inputField").appendChild(inComponent);
		}
	}


	private void invalidateExpressionViewBox() {
		// must fully invalidate the box in order to get proper paint
		HtmlBasedComponent expressionView = (HtmlBasedComponent) self.getFellow("filterExpressionView");
		// The whole box is redrawn so the lists and the new value widget render correctly
		// together.
		expressionView.invalidate();
	}


	/**
	 * Will return null if no widget is currently active
	 *
	 * @return - Widget for entering value of metafield.
	 */
	@Nullable
	private Component getEntryWidget() {
		// Only the first child is taken, since setEntryWidget keeps at most one widget in
		// "inputField".
		List children = self.getFellow("inputField").getChildren();
		if (children.isEmpty()) {
			return null;
		}

		// There should only be one entry widget.
		return (Component) children.get(0);
	}


	/**
	 * Handles the "onSetEntryWidgetValue" event sent by the verb list handler. With null data it
	 * only sets buttons from the freshly reset widget; with a tree node it copies the node's
	 * stored value into the widget and then sets buttons from that value.
	 */
	public void onSetEntryWidgetValue(Event inEvent) {
		ZPredicateTreeNode predicateTreeNode = (ZPredicateTreeNode) inEvent.getData();
		Component input = getEntryWidget();
		if (predicateTreeNode == null) {
			Object value;
			// A combobox may still show a selection after reset (a popup LOV goes to its first
			// entry), so its item value decides the add button.
			if (input instanceof Combobox) {
				value = ((Combobox) input).getSelectedItem() == null ? null : ((Combobox) input).getSelectedItem().getValue();
				enableAddUpdateButtons(value);
			} else if (input != null) {
				// Any other reset widget is blank, so add and update are disabled.
				enableAddUpdateButtons(null);
			} else {
				((Button) self.getFellow(ADD_CRITERIA_BUTTON_ID)).setDisabled(false);
				enableUpdateButtonIfAllowed();
			}
			enableButtons();
			return;
		}

		Object value = null;
		// Combobox widgets get the node's UI text, value-holding widgets get the stored value, and
		// a date/time pair gets the same date in both parts.
		if (input != null && predicateTreeNode.getUiValue() != null) {
			if (input instanceof Combobox) {
				((Combobox) input).setValue(predicateTreeNode.getUiValue().toString());
				value = predicateTreeNode.getUiValue();

			} else if (input instanceof InputElement) {
				((InputElement) input).setRawValue(predicateTreeNode.getValue());
				value = predicateTreeNode.getUiValue();

			} else if (input instanceof ZkOpenInDialogWidget) {
				((ZkOpenInDialogWidget) input).setValue(predicateTreeNode.getValue());
				value = predicateTreeNode.getUiValue();

			} else if (input instanceof Hbox) {
				Datebox db = (Datebox) input.getFirstChild();
				Timebox tb = (Timebox) input.getLastChild();
				db.setValue((Date) predicateTreeNode.getValue());
				tb.setValue((Date) predicateTreeNode.getValue());
				value = predicateTreeNode.getValue();
			}
			// A widget type not matched above leaves value null, which disables add and update.
			enableAddUpdateButtons(value);
		} else {
			((Button) self.getFellow(ADD_CRITERIA_BUTTON_ID)).setDisabled(false);
			enableUpdateButtonIfAllowed();
		}
	}


	@Nullable
	private Component getDefaultWidget(MetafieldId inMetafieldId) {

		// Factory-built widget for the field with no initial value; declared nullable, see
		// setAppropriateValueEntryField.
		return ZComponentFactory.createAndPopulateComp(inMetafieldId, null, null, false);
	}

	/**
	 * Builds the list editor for verb IN: text, integer and decimal fields, and custom fields
	 * whose metafield value class is String, get a three-row comma-separated list editor behind a
	 * launch button; every other field gets a multi-assignment LOV.
	 */
	private Component getListWidget(MetafieldId inMetafieldId) {

		FieldUsage fieldUsage = new FieldUsageImp(inMetafieldId, ZkRequestContextFactory.currentZkRequestContext());
		GuiWidgetType type = fieldUsage.getWidgetType();
		boolean isListOfValuesAllowed = GuiWidgetType.TEXT == type || GuiWidgetType.INTEGER == type || GuiWidgetType.DECIMAL == type;

		if (isListOfValuesAllowed) {
			((FieldUsageImp) fieldUsage).setHeight(3);
			return getOpenInDialogWidget(fieldUsage);
		}

		if (GuiWidgetType.CUSTOM == fieldUsage.getWidgetType()) {
			// eg. carrier visit field, should be a text field list edit when its values are strings
			IMetafieldDictionary imd = ZkRequestContextFactory.currentZkRequestContext().getIMetafieldDictionary();
			Metafield metafield = imd.findMetafield(inMetafieldId);
			if (metafield != null && String.class.equals(metafield.getValueClass())) {
				((FieldUsageImp) fieldUsage).setHeight(3);
				return getOpenInDialogWidget(fieldUsage);
			}
		}
		return ZMultiAssignmentLov.newInstance(inMetafieldId.getFieldId(), null, null);
	}

	private ZkOpenInDialogWidget getOpenInDialogWidget(FieldUsage inFieldUsage) {

		// The list editor fills the width; the dialog wrapper shows it behind a button.
		ZkCSVListFormWidget csvListFormWidget = ZkCSVListFormWidget.newInstance(inFieldUsage);
		csvListFormWidget.setHflex("1");

		// The subclass controls the button label and the UI value string read by getWidgetValues.
		ZkOpenInDialogWidget zkOpenInDialogWidget = new MyZkOpenInDialogWidget(csvListFormWidget);

		ZButton button = zkOpenInDialogWidget.getButton();
		// Heights and widths...yuck!
		button.setWidth("250px");
		button.setHeight("20px");
		return zkOpenInDialogWidget;
	}

	/**
	 * Dialog widget whose launch button displays the current values as text, or a prompt when
	 * there are none, and whose UI value is the string form of its converted value.
	 */
	private class MyZkOpenInDialogWidget extends ZkOpenInDialogWidget {
		MyZkOpenInDialogWidget(@NotNull IAdapterWidget inAdapterWidget) {
			initialize(inAdapterWidget);
		}

		@Override
		protected void configureLaunchButton(Object inValue) {

			// A null string means nothing entered, so a prompt is shown instead; text fields get
			// the CSV prompt, other types the LOV prompt.
			String label = FrameworkPresentationUtils.convertFieldValueToString(inValue);
			if (label == null) {
				label = getNullValueLabel();
			}

			getButton().setButtonLabel(label);
		}

		@Nullable
		private String getNullValueLabel() {
			return GuiWidgetType.TEXT == getFieldUsage().getWidgetType() ? FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_CSV) :
					FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_LOV);
		}

		@Override
		public String getUiValue() {
			// This string becomes the node's UI value and is what FieldChangeListener checks to
			// enable the add button.
			return FrameworkPresentationUtils.convertFieldValueToString(getConvertedValue());
		}
	}

	private String getToolTipTextForSelectedMetafield() {
		MetafieldId selectedMetafieldId = _attributeList.getSelectedMetafieldId();
		// Help text for the field currently chosen, attached to whichever value widget is
		// installed.
		return FrameworkPresentationUtils.getHelpText(selectedMetafieldId);
	}


	private InputElement getTimeEnumWidget() {
		IMetafieldDictionary dictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
		MetafieldEntry entry = (MetafieldEntry) dictionary.findMetafield(FrameworkBizMetafield.RELATIVE_TIME);
		// The value class is set before the factory call so the component created for
		// RELATIVE_TIME is built for RelativeTimeEnum values.
		entry.setValueClass(RelativeTimeEnum.class);

		return (InputElement) ZComponentFactory.createAndPopulateComp(FrameworkBizMetafield.RELATIVE_TIME, null, null, false);
	}

	/**
	 * Will return null if no Metafield selected
	 *
	 * @return - Metafield/entity field currently selected, or null if no selection
	 */
	@Nullable
	public MetafieldId getSelectedMetafieldId() {
		// No selected item, for example after typing text that matches no entry, gives null.
		if (_attributeList.getSelectedItem() == null) {
			return null;
		}
		return ((FieldBean) _attributeList.getSelectedItem().getValue()).getMetafieldId();
	}

	/**
	 * Will return null if no verb selected
	 *
	 * @return - Predicate verb selected for criteria that's being built
	 */
	@Nullable
	public PredicateVerbEnum getSelectedVerb() {
		// Delegates to the verb list; null when nothing is chosen.
		return _predicateVerbList.getSelectedVerb();
	}


	/**
	 * Inserts a node relative to the tree selection: with nothing selected it is appended at the
	 * top level; with a leaf selected it goes directly after that leaf under the same parent; with
	 * a group selected it is appended as the group's last child, creating the child container on
	 * first use. The new node is then selected, so adding an AND group and then a criterion puts
	 * the criterion inside the new group.
	 */
	private void addTreeNode(ZPredicateTreeNode inNode) {
		Tree tree = (Tree) self.getFellow("tree");
		Treechildren parentNode = tree.getTreechildren();
		Component insertBefore = null;

		ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();
		if (selectedNode != null) {
			if (selectedNode.isLeaf()) {
				parentNode = (Treechildren) selectedNode.getParent();
				insertBefore = selectedNode.getNextSibling();
			} else {
				parentNode = selectedNode.getTreechildren();
				if (parentNode == null) {
					parentNode = new Treechildren();
					selectedNode.appendChild(parentNode);
				}

				insertBefore = null;
			}
		}

		// A null insertBefore appends at the end of parentNode.
		parentNode.insertBefore(inNode, insertBefore);
		tree.selectItem(inNode);

	}

	/**
	 * Create a Value Object from SimpleSavedQuery entity.
	 *
	 * @param inSavedFilterGkey - Key for SimpleSavedQuery.
	 * @return - SimpleSavedQuery entity converted into a value object.
	 */
	public static ValueObject loadPredicate(Long inSavedFilterGkey) {
		// Without a key an empty value object of type "SimpleSavedQuery" is returned and nothing
		// is fetched.
		if (inSavedFilterGkey == null) {
			return new ValueObject("SimpleSavedQuery");
		}
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
		fields.add(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
		fields.add(FrameworkBizMetafield.QUERY_ORDERINGS);
		fields.add(FrameworkGuiMetafield.QUERY_NAME);
		// Fetches only the predicate, its field list, orderings and name for the given saved query
		// key.
		ValueObject values = QueryUtils.retrieveValueObjectForEntity(
				ZkRequestContextFactory.currentZkRequestContext(),
				"SimpleSavedQuery",
				inSavedFilterGkey,
				fields);
		return values;
	}


	/**
	 * Set the contents of the predicate SimpleSavedQuery field to the tree. If inPredicateVao is null, just clear the tree. Works together with the getPredicateVao() and predicateVao2TreeNode().
	 *
	 * @param inPredicateVao A predicate VAO that came out of the predicate SimpleSavedQuery field. If null just clear the tree.
	 */
	public void setPredicateVao(ValueHolder inPredicateVao) {
		// clear the tree
		Treechildren children = (Treechildren) self.getFellow("treeChildren");
		// Clearing the root container removes every existing node and its subtree.
		children.getChildren().clear();

		if (inPredicateVao != null) {
			// Only the children of the given value become top-level nodes; the root itself, which
			// getPredicateVao adds as a synthetic AND, is not shown. Saving three top-level
			// criteria and loading them back again gives three top-level criteria.
			ValueHolder[] predicateChildren = (ValueHolder[]) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
			for (ValueHolder aChild : predicateChildren) {
				ZPredicateTreeNode node = predicateVao2TreeNode(aChild);
				children.appendChild(node);
			}
		}
		// Nothing is selected after loading, so update is disabled and the selection-dependent
		// buttons follow.
		enableUpdateButtonIfAllowed();
		enableButtons();
	}


	/**
	 * Produce a predicate VAO that represents the current setting of the tree. Works together with the setPredicateVao() and treeNode2PredicateVao();
	 *
	 * We throw a business error if a group node has no children
	 *
	 * @return - The predicate VAO and null if the tree is empty.
	 */
	@Nullable
	public ValueHolder getPredicateVao() {
		Treechildren rootNode = (Treechildren) self.getFellow("treeChildren");
		// An empty tree yields null, which applyFilter treats as no filter.
		if (rootNode == null || rootNode.getChildren().isEmpty()) {
			return null;
		}

		// Create a root node containing an AND operator -- for the case where we have multiple children predicates
		// We could decide to prune it back when there's only one child node
		ZPredicateTreeNode defaultOperatorNode = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.AND, null, null, false, PredicateParmEnum.NO_PARM, null, null);
		// Every top-level node is wrapped in one AND root, so several top-level criteria must all
		// match.
		ValueObject rootVao = convertNodeToValueObject(defaultOperatorNode, 1);
		ValueHolder[] childrenVao = new ValueObject[rootNode.getChildren().size()];

		int i = 0;
		for (Object childObject : rootNode.getChildren()) {
			ZPredicateTreeNode child = (ZPredicateTreeNode) childObject;
			// Recurses per top-level node with its position as order; an empty group anywhere
			// throws from there.
			childrenVao[i] = treeNode2PredicateVao(child, i);

			i++;
		}

		rootVao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, childrenVao);
		return rootVao;
	}


	/**
	 * Converts a node and its subtree; each node's order is its position among siblings, starting
	 * at 0.
	 */
	private ValueHolder treeNode2PredicateVao(ZPredicateTreeNode inNode, int inIndex) {
		ValueObject vao = convertNodeToValueObject(inNode, inIndex);

		int childCount = inNode.getTreechildren() == null ? 0 : inNode.getTreechildren().getChildren().size();
		// A group with no children cannot be saved: a violation is wrapped in a BizFailure and
		// thrown, aborting the whole conversion.
		if (!inNode.isLeaf() && childCount == 0) {

			BizViolation bv = BizViolation.create(PredicateFormWidgetGuiPropertyKeys.FAILURE__PREDICATE_MISSING, null);
			throw BizFailure.wrap(bv);
		}

		// Leaves get an empty child array rather than null.
		ValueHolder[] children = new ValueObject[childCount];
		if (childCount > 0) {
			int i = 0;
			for (Object childObject : inNode.getTreechildren().getChildren()) {
				ZPredicateTreeNode node = (ZPredicateTreeNode) childObject;
				children[i] = treeNode2PredicateVao(node, i);

				i++;
			}
		}

		vao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, children);
		return vao;
	}

	/**
	 * Converts a tree node to the VAO that will be persisted to the database.
	 */
	private ValueObject convertNodeToValueObject(ZPredicateTreeNode inNode, int inIndex) {
		// Every node, group or leaf, is stored as a "SavedPredicate" value with the same set of
		// fields; groups simply have null field and value.
		ValueObject vao = new ValueObject("SavedPredicate");
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inNode.getMetafieldId());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inNode.getVerb());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inNode.getValue());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, inNode.isNegated());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, inNode.getUiValue());
		// Stored as a long.
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, (long) inIndex);

		vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, inNode.getParmType());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL, inNode.getParmLabel());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, inNode.getParmInternalName());

		return vao;
	}

	/**
	 * Constructs a tree from the modeled predicate.
	 *
	 * @param inPredicateVao Predicate model to build tree off of.
	 * @return The root node of the constructed tree.
	 */
	@SuppressWarnings("unchecked")
	private ZPredicateTreeNode predicateVao2TreeNode(@NotNull ValueHolder inPredicateVao) {
		// Rebuilds one node and, recursively, its subtree from a stored predicate value.
		MetafieldId mfid = (MetafieldId) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
		PredicateVerbEnum verb = (PredicateVerbEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);

		Object value = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VALUE);
		Object uivalue = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE);
		boolean isNegated = (Boolean) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_NEGATED);

		PredicateParmEnum parmType = (PredicateParmEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE);
		String parmLabel = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL);
		String parmInternalName = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME);

		// Must look up the alternate column label for this field, if it exists
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		TableVariform tableVariform = FrameworkPresentationUtils.findTable(_filterSourceTableId);
		Map<MetafieldId, PropertyKey> labelMap = tableVariform.getAlternateColumnLabels(requestContext);
		PropertyKey labelPropertyKey = labelMap.get(mfid);
		String alternateLabel = null;

		if (labelPropertyKey != null) {
			// The label key is translated with the current request's message translator.
			alternateLabel = requestContext.getMessageTranslator().getMessage(labelPropertyKey);
		}

		ZPredicateTreeNode node = ZPredicateTreeNode.createPredicateTreeNode(mfid, alternateLabel, verb, value, uivalue, isNegated, parmType, parmLabel, parmInternalName);

		//recurse to add the children
		ValueHolder[] children = (ValueHolder[]) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
		// Children are attached in array order; PRDCT_ORDER is not consulted, so sibling order
		// follows the stored array.
		if (children != null && children.length > 0) {
			Treechildren tchildren = new Treechildren();
			for (ValueHolder aChild : children) {
				ZPredicateTreeNode childNode = predicateVao2TreeNode(aChild);
				childNode.setParent(tchildren);
			}

			// The child container is attached to the node only after it has been filled.
			tchildren.setParent(node);
		}
		return node;
	}


	/**
	 * A null predicate goes straight to updateQuery, clearing the filter. A predicate with
	 * parameters first opens a modal window for their values, and the query is sent only when the
	 * window's handler runs; otherwise it is sent at once with no parameter values.
	 */
	public void applyFilter(final ValueHolder inPredicate, final MetafieldIdList inDisplayedFields, final List inOrdering) {
		if (inPredicate == null) {
			updateQuery(inPredicate, Collections.emptyMap(), inDisplayedFields, inOrdering);
			return;
		}

		List parameterDefinitions = new ArrayList();
		SavedPredicate savedPredicate = new SavedPredicate(inPredicate);
		// Collects the parameter definitions of parameterized nodes into the supplied list.
		savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);

		if (!parameterDefinitions.isEmpty()) {
			ZFilterParametersWindow.IExecutionHandler handler = new ZFilterParametersWindow.IExecutionHandler() {
				public void execute(Map inEnteredParamValues) {
					// Runs later, when the parameters window executes, with the values entered
					// there.
					updateQuery(inPredicate, inEnteredParamValues, inDisplayedFields, inOrdering);
				}
			};

			// this will bring up the window for specifying a value for every parameter
			ZFilterParametersWindow window = new ZFilterParametersWindow(parameterDefinitions, handler);
			// Parented to self so it lives in this panel's page and is shown modally.
			window.setParent(self);
			window.setMode("modal");
		} else {
			updateQuery(inPredicate, Collections.emptyMap(), inDisplayedFields, inOrdering);
		}

	}

	/**
	 * Packs the filter into a map and posts "onApplyFilterQuery" with it. The table is found as a
	 * fellow of the parent of this panel's ID space owner, and the event goes to the table's own
	 * space owner, which must handle it.
	 */
	protected void updateQuery(final ValueHolder inPredicateFilter, final Map inParameterValues, final MetafieldIdList inDisplayedFields, final List inOrdering) {
		Map<String, Object> data = new HashMap<>();
		data.put("filterPredicate", inPredicateFilter);
		data.put("filterParmValues", inParameterValues);
		data.put("filterDisplayFields", inDisplayedFields);
		data.put("filterOrdering", inOrdering);

		//Pass this up to the spaceOwner of the parent of the table
		Component table = ((Component) self.getSpaceOwner()).getParent().getFellow(_filterSourceTableId);
		// Posted, so the table updates after the current event completes.
		Events.postEvent("onApplyFilterQuery", (Component) table.getSpaceOwner(), data);
	}


	/**
	 * Builds a criterion from the current field, verb and widget values and inserts it at the
	 * selection. A BizViolation from reading the widget is shown as is; any other exception is
	 * shown as an invalid entry with its message. Buttons are refreshed whether or not the insert
	 * succeeded.
	 */
	public void onFilterAddCriteria() {
		try {
			MetafieldId mfid = _attributeList.getSelectedMetafieldId();
			Component inputElement = getEntryWidget();
			Object[] values = getWidgetValues(inputElement);
			PredicateVerbEnum verb = _predicateVerbList.getSelectedVerb();

			// Look up the alternate column label for this field, if it exists
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			TableVariform tableVariform = FrameworkPresentationUtils.findTable(_filterSourceTableId);
			Map<MetafieldId, PropertyKey> labelMap = tableVariform.getAlternateColumnLabels(requestContext);
			PropertyKey labelPropertyKey = labelMap.get(mfid);
			String alternateLabel = null;

			if (labelPropertyKey != null) {
				alternateLabel = requestContext.getMessageTranslator().getMessage(labelPropertyKey);
			}

			// values[0] is the stored value and values[1] its display text; new criteria are never
			// negated or parameterized.
			ZPredicateTreeNode predicateNode = ZPredicateTreeNode.createPredicateTreeNode(mfid, alternateLabel, verb, values[0], values[1], false, PredicateParmEnum.NO_PARM, null, null);
			addTreeNode(predicateNode);
		}catch (BizViolation bv) {
			ZMessageUtils.displayMessage(bv, true, self, null);
		}catch (Exception e) {
			BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, e.getMessage());
			ZMessageUtils.displayMessage(bv, true, self, null);
		}
		enableUpdateButtonIfAllowed();
		enableButtons();
	}


	public void onFilterAddAndGroup() {
		// Groups carry only a verb; being selected after insertion, following adds go inside them.
		ZPredicateTreeNode predicateNode = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.AND, null, null, false, PredicateParmEnum.NO_PARM, null, null);
		addTreeNode(predicateNode);
		enableUpdateButtonIfAllowed();
		enableButtons();
	}

	public void onFilterDeleteCriteria() {
		Tree tree = (Tree) self.getFellow("tree");
		final ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

		if (selectedNode != null) {
			// Detaching the node removes it with its whole subtree; with nothing selected only the
			// buttons are refreshed.
			selectedNode.setParent(null);
		}
		enableUpdateButtonIfAllowed();
		enableButtons();
	}

	public void onFilterAddOrGroup() {
		ZPredicateTreeNode predicateNode = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.OR, null, null, false, PredicateParmEnum.NO_PARM, null, null);
		addTreeNode(predicateNode);
		enableUpdateButtonIfAllowed();
		enableButtons();
	}

	public void onFilterParameterize() {
		Tree tree = (Tree) self.getFellow("tree");
		final ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();
		if (selectedNode == null) {
			return;    // TODO: SHOW ERROR?!
		}

		final String label = selectedNode.getParmLabel();
		String defaultValue = selectedNode.getUiValue() != null ? selectedNode.getUiValue().toString() : null;

		// Keep-default is checked only when the node is already a parameter and has a UI value;
		// for a node still at NO_PARM it starts unchecked.
		final Boolean isUseDefaultValue = PredicateParmEnum.NO_PARM != selectedNode.getParmType() && defaultValue != null;
		final Boolean isRequired = PredicateParmEnum.REQUIRED_PARM == selectedNode.getParmType();

		ValueObject originalValues = new ValueObject(null);
		originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL, label);
		originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT, isUseDefaultValue);
		originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED, isRequired);

		// Opens the parameter form with the node's current label, keep-default and required
		// settings; the callback writes the answers back onto the node.
		VariformUiCommand predicateParamCommand = new VariformUiCommand("FORM_PREDICATE_WIDGET_PARAMETERS");
		predicateParamCommand.setAttribute("formOriginalValues", originalValues);
		predicateParamCommand.setAttribute("existingParameter", selectedNode.getUiValue());
		predicateParamCommand.setAttribute("removeCancelButton", false);
		predicateParamCommand.setAttribute("removeHelpButton", false);

		predicateParamCommand.setAttribute("actionCommand",
				new IDialogCallback<Map<String, Object>>() {
					public void process(Map<String, Object> inData) {
						ValueHolder valueHolder = (ValueHolder) inData.get("formWidgetValues");
						String customFieldLabel = (String) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL);
						Boolean keepDefault = (Boolean) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT);
						Boolean required = (Boolean) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED);


						selectedNode.setParmLabel(customFieldLabel);
						// Every answer makes the node a parameter: required or optional, never
						// back to NO_PARM.
						if (required) {
							selectedNode.setParmType(PredicateParmEnum.REQUIRED_PARM);
						} else {
							selectedNode.setParmType(PredicateParmEnum.OPTIONAL_PARM);
						}

						// An internal name is generated once from a new UniqueID's string and kept
						// when the node is parameterized again.
						if (selectedNode.getParmInternalName() == null) {
							selectedNode.setParmInternalName((new UniqueID() {
							}.toString()));
						}

						// The label is rebuilt from the node's model so the tree shows the
						// parameter state.
						selectedNode.setLabel(selectedNode.getModel().toString());

						// If we don't keep the default value, for readability lets clear it out
						if (!keepDefault) {
							selectedNode.setValue(null);
							selectedNode.setUiValue(null);
						}
						// Redraws the node with its new label and value.
						selectedNode.invalidate();
					}
				});
		predicateParamCommand.execute();
	}


	public void onFilterNegate() {
		Tree tree = (Tree) self.getFellow("tree");
		final ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();
		if (selectedNode == null) {
			return;    // TODO: SHOW ERROR?!
		}

		// Toggles negation; the label is recomputed from the node so the tree shows the change.
		selectedNode.setNegated(!selectedNode.isNegated());
		selectedNode.setLabel(selectedNode.toString());
	}


	/**
	 * Overwrites the selected node with the current field, verb and widget values and removes any
	 * parameterization. Errors are shown as an invalid entry; with nothing selected nothing
	 * happens.
	 */
	public void onFilterUpdateCriteria() {
		Tree tree = (Tree) self.getFellow("tree");
		final ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();
		if (selectedNode != null) {
			try {
				selectedNode.setMetafieldId(_attributeList.getSelectedMetafieldId());
				selectedNode.setVerb(_predicateVerbList.getSelectedVerb());

				Component input = getEntryWidget();
				Object[] values = getWidgetValues(input);

				selectedNode.setValue(values[0]);
				selectedNode.setUiValue(values[1]);

				// Editing a criterion turns it back into a plain, non-parameter criterion.
				selectedNode.setParmLabel(null);
				selectedNode.setParmType(PredicateParmEnum.NO_PARM);
				selectedNode.setParmInternalName(null);

				selectedNode.setLabel(selectedNode.toString());
			} catch (Exception e) {
				BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, e.getMessage());
				ZMessageUtils.displayMessage(bv, true, self, null);
			}
		}
	}


	// Returns the value and the UI value of the entry widget.
	private Object[] getWidgetValues(Component inElement) throws BizViolation {
		// Returns {stored value, display text}. Specific widget types are tested before the
		// generic InputElement branch, so a Longbox, for example, gets its own handling. An empty
		// Longbox stores 0 with its raw text as display text; when no widget is present both
		// entries are null.
		Object[] values = new Object[2];
		//Get the value of the entry field
		if (inElement != null && inElement instanceof ZPopupLov) {
			values[0] = ((ZPopupLov) inElement).getConvertedSelectedValue();
			// The selected item's label, not its value, is what the tree shows.
			values[1] = ((ZPopupLov) inElement).getSelectedItem().getLabel();
		} else if (inElement != null && inElement instanceof ZMultiAssignmentLov) {
			values[0] = ((ZMultiAssignmentLov) inElement).getRawValue();
			values[1] = ((ZMultiAssignmentLov) inElement).getIncludedLabelsString();
		} else if (inElement != null && inElement instanceof ZkOpenInDialogWidget) {
			values[0] = ((ZkOpenInDialogWidget) inElement).getConvertedValue();
			values[1] = ((ZkOpenInDialogWidget) inElement).getUiValue();
		} else if (inElement != null && inElement instanceof Longbox) {
			values[0] = ((Longbox) inElement).getRawValue() != null ? ((Longbox) inElement).getRawValue() : 0;
			values[1] = ((Longbox) inElement).getRawText();
		} else if (inElement != null && inElement instanceof ZTimebox) {
			values[0] = ((ZTimebox) inElement).getConvertedValue();
			values[1] = ((ZTimebox) inElement).getUiValue();
		} else if (inElement != null && inElement instanceof InputElement) {
			values[0] = ((InputElement) inElement).getRawValue();
			values[1] = ((InputElement) inElement).getRawValue();
		} else if (inElement != null && inElement instanceof ZTextLinkComponent) {
			values[0] = ((ZTextLinkComponent) inElement).getValue();
			values[1] = ((ZTextLinkComponent) inElement).getValue();
		} else if (inElement != null && inElement instanceof Hbox) {
			Datebox db = (Datebox) inElement.getFirstChild();
			Timebox tb = (Timebox) inElement.getLastChild();
			// Date and time boxes are combined into one Date.
			Date date = ZkComponentHelper.computeDateTime(db, tb);
			values[0] = date;
			values[1] = date.toString();    // the date's string form is used as the UI value
		} else {
			values[0] = null;
			values[1] = null;
		}
		return values;
	}

	public void onFilterExpandAll() {
		Tree tree = (Tree) self.getFellow("tree");
		// Opens every group node; leaves need no opening.
		expandAllNodes(tree.getTreechildren());
	}

	private void expandAllNodes(Treechildren inTreechildren) {
		if (inTreechildren != null) {
			for (Object item : inTreechildren.getItems()) {
				ZPredicateTreeNode node = (ZPredicateTreeNode) item;
				if (!node.isLeaf()) {
					node.setOpen(true);
					expandAllNodes(node.getTreechildren());
				}
			}
		}
	}

	/**
	 * Applies the tree as it stands with the current display fields and no ordering; failures,
	 * including the empty-group error from getPredicateVao, go to the framework exception handler.
	 */
	public void onFilterApply() {
		try {
			ValueHolder predicate = getPredicateVao();
			applyFilter(predicate, getDisplayFields(), null);
		} catch (Throwable inEx) {
			MessageUtils.handleException(inEx);
		}
	}

	public void onFilterTreeSelect(ForwardEvent inEvent) {
		// The forwarded event wraps the tree's SelectEvent, whose reference is the clicked item.
		ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) ((SelectEvent) inEvent.getOrigin()).getReference();

		if (selectedNode != null && selectedNode.isLeaf()) {
			MetafieldId leftNode = selectedNode.getMetafieldId();

			// For a criterion, the field and verb lists are set to match it, then a select on the
			// verb list is posted with the node as data, so the value widget is prepared and then
			// filled with the node's value.
			_attributeList.setSelectedMetafield(leftNode);
			_predicateVerbList.setAppropriateVerbChoices(leftNode, ZkRequestContextFactory.currentZkRequestContext());
			_predicateVerbList.setSelectedVerb(selectedNode.getVerb());
			Events.postEvent("onSelect", _predicateVerbList, selectedNode);
		}
		// Group nodes only change which buttons are enabled.
		enableUpdateButtonIfAllowed();
		enableButtons();
	}

	/**
	 * Enables the Add Criteria and Update Criteria buttons if a value is entered, disables them otherwise.
	 *
	 * @param inValue Value entered into the entry field
	 */
	private void enableAddUpdateButtons(Object inValue) {
		Button addButton = (Button) self.getFellow(ADD_CRITERIA_BUTTON_ID);
		Button updateButton = (Button) self.getFellow(UPDATE_CRITERIA_BUTTON_ID);

		// An empty string counts as no value; when a value exists, update is still enabled only
		// for a selected criterion.
		if (inValue == null || StringUtils.isEmpty(inValue.toString())) {
			addButton.setDisabled(true);
			updateButton.setDisabled(true);
		} else {
			addButton.setDisabled(false);
			enableUpdateButtonIfAllowed();
		}
	}

    /**
     * Return the list of displayed fields. May be null or empty.
	 * @return The filter display fields.
     */
    @Nullable
    public MetafieldIdList getDisplayFields() {
		MetafieldIdList displayList = null;
		// Null when the display-field chooser was not built in doAfterCompose.
		Component comp = self.getFellowIfAny("displayFieldBox");
		if(comp != null){
			displayList = ((ZSavedFilterDisplayFieldsBox)comp).getIncludedFields();
		}
		return displayList;
	}

	/**
	 * Sets the display filter fields given by the user
	 * @param inMetafieldIdList the fields to display
	 */
	public void setDisplayFields(MetafieldIdList inMetafieldIdList){
		Component comp = self.getFellowIfAny("displayFieldBox");
		if(comp != null){
			((ZSavedFilterDisplayFieldsBox)comp).setIncludedFields(inMetafieldIdList);
		}
	}

	/**
	 * Turns a value widget event into a string and enables or disables add and update from whether
	 * it is empty. Typed input uses the event text, selections the first selected item's value, a
	 * bandbox the marker "nonEmpty" when its raw array has entries, and a dialog widget its UI
	 * value.
	 */
	private class FieldChangeListener implements EventListener {
		public void onEvent(Event inEvent) throws Exception {

			Button addButton = (Button) self.getFellow(ADD_CRITERIA_BUTTON_ID);
			Button updateButton = (Button) self.getFellow(UPDATE_CRITERIA_BUTTON_ID);

			String value = null;

			if (inEvent instanceof InputEvent) {
				value = ((InputEvent) inEvent).getValue();

			} else if (inEvent instanceof SelectEvent) {
				// For multi-selection boxes, let's concede that one selection will have to do, no point in going nuts with lots of nasty code
				try {
					// An empty selection throws NoSuchElementException, which disables both
					// buttons and shows a message.
					value = ((Comboitem) ((SelectEvent) inEvent).getSelectedItems().iterator().next()).getValue().toString();
				} catch (NoSuchElementException e) {
					addButton.setDisabled(true);
					updateButton.setDisabled(true);
					BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, FrameworkUiPropertyKeys.FAILURE__N0_ITEM_SELECTED);
					ZMessageUtils.displayMessage(bv, true, self, null);
					return;
				}

			} else if (inEvent instanceof Event) {
				// have to check the event by the target type
				if (inEvent.getTarget() instanceof Bandbox) {
					if (((Object[]) ((Bandbox) inEvent.getTarget()).getRawValue()).length > 0) {
						value = "nonEmpty";
					}
				} else if (inEvent.getTarget() instanceof ZkOpenInDialogWidget) {
					value = ((ZkOpenInDialogWidget) inEvent.getTarget()).getUiValue();
				}
			}

			// Buttons change only when the state flips: typing the first character into an empty
			// field enables add, plus update if the selected node is a criterion; clearing the
			// field disables both.
			if (!StringUtils.isEmpty(value) && addButton.isDisabled()) {
				addButton.setDisabled(false);
				enableUpdateButtonIfAllowed();
			} else if (StringUtils.isEmpty(value) && !addButton.isDisabled()) {
				addButton.setDisabled(true);
				updateButton.setDisabled(true);
			}
		}
	}

	public String getFilterSourceTableId() {
		return _filterSourceTableId;
	}

	/**
	 * Enables the Update Criteria button only when the selected tree node is a criteria rather than an AND/OR group.
	 */
	private void enableUpdateButtonIfAllowed() {
		// Driven only by the tree selection, not by whether a value is entered.
		Button updateButton = (Button) self.getFellow(UPDATE_CRITERIA_BUTTON_ID);
		if (!nodeNotValidForUpdate()) {
			updateButton.setDisabled(false);
		} else {
			updateButton.setDisabled(true);
		}
	}

	/**
	 * Sets toolbar buttons from the tree: AND-group and expand-all need a non-empty tree, OR-group
	 * is always enabled, negate and delete need a selection, and parameterize needs a selected
	 * node whose verb SavedQueryFactory accepts for parameters.
	 */
	private void enableButtons() {
		ZPredicateTreeNode selectedNode = getSelectedNode();
		boolean isTreeEmpty = isTreeEmpty();

		Button addAndFilterButton = (Button) self.getFellowIfAny(ADD_AND_FILTER_BUTTON_ID);
		if (addAndFilterButton != null) {
			addAndFilterButton.setDisabled(isTreeEmpty);
		}

		Button addOrFilterButton = (Button) self.getFellowIfAny(ADD_OR_FILTER_BUTTON_ID);
		if (addOrFilterButton != null) {
			addOrFilterButton.setDisabled(false);
		}

		Button negateButton = (Button) self.getFellowIfAny(NEGATE_BUTTON_ID);
		if (negateButton != null) {
			negateButton.setDisabled(selectedNode == null);
		}

		Button deleteButton = (Button) self.getFellowIfAny(DELETE_BUTTON_ID);
		if (deleteButton != null) {
			deleteButton.setDisabled(selectedNode == null);
		}

		Button parameterizeButton = (Button) self.getFellowIfAny(PARAMETERIZE_BUTTON_ID);
		if (parameterizeButton != null) {
			boolean paramSupported = selectedNode != null && SavedQueryFactory.isPredicateVerbSupportedForParam(selectedNode.getVerb());
			parameterizeButton.setDisabled(!paramSupported);
		}

		Button expandAllButton = (Button) self.getFellowIfAny(EXPAND_ALL_BUTTON_ID);
		if (expandAllButton != null) {
			expandAllButton.setDisabled(isTreeEmpty);
		}

	}


	@Nullable
	private ZPredicateTreeNode getSelectedNode() {
		Tree tree = (Tree) self.getFellow("tree");
		// Null when nothing is selected.
		if (tree != null && tree.getSelectedItem() != null) {
			return (ZPredicateTreeNode) tree.getSelectedItem();
		}
		return null;
	}

	private boolean isTreeEmpty() {
		Tree tree = (Tree) self.getFellow("tree");
		// Counts items at any depth, so a tree holding only an empty group is not empty.
		if (tree != null && !tree.getItems().isEmpty()) {
			return false;
		}
		return true;
	}

	private boolean nodeNotValidForUpdate() {
		ZPredicateTreeNode selectedNode = getSelectedNode();
		// True with no selection or with an AND/OR group selected, since only criteria can be
		// updated.
		return selectedNode == null || PredicateVerbEnum.AND.equals(selectedNode.getVerb()) || PredicateVerbEnum.OR.equals(selectedNode.getVerb());
	}


	/**
	 * Cache of value widgets keyed as built in setAppropriateValueEntryField; initialized with the
	 * object, so it is ready before doAfterCompose adds the "NOCARD" entry.
	 */
	private Map<String, Component> _valueWidgetMap = new HashMap<String, Component>();

	/**
	 * Used to log widgets that setAppropriateValueEntryField cannot clear.
	 */
	private static final Logger LOGGER = Logger.getLogger(ZTableFilterController.class);


}
