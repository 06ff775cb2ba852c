package com.talbero.external.framework;

import com.talbero.framework.business.atoms.SessionTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The read-only view of the calling context that code extensions may see: what kind of session made the call and
 * from which form.
 */
public interface ECallingContext {

    /**
     * @return the type of the session the call came from
     */
    @NotNull
    SessionTypeEnum getSessionType();

    /**
     * @return the id of the variform the call was made from, or null
     */
    @Nullable
    String getPrimaryVariformId();

    /**
     * @param inKey the key the attribute was set under
     * @return the value of the attribute, or null
     */
    @Nullable
    Object getAttribute(String inKey);
}
