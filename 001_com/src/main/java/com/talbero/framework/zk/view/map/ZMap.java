/*
 * Keeps the server-side settings of an OpenLayers-style map and sends them to the client in two
 * ways. On first render, renderProperties writes every setting and the complete lists of controls,
 * layers, networks and event listeners. After that, each setter or add/update method pushes only
 * its own change through smartUpdate, and the add methods also append to the matching list so a
 * later full render still holds it. The update and activate methods send nothing unless their
 * target was already added. The client can report back through the single registered onMapEvent.
 */
package com.talbero.framework.zk.view.map;

import com.talbero.framework.zk.util.JSONBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.json.JSONArray;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.impl.XulElement;

/**
 *
 * The Map is a ZK wrapper of the OpenLayers.Map.
 *
 */
public class ZMap extends XulElement {

    /**
     * The zoom count starts at 1 and the default zoom at 0. The setters push a value only when it
     * differs from the current one.
     */
    private int _zoomLevels = 1;
    private int _defaultZoom;

    /**
     * These lists hold everything the client has been told about. renderProperties sends each list
     * whole, and each add method pushes the one new item and then appends it here.
     */
    private List<ZLayer> _layers = new ArrayList<>();
    private List<ZControl> _controls = new ArrayList<>();
    private List<ZEventListener> _eventListeners = new ArrayList<>();
    private List<ZNetwork> _networks = new ArrayList<>();

    private String _units;
    private ZBounds _maxExtent;
    /**
     * When true, renderProperties and setAutoMaxResolution send the string "auto" in place of
     * _maxResolution. setMaxResolution clears it again.
     */
    private boolean _autoMaxResolution;
    private Double _maxResolution;
    private String _projection;

    public static final String ON_MAP_EVENT = "onMapEvent";

    public static final String UNITS_DEGREES = "degrees";
    public static final String UNITS_METERS = "m";
    public static final String UNITS_FEET = "ft";
    public static final String UNITS_PIXELS = "pixels";

    public static final String EVENT_PREADD_LAYER = "preaddlayer";
    public static final String EVENT_ADD_LAYER = "addlayer";
    public static final String EVENT_REMOVE_LAYER = "removelayer";
    public static final String EVENT_CHANGE_LAYER = "changelayer";
    public static final String EVENT_CHANGE_BASELAYER = "changebaselayer";
    /**
     * The event triggered when a user begins to pan the map.
     */
    public static final String EVENT_MOVE_START = "movestart";
    public static final String EVENT_MOVE = "move";
    public static final String EVENT_MOVE_END = "moveend";
    public static final String EVENT_ZOOM_END = "zoomend";
    public static final String EVENT_ADD_MARKER = "addmarker";
    public static final String EVENT_REMOVE_MARKER = "removemarker";
    public static final String EVENT_CLEAR_MARKERS = "clearmarkers";
    public static final String EVENT_CONTEXT_MENU_CLICK = "contextMenuClick";
    public static final String EVENT_MOUSE_OVER = "mouseover";
    public static final String EVENT_MOUSE_OUT = "mouseout";
    public static final String EVENT_MOUSE_MOVE = "mousemove";
    public static final String EVENT_MOUSE_DOWN = "mousedown";
    public static final String EVENT_MOUSE_UP = "mouseup";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_DBL_CLICK = "dblclick";
    public static final String EVENT_RIGHT_CLICK = "rightclick";
    public static final String EVENT_DBL_RIGHT_CLICK = "dblrightclick";
    public static final String EVENT_RESIZE = "resize";
    public static final String EVENT_FOCUS = "focus";
    public static final String EVENT_BLUR = "blur";

    private static final Logger LOGGER = Logger.getLogger(ZMap.class);

    static {
        // Registers ON_MAP_EVENT so ZK accepts that event from the client for this component
        // class; the flags value is 0.
        addClientEvent(ZMap.class, ON_MAP_EVENT, 0);
    }

