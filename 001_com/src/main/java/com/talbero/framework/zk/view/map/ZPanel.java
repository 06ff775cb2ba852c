/*
 * Represents a control panel that groups other controls and may name one of them as the default,
 * and encodes both for the client.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

public class ZPanel extends ZControl {

    private List<ZControl> _controls;
    private String _defaultControlName;

    public static final String EVENT_CONTROL_ACTIVATED = "controlactivated";
    public static final String EVENT_CONTROL_DEACTIVATED = "controldeactivated";

    public static final String OPENLAYERS_CLASS_NAME = "com.talbero.OpenLayers.Control.Panel";

    /**
     * Leaves the default control unset, so it is encoded as null until setDefaultControl is
     * called.
     */
    public ZPanel(String inName) {
        super(inName);
        _controls = new ArrayList<ZControl>();
    }

    /**
     * The given list is copied, so later changes to it do not affect the panel; a null list throws
     * a NullPointerException.
     */
    public ZPanel(String inName, List<ZControl> inControls, String inDefaultControlName) {
        super(inName);
        _defaultControlName = inDefaultControlName;
        _controls = new ArrayList<ZControl>(inControls);
    }

    public void addControl(ZControl inControl) {
        _controls.add(inControl);
    }

    public void addControls(List<ZControl> inControls) {
        _controls.addAll(inControls);
    }

    public void clearControls() {
        _controls.clear();
    }

    /**
     * The name is not checked against the controls in the panel.
     */
    public void setDefaultControl(String inControlName) {
        _defaultControlName = inControlName;
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("controls", _controls);
        encodedObject.put("defaultControl", _defaultControlName);
        return encodedObject;
    }

}
