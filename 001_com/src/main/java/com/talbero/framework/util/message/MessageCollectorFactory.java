package com.talbero.framework.util.message;

import org.jetbrains.annotations.NotNull;

/**
 * This has static factory methods only, and the private constructor prevents instances.
 */
public class MessageCollectorFactory {

    private MessageCollectorFactory() {
        super();
    }

    /**
     * Factory method to create message collector instance.
     *
     * @return new instance of {@link MessageCollector}.
     */
    @NotNull
    public static MessageCollector createMessageCollector() {
        return new MessageCollectorImpl();
    }
    
    /**
     * The collector is built with the supplied overrides instead of those the no-argument variant
     * would use.
     */
    @NotNull
    public static MessageCollector createMessageCollector(final IErrorOverrides inErrorOverrides) {
        return new MessageCollectorImpl(inErrorOverrides);
    }

    /**
     * Factory method to create error overrides instance.
     *
     * @param inIgnoreAllOverrideableErrors - flag telling whether
     * all overridable errors should be considered as overridden
     * @return new instance of {@link IErrorOverrides}.
     */
    @NotNull
    public static IErrorOverrides createErrorOverrides(final boolean inIgnoreAllOverrideableErrors) {
        // DefaultErrorOverrides is package-private, so code outside this package obtains an
        // instance only through this method.
        return new DefaultErrorOverrides(inIgnoreAllOverrideableErrors);
    }

}
