package com.talbero.framework.ulc.shared.extension.parser;

import org.jetbrains.annotations.Nullable;

/**
 * Special token denoting the end of the pattern.
 */
public class ENDToken implements IToken {
    /**
     * Always false -- this token represents no character!
     *
     * @param inCharacter -- the one specified is ignored
     * @return false allways
     */
    public boolean matches(char inCharacter) {
        // Placed after the last real token, this rejects any character beyond the expected length.
        return false;
    }

    /**
     * Always null -- this token represents no character!
     *
     * @param inCharacter -- the one specified is ignored
     * @return null allways
     */
    @Nullable
    public Object createObject(char inCharacter) {
        return null;
    }
}
