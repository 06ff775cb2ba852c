/*
 * Renders an XML print request to PostScript or PDF bytes. An XSLT stylesheet turns the message
 * into XSL-FO, which goes as SAX events straight into Apache FOP, and FOP writes into a byte
 * array. afterPropertiesSet compiles the stylesheets named in the injected mappings into a cache
 * keyed by the trimmed, upper-cased key, so the setters must run first. A stylesheet on the
 * request is compiled and used for that call. Without one, determinePostscriptLayout reads a
 * layout with the configured XPath and selects the cached stylesheet. Failures inside the
 * conversion leave as DriverFormatException.
 */
package com.talbero.framework.printing.drivers.postscript;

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
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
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

public final class PostscriptDriverConverter extends AbstractDriverConverter {

    public PostscriptDriverConverter(PrinterDriverEnum inDriverId) {
        super(inDriverId);
    }

    /**
     * The suppression covers the raw iterator and the raw map. The cache is created before the
     * loop, so if one entry fails to load, the loop stops, the entries added so far stay in the
     * cache and the exception propagates.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public void afterPropertiesSet() throws Exception {
        if (_xsltMappings != null && !_xsltMappings.isEmpty()) {
            _transformerCache = new HashMap<>();
            LOGGER.info("Initializing the cache with the following properties: " + _xsltMappings);
            for (Iterator itr = _xsltMappings.entrySet().iterator(); itr.hasNext(); ) {
                Map.Entry entry = (Map.Entry) itr.next();
                // getStreamSource throws a checked Exception for a null location or a missing
                // classpath resource, which stops initialization.
                StreamSource source = getStreamSource((String) entry.getValue());
                TransformerFactory factory = TransformerFactory.newInstance();
                // Keys are trimmed and upper-cased to match the lookup in convertToDriverFormat,
                // so ' label ' and 'LABEL' collide and the last one iterated wins.
                String key = ((String) entry.getKey()).trim().toUpperCase();
                LOGGER.info("Adding transformer to the cache with the following key: " + key);
                _transformerCache.put(key, factory.newTemplates(source));
            }
        }
    }

    @Override
    public byte[] convertToDriverFormat(PrintRequest inPrintRequest) {
        // A null request or source fails here with IllegalArgumentException, before any FOP or
        // XSLT work.
        Assert.notNull(inPrintRequest, "Print Request can not be 'null'");
        Assert.notNull(inPrintRequest.getSource(), "Print Request message source can not be 'null'");

        byte[] printSource = inPrintRequest.getSource();
        Resource driverResource = inPrintRequest.getPrintDriverResource();

        // Thrown before the try, so this IllegalArgumentException is not wrapped in
        // DriverFormatException.
        if (driverResource == null && (_transformerCache == null || _transformerCache.isEmpty())) {
            throw new IllegalArgumentException("Unable to convert to Postscript format. No xsl file supplied.");
        }

        Transformer xsltTransformer;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DriverFormatException theException = null;
        try {
            if (driverResource != null) {
                InputStream driverStream = driverResource.getInputStream();
                try {
                    StreamSource source = new StreamSource(driverStream);
                    TransformerFactory factory = TransformerFactory.newInstance();
                    // A stylesheet from the request is compiled for every call and never cached.
                    xsltTransformer = factory.newTransformer(source);
                } finally {
                    // The stylesheet stream is closed after compilation, even when compiling
                    // fails.
                    IOUtils.closeQuietly(driverStream);
                }
            } else {
                // The message is parsed once here for the layout and again by the transform below.
                String layout = determinePostscriptLayout(printSource);
                // The cast is needed because the cache is a raw Map; an unknown layout yields null
                // Templates and so a null transformer.
                Templates templates = (Templates) _transformerCache.get(layout.trim().toUpperCase());
                xsltTransformer = templates == null ? null : templates.newTransformer();
            }

            // A null transformer makes Assert throw IllegalArgumentException, which the Throwable
            // catch turns into a DriverFormatException.
            Assert.notNull(xsltTransformer, "Unable to create the XSLT transformer. xsltTransformer = 'null'");

            // A new listener for each call, so error state never carries over between requests.
            final DefaultErrorListener errorListener = new DefaultErrorListener(this, LOGGER);
            xsltTransformer.setErrorListener(errorListener);

            InputSource inputSource = new InputSource(new ByteArrayInputStream(printSource));
            inputSource.setEncoding("UTF-8");
            // Parsing goes through createXmlReader, whose entity resolver hands back empty input
            // for every external entity.
            Source streamSource = new SAXSource(createXmlReader(), inputSource);

            /**Setup the FOP configuration*/
            FopFactory fopFactory = FopFactory.newInstance(
                    new File(getClass().getClassLoader().getResource("fop.xconf").toURI()));

