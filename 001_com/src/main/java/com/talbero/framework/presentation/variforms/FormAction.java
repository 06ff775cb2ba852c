package com.talbero.framework.presentation.variforms;

import java.util.Map;

import org.apache.commons.lang.enums.Enum;
import org.jetbrains.annotations.Nullable;

/**
 * Enumerated Enum for possible actions of a Form's ActionsAllowed.
 *
 */
public final class FormAction extends Enum {

	/**
	 * Creates an Enum from a String.
	 *
	 * @param inId a name of the enumeration; the purpose of this value is to allow the use of the FormAction enum outside the variforms context.
	 * @return the corresponding Enum
	 */
	@Nullable
	public static FormAction getFormAction(String inId) {
		// Returns null when no instance is registered under the given key; nothing is created
		// here.
		FormAction result = null;
		Map enumMap = getEnumMap(FormAction.class);
		Object o = enumMap.get(inId);
		if (o != null) {
			result = (FormAction) o;
		}
		return result;
	}

	/**
	 * Creates an Enum from a String.
	 *
	 * @param inId   the id of the enumeration; the purpose of this value is to allow the use of the FormAction enum outside the variforms context.
	 * @param inName the name of the enumeration
	 * @return the corresponding Enum
	 */
	public static FormAction getFormAction(String inId, String inName) {
		// Lookup-or-create: a name already registered returns that instance, otherwise a new
		// instance is built, which registers it in the commons-lang Enum map for this class.
		FormAction result;
		Map enumMap = getEnumMap(FormAction.class);
		Object o = enumMap.get(inName);
		if (o != null) {
			result = (FormAction) o;
		} else {
			result = new FormAction(inId, inName);
		}
		return result;
	}

	/**
	 * Each constant uses one string as both name and id, so either lookup method finds it by that
	 * string.
	 */
	public static final FormAction CREATE = new FormAction("create");
	public static final FormAction VIEW = new FormAction("view");
	public static final FormAction UPDATE = new FormAction("update");
	public static final FormAction DELETE = new FormAction("delete");
	public static final FormAction QUERY = new FormAction("query");
	public static final FormAction LIST = new FormAction("list");
	public static final FormAction DUPLICATE = new FormAction("duplicate");

	protected FormAction(String inName) {
		super(inName);
		_id = inName;
	}

	protected FormAction(String inId, String inName) {
		super(inName);
		_id = inId;
	}

	public String getId() {
		return _id;
	}

	private final String _id;
}
