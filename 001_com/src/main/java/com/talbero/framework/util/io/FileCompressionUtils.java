/*
 * Writes a set of files into one ZIP archive, either to a named file or to a caller's stream, and
 * returns an Adler-32 checksum of the archive bytes produced. The path-based compressFiles opens a
 * FileOutputStream and hands it to the stream-based overload, which stacks a checksum stream, a
 * ZIP stream and a buffer and copies each file in 1024-byte blocks. Both overloads return 0 when
 * the set is empty or an IOException occurs, and they log the error instead of throwing it.
 * APPROX_COMPRESSED_SIZE_PCT is a fixed ratio that LogFileSearch uses to guess archive size.
 */
package com.talbero.framework.util.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public final class FileCompressionUtils {

    private FileCompressionUtils() {
    }

    /**
     * The destination is opened only when there is something to write, so an empty set leaves no
     * file behind. The try-with-resources block closes the file stream after the stream overload
     * returns.
     */
    public static long compressFiles(Set<String> inFileSet, String inDestFile, String inComment) {
        long checkSum = 0;
        if (!inFileSet.isEmpty()) {
            try (FileOutputStream fos = new FileOutputStream(inDestFile)) {
                checkSum = compressFiles(inFileSet, fos, inComment);
            } catch (IOException ioe) {
                LOGGER.error("Failed to create compressed file. Exception: " + ioe.getMessage());
            }
        }
        return checkSum;
    }

    public static boolean dirExists(String inDirPath) {
        File file = new File(inDirPath);
        return file.isDirectory();
    }

    public static long compressFiles(Set<String> inFileSet, OutputStream inFos, String inComment) {
        long checkSum = 0;
        if (!inFileSet.isEmpty()) {
            // The checksum sits beneath the ZIP layer, so it covers the compressed archive bytes
            // rather than the source files' contents.
            final CheckedOutputStream csum = new CheckedOutputStream(inFos, new Adler32());
            final ZipOutputStream zos = new ZipOutputStream(csum);
            // Closing the buffered stream also closes the ZIP, checksum and caller's streams
            // beneath it, so the caller's stream is closed on return.
            try (final BufferedOutputStream out = new BufferedOutputStream(zos)) {
                zos.setComment(inComment);

                byte[] data = new byte[1024];

                for (String filePath : inFileSet) {
                    LOGGER.debug("Writing file " + filePath);
                    try (final BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath))) {
                        // Each entry is named by the path exactly as it appears in the set,
                        // directory parts included.
                        final ZipEntry entry = new ZipEntry(filePath);
                        zos.putNextEntry(entry);
                        int count;
                        while ((count = in.read(data, 0, data.length)) != -1) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        // The flush pushes buffered bytes into the current entry before the next
                        // putNextEntry. Without it, leftover bytes would land in the following
                        // entry.
                        out.flush();
                    }
                }
                // finish writes the archive's closing records so that the checksum read next
                // covers the whole archive.
                zos.finish();
                checkSum = csum.getChecksum().getValue();
            } catch (IOException ioe) {
                LOGGER.error("Failed to create compressed data. Exception: " + ioe.getMessage());
            }
        }
        return checkSum;
    }

    private static final Logger LOGGER = Logger.getLogger(FileCompressionUtils.class);
    public static final double APPROX_COMPRESSED_SIZE_PCT = 0.1d; // assume compression rate to be 10%
}
