package com.talbero.argo.util;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * InputStream that exports entities as XML, one element at a time.
 */
public class EntityXmlStream extends InputStream {

    // Position within the stream
    private int             _bufferIndex;

    /**
     * Bytes currently being served: first the header, then one exported element per fill, then the
     * footer.
     */
    private byte[]          _buffer;

    /**
     * Iterates over the exported XML elements.
     */
    private Iterator        _elementIterator;

    /** Whether the footer has already been written to the buffer.
     */
    private boolean         _isFooterExported;

    /**
     * Root tag of the exported document.
     */
    protected String        _rootTag;

    /** This is the user context the export runs under.
     */
    private UserContext     _userContext;



    /**
     * Create a new stream that exports the entities with the given primary keys as XML.
     */
    public EntityXmlStream(String inEntityName, Serializable[] inPrimaryKeys, String inRootTag, String inSchemaUrl) {
        // Elements are not produced here. Each one is pulled from the iterator inside fillBuffer,
        // one per refill.
        IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity(inEntityName);
        exporter.setPrimaryKeys(inPrimaryKeys);
        this._elementIterator = exporter.getElementIterator();

        String header = getFileHeader(inRootTag, inSchemaUrl);
        // Header and footer are encoded as UTF-8, matching the exported elements.
        _buffer = header.getBytes(Charset.forName("UTF-8"));
        _bufferIndex = 0;
        _isFooterExported = false;

        _rootTag = inRootTag;

        // Captured from the constructing thread so that every later fillBuffer transaction runs
        // under this same context, whichever thread does the reading.
        _userContext = ContextHelper.getThreadUserContext();
    }

    protected String getFileHeader(String inRootTag, String inSchemaUrl) {
        return XmlFileUtil.getXmlFileHeader(inRootTag, inSchemaUrl);
    }

    @Override
    public int read() throws IOException {
        if (_bufferIndex == _buffer.length) {
            // Once the buffer is empty, we attempt to fill it with more data.
            // If no more data can be retrieved, -1 is supposed to be then end of the stream.
            if (!fillBuffer()) {
                return -1;
            }
        }

        // The contract says to return int, but to export bytes. So, return the byte in the int.
        return _buffer[_bufferIndex++] & 0xFF;
    }

    private boolean fillBuffer() throws IOException {
        // Order is every element, then the footer exactly once, then end of stream.
        if (_elementIterator.hasNext()) {

            final Element[] elementHolder = new Element[1];
            PersistenceTemplate pt = new PersistenceTemplate(_userContext);
            final Exception[] exportError = new Exception[1];
            // Each element is fetched in its own transaction. A failure is recorded in exportError
            // so it can be written into the output below; elementHolder stays null for that step.
            pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    try {
                        elementHolder[0] = (Element)_elementIterator.next();
                    } catch (Exception e) {
                        exportError[0] = e;
                        throw new RuntimeException(e);
                    }
                }
            });

            ByteArrayOutputStream stream = new ByteArrayOutputStream(400);
            XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());

            if (exportError[0] != null) {
                // Embed the export error in the output stream as an XML comment.

                String errXml = "<!-- ";
                stream.write(errXml.getBytes());
                PrintStream ps = null;
                try {
                    ps = new PrintStream(stream, false, "UTF-8");
                    exportError[0].printStackTrace(ps);
                } finally {
                    // Closing the PrintStream also closes the ByteArrayOutputStream. That close
                    // has no effect, so the writes after it still succeed.
                    if (ps != null) ps.close();
                }
                errXml = " -->";
                stream.write(errXml.getBytes());
            }

            if (elementHolder[0] != null)
                xout.output(elementHolder[0], stream);
            // Each element, or error comment, is followed by CRLF.
            stream.write("\r\n".getBytes());

            // Make it the new buffer.
            _buffer = stream.toByteArray();
            _bufferIndex = 0;

            return true;
        }
        if (!_isFooterExported) {
            // If we are not there yet, then we can pour the end of the dataset into the buffer
            String footer = getFileFooter();
            _buffer = footer.getBytes(Charset.forName("UTF-8"));
            _bufferIndex = 0;
            _isFooterExported = true;
            return true;
        }
        return false;
    }

    protected String getFileFooter() {
        return XmlFileUtil.getXmlFileFooter(_rootTag);
    }
}
