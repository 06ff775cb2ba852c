/*
 * Builds a popup menu with one checkmark item per recappable field, labelled with its alternate
 * translated label or its short label, sorted by that label and optionally split into group
 * submenus. Clicking an item adds or removes the field in the visible-field map given to init,
 * then passes the field, its label, the new visibility and the orientation to the recap composer.
 * init must run before any click or removeColumnFromHeader call, because both rely on the table,
 * composer and map it stores.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.ZPanelRecapController;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;

public class ZRecapHeaderPopup extends Menupopup implements EventListener {
	/**
	 * init replaces this with the caller's map object, so every later add or remove here also
	 * changes that caller's map.
	 */
	private Map<MetafieldId, String> _visibles = new HashMap<MetafieldId, String>();
	private ZPanelRecapController.ZRecapComposer _recapComposer = null;
	private ZTable _table = null;
	private Component _referenced;
	RecapFieldOrientationEnum _orientation;

	public void init(RecapFieldOrientationEnum inOrientation, Map<MetafieldId, String> inRecappableFields, Map<MetafieldId, String> inFieldsInRecap, ZPanelRecapController.ZRecapComposer inRecapComposer, Map<String, String> inGrouping, ZTable inTable) {
		_orientation = inOrientation;
		_visibles = inFieldsInRecap;
		_recapComposer = inRecapComposer;
		_table = inTable;
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		Map<MetafieldId, PropertyKey> alternateLabels = _table.getTableVariform().getAlternateColumnLabels(requestContext);
		final Set visibleSet = inFieldsInRecap.keySet();
		Map<String, Menupopup> menuGroup = null;
		Menu firstGroup = null;
		// Grouping keys are looked up by field label, and its values are group names.
		if (inGrouping != null && !inGrouping.isEmpty()) {
			// Group names that differ only in case, such as "Totals" and "totals", collapse into
			// one submenu.
			Set<String> groups = new TreeSet<String>(new Comparator<String>() {
				public int compare(String inString, String inString1) {
					return inString.compareToIgnoreCase(inString1);
				}
			});
			for (String key : inGrouping.keySet()) {
				String groupName = inGrouping.get(key);
				groups.add(groupName);
			}
			// Case-insensitive, so a group name looked up with different casing still finds its
			// submenu.
			menuGroup = new TreeMap<String, Menupopup>(String.CASE_INSENSITIVE_ORDER);
			for (String group : groups) {
				Menu menu = new Menu(group);
				menu.setParent(this);
				// The first group menu is the insertion point that keeps ungrouped items above all
				// submenus; without grouping it stays null, and insertBefore with a null reference
				// appends.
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

		for (MetafieldId metafieldId : inRecappableFields.keySet()) {
			String label = null;
			// An alternate column label from the table takes precedence over the field's short
			// label.
			if (alternateLabels.containsKey(metafieldId)) {
				PropertyKey propertyKey = alternateLabels.get(metafieldId);
				label = requestContext.getMessageTranslator().getMessage(propertyKey);
			} else {
				label = FrameworkPresentationUtils.getFieldShortLabel(metafieldId);
			}

			translatedLabel.put(metafieldId, label);
		}

		// Orders fields case-insensitively by translated label. Distinct fields whose labels match
		// ignoring case are kept apart, and a null label would throw here.
		TreeMap<MetafieldId, String> fields = new TreeMap<MetafieldId, String>(new Comparator<MetafieldId>() {
			public int compare(MetafieldId inMetafieldId1, MetafieldId inMetafieldId2) {
				String label1 = translatedLabel.get(inMetafieldId1);
				String label2 = translatedLabel.get(inMetafieldId2);
				int result = label1.compareToIgnoreCase(label2);
				if (result == 0 && !inMetafieldId1.equals(inMetafieldId2)) {
					result = label1.compareTo(label2);
					if (result == 0) {
						result = String.valueOf(inMetafieldId1).compareTo(String.valueOf(inMetafieldId2));
					}
				}
				return result;
			}
		});

		fields.putAll(inRecappableFields);

		for (MetafieldId metafieldId : fields.keySet()) {
			final Menuitem item = new Menuitem(translatedLabel.get(metafieldId));
			item.setCheckmark(true);
			item.setAttribute("mfid", metafieldId);
			// Initial checked state comes from the keys of inFieldsInRecap.
			if (visibleSet.contains(metafieldId)) {
				item.setChecked(true);
			}
			item.addEventListener(Events.ON_CLICK, this);

			if (menuGroup == null) {
				this.insertBefore(item, firstGroup);
			} else if (translatedLabel.containsKey(metafieldId) && inGrouping.get(translatedLabel.get(metafieldId)) != null) {
				item.setParent(menuGroup.get(inGrouping.get(translatedLabel.get(metafieldId))));
			} else if (inGrouping.get(FrameworkPresentationUtils.getFieldShortLabel(metafieldId)) == null) {
				this.insertBefore(item, firstGroup);
			} else {
				item.setParent(menuGroup.get(inGrouping.get(FrameworkPresentationUtils.getFieldShortLabel(metafieldId))));
			}
		}
		if (menuGroup != null) {
			for (Map.Entry<String, Menupopup> stringMenupopupEntry : menuGroup.entrySet()) {
				Menupopup pop = stringMenupopupEntry.getValue();
				if (pop.getChildren().isEmpty()) {
					// A group that received no items has its whole Menu removed.
					pop.getParent().detach();
				} else if (pop.getChildren().size() > 25) {
					pop.setClass("popupScrollAuto");
				}
			}
		}

	}

	/**
	 * On open with a reference, remembers the component after it; on close, clears it and redraws
	 * the popup.
	 */
	public void onOpen(Event inEvent) {
		OpenEvent event = (OpenEvent) inEvent;
		if (event.isOpen() && event.getReference() != null) {
			_referenced = event.getReference().getNextSibling();
		} else {
			_referenced = null;
			this.invalidate();
		}
	}

	public void onEvent(Event inEvent) {
		MouseEvent mEvnt = (MouseEvent) inEvent;
		Menuitem item = (Menuitem) (mEvnt.getTarget());
		MetafieldId mfId = (MetafieldId) item.getAttribute("mfid");


		// Unchecking never leaves zero visible fields: with visibles {A}, clicking A re-checks it.
		// With an empty map the item just unchecks and the composer is not told.
		if (item.isChecked()) {
			item.setChecked(false);

			if (!_visibles.isEmpty()) {
				if (_visibles.size() > 1) {
					_visibles.remove(mfId);
					makeVisibleFromHead(mfId, false);
				} else {
					item.setChecked(true);
				}
			}
		} else {
			item.setChecked(true);

			// Checking a field already in the map does not notify the composer again.
			if (!_visibles.containsKey(mfId)) {
				_visibles.put(mfId, item.getLabel());
				makeVisibleFromHead(mfId, true);
			}
		}
	}


	/**
	 * Searches top-level items and group submenus; does nothing if no item has this field. Unlike
	 * a click, it does not keep one field visible.
	 */
	public void removeColumnFromHeader(MetafieldId inMetafieldId) {
		Menuitem item = findMenuItem(inMetafieldId, this.getChildren());
		if (item != null) {
			item.setChecked(false);
			_visibles.remove(inMetafieldId);
			makeVisibleFromHead(inMetafieldId, false);
		}
	}

	/**
	 * Rebuilds the label the same way init does, not from the item's text, before notifying the
	 * composer.
	 */
	private void makeVisibleFromHead(MetafieldId inMfid, boolean inVisible) {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		Map<MetafieldId, PropertyKey> alternateLabels = _table.getTableVariform().getAlternateColumnLabels(requestContext);
		String label;
		if (alternateLabels.containsKey(inMfid)) {
			PropertyKey propertyKey = alternateLabels.get(inMfid);
			label = requestContext.getMessageTranslator().getMessage(propertyKey);
		} else {
			label = FrameworkPresentationUtils.getFieldShortLabel(inMfid);
		}

		_recapComposer.updateField(inMfid, label, inVisible, _orientation);
	}

	@Nullable
	private Menuitem findMenuItem(@NotNull MetafieldId inMetafieldId, @Nullable List<Component> inChildren) {
		if (inChildren != null) {
			for (Component component : inChildren) {
				if (component instanceof Menuitem) {
					if (component.getAttribute("mfid").equals(inMetafieldId)) {
						return ((Menuitem) component);
					}
				} else if (component instanceof Menu) {
					Menupopup popup = ((Menu) component).getMenupopup();
					if (popup != null) {
						Menuitem item = findMenuItem(inMetafieldId, popup.getChildren());
						if (item != null) {
							return item;
						}
					}
				}
			}
		}
		// Reached when the children list is null or no item matches.
		return null;
	}
}
