package com.talbero.framework.ulc.shared.extension.parser;

import org.jetbrains.annotations.Nullable;

/**
 * Simple Token matching one (or a set of letters)
 */
public class LetterToken implements IToken {
    /**
     * Constructor taking the character representing the token.
     *
     * @param inLetter                the one possivble char, the string can contain at this point
     * @param inIsCaseInsensitive     if set to true, then case is not important!
     */
    public LetterToken(char inLetter, boolean inIsCaseInsensitive) {
        // A single letter is wrapped in a one-element array so that both constructors share the
        // same matching code.
        _letters = new char[]{inLetter};
        _letterCaseIgnored = inIsCaseInsensitive;
    }

    /**
     * Constructor taking the character representing the token. This constructor creates a case sensitive LetterToken.
     *
     * @param inLetter the one possivble char, the string can contain at this point
     */
    public LetterToken(char inLetter) {
        this(inLetter, false);
    }

    /**
     * Constructor taking an array of all possible characters, that are allowed at this point.
     *
     * @param inLetters           an array, which contains all possible characters, which are valid at this place
     * @param inIsCaseInsensitive when set to true, it does not matter if the letter is in lower or upper case, all
     *                            versions are accepted. Otherwise they are not.
     */
    public LetterToken(char[] inLetters, boolean inIsCaseInsensitive) {
        // The array is stored without copying, so later changes by the caller change which
        // characters match. An empty array matches nothing.
        _letters = inLetters;
        _letterCaseIgnored = inIsCaseInsensitive;
    }

    /**
     * Constructor taking an array. This constructor creates a case sensitive LetterToken.
     *
     * @param inLetters an array, which contains all possible characters, which are valid at this place
     */
    public LetterToken(char[] inLetters) {
        this(inLetters, false);
    }

    /**
     * Checks, if the specified character is one of the charactesr present in the array.
     *
     * @param inCharacter the character to check
     * @return true, when a character in the array is identical to the specified one
     */
    public boolean matches(char inCharacter) {
        // Both sides are lowercased before comparing, so 'N' and 'n' match each other either way
        // round.
        if (_letterCaseIgnored) {
            for (int i = 0; i < _letters.length; i++) {
                char letter = _letters[i];
                if (Character.toLowerCase(inCharacter) == Character.toLowerCase(letter)) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < _letters.length; i++) {
                char letter = _letters[i];
                if (inCharacter == letter) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When a matching character exists it is the semantic repesentation of the char -- null otherwise.
     *
     * @param inCharacter the character to check
     * @return the character itself, if it matches. Null, otherwise
     */
    @Nullable
    public Object createObject(char inCharacter) {
        if (!matches(inCharacter)) {
            return null;
        }
        // The input character is returned as typed, not the configured letter, and it is boxed as
        // a Character so removeCharacters can strip it.
        return inCharacter;
    }

    /**
     * These are the characters, representing this Token.
     */
    private final char[] _letters;
    /**
     * A flag determining if the case of the character is taken into account or not.
     */
    private final boolean _letterCaseIgnored;
}