    public ZMap() {
        // Every new map starts with one click listener that carries this client-side script.
        // Because it sits in _eventListeners, it is rendered with any listeners added later.
        ZEventListener listener = new ZEventListener(EVENT_CLICK);
        listener.setClientSideAction("zmap.parent.focus(0)");
        _eventListeners.add(listener);
    }

    @Override
    protected void renderProperties(ContentRenderer renderer) throws IOException {
        super.renderProperties(renderer);
        render(renderer, "units", _units);
        render(renderer, "maxExtent", _maxExtent);
        // Auto mode takes precedence, so a stored _maxResolution is ignored while
        // _autoMaxResolution is true.
        if (_autoMaxResolution) {
            render(renderer, "maxResolution", "auto");
        } else {
            render(renderer, "maxResolution", _maxResolution);
        }
        render(renderer, "projection", _projection);
        render(renderer, "zoomLevels", _zoomLevels);
        render(renderer, "defaultZoom", _defaultZoom);
        // Each list is encoded as a JSON array string by the ZK JSON library, so an empty list is
        // sent as an empty array.
        render(renderer, "controls", JSONArray.toJSONString(_controls));
        render(renderer, "layers", JSONArray.toJSONString(_layers));
        render(renderer, "networks", JSONArray.toJSONString(_networks));
        render(renderer, "eventListeners", JSONArray.toJSONString(_eventListeners));
    }

    /**
     * Returning false stops ZK components from being appended as children. Layers, controls and
     * networks are kept as data in the lists instead.
     */
    protected boolean isChildable() {
        return false;
    }

    /**
     * The units of the map.
     *
     * @param inUnits one of the UNITS_ constants
     */
    public void setUnits(String inUnits) {
        // inUnits must not be null, because equals is called on it. The change is pushed only when
        // the value differs, but the field is assigned either way.
        if (!inUnits.equals(_units)) {
            smartUpdate("units", inUnits, true);
        }
        _units = inUnits;
    }

    /**
     * The maximum extent for the map.
     */
    public void setMaxExtent(ZBounds inMaxExtent) {
        // inMaxExtent must not be null, because its equals is called to detect a change.
        if (!inMaxExtent.equals(_maxExtent)) {
            smartUpdate("maxExtent", inMaxExtent, true);
        }
        _maxExtent = inMaxExtent;
    }

    /**
     * The maximum resolution (map units per pixel) of the map.
     */
    public void setMaxResolution(Double inMaxResolution) {
        // inMaxResolution must not be null, because equals is called on it.
        if (!inMaxResolution.equals(_maxResolution)) {
            smartUpdate("maxResolution", inMaxResolution, true);
        }
        _maxResolution = inMaxResolution;
        // Choosing an explicit value turns auto mode off, so later renders send this number.
        _autoMaxResolution = false;
    }

    /**
     * Lets the client calculate the maximum resolution.
     */
    public void setAutoMaxResolution() {
        // "auto" is pushed only on the switch from an explicit value, so repeated calls send
        // nothing more.
        if (!_autoMaxResolution) {
            smartUpdate("maxResolution", "auto");
        }
        _autoMaxResolution = true;
    }

    /**
     * The projection string for the map.
     *
     * @param inProjection Example: "EPSG:4326"
     */
    public void setProjection(String inProjection) {
        if (!inProjection.equals(_projection)) {
            smartUpdate("projection", inProjection, true);
        }
        _projection = inProjection;
    }

    /**
     * The number of zoom levels available to this map.
     */
    public void setZoomLevels(int inNum) {
        if (inNum != _zoomLevels) {
            smartUpdate("zoomLevels", inNum, true);
        }
        _zoomLevels = inNum;

    }
    public int getZoomLevels() {
        return _zoomLevels;
    }

    /**
     * The zoom level used when the map is first shown.
     */
    public void setDefaultZoom(int inZoomLevel) {
        if (inZoomLevel != _defaultZoom) {
            smartUpdate("defaultZoom", inZoomLevel, true);
        }
        _defaultZoom = inZoomLevel;
    }

