package com.talbero.xpscache.sparcsio;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of reference data in the reference files of the XPS data base. In a file, a line
 * "*CODE ..." starts the rows of the class with that four-character code.
 */
public class AttributeClass {

	private static final Map<String, AttributeClass> BY_CODE = new LinkedHashMap<String, AttributeClass>();

	public static final AttributeClass CARRIER = new AttributeClass("CARR", "carrier");
	public static final AttributeClass COMMODITY = new AttributeClass("CMDY", "commodity");
	public static final AttributeClass DAMAGE_LOC = new AttributeClass("DMGL", "damage location");
	public static final AttributeClass DAMAGE_TYPE = new AttributeClass("DMGT", "damage type");
	public static final AttributeClass EQUIPMENT_TYPE = new AttributeClass("EQTP", "equipment type");
	public static final AttributeClass GROUP = new AttributeClass("GRUP", "group");
	public static final AttributeClass LINE_MASTER = new AttributeClass("LINE", "line master");
	public static final AttributeClass LINE_OPERATOR = new AttributeClass("LNOP", "line operator");
	public static final AttributeClass PORT_CODE = new AttributeClass("PORT", "port code");
	public static final AttributeClass STOW = new AttributeClass("STOW", "stow");
	public static final AttributeClass UNLOC_CODE = new AttributeClass("UNLC", "UN location code");

	private final String _code;
	private final String _description;
	private int _tokens;

	private AttributeClass(String inCode, String inDescription) {
		_code = inCode;
		_description = inDescription;
		BY_CODE.put(inCode, this);
	}

	/**
	 * The class with the code, or null when the code names none.
	 */
	public static AttributeClass getAttributeClass(String inCode) {
		return inCode == null ? null : BY_CODE.get(inCode.trim().toUpperCase());
	}

	public static Collection<AttributeClass> getAttributeClasses() {
		return Collections.unmodifiableCollection(BY_CODE.values());
	}

	public String getAttributeClassCode() {
		return _code;
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * The number of tokens of the header line of the class in the last file read.
	 */
	public int getTokens() {
		return _tokens;
	}

	public void setTokens(int inTokens) {
		_tokens = inTokens;
	}

	@Override
	public String toString() {
		return _code + " (" + _description + ")";
	}
}
