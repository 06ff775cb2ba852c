/*
 * Turns a print request's XML bytes into output bytes by running them through an XSLT stylesheet
 * into a byte array. afterPropertiesSet compiles each stylesheet named in the injected mappings
 * into a cache keyed by the trimmed, upper-cased mapping key, so the setters must be called before
 * it. convertToDriverFormat compiles the request's own stylesheet when one is present. Otherwise
 * determineLayout reads a layout name from the message with the configured XPath and picks the
 * cached stylesheet whose key matches. Transform errors gather in a DefaultErrorListener and, like
 * other failures inside the conversion, leave as DriverFormatException.
 */
package com.talbero.framework.printing.drivers.custom;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;
import com.talbero.framework.printing.drivers.AbstractDriverConverter;
import com.talbero.framework.printing.drivers.DefaultErrorListener;
import com.talbero.framework.printing.drivers.DriverFormatException;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.context.ApplicationPropertyLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.XPathException;
import org.dom4j.io.SAXReader;
import org.springframework.core.io.Resource;
import org.springframework.util.Assert;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Converts an XML print request with XSLT. A stylesheet carried by the request wins. Otherwise the
 * layout read from the message by the XPath expression picks a cached stylesheet.
 */
public final class CustomDriverConverter extends AbstractDriverConverter {

    public CustomDriverConverter(PrinterDriverEnum inDriverId) {
        super(inDriverId);
    }

    /**
     * With null or empty mappings the cache stays null, and every request must then carry its own
     * stylesheet.
     */
    @Override
    public void afterPropertiesSet() throws IOException, TransformerConfigurationException {
        if (_xsltMappings != null && !_xsltMappings.isEmpty()) {
            _transformerCache = new HashMap<>();
            LOGGER.info("Initializing the cache with the following properties: " + _xsltMappings);
            // Entries are iterated untyped and cast, so every key and value must be a String or a
            // ClassCastException ends initialization.
            for (Object o : _xsltMappings.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                StreamSource source = getStreamSource((String) entry.getValue());
                // Each stylesheet is compiled once into Templates here; a request later only calls
                // newTransformer on it, getting a fresh Transformer each time.
                TransformerFactory factory = TransformerFactory.newInstance();
                // Normalizing here and again at lookup makes matching ignore case and surrounding
                // spaces: key ' invoice ' and layout 'Invoice' both become 'INVOICE'. Keys that
                // normalize alike overwrite each other, and the last one iterated wins.
                String key = ((String) entry.getKey()).trim().toUpperCase();
                LOGGER.info("Adding transformer to the cache with the following key: " + key);
                _transformerCache.put(key, factory.newTemplates(source));
            }
        }
    }

