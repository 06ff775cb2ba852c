package com.talbero.framework.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * Use this business failure when your code logic think of thing which you do not know exactly what it is.
 * The purpose of this failure is to make use of MLS framework which exists for business failures.
 * This is to be used only when writing initialization code.
 *
  */
public class InitializationFailure extends BizFailure {

    public InitializationFailure(PropertyKey inPropertyKey, @Nullable Throwable inCause, Object[] inParms) {
        super(inPropertyKey, inCause, inParms);
    }

    /**
     * This we are throwing as place holder to get around BizFailure's MLS aspects of converting to Global string
     */
    @Override
    public String getLocalizedMessage() {
        // Returns the plain message, bypassing BizFailure's localized conversion.
        return getMessage();
    }

    public static InitializationFailure createInitializationFailure(String inMessage, @Nullable Throwable inCause) {
        // The raw text becomes the sole parameter of ERROR__NULL_MESSAGE, so the caller's wording
        // is carried through unchanged.
        return new InitializationFailure(FrameworkPropertyKeys.ERROR__NULL_MESSAGE, inCause, new Object[]{inMessage});
    }

    public static InitializationFailure createInitializationFailure(String inMessage) {
        return createInitializationFailure(inMessage, null);
    }
}
