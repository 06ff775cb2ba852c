/*
 * Drives a ZK filter-builder window where the user picks a field, a predicate verb and a value,
 * and collects the resulting criteria into a tree of predicate nodes. doAfterCompose must run
 * first. It builds the field and verb combo boxes, wires their ON_OPEN chain (field chosen, then
 * verb choices narrowed, then the value entry widget swapped in and filled), and sets up the
 * copy/paste context menu. The on* handlers edit the tree, then recompute which buttons are
 * enabled and mark the form dirty. getPredicateVao and setPredicateVao convert between the tree
 * and nested SavedPredicate value objects, and onFilterApply passes that conversion, with any
 * prompted parameter values, to the callback supplied at composition.
 */
package com.talbero.framework.zk.controller;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.FieldUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.SavedQueryFactory;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.factory.ZComponentFactory;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZDatebox;
import com.talbero.framework.zk.view.ZDecimalbox;
import com.talbero.framework.zk.view.ZFilterParametersWindow;
import com.talbero.framework.zk.view.ZFilterTree;
import com.talbero.framework.zk.view.ZHourMinuteText;
import com.talbero.framework.zk.view.ZMetafieldListBox;
import com.talbero.framework.zk.view.ZMultiAssignmentLov;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZPredicateTreeNode;
import com.talbero.framework.zk.view.ZPredicateVerbListBox;
import com.talbero.framework.zk.view.ZSavedFilterDisplayFieldsBox;
import com.talbero.framework.zk.view.ZSavedFilterLov;
import com.talbero.framework.zk.view.ZTextLinkComponent;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZTimebox;
import com.talbero.framework.zk.view.ZViewHelper;
import com.talbero.framework.zk.view.ZkCSVListFormWidget;
import com.talbero.framework.zk.view.ZkOpenInDialogWidget;
import com.talbero.security.apiobj.UniqueID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Bandpopup;
import org.zkoss.zul.Button;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Treechildren;
import org.zkoss.zul.Treeitem;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.InputElement;

/**
 * Controller for the standalone Predicate Form, SD Filter Selection Window and Subquery for Entity Mapping Predicate Form.
 * The view is a Carina form containing [Criteria, PredicateVerb, PredicateValue] widgets along with buttons to modify/apply
 * the predicate.  This form also maintains a tree, which presents the composition of the predicate.
 */
public class ZPredicateFilterController extends GenericForwardComposer<Window> implements IDisposable {

    /**
     * Component ids looked up with getFellow and getFellowIfAny; they must match the ids of the
     * components in the composed window. ID_INPUT_FIELD names the container whose single child is
     * the current value entry widget.
     */
    public static final String   ID_BUTTON_ADD_AND_FILTER  = "addAndFilterButton";
    public static final String   ID_BUTTON_ADD_CRITERIA     = "addCriteriaButton";
    public static final String   ID_BUTTON_ADD_OR_FILTER    = "addOrFilterButton";
    public static final String   ID_BUTTON_ADD_OTHERWISE    = "addOtherwiseButton";
    public static final String   ID_BUTTON_ADD_SUB_CRITERIA = "addSubCriteriaButton";
    public static final String   ID_BUTTON_APPLY_FILTER     = "applyFilterButton";
    public static final String   ID_BUTTON_DELETE           = "deleteButton";
    public static final String   ID_BUTTON_EXPAND_ALL       = "expandAllButton";
    public static final String   ID_BUTTON_NEGATE           = "negateButton";
    public static final String   ID_BUTTON_PARAMETERIZE     = "parameterizeButton";
    public static final String   ID_BUTTON_SET_VALUE        = "setValueButton";
    public static final String   ID_BUTTON_UPDATE_CRITERIA  = "updateCriteriaButton";
    public static final String   ID_CAPTION_FILTER          = "filter-caption";
    public static final String   ID_INPUT_FIELD             = "inputField";
    /**
     * This id only exists when showDisplayFields was requested, so every lookup by it uses
     * getFellowIfAny and tolerates its absence.
     */
    public static final String   ID_DISPLAY_FIELD_BOX             = "displayFieldBox";

    /**
     * CSS class given to the modal window that onFilterSetValue opens.
     */
    public static final String SCLASS_SET_VALUE_POPUP  = "filter-setvalue-popup";

    /**
     * Four spaces, which getFilterSetValueTitle returns when no title was set, so the set-value
     * window gets a whitespace title instead of null or empty.
     */
    public static final String TAB_CHARACTER = "    ";

    private static final Logger LOGGER = Logger.getLogger(ZPredicateFilterController.class);

    /**
     * Resolved once when the class loads, from whatever request context is current at that moment,
     * so DEFAULT_CAPTION is fixed in that context's language; getDefaultCaption instead translates
     * on every call.
     */
    private static final MessageTranslator TRANSLATOR = PresentationContextUtils.getRequestContext().getMessageTranslator();

    public static final String DEFAULT_CAPTION = TRANSLATOR.getMessage(FrameworkUiPropertyKeys.LABEL__FILTER_DEFAULT_CAPTION);

    /**
     * Receives the map built by updateQuery. When no callback is passed in, the apply button is
     * not made visible and applying a filter reaches no one.
     */
    public interface ApplyFilterButtonCallback {
        void applyFilterCallback(final Map<String, Object> inData);
    }

    /**
     * One listener instance is shared by whichever value entry widget is current; setEntryWidget
     * removes it from the outgoing widget before the swap.
     */
    private final transient FieldChangeListener _fieldChangeListener      = new FieldChangeListener();

