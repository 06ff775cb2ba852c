/*
 * Decides whether an upload may be kept through three checks in order: the name's extension
 * against a fixed list, the first bytes against four signatures, then script markers in the
 * lowercased head of the content. The first failing check logs a warning and returns false; null
 * or empty content passes once the name has passed.
 */
package com.talbero.security.io;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Refuses uploads that are executables or scripts: by file extension, by the leading bytes of the
 * content (Windows and Unix executables, Java classes, shell scripts) and by embedded script tags.
 */
public class DefaultContentAnalyzer implements IContentAnalyzer {

    /**
     * Shared instance returned by IContentAnalyzer.getInstance; it holds no state.
     */
    static final DefaultContentAnalyzer INSTANCE = new DefaultContentAnalyzer();

    private static final Logger LOGGER = Logger.getLogger(DefaultContentAnalyzer.class);

    private static final Set<String> REFUSED_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "exe", "dll", "com", "bat", "cmd", "sh", "bash", "ps1", "vbs", "vbe", "js", "jse", "wsf", "wsh",
            "msi", "scr", "jar", "class", "php", "jsp", "asp", "aspx", "hta", "cpl", "pif"));

    /**
     * Only the head is searched for markers, so a marker past 65536 bytes is not seen.
     */
    private static final int SCAN_LIMIT = 64 * 1024;

    @Override
    public boolean analyze(byte[] inContent, String inFileName) {
        String extension = getExtension(inFileName);
        if (extension != null && REFUSED_EXTENSIONS.contains(extension)) {
            LOGGER.warn("refused upload " + inFileName + ": file type ." + extension + " is not accepted");
            return false;
        }
        if (inContent == null || inContent.length == 0) {
            return true;
        }
        if (startsWith(inContent, new byte[]{'M', 'Z'})
                || startsWith(inContent, new byte[]{0x7F, 'E', 'L', 'F'})
                || startsWith(inContent, new byte[]{(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE})
                || startsWith(inContent, new byte[]{'#', '!'})) {
            LOGGER.warn("refused upload " + inFileName + ": content is an executable or script");
            return false;
        }
        // ISO-8859-1 maps each byte to one character, so any bytes decode without error and
        // offsets stay the same.
        String head = new String(inContent, 0, Math.min(inContent.length, SCAN_LIMIT), StandardCharsets.ISO_8859_1)
                .toLowerCase(Locale.ROOT);
        if (head.contains("<script") || head.contains("javascript:")) {
            LOGGER.warn("refused upload " + inFileName + ": content holds a script");
            return false;
        }
        return true;
    }

    private static String getExtension(String inFileName) {
        if (inFileName == null) {
            return null;
        }
        // Backslashes become slashes so Windows folders are stripped too; for example
        // C:\tmp\run.EXE gives run.EXE, then exe.
        String name = inFileName.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A name without a dot has no extension; a trailing dot gives an empty one, which is not
        // in the list.
        return dot < 0 ? null : name.substring(dot + 1).toLowerCase(Locale.ROOT).trim();
    }

    private static boolean startsWith(byte[] inContent, byte[] inPrefix) {
        if (inContent.length < inPrefix.length) {
            return false;
        }
        for (int i = 0; i < inPrefix.length; i++) {
            if (inContent[i] != inPrefix[i]) {
                return false;
            }
        }
        return true;
    }
}
