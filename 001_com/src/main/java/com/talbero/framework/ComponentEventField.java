/*
 * Declares entity field ids as interface constants, each made once by MetafieldIdFactory.valueOf
 * from a camel-case id string.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the component event entity metafields.
 */
public interface ComponentEventField {
	/**
	 * Each constant name is its id string in upper snake case, so comevtlogNodeName becomes
	 * COMEVTLOG_NODE_NAME.
	 */
	public static final MetafieldId COMEVTLOG_COMPONENT_EVENT = MetafieldIdFactory.valueOf("comevtlogComponentEvent");
	public static final MetafieldId COMEVTLOG_NODE_NAME = MetafieldIdFactory.valueOf("comevtlogNodeName");
	public static final MetafieldId COMEVT_GKEY = MetafieldIdFactory.valueOf("comevtGkey");
	public static final MetafieldId COMEVT_INITIATOR_NODE_NAME = MetafieldIdFactory.valueOf("comevtInitiatorNodeName");
	public static final MetafieldId COMEVT_TYPE = MetafieldIdFactory.valueOf("comevtType");
}
