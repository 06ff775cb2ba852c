/*
 * Defines four modes the server process can run in. Each is a shared constant keyed by its field
 * name, with atom.ServerModeEnum resource keys and empty colour and icon values. The static
 * methods find and list them through the inherited registry for this class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mode the server process runs in.
 */
public class ServerModeEnum extends AtomizedEnum {
	public static final ServerModeEnum SERVLET =
		new ServerModeEnum("SERVLET", "atom.ServerModeEnum.SERVLET.description", "atom.ServerModeEnum.SERVLET.code", "", "", "");
	/**
	 * STANDALONE_ULC and STANDALONE_FACELESS are separate keys; nothing in this class groups them
	 * under a common standalone value.
	 */
	public static final ServerModeEnum STANDALONE_ULC =
		new ServerModeEnum("STANDALONE_ULC", "atom.ServerModeEnum.STANDALONE_ULC.description", "atom.ServerModeEnum.STANDALONE_ULC.code", "", "", "");
	public static final ServerModeEnum STANDALONE_FACELESS =
		new ServerModeEnum("STANDALONE_FACELESS", "atom.ServerModeEnum.STANDALONE_FACELESS.description", "atom.ServerModeEnum.STANDALONE_FACELESS.code", "", "", "");
	public static final ServerModeEnum MICROSERVICE =
		new ServerModeEnum("MICROSERVICE", "atom.ServerModeEnum.MICROSERVICE.description", "atom.ServerModeEnum.MICROSERVICE.code", "", "", "");

	public static ServerModeEnum getEnum(String inName) {
		return (ServerModeEnum) getEnum(ServerModeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(ServerModeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(ServerModeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(ServerModeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(ServerModeEnum.class);
	}

	/**
	 * The persistence class is given as a string that is not checked at compile time, so it must
	 * track that class's name.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeServerModeEnum";
	}

	protected ServerModeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
