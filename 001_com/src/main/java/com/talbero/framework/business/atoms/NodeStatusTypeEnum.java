/*
 * Defines seven states a cluster node can be recorded in, as shared constants. Each has its field
 * name as key, atom.NodeStatusTypeEnum resource keys for description and code, and empty colour
 * and icon values. The static lookups delegate to the inherited registry with this class as the
 * type. ACTIVE and DISCONNECTED use the same key strings as constants of NodeStatusEnum, but they
 * are distinct objects of a different class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Status of a cluster node as recorded in the node table.
 */
public class NodeStatusTypeEnum extends AtomizedEnum {
	public static final NodeStatusTypeEnum STARTING =
		new NodeStatusTypeEnum("STARTING", "atom.NodeStatusTypeEnum.STARTING.description", "atom.NodeStatusTypeEnum.STARTING.code", "", "", "");
	public static final NodeStatusTypeEnum ACTIVE =
		new NodeStatusTypeEnum("ACTIVE", "atom.NodeStatusTypeEnum.ACTIVE.description", "atom.NodeStatusTypeEnum.ACTIVE.code", "", "", "");
	public static final NodeStatusTypeEnum DEACTIVATED =
		new NodeStatusTypeEnum("DEACTIVATED", "atom.NodeStatusTypeEnum.DEACTIVATED.description", "atom.NodeStatusTypeEnum.DEACTIVATED.code", "", "", "");
	public static final NodeStatusTypeEnum DISCONNECTED =
		new NodeStatusTypeEnum("DISCONNECTED", "atom.NodeStatusTypeEnum.DISCONNECTED.description", "atom.NodeStatusTypeEnum.DISCONNECTED.code", "", "", "");
	public static final NodeStatusTypeEnum SHUTDOWN =
		new NodeStatusTypeEnum("SHUTDOWN", "atom.NodeStatusTypeEnum.SHUTDOWN.description", "atom.NodeStatusTypeEnum.SHUTDOWN.code", "", "", "");
	/**
	 * SHUTDOWN_ABNORMAL has a key of its own, separate from SHUTDOWN, and nothing in this class
	 * links the two values.
	 */
	public static final NodeStatusTypeEnum SHUTDOWN_ABNORMAL =
		new NodeStatusTypeEnum("SHUTDOWN_ABNORMAL", "atom.NodeStatusTypeEnum.SHUTDOWN_ABNORMAL.description", "atom.NodeStatusTypeEnum.SHUTDOWN_ABNORMAL.code", "", "", "");
	public static final NodeStatusTypeEnum ERROR =
		new NodeStatusTypeEnum("ERROR", "atom.NodeStatusTypeEnum.ERROR.description", "atom.NodeStatusTypeEnum.ERROR.code", "", "", "");

	/**
	 * Delegates to the inherited static getEnum with this class as the type argument and casts its
	 * result to NodeStatusTypeEnum.
	 */
	public static NodeStatusTypeEnum getEnum(String inName) {
		return (NodeStatusTypeEnum) getEnum(NodeStatusTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(NodeStatusTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(NodeStatusTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(NodeStatusTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(NodeStatusTypeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeNodeStatusTypeEnum";
	}

	/**
	 * Protected, so further states can be created only in this package or by a subclass; all six
	 * arguments go to AtomizedEnum unchanged.
	 */
	protected NodeStatusTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
