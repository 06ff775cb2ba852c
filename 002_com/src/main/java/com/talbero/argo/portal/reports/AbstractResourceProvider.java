/*
 * Holds the metadata of a report output resource (mime type, file extension, creation date and
 * creator name) for subclasses that implement IResourceProvider, and offers a stream-copy helper.
 * The two-argument constructor sets the creation date to the current time. The three-argument
 * constructor chains to it and then sets the creator. The no-argument constructor leaves mime
 * type, extension and date null until a subclass or setCreationDate fills them.
 */
package com.talbero.argo.portal.reports;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Abstract Resource provider implementation.
 */
public abstract class AbstractResourceProvider implements IResourceProvider {

    public AbstractResourceProvider() {
    }

    public AbstractResourceProvider(String inMimeType, String inFileExtension) {
        _mimeType = inMimeType;
        _fileExtension = inFileExtension;
        _creationDate = new Date();
    }

    public AbstractResourceProvider(String inMimeType, String inUserName, String inFileExtension) {
        this(inMimeType, inFileExtension);
        _creatorName = inUserName;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public String getFileExtension() {
        return _fileExtension;
    }

    public Date getCreationDate() {
        return _creationDate;
    }

    public void setCreationDate(Date inCreationDate){
        _creationDate = inCreationDate;
    }


    public String getCreatorName() {
        return _creatorName;
    }

    /**
     * Reads chunks of up to 1024 bytes until read returns -1 and writes only the n bytes each read
     * produced. The output stream is closed even when a read or write throws, but the input stream
     * is left open for the caller to close.
     */
    public void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
        byte[] b = new byte[1024];
        int n;
        try {
            while ((n = inInputStream.read(b)) != -1) {
                inOutputStream.write(b, 0, n);
            }
        } finally {
            inOutputStream.close();
        }
    }

    /**
     * Stays "undefined" unless the three-argument constructor supplies a user name.
     */
    private String _creatorName = "undefined";
    protected String _mimeType;
    protected String _fileExtension;
    private Date _creationDate;
    public static final String DATABASE_RESOURCE_PROV_TYPE = "DatabaseResProv";
    public static final String IN_MEMORY_RESOURCE_PROV_TYPE = "InMemoryResProv";
    public static final String FILE_RESOURCE_PROV_TYPE = "FileResProv";
}
