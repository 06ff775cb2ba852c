/*
 * Represents a directed network edge: a line geometry tagged with an edge type and the ids of its
 * start and end nodes, stored as attributes. One constructor also registers the edge with its node
 * objects, while the other two only record ids.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZNetworkEdge extends ZVector {

    private static final String DEFAULT_EDGE_TYPE = "road";

    public static final String OPENLAYERS_CLASS_NAME = "GeometricNet.Feature.Vector.Edge";

    /**
     * super must run first because addStartEdge and addEndEdge read this edge's id. A null node is
     * stored as an empty id and skipped for registration.
     */
    public ZNetworkEdge(String inId, ZLineString inLineString, String inEdgeType, ZNetworkNode inStartNode, ZNetworkNode inEndNode) {
        super(inId, inLineString);

        setAttribute("edgeType", inEdgeType);
        setAttribute("startNode", inStartNode != null ? inStartNode.getId() : "");
        setAttribute("endNode", inEndNode != null ? inEndNode.getId() : "");

        if (inStartNode != null) {
            inStartNode.addStartEdge(this);
        }
        if (inEndNode != null) {
            inEndNode.addEndEdge(this);
        }
    }

    /**
     * Copies id, fid, geometry and the three attributes as they appear in the JSON; node objects
     * are not touched. A missing geometry makes the ZLineString constructor fail.
     */
    public ZNetworkEdge(JSONObject inEdge) {
        setId((String) inEdge.get("id"));
        setFid((String) inEdge.get("fid"));
        JSONObject geometry = (JSONObject) inEdge.get("geometry");
        setGeometry(new ZLineString(geometry));

        setAttribute("edgeType", inEdge.get("edgeType"));
        setAttribute("startNode", inEdge.get("startNode"));
        setAttribute("endNode", inEdge.get("endNode"));
    }

    /**
     * Records only the node ids and uses road as the type, the same type ZNetwork declares.
     */
    public ZNetworkEdge(String inId, ZLineString inLineString, String inStartNodeId, String inEndNodeId) {
        super(inId, inLineString);

        setAttribute("edgeType", DEFAULT_EDGE_TYPE);
        setAttribute("startNode", inStartNodeId);
        setAttribute("endNode", inEndNodeId);
    }

    public String getEdgeType() {
        return (String) getAttribute("edgeType");
    }
}
