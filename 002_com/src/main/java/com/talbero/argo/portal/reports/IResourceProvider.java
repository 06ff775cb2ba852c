package com.talbero.argo.portal.reports;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/** Interface denoting a generic way of retrieving a resource
 */
public interface IResourceProvider {

    /**
     * Constants come in pairs, one MIME type and one file name extension per output format, with
     * the extension including its leading dot.
     */
    String CSV_MIME_TYPE = "text/csv";
    String CSV_FILE_EXTENSION =  ".csv";

    String TSV_MIME_TYPE = "text/tsv";
    String TSV_FILE_EXTENSION =  ".tsv";

    String TXT_MIME_TYPE = "text/txt";
    String TXT_FILE_EXTENSION =  ".txt";

    String PDF_MIME_TYPE = "application/pdf";
    String PDF_FILE_EXTENSION = ".pdf";

    /**
     * The XLS and RTF pairs use Microsoft Office MIME types. The RTF pair maps to the ".doc"
     * extension, not ".rtf", so a file saved with it opens as a Word document.
     */
    String XLS_MIME_TYPE = "application/msexcel";
    String XLS_FILE_EXTENSION = ".xls";

    String RTF_MIME_TYPE = "application/msword";
    String RTF_FILE_EXTENSION = ".doc";

    String HTML_MIME_TYPE = "text/html";
    String HTML_FILE_EXTENSION = ".html";

    /**
     * Returns MIME type of the resource
     *
     * @return MIME type of corresponding file
     */
    public String getMimeType();

    /**
     *The extension of the corresponding file
     *
     * @return file name extension, e.g. ".pdf"
     */
    public String getFileExtension();

    /**
     * Returns the length of the resource in bytes
     *
     * @return length of the resource
     * @throws IOException if reading fails
     */
    public int getLength() throws IOException;

    /**
     *
     * @return The input stream associated with the resource
     * @throws IOException if reading fails
     */
    public InputStream getInputStream() throws IOException;

    /**
     *
     * @return The date when the resource has been created
     */
    public Date getCreationDate();

    /**
     * @param inCreationDate when the resource has been created
     *
     */
    public void setCreationDate(Date inCreationDate);

    /**
     *
     * @return File instance associated with the resource.
     * @throws IOException when retrieval fails
     */
    public File getFile() throws IOException;

    /**
     * @return File content as array of bytes
     * @throws IOException if reading fails
     */
    public byte[] getBytes() throws IOException;

    /**
     *
     * @return name of the creator of the resource
     */
    public String getCreatorName();

}
