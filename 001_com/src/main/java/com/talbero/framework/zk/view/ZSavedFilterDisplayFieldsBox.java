/*
 * Builds a ZK field picker with two drag-and-drop list boxes: fields left out of a saved filter's
 * display and fields shown in it. The constructor creates the boxes, fills them from a value
 * object's query metafield ids and then lays them out under translated headings. Each drop,
 * whether on a box or on an item, goes through onItemMove, which moves or reorders items and then
 * re-sorts the excluded box by label. getIncludedFields reads the chosen ids back in display
 * order. When the widget's grandparent is a Bandbox, that bandbox shows the included labels and is
 * made read-only.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Vbox;

public class ZSavedFilterDisplayFieldsBox extends Div {

  /**
   * The order matters: initialize must run first because setModel needs _visibleFields and both
   * list boxes, and render only places boxes that already exist.
   */
  public ZSavedFilterDisplayFieldsBox(MetafieldIdList inMetafieldIdList, @NotNull Map<MetafieldId, PropertyKey> inAlternateLabels, ValueObject inValueObject, String inId) {
    this.setId(inId);
    _alternateLabels = inAlternateLabels;

    try {
      // The widget counts as being inside a bandbox only if its grandparent is a Bandbox; if the
      // parent chain cannot be reached, the exception is swallowed and the flag keeps its value.
      Component comp = this.getParent().getParent();
      if (comp instanceof Bandbox) {
        _isParentBandbox = true;
        _parentBandbox = (Bandbox) comp;
      }
    } catch (Exception ex) {}

    initialize(inMetafieldIdList);
    setModel(inValueObject);
    render();
  }


  /**
   * Stores the full list of selectable fields and creates both boxes as multi-select drop targets,
   * so several selected items can be dragged at once.
   */
  public void initialize(MetafieldIdList inMetafieldIdList) {
    _visibleFields = inMetafieldIdList;

    _excluded = new Listbox();
    _included = new Listbox();

    _excluded.setMultiple(true);
    _excluded.setDroppable("true");
    _excluded.setFixedLayout(true);
    _excluded.addEventListener("onDrop", new EventListener() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        onItemMove(inEvent);
      }
    });

    _included.setMultiple(true);
    _included.setDroppable("true");
    _included.setFixedLayout(true);
    _included.addEventListener("onDrop", new EventListener() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        onItemMove(inEvent);
      }
    });

  }

  /**
   * A null value object gives a null list, which setIncludedFields treats as nothing included, so
   * every visible field goes to the excluded box.
   */
  public void setModel(ValueObject inValueObject) {
    MetafieldIdList displayFields = null;
    if (inValueObject != null) {
      displayFields = (MetafieldIdList) inValueObject.getFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
    }

    setIncludedFields(displayFields);
  }

  /**
   * Included ids keep the order given, while excluded ids are the visible fields minus the
   * included ones. For example, with visible A, B, C and display list C, A, the included box shows
   * C, A and the excluded box shows B.
   */
  public void setIncludedFields(MetafieldIdList inDisplayFieldList) {
    List<MetafieldId> excludedItems = new ArrayList<MetafieldId>();
    List<MetafieldId> includedItems = new ArrayList<MetafieldId>();
    StringBuilder initialVals = new StringBuilder();

    // Each included id is removed from this list in the loop below, so only the remaining visible
    // fields end up excluded.
    MetafieldIdList excludedFields = new MetafieldIdList(_visibleFields);

    if (inDisplayFieldList != null) {
      Iterator<MetafieldId> iter = inDisplayFieldList.iterator();
      while (iter.hasNext()) {
        MetafieldId mfid = iter.next();
        includedItems.add(mfid);

        String label = null;
        // A field with an alternate label gets the translated text of its property key, and any
        // other field gets its short label; addItems picks labels the same way.
        if (_alternateLabels.containsKey(mfid)) {
          PropertyKey propertyKey = _alternateLabels.get(mfid);
          RequestContext requestContext = PresentationContextUtils.getRequestContext();
          label = requestContext.getMessageTranslator().getMessage(propertyKey);
        } else {
          label = FrameworkPresentationUtils.getFieldShortLabel(mfid);
        }
        initialVals.append(label).append(", ");
        excludedFields.remove(mfid);
      }
    }

    for (Object o : excludedFields) {
      MetafieldId mfid = (MetafieldId) o;
      excludedItems.add(mfid);
    }

    // addItems clears a box before filling it, so calling this method again replaces both boxes
    // rather than adding to them.
    this.addItems(_excluded, excludedItems);
    this.addItems(_included, includedItems);

    // Rebuilds the excluded box sorted by label; items whose label is null are left out of the
    // rebuilt box.
    List<MetafieldId> sortExcludedList = getExcluded().getItems().stream().filter(item -> item.getLabel() != null).sorted(Comparator.comparing(Listitem::getLabel)).map(item -> (MetafieldId) item.getValue()).collect(Collectors.toList());
    addItems(_excluded, sortExcludedList);


			try {
				Component comp = this.getParent().getParent();
				if (comp instanceof Bandbox) {
					_isParentBandbox = true;
					_parentBandbox = (Bandbox) comp;
				}
			} catch (Exception ex) {}

		if (_isParentBandbox) {
			int lastIndex = 0;
			// Drops the trailing ", " separator: with labels A and B the builder holds "A, B, "
			// and the bandbox gets "A, B". With nothing included, the substring is empty.
			if (initialVals.length() > 0) {
				lastIndex = initialVals.length() - 2;
			}
			_parentBandbox.setValue(initialVals.substring(0, lastIndex));
			// The bandbox text can then only be changed through this widget's drag and drop.
			_parentBandbox.setReadonly(true);
		}
  }


  /**
   * Returns the item values in display order. If an item has a null value, the loop stops there
   * and every element of the box's list model is appended after the ids already collected.
   */
  public MetafieldIdList getIncludedFields() {
    List list = this.getIncluded().getItems();
    MetafieldIdList displayFields = new MetafieldIdList();
    boolean getFromModel = false;
    for (Object o : list) {
      Listitem listItem = (Listitem) o;
      MetafieldId mfid = (MetafieldId) listItem.getValue();
      if (mfid == null) {
        getFromModel = true;
        break;
      } else {
        displayFields.add(mfid);
      }
    }

    if (getFromModel) {
      ListModel listModel = this.getIncluded().getModel();
      for (int i = 0; i < listModel.getSize(); i++) {
        MetafieldId mfid = (MetafieldId) listModel.getElementAt(i);
        displayFields.add(mfid);
      }
    }
    return displayFields;
  }


  /**
   * Populate base panel with the labelled excluded and included list boxes.
   */
  public void render() {
    MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
    String excludedLabelStr = translator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED);
    String includedLabelStr = translator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED);

    // Layout: an outer Hbox holds one Hbox per side, and each holds a Vbox with its heading label
    // above its list box.
    Hbox hbox = new Hbox();
    hbox.setParent(this);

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

    // Both boxes get a fixed 200px square size with vertical flex off.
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
   * Each item is both draggable and a drop target with its own onDrop listener, so dropping onto
   * an item reorders it instead of only appending to the box.
   */
  private void addItems(Listbox inListbox, List<MetafieldId> inItems) {
    inListbox.getChildren().clear();
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    for (MetafieldId metafieldId : inItems) {
      Listitem listitem = new Listitem();
      String label = null;
      if (_alternateLabels.containsKey(metafieldId)) {
        PropertyKey propertyKey = _alternateLabels.get(metafieldId);
        label = requestContext.getMessageTranslator().getMessage(propertyKey);
      } else {
        label = FrameworkPresentationUtils.getFieldShortLabel(metafieldId);
      }

      listitem.setLabel(label);
      listitem.setValue(metafieldId);
      listitem.setDraggable("true");
      listitem.setDroppable("true");
      listitem.addEventListener("onDrop", new EventListener() {
        @Override
        public void onEvent(Event inEvent) throws Exception {
          onItemMove(inEvent);
        }
      });
      inListbox.appendChild(listitem);
    }

  }

  /**
   * Accepts either a DropEvent or a ForwardEvent that wraps one, and unwraps the original drop in
   * the second case.
   */
  public void onItemMove(Event inEvent) {
    DropEvent dropEvent;

    if (inEvent instanceof DropEvent) dropEvent = (DropEvent) inEvent;
    else dropEvent = (DropEvent) ((ForwardEvent) inEvent).getOrigin();

    Component dragged = dropEvent.getDragged();
    Component droppedTo = dropEvent.getTarget();

    if (dragged instanceof Listitem) {
      Listitem li = (Listitem) dropEvent.getDragged();

      Set selected = li.getListbox().getSelectedItems();
      List<Listitem> itemsToMove = null;
      // When the source box has a selection, every selected item moves, and so does the dragged
      // item, which is selected first if it was not. With no selection, only the dragged item
      // moves.
      if (!selected.isEmpty()) {
        itemsToMove = new ArrayList<Listitem>();
        itemsToMove.addAll(selected);
        if (!li.isSelected()) {
          li.setSelected(true);
          itemsToMove.add(li);
        }
      }

      // Dropping on a box appends at its end, and dropping on an item inserts before that item in
      // the item's own box.
      if (droppedTo instanceof Listbox) {
        if (selected.isEmpty()) droppedTo.appendChild(dragged);
        else moveItems((Listbox) droppedTo, itemsToMove);
      } else if (droppedTo instanceof Listitem) {
        if (selected.isEmpty()) {
          Listitem droppedToli = (Listitem) droppedTo;
          droppedToli.getListbox().insertBefore(dragged, droppedTo);
        } else {
          reorderItems((Listitem) droppedTo, itemsToMove);
        }
      }
      // The bandbox text is rebuilt from getIncludedLabelsString, which joins labels with a bare
      // comma.
      if (_isParentBandbox) {
        _parentBandbox.setValue(getIncludedLabelsString());
      }
      // After every move the excluded box is rebuilt in label order, so it stays alphabetical
      // while the included box keeps the order the user arranged. The rebuilt items are new, so no
      // excluded item stays selected.
      List<MetafieldId> sortExcludedList = getExcluded().getItems().stream().filter(item -> item.getLabel() != null).sorted(Comparator.comparing(Listitem::getLabel)).map(item -> (MetafieldId) item.getValue()).collect(Collectors.toList());
      addItems(_excluded, sortExcludedList);

    }
  }

  /**
   * Appends each item to the end of the target box in list order, which also takes it out of its
   * previous box.
   */
  public void moveItems(Listbox inOutDroppedTo, List<Listitem> inItemsToMove) {
    for (Listitem listitem : inItemsToMove) {
      inOutDroppedTo.appendChild(listitem);
    }

  }

  /**
   * Each item is inserted just before the target, so the items keep their list order ahead of it:
   * moving X, Y onto T gives X, Y, T.
   */
  public void reorderItems(Listitem inDroppedTo, List<Listitem> inItemsToMove) {
    for (Listitem listitem : inItemsToMove) {
      inDroppedTo.getListbox().insertBefore(listitem, inDroppedTo);
    }
  }

  /**
   * String representing a comma-separated list of the labels for the included listitem objects.
   * Used to reflect in the bandbox component when on it.
   * @return the comma-separated labels, or null if nothing is included
   */
  @Nullable
  public String getIncludedLabelsString() {
    // Items with a null label are skipped, and a comma goes after a label only while more items
    // follow.
    List<Listitem> items = _included.getItems();
    if (!items.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      Iterator<Listitem> iter = items.iterator();
      while(iter.hasNext()) {
        Listitem listitem = iter.next();
        if (listitem.getLabel() != null) {
          sb.append(listitem.getLabel());
          if (iter.hasNext()) sb.append(',');
        }
      }
      return sb.toString();
    }
    return null;
  }

  public Listbox getIncluded() {
    return _included;
  }

  public Listbox getExcluded() {
    return _excluded;
  }

  /**
   * Both boxes are created in initialize and are rebuilt in place afterwards, never replaced.
   */
  protected Listbox _excluded;
  protected Listbox _included;
	/**
	 * The full field list both boxes draw from; setIncludedFields derives the excluded set from
	 * it.
	 */
	private MetafieldIdList _visibleFields;

	/**
	 * Reference to a parent bandbox - if this widget is inside one.
	 */
	private boolean _isParentBandbox;
	/**
	 * Set only together with _isParentBandbox being true, and only read while that flag is set.
	 */
	private Bandbox _parentBandbox;

  private static final Logger LOGGER = Logger.getLogger(ZSavedFilterDisplayFieldsBox.class);

  /**
   * Maps fields to property keys whose translations replace the short label. It must not be null,
   * since every label lookup calls containsKey on it.
   */
  private Map<MetafieldId, PropertyKey> _alternateLabels;
}
