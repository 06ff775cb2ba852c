/*
 * Holds one drawable feature: an optional feature id, a geometry and a style, on top of whatever
 * the feature base class keeps. The public constructor gives each vector its own empty style named
 * "default" and a selection-precedence attribute of 99. toJSONObject adds the id, geometry and
 * style to the base encoding, so they are sent as they are at the moment it is called. The static
 * getStyle builds preset styles for the three ZStyle names.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Represents a vector feature that is intended to be drawn in a <code>ZVectorLayer</code> object.
 *
 */
@SuppressWarnings("serial")
public class ZVector extends ZFeature {

	/**
	 * Attribute key that the public constructor sets to DEFAULT_SELECTION_PRECEDENCE on every new
	 * vector.
	 */
	public final static String SELECTION_PRECEDENCE = "selectionPrecedence";
	public final static int DEFAULT_SELECTION_PRECEDENCE = 99;

    public final static String OPENLAYERS_CLASS_NAME = "OpenLayers.Feature.Vector";

	private String _fid;
	private ZGeometry _geometry;
	private ZStyle _style;

	/**
	 * Leaves fid and geometry null and sets no selection-precedence attribute, unlike the public
	 * constructor.
	 */
	protected ZVector() {
		_style = new ZStyle(ZStyle.DEFAULT);
	}

	/**
	 * Creates a new vector with an empty style named "default".
	 *
	 */
	public ZVector(String inId, ZGeometry inGeometry) {
		// The base feature always gets the fixed position (0.0, 0.0).
		super(inId, new ZLonLat(0.0, 0.0));
		_geometry = inGeometry;
		_style = new ZStyle(ZStyle.DEFAULT);
		setAttribute(SELECTION_PRECEDENCE, DEFAULT_SELECTION_PRECEDENCE);
	}

	public void setFid(String inFid) {
		_fid = inFid;
	}

	public ZGeometry getGeometry() {
		return _geometry;
	}

	/**
	 * Changes whichever style object is held now. After setStyle(ZStyle), this edits that
	 * passed-in object, and so any other holder of it.
	 */
	public void setStyle(String inStyleKey, String inStyleValue) {
		_style.setAttribute(inStyleKey, inStyleValue);
	}

	/**
	 * Stores the reference as given. Later key/value calls and the JSON output both use this same
	 * object.
	 */
	public void setStyle(ZStyle inStyle) {
		_style = inStyle;
	}

	public void setGeometry(ZGeometry inGeometry) {
		_geometry = inGeometry;
	}

	@Override
	protected JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		// The fid stays null unless setFid was called.
		encodedObject.put("fid", _fid);
		encodedObject.put("geometry", _geometry);
		encodedObject.put("style", _style);

		return encodedObject;
	}

	/**
	 * Returns a simple style using the given style name.
	 *
	 * @param inStyleName
	 *          Style name to retrieve. Valid values are ZStyle.DEFAULT, ZStyle.SELECT,
	 *          ZStyle.TEMPORARY; any other name gives a style with no attributes.
	 * @return Returns a new style object each time, so callers may change it
	 *         freely.
	 */
	public static ZStyle getStyle(String inStyleName) {
		ZStyle style = new ZStyle(inStyleName);

		// Comparing from the constant keeps a null name safe: no branch matches and an empty style
		// comes back. The match is case-sensitive, so "Default" also gets no attributes.
		if (ZStyle.DEFAULT.equals(inStyleName)) {
			style.setAttribute("fill", "true");
			style.setAttribute("fillColor", "#ee9900");
			style.setAttribute("fillOpacity", "0.4");
			style.setAttribute("hoverFillColor", "white");
			style.setAttribute("hoverFillOpacity", "0.8");
			style.setAttribute("stroke", "true");
			style.setAttribute("strokeColor", "#ee9900");
			style.setAttribute("strokeOpacity", "1");
			style.setAttribute("strokeLinecap", "round");
			style.setAttribute("strokeWidth", "1");
			style.setAttribute("strokeDashstyle", "solid");
			style.setAttribute("hoverStrokeColor", "red");
			style.setAttribute("hoverStrokeOpacity", "1");
			style.setAttribute("hoverStrokeWidth", "0.2");
			style.setAttribute("pointRadius", "6");
			style.setAttribute("hoverPointRadius", "1");
			style.setAttribute("hoverPointUnit", "%");
			style.setAttribute("pointerEvents", "visiblePainted");
			style.setAttribute("cursor", "inherit");
		} else if (ZStyle.SELECT.equals(inStyleName)) {
			style.setAttribute("fill", "true");
			style.setAttribute("fillColor", "blue");
			style.setAttribute("fillOpacity", "0.4");
			style.setAttribute("hoverFillColor", "white");
			style.setAttribute("hoverFillOpacity", "0.8");
			style.setAttribute("stroke", "true");
			style.setAttribute("strokeColor", "blue");
			style.setAttribute("strokeOpacity", "1");
			style.setAttribute("strokeLinecap", "round");
			style.setAttribute("strokeWidth", "2");
			style.setAttribute("strokeDashstyle", "solid");
			style.setAttribute("hoverStrokeColor", "red");
			style.setAttribute("hoverStrokeOpacity", "1");
			style.setAttribute("hoverStrokeWidth", "0.2");
			style.setAttribute("pointRadius", "6");
			style.setAttribute("hoverPointRadius", "1");
			style.setAttribute("hoverPointUnit", "%");
			style.setAttribute("pointerEvents", "visiblePainted");
			style.setAttribute("cursor", "inherit");
		} else if (ZStyle.TEMPORARY.equals(inStyleName)) {
			style.setAttribute("fill", "true");
			style.setAttribute("fillColor", "#66cccc");
			style.setAttribute("fillOpacity", "0.4");
			style.setAttribute("hoverFillColor", "white");
			style.setAttribute("hoverFillOpacity", "0.8");
			style.setAttribute("stroke", "true");
			style.setAttribute("strokeColor", "#66cccc");
			style.setAttribute("strokeOpacity", "1");
			style.setAttribute("strokeLinecap", "round");
			style.setAttribute("strokeWidth", "2");
			style.setAttribute("strokeDashstyle", "solid");
			style.setAttribute("hoverStrokeColor", "red");
			style.setAttribute("hoverStrokeOpacity", "1");
			style.setAttribute("hoverStrokeWidth", "0.2");
			style.setAttribute("pointRadius", "6");
			style.setAttribute("hoverPointRadius", "1");
			style.setAttribute("hoverPointUnit", "%");
			style.setAttribute("pointerEvents", "visiblePainted");
			style.setAttribute("cursor", "inherit");
		}

		return style;
	}
}
