package com.talbero.xpscache.sparcsio;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

/**
 * One record of a SPARCS data file, read through the layout of its {@link Schema}. Numbers are
 * big-endian, strings are fixed-length ISO-8859-1 text padded with blanks or NULs, dates are
 * {@link SparcsDateTime} values.
 */
public class SparcsEntity {

	private final Schema _schema;
	private final byte[] _record;
	private final int _timeZoneShiftMinutes;

	public SparcsEntity(Schema inSchema, byte[] inRecord) {
		this(inSchema, inRecord, 0);
	}

	/**
	 * @param inTimeZoneShiftMinutes the shift from GMT of the local time the dates of the record are in
	 */
	public SparcsEntity(Schema inSchema, byte[] inRecord, int inTimeZoneShiftMinutes) {
		_schema = inSchema;
		_record = inRecord;
		_timeZoneShiftMinutes = inTimeZoneShiftMinutes;
	}

	public Schema getSchema() {
		return _schema;
	}

	private Schema.Entry entry(String inName) {
		Schema.Entry entry = _schema.getEntry(inName);
		if (entry == null) {
			throw new IllegalArgumentException("schema " + _schema.getName() + " has no entry " + inName);
		}
		if (entry.getOffset() + entry.getLength() * entry.getCount() > _record.length) {
			throw new IllegalStateException("record of " + _record.length + " bytes is too short for entry " + entry);
		}
		return entry;
	}

	public int getEntryInt(String inName) {
		Schema.Entry entry = entry(inName);
		return ByteBuffer.wrap(_record, entry.getOffset(), 4).getInt();
	}

	public short getEntryShort(String inName) {
		Schema.Entry entry = entry(inName);
		return ByteBuffer.wrap(_record, entry.getOffset(), 2).getShort();
	}

	public String getEntryString(String inName) {
		Schema.Entry entry = entry(inName);
		return decode(entry.getOffset(), entry.getLength() * entry.getCount());
	}

	/**
	 * The elements of a repeated string entry.
	 */
	public String[] getEntryStrings(String inName) {
		Schema.Entry entry = entry(inName);
		String[] result = new String[entry.getCount()];
		for (int i = 0; i < result.length; i++) {
			result[i] = decode(entry.getOffset() + i * entry.getLength(), entry.getLength());
		}
		return result;
	}

	/**
	 * The first bytes of the entry.
	 */
	public byte[] getEntryBytes(String inName, int inCount) {
		Schema.Entry entry = entry(inName);
		int size = Math.min(inCount, entry.getLength() * entry.getCount());
		return Arrays.copyOfRange(_record, entry.getOffset(), entry.getOffset() + size);
	}

	/**
	 * The date of the entry, or null when it holds 0 (no date).
	 */
	public Date getEntryDate(String inName) {
		int sparcsTime = getEntryInt(inName);
		return sparcsTime == 0 ? null : new Date(SparcsDateTime.sparcsToJavaTime(sparcsTime, _timeZoneShiftMinutes));
	}

	public SparcsBitMap getEntryBitMap(String inName) {
		Schema.Entry entry = entry(inName);
		return SparcsBitMap.fromBytes(Arrays.copyOfRange(_record, entry.getOffset(), entry.getOffset() + entry.getLength() * entry.getCount()));
	}

	/**
	 * Whether the bit (numbered from 1) of the bit entry is set.
	 */
	public boolean getEntryBit(String inName, int inBitNumber) {
		return getEntryBitMap(inName).isBitSet(inBitNumber - 1);
	}

	private String decode(int inOffset, int inLength) {
		int end = inOffset;
		while (end < inOffset + inLength && _record[end] != 0) {
			end++;
		}
		try {
			return new String(_record, inOffset, end - inOffset, "ISO-8859-1").trim();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
