package com.talbero.xpscache.sparcsio;

import org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout of the records of a SPARCS data file, read from its schema (".sch") file. Each line of
 * a schema names one entry: {@code <name> <type> <length> [<count>]}, where the type is one of CHAR,
 * SHORT, INT, DATE, BYTES and BITS, the length is the number of bytes of one element and the count
 * (default 1) the number of elements. Entries follow one another without gaps; lines starting with
 * "#" or ";" are comments. The schema file is looked up on the file system under the data base
 * path, else on the class path.
 */
public class Schema {

	public static final String TYPE_CHAR = "CHAR";
	public static final String TYPE_SHORT = "SHORT";
	public static final String TYPE_INT = "INT";
	public static final String TYPE_DATE = "DATE";
	public static final String TYPE_BYTES = "BYTES";
	public static final String TYPE_BITS = "BITS";

	private final String _name;
	private final Map<String, Entry> _entries = new LinkedHashMap<String, Entry>();
	private int _recordLength;

	public Schema(String inDbPath, String inSchemaFileName) {
		_name = inSchemaFileName;
		String path = (inDbPath == null ? "" : inDbPath) + inSchemaFileName;
		InputStream in = null;
		try {
			File file = new File(path);
			if (file.isFile()) {
				in = new FileInputStream(file);
			} else {
				in = Schema.class.getClassLoader().getResourceAsStream(path.replace("//", "/"));
			}
			if (in == null) {
				LOGGER.error("Schema: Unable to open the file <" + path + ">");
				return;
			}
			read(new BufferedReader(new InputStreamReader(in, "ISO-8859-1")));
		} catch (IOException e) {
			LOGGER.error("Schema: Unable to read the file <" + path + ">: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LOGGER.debug("Schema: close failed: " + e);
				}
			}
		}
	}

	private void read(BufferedReader inReader) throws IOException {
		String line;
		int lineNumber = 0;
		while ((line = inReader.readLine()) != null) {
			lineNumber++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#") || line.startsWith(";")) {
				continue;
			}
			String[] parts = line.split("\\s+");
			if (parts.length < 3) {
				LOGGER.warn("Schema " + _name + ": line " + lineNumber + " is not <name> <type> <length> [<count>]: " + line);
				continue;
			}
			try {
				int length = Integer.parseInt(parts[2]);
				int count = parts.length > 3 ? Integer.parseInt(parts[3]) : 1;
				Entry entry = new Entry(parts[0], parts[1].toUpperCase(), _recordLength, length, count);
				_entries.put(entry.getName(), entry);
				_recordLength += length * count;
			} catch (NumberFormatException e) {
				LOGGER.warn("Schema " + _name + ": line " + lineNumber + " has a bad length or count: " + line);
			}
		}
	}

	public String getName() {
		return _name;
	}

	/**
	 * The entry with the name, or null when the schema has none.
	 */
	public Entry getEntry(String inName) {
		return _entries.get(inName);
	}

	public List<Entry> getEntries() {
		return Collections.unmodifiableList(new ArrayList<Entry>(_entries.values()));
	}

	/**
	 * The number of bytes of one record.
	 */
	public int getRecordLength() {
		return _recordLength;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Schema ").append(_name).append(" (").append(_recordLength).append(" bytes)");
		for (Entry entry : _entries.values()) {
			sb.append("\n  ").append(entry);
		}
		return sb.toString();
	}

	/**
	 * One entry of a record: where it starts and how it is encoded.
	 */
	public static class Entry {
		private final String _entryName;
		private final String _type;
		private final int _offset;
		private final int _length;
		private final int _count;

		Entry(String inName, String inType, int inOffset, int inLength, int inCount) {
			_entryName = inName;
			_type = inType;
			_offset = inOffset;
			_length = inLength;
			_count = inCount;
		}

		public String getName() {
			return _entryName;
		}

		public String getType() {
			return _type;
		}

		public int getOffset() {
			return _offset;
		}

		public int getLength() {
			return _length;
		}

		public int getCount() {
			return _count;
		}

		@Override
		public String toString() {
			return _entryName + " " + _type + " @" + _offset + " " + _length + "x" + _count;
		}
	}

	private static final Logger LOGGER = Logger.getLogger(Schema.class);
}
