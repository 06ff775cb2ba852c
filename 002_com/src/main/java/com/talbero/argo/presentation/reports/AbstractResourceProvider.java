/*
 * Base class for report resource providers: it holds the MIME type, file extension, creation date
 * and creator name behind the IResourceProvider getters, and gives subclasses a chunked stream
 * copy. The creation date is set when the object is built and can be replaced later through the
 * setter.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.IResourceProvider;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public abstract class AbstractResourceProvider implements IResourceProvider {
    public AbstractResourceProvider(String inMimeType, String inFileExtension) {
        _mimeType = inMimeType;
        _fileExtension = inFileExtension;
        _creationDate = new Date();
    }

    /**
     * The first constructor runs first and sets the date, then the creator name replaces its
     * default of "undefined".
     */
    public AbstractResourceProvider(String inMimeType, String inUserName, String inFileExtension) {
        this(inMimeType, inFileExtension);
        _creatorName = inUserName;
    }

    @Override
    public String getMimeType() {
        return _mimeType;
    }

    @Override
    public String getFileExtension() {
        return _fileExtension;
    }

    @Override
    public Date getCreationDate() {
        return _creationDate;
    }

    @Override
    public void setCreationDate(Date inCreationDate) {
        _creationDate = inCreationDate;
    }

    @Override
    public String getCreatorName() {
        return _creatorName;
    }

    /**
     * Reads into a 1024-byte buffer until read returns -1 and writes only the n bytes actually
     * read. A short last read, such as 200 bytes, writes just those 200. Neither stream is flushed
     * or closed here.
     */
    protected void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
        int n;
        byte[] b = new byte[1024];
        while ((n = inInputStream.read(b)) != -1) {
            inOutputStream.write(b, 0, n);
        }
    }

    protected String _mimeType;
    private Date _creationDate;
    protected String _fileExtension;
    private String _creatorName = "undefined";

    public static final String DATABASE_RESOURCE_PROV_TYPE = "DatabaseResProv";
    public static final String IN_MEMORY_RESOURCE_PROV_TYPE = "InMemoryResProv";
    public static final String FILE_RESOURCE_PROV_TYPE = "FileResProv";
}
