package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONAware;

/**
 * An object sent to the client canvas as JSON, tagged with its type.
 */
public interface IZCanvasObject extends JSONAware {

    /**
     * @return the type tag the client uses to draw the object
     */
    String getType();
}
