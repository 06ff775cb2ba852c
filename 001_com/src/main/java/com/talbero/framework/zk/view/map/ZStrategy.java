package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * A base class for Strategy objects passed into vector layers.
 *
 */
@SuppressWarnings("serial")
public class ZStrategy extends ZMapObject {

	private String _type;

	// used for setting when a layer's features are to be refreshed.
    public final static String REFRESH = "ZRefresh";
    public final static String FIXED = "ZFixed";
    // used to add paging to a vector layer.
    public final static String PAGING = "ZPaging";
    // used to save changes from a vector layer.
    public final static String SAVE = "ZSave";
    public final static String BBOX = "ZBBOX";

    public final static String CLUSTER = "ZCluster";

	/**
	 * The type is what getType returns, and ZVectorLayer.getStrategy matches on it, so a null type
	 * makes that lookup throw.
	 */
	public ZStrategy(String inType) {
		_type = inType;
	}

	@Override
	protected String getType() {
		return _type;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject encodedObject = super.toJSONObject();

		return encodedObject;
	}
}
