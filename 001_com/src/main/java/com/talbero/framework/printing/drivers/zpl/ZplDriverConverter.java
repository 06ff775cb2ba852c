package com.talbero.framework.printing.drivers.zpl;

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

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Converts the XML of a print request into ZPL bytes with XSLT. The stylesheet comes from the
 * request's driver resource when one is given; otherwise it is a transformer from the cached stylesheet for the
 * layout read from the XML with _layoutXPathExpression.
 */
public final class ZplDriverConverter extends AbstractDriverConverter {

  // --------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------

  public ZplDriverConverter(PrinterDriverEnum inDriverId) {
    super(inDriverId);
  }

  // --------------------------------------------------------------------------
  // InitializingBean Interface
  // --------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public void afterPropertiesSet() throws Exception {
    // The cache is only built when mappings are configured. Without them _transformerCache stays
    // null, and every request must then carry its own driver resource or the check in
    // convertToDriverFormat rejects it.
    if ((_xsltMappings != null) && !_xsltMappings.isEmpty()) {
      _transformerCache = new HashMap<String, Templates>();

      LOGGER.info("Initializing the cache with the following properties: " + _xsltMappings);
      Iterator itr = _xsltMappings.entrySet().iterator();

      while (itr.hasNext()) {
        Map.Entry entry = (Map.Entry) itr.next();
        StreamSource source = getStreamSource((String) entry.getValue());
        TransformerFactory factory = TransformerFactory.newInstance();

        // Keys are trimmed and upper-cased to match the lookup in convertToDriverFormat, so "
        // label" and "LABEL" land on the same key and the later put replaces the earlier one.
        String key = ((String) entry.getKey()).trim().toUpperCase();
        LOGGER.info("Adding transformer to the cache with the following key: " + key);
        // Each stylesheet is compiled once here. A missing file or a stylesheet that fails to
        // compile propagates out of afterPropertiesSet. Every call that resolves to this key
        // creates its own Transformer from these compiled Templates.
        _transformerCache.put(key, factory.newTemplates(source));
      }
    }
  }

  // --------------------------------------------------------------------------
  // IDriverConverter Interface
  // --------------------------------------------------------------------------

  /**
   * Converts the xml of the print request to zpl, using the xslt stylesheet resource of the print request,
   * or else the cached stylesheet for the layout found in the xml.
   *
   * @param inPrintRequest
   * @return byte[]
   * @throws com.talbero.framework.printing.drivers.DriverFormatException When the transformation fails
   */
  @Override
  public byte[] convertToDriverFormat(PrintRequest inPrintRequest) {
    Assert.notNull(inPrintRequest, "Print Request can not be 'null'");
    Assert.notNull(inPrintRequest.getSource(), "Print Request message source can not be 'null'");
    byte[] printSource = inPrintRequest.getSource();

    Resource driverResource = inPrintRequest.getPrintDriverResource();

    // If a driver was not supplied with the print request and if our transformer
    // cache isn't populated ... then we can't convert
    if ((driverResource == null) && ((_transformerCache == null) || _transformerCache.isEmpty())) {
      throw new IllegalArgumentException("Unable to convert to ZPL format. No xsl file supplied.");
    }

    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DriverFormatException theException = null;

    try {
      Transformer xsltTransformer = null;

      // A resource on the request takes precedence over the cache, and it is compiled anew on
      // every call rather than cached.
      if (driverResource != null) {
        InputStream driverStream = driverResource.getInputStream();
        try {
          StreamSource source = new StreamSource(driverStream);
          TransformerFactory factory = TransformerFactory.newInstance();
          xsltTransformer = factory.newTransformer(source);
        } finally {
          IOUtils.closeQuietly(driverStream);
        }
      } else {
        // This parses the whole message a second time, only to read the layout. A blank result
        // throws XPathException, which the Throwable catch below wraps.
        String layout = determineLayout(printSource);
        // An unmapped layout yields null, which the assertion below turns into an
        // IllegalArgumentException, and that in turn is wrapped as a DriverFormatException.
        Templates templates = (Templates) _transformerCache.get(layout.trim().toUpperCase());
        xsltTransformer = (templates == null) ? null : templates.newTransformer();
      }

      Assert.notNull(xsltTransformer, "Unable to create the XSLT transformer. xsltTransformer = 'null'");
      // A fresh listener per call, so errors from an earlier request are never reported for this
      // one.
      DefaultErrorListener errorListener = new DefaultErrorListener(this, LOGGER);
      xsltTransformer.setErrorListener(errorListener);

      InputSource inputSource = new InputSource(new ByteArrayInputStream(printSource));
      // The print bytes are decoded as UTF-8, consistent with determineLayout and with the
      // decoding used in the error message below.
      inputSource.setEncoding("UTF-8");
      // parse the print source without resolving external entities
      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      // The transformer needs namespace-aware SAX events to match namespaced elements in the
      // stylesheet.
      parserFactory.setNamespaceAware(true);
      parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXSource streamSource = new SAXSource(parserFactory.newSAXParser().getXMLReader(), inputSource);

      Result result = new StreamResult(bout);

      try {
        // Set on every call, this overrides any encoding declared by the stylesheet's xsl:output.
        xsltTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        xsltTransformer.transform(streamSource, result);
      } catch (TransformerException transformerException) {
        // A thrown transform failure is routed through the listener, so the single isError check
        // below reports both thrown and listener-reported errors.
        errorListener.fatalError(transformerException);
      } finally {
        // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray still
        // returns the output.
        IOUtils.closeQuietly(bout);
      }

      if (errorListener.isError()) {
        throw errorListener.getException();
      }
    } catch (DriverFormatException dfe) {
      // DriverFormatException is passed on unchanged. Only other failures are wrapped below.
      theException = dfe;
    } catch (Throwable anyException) {
      // The message embeds the entire print source decoded as UTF-8, so it grows with the payload.
      theException = new DriverFormatException("Unexpected Exception occurred during driver formatting. " +
                                               "Message => " + new String(printSource, Charset.forName("UTF-8")),
                                               this, anyException);
    }
    if (theException != null) {
      throw theException;
    }
    return bout.toByteArray();
  }

  /**
   * Reads the layout name from the message with _layoutXPathExpression. A blank or whitespace-only
   * result throws XPathException instead of returning.
   */
  private String determineLayout(byte[] inMessage) throws DocumentException, SAXException {
    SAXReader reader = new SAXReader();
    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // Parsing from a Reader of the decoded text means any encoding declared in the XML prolog
    // plays no part in decoding.
    Document document = reader.read(new StringReader(new String(inMessage, Charset.forName("UTF-8"))));
    String layout = document.valueOf(_layoutXPathExpression);

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info("Found the following layout '" + layout + "' using this expression '" + _layoutXPathExpression + "'");
    }

    if (CarinaUtils.isBlank(layout)) {
      String errorMessage = "Unable to determine printer xslt layout using the following xpath expression: " +
                            _layoutXPathExpression;
      LOGGER.error(errorMessage);
      throw new XPathException(errorMessage);
    }

    return layout;
  }

  /**
   * Construct a {@link StreamSource} from a given file name,
   * either loaded from the file system based on the value as a file system path,
   * or if none, loaded from the classpath.
   *
   * @param inXslFile Xsl file as file system path or classpath resource name
   * @return {@link StreamSource} of xsl file content
   * @throws Exception if no file path or no file at path or
   *                   if classpath resource not loaded
   */
  private StreamSource getStreamSource(String inXslFile) throws Exception {
    // Resolves a stylesheet name. An existing file-system path wins over a classpath resource with
    // the same name, and a relative path is resolved against the working directory.
    if (inXslFile == null) {
      throw new Exception("Messages.X_IS_NULL, xslFile");
    }
    File file = new File(inXslFile);
    StreamSource source;
    if (file.exists()) {
      source = new StreamSource(file);
    } else {
      InputStream stream = org.mule.util.IOUtils.getResourceAsStream(inXslFile, this.getClass());
      if (stream == null) {
        throw new Exception("Messages.CANT_LOAD_X_FROM_CLASSPATH_FILE, inXslFile");
      }
      source = new StreamSource(stream);
    }
    return source;
  }


  // --------------------------------------------------------------------------
  // Public Getters/Setters
  // --------------------------------------------------------------------------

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

  // --------------------------------------------------------------------------
  // Overridden Methods From Object
  // --------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "ZPLDriverConverter{" +
           "_layoutXPathExpression='" + _layoutXPathExpression + '\'' +
           ", _xsltMappings=" + _xsltMappings +
           ", _transformerCache=" + _transformerCache +
           '}';
  }

  // --------------------------------------------------------------------------
  // Protected/Private Fields
  // --------------------------------------------------------------------------

  private String _layoutXPathExpression;
  private ApplicationPropertyLoader _xsltMappings;
  private Map _transformerCache;

  private static final Logger LOGGER = Logger.getLogger(ZplDriverConverter.class);
}
