package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Represents an XYZ tile layer.
 *
 */
@SuppressWarnings("serial")
public class ZXYZLayer extends ZLayer {

	private String _url;

	/**
	 * Creates a new XYZ layer.
	 *
	 * @param inName
	 *            Name of the layer.
	 * @param inUrl
	 *            The URL to obtain the tiles for this layer from.
	 */
	public ZXYZLayer(String inName, String inUrl) {
		super(inName);
		// every '@' in the URL is stored as '$'
		_url = inUrl.replace('@', '$');
	}

	@Override
	protected JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		encodedObject.put("url", _url);

		return encodedObject;
	}

	public void setUrl(String inUrl) {
		// This does the same substitution as the constructor, so both paths store '$' in place of
		// '@'. A null URL throws.
		_url = inUrl.replace('@', '$');
	}

}
