package com.talbero.framework.util.message;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * canOverrideError only asks whether a message's key is registered. shouldOverrideError also
 * depends on the ignore-all flag and on severity. A message can therefore be overridable without
 * being overridden.
 */
public interface IErrorOverrides {

    /**
     * Registers specified {@link PropertyKey} as overridable.
     *
     * @param inKey property key of the error to be overridden.
     */
    void registerOverridableError(PropertyKey inKey);

    /**
     * Returns keys of all overridable errors registered.
     *
     * @return all overridable error keys
     */
    Collection<PropertyKey> getOverrideableErrorKeys();

    /**
     * Sets a flag determining whether all overridable errors should be overridden.
     *
     * @param inIgnoreAllOverrideableErrors - flag
     */
    void setIgnoreAllOverrideableErrors(boolean inIgnoreAllOverrideableErrors);

    /**
     * Returns a flag indicating whether all overridable errors should be overridden.
     *
     * @return current value for 'ignore all'-flag
     */
    boolean ignoreAllOverrideableErrors();

    /**
     * Checks whether specified error should be overridden.
     *
     * @param inMessage error message
     * @return <code>true</code> if error should be overridden, <code>false</code> otherwise.
     */
    boolean shouldOverrideError(@NotNull UserMessage inMessage);

    /**
     * Checks whether specified error can be overridden.
     *
     * @param inMessage error message
     * @return <code>true</code> if error can be overridden, <code>false</code> otherwise.
     */
    boolean canOverrideError(@NotNull UserMessage inMessage);

}
