package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONAware;

/**
 * A spatial value a filter can test features against: a geometry or a bounding box.
 */
public interface IZSpatialType extends JSONAware {
}