    public void addLayer(ZLayer inLayer) {
        // Passing true for append keeps every queued "layer" update in the same request. For
        // example, two addLayer calls in one event send both layers instead of only the last.
        smartUpdate("layer", inLayer, true);
        _layers.add(inLayer);
    }

    public void addControl(ZControl inControl) {
        smartUpdate("control", inControl, true);
        _controls.add(inControl);
    }

    public void updateControl(ZControl inControl) {
        // The match uses contains, so equals decides. If the control was not added through
        // addControl, the method logs and sends nothing.
        if (!_controls.contains(inControl)) {
            LOGGER.error("Trying to update a control that hasn't been added to the map: " + inControl.getName());
            return;
        }
        smartUpdate("updateControl", inControl, true);
    }

    public void activateControl(String inControlName) {
        // Looks the control up by name through hasControl, unlike updateControl, which matches the
        // object itself.
        if (!hasControl(inControlName)) {
            LOGGER.error("Trying to activate a control that hasn't been added to the map: " + inControlName);
            return;
        }
        smartUpdate("activateControl", inControlName, true);
    }

    public void deactivateControl(String inControlName) {
        if (!hasControl(inControlName)) {
            LOGGER.error("Trying to deactivate a control that hasn't been added to the map: " + inControlName);
            return;
        }
        smartUpdate("deactivateControl", inControlName, true);
    }

    public void setLayerVisibility(String inLayerName, Boolean inVisibility) {
        // inVisibility must not be null, because it is unboxed here. True sends showLayer and
        // false sends hideLayer, each with the layer name as the value. No server-side state is
        // changed.
        String attr = inVisibility ? "showLayer" : "hideLayer";
        smartUpdate(attr, inLayerName, true);
    }

    public void setNetworkVisibility(String inNetworkName, Boolean inVisibility) {
        // Same scheme as setLayerVisibility: inVisibility must not be null, and only the client is
        // told.
        String attr = inVisibility ? "showNetwork" : "hideNetwork";
        smartUpdate(attr, inNetworkName, true);
    }

