/*
 * Writes each multipart upload item to a file in a given directory, reporting problems through a
 * caller-supplied message collector instead of throwing. saveUploadedFiles first makes sure the
 * directory exists, then hands the items one by one to saveUploadToAFile, which copies each item's
 * bytes to disk in 1 KB chunks. A target file that cannot be opened is logged and recorded for
 * that item, and the loop moves on. Any other exception ends the loop and is recorded once.
 */
package com.talbero.external.framework.util;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ERestUtils {
    private ERestUtils() {
    }

    public static void saveUploadedFiles(@NotNull Collection<FileItem> inMultiParts,
                                         @NotNull String inUploadedFileLocation,
                                         @NotNull MessageCollector inOutMessageCollector) {
        // creates the save directory if it does not exists
        File fileSaveDir = new File(inUploadedFileLocation);
        boolean fileCreated = false;
        if (!fileSaveDir.exists()) {
            fileCreated = fileSaveDir.mkdirs();
        }
        // The method goes on if the directory already existed or mkdirs created it with its
        // parents. Otherwise one failure is recorded and no item is written.
        if (!fileSaveDir.exists() && !fileCreated) {
            inOutMessageCollector.appendMessage(BizFailure.createProgrammingFailure(
                    "Request failed due to internal errors: Unable to create upload file on the server "));
            return;
        }

        // An exception from any item, such as an IOException while copying, stops the loop. Files
        // written before it stay on disk and later items are not saved.
        try {
            for (FileItem fileItem : inMultiParts) {
                saveUploadToAFile(fileItem, inOutMessageCollector, inUploadedFileLocation);
            }
        } catch (Exception inE) {
            inOutMessageCollector.appendMessage(BizFailure.createProgrammingFailure(
                    "REST request failed due to internal errors: Failed to upload files", inE));
        }
    }

    private static void saveUploadToAFile(@NotNull final FileItem inFileitem,
                                          @NotNull final MessageCollector inOutMessageCollector,
                                          @NotNull String inUploadedFileLocation) throws IOException {
        // getName drops any directory part of the client-supplied name, so "x/y/a.txt" becomes
        // "a.txt" and the file lands directly in the upload directory. Two items with the same
        // name write the same file, and the later one replaces the earlier.
        String fileName = FilenameUtils.getName(inFileitem.getName());
        File file = new File(inUploadedFileLocation + File.separator + fileName);
        // The try-with-resources block closes both streams even when copying fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             InputStream inputStream = inFileitem.getInputStream()) {
            int read = 0;
            final byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, read);
            }
        } catch (FileNotFoundException inE) {
            LOGGER.error("Failed to upload file. Cannot parse multipart request", inE);
            inOutMessageCollector.registerExceptions(BizFailure.createProgrammingFailure(
                    "REST request failed due to internal errors: Failed to upload files", inE));
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ERestUtils.class);
}
