/*
 * Parses a position reference id once, in the constructor, into kind, location id and the
 * dot-separated fields after the colon, keeping the trimmed text. The block, column, row and tier
 * getters read the first four fields by position.
 */
package com.talbero.xpscache.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A position given by its reference id: {@code <kind>.<locId>:<field>.<field>...}, e.g.
 * "Y.YRD1:F.A.01.1" for a yard position (block, column, row, tier).
 */
public class RefIDPosition {

	private final String _refId;
	private final String _kind;
	private final String _locId;
	private final List<String> _fields;

	/**
	 * @throws IllegalArgumentException when the text is not a reference id
	 */
	public RefIDPosition(String inRefId) {
		if (inRefId == null) {
			throw new IllegalArgumentException("reference id is null");
		}
		_refId = inRefId.trim();
		int dot = _refId.indexOf('.');
		int colon = _refId.indexOf(':');
		// A missing colon or a colon before the first dot fails, as does an empty kind, so
		// "YRD1:F.A" is rejected; the location id may be empty.
		if (dot <= 0 || colon < dot) {
			throw new IllegalArgumentException("not a reference id <kind>.<locId>:<fields>: " + inRefId);
		}
		_kind = _refId.substring(0, dot);
		_locId = _refId.substring(dot + 1, colon);
		List<String> fields = new ArrayList<String>();
		String rest = _refId.substring(colon + 1);
		// Empty text after the colon gives no fields; the -1 limit keeps empty fields, so
		// "Y.L:A..1" gives A, an empty field, and 1.
		if (rest.length() > 0) {
			for (String field : rest.split("\\.", -1)) {
				fields.add(field);
			}
		}
		_fields = Collections.unmodifiableList(fields);
	}

	public String getRefId() {
		return _refId;
	}

	public String getKind() {
		return _kind;
	}

	public String getLocId() {
		return _locId;
	}

	public List<String> getFields() {
		return _fields;
	}

	private String field(int inIndex) {
		// Absent fields read as null, so a ref id with only a block returns null for column, row
		// and tier.
		return inIndex < _fields.size() ? _fields.get(inIndex) : null;
	}

	public String getBlock() {
		return field(0);
	}

	public String getColumn() {
		return field(1);
	}

	public String getRow() {
		return field(2);
	}

	public String getTier() {
		return field(3);
	}

	@Override
	public String toString() {
		return _refId;
	}
}
