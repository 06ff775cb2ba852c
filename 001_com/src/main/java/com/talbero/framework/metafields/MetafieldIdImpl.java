package com.talbero.framework.metafields;

import org.jetbrains.annotations.Nullable;

/**
 * Provides MetafieldId objects by delegating to MetafieldIdFactory.
 *
 * @Deprecated please use MetafieldIdFactory directly
 */
@Deprecated
public final class MetafieldIdImpl {

    private MetafieldIdImpl() {
    }

    @Deprecated
    @Nullable
    public static MetafieldId valueOf(final String inFieldId) {
        // Forwards unchanged, so this returns null for the same inputs the factory does.
        return MetafieldIdFactory.valueOf(inFieldId);
    }
}
