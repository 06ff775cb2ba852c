package com.talbero.security.io;

/**
 * Checks uploaded files before they are accepted.
 */
public interface IContentAnalyzer {

    /**
     * True when the file (its name and content) may be accepted; false when it looks like an
     * executable or script.
     */
    boolean analyze(byte[] inContent, String inFileName);

    static IContentAnalyzer getInstance() {
        return DefaultContentAnalyzer.INSTANCE;
    }
}
