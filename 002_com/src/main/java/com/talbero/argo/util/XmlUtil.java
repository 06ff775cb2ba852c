package com.talbero.argo.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Helpers for reading and writing the argo XML documents (SNX, web service requests and responses).
 */
public class XmlUtil {

  private static final Logger LOGGER = Logger.getLogger(XmlUtil.class);

  public static final String ARGO_NAMESPACE_URI = "http://www.talbero.com/argo";
  public static final Namespace ARGO_NAMESPACE = Namespace.getNamespace("argo", ARGO_NAMESPACE_URI);
  public static final Namespace ARGO_DEFAULT_NAMESPACE = Namespace.getNamespace(ARGO_NAMESPACE_URI);
  public static final Namespace XSI_NAMESPACE = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");

  /** The date-time format written to XML documents. */
  public static final String XML_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

  private static final String[] DATE_FORMATS = {
      "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
      "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

  /** A trailing zone offset: Z, +hh:mm, +hhmm or +hh, with or without a space before it. */
  private static final Pattern ZONE_SUFFIX = Pattern.compile("^(.*\\d)\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)$");

  private XmlUtil() {
  }

  /**
   * Answers every external entity with empty text. JDOM sets external-general-entities itself
   * from its expand setting, so that feature alone does not stop them.
   */
  public static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
    public InputSource resolveEntity(String inPublicId, String inSystemId) {
      return new InputSource(new StringReader(""));
    }
  };

  /**
   * Parses the string into a document. A string that is not well-formed XML gives an IllegalArgumentException.
   */
  public static Document parse(String inXml) {
    try {
      SAXBuilder builder = new SAXBuilder();
      builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return builder.build(new StringReader(inXml));
    } catch (JDOMException e) {
      throw new IllegalArgumentException("Could not parse XML: " + e.getMessage(), e);
    } catch (IOException e) {
      throw new IllegalArgumentException("Could not read XML: " + e.getMessage(), e);
    }
  }

  /**
   * Parses the string, validating it against the schema at the given location for the namespace.
   */
  public static Document parse(String inXml, String inSchemaPath, Namespace inNamespace) throws JDOMException {
    SAXBuilder builder = getValidatingSAXBuilder(inSchemaPath, inNamespace);
    try {
      return builder.build(new StringReader(inXml));
    } catch (IOException e) {
      throw new JDOMException("Could not read XML: " + e.getMessage(), e);
    }
  }

