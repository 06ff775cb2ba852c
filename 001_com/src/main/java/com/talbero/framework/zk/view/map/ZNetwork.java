/*
 * Configures a map network made of a node layer, an edge layer and a direction-symbol layer, and
 * encodes it as JSON for the client. The constructor derives the three layer names and every
 * control name from one network name, and stores the node, edge, direction and editing settings as
 * options. After that, callers add nodes and edges to the two vector layers and add listeners to
 * two separate lists. toJSONObject reads those layers and lists at the moment it is called, so
 * anything added before encoding is included.
 */
package com.talbero.framework.zk.view.map;

import com.talbero.framework.zk.util.JSONBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.zkoss.json.JSONObject;

public class ZNetwork extends ZMapObject {

    /**
     * Values for the direction layer's position option; the constructor always uses the middle
     * one.
     */
    public static final String DIRECTION_SYMBOL_POSITION_START = "start";
    public static final String DIRECTION_SYMBOL_POSITION_MIDDLE = "middle";
    public static final String DIRECTION_SYMBOL_POSITION_END = "end";
    /**
     * Event names that listeners can be registered for; nothing in this class checks a listener's
     * event against them.
     */
    public static final String EVENT_FEATURE_ADDED = "featureadded";
    public static final String EVENT_FEATURES_ADDED = "featuresadded";
    public static final String EVENT_AFTER_FEATURE_MODIFIED = "afterfeaturemodified";
    public static final String EVENT_VISIBILITY_CHANGED = "visibilitychanged";
    public static final String DISABLED = "disabled";
    /**
     * Appended straight to the network name with no separator to form each control's display
     * class, so a network named net gets netOlControlDrawNode.
     */
    public static final String STYLE_OLCONTROL_NODE = "OlControlDrawNode";
    public static final String STYLE_OLCONTROL_EDGE = "OlControlDrawEdge";
    public static final String STYLE_OLCONTROL_MOVE_NODE = "OlControlMoveNode";

    private String _name;
    /**
     * Encoded under its own key and kept apart from _eventListeners; no method here moves
     * listeners between the two lists.
     */
    private List<ZEventListener> _networkEventListeners;
    /**
     * Shared by the plain listener methods and the control listener methods, which both add to,
     * remove from and clear this one list.
     */
    private List<ZEventListener> _eventListeners;

    /**
     * Created once in the constructor and never reassigned, so the getters return the same layer
     * objects for the whole life of the network.
     */
    private ZVectorLayer _nodeLayer;
    private ZVectorLayer _edgeLayer;
    private ZVectorLayer _directionLayer;

    /**
     * Appended to the network name to form control names, so a network named net has the controls
     * net_drawEdge, net_drawNode and net_modify.
     */
    private static final String DRAW_EDGE_SUFFIX = "_drawEdge";
    private static final String DRAW_NODE_SUFFIX = "_drawNode";
    private static final String MODIFY_SUFFIX = "_modify";

    public static final String OPENLAYERS_CLASS_NAME = "com.talbero.GeometricNet.Network";

    /**
     * Each of the three styles is read through toJSONObject, so passing a null style throws a
     * NullPointerException; the three titles are passed on as given.
     */
    public ZNetwork(String inName,
                    ZStyle inNodeStyle,
                    ZStyle inEdgeStyle,
                    ZStyle inDirectionStyle,
                    String inEdgeCtrlTitle,
                    String inNodeCtrlTitle,
                    String inMoveNodeCtrlTitle) {

        // The name must be set first, because the control-name helpers called while the options
        // are built read _name.
        _name = inName;
        _eventListeners = new ArrayList<ZEventListener>();
        _networkEventListeners = new ArrayList<ZEventListener>();

        // Layers for nodes, edges and direction symbols
        _nodeLayer = new ZVectorLayer(inName + "_node");
        _edgeLayer = new ZVectorLayer(inName + "_edge");
        _directionLayer = new ZVectorLayer(inName + "_direction");

        setOption("name", inName);
        // Declares a single node type, junction. It accepts up to 9999 starting and 9999 ending
        // edges of type road and is tied to the draw-node control's name, title and display class.
        // The dataSource is left empty.
        setOption("nodeLayer",
                JSONBuilder.createObject()
                        .put("dataSource", "")
                        .put("nodes", JSONBuilder.createObject()
                                .put("junction", JSONBuilder.createObject()
                                        .put("name", "junction")
                                        .put("startEdges", JSONBuilder.createObject()
                                                .put("road", JSONBuilder.createObject().put("maxCount", 9999)))
                                        .put("endEdges", JSONBuilder.createObject()
                                                .put("road", JSONBuilder.createObject().put("maxCount", 9999)))
                                        .put("controlOptions", JSONBuilder.createObject()
                                                .put("name", getDrawNodeControlName())
                                                .put("title", inNodeCtrlTitle)
                                                .put("displayClass", getDrawNodeControlDisplayClass()))
                                )
                        )
                        .put("renderers", new String[]{"Canvas", "SVG", "VML"})
                        .put("customstyle", inNodeStyle.toJSONObject())
        );
        // Declares a single edge type, road, whose two ends default to junction. This matches the
        // node type above and the defaults that ZNetworkNode and ZNetworkEdge fall back to.
        setOption("edgeLayer", JSONBuilder.createObject()
                        .put("dataSource", "")
                        .put("edges", JSONBuilder.createObject()
                                .put("road", JSONBuilder.createObject()
                                        .put("name", "road")
                                        .put("defaultStartNode", "junction")
                                        .put("defaultEndNode", "junction")
                                        .put("controlOptions", JSONBuilder.createObject()
                                                .put("name", getDrawEdgeControlName())
                                                .put("title", inEdgeCtrlTitle)
                                                .put("displayClass", getDrawEdgeControlDisplayClass()))))
                        .put("renderers", new String[]{"Canvas", "SVG", "VML"})
                        .put("customstyle", inEdgeStyle.toJSONObject())
        );
        // The modify control also takes its name and display class from the network name, for
        // example net_modify and netOlControlMoveNode.
        setOption("modifyControlOptions", JSONBuilder.createObject()
                        .put("name", getModifyControlName())
                        .put("title", inMoveNodeCtrlTitle)
                        .put("displayClass", getModifyControlMoveDisplayClass())
        );

        // With forEachSegment set, symbols are placed per segment.
        setOption("directionLayer", JSONBuilder.createObject()
                        .put("position", DIRECTION_SYMBOL_POSITION_MIDDLE)
                        .put("forEachSegment", Boolean.TRUE)
                        .put("renderers", new String[]{"Canvas", "SVG", "VML"})
                        .put("customstyle", inDirectionStyle.toJSONObject())
        );
        // These network-wide flags are the same for every instance; the constructor takes no
        // argument for any of them.
        setOption("isTopology", true);
        setOption("isEditable", true);
        setOption("tolerance", 1);
        setOption("isSplitWithEdge", false);
        setOption("isDirected", true);
    }

