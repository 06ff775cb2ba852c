/*
 * Defines four node connection states as shared constants, each keyed by its field name and taking
 * its description and code text from atom.NodeStatusEnum resource keys. The static methods look up
 * and list them through the inherited registry, with this class as the type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Connection status of a node.
 */
public class NodeStatusEnum extends AtomizedEnum {
	public static final NodeStatusEnum ACTIVE =
		new NodeStatusEnum("ACTIVE", "atom.NodeStatusEnum.ACTIVE.description", "atom.NodeStatusEnum.ACTIVE.code", "", "", "");
	public static final NodeStatusEnum INACTIVE =
		new NodeStatusEnum("INACTIVE", "atom.NodeStatusEnum.INACTIVE.description", "atom.NodeStatusEnum.INACTIVE.code", "", "", "");
	public static final NodeStatusEnum CONNECTED =
		new NodeStatusEnum("CONNECTED", "atom.NodeStatusEnum.CONNECTED.description", "atom.NodeStatusEnum.CONNECTED.code", "", "", "");
	public static final NodeStatusEnum DISCONNECTED =
		new NodeStatusEnum("DISCONNECTED", "atom.NodeStatusEnum.DISCONNECTED.description", "atom.NodeStatusEnum.DISCONNECTED.code", "", "", "");

	public static NodeStatusEnum getEnum(String inName) {
		return (NodeStatusEnum) getEnum(NodeStatusEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(NodeStatusEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(NodeStatusEnum.class);
	}
	/**
	 * Returns the same result as getEnumList, only typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(NodeStatusEnum.class);
	}
	public static Iterator iterator() {
		return iterator(NodeStatusEnum.class);
	}

	/**
	 * The persistence class is named by a plain string, so the compiler does not catch a rename of
	 * that class; it must be repeated here.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeNodeStatusEnum";
	}

	protected NodeStatusEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
