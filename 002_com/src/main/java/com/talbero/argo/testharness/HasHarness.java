package com.talbero.argo.testharness;

/**
 * Something that has a test harness. Mix-in interfaces extend it to reach the harness in their default methods.
 */
public interface HasHarness {

    TestHarness harness();

    /**
     * @return a builder for sessions in the scope of the harness
     */
    default SessionBuilder session() {
        return harness().session();
    }
}