            // The factory just built reads fop.xconf again on every call. The resource must be on
            // the classpath and resolve to a file: URI, because File(URI) rejects other schemes;
            // any such failure is wrapped as DriverFormatException.
            FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

            // A POSTSCRIPT driver id gives PostScript; any other id gives PDF.
            String mine = PrinterDriverEnum.POSTSCRIPT == getDriverId() ? "application/postscript" : "application/pdf";
            // FOP writes the rendered document straight into bout as the transform emits events.
            Fop fop = fopFactory.newFop(mine, foUserAgent, bout);
            // The transformer's events go to FOP's handler rather than to a byte stream, so the
            // stylesheet must produce XSL-FO.
            Result result = new SAXResult(fop.getDefaultHandler());

            try {
                // set the print transformation encoding.
                xsltTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                xsltTransformer.transform(streamSource, result);
            } catch (TransformerException transformerException) {
                // A thrown TransformerException is routed through the listener, so thrown and
                // reported errors both end in the isError check.
                errorListener.fatalError(transformerException);
            } finally {
                // Closing a ByteArrayOutputStream leaves its bytes readable, so toByteArray still
                // works below.
                IOUtils.closeQuietly(bout);
            }
            // Surfaces errors the transformer reported without throwing; only the last recorded
            // one is thrown.
            if (errorListener.isError()) {
                throw errorListener.getException();
            }
        } catch (DriverFormatException dfe) {
            // Kept rather than rethrown, and thrown after the try together with wrapped failures,
            // so the caller gets the listener's exception unchanged.
            theException = dfe;
        } catch (Throwable anyException) {
            // Anything else, the asserts and XPathException included, is wrapped with a message
            // that holds the whole source decoded as UTF-8.
            theException =
                    new DriverFormatException("Unexpected Exception occurred during driver formatting. Message => " +
                            new String(printSource, Charset.forName("UTF-8")), this, anyException);
        }
        if (theException != null) {
            throw theException;
        }
        // Reached only when no exception was recorded.
        return bout.toByteArray();
    }

    /**
     * Returns the string value of the configured XPath expression against the message; a blank
     * result throws XPathException, which convertToDriverFormat then wraps.
     */
    private String determinePostscriptLayout(byte[] inMessage) throws DocumentException {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
        // The message is decoded as UTF-8 into a String before parsing, the same charset the
        // transform's input source uses.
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
     * Tries the value as a file-system path first, then as a classpath resource relative to this
     * class; a null value or a missing resource throws a checked Exception.
     */
    private StreamSource getStreamSource(String inXslFile) throws Exception {
        if (inXslFile == null) {
            throw new Exception("Messages.X_IS_NULL, xslFile");
        }
        StreamSource source;
        File file = new File(inXslFile);
        if (file.exists()) {
            source = new StreamSource(file);
        } else {
            InputStream stream = org.mule.util.IOUtils.getResourceAsStream(inXslFile, getClass());
            if (stream == null) {
                throw new Exception("Messages.CANT_LOAD_X_FROM_CLASSPATH_FILE, inXslFile");
            }

            source = new StreamSource(stream);
        }

        return source;
    }

    /**
     * A new namespace-aware SAX reader on each call, so conversions share no parser.
     */
    private static XMLReader createXmlReader() throws ParserConfigurationException, SAXException {
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        XMLReader reader = parserFactory.newSAXParser().getXMLReader();
        reader.setEntityResolver(EMPTY_ENTITY_RESOLVER);
        return reader;
    }

    /**
     * Returns empty input for every entity lookup, so entities resolved through it are not loaded
     * from their system id.
     */
    private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String inPublicId, String inSystemId) {
            return new InputSource(new StringReader(""));
        }
    };

    private static final Logger LOGGER = Logger.getLogger(PostscriptDriverConverter.class);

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
        return "PostscriptDriverConverter{" +
                "_layoutXPathExpression='" + _layoutXPathExpression + '\'' +
                ", _xsltMappings=" + _xsltMappings +
                ", _transformerCache=" + _transformerCache +
                '}';
    }

    /**
     * XPath that determinePostscriptLayout evaluates on each message; used only when the request
     * carries no stylesheet.
     */
    private String _layoutXPathExpression;
    /**
     * Layout key to stylesheet location pairs, read only by afterPropertiesSet.
     */
    private ApplicationPropertyLoader _xsltMappings;
    /**
     * Raw map from normalized layout key to Templates, hence the cast at lookup. Filled only by
     * afterPropertiesSet.
     */
    private Map _transformerCache;
}
