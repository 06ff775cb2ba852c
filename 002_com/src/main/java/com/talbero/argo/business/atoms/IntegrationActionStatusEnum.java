/*
 * Lists the three integration action statuses, ERROR, RETRIED_ERROR and RETRIED_SUCCESS, as shared
 * constants. Static helpers find values by name and list them by handing this class to the
 * inherited AtomizedEnum methods. getMappingClassName names the persistence class for the type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the integration action status values.
 */
public class IntegrationActionStatusEnum extends AtomizedEnum {

	/**
	 * The resource keys repeat the constant name, for example
	 * atom.IntegrationActionStatusEnum.ERROR.description and
	 * atom.IntegrationActionStatusEnum.ERROR.code. A new status needs both keys.
	 */
	public static final IntegrationActionStatusEnum ERROR = new IntegrationActionStatusEnum("ERROR", "atom.IntegrationActionStatusEnum.ERROR.description", "atom.IntegrationActionStatusEnum.ERROR.code", "", "", "");

	public static final IntegrationActionStatusEnum RETRIED_ERROR = new IntegrationActionStatusEnum("RETRIED_ERROR", "atom.IntegrationActionStatusEnum.RETRIED_ERROR.description", "atom.IntegrationActionStatusEnum.RETRIED_ERROR.code", "", "", "");

	public static final IntegrationActionStatusEnum RETRIED_SUCCESS = new IntegrationActionStatusEnum("RETRIED_SUCCESS", "atom.IntegrationActionStatusEnum.RETRIED_SUCCESS.description", "atom.IntegrationActionStatusEnum.RETRIED_SUCCESS.code", "", "", "");

	public static IntegrationActionStatusEnum getEnum(String inName) {
		// Narrows the inherited lookup's result with a cast, and the class argument keeps the
		// search to this type's values.
		return (IntegrationActionStatusEnum) getEnum(IntegrationActionStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(IntegrationActionStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(IntegrationActionStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(IntegrationActionStatusEnum.class);
	}

	/**
	 * This is a raw Iterator, so each element needs a cast to IntegrationActionStatusEnum.
	 */
	public static Iterator iterator() {
		return iterator(IntegrationActionStatusEnum.class);
	}

	protected IntegrationActionStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// The class is named by string only and is not checked at compile time.
		return "com.talbero.argo.persistence.atoms.UserTypeIntegrationActionStatusEnum";
	}
}
