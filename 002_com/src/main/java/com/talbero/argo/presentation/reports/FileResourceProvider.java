/*
 * Writes a resource's bytes to a new file in a given folder at construction, and later serves
 * length, stream and bytes by reading that file back. The name is built from an optional prefix, a
 * given or default name, an underscore and a short unique id. If a file with that name already
 * exists, an index is appended. If the first create throws, the default name with a new id is
 * tried once before giving up with a BizFailure. The name fields change during this search, so
 * getCompleteFileName reflects the name finally chosen.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.reports.AbstractResourceProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.apiobj.UniqueID;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Resource provider that keeps the resource in a file of the file system.
 */
public class FileResourceProvider extends AbstractResourceProvider {

    public FileResourceProvider(byte[] inResource, String inFileName, String inFolderPath, String inMimeType, String inUserName, String inFileExtension) {
        // An empty prefix is passed, so names start directly with the given name.
        this(inResource, inFileName, inFolderPath, inMimeType, inUserName, inFileExtension, "");
    }

    public FileResourceProvider(byte[] inResource, String inFileName, String inFolderPath, String inMimeType,
                                String inUserName, String inFileExtension, String inFileNamePrefix) {
        super(inMimeType, inUserName, inFileExtension);
        // Folder and prefix are set before generateFileName and createFile run, because both read
        // them.
        _folderPath = inFolderPath;
        _fileNamePrefix = inFileNamePrefix != null ? inFileNamePrefix : "";
        _fileName = generateFileName(inFileName);
        // The first name chosen is kept as the base for the indexed names tried on collisions.
        _originalFileName = _fileName;
        _file = createFile(inResource); // Create the resource file
    }

