package com.talbero.framework.zk.view.map;

import java.util.List;
import java.util.Map;

import org.zkoss.json.JSONObject;

/**
 * A closed line string.
 *
 * 
 */
public class ZLinearRing extends ZLineString {

    /**
     * Create a new {@link ZLinearRing}.
     *
     * @param inPoints each individual point that composes the ring
     */
    public ZLinearRing(List<ZPoint> inPoints) {
        super(inPoints);
    }

    /**
     * Instantiate a new {@link ZLinearRing} from an encoded {@link ZLinearRing}.
     * @param inRing an encoded ring to parse
     */
    public ZLinearRing(JSONObject inRing) {
        super(inRing);
        // Beyond what ZLineString parses, this also copies the ring's own "attributes" map. The
        // raw Map cast accepts any map type.
        setAttributes((Map) inRing.get("attributes"));
    }

}
