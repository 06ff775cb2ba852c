/*
 * A modify-feature control bound to one layer by name, with an editing mode that should be one of
 * the MODE_ constants.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZModifyFeature extends ZControl {

    private String _layerName;
    private String _mode;

    public static final String MODE_RESHAPE = "RESHAPE";
    public static final String MODE_RESIZE = "RESIZE";
    public static final String MODE_ROTATE = "ROTATE";
    public static final String MODE_DRAG = "DRAG";
    public static final String MODE_ROTATE_DRAG = "ROTATEDRAG";
    public static final String MODE_ALL = "ALL";

    public ZModifyFeature(ZLayer inLayer, String inName, String inDefaultMode) {
        super(inName);
        // Only the layer name is kept, read once here, so the layer must already have its final
        // name.
        _layerName = inLayer.getName();
        _mode = inDefaultMode;
    }

    /**
     * Changes only the server-side value. ZMap.updateControl is what sends the control to the
     * client again.
     */
    public void setMode(String inMode) {
        _mode = inMode;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layer", _layerName);
        encodedObject.put("mode", _mode);
        return encodedObject;
    }

}
