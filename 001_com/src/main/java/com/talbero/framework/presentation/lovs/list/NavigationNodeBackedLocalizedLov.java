/*
 * Presents navigation nodes as a fixed LOV: the constructor wraps each node in a private value
 * object, sorts the wrappers with LabelValueBeanComparator and stores them as the collection. Each
 * value is the node id's name. Its label is the translated text for that id, falling back to the
 * node's own text when the translation is blank.
 */
package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.value.AbstractLovValue;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Abstraction of LOV which can be populated with given list of Navigation node entries
 */
public class NavigationNodeBackedLocalizedLov extends BasicLov {

	public NavigationNodeBackedLocalizedLov(List<INavigation> inNodeEntries) {
		super();

		// Sorted once here, before being stored as the collection.
		List<? extends LovValue> nodes = getLovValueList(inNodeEntries);
		Collections.sort(nodes, new LabelValueBeanComparator());
		setCollection(nodes);
	}

	private static List<? extends LovValue> getLovValueList(List<INavigation> inObjects) {

		List<NavigationNodeBackedLocalizedLovValue> nodes = new ArrayList<NavigationNodeBackedLocalizedLovValue>();

		for (INavigation node : inObjects) {
			String text = node.getText();
			NavigationNodeBackedLocalizedLovValue lovValue = new NavigationNodeBackedLocalizedLovValue(node.getId(), text);
			nodes.add(lovValue);
		}

		return nodes;
	}

	private static class NavigationNodeBackedLocalizedLovValue extends AbstractLovValue {

		private final NavigationId _navID;
		/**
		 * Node text captured at construction and used only as the fallback label.
		 */
		private final String _navText;

		NavigationNodeBackedLocalizedLovValue(NavigationId inNavID, String inNavText) {
			_navID = inNavID;
			_navText = inNavText;
		}

		public String getLabel(RequestContext inRequestContext) {
			// The translation is looked up on every call and does not use the request context,
			// which is why getSortString can pass null.
			String label = NavigationUtils.translateNodeText(_navID);
			return StringUtils.defaultIfBlank(label, _navText);
		}

		public String getValue() {
			return _navID.getName();
		}

		@Nullable
		public String getSortString() {
			return getLabel(null);
		}
	}
}