    /**
     * A null request or null source fails the Spring asserts with IllegalArgumentException before
     * any work is done.
     */
    @Override
    public byte[] convertToDriverFormat(PrintRequest inPrintRequest) {
        Assert.notNull(inPrintRequest, "Print Request can not be 'null'");
        Assert.notNull(inPrintRequest.getSource(), "Print Request message source can not be 'null'");

        byte[] printSource = inPrintRequest.getSource();
        Resource driverResource = inPrintRequest.getPrintDriverResource();

        // Thrown before the try, so this IllegalArgumentException reaches the caller unwrapped,
        // unlike the failures inside it.
        if (driverResource == null && (_transformerCache == null || _transformerCache.isEmpty())) {
            throw new IllegalArgumentException("Unable to convert to Custom format. No xsl file supplied.");
        }

        Transformer xsltTransformer;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            if (driverResource != null) {
                InputStream xslStream = driverResource.getInputStream();
                try {
                    StreamSource source = new StreamSource(xslStream);
                    TransformerFactory factory = TransformerFactory.newInstance();
                    // A stylesheet from the request is compiled on every call and never put in the
                    // cache.
                    xsltTransformer = factory.newTransformer(source);
                } finally {
                    // The stream is closed once compilation has read it, even when compiling
                    // fails.
                    IOUtils.closeQuietly(xslStream);
                }
            } else {
                // Parses the message once just to find the layout; a blank result throws
                // XPathException, which the Throwable catch below wraps.
                String layout = determineLayout(printSource);
                Templates templates = _transformerCache.get(layout.trim().toUpperCase());
                // An unknown layout leaves the transformer null, which the assert below turns into
                // IllegalArgumentException and then into a wrapped DriverFormatException.
                xsltTransformer = templates == null ? null : templates.newTransformer();
            }

            Assert.notNull(xsltTransformer, "Unable to create the XSLT transformer. xsltTransformer = 'null'");

            // A new listener for each call holds only this transform's errors.
            final DefaultErrorListener errorListener = new DefaultErrorListener(this, LOGGER);
            xsltTransformer.setErrorListener(errorListener);

            InputSource inputSource = new InputSource(new ByteArrayInputStream(printSource));
            // Tells the parser to read the message bytes as UTF-8, the same decoding that
            // determineLayout uses.
            inputSource.setEncoding("UTF-8");
            Source streamSource = new SAXSource(createXmlReader(), inputSource);

            Result result = new StreamResult(bout);

            try {
                // set the print transformation encoding.
                xsltTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                xsltTransformer.transform(streamSource, result);
            } catch (TransformerException transformerException) {
                // Sends a thrown TransformerException through the same listener, so errors that
                // are reported and errors that are thrown both end in the single check below.
                errorListener.fatalError(transformerException);
            } finally {
                // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray
                // still works afterwards.
                IOUtils.closeQuietly(bout);
            }
            // Surfaces errors the transformer reported without throwing; only the last one
            // recorded is thrown.
            if (errorListener.isError()) {
                throw errorListener.getException();
            }
        } catch (DriverFormatException e) {
            // Rethrown as is, so the Throwable catch below does not wrap it a second time.
            throw e;
        } catch (Throwable anyException) {
            // Any other failure, the asserts and XPathException included, becomes a
            // DriverFormatException whose message holds the whole source decoded as UTF-8.
            throw new DriverFormatException("Unexpected Exception occurred during driver formatting. Message => " +
                    new String(printSource, Charset.forName("UTF-8")), this, anyException);
        }
        return bout.toByteArray();
    }

    /**
     * Returns the string value that the configured XPath expression gives against the message, for
     * example the text of a layout element; a blank value is rejected below.
     */
    private String determineLayout(byte[] inMessage) throws DocumentException {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
        // The bytes are decoded to a String first, so dom4j parses characters rather than bytes.
        Document document = reader.read(new StringReader(new String(inMessage, Charset.forName("UTF-8"))));
        String layout = document.valueOf(_layoutXPathExpression);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Found the following layout '" + layout + "' using this expression '" + _layoutXPathExpression + "'");
        }
        if (CarinaUtils.isBlank(layout)) {
            String errorMessage = "Unable to determine printer xslt layout using the following xpath expression: "
                    + _layoutXPathExpression;
            LOGGER.error(errorMessage);
            throw new XPathException(errorMessage);
        }
        return layout;
    }

    /**
     * Treats the mapping value as a file-system path first and falls back to a classpath lookup
     * relative to this class when no such file exists.
     */
    private StreamSource getStreamSource(String inXslFile) throws IOException {
        if (inXslFile == null) {
            throw new IllegalArgumentException("Messages.X_IS_NULL, xslFile");
        }
        StreamSource source;
        File file = new File(inXslFile);
        if (file.exists()) {
            source = new StreamSource(file);
        } else {
            InputStream stream = org.mule.util.IOUtils.getResourceAsStream(inXslFile, getClass());
            source = new StreamSource(stream);
        }

        return source;
    }

    /**
     * Builds a new namespace-aware SAX reader on each call, so conversions share no parser.
     */
    private static XMLReader createXmlReader() throws ParserConfigurationException, SAXException {
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        XMLReader reader = parserFactory.newSAXParser().getXMLReader();
        reader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
        return reader;
    }

    /**
     * Answers every entity lookup with empty input, so entities the parser resolves through it
     * come back empty instead of being loaded from their system id.
     */
    private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String inPublicId, String inSystemId) {
            return new InputSource(new StringReader(""));
        }
    };

    private static final Logger LOGGER = Logger.getLogger(CustomDriverConverter.class);

    public String getLayoutXPathExpression() {
        return _layoutXPathExpression;
    }

    public void setLayoutXPathExpression(String inLayoutXPathExpression) {
        _layoutXPathExpression = inLayoutXPathExpression;
    }

    public ApplicationPropertyLoader getXsltMappings() {
        return _xsltMappings;
    }

    public void setXsltMappings(ApplicationPropertyLoader inXsltMappings) {
        _xsltMappings = inXsltMappings;
    }

    @Override
    public String toString() {
        return "CustomDriverConverter{" +
                "_layoutXPathExpression='" + _layoutXPathExpression + '\'' +
                ", _xsltMappings=" + _xsltMappings +
                ", _transformerCache=" + _transformerCache +
                '}';
    }

    /**
     * XPath run by determineLayout on each message to get the layout key; used only when the
     * request has no stylesheet.
     */
    private String _layoutXPathExpression;
    /**
     * Layout key to stylesheet location pairs, read only by afterPropertiesSet.
     */
    private ApplicationPropertyLoader _xsltMappings;
    /**
     * Normalized layout key to compiled stylesheet; null until afterPropertiesSet sees non-empty
     * mappings.
     */
    private Map<String, Templates> _transformerCache;
}
