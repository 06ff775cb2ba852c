package com.talbero.xpscache;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of the XPS cache: the values of one row of an XPS table, with the table id, the gkey of
 * the entity it mirrors and its XPS pkey.
 */
public class XpsObject implements Serializable {

	private int _tableId;
	private String _entityName;
	private Long _gkey;
	private Long _pkey;
	private final Map<String, Object> _fields = new LinkedHashMap<String, Object>();

	public int getTableId() {
		return _tableId;
	}

	public void setTableId(int inTableId) {
		_tableId = inTableId;
	}

	public String getEntityName() {
		return _entityName;
	}

	public void setEntityName(String inEntityName) {
		_entityName = inEntityName;
	}

	public Long getGkey() {
		return _gkey;
	}

	public void setGkey(Long inGkey) {
		_gkey = inGkey;
	}

	public Long getPkey() {
		return _pkey;
	}

	public void setPkey(Long inPkey) {
		_pkey = inPkey;
	}

	/**
	 * The key of the object in its table: the pkey, else the gkey.
	 */
	public Object getCacheKey() {
		return _pkey != null ? _pkey : _gkey;
	}

	public Object getField(String inName) {
		return _fields.get(inName);
	}

	public void setField(String inName, Object inValue) {
		_fields.put(inName, inValue);
	}

	public Map<String, Object> getFields() {
		return Collections.unmodifiableMap(_fields);
	}

	/**
	 * The fields in their serial form: for each field its name and its value as text.
	 */
	public byte[] getRawSerialFieldBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(_tableId);
			out.writeInt(_fields.size());
			for (Map.Entry<String, Object> field : _fields.entrySet()) {
				out.writeUTF(field.getKey());
				out.writeUTF(field.getValue() == null ? "" : String.valueOf(field.getValue()));
			}
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException("cannot serialize " + this, e);
		}
		return bytes.toByteArray();
	}

	/**
	 * The number of bytes of the serial form.
	 */
	public int size() {
		return getRawSerialFieldBytes().length;
	}

	/**
	 * Whether the other object has the same table, keys and field values.
	 */
	public boolean isSameContent(XpsObject inOther) {
		return inOther != null && _tableId == inOther._tableId && eq(getCacheKey(), inOther.getCacheKey()) && _fields.equals(inOther._fields);
	}

	private static boolean eq(Object inA, Object inB) {
		return inA == null ? inB == null : inA.equals(inB);
	}

	@Override
	public String toString() {
		return (_entityName == null ? "XpsObject" : _entityName) + "[table=" + _tableId + ", gkey=" + _gkey + ", pkey=" + _pkey
				+ ", fields=" + _fields + "]";
	}
}
