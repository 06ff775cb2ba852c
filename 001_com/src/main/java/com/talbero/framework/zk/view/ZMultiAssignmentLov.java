/*
 * Provides a ZK bandbox whose popup holds two multi-select list boxes, excluded on the left and
 * included on the right, both filled from a list of values. The user assigns values by dragging or
 * double-clicking items. Construction runs initialize, setInitialValues, setModel and render in
 * that order: initialize resolves the metafield, fetches the list and creates both boxes;
 * setInitialValues turns the starting value into string keys; setModel splits the list between the
 * boxes; render lays them out in the popup. An optional values controller can pin values to one
 * side, which filters both the initial split and later moves. Moves that reach setLovValue rewrite
 * the bandbox text as bracketed labels and post change and enable events.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAssignmentWidgetValuesController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ILovAdapterWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Bandpopup;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Vbox;

/**
 * The included list box is what the widget's value is read from. getConvertedValue, getRawValue
 * and the label and value strings all read its current items in their current order, while
 * _initialValues only seeds setModel.
 */
public class ZMultiAssignmentLov extends Bandbox implements AfterCompose, ILovAdapterWidget {

    private static final Logger LOGGER = Logger.getLogger(ZMultiAssignmentLov.class);

    /**
     * Attribute key under which each list item keeps its list-of-values string key. The move
     * filters read it, and getIncludedValuesString falls back to it when an item's converted value
     * is null.
     */
    public static final String STRING_VALUE = "stringValue";
    /**
     * When true, items in the included box can be reordered by dropping them within that box.
     * newInstance from a field usage sets it only for the LOV_MULTI_ASSIGNMENT_SORTED subtype.
     */
    public boolean _sorted; // This determines whether we have a sorted listbox.
    protected String _metafieldId;
    protected String _createLabel;
    protected Metafield _metafield;
    protected Lov _lov;
    protected LovKey _lovKey;
    protected GuiWidgetSubtype _subType;
    protected Bandpopup _bandpopup;
    protected Listbox _excluded;
    protected Listbox _included;
    /**
     * String keys of the values that start in the included box; their order sets the order of the
     * included items in setModel. setInitialValues replaces it, and
     * reconcileAlwaysIncludedAndExcluded edits it in place.
     */
    protected Collection<String> _initialValues;
    private ICarinaWidget _carinaWidget;
    /**
     * Optional; while it is null no value is pinned and every move across boxes is allowed.
     */
    private IAssignmentWidgetValuesController _assignmentWidgetValuesController;
    /**
     * Event posted after each change of assignment; addChangeEnablerFunctionality attaches the
     * parent widget's change-enabler listener to it.
     */
    private static final String ON_ENABLE = "onEnable";