    @NotNull
    private String getDrawNodeControlDisplayClass() {
        return _name + STYLE_OLCONTROL_NODE;
    }

    @NotNull
    private String getDrawEdgeControlDisplayClass() {
        return _name + STYLE_OLCONTROL_EDGE;
    }

    @NotNull
    private String getModifyControlMoveDisplayClass() {
        return _name + STYLE_OLCONTROL_MOVE_NODE;
    }

    public String getName() {
        return _name;
    }

    /**
     * Public so other code can refer to the same control name that the edge-layer option was built
     * with.
     */
    public String getDrawEdgeControlName() {
        return _name + DRAW_EDGE_SUFFIX;
    }

    public String getDrawNodeControlName() {
        return _name + DRAW_NODE_SUFFIX;
    }

    public String getModifyControlName() {
        return _name + MODIFY_SUFFIX;
    }

    /**
     * Adds the name, both listener lists and the current node and edge vectors to the parent's
     * encoding. The direction layer's contents are not added.
     */
    public JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();

        encodedObject.put("name", _name);

        encodedObject.put("eventListeners", _eventListeners);
        encodedObject.put("networkEventListeners", _networkEventListeners);

        encodedObject.put("nodes", _nodeLayer.getVectors());
        encodedObject.put("edges", _edgeLayer.getVectors());

        return encodedObject;
    }

    /**
     * ArrayList.remove in removeEventListener drops only the first equal listener, so a listener
     * added twice needs two removals.
     */
    public void addEventListener(ZEventListener inEventListener) {
        _eventListeners.add(inEventListener);
    }

    public void removeEventListener(ZEventListener inEventListener) {
        _eventListeners.remove(inEventListener);
    }

    public void clearEventListeners() {
        _eventListeners.clear();
    }

    /**
     * The network listener methods work on the separate network list and do not touch the list
     * used by the control listener methods.
     */
    public void addNetworkEventListener(ZEventListener inEventListener) {
        _networkEventListeners.add(inEventListener);
    }

    public void removeNetworkEventListener(ZEventListener inEventListener) {
        _networkEventListeners.remove(inEventListener);
    }

    public void clearNetworkEventListeners() {
        _networkEventListeners.clear();
    }

    /**
     * Nodes and edges go straight into their layers and are not cross-checked, so an edge may
     * refer to a node id that was never added.
     */
    public void addNode(ZNetworkNode inNode) {
        _nodeLayer.addVector(inNode);
    }

    public void addNode(List<ZNetworkNode> inNodes) {
        _nodeLayer.addVector(inNodes);
    }

    public void clearNodes() {
        _nodeLayer.clearVectors();
    }

    public void addEdge(ZNetworkEdge inEdge) {
        _edgeLayer.addVector(inEdge);
    }

    public void addEdge(List<ZNetworkEdge> inEdges) {
        _edgeLayer.addVector(inEdges);
    }

    public void clearEdges() {
        _edgeLayer.clearVectors();
    }

    public ZVectorLayer getNodeLayer() {
        return _nodeLayer;
    }

    public ZVectorLayer getEdgeLayer() {
        return _edgeLayer;
    }

    public ZVectorLayer getDirectionLayer() {
        return _directionLayer;
    }

    /**
     * Does the same as addEventListener on the same list, so clearControlListeners also removes
     * listeners added through addEventListener.
     */
    public void addControlListener(ZEventListener inEventListener) {
        _eventListeners.add(inEventListener);
    }

    public void removeControlListener(ZEventListener inEventListener) {
        _eventListeners.remove(inEventListener);
    }

    public void clearControlListeners() {
        _eventListeners.clear();
    }

    /**
     * Only these two methods set the disabled option in this class; until one is called, the
     * constructor sets no such option.
     */
    public void enable() {
        setOption(DISABLED, false);
    }

    public void disable() {
        setOption(DISABLED, true);
    }
}
