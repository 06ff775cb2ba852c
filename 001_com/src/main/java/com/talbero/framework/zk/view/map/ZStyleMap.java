package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zkoss.json.JSONObject;

/**
 * Represents an OpenLayers style map that can be applied to a vector layer.
 *
 */
@SuppressWarnings("serial")
public class ZStyleMap extends ZMapObject {

	/**
	 * Styles are keyed by their name, so adding a style whose name is already present replaces the
	 * earlier style.
	 */
	private Map<String, ZStyle> _styles;

	/**
	 * Creates a new, empty style map.
	 */
	public ZStyleMap() {
		_styles = new HashMap<String, ZStyle>();
	}

	/**
	 * Creates a new style map with the specified styles in it.
	 *
	 * @param inStyles
	 *            List of styles to include in the map
	 */
	public ZStyleMap(List<ZStyle> inStyles) {
		_styles = new HashMap<String, ZStyle>();
		for (Iterator<ZStyle> iter = inStyles.iterator(); iter.hasNext();) {
			ZStyle style = iter.next();
			_styles.put(style.getName(), style);
		}
	}

	/**
	 * Creates a new style map from the specified styles.
	 *
	 * @param inStyles
	 *            Mapping of styles to add to the style map.
	 */
	public ZStyleMap(Map<String, ZStyle> inStyles) {
		_styles = new HashMap<String, ZStyle>();
		// Entries keep the given map's keys, which need not equal each style's own name. getStyle
		// looks up by those keys, while removeStyle looks up by name.
		_styles.putAll(inStyles);
	}

	public void addStyle(ZStyle inStyle) {
		_styles.put(inStyle.getName(), inStyle);
	}

	public void addStyle(List<ZStyle> inStyles) {
		for (Iterator<ZStyle> iter = inStyles.iterator(); iter.hasNext();) {
			ZStyle style = iter.next();
			_styles.put(style.getName(), style);
		}
	}

	public void removeStyle(ZStyle inStyle) {
		// Removal goes by name only, so it also drops a different style object that shares the
		// name.
		_styles.remove(inStyle.getName());
	}

	public void clearStyles() {
		_styles.clear();
	}

	public ZStyle getStyle(String inId) {
		return _styles.get(inId);
	}

	@Override
	protected JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		// Output order follows HashMap iteration, not the order styles were added.
		encodedObject.put("styles", new ArrayList<Object>(_styles.values()));

		return encodedObject;
	}

}