    /**
     * Cache of value entry widgets keyed by qualified field id, with suffix LIST for IN and TIME
     * for TIME_IS, plus the key NOCARD, mapped to null, for verbs that take no value. Widgets
     * removed from the screen stay here and are reused.
     */
    private final Map<String, Component> _valueWidgetMap           = new HashMap<>();
    private       ZMetafieldListBox              _attributeList;
    private       ZPredicateVerbListBox         _predicateVerbList;
    /**
     * Comes from the filterVisibleFields argument; onLoadSavedFilter puts it back into the display
     * fields box when a loaded saved filter has no fields.
     */
    private MetafieldIdList                _visibleFields;
    /**
     * Maps a field to a property key whose translation replaces the field's label in tree nodes;
     * never null after doAfterCompose because a missing argument becomes an empty map.
     */
    private Map<MetafieldId, PropertyKey> _alternateLabels;
    private transient ApplyFilterButtonCallback _applyFilterButtonCallback;
    private transient ZSavedFilterLov _savedFilterLov;
    /**
     * Field and verb for which the entry widget was last chosen. setAppropriateValueEntryField
     * returns early when both are unchanged, so a repeated ON_OPEN does not wipe what the user
     * typed.
     */
    private       MetafieldId                    _lastMfid;
    private       PredicateVerbEnum              _lastVerb;
    /**
     * Each entry gets setEnabledState(true) on every markAsDirty; callers fill the list through
     * getHasChangedEnablers.
     */
    private transient List<ICarinaHasChangedEnabler>     _hasChangedEnablers;
    /**
     * Fields edited in the set-value window. Null means that window shows no inputs and
     * setFieldValuesToSelectedNode changes nothing.
     */
    private       MetafieldIdList                _fieldValues;
    /**
     * When true, createPredicateNode builds entity-mapping nodes and gives each one a double-click
     * handler; only nodes created after the flag changes are affected.
     */
    private       boolean                        _entityMappingMode         = false;
    private       Menupopup                      _contextMenu               = new Menupopup();
    private       Menuitem                       _copyMenuItem              = new Menuitem(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_COPY));
    private       Menuitem                       _pasteMenuItem             = new Menuitem(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_PASTE));
    /**
     * Private copy made by copySelectedNode. pasteSelectedNode copies it again, so each paste
     * inserts an independent node. setRootNode clears it.
     */
    private       ZPredicateTreeNode                       _copiedTreeNode;
    /**
     * Set to true only at the very end of doAfterCompose, so it stays false if composition throws
     * part way.
     */
    private       boolean                        _initialized               = false;
    private       String                         _filterSetValueTitle;

    /**
     * Initial capacity of one; the same list object is handed out by getHasChangedEnablers.
     */
    public ZPredicateFilterController() {
        _hasChangedEnablers = new ArrayList<>(1);
    }

    /**
     * A null key returns an empty SimpleSavedQuery value object without any lookup. Otherwise only
     * the predicate, displayed field ids, orderings and name of the saved query with that key are
     * fetched. onLoadSavedFilter tells the two results apart with getFieldCount.
     */
    public static ValueObject loadPredicate(final Long inSavedFilterGkey) {
        if (inSavedFilterGkey == null)
            return new ValueObject("SimpleSavedQuery");

        MetafieldIdList fields = new MetafieldIdList();
        fields.add(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
        fields.add(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
        fields.add(FrameworkBizMetafield.QUERY_ORDERINGS);
        fields.add(FrameworkGuiMetafield.QUERY_NAME);

        return QueryUtils.retrieveValueObjectForEntity(ZkRequestContextFactory.currentZkRequestContext(),
                                                       "SimpleSavedQuery",
                                                       inSavedFilterGkey,
                                                       fields);
    }

    /**
     * Create the default value entry widget for the given field.
     *
     * @param inMetafieldId MetafieldId
     *
     * @return ZKComponent
     */
    @Nullable
    private static Component getDefaultWidget(final MetafieldId inMetafieldId) {
        // Used for every verb except IN, TIME_IS and the time-only verbs, which get their own
        // widgets in setAppropriateValueEntryField.
        return ZComponentFactory.createAndPopulateComp(inMetafieldId, null, null, false);
    }

    /**
     * Returns a two-element array: index 0 is the value stored in the predicate, index 1 the text
     * shown for it. Callers put index 0 into setValue and index 1 into setUiValue. A null
     * component, or a type not matched below, leaves both entries null.
     */
    private static Object[] getInternalAndUiValuesFromComponent(final Component inElement) throws BizViolation {
        Object[] values = new Object[2];
        if (Objects.nonNull(inElement)) {
            if (inElement instanceof ZPopupLov) {
                values[0] = ((ZPopupLov) inElement).getConvertedSelectedValue();
                values[1] = ((ZPopupLov) inElement).getSelectedItem().getLabel();
            } else if (inElement instanceof ZMultiAssignmentLov) {
                values[0] = ((ZMultiAssignmentLov) inElement).getRawValue();
                values[1] = ((ZMultiAssignmentLov) inElement).getIncludedLabelsString();
            } else if (inElement instanceof ZkOpenInDialogWidget) {
                values[0] = ((ZkOpenInDialogWidget) inElement).getConvertedValue();
                values[1] = ((ZkOpenInDialogWidget) inElement).getUiValue();
            } else if (inElement instanceof Longbox) {
                // An empty Longbox stores 0 rather than null as the value, while its UI text stays
                // the raw, possibly empty, text.
                values[0] = ((Longbox) inElement).getRawValue() != null ? ((Longbox) inElement).getRawValue() : 0;
                values[1] = ((Longbox) inElement).getRawText();
            } else if (inElement instanceof ZTimebox) {
                values[0] = ((ZTimebox) inElement).getConvertedValue();
                values[1] = ((ZTimebox) inElement).getUiValue();
            } else if (inElement instanceof ZTextbox) {
                // For a text box the converted value serves as both the stored value and the
                // displayed text.
                values[0] = ((ZTextbox) inElement).getConvertedValue();
                values[1] = ((ZTextbox) inElement).getConvertedValue();
            } else if (inElement instanceof ZTextLinkComponent) {
                values[0] = ((ZTextLinkComponent) inElement).getValue();
                values[1] = ((ZTextLinkComponent) inElement).getValue();
            } else if (inElement instanceof Hbox) {
                Datebox db = (Datebox) inElement.getFirstChild();
                ZHourMinuteText tb = (ZHourMinuteText) inElement.getLastChild();
                Date date = ZkComponentHelper.computeDateTime(db, tb);
                values[0] = date;
                values[1] = Objects.nonNull(date) ? date.toString() : null;
            } else if (inElement instanceof ZDecimalbox) {
                values[0] = ((ZDecimalbox) inElement).getValue();
                values[1] = ((ZDecimalbox) inElement).getUiValue();
            } else if (inElement instanceof ZDatebox) {
                values[0] = ((ZDatebox) inElement).getValue();
                values[1] = ((ZDatebox) inElement).getValue();
            }
        }
        return values;
    }

    /**
     * Composes the filter builder form.
     */
    @Override
    public void doAfterCompose(final Window inComp) throws Exception {
        // Must come first: the superclass wires the composer's fields and the forwarded event
        // handlers before anything below uses self or arg.
        super.doAfterCompose(inComp);
        setCaption(getDefaultCaption());
        // Stores this controller on the window under the name composer, so code that only holds
        // the window can reach it.
        inComp.setAttribute("composer", this, true);

        ((ZFilterTree) self.getFellow("tree")).setController(this);

        // Right clicks on the window stop here instead of reaching its ancestors; the tree gets
        // its own context menu below.
        self.addEventListener(Events.ON_RIGHT_CLICK, new EventListener<Event>() {
            @Override
            public void onEvent(final Event inEvent) throws Exception {
                inEvent.stopPropagation();
            }
        });

        // Copy starts disabled and onFilterTreeSelect enables it; paste stays disabled until
        // copySelectedNode has stored a node.
        _copyMenuItem.addEventListener(Events.ON_CLICK, inEvent -> copySelectedNode());
        _copyMenuItem.setDisabled(true);
        _contextMenu.appendChild(_copyMenuItem);

        _pasteMenuItem.addEventListener(Events.ON_CLICK, inEvent -> pasteSelectedNode());
        _pasteMenuItem.setDisabled(true);
        _contextMenu.appendChild(_pasteMenuItem);

        // The menu is attached to the window first, then handed to the tree as its context menu.
        _contextMenu.setParent(self);
        ((ZFilterTree) self.getFellow("tree")).setContext(_contextMenu);

        // entityQueryFields lists the fields offered in the field combo; a missing argument gives
        // an empty list, so the combo has no choices.
        MetafieldIdList fields = (MetafieldIdList) arg.get("entityQueryFields");

        if (fields == null)
            fields = new MetafieldIdList();
        HtmlBasedComponent expressionView = (HtmlBasedComponent) self.getFellow("filterExpressionView");

        _alternateLabels = (Map<MetafieldId, PropertyKey>) arg.get("alternateColumnLabels");

        if (_alternateLabels == null) {
            _alternateLabels = Collections.emptyMap();
        }

        // Both combo boxes are read-only with autodrop, so a value can only be chosen from the
        // list. Both are inserted just before the entry container, which gives the field, verb,
        // value order on screen.
        _attributeList = new ZMetafieldListBox(fields, _alternateLabels, true);
        _attributeList.setReadonly(true);
        _attributeList.setAutodrop(true);

        // Scrolls the highlighted field into view while the user moves through the dropdown.
        _attributeList.addEventListener(Events.ON_CHANGING, new EventListener<InputEvent>() {
            @Override
            public void onEvent(final InputEvent inEvent) throws Exception {
                Clients.scrollIntoView(_attributeList.getSelectedItem());
            }
        });

        expressionView.insertBefore(_attributeList, self.getFellow(ID_INPUT_FIELD));

        _predicateVerbList = new ZPredicateVerbListBox();
        _predicateVerbList.setReadonly(true);
        _predicateVerbList.setAutodrop(true);
        expressionView.insertBefore(_predicateVerbList, self.getFellow(ID_INPUT_FIELD));

        //create new "Fields to Display" box if requested
        Boolean showDisplayFields = (Boolean) arg.get("showDisplayFields");

        // The Fields to Display box is built only when showDisplayFields is Boolean.TRUE; null
        // counts as false. Without it getDisplayFields returns null, setDisplayFields only marks
        // the form dirty, and onLoadSavedFilter skips the display step.
        if (Boolean.TRUE.equals(showDisplayFields)) {
            Bandbox bandbox = new Bandbox();
            bandbox.setSclass("zFieldsToDisplayBox");
            Bandpopup bandpopup = new Bandpopup();
            bandpopup.setSclass("zFieldsToDisplayPopup");
            bandbox.appendChild(bandpopup);
            // _visibleFields is only filled in this mode, which is the only mode where
            // onLoadSavedFilter reads it back.
            _visibleFields = (MetafieldIdList) arg.get("filterVisibleFields");
            MetafieldIdList metafieldIdList = (MetafieldIdList) arg.get("filterViewableFields");

            if (metafieldIdList == null) {
                metafieldIdList = new MetafieldIdList();
            }
            ZSavedFilterDisplayFieldsBox displayFieldBox = new ZSavedFilterDisplayFieldsBox(metafieldIdList,
                    _alternateLabels, null, ID_DISPLAY_FIELD_BOX);
            displayFieldBox.setParent(bandpopup);

            MetafieldIdList initialDisplayFields = (MetafieldIdList) arg.get("filterDisplayFields");

            if (initialDisplayFields == null)
                initialDisplayFields = new MetafieldIdList();
            displayFieldBox.setIncludedFields(initialDisplayFields);
            Div displayFieldDiv = new Div();
            displayFieldDiv.setSclass("zFieldsToDisplay");
            displayFieldDiv.setParent(expressionView);
            Label label = new Label(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__FIELDS_TO_DISPLAY));
            displayFieldDiv.appendChild(label);
            displayFieldDiv.appendChild(bandbox);
        }
        _applyFilterButtonCallback = (ApplyFilterButtonCallback) arg.get("filterApplyFilterButtonCallback");

        if (_applyFilterButtonCallback != null) {
            Button applyButton = (Button) self.getFellow(ID_BUTTON_APPLY_FILTER);
            applyButton.setVisible(true);
        }

        // Optional. When present, markAsDirty shows an unsaved marker in its text and styles it
        // dirty, and markAsClean removes the style.
        _savedFilterLov = (ZSavedFilterLov) arg.get("savedFilterLov");

        // When a user selects a predicate field from ZMetafieldListBox, then
        // open the ZPredicateVerbListBox next. Also change the value entry
        // widget based on the field type.
        _attributeList.addEventListener(Events.ON_OPEN, new EventListener<Event>() {
            @Override
            public void onEvent(final Event inEvent) throws Exception {
                // First link of the ON_OPEN chain, posted at the end of this method and by
                // setPredicateFields. A null selection stops the chain, so the verb list and entry
                // widget stay as they were.
                if (((Combobox) inEvent.getTarget()).getSelectedItem() == null)
                    return;
                _predicateVerbList.setAppropriateVerbChoices(((FieldBean) ((Combobox) inEvent.getTarget()).getSelectedItem().getValue()).getMetafieldId(),
                        ZkRequestContextFactory.currentZkRequestContext());
                Events.postEvent(Events.ON_OPEN, _predicateVerbList, null);
            }
        });

        _predicateVerbList.addEventListener(Events.ON_OPEN, new EventListener<Event>() {
            @Override
            public void onEvent(final Event inEvent) throws Exception {
                try {
                    // The event data is a tree node when onFilterTreeSelect posts the event and
                    // null when the field box posts it. After the entry widget is chosen,
                    // onSetEntryWidgetValue is sent synchronously with the same data, so the
                    // widget is filled and the Add and Update buttons are set before this handler
                    // returns.
                    _predicateVerbList.refreshSelection((ZPredicateTreeNode) inEvent.getData());
                    setAppropriateValueEntryField();

                    // Set the value entry widget's initial values if there is an EventData value
                    Events.sendEvent("onSetEntryWidgetValue", self, inEvent.getData());
                } catch (final BizViolation inBizViolation) {
                    ZMessageUtils.displayMessage(inBizViolation, true, self, null);
                }
            }
        });

        // NOCARD maps to null, so for a verb without a value setAppropriateValueEntryField finds
        // no widget, creates none, and setEntryWidget leaves the entry container empty.
        _valueWidgetMap.put("NOCARD", null);
        // Assume that the initial selection of field and filter
        // will cause one or the other to enable the Add button.

        Events.postEvent(Events.ON_OPEN, _attributeList, null);
        enableButtons();
        _initialized = true;
    }

    public boolean isInitialized() {
        return _initialized;
    }

    /**
     * Replaces the field choices and posts ON_OPEN again, so the verb list and entry widget follow
     * the new selection.
     */
    public void setPredicateFields(final List<FieldBean> inFields) {
        _attributeList.setFieldBeans(inFields);
        Events.postEvent(Events.ON_OPEN, _attributeList, null);
    }

    /**
     * Look at the current selections in _attributeList and _predicateVerbList
     * and use that information to determine which kind of value entry field
     * should get displayed.
     */
    private void setAppropriateValueEntryField() {
        // Nothing happens while field or verb is unselected, or when both equal the last pair
        // handled.
        MetafieldId mfid = getSelectedMetafieldId();
        PredicateVerbEnum verb = getSelectedVerb();

        if (Objects.isNull(mfid) || Objects.isNull(verb) ||
                (ObjectUtils.equals(mfid, _lastMfid) && ObjectUtils.equals(verb, _lastVerb)))
            return;

        _lastMfid = mfid;
        _lastVerb = verb;

        boolean needListWidget = false;
        boolean needTimeEnumWidget = false;
        boolean needTimeOnlyWidget = false;
        boolean needDateTimeWidget = false;
        // Example: for a field whose qualified id is Q, IN uses key QLIST and TIME_IS uses QTIME,
        // while the time-only verbs and AFTER, BEFORE and EQ keep plain Q, the same key the
        // default widget of any other verb uses. That shared key is why those branches below
        // replace the cached entry instead of reusing it.
        String widgetKey = mfid.getQualifiedId();

        // Is the user selecting IN?  If so, the value entry field is a list widget.
        if (PredicateVerbEnum.IN.equals(verb)) {
            needListWidget = true;
            widgetKey = widgetKey + "LIST";
        }
        // Is the user selecting TIME IS?  If so, the value entry field is
        // based on RelativeTimeEnum.
        else if (PredicateVerbEnum.TIME_IS.equals(verb)) {
            needTimeEnumWidget = true;
            widgetKey += "TIME";
        } else if (PredicateVerbEnum.TIME_ONLY_BEFORE.equals(verb) ||
                PredicateVerbEnum.TIME_ONLY_AFTER.equals(verb) ||
                PredicateVerbEnum.TIME_ONLY_IS.equals(verb)) {
            needTimeOnlyWidget = true;
        } else if (PredicateVerbEnum.AFTER.equals(verb) ||
                PredicateVerbEnum.BEFORE.equals(verb) ||
                PredicateVerbEnum.EQ.equals(verb)) {
            needDateTimeWidget = true;
        } else if (PredicateVerbEnum.NULL.equals(verb) || PredicateVerbEnum.NOT_NULL.equals(verb)
                || PredicateVerbEnum.TRUE.equals(verb) || PredicateVerbEnum.FALSE.equals(verb)) {
            // These verbs do not take a value, so no value widget is defined
            widgetKey = "NOCARD";
        }

        Component o = _valueWidgetMap.get(widgetKey);

        // A cached widget is reused and cleared of its old value, except for the date-time and
        // time-only verbs, which skip this branch and rebuild their widget because they share the
        // plain key with other widget kinds.
        if (o != null && !needDateTimeWidget && !needTimeOnlyWidget) {
            if (o instanceof ZPopupLov) {
                ((ZPopupLov) o).setValue(null);
            } else if (o instanceof InputElement) {
                ((InputElement) o).setRawValue(null);
            } else if (o instanceof ZTextLinkComponent) {
                ((ZTextbox) o.getFirstChild()).setValue(null);
            } else if (o instanceof ZkOpenInDialogWidget) {
                ((ZkOpenInDialogWidget) o).setValue(null);
            } else if (o instanceof ZDateTime) {
                ((Datebox) o.getFirstChild()).setValue(null);
                ((ZHourMinuteText) o.getLastChild()).setValue(null);
            } else if (o instanceof ZTimebox) {
                ((ZTimebox) o).getHourMinuteText().setValue(null);
            } else {
                // A reused widget of an unlisted type is logged and shown with whatever value it
                // still holds.
                LOGGER.error("Unsupported widget: " + o);
            }
        }
        // A cached widget of the right type doesn't exist, so we need to create
        // a new one, unless the verb takes no value.
        else if (!"NOCARD".equals(widgetKey)) {
            // Time-only verbs always get a new ZTimebox, which replaces whatever was cached under
            // the plain key.
            if (widgetKey != null && needTimeOnlyWidget) {
                FieldUsage fu = new FieldUsageImp(mfid, ZkRequestContextFactory.currentZkRequestContext());
                o = ZTimebox.newInstance(fu, null);
                _valueWidgetMap.remove(widgetKey);
                _valueWidgetMap.put(widgetKey, o);
            } else {
                if (needListWidget)
                    o = getListWidget(mfid);
                else if (needTimeEnumWidget)
                    o = getTimeEnumWidget();
                else {
                    //dateTime Widget, remove from cache and use the same.
                    if (needDateTimeWidget) {
                        // The date-time verbs likewise drop the cached plain-key entry, so a newly
                        // created default widget takes its place.
                        _valueWidgetMap.remove(widgetKey);
                    }
                    o = getDefaultWidget(mfid);
                }
                _valueWidgetMap.put(widgetKey, o);
            }
        }

        // The widget is placed in the entry container before listeners are attached. The tooltip
        // is the help text of the field now selected in the field box.
        setEntryWidget(o);

        String tooltip = getToolTipTextForSelectedMetafield();

        // A popup list that already has a selection with a non-empty value only gets the change
        // listeners; any other popup list also gets the tooltip.
        if ((o instanceof ZPopupLov) && ((ZPopupLov) o).getSelectedItem() != null &&
                !StringUtils.isEmpty((String) ((ZPopupLov)o).getSelectedItem().getValue())) {
            o.addEventListener(Events.ON_SELECT, _fieldChangeListener);
            o.addEventListener(Events.ON_CHANGING, _fieldChangeListener);
        } else if (o != null) {
            if (o instanceof ZPopupLov) {
                o.addEventListener(Events.ON_SELECT, _fieldChangeListener);
                o.addEventListener(Events.ON_CHANGING, _fieldChangeListener);
                ((ZPopupLov) o).setTheToolTipText(tooltip);
            } else if (o instanceof ZkOpenInDialogWidget) {
                o.addEventListener(Events.ON_CHANGE, _fieldChangeListener);
                ((ZkOpenInDialogWidget) o).setTheToolTipText(tooltip);
            } else if (o instanceof Hbox) {
                // For the date-time pair only the date box is listened to, so editing just the
                // time part does not change the button state.
                Component firstChild = o.getFirstChild();
                ZFrameworkUtils.addHelpPopup(o, tooltip);
                firstChild.addEventListener(Events.ON_CHANGE, _fieldChangeListener);
                firstChild.addEventListener(Events.ON_CHANGING, _fieldChangeListener);
            } else if (o instanceof ZMultiAssignmentLov) {
                o.addEventListener(Events.ON_CHANGE, _fieldChangeListener);
                ((ZMultiAssignmentLov) o).setTheToolTipText(tooltip);
            } else if (o instanceof ZDatebox) {
                o.addEventListener(Events.ON_CHANGE, _fieldChangeListener);
            } else {
                // Any other widget gets a help popup and only ON_CHANGING, which fires while the
                // user types.
                ZFrameworkUtils.addHelpPopup(o, tooltip);
                o.addEventListener(Events.ON_CHANGING, _fieldChangeListener);
            }
        }
    }

    /**
     * The entry container holds at most one child, put there by setEntryWidget; null means the
     * current verb takes no value.
     */
    @Nullable
    private Component getEntryWidget() {
        List children = self.getFellow(ID_INPUT_FIELD).getChildren();

        if (children.isEmpty())
            return null;

        return (Component) children.get(0);
    }

    /**
     * Removes the shared listener from the outgoing widget and then clears the container. The
     * removed widget stays in _valueWidgetMap and can be shown again later.
     */
    private void setEntryWidget(final Component inComponent) {
        List<Component> children = self.getFellow(ID_INPUT_FIELD).getChildren();

        for (Component child : children) {
            child.removeEventListener(Events.ON_CHANGING, _fieldChangeListener);
            child.removeEventListener(Events.ON_CHANGE, _fieldChangeListener);
            child.removeEventListener(Events.ON_SELECT, _fieldChangeListener);
        }

        // Put the new widget in the Entry panel
        children.clear();

        if (inComponent != null)
            self.getFellow(ID_INPUT_FIELD).appendChild(inComponent);
    }


    /**
     * Reached through the sendEvent in the verb box's ON_OPEN handler. With no node, which means a
     * fresh field or verb choice, it only sets buttons: a combo enables Add when its selected
     * value is non-empty, any other widget disables Add and Update until FieldChangeListener sees
     * input, and no widget at all (a verb without a value) enables Add at once.
     */
    public void onSetEntryWidgetValue(final Event inEvent) {
        ZPredicateTreeNode predicateTreeNode = (ZPredicateTreeNode) inEvent.getData();
        Component input = getEntryWidget();

        if (predicateTreeNode == null) {
            if (input instanceof Combobox) {
                Object value = ((Combobox) input).getSelectedItem() == null ? null
                        : ((Combobox) input).getSelectedItem().getValue();
                enableAddUpdateButtons(value);
            } else if (input != null) {
                enableAddUpdateButtons(null);
            } else {
                disableButton(ID_BUTTON_ADD_CRITERIA, false);
                enableUpdateButtonIfAllowed();
            }

            return;
        }

        // With a node from a tree selection, the node's stored value is pushed into the widget and
        // the buttons follow the node's UI value (its Date value for the date-time pair). A node
        // without a UI value enables Add without touching the widget.
        Object value = null;

        if (input != null && predicateTreeNode.getUiValue() != null) {
            if (input instanceof Combobox) {
                ((Combobox) input).setValue(predicateTreeNode.getUiValue().toString());
                value = predicateTreeNode.getUiValue();
            } else if (input instanceof ZMultiAssignmentLov) {
                ((ZMultiAssignmentLov) input).setValue(predicateTreeNode.getValue(), false);
                value = predicateTreeNode.getUiValue();
            } else if (input instanceof InputElement) {
                ((InputElement) input).setRawValue(predicateTreeNode.getValue());
                value = predicateTreeNode.getUiValue();
            } else if (input instanceof ZkOpenInDialogWidget) {
                ((ZkOpenInDialogWidget) input).setValue(predicateTreeNode.getValue());
                value = predicateTreeNode.getUiValue();
            } else if (input instanceof Hbox) {
                Datebox db = (Datebox) input.getFirstChild();
                ZHourMinuteText tb = (ZHourMinuteText) input.getLastChild();
                db.setValue((Date) predicateTreeNode.getValue());
                tb.setTimeValue((Date) predicateTreeNode.getValue());
                value = predicateTreeNode.getValue();
            }

            enableAddUpdateButtons(value);
        } else {
            getButtonById(ID_BUTTON_ADD_CRITERIA).setDisabled(false);
            enableUpdateButtonIfAllowed();
        }
    }

    /**
     * Return the value entry widget for the IN verb.  Text, integer, decimal and
     * String-valued custom fields get a CSV list widget opened in a dialog; any
     * other field uses a ZMALOV.
     *
     * @param inMetafieldId field.
     *
     * @return Component.
     */
    private Component getListWidget(final MetafieldId inMetafieldId) {
        // Example: IN on an INTEGER field gets the CSV dialog widget; IN on a CUSTOM field whose
        // metafield value class is String gets the same; a CUSTOM field of another class, or any
        // other widget type, gets a ZMultiAssignmentLov.
        FieldUsage fu = new FieldUsageImp(inMetafieldId, ZkRequestContextFactory.currentZkRequestContext());
        GuiWidgetType type = fu.getWidgetType();
        boolean isListOfValuesAllowed = GuiWidgetType.TEXT == type ||
                GuiWidgetType.INTEGER == type ||
                GuiWidgetType.DECIMAL == type;

        if (isListOfValuesAllowed) {
            ((FieldUsageImp) fu).setHeight(3);
            return getOpenInDialogWidget(fu);
        } else if (GuiWidgetType.CUSTOM == fu.getWidgetType()) {
            IMetafieldDictionary imd = ZkRequestContextFactory.currentZkRequestContext().getIMetafieldDictionary();
            Metafield metafield = imd.findMetafield(inMetafieldId);

            if (metafield != null && String.class.equals(metafield.getValueClass())) {
                ((FieldUsageImp) fu).setHeight(3);
                return getOpenInDialogWidget(fu);
            }
        }
        // Default to a ZMALOV if the CSV text filter logic doesn't apply
        return ZMultiAssignmentLov.newInstance(inMetafieldId.getFieldId(), null, null);
    }

    /**
     * The CSV editor stretches to the dialog width, and the launch button gets a fixed 250 by 20
     * pixel size.
     */
    private ZkOpenInDialogWidget getOpenInDialogWidget(final FieldUsage inFieldUsage) {
        ZkCSVListFormWidget csvListFormWidget = ZkCSVListFormWidget.newInstance(inFieldUsage);
        csvListFormWidget.setHflex("1");
        ZkOpenInDialogWidget zkOpenInDialogWidget = new MyZkOpenInDialogWidget(csvListFormWidget);

        ZButton button = zkOpenInDialogWidget.getButton();
        button.setWidth("250px");
        button.setHeight("20px");
        return zkOpenInDialogWidget;
    }


    // The launch button shows the entered values, or a CSV/LOV hint when nothing is entered.
    private class MyZkOpenInDialogWidget extends ZkOpenInDialogWidget {

        /**
         * Wraps the given CSV widget through initialize; getOpenInDialogWidget reads getButton
         * right after construction.
         */
        MyZkOpenInDialogWidget(@NotNull final IAdapterWidget inAdapterWidget) {
            initialize(inAdapterWidget);
        }

        @Override
        protected void configureLaunchButton(final Object inValue) {
            String label = FrameworkPresentationUtils.convertFieldValueToString(inValue);
            if (label == null) {
                label = getNullValueLabel();
            }
            getButton().setButtonLabel(label);
        }

        @Nullable
        private String getNullValueLabel() {
            // Only text, integer, decimal and String-valued custom fields reach this class, so
            // TEXT fields show the CSV hint and the other three show the LOV hint.
            return GuiWidgetType.TEXT == getFieldUsage().getWidgetType() ?
                    FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_CSV) :
                    FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_LOV);
        }

        @Override
        public String getUiValue() {
            // The converted value rendered as text; FieldChangeListener uses it to decide whether
            // Add is enabled, and getInternalAndUiValuesFromComponent stores it as the node's UI
            // value.
            return FrameworkPresentationUtils.convertFieldValueToString(getConvertedValue());
        }
    }




    private String getToolTipTextForSelectedMetafield() {
        MetafieldId selectedMetafieldId = _attributeList.getSelectedMetafieldId();
        return FrameworkPresentationUtils.getHelpText(selectedMetafieldId);
    }

    /**
     * Return a combo box that contains choices from RelativeTimeEnum.
     *
     * @return InputElement.
     */
    private InputElement getTimeEnumWidget() {
        // Sets the value class of the RELATIVE_TIME dictionary entry to RelativeTimeEnum before
        // the factory builds the widget. The change is made on the entry object the dictionary
        // returned, not on a copy made here.
        IMetafieldDictionary dictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
        MetafieldEntry entry = (MetafieldEntry) dictionary.findMetafield(FrameworkBizMetafield.RELATIVE_TIME);
        entry.setValueClass(RelativeTimeEnum.class);
        return (InputElement) ZComponentFactory.createAndPopulateComp(FrameworkBizMetafield.RELATIVE_TIME, null, null, false);
    }

    @Nullable
    public MetafieldId getSelectedMetafieldId() {
        return _attributeList.getSelectedMetafieldId();
    }

    @Nullable
    public PredicateVerbEnum getSelectedVerb() {
        return _predicateVerbList.getSelectedVerb();
    }

    /**
     * Add the given predicate tree node to the tree.  This method uses information
     * on the current tree selection to determine where the new node is inserted.
     *
     * @param inNode node to be added.
     */
    private void addTreeNode(final ZPredicateTreeNode inNode) {
        // Example: with leaf C selected in a group whose children are A, C, D, the new node lands
        // between C and D; with the group itself selected it is appended after D; with nothing
        // selected it goes to the end of the top level. The new node becomes the selection, so the
        // next add is placed relative to it.
        Tree tree = (Tree) self.getFellow("tree");
        Treechildren parentNode = tree.getTreechildren();
        Component insertBefore = null;
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

        // If there is nothing currently selected in the Tree, add the new
        // node to the end of the Tree's root node.
        if (selectedNode != null) {
            // If the currently selected item is a leaf node, add the
            // new node after the selection as a brother.
            if (selectedNode.isLeaf()) {
                parentNode = (Treechildren) selectedNode.getParent();
                insertBefore = selectedNode.getNextSibling();
            }
            // Otherwise, step down one level and add it to the end of
            // the sub-node stack.
            else {
                // A group with no child container yet gets an empty Treechildren created here.
                parentNode = selectedNode.getTreechildren();

                if (parentNode == null) {
                    parentNode = new Treechildren();
                    selectedNode.appendChild(parentNode);
                }

                insertBefore = null;
            }
        }

        parentNode.insertBefore(inNode, insertBefore);
        tree.selectItem(inNode);
        // After the insertion and selection, the tree is redrawn, the form is marked dirty and the
        // buttons are recomputed for the new selection.
        tree.invalidate();
        markAsDirty();
        enableButtons();
    }

    /**
     * Returns null for an empty tree. Otherwise the top-level nodes are placed under a created AND
     * node with order 1 and children numbered from 0 in tree order, so top-level criteria are
     * combined with AND. Example: top-level A and B give AND(order 1){A(order 0), B(order 1)}. An
     * empty group anywhere makes treeNode2PredicateVao throw.
     */
    @Nullable
    public ValueHolder getPredicateVao() {
        Treechildren rootNode = (Treechildren) self.getFellow("treeChildren");

        if ((rootNode != null) && !rootNode.getChildren().isEmpty()) {
            // Convert the tree to vaos
            ZPredicateTreeNode defaultOperatorNode = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.AND,
                    null, null, false, PredicateParmEnum.NO_PARM, null, null);
            ValueObject rootVao = convertNodeToValueObject(defaultOperatorNode, 1);
            ValueHolder[] childrenVao = new ValueObject[rootNode.getChildren().size()];

            int i = 0;

            for (Object o : rootNode.getChildren()) {
                ZPredicateTreeNode child = (ZPredicateTreeNode) o;
                childrenVao[i] = treeNode2PredicateVao(child, i);
                i++;
            }

            rootVao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, childrenVao);
            return rootVao;
        } else {
            return null;
        }
    }

    /**
     * Discards the current tree and rebuilds it from the child predicate list of the given root.
     * The root's own verb is not turned into a node, which matches the AND wrapper that
     * getPredicateVao adds. A null value object or a missing child list leaves the tree empty.
     */
    public void setPredicateVao(final ValueHolder inPredicateVao) {
        Treechildren children = (Treechildren) self.getFellow("treeChildren");
        children.getChildren().clear();

        if (Objects.nonNull(inPredicateVao)) {
            ValueHolder[] predicateChildren =
                    (ValueHolder[]) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);

            if (predicateChildren != null) {
                for (ValueHolder aChild : predicateChildren) {
                    ZPredicateTreeNode node = predicateVao2TreeNode(aChild);
                    children.appendChild(node);
                }
            }
        }

        enableUpdateButtonIfAllowed();
        enableButtons();
    }

    /**
     * Moves, not copies, the given node's children into the tree: each appendChild takes the first
     * child away from its old parent, so the loop empties the source and then ends. The given node
     * itself is not added. Any copied node is dropped and copy and paste are disabled.
     */
    public void setRootNode(final ZPredicateTreeNode inTreeNode) {
        _copiedTreeNode = null;
        _copyMenuItem.setDisabled(true);
        _pasteMenuItem.setDisabled(true);
        Treechildren children = (Treechildren) self.getFellow("treeChildren");
        children.getChildren().clear();
        if (Objects.nonNull(inTreeNode) && Objects.nonNull(inTreeNode.getTreechildren())) {
            while (!inTreeNode.getTreechildren().getChildren().isEmpty()) {
                children.appendChild(inTreeNode.getTreechildren().getFirstChild());
            }
        }
    }

    /**
     * Convert the tree node into valueobjects.
     *
     * @param inNode  node to be processed.
     * @param inIndex index of node
     *
     * @return ValueHolder  Vao.
     */
    private ValueHolder treeNode2PredicateVao(final ZPredicateTreeNode inNode, final int inIndex) {
        // A non-leaf node with no children raises a wrapped BizViolation, so saving or applying
        // fails for an empty AND or OR group. Children are converted depth first and numbered by
        // position; the node's own order is the index its parent passed in.
        int childCount = inNode.getTreechildren() == null ? 0 : inNode.getTreechildren().getChildren().size();

        // Can't let parent nodes get saved without child nodes
        if (!inNode.isLeaf() && (childCount == 0)) {
            BizViolation bv = BizViolation.create(PredicateFormWidgetGuiPropertyKeys.FAILURE__PREDICATE_MISSING, null);
            throw BizFailure.wrap(bv);
        }

        ValueHolder[] children = new ValueObject[childCount];

        if (childCount > 0) {
            int i = 0;

            for (Object o: inNode.getTreechildren().getChildren()) {
                ZPredicateTreeNode node = (ZPredicateTreeNode) o;
                children[i] = treeNode2PredicateVao(node, i);
                i++;
            }
        }

        ValueObject vao = convertNodeToValueObject(inNode, inIndex);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, children);
        return vao;
    }

    private ValueObject convertNodeToValueObject(final ZPredicateTreeNode inNode, final int inIndex) {
        // Letter case comes from the node's own field. For an IN
        // node whose value is a String[], Arrays.asList writes through to that array, so the
        // node's own value is re-cased in place. For example, {"ab","Cd"} under UPPER becomes
        // {"AB","CD"}, both in the saved predicate and on the node.
        LetterCase fieldCase = inNode.getMetafieldId() == null ? null :
                FieldUtils.getFieldLetterCase(PresentationContextUtils.getRequestContext().getIMetafieldDictionary().findMetafield(inNode.getMetafieldId()));

        inNode.getUiValue();
        Object nodeValue = inNode.getValue();

        ValueObject vao = new ValueObject("SavedPredicate");
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inNode.getMetafieldId());
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inNode.getVerb());
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, inNode.isNegated());
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, inNode.getUiValue());
        if (nodeValue != null && nodeValue instanceof String[] && PredicateVerbEnum.IN.equals(inNode.getVerb())) {
            String[] values = (String[]) nodeValue;
            if (LetterCase.UPPER.equals(fieldCase)) {
                Arrays.asList(values).replaceAll(String::toUpperCase);
            } else if (LetterCase.LOWER.equals(fieldCase)) {
                Arrays.asList(values).replaceAll(String::toLowerCase);
            }
        }
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, nodeValue);
        // Stored as a Long; the AND wrapper made by getPredicateVao always gets 1.
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, (long) inIndex);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, inNode.getParmType());
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL, inNode.getParmLabel());
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, inNode.getParmInternalName());
        return vao;
    }

    /**
     * Convert a SavedPredicate vao into a ZPredicateTreeNode method.
     *
     * @param inPredicateVao SavedPredicate value object.
     *
     * @return ZPredicateTreeNode, predicate tree node.
     */
    private ZPredicateTreeNode predicateVao2TreeNode(@NotNull final ValueHolder inPredicateVao) {

        // PRDCT_NEGATED must be present, since its Boolean is unboxed into a primitive.
        MetafieldId mfid = (MetafieldId) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
        PredicateVerbEnum verb = (PredicateVerbEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);
        Object value = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VALUE);
        Object uivalue = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE);
        boolean isNegated = (Boolean) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_NEGATED);
        PredicateParmEnum parmType = (PredicateParmEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE);
        String parmLabel = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL);
        String parmInternalName = (String) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME);

        /**
         * This is hack since we can't decipher back from the internationalized
         * Label what was the key and hence we find it backwards and put it in
         * the local context.
         */
        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        PropertyKey labelPropertyKey = _alternateLabels.get(mfid);

        String alternateLabel = null;

        if (labelPropertyKey != null) {
            alternateLabel = requestContext.getMessageTranslator().getMessage(labelPropertyKey);
        }

        ZPredicateTreeNode node = ZPredicateTreeNode.createPredicateTreeNode(mfid, alternateLabel, verb, value, uivalue,
                isNegated, parmType, parmLabel, parmInternalName);

        // Does this node have children?
        ValueHolder[] children = (ValueHolder[]) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);

        // Children are rebuilt recursively under a new Treechildren; a saved predicate whose child
        // list is missing or empty yields a node without one.
        if (children != null && children.length > 0) {
            Treechildren tchildren = new Treechildren();

            for (ValueHolder aChild : children) {
                ZPredicateTreeNode childNode = predicateVao2TreeNode(aChild);
                childNode.setParent(tchildren);
            }

            tchildren.setParent(node);
        }

        return node;
    }

    /**
     * Applies the filter for the defined predicate, first opening a dialog window
     * for entering parameter values if the predicate has parameters.
     *
     * @param inPredicate     the predicate
     * @param inDisplayedFields the fields to display
     * @param inOrdering      the ordering
     */
    protected void applyFilter(final ValueHolder inPredicate, final MetafieldIdList inDisplayedFields, final List inOrdering) {

        // A null predicate, which is what an empty tree gives, still reaches updateQuery, with
        // empty parameter maps.
        if (inPredicate == null) {
            updateQuery(inPredicate, Collections.emptyMap(), Collections.emptyMap(), inDisplayedFields, inOrdering);
            return;
        }

        List parameterDefinitions = new ArrayList();
        SavedPredicate savedPredicate = new SavedPredicate(inPredicate);
        // Collects the parameter definitions of parameterized nodes into the list. When there are
        // any, updateQuery runs only after the modal parameters window calls execute, and not at
        // all if it never does.
        savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);

        if (!parameterDefinitions.isEmpty()) {
            ZFilterParametersWindow.IExecutionHandler handler = new ZFilterParametersWindow.IExecutionHandler() {
                @Override
                public void execute(final Map<String, Map<String, Object>> inEnteredParamValuesMap) {
                    // The handler receives two maps, keyed filterParmValues and
                    // filterParmValueLabels, and passes both on to updateQuery.
                    Map<String, Object> inEnteredParamValues = inEnteredParamValuesMap.get("filterParmValues");
                    Map<String, Object> inEnteredParamValueLabels = inEnteredParamValuesMap.get("filterParmValueLabels");
                    updateQuery(inPredicate, inEnteredParamValues, inEnteredParamValueLabels, inDisplayedFields, inOrdering);
                }
            };
            ZFilterParametersWindow window = new ZFilterParametersWindow(parameterDefinitions, handler);

            // The parameters window is placed under this window when it is visible and under its
            // parent otherwise, so it can still be shown when the filter form is hidden.
            if (self.isVisible()) {
                window.setParent(self);
            }
            else {
                window.setParent(self.getParent());
            }

            window.setMode("modal");
        } else {
            updateQuery(inPredicate, Collections.emptyMap(), Collections.emptyMap(), inDisplayedFields, inOrdering);
        }
    }

    /**
     * Bundles the predicate, parameter values and labels, displayed fields and ordering into one
     * map under the keys below for the callback; without a callback nothing happens.
     */
    protected void updateQuery(final ValueHolder inPredicateFilter, final Map inParameterValues, final Map inParameterValueLabels,
        final MetafieldIdList inDisplayedFields, final List inOrdering) {

        if (_applyFilterButtonCallback != null) {
            final Map<String, Object> data = new HashMap<>();
            data.put("filterPredicate", inPredicateFilter);
            data.put("filterParmValues", inParameterValues);
            data.put("filterParmValueLabels", inParameterValueLabels);
            data.put("filterDisplayFields", inDisplayedFields);
            data.put("filterOrdering", inOrdering);
            _applyFilterButtonCallback.applyFilterCallback(data);
        }
    }

    /**
     * createPredicateNode returns null after already showing an error, so nothing is added.
     * addTreeNode has already marked the form dirty and recomputed buttons; the extra calls here
     * also set the Update button for the new selection.
     */
    public void onFilterAddCriteria() {
        ZPredicateTreeNode pb = createPredicateNode();
        if (pb == null)
            return;
        addTreeNode(pb);
        enableUpdateButtonIfAllowed();
        enableButtons();
        markAsDirty();
    }

    public void onFilterAddAndGroup() {
        // An AND group with no field, value or parameter. It is placed like any node, so it nests
        // inside a selected group or follows a selected leaf. Left without children it blocks
        // saving, as treeNode2PredicateVao shows.
        ZPredicateTreeNode pb = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.AND, null, null, false, PredicateParmEnum.NO_PARM, null, null);
        addTreeNode(pb);
        enableUpdateButtonIfAllowed();
        enableButtons();
        markAsDirty();
    }

    /**
     * When the node removed is the only visible item under its parent, the parent is switched back
     * to a leaf before the removal. The node's subtree goes with it. With no selection the method
     * only refreshes buttons and marks the form dirty.
     */
    public void onFilterDeleteCriteria() {
        Tree tree = (Tree) self.getFellow("tree");
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

        if (selectedNode != null) {
            final Treeitem parentItem = selectedNode.getParentItem();

            // Check if this we are deleting last child of parent, if so make it leaf.
            if (Objects.nonNull(parentItem) && parentItem.getTreechildren().getVisibleItemCount() == 1) {
                ((ZPredicateTreeNode) parentItem).setLeaf(true);
            }

            selectedNode.setParent(null);
        }

        enableUpdateButtonIfAllowed();
        enableButtons();
        markAsDirty();
    }

    public void onFilterAddOrGroup() {
        ZPredicateTreeNode pb = ZPredicateTreeNode.createPredicateTreeNode(null, PredicateVerbEnum.OR, null, null, false, PredicateParmEnum.NO_PARM, null, null);
        addTreeNode(pb);
        enableUpdateButtonIfAllowed();
        enableButtons();
        markAsDirty();
    }

    /**
     * Opens the parameter form filled from the node: its parameter label, keep-default set only
     * when the node is already parameterized and has a UI value, and required set only for
     * REQUIRED_PARM. The node changes only when the form calls back.
     */
    public void onFilterParameterize() {
        Tree tree = (Tree) self.getFellow("tree");
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

        if (selectedNode == null) {
            return;
        }

        String label = selectedNode.getParmLabel();
        String defaultValue = selectedNode.getUiValue() != null ? selectedNode.getUiValue().toString() : null;

        Boolean isUseDefaultValue = PredicateParmEnum.NO_PARM != selectedNode.getParmType() && defaultValue != null;
        Boolean isRequired = PredicateParmEnum.REQUIRED_PARM == selectedNode.getParmType();

        ValueObject originalValues = new ValueObject(null);
        originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL, label);
        originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT, isUseDefaultValue);
        originalValues.setFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED, isRequired);

        VariformUiCommand predicateParamCommand = new VariformUiCommand("FORM_PREDICATE_WIDGET_PARAMETERS");
        predicateParamCommand.setAttribute("formOriginalValues", originalValues);
        predicateParamCommand.setAttribute("existingParameter", selectedNode.getUiValue());
        predicateParamCommand.setAttribute("removeCancelButton", false);
        predicateParamCommand.setAttribute("removeHelpButton", false);
        predicateParamCommand.setAttribute("actionCommand", getParameterizeCallback(selectedNode));
        predicateParamCommand.execute();
    }

    @NotNull
    private IDialogCallback<Map<String, Object>> getParameterizeCallback(final ZPredicateTreeNode inSelectedNode) {
        // Example: with required unchecked the node becomes OPTIONAL_PARM. An existing internal
        // name is kept, otherwise a new one is generated. Unchecking keep-default clears both the
        // value and the UI value, so the parameter starts with no default.
        return inData -> {
            ValueHolder valueHolder = (ValueHolder) inData.get("formWidgetValues");
            String customFieldLabel = (String) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL);
            Boolean keepDefault = BooleanUtils.isTrue((Boolean) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT));
            Boolean required = BooleanUtils.isTrue((Boolean) valueHolder.getFieldValue(FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED));

            inSelectedNode.setParmLabel(customFieldLabel);
            inSelectedNode.setParmType(required ? PredicateParmEnum.REQUIRED_PARM : PredicateParmEnum.OPTIONAL_PARM);

            // Generate an internal name if one isn't already set.
            if (inSelectedNode.getParmInternalName() == null) {
                // An anonymous subclass instance of UniqueID supplies the generated name through
                // toString.
                inSelectedNode.setParmInternalName(new UniqueID(){}.toString());
            }

            inSelectedNode.setLabel(inSelectedNode.getModel().toString());

            if (!keepDefault) {
                inSelectedNode.setValue(null);
                inSelectedNode.setUiValue(null);
            }

            inSelectedNode.invalidate();
            markAsDirty();
        };
    }

    /**
     * Toggles the flag, so negating twice restores the original; the label is rebuilt from
     * toString so the tree shows the change.
     */
    public void onFilterNegate() {
        Tree tree = (Tree) self.getFellow("tree");
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

        if (selectedNode == null) {
            return;
        }

        selectedNode.setNegated(!selectedNode.isNegated());
        selectedNode.setLabel(selectedNode.toString());
        markAsDirty();
    }

    /**
     * Overwrites the selected node's field, verb, value and UI value from the three entry widgets
     * and removes any parameterization. If reading the value widget fails, an invalid-entry
     * message is shown, but the field and verb have already been replaced and the form is still
     * marked dirty.
     */
    public void onFilterUpdateCriteria() {
        Tree tree = (Tree) self.getFellow("tree");
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) tree.getSelectedItem();

        if (selectedNode != null) {
            try {
                selectedNode.setMetafieldId(_attributeList.getSelectedMetafieldId());
                selectedNode.setVerb(_predicateVerbList.getSelectedVerb());
                Component input = getEntryWidget();

                Object[] values = getInternalAndUiValuesFromComponent(input);
                selectedNode.setValue(values[0]);
                selectedNode.setUiValue(values[1]);
                selectedNode.setParmLabel(null);
                selectedNode.setParmType(PredicateParmEnum.NO_PARM);
                selectedNode.setParmInternalName(null);
                selectedNode.setLabel(selectedNode.toString());
            } catch (final Exception e) {
                BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, e.getMessage());
                LOGGER.debug(e);
                ZMessageUtils.displayMessage(bv, true, self, null);
            }

            markAsDirty();
        }
    }

    /**
     * Nests the new criterion under the selected node. A leaf becomes a parent: it gets a
     * Treechildren, loses its leaf flag and has its label rebuilt. With no selection the created
     * node is discarded, though enableButtons keeps this button disabled in that case.
     */
    public void onFilterAddSubcriteria() {
        ZPredicateTreeNode pb = createPredicateNode();
        if (pb == null)
            return;
        ZPredicateTreeNode selected = getSelectedNode();

        if (selected != null) {
            if (selected.getTreechildren() == null) {
                selected.appendChild(new Treechildren());
                selected.setLeaf(false);
                selected.setLabel(selected.toString());
            }

            selected.getTreechildren().appendChild(pb);
        }

        enableUpdateButtonIfAllowed();
        enableButtons();
        markAsDirty();
    }

    /**
     * An entity-mapping OTHERWISE node with no field or value, placed by addTreeNode like any
     * other node.
     */
    public void onFilterAddOtherwise() {
        ZPredicateTreeNode node =
        ZPredicateTreeNode.createEntityMappingTreeNode(null, null, PredicateVerbEnum.OTHERWISE, null, null, false, PredicateParmEnum.NO_PARM, null, null, null);

        addTreeNode(node);
    }

    /**
     * Builds a modal form with one labelled input per field in _fieldValues, each filled from the
     * node's current FieldValue for that field. OK writes every input back to the node and marks
     * the form dirty; Cancel only closes the window.
     */
    public void onFilterSetValue() {
        final ZPredicateTreeNode selected = getSelectedNode();
        Window modalWindow = new Window();
        if (Objects.nonNull(selected)) {

            Vlayout inputPanel = new Vlayout();
            Grid grid = new Grid();
            Rows rows = new Rows();
            grid.appendChild(rows);

            final FieldValue[] selectedFieldValues = selected.getFieldValues() != null ? selected.getFieldValues() : new FieldValue[0];

            // Lookup by field id gives each input the node's saved value; fields the node has no
            // value for get null.
            final Map<MetafieldId, Object> selectedFieldValuesMap = new HashMap<>(selectedFieldValues.length);
            Arrays.stream(selectedFieldValues).forEach(inFv ->
                    selectedFieldValuesMap.put(inFv.getFieldId(), inFv.getValue()));

            // Inputs keyed by getFieldId, the same key setFieldValuesToSelectedNode uses to read
            // them back.
            Map<String, Component> fieldValuesToComponents = Maps.newHashMap();

            if (Objects.nonNull(_fieldValues)) {
                for (final MetafieldId fieldValue : _fieldValues) {
                    Row row = new Row();
                    rows.appendChild(row);
                    row.setHflex("min");

                    Cell cell = new Cell();
                    row.appendChild(cell);
                    addFormComponentToLayout(cell, selectedFieldValuesMap, fieldValuesToComponents, fieldValue);
                }
            }

            ZFormVariformUiCommandLayoutStrategy.insertColumns(null,grid,null);

            Hbox formButtons = new Hbox();
            formButtons.setPack("end");
            formButtons.setHflex("1");
            formButtons.setStyle("float: right;");

            ZButton okButton = ZViewHelper.createSaveButton();
            okButton.setButtonLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_OK));
            okButton.addEventListener(new AbstractCarinaEventListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    setFieldValuesToSelectedNode(fieldValuesToComponents, selected);
                    markAsDirty();
                    modalWindow.onClose();
                }
            });
            formButtons.appendChild(okButton);

            ZButton cancelButton = ZViewHelper.createCancelButton();
            cancelButton.addEventListener(new AbstractCarinaEventListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    modalWindow.onClose();
                }
            });
            formButtons.appendChild(cancelButton);

            modalWindow.setVisible(true);
            modalWindow.setClosable(true);
            modalWindow.setBorder("normal");
            modalWindow.setMinwidth(500);
            modalWindow.setHflex("min");
            modalWindow.setTitle(getFilterSetValueTitle());
            modalWindow.setSclass(SCLASS_SET_VALUE_POPUP);
            modalWindow.appendChild(grid);
            modalWindow.appendChild(formButtons);
            modalWindow.setPage(getPage());
            modalWindow.doModal();
        } else {
            LOGGER.warn("Selected Value is null, should be able to 'Set Value'");
        }
    }

    /**
     * Will add a labelled input {@code Component} for the field to {@code inFormInputs}.
     * <br/> The component is populated with the value from {@code inSelectedFieldValuesMap}.
     *
     * @param inFormInputs             container that components will be inserted to.
     * @param inSelectedFieldValuesMap values map.
     * @param inFieldValuesToComponents for the insert component into.
     * @param inFieldValue             field value.
     */
    private void addFormComponentToLayout(final HtmlBasedComponent inFormInputs,
                                          final Map<MetafieldId, Object> inSelectedFieldValuesMap,
                                          final Map<String, Component> inFieldValuesToComponents,
                                          final MetafieldId inFieldValue) {
        // A blank long label leaves out the label, so only the input is shown.
        Hlayout inputWithLabel = new Hlayout();

        String label = FrameworkPresentationUtils.getFieldLongLabel(inFieldValue);
        if (StringUtils.isNotBlank(label))
            inputWithLabel.appendChild(new Label(label + ": "));

        Component component = ZComponentFactory.createAndPopulateComp(inFieldValue, null, inSelectedFieldValuesMap.get(inFieldValue), false);

        inputWithLabel.appendChild(component);

        inFieldValuesToComponents.put(inFieldValue.getFieldId(), component);
        inFormInputs.appendChild(inputWithLabel);
    }

    /**
     * Replaces the node's whole FieldValue array, in _fieldValues order. A field whose widget
     * cannot be read is logged and left out, so that field disappears from the node.
     */
    private void setFieldValuesToSelectedNode(final Map<String, Component> inFieldValuesToComponents, final ZPredicateTreeNode inSelected) {
        if (Objects.nonNull(_fieldValues)) {
            List<FieldValue> newValues = Lists.newArrayList();
            for (MetafieldId fieldValue : _fieldValues) {
                Component component = inFieldValuesToComponents.get(fieldValue.getFieldId());
                Object[] internalValues;
                try {
                    internalValues = getInternalAndUiValuesFromComponent(component);
                    newValues.add(new FieldValue(fieldValue, internalValues[0], internalValues[1] != null ? internalValues[1].toString() : null));
                } catch (BizViolation e) {
                    LOGGER.error(e);
                }
            }
            inSelected.setFieldValues(newValues.toArray(new FieldValue[newValues.size()]));
            inSelected.setLabel(inSelected.toString());
        }
    }


    /**
     * Reads the selected field, the value widget and the selected verb and builds a node from
     * them. Any failure is shown to the user and null is returned, which callers treat as nothing
     * to add.
     */
    private ZPredicateTreeNode createPredicateNode() {
        try {
            MetafieldId mfid = _attributeList.getSelectedMetafieldId();
            Component inputElement = getEntryWidget();

            Object[] values = getInternalAndUiValuesFromComponent(inputElement);
            PredicateVerbEnum verb = _predicateVerbList.getSelectedVerb();

            /**
             * This is hack since we can't decipher back from the internationalized
             * Label what was the key and hence we find it backwards and put it in
             * the local context.
             */
            RequestContext requestContext = PresentationContextUtils.getRequestContext();

            PropertyKey labelPropertyKey = _alternateLabels.get(mfid);

            String alternateLabel = null;

            if (labelPropertyKey != null) {
                alternateLabel = requestContext.getMessageTranslator().getMessage(labelPropertyKey);
            }

            // In entity-mapping mode the node is built as an entity-mapping node. Double-clicking
            // a leaf opens the set-value form; double-clicking a group toggles it open or closed
            // and clears its field values.
            final ZPredicateTreeNode zPredicateTreeNode = _entityMappingMode ?
                    ZPredicateTreeNode.createEntityMappingTreeNode(mfid, alternateLabel, verb, values[0], values[1], false, PredicateParmEnum.NO_PARM, null, null, null) :
                    ZPredicateTreeNode.createPredicateTreeNode(mfid, alternateLabel, verb, values[0], values[1], false, PredicateParmEnum.NO_PARM, null, null);

            if (_entityMappingMode) {
                zPredicateTreeNode.addEventListener(Events.ON_DOUBLE_CLICK, inEvent -> {
                    if (zPredicateTreeNode.isLeaf()) {
                        onFilterSetValue();
                    } else {
                        zPredicateTreeNode.setOpen(!zPredicateTreeNode.isOpen());
                        zPredicateTreeNode.setFieldValues(null);
                        zPredicateTreeNode.setLabel(zPredicateTreeNode.toString());
                    }
                });
            }
            return zPredicateTreeNode;

        } catch (final BizViolation bv) {
            ZMessageUtils.displayMessage(bv, true, self, null);
        } catch (final Exception e) {
            BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, e.getMessage());
            LOGGER.debug(e);
            ZMessageUtils.displayMessage(bv, true, self, null);
        }

        return null;
    }

    public void onFilterExpandAll() {
        Tree tree = (Tree) self.getFellow("tree");
        expandAllNodes(tree.getTreechildren());
    }

    /**
     * Opens every node that has children and descends into them; leaves are left as they are.
     */
    private void expandAllNodes(final Treechildren inTreechildren) {
        if (inTreechildren != null) {
            for (Object o : inTreechildren.getItems()) {
                ZPredicateTreeNode node = (ZPredicateTreeNode) o;

                if (node.hasChildren()) {
                    node.setOpen(true);
                    expandAllNodes(node.getTreechildren());
                }
            }
        }
    }

    /**
     * Any failure while building the predicate, such as an empty group, goes to MessageUtils
     * instead of propagating. No ordering is passed.
     */
    public void onFilterApply() {
        try {
            ValueHolder predicate = getPredicateVao();
            applyFilter(predicate, getDisplayFields(), null);
        } catch (Throwable inEx) {
            MessageUtils.handleException(inEx);
        }
    }

    /**
     * The selected node drives the editor: the field box is set to the node's field, verb choices
     * are recomputed and the node's verb selected, then ON_OPEN is posted to the verb box with the
     * node as data, which swaps in the entry widget and fills it. Group nodes have no field, so
     * for them only copy and the buttons are updated.
     */
    public void onFilterTreeSelect(final ForwardEvent inEvent) {
        ZPredicateTreeNode selectedNode = (ZPredicateTreeNode) ((SelectEvent) inEvent.getOrigin()).getReference();

        if (selectedNode != null) {
            MetafieldId leftNode = selectedNode.getMetafieldId();
            if (Objects.nonNull(leftNode)) {
                _attributeList.setSelectedMetafield(leftNode);
                _predicateVerbList.setAppropriateVerbChoices(leftNode, ZkRequestContextFactory.currentZkRequestContext());
                // Set the value entry widget's initial selection
                _predicateVerbList.setSelectedVerb(selectedNode.getVerb());
                // The following Event will cause the selection in _predicateVerbList
                // to cause the correct value entry widget to appear.  That, in turn,
                // will cause the relevant child values to be set into the value entry
                // widget.
                Events.postEvent(new Event(Events.ON_OPEN, _predicateVerbList, selectedNode));
            }
            _copyMenuItem.setDisabled(false);
        }

        enableUpdateButtonIfAllowed();
        enableButtons();
    }

    /**
     * Expects a map holding savedFilterGkey and optionally filterDisplayFields. A null key gives
     * an empty value object, which clears the tree and, when the display box exists, restores
     * _visibleFields. Display fields passed in override those stored with the saved query.
     * markAsClean then resets the caption and the saved filter box style.
     */
    public void onLoadSavedFilter(final ForwardEvent inEvent) {
        Map parameters = (Map) inEvent.getOrigin().getData();
        Long savedFilterGkey = (Long) parameters.get("savedFilterGkey");
        MetafieldIdList visibleFields = (MetafieldIdList) parameters.get("filterDisplayFields");
        ValueObject values = loadPredicate(savedFilterGkey);

        if (values != null) {
            setPredicateVao((ValueObject) values.getFieldValue(FrameworkBizMetafield.QUERY_PREDICATE_VAO));
        }
        Component comp = self.getFellowIfAny(ID_DISPLAY_FIELD_BOX);

        if (comp != null) {
            if ((values != null) && (values.getFieldCount() > 0)) {
                if (visibleFields != null) {
                    values.setFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS, visibleFields);
                }
                ((ZSavedFilterDisplayFieldsBox) comp).setModel(values);
            } else {
                ((ZSavedFilterDisplayFieldsBox) comp).setIncludedFields(_visibleFields);
            }
        }

        markAsClean();
    }

    /**
     * A null value, or one whose toString is empty, disables both buttons; otherwise Add is
     * enabled and Update follows the selected node.
     */
    private void enableAddUpdateButtons(final Object inValue) {
        Button addButton = (Button) self.getFellow(ID_BUTTON_ADD_CRITERIA);
        Button updateButton = (Button) self.getFellow(ID_BUTTON_UPDATE_CRITERIA);

        if (inValue != null && !StringUtils.isEmpty(inValue.toString())) {
            addButton.setDisabled(false);
            enableUpdateButtonIfAllowed();
        } else {
            addButton.setDisabled(true);
            updateButton.setDisabled(true);
        }
    }

    /**
     * Null when the Fields to Display box was not built.
     */
    @Nullable
    public MetafieldIdList getDisplayFields() {
        MetafieldIdList displayList = null;
        Component comp = self.getFellowIfAny(ID_DISPLAY_FIELD_BOX);

        if (comp != null) {
            displayList = ((ZSavedFilterDisplayFieldsBox) comp).getIncludedFields();
        }

        return displayList;
    }

    /**
     * Marks the form dirty even when there is no display box to update.
     */
    public void setDisplayFields(final MetafieldIdList inMetafieldIdList) {
        Component comp = self.getFellowIfAny(ID_DISPLAY_FIELD_BOX);

        if (comp != null)
            ((ZSavedFilterDisplayFieldsBox) comp).setIncludedFields(inMetafieldIdList);

        markAsDirty();
    }

    /**
     * Update is enabled only for a selected node that is not an AND or OR group.
     */
    private void enableUpdateButtonIfAllowed() {
        Button updateButton = (Button) self.getFellow(ID_BUTTON_UPDATE_CRITERIA);
        if (!nodeNotValidForUpdate())
            updateButton.setDisabled(false);
        else
            updateButton.setDisabled(true);

    }


    /**
     * The one-argument form also clears the caption's CSS class, which removes the dirty style.
     */
    public void setCaption(final String inTitle) {
        setCaption(inTitle, "");
    }

    private void setCaption(final String inTitle, final String inCssClass) {
        Caption caption = (Caption) self.getFellowIfAny(ID_CAPTION_FILTER);
        if (Objects.nonNull(caption)) {
            caption.setLabel(inTitle);
            caption.setSclass(inCssClass);
        }
    }

    /**
     * @param inDisable true to disable all filter controls, false to enable them again.
     */
    public void disableFilterComponents(final boolean inDisable) {
        // true disables every Button among the window's fellows, clears the tree selection and
        // disables all tree items, both combos and the entry widget. false re-enables items and
        // inputs but restores buttons only through enableButtons, so Add, Update and Apply keep
        // whatever state they have.
        if (!inDisable)
            enableButtons();
        else {
            Collection<Component> components = self.getFellows();
            for (Component component : components) {
                if (component instanceof Button) {
                    ((Button) component).setDisabled(true);
                }
            }
        }

        Tree tree = (Tree) self.getFellow("tree");
        if (inDisable) {
            tree.setSelectedItem(null);
        }

        Treechildren treeChildren = (Treechildren) self.getFellowIfAny("treeChildren");
        if (treeChildren != null) {
            for (Treeitem item : treeChildren.getItems()) {
                item.setDisabled(inDisable);
            }
        }

        _attributeList.setDisabled(inDisable);

        _predicateVerbList.setDisabled(inDisable);

        Component entryWidget = getEntryWidget();

        if (entryWidget != null) {
            if (entryWidget instanceof InputElement) {
                ((InputElement) entryWidget).setDisabled(inDisable);
            } else if (entryWidget instanceof ZDateTime) {
                ((ZDateTime) entryWidget).setDisabled(inDisable);
            }
        }
    }

    /**
     * A button absent from the window is skipped.
     */
    private void disableButton(final String inButtonId, final boolean inDisable) {
        Button button = (Button) self.getFellowIfAny(inButtonId);

        if (button != null)
            button.setDisabled(inDisable);
    }

    /**
     * Example: with an empty tree and nothing selected, Add OR is the only one of these left
     * enabled. Selecting a leaf enables Negate, Delete, Otherwise, Sub-criteria and Set Value,
     * plus Parameterize when its verb supports parameters. A selected group leaves Sub-criteria
     * and Set Value disabled.
     */
    private void enableButtons() {
        ZPredicateTreeNode selectedNode = getSelectedNode();
        boolean isTreeEmpty = isTreeEmpty();

        disableButton(ID_BUTTON_ADD_AND_FILTER, isTreeEmpty);
        disableButton(ID_BUTTON_ADD_OR_FILTER, false);
        disableButton(ID_BUTTON_NEGATE, selectedNode == null);
        disableButton(ID_BUTTON_DELETE, selectedNode == null);
        disableButton(ID_BUTTON_ADD_SUB_CRITERIA, selectedNode == null || !selectedNode.isLeaf());
        disableButton(ID_BUTTON_ADD_OTHERWISE, selectedNode == null);
        disableButton(ID_BUTTON_SET_VALUE, selectedNode == null || !selectedNode.isLeaf());
        // Despite its name, this holds the disable flag: true when nothing is selected or the verb
        // cannot be parameterized.
        boolean isNodeParameterizable = selectedNode == null || !SavedQueryFactory.isPredicateVerbSupportedForParam(selectedNode.getVerb());
        disableButton(ID_BUTTON_PARAMETERIZE, isNodeParameterizable);
        disableButton(ID_BUTTON_EXPAND_ALL, isTreeEmpty);
    }

    /**
     * Returns only the first top-level node, not a wrapper over all of them; null when the tree
     * has no Treechildren.
     */
    @Nullable
    public ZPredicateTreeNode getPredicateRootNode() {
        final Tree tree = (Tree) self.getFellow("tree");

        if (Objects.nonNull(tree) && Objects.nonNull(tree.getTreechildren())) {
            return (ZPredicateTreeNode) tree.getTreechildren().getFirstChild();
        }

        return null;
    }


    @Nullable
    private ZPredicateTreeNode getSelectedNode() {
        final Tree tree = (Tree) self.getFellow("tree");

        if (Objects.nonNull(tree) && Objects.nonNull(tree.getSelectedItem())) {
            return (ZPredicateTreeNode) tree.getSelectedItem();
        }

        return null;
    }

    /**
     * Counts every item in the tree, so a tree holding only an empty group is not empty.
     */
    private boolean isTreeEmpty() {
        final Tree tree = (Tree) self.getFellow("tree");

        return (Objects.nonNull(tree) && tree.getItems().isEmpty());
    }

    /**
     * True when nothing is selected or the selection is an AND or OR group, which have no field or
     * value to update.
     */
    private boolean nodeNotValidForUpdate() {
        ZPredicateTreeNode selectedNode =  getSelectedNode();
        return selectedNode == null ||
                PredicateVerbEnum.AND.equals(selectedNode.getVerb()) ||
                PredicateVerbEnum.OR.equals(selectedNode.getVerb());
    }

    /**
     * Enables every registered enabler and the apply button. When a saved filter box is present,
     * its text shows the unsaved marker with the previous entry's label, and both the box and the
     * caption get the dirty style.
     */
    private void markAsDirty() {
        for (ICarinaHasChangedEnabler enabler : _hasChangedEnablers) {
            enabler.setEnabledState(true);
        }
        getApplyButton().setEnabled(true);

        if (_savedFilterLov != null) {
            _savedFilterLov.setText(ZSavedFilterLov.UNSAVED_FILTER + " - " + _savedFilterLov.getPreviousSelectedEntry().getLabel());
            _savedFilterLov.setSclass("dirty");
            setCaption(getDefaultCaption() + " - " + ZSavedFilterLov.UNSAVED_FILTER, "dirty");
        }
    }

    private void markAsClean() {
        if (_savedFilterLov != null) {
            _savedFilterLov.setSclass("");
        }

        setCaption(getDefaultCaption());
    }

    /**
     * Translated on each call, unlike DEFAULT_CAPTION.
     */
    private static String getDefaultCaption() {
        return FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__FILTER_DEFAULT_CAPTION);
    }

    public final List<ICarinaHasChangedEnabler> getHasChangedEnablers() {
        return _hasChangedEnablers;
    }

    /**
     * The enabler list is cleared and dropped only when it has entries; an empty list is kept as
     * it is.
     */
    @Override
    public void dispose() {
        if (!_hasChangedEnablers.isEmpty()) {
            _hasChangedEnablers.clear();
            _hasChangedEnablers = null;
        }
    }

    /**
     * Works out a text value from the event and toggles Add and Update. Typed input uses the typed
     * text; a popup list uses the selected label after conversion; a combo uses the first selected
     * item's value; a bandbox counts as non-empty when its raw value array has entries; a dialog
     * widget uses its UI value.
     */
    private class FieldChangeListener implements EventListener<Event> {
        @Override
        public void onEvent(final Event inEvent) {
            Button addButton = (Button) self.getFellow(ID_BUTTON_ADD_CRITERIA);
            Button updateButton = (Button) self.getFellow(ID_BUTTON_UPDATE_CRITERIA);
            String value = null;
            if (inEvent instanceof InputEvent) {
                value = ((InputEvent) inEvent).getValue();
            } else if (inEvent instanceof SelectEvent) {
                try {
                    if (inEvent.getTarget() instanceof ZPopupLov) {
                        ZPopupLov popupLov = (ZPopupLov) inEvent.getTarget();
                        // Called for its check: a BizViolation it raises lands in the catch below,
                        // which disables both buttons and shows an invalid-selection message.
                        popupLov.getConvertedValue();
                        value = popupLov.getSelectedItem().getLabel();
                    }
                    else {
                        // With no selected item, next throws NoSuchElementException, which the
                        // catch below treats as an invalid selection.
                        value = ((Comboitem) ((SelectEvent) inEvent).getSelectedItems().iterator().next()).getValue().toString();
                    }
                } catch (NoSuchElementException | BizViolation e) {
                    LOGGER.debug(e);
                    addButton.setDisabled(true);
                    updateButton.setDisabled(true);
                    BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, FrameworkUiPropertyKeys.FAILURE__N0_ITEM_SELECTED);
                    ZMessageUtils.displayMessage(bv, true, self, null);
                    return;
                }
            }
            else if (inEvent.getTarget() instanceof  Bandbox) {

               // The bandbox's raw value is cast to an array; any entries count as a value.
               if (((Object[]) ((Bandbox)inEvent.getTarget()).getRawValue()).length > 0 ) {
                   value = "nonEmpty";
               }
            }
            else if (inEvent.getTarget() instanceof ZkOpenInDialogWidget) {
                value = ((ZkOpenInDialogWidget) inEvent.getTarget()).getUiValue();
            }

            // Buttons change only on a transition: a non-empty value enables Add only if it was
            // disabled, and an empty one disables both only if Add was enabled, so repeated
            // keystrokes do not re-run the Update check.
            if ((!StringUtils.isEmpty(value)) && addButton.isDisabled()) {
                addButton.setDisabled(false);
                enableUpdateButtonIfAllowed();
            } else if (StringUtils.isEmpty(value) && !addButton.isDisabled()) {
                addButton.setDisabled(true);
                updateButton.setDisabled(true);
            }
        }
    } // end of inner class.

    /**
     * Null when the window has no apply button.
     */
    public ZButton getApplyButton() {
        return (ZButton) self.getFellowIfAny(ID_BUTTON_APPLY_FILTER);
    }

    public Button getButtonById(final String inId) {
        return (Button) self.getFellowIfAny(inId);
    }
    public void setFieldValues(final MetafieldIdList inFieldValues) {
        _fieldValues = inFieldValues;
    }

    public void setEntityMappingMode(final boolean inEntityMappingMode) {
        _entityMappingMode = inEntityMappingMode;
    }

    /**
     * Falls back to TAB_CHARACTER when no title is set or the title is blank.
     */
    public String getFilterSetValueTitle() {
        return StringUtils.isNotBlank(this._filterSetValueTitle) ? _filterSetValueTitle : TAB_CHARACTER;
    }

    public void setFilterSetValueTitle(String inFilterSetValueTitle) {
        this._filterSetValueTitle = inFilterSetValueTitle;
    }

    /**
     * Inserts a new copy of the stored node, so the same copy can be pasted more than once;
     * placement follows addTreeNode.
     */
    private void pasteSelectedNode() {
        addTreeNode(new ZPredicateTreeNode(_copiedTreeNode));
    }

    /**
     * Does nothing when no node is selected; otherwise stores a copy, so later edits to the
     * selected node do not change what is pasted.
     */
    private void copySelectedNode() {
        ZPredicateTreeNode selectedNode = getSelectedNode();

        if (selectedNode != null) {
            _copiedTreeNode = new ZPredicateTreeNode(selectedNode);
            _pasteMenuItem.setDisabled(false);
        }
    }

}
