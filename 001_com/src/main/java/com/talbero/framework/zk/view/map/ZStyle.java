package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.json.JSONObject;

/**
 * Represents a single Style object in a style map. SLD style can be added by
 * using the {@link #addRule(ZRule)} method.
 *
 */
@SuppressWarnings("serial")
public class ZStyle extends ZMapObject {

	private String _name;
	private Map<String, String> _attributes;
	private Map<String, ZRule> _rules;
	private Map<String, String> _context;

	/** Default style identifier used by OpenLayers */
	public static final String DEFAULT = "default";

	/** Style used for selected vector features. */
	public static final String SELECT = "select";

	public static final String TEMPORARY = "temporary";

	/**
	 * Creates a new style with no properties.
	 *
	 * @param inName
	 *            The name to set of this style.
	 */
	public ZStyle(String inName) {
		_name = inName;
		_attributes = new HashMap<String, String>();
		_rules = new HashMap<String, ZRule>();
		_context = new HashMap<String, String>();
	}

	public String getName() {
		return _name;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		encodedObject.put("name", _name);
		encodedObject.put("attributes", _attributes);
		// Rules are keyed by name, so a rule with an existing name replaces the earlier one. The
		// list order follows HashMap iteration, not the order rules were added.
		encodedObject.put("rules", new ArrayList<Object>(_rules.values()));
		encodedObject.put("context", _context);

		return encodedObject;
	}

	/**
	 * Sets a style attribute.
	 *
	 * @param inKey
	 *            Key to set.
	 * @param inValue
	 *            Value to set. For a list of valid values, see the OpenLayers
	 *            docs.
	 * @see ZVector#getStyle
	 */
	public void setAttribute(String inKey, String inValue) {
		// Setting a key that is already present overwrites its earlier value.
		_attributes.put(inKey, inValue);
	}

	public void addRule(ZRule inRule) {
		_rules.put(inRule.getName(), inRule);
	}

	public void clearRules() {
		_rules.clear();
	}

	public void setContextAttribute(String inKey, String inValue) {
		_context.put(inKey, inValue);
	}
}