    private boolean hasLayer(String inLayerName) {
        for (ZLayer layer : _layers) {
            if (inLayerName.equals(layer.getName())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasControl(String inControlName) {
        for (ZControl control : _controls) {
            if (inControlName.equals(control.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates this layer according to the passed configuration.
     *
     * @param inLayer
     */
    public void updateLayer(ZLayer inLayer) {
        // Wraps the single layer in a one-element array so the client always receives the
        // updateLayers form.
        updateLayers(new ZLayer[] { inLayer });
    }

    /**
     * Updates the passed layers according to their configuration.
     *
     * @param inLayers
     */
    public void updateLayers(ZLayer[] inLayers) {
        // Every layer is checked before anything is sent. If one is unknown, that layer is logged
        // and the method returns, so none of the batch is sent.
        for(ZLayer l : inLayers) {
            if (!_layers.contains(l)) {
                LOGGER.error("Trying to update a layer that hasn't been added to the map: " + l.getName());
                return;
            }
        }
        smartUpdate("updateLayers", inLayers, true);
    }

    public void addEventListener(ZEventListener inEventListener) {
        smartUpdate("eventListener", inEventListener, true);
        _eventListeners.add(inEventListener);
    }

    public void addNetwork(ZNetwork inNetwork) {
        smartUpdate("network", inNetwork, true);
        _networks.add(inNetwork);
    }

    public void updateNetwork(ZNetwork inNetwork) {
        // Wraps the single network in a one-element array, like updateLayer.
        updateNetworks(new ZNetwork[]{inNetwork});
    }

    public void updateNetworks(ZNetwork[] inNetworks) {
        // All-or-nothing, like updateLayers: a single unknown network stops the whole batch.
        for(ZNetwork n : inNetworks) {
            if (!_networks.contains(n)) {
                LOGGER.error("Trying to update a network that hasn't been added to the map: " + n.getName());
                return;
            }
        }
        smartUpdate("updateNetworks", inNetworks, true);
    }

    public void setCenter(ZLonLat inLonLat, Integer inZoom) {
        // Sent as a two-element JSON array string holding the position and the zoom; a null zoom
        // becomes null in the array.
        smartUpdate("center", JSONArray.toJSONString(new Object[] {inLonLat, inZoom}), true);
    }

    public void updateOrAddVectorLayerFeature(ZVectorLayer inLayer, ZVector inFeature) {
        // The feature is first stored on the server-side layer, then sent together with the layer
        // name so the client can find the target layer. Whether the layer was added to this map is
        // not checked.
        inLayer.addVector(inFeature);
        smartUpdate("updateOrAddVectorLayerFeature",
                JSONBuilder.createObject()
                .put("layerName", inLayer.getName())
                .put("vector", inFeature),
                true);
    }

    public void removeVectorLayerFeature(ZVectorLayer inLayer, ZVector inFeature) {
        // Presence is tested by id, so another instance with the same id counts as present. If the
        // id is missing, the method logs and returns without changing the layer or the client.
        if (inLayer.getVector(inFeature.getId()) == null) {
            LOGGER.error("Trying to remove a feature that isn't on the layer. " +
                         "Feature: " + inFeature.getId() + " Layer: " +  inLayer.getName());
            return;
        }
        inLayer.removeVector(inFeature);
        // Only the feature id and the layer name are sent; that is all the client needs to delete
        // it.
        smartUpdate("deleteVectorLayerFeature",
                JSONBuilder.createObject()
                .put("layerName", inLayer.getName())
                .put("vectorId", inFeature.getId()),
                true);
    }

    /**
     * Wrapper function for common use case of selecting vector features.
     * @param inVectorLayer layer to allow vector feature selection and events on selection.
     */
    public void setAllowFeatureSelectionForLayer(ZVectorLayer inVectorLayer) {
        // Delegates to the list form with a one-element list, so a single selection control is
        // created.
        List<ZVectorLayer> layers = new ArrayList<>();
        layers.add(inVectorLayer);
        setAllowFeatureSelectionForLayers(layers);
    }

    public void setAllowFeatureSelectionForLayers(List<ZVectorLayer> inVectorLayer) {
        // Copying gives a List<ZLayer>, the list type handed to addLayers, from a list of the
        // subtype.
        List<ZLayer> layers = new ArrayList<>(inVectorLayer);

        // Each call builds and adds a new control named "selectFeature", so calling twice adds two
        // controls with that name.
        ZSelectFeature control = new ZSelectFeature("selectFeature");
        control.setAutoActivate(true);

        control.addLayers(layers);
        control.addSelectFeatureEventListener(false, true);
        addControl(control);
    }

    public void setAllowMarkerSelectionForLayers(List<ZMarkerLayer> inMarkerLayer) {
        List<ZLayer> layers = new ArrayList<>(inMarkerLayer);

        // Each call adds a new control named "selectMarker", which is pushed to the client at once
        // through addControl.
        ZSelectMarker control = new ZSelectMarker("selectMarker");
        control.setAutoActivate(true);
        control.addLayers(layers);

        addControl(control);

        // One listener instance is shared by all the given layers. Its script runs on the client
        // on EVENT_MARKER_SELECTED and reopens the layer's popup at the selected marker's
        // position.
        ZEventListener selectListener = new ZEventListener(ZMarkerLayer.EVENT_MARKER_SELECTED);
        selectListener.setClientSideAction(
                        "var marker = evt.marker;\n" +
                        "var layer = evt.object;\n" +
                        "OpenLayers.Util.removeItem(layer.selectedMarkers, marker);\n" +
                        "zmap.getPopupManager().remove(layer.name);\n" +
                        "zmap.getPopupManager().display(layer.name, marker.lonlat, marker);"
                );
        // The listener is attached to the layer objects passed in, not to the map's own listener
        // list.
        for(ZLayer layer : layers) {
            layer.addEventListener(selectListener);
        }
    }

}
