package com.talbero.external.billing;

import com.talbero.external.framework.AbstractExtensionCallback;

/**
 * Base class for code extensions that override amount rounding.
 */
public abstract class AbstractAmountRoundingInterceptor extends AbstractExtensionCallback implements EAmountRoundingInterceptor {
}
