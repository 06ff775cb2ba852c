package com.talbero.argo.ulc;

/**
 * Helper of the user interface tests: sets up the test data the tests of a yard need.
 */
public interface IBaseULCHelper {

    /**
     * Sets up the test data before a test.
     */
    void setUp() throws Exception;

    /**
     * Cleans up after a test.
     */
    void tearDown() throws Exception;

    /**
     * Creates the unit (container) of the id in the active yard.
     */
    void createUnit(String inCtrId);

    /**
     * Fails the test with the comment and the stack trace of the exception.
     */
    void failOnException(String inComment, Exception inCaughtException);
}