    /**
     * Creates the empty file, then copies the given bytes into it; any IOException is logged and
     * rethrown as a BizFailure.
     */
    private File createFile(byte[] inResource) {
        File file = createEmptyFile(); // Create an empty file
        /*
         * Copy the bytes of the resources to the empty file in the file system.
         */
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;

        // Try-with-resources closes the file stream; the finally block closes the two input
        // streams, logging rather than throwing if a close fails.
        try (OutputStream filOutputStream = new FileOutputStream(file)){
            byteArrayInputStream = new ByteArrayInputStream(inResource);
            inputStream = new BufferedInputStream(byteArrayInputStream);
            outputStream = new BufferedOutputStream(filOutputStream);
            copyStream(inputStream, outputStream);
        } catch (IOException ioe) {
            LOGGER.error("There was a problem when writing the file to the file system. ", ioe);
            throw BizFailure.create(ArgoPropertyKeys.FILE_RESOURCE_PROVIDER_IOEX_WHEN_WRITING_TO_FILE_STREAM, ioe);
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException ioe) {
                    LOGGER.error("There was a problem when trying to close the ByteArrayInput stream. ", ioe);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    LOGGER.error("There was a problem when trying to close the input stream. ", ioe);
                }
            }
        }
        return file;
    }

    /**
     * Fails when the folder is missing; otherwise it picks a free name and creates the file,
     * falling back once to the default name with a new id.
     */
    private File createEmptyFile() {
		/*
		 * Check for the target folder.
		 */
        File targetFolder = new File(_folderPath);
        if (!targetFolder.exists() && !targetFolder.isDirectory()) {
            throw BizFailure.create(ArgoPropertyKeys.FILE_RESOURCE_PROVIDER_FOLDER_DOES_NOT_EXIST, null, _folderPath);
        }

        /*
         * Create file. In case of failure, we try to create it again with the
         * default name and a new random identifier.
         */

        File file;
        try {
            file = getNewFile();
            file.createNewFile();

        } catch (IOException ioe) {
            LOGGER.warn("Invalid resource file name: " + getCompleteFileName() + "; using default name: " + _fileNamePrefix
                    + "Resource", ioe);

            // build a file name with a default name (Resource)
            _fileName = generateFileName(DEFAULT_NAME);
            _originalFileName = _fileName;
            try {
                file = getNewFile();
                file.createNewFile();
            } catch (IOException e) {
                String message = "Can not save file with path: " + getCompleteFileName() + " to file system! Exception: ";
                LOGGER.error(message, e);
                throw BizFailure.create(message + e.getMessage());
            }
        }
        return file;
    }

    private File getNewFile() {
        return getNewFile(0);
    }

    /**
     * Tries the current name; while a file with it exists, it sets the name to the base name plus
     * the index and tries again with the next index. For a base of "Resource_abc", a clash tries
     * "Resource_abc0", then "Resource_abc1", and so on.
     */
    private File getNewFile(int inIndex) {
        File file;
        try {
            // Any exception from building the File object becomes a BizFailure naming the path.
            file = new File(getCompleteFileName());
        } catch (Exception e) {
            throw BizFailure.create("Cannot create file with path: " + getCompleteFileName() + ". Exception: " + e.getMessage());
        }
        boolean exists = file.exists();
        if (exists) {
            _fileName = _originalFileName + inIndex;
            inIndex++;
            file = getNewFile(inIndex);
        }
        return file;
    }

    /**
     * Throws a BizFailure rather than returning null when no file was made.
     */
    public File getFile() throws IOException {
        if (_file == null) {
            throw BizFailure.create("No resource file has been created");
        } else {
            return _file;
        }
    }

    public int getLength() throws IOException {
        File file = getFile();
        return file == null ? 0 : (int) file.length();
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(getFile());
    }

    /**
     * Reads the whole file into memory; both streams are closed even if the copy throws.
     */
    public byte[] getBytes() throws IOException {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             BufferedInputStream inputStream = new BufferedInputStream(getInputStream())) {
            copyStream(inputStream, outputStream);
            return outputStream.toByteArray();
        }
    }

	/*
	 * Returns the complete path of the resource file: the folder path, the
	 * file separator, the file name and the file extension.
	 */

    public String getCompleteFileName() {
        // Joins folder, platform separator, name and the inherited extension, e.g. folder "/tmp",
        // name "report_0123456789" and ".pdf" give "/tmp/report_0123456789.pdf" on Unix.
        StringBuffer filePath = new StringBuffer(_folderPath);
        filePath.append(System.getProperty("file.separator"));
        filePath.append(_fileName);
        filePath.append(_fileExtension);
        return filePath.toString();
    }

    public String getFileName() {
        return _fileName;
    }
	/*
	 * Returns the file name for this resource: the prefix, the given name (or
	 * the default name), an underscore and a short unique identifier.
	 */

    private String generateFileName(String inFileName) {
        // A null name falls back to the default name; e.g. prefix "" and name "report" give
        // "report_" followed by the id.
        StringBuffer intermediateFileName = new StringBuffer(_fileNamePrefix);
        intermediateFileName.append(inFileName != null ? inFileName : DEFAULT_NAME);
        intermediateFileName.append("_");
        intermediateFileName.append(get10DigitsId());
        return intermediateFileName.toString();
    }

    private static String get10DigitsId() {
        // An anonymous subclass creates the id, and its text is truncated to at most ten
        // characters.
        String uniqueId = new UniqueID() {
        }.toString();
        if (uniqueId.length() > 10) {
            uniqueId = uniqueId.substring(0, 10);
        }
        return uniqueId;
    }

    private static final Logger LOGGER = Logger.getLogger(FileResourceProvider.class);

    /**
     * Folder the resource file is written into; the constructor reads it before any name is built.
     */
    private String _folderPath;
    private String _fileNamePrefix;
    private String _fileName;
    /**
     * Base name for the indexed retries; it is reset together with _fileName when falling back to
     * the default name.
     */
    private String _originalFileName;
    private File _file;
    /**
     * Name used when none is given or when the first file creation fails.
     */
    private static final String DEFAULT_NAME = "Resource";

}
