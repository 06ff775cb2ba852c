/*
 * Holds flag bits in a BitSet bounded by a fixed highest index. Every setter and reader goes
 * through checkIndex, and fromBytes, equals and toString all work over indexes 0 to that bound.
 */
package com.talbero.xpscache.sparcsio;

import java.io.Serializable;
import java.util.BitSet;

/**
 * A map of flag bits of a SPARCS record, numbered from 0 to the highest bit given at creation.
 */
public class SparcsBitMap implements Serializable {

	private final int _highestBit;
	private final BitSet _bits;

	public SparcsBitMap(int inHighestBit) {
		if (inHighestBit < 0) {
			throw new IllegalArgumentException("highest bit must not be negative: " + inHighestBit);
		}
		_highestBit = inHighestBit;
		_bits = new BitSet(inHighestBit + 1);
	}

	/**
	 * A bit map of the bytes, bit 0 being the highest-order bit of the first byte.
	 */
	public static SparcsBitMap fromBytes(byte[] inBytes) {
		// An empty array still yields a one-bit map (highest bit 0) because of Math.max, with that
		// bit clear.
		SparcsBitMap map = new SparcsBitMap(Math.max(0, inBytes.length * 8 - 1));
		for (int i = 0; i < inBytes.length * 8; i++) {
			// Bit i lies in byte i/8 under mask 0x80 shifted right by i%8, so a single byte 0x40
			// sets only bit 1.
			if ((inBytes[i / 8] & (0x80 >>> (i % 8))) != 0) {
				map.setBit(i);
			}
		}
		return map;
	}

	public void setBit(int inIndex) {
		checkIndex(inIndex);
		_bits.set(inIndex);
	}

	public void clearBit(int inIndex) {
		checkIndex(inIndex);
		_bits.clear(inIndex);
	}

	public void assignBit(int inIndex, boolean inValue) {
		if (inValue) {
			setBit(inIndex);
		} else {
			clearBit(inIndex);
		}
	}

	public boolean isBitSet(int inIndex) {
		checkIndex(inIndex);
		return _bits.get(inIndex);
	}

	public int getHighestBit() {
		return _highestBit;
	}

	private void checkIndex(int inIndex) {
		// Indexes past the highest bit are rejected, even though the BitSet itself could grow to
		// hold them.
		if (inIndex < 0 || inIndex > _highestBit) {
			throw new IndexOutOfBoundsException("bit " + inIndex + " is outside 0.." + _highestBit);
		}
	}

	@Override
	public boolean equals(Object inObj) {
		if (!(inObj instanceof SparcsBitMap)) {
			return false;
		}
		SparcsBitMap that = (SparcsBitMap) inObj;
		// Both the bound and the set bits must match, so two maps with the same set bits but
		// different sizes are unequal.
		return _highestBit == that._highestBit && _bits.equals(that._bits);
	}

	@Override
	public int hashCode() {
		return _bits.hashCode() * 31 + _highestBit;
	}

	@Override
	public String toString() {
		// Writes one character per bit, starting at bit 0, so the map from byte 0x40 prints
		// 01000000.
		StringBuilder sb = new StringBuilder(_highestBit + 1);
		for (int i = 0; i <= _highestBit; i++) {
			sb.append(_bits.get(i) ? '1' : '0');
		}
		return sb.toString();
	}
}
