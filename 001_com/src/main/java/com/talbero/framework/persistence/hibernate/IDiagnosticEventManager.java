/*
 * Starts a described diagnostic event, which may be null, and closes one; close accepts null, so a
 * caller can hand back whatever start returned.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDiagnosticEventManager {
    @Nullable
    IDiagnosticEvent startDiagnosticEvent(@NotNull String inDescription);

    void closeDiagnosticEvent(@Nullable IDiagnosticEvent inEvent);
}
