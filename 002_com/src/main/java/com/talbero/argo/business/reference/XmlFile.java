package com.talbero.argo.business.reference;

import com.talbero.argo.util.XmlFileUtil;
import com.talbero.framework.util.BizFailure;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Basic class for writing a generic xml file.
 *
 */

public class XmlFile extends BufferedWriter {

    private String _footer;
    private URL _xmlFileUrl;

    /**
     * Creates a new XML file with the file header and caches the footer
     *
     * @param inName        the base name of the xml file
     * @param inRootTag the root tag
     * @param inSchemaUrl       the URL of the schema
     * @param inUseTempFile true if making a temporary file with a timestamp in the filename
     * @throws IOException throws if failed to write into the file
     */
    public XmlFile(String inName, String inRootTag, String inSchemaUrl, boolean inUseTempFile)
            throws IOException {
        super(new OutputStreamWriter(new FileOutputStream(inName), Charset.forName("UTF-8")));

        try {
            // add the extension if not present
            String filename = inName;
            if (!filename.endsWith(".xml")) {
                filename = filename + ".xml";
            }

            File outFile;
            if (inUseTempFile) {
                // createTempFile treats this only as a prefix and adds its own unique part plus
                // the ".xml" suffix; the file is removed when the JVM exits.
                String tempFileName = inName + "_" + System.currentTimeMillis();
                outFile = File.createTempFile(tempFileName, ".xml");
                outFile.deleteOnExit();
            } else {
                outFile = new File(filename);
            }

            // generic header
            String header = XmlFileUtil.getXmlFileHeader(inRootTag, inSchemaUrl);
            // The header goes out at construction, so everything the caller writes lands between
            // it and the footer.
            write(header);

            // cache the footer
            _footer = XmlFileUtil.getXmlFileFooter(inRootTag);

            // cache file url
            _xmlFileUrl = outFile.toURL();
        } catch (IOException ioe) {
            // Callers see I/O failures as BizFailure rather than IOException.
            throw BizFailure.wrap(ioe);
        }
    }

    /**
     * Getter for the URL of the XML file.
     *
     * @return <code>URL</code>
     */
    public URL getXmlFileUrl() {
        return _xmlFileUrl;
    }

    /**
     * Writes the footer, flushes the file and closes it.
     */
    public void close() {
        // The footer has to be written before super.close(), because writes fail once the stream
        // is closed. Close failures also come back as BizFailure.
        try {
            // make sure internal buffer is flushed
            write(_footer);
            flush();
            super.close();
        } catch (IOException ioe) {
            throw BizFailure.wrap(ioe);
        }
    }
}
