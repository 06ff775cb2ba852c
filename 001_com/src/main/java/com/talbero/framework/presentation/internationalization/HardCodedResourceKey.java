package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * A property key that carries its text with it: translators give the hard coded value instead of looking the key up.
 * The wrapped key still identifies the message (for example in diagnostics).
 */
public class HardCodedResourceKey implements PropertyKey {

	private HardCodedResourceKey(@Nullable PropertyKey inKey, @Nullable String inHardCodedValue) {
		_key = inKey;
		_hardCodedValue = inHardCodedValue;
	}

	/**
	 * Creates a key that stands for the given key but translates to the given text.
	 */
	public static HardCodedResourceKey valueOf(@Nullable PropertyKey inKey, @Nullable String inHardCodedValue) {
		return new HardCodedResourceKey(inKey, inHardCodedValue);
	}

	@Nullable
	public String getHardCodedValue() {
		return _hardCodedValue;
	}

	@Override
	public String getKey() {
		return _key == null ? null : _key.getKey();
	}

	/**
	 * The hard coded text is the default format, so formatting without a translator gives it too.
	 */
	@Override
	public String getDefaultFormat() {
		return _hardCodedValue;
	}

	@Override
	public boolean equals(Object inObject) {
		if (this == inObject) {
			return true;
		}
		if (!(inObject instanceof HardCodedResourceKey)) {
			return false;
		}
		HardCodedResourceKey other = (HardCodedResourceKey) inObject;
		return equal(_key, other._key) && equal(_hardCodedValue, other._hardCodedValue);
	}

	@Override
	public int hashCode() {
		return 31 * (_key == null ? 0 : _key.hashCode()) + (_hardCodedValue == null ? 0 : _hardCodedValue.hashCode());
	}

	@Override
	public String toString() {
		return "HardCodedResourceKey[" + getKey() + "=" + _hardCodedValue + "]";
	}

	private static boolean equal(Object inFirst, Object inSecond) {
		return inFirst == null ? inSecond == null : inFirst.equals(inSecond);
	}

	private final PropertyKey _key;
	private final String _hardCodedValue;
}