  /**
   * Loads the document from the class path or, failing that, the file system. Returns null if it can't be read.
   */
  public static Document load(String inFileName) {
    SAXBuilder builder = new SAXBuilder();
    InputStream stream = null;
    try {
      stream = XmlUtil.class.getClassLoader().getResourceAsStream(inFileName);
      if (stream != null) {
        return builder.build(stream);
      }
      File file = new File(inFileName);
      if (file.canRead()) {
        return builder.build(file);
      }
      LOGGER.warn("load: XML file not found: " + inFileName);
    } catch (JDOMException e) {
      LOGGER.error("load: could not parse " + inFileName + ": " + e.getMessage());
    } catch (IOException e) {
      LOGGER.error("load: could not read " + inFileName + ": " + e.getMessage());
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          LOGGER.debug("load: close failed: " + e.getMessage());
        }
      }
    }
    return null;
  }

  public static String toString(Element inElement, boolean inPretty) {
    return getOutputter(inPretty).outputString(inElement);
  }

  public static String toString(Document inDocument, boolean inPretty) {
    return getOutputter(inPretty).outputString(inDocument);
  }

  public static String convertToString(Element inElement, boolean inPretty) {
    return toString(inElement, inPretty);
  }

  private static XMLOutputter getOutputter(boolean inPretty) {
    return new XMLOutputter(inPretty ? Format.getPrettyFormat() : Format.getCompactFormat());
  }

  /**
   * Creates a root element in the argo namespace that names its schema location.
   *
   * @param inRootTag    the element name
   * @param inSchemaUrl  the schema location, "namespace location"
   */
  public static Element createRootElement(String inRootTag, String inSchemaUrl) {
    Element root = new Element(inRootTag, ARGO_NAMESPACE);
    root.addNamespaceDeclaration(XSI_NAMESPACE);
    if (inSchemaUrl != null) {
      root.setAttribute("schemaLocation", inSchemaUrl, XSI_NAMESPACE);
    }
    return root;
  }

  /**
   * @return the location of the schema found on the class path (as a URL string), the name itself if not found
   */
  public static String getSchemaFromClasspath(String inSchemaFileName) {
    URL url = XmlUtil.class.getClassLoader().getResource(inSchemaFileName);
    if (url == null) {
      url = XmlUtil.class.getClassLoader().getResource("xsd/" + inSchemaFileName);
    }
    return url == null ? inSchemaFileName : url.toExternalForm();
  }

  /**
   * @return a builder that validates what it parses against the schema at the given location
   */
  public static SAXBuilder getValidatingSAXBuilder(String inSchemaPath, Namespace inNamespace) {
    SAXBuilder builder = new SAXBuilder(true);
    builder.setFeature("http://apache.org/xml/features/validation/schema", true);
    String uri = inNamespace == null ? "" : inNamespace.getURI();
    if (StringUtils.isEmpty(uri)) {
      builder.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", inSchemaPath);
    } else {
      builder.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation", uri + " " + inSchemaPath);
    }
    return builder;
  }

  /**
   * @return true if the string parses as XML
   */
  public static boolean isXml(String inText) {
    if (StringUtils.isBlank(inText)) {
      return false;
    }
    try {
      new SAXBuilder().build(new StringReader(inText));
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * @return true if the string looks like XML, starting with an element or declaration, without parsing it
   */
  public static boolean isMaybeXml(String inText) {
    if (inText == null) {
      return false;
    }
    String text = inText.trim();
    return text.startsWith("<") && text.endsWith(">");
  }

  public static String getText(Element inElement) {
    return inElement == null ? null : inElement.getTextTrim();
  }

  public static String getAttributeStringValue(Element inElement, String inName, Namespace inNamespace) {
    if (inElement == null) {
      return null;
    }
    String value = inNamespace == null ? inElement.getAttributeValue(inName) : inElement.getAttributeValue(inName, inNamespace);
    if (value == null && inNamespace != null) {
      value = inElement.getAttributeValue(inName);
    }
    return value;
  }

  public static String getRequiredAttributeStringValue(Element inElement, String inName, Namespace inNamespace)
      throws BizViolation {
    String value = getAttributeStringValue(inElement, inName, inNamespace);
    if (StringUtils.isBlank(value)) {
      throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inName);
    }
    return value;
  }

  public static boolean getAttributeBooleanValue(Element inElement, String inName, boolean inDefault, Namespace inNamespace) {
    String value = getAttributeStringValue(inElement, inName, inNamespace);
    if (StringUtils.isBlank(value)) {
      return inDefault;
    }
    value = value.trim();
    return "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) || "1".equals(value);
  }

  /**
   * Sets the attribute; a null value is written as an empty string.
   */
  public static void setAttribute(Element inElement, String inName, Object inValue, Namespace inNamespace) {
    String value = inValue == null ? "" : toAttributeString(inValue);
    if (inNamespace == null) {
      inElement.setAttribute(inName, value);
    } else {
      inElement.setAttribute(inName, value, inNamespace);
    }
  }

  /**
   * Sets the attribute only if the value is not null or empty.
   */
  public static void setOptionalAttribute(Element inElement, String inName, Object inValue, Namespace inNamespace) {
    if (inValue == null) {
      return;
    }
    String value = toAttributeString(inValue);
    if (StringUtils.isEmpty(value)) {
      return;
    }
    setAttribute(inElement, inName, value, inNamespace);
  }

  private static String toAttributeString(Object inValue) {
    if (inValue instanceof Date) {
      return format((Date) inValue);
    }
    return String.valueOf(inValue);
  }

  /**
   * @return the date in the XML date-time format, in the default time zone
   */
  public static String format(Date inDate) {
    if (inDate == null) {
      return null;
    }
    return new SimpleDateFormat(XML_DATE_TIME_FORMAT).format(inDate);
  }

  /**
   * Reads a date-time string, as "yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss[.SSS]]" or with a 'T' separator. An offset
   * at the end of the string (Z, +hh:mm, +hhmm) wins over the given zone. A null or empty string gives null; any
   * other text that is no date, a blank one too, is refused.
   */
  public static Calendar toCalendar(String inDateTime, TimeZone inTimeZone) {
    if (StringUtils.isEmpty(inDateTime)) {
      return null;
    }
    String text = inDateTime.trim();
    TimeZone zone = inTimeZone == null ? TimeZone.getDefault() : inTimeZone;
    Matcher matcher = ZONE_SUFFIX.matcher(text);
    if (matcher.matches() && text.length() > 10) {
      String offset = matcher.group(2);
      text = matcher.group(1);
      if ("Z".equals(offset)) {
        zone = TimeZone.getTimeZone("GMT");
      } else {
        String digits = offset.substring(1).replace(":", "");
        String hours = digits.substring(0, 2);
        String minutes = digits.length() >= 4 ? digits.substring(2, 4) : "00";
        zone = TimeZone.getTimeZone("GMT" + offset.charAt(0) + hours + ":" + minutes);
      }
    }
    for (String pattern : DATE_FORMATS) {
      SimpleDateFormat df = new SimpleDateFormat(pattern);
      df.setLenient(false);
      df.setTimeZone(zone);
      ParsePosition pos = new ParsePosition(0);
      Date date = df.parse(text, pos);
      if (date != null && pos.getIndex() == text.length()) {
        Calendar cal = new GregorianCalendar(zone);
        cal.setTime(date);
        return cal;
      }
    }
    throw BizFailure.create("Invalid date-time value: " + inDateTime);
  }

  public static Date toDate(String inDateTime, TimeZone inTimeZone) {
    Calendar cal = toCalendar(inDateTime, inTimeZone);
    return cal == null ? null : cal.getTime();
  }
}
