package com.talbero.framework.zk.util;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.util.media.Media;

/**
 * The ZFileUtils is a class to hold common file utils.
 *
 */
public class ZFileUtils {

    private ZFileUtils(){}

    /**
     * Gets the file content from the given {@link Media} object. The returned object will
     * be either a byte[], if media contains binary format  otherwise returned as String.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static Object getFileContent(Media inMedia, long inFileUploadMaxSizeValue, String inFileUploadExtensions) throws BizViolation {
        Object data = null;
        // A null media returns null without any checks.
        if (inMedia != null) {
            data = getData(inMedia);
            if (data != null) {
                // The whole content is read into memory before the limit is checked. Text is
                // measured in characters and binary in bytes, so a limit of 5,000,000 allows
                // 5,000,000 chars or bytes.
                long length = 0;
                length = getDataLength(data);
                if (length > inFileUploadMaxSizeValue)
                    throw BizViolation.create(FrameworkUiPropertyKeys.FAILURE__FILE_UPLOAD_TOO_LARGE, null, inFileUploadMaxSizeValue);
            }
            // The size check runs first, so an oversized file with a wrong extension reports the
            // size error. A null list or ".*" skips the extension check.
            if (inFileUploadExtensions != null && !".*".equals(inFileUploadExtensions)) {
                boolean extesionError = true;
                // The list is split on commas and spaces, so "xml, csv" gives ["xml","csv"].
                // Matching is a case-sensitive suffix test on the media name, with no dot
                // required.
                String[] fileExtensions = StringUtils.split(inFileUploadExtensions, ", ");

                for (int i = 0; i < fileExtensions.length; i++) {
                    String fileExtension = fileExtensions[i];

                    if (inMedia.getName().endsWith(fileExtension)) {
                        extesionError = false;
                        break;
                    }
                }

                if (extesionError) {
                    throw BizViolation.create(FrameworkUiPropertyKeys.FAILURE__FILE_INVALID_UPLOAD_EXTENSION, null, inFileUploadExtensions);
                }
            }
        }
        return data;
    }

    /**
     * Gets the file content from the given {@link Media} object. The returned object will
     * be either a byte[], if media contains binary format  otherwise returned as String.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static Object getFileContent(Media inMedia, String inFileUploadMaxSizeValue, String inFileUploadExtensions) throws BizViolation {
        long size = DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE;

        // A null value uses the default of 5,000,000. The value goes through Integer.parseInt, so
        // a non-numeric value or one above Integer.MAX_VALUE throws NumberFormatException.
        if (inFileUploadMaxSizeValue != null)
            size = Integer.parseInt(inFileUploadMaxSizeValue);

        return getFileContent(inMedia, size, inFileUploadExtensions);
    }


    /**
     * Gets the file content from the given {@link Media} object. The returned object will
     * be either a byte[], if media contains binary format  otherwise returned as String.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static Object getFileContent(Media inMedia, String inFileUploadExtensions) throws BizViolation {

        return getFileContent(inMedia, DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE, inFileUploadExtensions);
    }

    /**
     * Gets the file content from the given {@link Media} object. The returned object will
     * be either a String otherwise returned as null.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static String getFileContentAsString(Media inMedia, String inFileUploadMaxSizeValue, String inFileUploadExtensions) throws BizViolation {
        Object data = getFileContent(inMedia, inFileUploadMaxSizeValue, inFileUploadExtensions);
        String outData = null;

        if (data instanceof String) {
            outData = (String) data;
        } else if (data instanceof byte[]) {
            // Bytes are decoded with the platform default charset.
            outData = new String((byte[]) data);
        }
        return outData;
    }

    /**
     * Gets the file content from the given {@link Media} object. The returned object will
     * be either a String otherwise returned as null.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static String getFileContentAsString(Media inMedia, int inFileUploadMaxSizeValue, String inFileUploadExtensions) throws BizViolation {
        // The int limit widens to long and uses the same checks as the other overloads.
        Object data = getFileContent(inMedia, inFileUploadMaxSizeValue, inFileUploadExtensions);
        String outData = null;

        if (data instanceof String) {
            outData = (String) data;
        } else if (data instanceof byte[]) {
            outData = new String((byte[]) data);
        }
        return outData;
    }

    /**
     * Get the File Data of the File. The returned object will be either a byte[] if the
     * content of the file is in binary format otherwise the returned object will be String.
     *
     * @param inMedia The instance of {@link Media} not null
     * @return Content of the {@link Media}
     */
    @Nullable
    public static Object getData(Media inMedia) {
        Object data = null;

        // Text media is read fully through its reader. Binary media is taken from memory when
        // already loaded, otherwise copied from its stream. Read errors are logged and rethrown as
        // BizFailure, and the reader or stream is closed either way.
        if (!inMedia.isBinary()) {
            Reader reader = inMedia.getReaderData();
            try {
                data = IOUtils.toString(reader);
            } catch (IOException e) {
                LOGGER.info("IO Exceptin while reading the file " + e);
                throw BizFailure.wrap(e);
            } finally {
                IOUtils.closeQuietly(reader);
            }

        } else {
            if (inMedia.inMemory()) {
                data = inMedia.getByteData();
            } else {
                InputStream in = null;
                try {
                    in = inMedia.getStreamData();
                    data = IOUtils.toByteArray(in);
                } catch (IOException ioEx) {
                    LOGGER.info("IO Exceptin while reading the file " + ioEx);
                    throw BizFailure.wrap(ioEx);
                } finally {
                    IOUtils.closeQuietly(in);
                }
            }
        }
        return data;
    }

    /**
     * @param inData input object that may be either a String or byte[]
     * @return length of the data
     */
    public static long getDataLength(Object inData) {
        // Any type other than String or byte[] counts as length 0, so it always passes the size
        // check.
        long length = 0;
        if (inData instanceof String) {
            length = ((String) inData).length();
        } else if (inData instanceof byte[]) {
            length = ((byte[]) inData).length;
        }
        return length;
    }


    private static final Logger LOGGER = Logger.getLogger(ZFileUtils.class);
    private static final long DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000L;
}
