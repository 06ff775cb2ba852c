/*
 * Represents a feature-selection control that records the names of the layers it acts on and can
 * attach a highlight listener. The listener may fire a server event and may also run a client-side
 * script that shows a popup.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONObject;

public class ZSelectFeature extends ZControl {

    public static final String EVENT_BEFORE_FEATURE_HIGHLIGHTED = "beforefeaturehighlighted";
    public static final String EVENT_FEATURE_HIGHLIGHTED = "featurehighlighted";
    public static final String EVENT_FEATURE_UNHIGHLIGHTED = "featureunhighlighted";

    /**
     * Only layer names are kept, so renaming a layer after it is added is not reflected.
     */
    private List<String> _layerNames = new ArrayList<String>();

    public ZSelectFeature(String inName) {
        super(inName);
    }

    public void addLayer(ZLayer inLayer) {
        _layerNames.add(inLayer.getName());
    }

    public void addLayers(List<ZLayer> inLayers) {
        for (ZLayer layer : inLayers) {
            _layerNames.add(layer.getName());
        }
    }

    /**
     * Listens for featurehighlighted. Each call registers one more listener, so calling it twice
     * makes each highlight be handled twice.
     */
    public void addSelectFeatureEventListener(boolean inFireServerEvent, boolean inShowClientSidePopup) {
        ZEventListener selectListener = new ZEventListener(EVENT_FEATURE_HIGHLIGHTED);

        selectListener.setFireServerEvent(inFireServerEvent);

        if (inShowClientSidePopup) {
            // This function will be executed on the client side...
            String jsCtrlAction = "var feature = evt.feature;\n" +
                    "zmap.getPopupManager().remove(feature.layer.name);\n" +
                    "zmap.getPopupManager().display(feature.layer.name, feature.geometry.getBounds().getCenterLonLat(), feature);";

            selectListener.setClientSideAction(jsCtrlAction);
        }

        addEventListener(selectListener);
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("layers", _layerNames);
        return encodedObject;
    }

}
