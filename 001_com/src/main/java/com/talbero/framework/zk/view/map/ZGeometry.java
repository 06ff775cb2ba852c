/*
 * Abstract base for spatial geometries whose encoding adds nothing to ZMapObject's; subclasses
 * such as ZLineString add their own fields on top of it.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

/**
 * Base map geometry.
 *
 * 
 */
public abstract class ZGeometry extends ZMapObject implements IZSpatialType {

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        return encodedObject;
    }

}
