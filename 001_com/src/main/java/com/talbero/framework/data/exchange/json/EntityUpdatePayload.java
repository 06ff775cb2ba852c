/*
 * Gson-bound body of an update request: one entity name, the keys of the records to change, and a
 * list of field changes, each with name, type, old value and new value. There are no setters or
 * constructors, so the fields are filled only by Gson through reflection and read back through the
 * getters.
 */
package com.talbero.framework.data.exchange.json;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class EntityUpdatePayload {
	
	@SerializedName("entity")
    private String _entity;

	@SerializedName("gkeys")
    private Long[] _gkeys;

	@SerializedName("data")
    private Data[] _data;
	
	
	public static class Data {

		@SerializedName("name")
        private String _name;

		@SerializedName("type")
        private String _type;

		/**
		 * Declared as Object, so Gson picks the Java type from the JSON: numbers arrive as Double,
		 * objects as maps and arrays as lists.
		 */
		@SerializedName("old")
        private Object _oldValue;

		@SerializedName("new")
        private Object _newValue;

        public String getName() {
			return _name;
		}

		public String getType() {
			return _type;
		}

		public Object getOldValue() {
			return _oldValue;
		}

		public Object getNewValue() {
			return _newValue;
		}

		@Override
		public String toString() {
			return "Data{" +
					"_name='" + _name + '\'' +
					", _type='" + _type + '\'' +
					", _oldValue=" + _oldValue +
					", _newValue=" + _newValue +
					'}';
		}
	}

	public String getEntity() {
		return _entity;
	}

	public Long[] getGkeys() {
		return _gkeys;
	}

	public Data[] getData() {
		return _data;
	}

	@Override
	public String toString() {
		return "EntityUpdatePayload{" +
				"_entity='" + _entity + '\'' +
				", _gkeys=" + Arrays.toString(_gkeys) +
				", _data=" + Arrays.toString(_data) +
				'}';
	}
}
