package com.talbero.framework.ulc.shared.extension.parser;

import org.jetbrains.annotations.Nullable;

/**
 * This token defines a range of digits {0, 1,..., 9} to be taken as allowed.
 */
public class DigitToken implements IToken {
    /**
     * Constructor: Creates a token, which accepts all digits as valid.
     */
    public DigitToken() {
        // Accepts every digit from 0 to 9.
        this(0, 9);
    }

    /**
     * Constructor: Creates a token, which accepts digits from a specified range.
     *
     * @param inFrom lowest number, which is accepted [0..9]
     * @param inTo   highest number, which is accepted [0..9]
     * @throws IllegalArgumentException If any of the numbers lies outside the allowed range [0..9]
     */
    public DigitToken(int inFrom, int inTo) {
        assertRange(inFrom);
        assertRange(inTo);
        // If inFrom is greater than inTo, neither value is rejected, but the token then matches no
        // character.
        _from = inFrom;
        _to = inTo;
    }

    /**
     * Checks, if the specified digit is in the range [0..9]. If it is not, an IllegalArgumentException is thrown.
     *
     * @param inDigit the digit to check
     */
    private void assertRange(int inDigit) {
        if (inDigit < 0 || inDigit > 9) {
            throw new IllegalArgumentException("Digits must be in range [0-9]: " + inDigit);
        }
    }

    /**
     * Checks, whether the character is a digit according to the range from the constructor.
     *
     * @param inCharacter the character to check
     * @return true, if the character is in the accepted range
     */
    public boolean matches(char inCharacter) {
        // Characters that are not digits map outside 0..9 and fail the range test. For example,
        // ':' gives 10.
        int value = inCharacter - '0';
        return value >= _from && value <= _to;
    }

    /**
     * If the character represents a valid digit, then a corresponding byte object is created. Otherwise null is
     * returned.
     *
     * @param inCharacter the input character being checked and converted
     * @return the converted digit as Byte object or null
     */
    @Nullable
    public Object createObject(char inCharacter) {
        if (!matches(inCharacter)) {
            return null;
        }
        // The digit value is autoboxed to a Byte, which convertBytes casts back.
        return (byte)(inCharacter - '0');
    }

    private final int _from;
    private final int _to;
}
