package com.talbero.framework.ulc.shared.extension.parser;

/**
 * One position of a syntax: it decides which characters are allowed there and what they stand for.
 */
public interface IToken {

    /**
     * True if the character is allowed at this position.
     */
    boolean matches(char inCharacter);

    /**
     * Returns the object the character stands for, or null if the character is not allowed here.
     */
    Object createObject(char inCharacter);
}
