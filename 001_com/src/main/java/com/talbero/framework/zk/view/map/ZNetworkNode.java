/*
 * Represents a network node: a point geometry with a node type and two lists holding the ids of
 * edges that start and end at it. Each change to a list is mirrored into the startEdges or
 * endEdges attribute as a fresh array, so the attributes always show the list's contents at the
 * time of the last write.
 */
package com.talbero.framework.zk.view.map;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZNetworkNode extends ZVector {

    /**
     * Never null after any constructor; each starts empty or holds the given ids.
     */
    private List<String> _startEdgeIds;
    private List<String> _endEdgeIds;

    private static final String DEFAULT_NODE_TYPE = "junction";

    public static final String OPENLAYERS_CLASS_NAME = "GeometricNet.Feature.Vector.Node";

    /**
     * This constructor sets neither edge attribute, so startEdges and endEdges first appear with
     * the first addStartEdge or addEndEdge call.
     */
    public ZNetworkNode(String inId, ZPoint inPoint, String inNodeType) {
        super(inId, inPoint);

        setAttribute("nodeType", inNodeType);

        _startEdgeIds = new ArrayList<String>();
        _endEdgeIds = new ArrayList<String>();
    }

    /**
     * startEdges and endEdges must both be arrays of strings. A missing array throws a
     * NullPointerException in the loop, and a non-string entry throws a ClassCastException.
     */
    public ZNetworkNode(JSONObject inNode) {
        _startEdgeIds = new ArrayList<String>();
        _endEdgeIds = new ArrayList<String>();

        setId((String) inNode.get("id"));
        setFid((String) inNode.get("fid"));
        JSONObject geometry = (JSONObject) inNode.get("geometry");
        setGeometry(new ZPoint(geometry));

        setAttribute("nodeType", inNode.get("nodeType"));
        JSONArray startEdges = (JSONArray) inNode.get("startEdges");
        for (Object edge : startEdges) {
            String edgeId = (String) edge;
            _startEdgeIds.add(edgeId);
        }
        setAttribute("startEdges", _startEdgeIds.toArray());
        JSONArray endEdges = (JSONArray) inNode.get("endEdges");
        for (Object edge : endEdges) {
            String edgeId = (String) edge;
            _endEdgeIds.add(edgeId);
        }
        setAttribute("endEdges", _endEdgeIds.toArray());

    }

    /**
     * Null lists are replaced with empty ones. Non-null lists are stored as given, not copied, so
     * later add calls also append to the caller's list.
     */
    public ZNetworkNode(String inId, ZPoint inPoint, List<String> inStartEdgeIds, List<String> inEndEdgeIds) {
        super(inId, inPoint);

        setAttribute("nodeType", DEFAULT_NODE_TYPE);

        if (inStartEdgeIds == null) {
            inStartEdgeIds = new ArrayList<String>();
        }
        _startEdgeIds = inStartEdgeIds;
        if (inEndEdgeIds == null) {
            inEndEdgeIds = new ArrayList<String>();
        }
        _endEdgeIds = inEndEdgeIds;

        setAttribute("startEdges", _startEdgeIds.toArray());
        setAttribute("endEdges", _endEdgeIds.toArray());
    }

    /**
     * Duplicates are not checked: adding the same edge twice lists its id twice. toArray gives a
     * new array each time, so the attribute is a snapshot.
     */
    public void addStartEdge(ZNetworkEdge inEdge) {
        _startEdgeIds.add(inEdge.getId());
        setAttribute("startEdges", _startEdgeIds.toArray());
    }

    public void addEndEdge(ZNetworkEdge inEdge) {
        _endEdgeIds.add(inEdge.getId());
        setAttribute("endEdges", _endEdgeIds.toArray());
    }

    public String getNodeType() {
        return (String) getAttribute("nodeType");
    }
}