    /**
     * Builds the widget from a field usage. The controller bean is looked up by the id in the
     * field usage's assignmentWidgetValuesController attribute and must be set before setModel,
     * because setModel uses it to pin values; an id that names an object of another type is
     * ignored.
     */
    public static ZMultiAssignmentLov newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
        ZMultiAssignmentLov zma = new ZMultiAssignmentLov();
        zma.setAttribute("FIELD_USAGE", inFieldUsage);
        zma.setSorted(GuiWidgetSubtype.LOV_MULTI_ASSIGNMENT_SORTED == inFieldUsage.getWidgetSubType());
        String beanId = (String) inFieldUsage.getAttribute("assignmentWidgetValuesController");
        if(beanId != null){
            Object assignmentWidgetValuesController = PresentationContextUtils.getRequestContext().getBean(beanId);
            if(assignmentWidgetValuesController instanceof IAssignmentWidgetValuesController){
                zma.setAssignmentWidgetValuesController((IAssignmentWidgetValuesController)assignmentWidgetValuesController);
            }
        }
        zma.initialize(inFieldUsage);
        zma.setInitialValues(inInitValue);
        zma.setModel();
        zma.render();
        return zma;
    }

    /**
     * Builds the widget from a metafield id alone, with no values controller and the sorted flag
     * left false. setLovKey already runs setModel(true), which puts the request's lovFilter on the
     * key and fetches the list; the list is then fetched once more for that key and the model is
     * set again.
     */
    public static ZMultiAssignmentLov newInstance(@NotNull String inMetafieldId, @Nullable Object inInitialValue, @Nullable LovKey inLovKey) {
        ZMultiAssignmentLov zma = new ZMultiAssignmentLov();
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(inMetafieldId);
        FieldUsage fieldUsage = new FieldUsageImp(metafieldId, ZkRequestContextFactory.currentZkRequestContext());
        zma.initialize(fieldUsage);
        zma.setInitialValues(inInitialValue);
        if (inLovKey != null) {
            zma.setLovKey(inLovKey);
            ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
            LovFactory lf = rc.getLovFactory();
            zma.setLov(lf.fetchLov(zma.getLovKey(), rc));
        }
        zma.setModel();
        zma.render();
        return zma;
    }

    /**
     * Wraps one item in a mutable list so that single-item moves go through the same filtering and
     * moving code as multi-selections.
     */
    private static List<Listitem> convertToList(Listitem inListitem) {
        List<Listitem> itemList = new ArrayList<>();
        itemList.add(inListitem);
        return itemList;
    }

    /**
     * Resolves the metafield, fetches the list of values when the field usage carries a key, and
     * creates both list boxes with their drop listeners. A metafield id that is already set, such
     * as one from a page attribute, takes precedence over the field usage's id. An unknown
     * metafield raises a BizFailure before either list box exists.
     */
    private void initialize(FieldUsage inFieldUsage) {
        if (_metafieldId == null) {
            setMetafieldId(inFieldUsage.getFieldId());
        }

        setId(_metafieldId);

        //noinspection deprecation
        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
        _metafield = metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(_metafieldId));
        setAttribute("FIELD_USAGE", inFieldUsage);

        if (_metafield != null) {
            _lovKey = inFieldUsage.getLovKey();
            _subType = inFieldUsage.getWidgetSubType();
            // Without a list key, _lov is left as it is, and setModel then leaves both boxes
            // untouched.
            if (_lovKey != null) {
                RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
                LovFactory lf = rc.getLovFactory();

                _lov = lf.fetchLov(_lovKey, rc);
            }
            _excluded = new Listbox();
            _included = new Listbox();

            // Both boxes allow multiple selection so that one drag can carry every selected item.
            // They also accept drops, so an item dropped on the empty space below the rows still
            // reaches onItemMove.
            _excluded.setMultiple(true);
            _excluded.setDroppable("true");
            _excluded.setFixedLayout(true);
            _excluded.addEventListener("onDrop", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    onItemMove(inEvent);
                }
            });
            _included.setMultiple(true);
            _included.setDroppable("true");
            _included.setFixedLayout(true);
            _included.addEventListener("onDrop", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    onItemMove(inEvent);
                }
            });

        } else {
            // Fails the whole construction; afterCompose catches this failure and shows the
            // message instead of rendering.
            throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null, "Invalid Metafield specified");
        }
    }

    /**
     * Entry point when the widget is declared in a page and its metafield id arrives as a page
     * attribute; it builds a fresh field usage from that id. Unlike newInstance, it runs neither
     * setInitialValues nor setModel, so the boxes stay empty until setModel, setValue or
     * setRawValue is called. Without a metafield id it does nothing.
     */
    public void afterCompose() {
        if (_metafieldId != null) {
            try {
                MetafieldId metafieldId = MetafieldIdFactory.valueOf(getMetafieldId());
                FieldUsage fieldUsage = new FieldUsageImp(metafieldId, ZkRequestContextFactory.currentZkRequestContext());
                initialize(fieldUsage);
            }
            catch (BizFailure inBizViolation) {
                ZMessageUtils.displayMessage(inBizViolation, true, this, null);
                return;
            }
            // Only the exact string force triggers label processing.
            if ("force".equals(_createLabel)) {
                ZFrameworkUtils.processLabel(this, null, true);
            }
            render();
        }
    }

    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    /**
     * The dynamic form puts the request's lovFilter attribute on the key, replacing any earlier
     * filter and passing null when the attribute is absent, then refetches the list before
     * rebuilding. Without a key, or when inIsDynamic is false, it only rebuilds from the current
     * list.
     */
    public void setModel(boolean inIsDynamic) {
        if (inIsDynamic) {
            if (_lovKey != null) {
                RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
                LovFactory lf = rc.getLovFactory();
                IQueryFilter lovFilter = (IQueryFilter) rc.getAttribute("lovFilter");
                _lovKey.setFilter(lovFilter);
                _lov = lf.fetchLov(_lovKey, rc);
            }
            setModel();
        } else {
            setModel();
        }
    }

    /**
     * Splits the list's values into excluded and included items, fills both boxes and writes the
     * bandbox text. With no list, or when the fetch returns null, the boxes are left as they were
     * and the text becomes the empty string. The text field is read-only, so the value changes
     * only through the popup.
     */
    public void setModel() {
        RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        List<LovValue> excludedItems = new ArrayList<>();
        List<LovValue> includedItems = new ArrayList<>();
        StringBuilder initialVals = new StringBuilder("");
        if (_lov != null) {
            Collection<LovValue> coll = LovUtils.fetchLovAsCollection(_lov, null, rc);
            if (coll != null) {
                // Keyed by value so that the included list can then be built in _initialValues
                // order; a key that appears twice in the list keeps its last entry.
                Map<String, LovValue> stringLovValueMap = new HashMap<>();
                for (LovValue lovValue : coll) {
                    // _initialValues must already be set here; both newInstance forms set it
                    // before calling this method.
                    if (_initialValues.contains(lovValue.getValue())) {
                        stringLovValueMap.put(lovValue.getValue(), lovValue);
                    } else {
                        excludedItems.add(lovValue);
                    }
                }
                // Included items follow _initialValues order, not list order, and initial keys
                // missing from the list are dropped. With list values A, B, C and initial values
                // C, A, excluded holds B and included holds C then A. A key given twice in
                // _initialValues yields two included items.
                for (String initialValue : _initialValues) {
                    if (stringLovValueMap.containsKey(initialValue)) {
                        includedItems.add(stringLovValueMap.get(initialValue));
                    }
                }
                // Pinning runs after the split and before the boxes are filled, so pinned values
                // land directly on their forced side.
                if (_assignmentWidgetValuesController != null) {
                    reconcileAlwaysIncludedAndExcluded(excludedItems, includedItems);
                }
                addItems(_excluded, excludedItems);
                addItems(_included, includedItems);
                // The text is built from the reconciled included list, so values the controller
                // pinned to the included side appear in it too.
                for(LovValue includedItem : includedItems){
                    if(initialVals.length() > 0){
                       initialVals.append(",");
                    }
                    else{
                        initialVals.append("[");
                    }
                    initialVals.append(includedItem.getLabel(rc));
                }
            }
        }
        // The closing bracket is added only when an opening one was written, so an empty included
        // list gives the empty string rather than [].
        if(initialVals.length() > 0) {
            initialVals.append("]");
        }
        // Unlike setLovValue, this method posts no events.
        setValue(initialVals.toString());
        setButtonVisible(true);
        setReadonly(true);
    }

    /**
     * Applies the controller's pinning rules in two passes. First the controller is asked which
     * excluded values must always be included; those are appended to the included list and added
     * to _initialValues. Then it is asked which of the now-included values must always be
     * excluded; those are appended to the excluded list and removed from _initialValues. Because
     * the second pass sees the first pass's result, a value named in both answers ends up
     * excluded. Only the keys of the returned maps are read.
     */
    private void reconcileAlwaysIncludedAndExcluded(@NotNull List<LovValue> inExcludedItems, @NotNull List<LovValue> inIncludedItems) {
        Map<String, String> alwaysIncluded = _assignmentWidgetValuesController.getAlwaysIncluded(convertToMap(inExcludedItems));
        if(alwaysIncluded != null && !alwaysIncluded.isEmpty()){
            for (Iterator<LovValue> excludedItemsIterator = inExcludedItems.iterator(); excludedItemsIterator.hasNext(); ) {
                LovValue lovValue =  excludedItemsIterator.next();
                if(alwaysIncluded.containsKey(lovValue.getValue())){
                    excludedItemsIterator.remove();
                    inIncludedItems.add(lovValue);
                    _initialValues.add(lovValue.getValue());
                }
            }
        }
        Map<String, String> alwaysExcluded = _assignmentWidgetValuesController.getAlwaysExcluded(convertToMap(inIncludedItems));
        if(alwaysExcluded != null && !alwaysExcluded.isEmpty()){
            for (Iterator<LovValue> includedItemsIterator = inIncludedItems.iterator(); includedItemsIterator.hasNext(); ) {
                LovValue lovValue = includedItemsIterator.next();
                if(alwaysExcluded.containsKey(lovValue.getValue())){
                    includedItemsIterator.remove();
                    _initialValues.remove(lovValue.getValue());
                    inExcludedItems.add(lovValue);
                }
            }
        }
    }

    /**
     * Maps each list value's key to its label for the controller; a repeated key keeps its last
     * label.
     */
    private Map<String, String> convertToMap(List<LovValue> inExcludedItems) {
        Map<String, String> selectionMap = new HashMap<>();
        if(!inExcludedItems.isEmpty()) {
            for (LovValue lovValue : inExcludedItems) {
                selectionMap.put(lovValue.getValue(), lovValue.getLabel(PresentationContextUtils.getRequestContext()));
            }
        }
        return selectionMap;
    }

    /**
     * Lays out the popup: a horizontal box with excluded on the left and included on the right,
     * each under its translated heading and fixed at 200 by 200 pixels. The list boxes created in
     * initialize must already exist. They are only re-parented here, so their items survive.
     */
    public void render() {
        MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
        String excludedLabelStr = translator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED);
        String includedLabelStr = translator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED);

        _bandpopup = new Bandpopup();
        _bandpopup.setParent(this);
        Hbox hbox = new Hbox();
        hbox.setParent(_bandpopup);
        Hbox excludedHbox = new Hbox();
        excludedHbox.setParent(hbox);
        Hbox includedHbox = new Hbox();
        includedHbox.setParent(hbox);
        Vbox excludedVbox = new Vbox();
        excludedVbox.setParent(excludedHbox);
        Vbox includedVbox = new Vbox();
        includedVbox.setParent(includedHbox);
        Label excludedLabel = new Label(excludedLabelStr);
        excludedLabel.setParent(excludedVbox);
        Label includedLabel = new Label(includedLabelStr);
        includedLabel.setParent(includedVbox);
        _excluded.setWidth("200px");
        _excluded.setHeight("200px");
        _excluded.setVflex(false);
        _excluded.setParent(excludedVbox);
        _included.setWidth("200px");
        _included.setHeight("200px");
        _included.setVflex(false);
        _included.setParent(includedVbox);
    }

    /**
     * Handles a drop on either list box or on any row. The move set is every selected item of the
     * dragged item's box plus the dragged item itself, which gets selected if it was not. A drop
     * within the same box only reorders, and only in the included box when sorting is on; such
     * drops elsewhere change nothing. A drop across boxes first passes through
     * getValidItemsToMove.
     */
    private void onItemMove(Event inEvent) {
        DropEvent dropEvent;
        // A listener attached directly receives the DropEvent itself; a forwarded event carries it
        // as its origin.
        if (inEvent instanceof DropEvent) {
            dropEvent = (DropEvent) inEvent;
        } else {
            dropEvent = (DropEvent)((ForwardEvent) inEvent).getOrigin();
        }

        Component dragged = dropEvent.getDragged();
        Component droppedTo = dropEvent.getTarget();

        if (dragged instanceof  Listitem) {
            Listitem li = (Listitem) dropEvent.getDragged();
            // Selection is taken only from the dragged item's own box, so items selected in the
            // other box never move.
            Set selected = li.getListbox().getSelectedItems();
            List<Listitem> itemsToMove = null;
            if(!selected.isEmpty()) {
                itemsToMove =  new ArrayList<>();
                itemsToMove.addAll(selected);
                // With B and C selected and A dragged, the move set is B, C, A, and A also becomes
                // selected.
                if(!li.isSelected()) {
                    li.setSelected(true);
                    itemsToMove.add(li);
                }
            }

            boolean movedWithinSameBox = false;
            // Dropping on a row counts as a drop within the same box when that row shares the
            // dragged item's box.
            if (droppedTo instanceof Listbox && li.getListbox() == droppedTo ||
                    droppedTo instanceof Listitem && li.getListbox() == ((Listitem)droppedTo).getListbox()) {
                movedWithinSameBox = true;
            }

            // A drop on the box itself appends at the end; a drop on a row inserts before that
            // row.
            if (droppedTo instanceof Listbox) {
                if(selected.isEmpty()) {
                    if (movedWithinSameBox) {
                        if(_included == droppedTo) {
                            if(isSorted()) {// If sorted do rearrange plunk it at the end of the list
                                droppedTo.appendChild(dragged);
                                setLovValue();
                            }
                        }
                    } else {
                        List<Listitem> itemList = convertToList(li);
                        List<Listitem> validItemsToMove = getValidItemsToMove(itemList, (Listbox)droppedTo);
                        // Even when the controller refused the item and nothing moves, setLovValue
                        // still runs and posts its events.
                        moveItems((Listbox) droppedTo, validItemsToMove);
                        setLovValue();
                    }
                } else {
                    if (movedWithinSameBox) {
                        if(_included == droppedTo) {
                            if (isSorted()) {
                                moveItems((Listbox) droppedTo, itemsToMove);
                                setLovValue();
                            }
                        }
                    } else {
                        List<Listitem> validItemsToMove = getValidItemsToMove(itemsToMove, (Listbox)droppedTo);
                        moveItems((Listbox) droppedTo, validItemsToMove);
                        setLovValue();
                    }
                }
            } else if (droppedTo instanceof Listitem) {
                Listbox droppedToListbox = ((Listitem)droppedTo).getListbox();
                if(selected.isEmpty()){
                    if (movedWithinSameBox) {
                        if (_included == droppedToListbox) {
                            if (isSorted()) {// If sorted do rearrange plunk it before the droppedTo item
                                Listitem droppedToli = (Listitem) droppedTo;
                                droppedToli.getListbox().insertBefore(dragged, droppedTo);
                                setLovValue();
                            }
                        }
                    } else {
                        List<Listitem> itemList = convertToList(li);
                        List<Listitem> validItemsToMove = getValidItemsToMove(itemList, droppedToListbox);
                        // The item is inserted before the row only if the controller allowed it;
                        // when it is refused, no event is posted.
                        if (validItemsToMove != null && !validItemsToMove.isEmpty()) {
                            droppedToListbox.insertBefore(dragged, droppedTo);
                            setLovValue();
                        }
                    }
                } else {
                    if (movedWithinSameBox) {
                        if(_included == droppedToListbox) {
                            if (isSorted()) {
                                reorderItemsAndMoveIfNeeded((Listitem) droppedTo, itemsToMove);
                                setLovValue();
                            }
                        }
                    } else {
                        List<Listitem> validItemsToMove = getValidItemsToMove(itemsToMove, droppedToListbox);
                        reorderItemsAndMoveIfNeeded((Listitem) droppedTo, validItemsToMove);
                        setLovValue();
                    }
                }
            }
        }
    }

    /**
     * Filters a move set by the pinning rules: a move to the excluded box drops always-included
     * values, and a move to the included box drops always-excluded values. Without a controller,
     * or for a null or empty set, the input is returned as it is. When items are held back a
     * dialog reports how many; for example, a set of four with one pinned returns three and
     * reports one.
     */
    @Nullable
    private List<Listitem> getValidItemsToMove(List<Listitem> inItemsToMove, Listbox inDroppedTo) {
        if(_assignmentWidgetValuesController == null || inItemsToMove == null || inItemsToMove.isEmpty()){
            return inItemsToMove;
        }
        List<Listitem> validItemsToMove = new ArrayList<>();
        if(_excluded == inDroppedTo){
            validItemsToMove = getLeftMoveAllowedList(inItemsToMove);
        } else {
            validItemsToMove = getRightMoveAllowedList(inItemsToMove);
        }
        int restrictedCount = inItemsToMove.size() - validItemsToMove.size();
        showMessageIfNeeded(restrictedCount);
        return validItemsToMove;
    }

    /**
     * Moves the double-clicked item to the end of the other box, subject to the pinning rules. Any
     * item whose parent is not the excluded box is treated as included. Other selected items stay
     * where they are, and setLovValue runs even when the move was refused.
     */
    public void onDoubleClickItem(Event inEvent) {
        Component target = inEvent.getTarget();
        if(target instanceof Listitem) {
            Listbox moveToBox = null;
            Listitem listitem = (Listitem) target;
            if(listitem.getParent() == _excluded ) {
                moveToBox = _included;
            }else {
                moveToBox = _excluded;
            }
            List<Listitem> itemList = convertToList(listitem);
            List<Listitem> validItemsToMove = getValidItemsToMove(itemList, moveToBox);
            moveItems(moveToBox, validItemsToMove);
            setLovValue();
        }
    }


    /**
     * Rewrites the text from the included labels, then posts onChange, carrying the included items
     * as data, followed by onEnable. Both events are posted rather than sent, so their listeners
     * run after the current handler returns. An empty included box sets the text to null.
     */
    private void setLovValue() {
        setValue(getIncludedLabelsString());
        Events.postEvent("onChange", this, _included.getItems());
        Events.postEvent(ON_ENABLE, this, null);
    }

    /**
     * Whether items in the included list may be reordered.
     * @return :
     */
    private boolean isSorted() {
        return _sorted;
    }

    /**
     * Sets whether items in the included list may be reordered.
     * @param inSorted
     */
    public void setSorted(boolean inSorted) {
        _sorted = inSorted;
    }

    /**
     * Appending an item that already has a parent moves it, so this one call serves both moves
     * across boxes and moves to the end of the same box.
     */
    protected void moveItems(Listbox inOutDroppedTo, List<Listitem> inItemsToMove) {
        for (Listitem listitem : inItemsToMove) {
            inOutDroppedTo.appendChild(listitem);
        }
    }

    /**
     * Inserting each item before the same target row leaves them in move-set order directly above
     * it; the set B, C dropped on row X reads B, C, X.
     */
    protected void reorderItemsAndMoveIfNeeded (Listitem inDroppedTo, List<Listitem> inItemsToMove) {
        for (Listitem listitem : inItemsToMove) {
            inDroppedTo.getListbox().insertBefore(listitem, inDroppedTo);
        }
    }

    /**
     * Replaces a box's contents with one item per list value. Each item stores its key under
     * STRING_VALUE, shows the value's label, and holds as its value the key converted to the
     * metafield's type. A BizViolation during conversion fails the whole fill, while any other
     * error is logged and leaves that item's value null.
     */
    private void addItems(Listbox inListbox, List<LovValue> inLovValue) {
        // Clearing first lets setModel run repeatedly without duplicating rows.
        inListbox.getChildren().clear();
        RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        for (LovValue lovValue : inLovValue) {
            Listitem listitem = new Listitem();
            Object value = null;
            try {
                value = FrameworkPresentationUtils.convertKeyFromStringToObject(lovValue.getValue(), MetafieldIdFactory.valueOf(getMetafieldId()));
            }
            catch (BizViolation inBizViolation) {
                throw new WrongValueException(inBizViolation);
            }
            catch (Exception e) {
                LOGGER.error("addItems: Exception while converting value:[" + lovValue.getValue() +
                             "] for metafield id[" + getMetafieldId() + "] " +
                             e);
            }
            listitem.setAttribute(STRING_VALUE, lovValue.getValue());
            listitem.setLabel(lovValue.getLabel(rc));
            // Atom values whose enum is an AtomizedEnum with a non-empty background color get a
            // style class named zebra- followed by that color.
            if (lovValue instanceof AtomLovValue) {
                Atom atomEnum  = ((AtomLovValue)lovValue).getEnum();
                if (atomEnum instanceof AtomizedEnum) {
                    String backgroundColor = ((AtomizedEnum) atomEnum).getBackgroundColor();
                    if (!StringUtils.isEmpty(backgroundColor)) {
                        listitem.setSclass("zebra-" + backgroundColor);
                    }
                }
            }
            listitem.setValue(value);
            // Every item is both draggable and a drop target, which is what lets a drop on a row
            // insert before it.
            listitem.setDraggable("true");
            listitem.setDroppable(String.valueOf("true"));
            listitem.addEventListener("onDrop", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    onItemMove(inEvent);
                }
            });
            listitem.addEventListener("onDoubleClick", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    onDoubleClickItem(inEvent);
                }
            });
            inListbox.appendChild(listitem);
        }
    }

    /**
     * Has no effect on this widget, and neither does validate below.
     */
    public void setRequired(boolean b) {
    }

    public void validate() throws BizViolation {
    }

    /**
     * The listener hears the onChange events that setLovValue posts and that setValue and
     * handleEvent send.
     */
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        addEventListener("onChange", (EventListener)inListener.getNativeListener());
    }

    public void addEnterKeyListener(ICarinaEventListener inListener)    {
        addEventListener("onOK", (EventListener) inListener.getNativeListener());
    }

    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener("onChange", (EventListener)inListener.getNativeListener());
    }

    /**
     * A null listener, or an event type that ZViewHelper cannot map, is ignored.
     */
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                addEventListener(convertedEventName, (EventListener)inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * Expects a non-null listener; unmapped event types are ignored.
     */
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            removeEventListener(convertedEventName, (EventListener)inCarinaEventListener.getNativeListener());
        }
    }

    public boolean isEnabled() {
        return !isDisabled();
    }

    public void setEnabled(boolean inEnable) {
        setDisabled(!inEnable);
    }

    /**
     * Always reports success once focus has been requested.
     */
    public boolean requestFocus() {
        setFocus(true);
        return true;
    }

    public void dispose() {
    }

    /**
     * Sends the mapped event to this widget's listeners at once instead of posting it; a name that
     * cannot be mapped falls back to onChange.
     */
    public void handleEvent(String inEventName) {
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null) {
            convertedEventName = "onChange";
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * Does anything only when the parent widget is a CarinaWidget, so setParentCarinaWidget must
     * be called first. The listener then runs on each onEnable posted by setLovValue.
     */
    public void addChangeEnablerFunctionality() {
        if (_carinaWidget instanceof CarinaWidget) {
            EventListener changeEnablerListener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget)_carinaWidget);
            this.addEventListener(ON_ENABLE, changeEnablerListener);
        }
    }

    /**
     * Returns the converted values of the included items in display order, or null when nothing is
     * included. For a foreign-key metafield whose value class is Serializable[], string values
     * that parse become Long keys and the rest are kept; for example, values "12" and "abc" give
     * 12L and "abc".
     */
    public Object getConvertedValue()  throws BizViolation {
        List<Listitem> items = getIncluded().getItems();
        if (items.isEmpty()) {
            return null;
        }
        // Item values are the keys converted in addItems, which are expected to be Serializable.
        Serializable []valueArr = new Serializable[items.size()];
        for (int i = 0; i < items.size(); i++) {
            valueArr[i] = (Serializable)items.get(i).getValue();
        }
        if (getMetafield().isForeignKey() && Serializable[].class.equals(getMetafield().getValueClass())) {
            Serializable[] keys = new Serializable[valueArr.length];
            for (int i = 0; i < valueArr.length; i++) {
                try {
                    if (valueArr[i] instanceof String) {
                        keys[i] = Long.valueOf((String)valueArr[i]);
                    } else {
                        keys[i] = valueArr[i];
                    }
                } catch (NumberFormatException e) {
                    keys[i] = valueArr[i];
                }
            }
            return keys;
        } else {
            return valueArr;
        }
    }

    public String getUiValue() {
        return getIncludedLabelsString();
    }


    /**
     * Replaces the assignment from a new value and rebuilds both boxes. Unlike a drag move, it
     * sends onChange immediately rather than posting it, and it never posts onEnable.
     */
    public void setValue(Object inValue, boolean inSuppressNotification) {
        setInitialValues(inValue);
        setModel();
        if(!inSuppressNotification) {
            Event event = new Event("onChange",this,null);
            Events.sendEvent(event);
        }

    }

    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    /**
     * No extra entry is supported; the matching setter ignores its argument.
     */
    public LovExtraEntry getLovExtraEntry() {
        return null;
    }

    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry) {

    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    public String getCreateLabel() {
        return _createLabel;
    }

    public void setCreateLabel(String inCreateLabel) {
        _createLabel = inCreateLabel;
    }

    public Metafield getMetafield() {
        return _metafield;
    }

    public void setMetafield(Metafield inMetafield) {
        _metafield = inMetafield;
    }

    public LovKey getLovKey() {
        return _lovKey;
    }

    /**
     * Setting a key immediately refetches the list with the request's lovFilter and rebuilds the
     * boxes from the current _initialValues.
     */
    public void setLovKey(LovKey inLovKey) {
        _lovKey = inLovKey;
        this.setModel(true);
    }

    public GuiWidgetSubtype getSubType() {
        return _subType;
    }

    public void setSubType(GuiWidgetSubtype inSubType) {
        _subType = inSubType;
    }

    public Lov getLov() {
        return _lov;
    }

    /**
     * Only stores the list; setModel must run afterwards for the boxes to show it.
     */
    public void setLov(Lov inLov) {
        _lov = inLov;
    }

    /**
     * Normalizes a starting value into a list of string keys. Arrays keep their null entries and
     * use an AtomizedEnum's key; collections keep strings, use a MetafieldId's qualified id and
     * call toString on anything else. Any other value is split on commas with empty tokens
     * skipped, so "A,,B" gives A and B. A null value gives an empty list.
     */
    public void setInitialValues(Object inInitialValues) {
        Collection<String> c;
        if (inInitialValues == null) {
            c = new ArrayList<String>(0);
        } else if (inInitialValues instanceof Object[]) {
            Object[] s = (Object[]) inInitialValues;
            c = new ArrayList<String>(s.length);
            for (Object ser : s) {
                if (ser != null) {
                    if (ser instanceof AtomizedEnum) {
                        c.add(((AtomizedEnum) ser).getKey());
                    } else {
                        c.add(ser.toString());
                    }
                } else {
                    c.add(null);
                }
            }
        } else if(inInitialValues instanceof  Collection) {
            Collection initialValuesCollection = (Collection) inInitialValues;
            c = new ArrayList<String>(initialValuesCollection.size());
            for (Object value : initialValuesCollection) {
                String strValue;
                if (value instanceof String) {
                    strValue = (String) value;
                } else if (value instanceof MetafieldId) {
                    strValue = ((MetafieldId) value).getQualifiedId();
                } else {
                    strValue = value.toString();
                    LOGGER.debug("Value being cast from String to " + value.getClass().getName());
                }
                c.add(strValue);
            }
        } else {
            c = new ArrayList<String>(0);
            StringTokenizer st = new StringTokenizer(inInitialValues.toString(), ",", false);
            while (st.hasMoreTokens()) {
                String nt = st.nextToken();
                if (!StringUtils.isEmpty(nt)) {
                    c.add(nt);
                }
            }
        }
        this._initialValues = c;
    }

    /**
     * Joins the initial keys with commas, so A and B give "A,B", and a null key is written as the
     * text null. Returns null only while no initial values have been set.
     */
    @Nullable
    public String getInitialValuesString() {
        if (_initialValues != null ) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> i = _initialValues.iterator();
            while (i.hasNext()) {
                String s = i.next();
                sb.append(s);
                if (i.hasNext()) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }
        return  null;
    }

    /**
     * Joins the included items' values with commas, using the converted value's string form and
     * falling back to the stored key when that value is null; returns null when the box is empty.
     */
    @Nullable
    public String getIncludedValuesString() {
        List<Listitem> items = _included.getItems();
        if (!items.isEmpty() ) {
            StringBuilder sb = new StringBuilder();
            Iterator<Listitem> iter = items.iterator();
            while (iter.hasNext()) {
                Listitem listitem = iter.next();
                String s = listitem.getValue() != null ? listitem.getValue().toString() : (String) listitem.getAttribute(STRING_VALUE);
                sb.append(s);
                if (iter.hasNext()) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }
        return  null;
    }

    /**
     * Returns the converted values of the included items in order, as a new array that is empty,
     * never null, when nothing is included.
     */
    public Object getRawValue() {
        List internalValues = new ArrayList();
        for(int i=0;i<_included.getItemCount();i++){
            Listitem item = _included.getItemAtIndex(i);
            internalValues.add(item.getValue());
        }

        Object[] raws = new Object[internalValues.size()];
        internalValues.toArray(raws);
        return raws;
    }

    /**
     * Arrays and null rebuild both boxes without any events, null leaving the included box empty;
     * any other value goes to the bandbox's own setRawValue.
     */
    public void setRawValue(Object inValue) {
        if(inValue instanceof Object[]) {
            setInitialValues(inValue);
            setModel();
        } else if(inValue == null) {
            _initialValues = new ArrayList<>(0);
            setModel();
        } else {
            super.setRawValue(inValue);
        }
    }

    public boolean selectSingleChoiceElement() {
        return false;
    }

    /**
     * Builds the bracketed label list shown in the text field, such as [Red,Blue], in the included
     * box's order; items with a null label are skipped, and an empty box gives null.
     */
    @Nullable
    public String getIncludedLabelsString() {
        List<Listitem> items = _included.getItems();
        if (!items.isEmpty() ) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            Iterator<Listitem> iter = items.iterator();
            while (iter.hasNext()) {
                Listitem listitem = iter.next();
                if(listitem.getLabel() != null ) {
                    sb.append(listitem.getLabel());
                    if (iter.hasNext()) {
                        sb.append(',');
                    }
                }
            }
            sb.append("]");
            return sb.toString();
        }
        return  null;
    }

    public Listbox getIncluded() {
        return _included;
    }

    public Listbox getExcluded() {
        return _excluded;
    }

    public void setAssignmentWidgetValuesController(IAssignmentWidgetValuesController inAssignmentWidgetValuesController) {
        _assignmentWidgetValuesController = inAssignmentWidgetValuesController;
    }

    /**
     * Keeps the items the controller does not report as always included. The controller sees only
     * the items being moved, and a null or empty answer allows all of them.
     */
    private List<Listitem> getLeftMoveAllowedList(List<Listitem> inSelectedValues) {
        List<Listitem> allowedMoveList = new ArrayList<>();
        Map<String, String> alwaysIncluded = _assignmentWidgetValuesController.getAlwaysIncluded(convertSelectionToMap(inSelectedValues)) ;
        if(alwaysIncluded != null && !alwaysIncluded.isEmpty()){
            for(Listitem selectedItem : inSelectedValues){
                String stringValue = (String)selectedItem.getAttribute(STRING_VALUE);
                if(!alwaysIncluded.containsKey(stringValue)){
                    allowedMoveList.add(selectedItem);
                }
            }
        }
        else {
            allowedMoveList.addAll(inSelectedValues);
        }
        return allowedMoveList;
    }

    /**
     * Mirror of the left-move filter: keeps the items the controller does not report as always
     * excluded, and a null or empty answer allows all of them.
     */
    private List<Listitem> getRightMoveAllowedList(List<Listitem> inSelectedValues) {
        List<Listitem> allowedMoveList = new ArrayList<>();
        Map<String, String> alwaysExcluded = _assignmentWidgetValuesController.getAlwaysExcluded(convertSelectionToMap(inSelectedValues)) ;
        if(alwaysExcluded != null  && !alwaysExcluded.isEmpty()){
            for(Listitem selectedItem : inSelectedValues){
                String stringValue = (String)selectedItem.getAttribute(STRING_VALUE);
                if(!alwaysExcluded.containsKey(stringValue)){
                    allowedMoveList.add(selectedItem);
                }
            }
        }
        else{
            allowedMoveList.addAll(inSelectedValues);
        }
        return allowedMoveList;
    }

    /**
     * Keys come from each item's STRING_VALUE attribute and labels from the items themselves; a
     * null or empty list gives an empty map.
     */
    private Map<String, String> convertSelectionToMap(List<Listitem> inListitems) {
        Map<String, String> selectionMap = new HashMap<>();
        if(inListitems != null  && !inListitems.isEmpty()) {
            for (Listitem listitem : inListitems) {
                selectionMap.put((String)listitem.getAttribute(STRING_VALUE), listitem.getLabel());
            }
        }
        return selectionMap;
    }

    /**
     * Shows a dialog only when at least one item was held back, passing the count as the message
     * argument.
     */
    private void showMessageIfNeeded(Integer inRestrictedCount) {
        if(inRestrictedCount>0) {
            BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__SOME_ASSIGNMENT_ITEMS_CANNOT_BE_MOVED, null, inRestrictedCount);
            MessageDialog.showMessageDialog(bv, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
    }
}
