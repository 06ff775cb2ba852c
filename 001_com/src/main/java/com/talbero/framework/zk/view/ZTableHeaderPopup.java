/*
 * Builds a checkable popup menu of every viewable table column, ticks the visible ones and keeps
 * the table in step when the user toggles them. The constructor labels each field (an alternate
 * translated label if the table variform gives one, else the field's short label), sorts the
 * fields by label and places each item at top level or in a group submenu. onOpen records which
 * header the popup was opened from, so that a column shown again is inserted before it. onEvent
 * and removeColumnFromHeader update the shared visible map and call makeVisibleFromHead, which
 * rebuilds the header, the model's column order and the filter displays.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.ZPredicateFilterController;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.renderer.IZTableRowRenderer;
import com.talbero.framework.zk.view.renderer.ZTableRowRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;

public class ZTableHeaderPopup extends Menupopup implements EventListener, IDisposable {

	/**
	 * The caller's map is stored without copying, so every add, remove and the clear in dispose
	 * also change the map the caller holds.
	 */
	private final Map<MetafieldId, String> _visibles;

	private Listhead _listHead;
	private ZTable _table;
	/**
	 * The component after the header that opened the popup; it is null while the popup is closed
	 * or when it was opened with no reference, and then a column shown again is appended at the
	 * end.
	 */
	private Component _referenced;
	public ZTableHeaderPopup(Map<MetafieldId, String> inViewableFields, Map<MetafieldId,
			String> inVisibleFields, Listhead inListHead, Map<String, String> inGrouping, ZTable inTable) {
		_visibles = inVisibleFields;
		_listHead = inListHead;
		_table = inTable;
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		final Map<MetafieldId, PropertyKey> alternateLabels = _table.getTableVariform().getAlternateColumnLabels(requestContext);
		Set visibleSet = inVisibleFields.keySet();
		Map<String, Menupopup> menuGroup = null;
		Menu firstGroup = null;
		// Grouping keys are field labels and the values are group names; the case-insensitive set
		// folds names such as "Dates" and "dates" into one submenu, and the case-insensitive map
		// then finds that submenu under either spelling.
		if (inGrouping != null && !inGrouping.isEmpty()) {
			Set<String> groups = new TreeSet<String>(new Comparator<String>() {
				public int compare(String inString1, String inString2) {
					return inString1.compareToIgnoreCase(inString2);
				}
			});
			for (String key : inGrouping.keySet()) {
				String groupName = inGrouping.get(key);
				groups.add(groupName);
			}
			menuGroup = new TreeMap<String, Menupopup>(String.CASE_INSENSITIVE_ORDER);
			for (String group : groups) {
				Menu menu = new Menu(group);
				menu.setParent(this);
				// Loose items are inserted before the first group so they appear above all
				// submenus; with no grouping this stays null and ZK's insertBefore with a null
				// reference appends the item.
				if (firstGroup == null) {
					firstGroup = menu;
				}
				menu.setSclass("popupMenu");
				Menupopup pop = new Menupopup();
				pop.setParent(menu);
				menuGroup.put(group, pop);
			}
		}
		final Map<MetafieldId, String> translatedLabel = new HashMap<MetafieldId, String>();
		for (MetafieldId metafieldId : inViewableFields.keySet()) {
			String label = null;
			if (alternateLabels.containsKey(metafieldId)) {
				PropertyKey propertyKey = alternateLabels.get(metafieldId);
				label = requestContext.getMessageTranslator().getMessage(propertyKey);
			} else {
				label = FrameworkPresentationUtils.getFieldShortLabel(metafieldId);
			}
			translatedLabel.put(metafieldId, label);
		}
		// Orders fields by their translated label, ignoring case; equal labels are ordered so that
		// distinct fields stay distinct. Every key has a label because translatedLabel was filled
		// from the same key set.
		TreeMap<MetafieldId, String> fields = new TreeMap<MetafieldId, String>(new Comparator<MetafieldId>() {
			public int compare(MetafieldId inMetafieldId1, MetafieldId inMetafieldId2) {
				String label1 = translatedLabel.get(inMetafieldId1);
				String label2 = translatedLabel.get(inMetafieldId2);
				int result = label1.compareToIgnoreCase(label2);
				if (result == 0) {
					result = label1.compareTo(label2);
				}
				// For example, two different fields both labelled "Name" are ordered by their
				// string forms, so putAll below does not merge them into one entry.
				if (result == 0 && !inMetafieldId1.equals(inMetafieldId2)) {
					result = String.valueOf(inMetafieldId1).compareTo(String.valueOf(inMetafieldId2));
					if (result == 0) {
						result = inMetafieldId1.hashCode() < inMetafieldId2.hashCode() ? -1 : 1;
					}
				}
				return result;
			}
		});
		fields.putAll(inViewableFields);
		for (MetafieldId metafieldId : fields.keySet()) {
			Menuitem item = new Menuitem(translatedLabel.get(metafieldId));
			item.setCheckmark(true);
			item.setAttribute("mfid", metafieldId);
			if (visibleSet.contains(metafieldId)) {
				item.setChecked(true);
			}
			item.addEventListener("onClick", this);
			if (menuGroup == null) {
				insertBefore(item, firstGroup);
			} else {
				// The group is looked up first by the translated label and then by the short
				// label; a field found under neither stays at top level.
				if (translatedLabel.containsKey(metafieldId) && inGrouping.get(translatedLabel.get(metafieldId)) != null) {
					item.setParent(menuGroup.get(inGrouping.get(translatedLabel.get(metafieldId))));
				} else if (inGrouping.get(FrameworkPresentationUtils.getFieldShortLabel(metafieldId)) == null) {
					insertBefore(item, firstGroup);
				} else {
					item.setParent(menuGroup.get(inGrouping.get(FrameworkPresentationUtils.getFieldShortLabel(metafieldId))));
				}

			}
		}
		//Dropping groups without items
		if (menuGroup != null) {
			Set<Map.Entry<String, Menupopup>> entries = menuGroup.entrySet();
			for (Map.Entry<String, Menupopup> stringMenupopupEntry : entries) {
				Menupopup pop = stringMenupopupEntry.getValue();
				if (pop.getChildren().isEmpty()) {
					pop.getParent().detach();
				}	else{
					// A submenu holding more than 25 items gets a scrolling style class.
					if(pop.getChildren().size() >25){
						pop.setClass("popupScrollAuto");
					}
				}
			}
		}
	}

	/**
	 * When the popup opens from a header, the header after it is remembered as the insertion
	 * point; when it closes, the reference is cleared and the popup is redrawn.
	 */
	public void onOpen(Event inEvent) {
		OpenEvent event = (OpenEvent) inEvent;
		if (event.isOpen() && event.getReference() != null) {
			_referenced = event.getReference().getNextSibling();
		} else {
			_referenced = null;
			invalidate();
		}
	}

	/**
	 * Unchecking is refused for the last visible column, so at least one column stays shown: with
	 * one entry left the tick is put back. Checking a field that is already visible only sets the
	 * tick.
	 */
	public void onEvent(Event inEvent) {
		MouseEvent mEvnt = (MouseEvent) inEvent;
		Menuitem item = (Menuitem) mEvnt.getTarget();
		MetafieldId mfId = (MetafieldId) item.getAttribute("mfid");
		if (item.isChecked()) {
			item.setChecked(false);
			if (!_visibles.isEmpty()) {
				if (_visibles.size() > 1) {
					_visibles.remove(mfId);
					makeVisibleFromHead(mfId, false, _table.getFellowIfAny("filterComponent"));
				} else if (_visibles.size() == 1) {
					item.setChecked(true);
				}
			}
		} else {
			item.setChecked(true);
			if (!_visibles.containsKey(mfId)) {
				_visibles.put(mfId, item.getLabel());
				makeVisibleFromHead(mfId, true, _table.getFellowIfAny("filterComponent"));
			}
		}
	}


	/**
	 * The item is searched for in the group submenus too; if no item matches the field, nothing
	 * changes.
	 */
	public void removeColumnFromHeader(MetafieldId inMetafieldId) {
		Menuitem item = findMenuItem(inMetafieldId, this.getChildren());
		if(item != null) {
			item.setChecked(false);
			_visibles.remove(inMetafieldId);
			makeVisibleFromHead(inMetafieldId, false, _table.getFellowIfAny("filterComponent"));
		}
	}

	/**
	 * Copies the model's visible column ids, removes the field or inserts it before the id of
	 * _referenced (appending when no reference is held), and adds or detaches the matching list
	 * header. It then writes the new order back to the model and refreshes the rows, the table and
	 * any filter window or saved-filter list.
	 */
	private void makeVisibleFromHead(MetafieldId inMfid, boolean inVisible, @Nullable Component inFilterWindow) {
		List<? extends Component> children = _listHead.getChildren();
		ZTableModel model = _table.getModel();
		MetafieldId[] mfids = model.getVisibleColumnMetafieldIds();
		List<MetafieldId> list = new ArrayList<MetafieldId>();
		list.addAll(Arrays.asList(mfids));
		if (!inVisible) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).equals(inMfid)) {
					list.remove(i);
					break;
				}
			}
			for (Component component : children) {
				Listheader h = (Listheader) component;
				MetafieldId mfid = (MetafieldId) h.getAttribute("mfid");
				if (mfid.equals(inMfid)) {
					h.detach();
					break;
				}
			}
		} else {
			// The new id is placed in front of the id held by the referenced header, matching the
			// header that addListHeader inserts before that same component.
			if (_referenced != null) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(_referenced.getAttribute("mfid"))) {
						list.add(i, inMfid);
						break;
					}
				}
			} else {
				list.add(inMfid);
			}
			final RequestContext requestContext = PresentationContextUtils.getRequestContext();
			final Map<MetafieldId, PropertyKey> alternateLabels = _table.getTableVariform().getAlternateColumnLabels(requestContext);

			String label = null;
			if (alternateLabels.containsKey(inMfid)) {
				PropertyKey propertyKey = alternateLabels.get(inMfid);
				label = requestContext.getMessageTranslator().getMessage(propertyKey);
			} else {
				label = FrameworkPresentationUtils.getFieldShortLabel(inMfid);
			}
			_table.addListHeader(_listHead, inMfid, label,_referenced);
			_table.setSizedByContent(true);
		}
		MetafieldId[] converted = new MetafieldId[list.size()];
		list.toArray(converted);
		model.setColumnMetafieldIds(converted);
		// A renderer is created on first use; otherwise a change event over every row, from 0 to
		// the model size, makes the existing renderer draw the new column set.
		if (_table.getTableRowRenderer() == null) {
			IZTableRowRenderer tableRowRenderer = new ZTableRowRenderer(model);
			_table.setItemRenderer(tableRowRenderer);
		} else {
			model.fireTableChanged(0, model.getSize(), 0);
		}
		_listHead.invalidate();
		_table.addColumn(inMfid);
		_table.invalidate();
		// Only an open filter window is refreshed, through the controller stored in its "composer"
		// attribute.
		if (inFilterWindow != null && inFilterWindow.isVisible()) {
			ZPredicateFilterController composer = (ZPredicateFilterController) inFilterWindow.getAttribute("composer", true);
			composer.setDisplayFields(model.getVisibleMetafieldIds());
		}
		final ZSavedFilterLov savedFilterLov = _table.getSavedFilterLov();
		if (savedFilterLov != null) {
			savedFilterLov.setDisplayedFields(model.getVisibleMetafieldIds());
		}
	}

	/**
	 * Searches depth-first, going into each Menu's popup, and returns the first item whose "mfid"
	 * attribute equals the id, or null.
	 */
	@Nullable
	private Menuitem findMenuItem(@NotNull MetafieldId inMetafieldId, @Nullable List<Component> inChildren) {
		if(inChildren != null) {
			for (Component component : inChildren) {
				if(component instanceof Menuitem) {
					if(component.getAttribute("mfid").equals(inMetafieldId)) {
						return (Menuitem)component;
					}
				} else if(component instanceof Menu) {
					Menupopup popup = ((Menu) component).getMenupopup();
					if(popup != null) {
						Menuitem item = findMenuItem(inMetafieldId, popup.getChildren());
						if(item != null) {
							return item;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Clears the shared visible map, detaches the list head and ignores any error doing so, then
	 * detaches this popup; later calls that use _table or _listHead would find them null.
	 */
	public void dispose() {

		if (_visibles != null) {
			_visibles.clear();
		}
		if (_table != null) {
			_table = null;
		}
		if (_referenced != null) {
			_referenced = null;
		}
		if (_listHead != null) {
			try {
				_listHead.detach();
			} catch (Exception e) {
				
			}
			_listHead = null;
		}
		detach();
	}
}
