/*
 * Keeps a set of error keys that may be overridden plus an 'ignore all' flag, and judges user
 * messages against them. Keys are added through registerOverridableError. canOverrideError checks
 * only whether the key is in the set, while shouldOverrideError also needs the flag set and the
 * severity SEVERE. The flag can be changed later with setIgnoreAllOverrideableErrors.
 */
package com.talbero.framework.util.message;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

class DefaultErrorOverrides implements IErrorOverrides {

    /**
     * Private, so code outside the class has to pick the flag value through the boolean
     * constructor.
     */
    private DefaultErrorOverrides() {
        super();
    }

    /**
     * Constructor with preset value for 'ignoreAllOverrideableErrors'-flag.
     *
     * @param inIgnoreAllOverrideableErrors - flag
     */
    DefaultErrorOverrides(final boolean inIgnoreAllOverrideableErrors) {
        _ignoreAllOverrideableErrors = inIgnoreAllOverrideableErrors;
    }

    /**
     * {@inheritDoc}
     */
    public boolean ignoreAllOverrideableErrors() {
        return _ignoreAllOverrideableErrors;
    }

    /**
     * {@inheritDoc}
     */
    public void setIgnoreAllOverrideableErrors(final boolean inIgnoreAllOverrideableErrors) {
        _ignoreAllOverrideableErrors = inIgnoreAllOverrideableErrors;
    }

    /**
     * {@inheritDoc}
     */
    public void registerOverridableError(final PropertyKey inKey) {
        _overrideableErrors.add(inKey);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<PropertyKey> getOverrideableErrorKeys() {
        // Returns the internal set itself, so changes a caller makes to it change which errors can
        // be overridden.
        return _overrideableErrors;
    }

    /**
     * {@inheritDoc}
     */
    public boolean shouldOverrideError(@NotNull final UserMessage inMessage) {
        // Example: with the flag true, a SEVERE message with a registered key gives true; the same
        // key at another severity, or any message while the flag is false, gives false.
        return _ignoreAllOverrideableErrors
                && MessageLevel.SEVERE.equals(inMessage.getSeverity())
                && canOverrideError(inMessage);
    }

    /**
     * {@inheritDoc}
     */
    public boolean canOverrideError(@NotNull final UserMessage inMessage) {
        // Severity and the flag play no part here; registering a key twice has no effect because
        // keys are held in a set.
        return _overrideableErrors.contains(inMessage.getMessageKey());
    }


    private Set<PropertyKey> _overrideableErrors = new HashSet<PropertyKey>();
    /**
     * The boolean constructor overwrites this default; it stays true only when the private
     * no-argument constructor is used.
     */
    private boolean          _ignoreAllOverrideableErrors = true;

}
