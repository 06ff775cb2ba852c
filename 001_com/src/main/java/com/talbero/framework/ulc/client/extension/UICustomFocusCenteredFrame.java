/*
 * After the base initialization, installs a custom focus traversal policy on the frame, except
 * when the running Java version string starts with "1.3".
 */
package com.talbero.framework.ulc.client.extension;

/**
 * Centered frame which installs a custom focus traversal policy.
 */
public final class UICustomFocusCenteredFrame extends UICenteredFrame {
    protected void postInitializeState() {
        super.postInitializeState();

        if (isJDK13()) {
            return;
        }

        MyLayoutFocusTraversalPolicy.install(getBasicFrame());
    }

    private static boolean isJDK13() {
        String jvm = System.getProperty("java.version");

        return jvm.startsWith("1.3");
    }
}
