package com.talbero.framework.zk.view.map;

/**
 * Base of the filters a style rule applies to features. Subclasses add the fields of their kind of filter to the
 * JSON sent to the client.
 */
public abstract class ZFilter extends ZMapObject {
}
