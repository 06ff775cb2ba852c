/*
 * Parses a settings XML source into a JDOM document, using a validating SAX parser whose DTD comes
 * from the classpath. buildDocument turns on DTD validation, turns off schema validation, loads
 * the external DTD and sends entity lookups through one shared resolver. Any parse failure becomes
 * an IllegalArgumentException, and the reader is closed either way. The resolver maps only the
 * settings public id to the /settings.dtd resource; for any other id it returns null, so the
 * parser resolves the system id itself.
 */
package com.talbero.framework.configuration.setting;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Factory class to generate JDOM Document for the settings file.
 *
 */
public final class AppSettingsXmlFactory {

  // #########################################################################
  // ###   Constants
  // #########################################################################

  @NonNls
  public static final String PUBLIC_ID_SETTINGS = "-//Navis LLC//ecn4//settings";


  // #########################################################################
  // ###   Initialization
  // #########################################################################

  private AppSettingsXmlFactory() { // prevent from instantiation
  }

  /**
   * Create a document tree from the given reader. Closes the reader.
   *
   * @param inReader
   *                        reader on XML source to parse
   *
   * @return the parsed document tree
   */
  @NotNull
  public static Document buildDocument(@NotNull Reader inReader) {
    SAXBuilder builder = new SAXBuilder(true); // Use a validating SAX parser.
    // With schema validation off, the document is checked only against the DTD it declares.
    builder.setFeature("http://apache.org/xml/features/validation/schema", false);
    builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", true);
    builder.setEntityResolver(getEntityResolver());
    try {
      Document document = builder.build(inReader);
      return document;
    } catch (Exception e) {
      // IOException and JDOMException alike reach callers as this unchecked exception, with the
      // cause kept.
      throw new IllegalArgumentException("Could not parse XML: " + e.getMessage(), e);
    } finally {
      try {
        // Closing in finally releases the reader on success and on failure; a failed close is
        // ignored so it cannot hide the result or the parse error.
        inReader.close();
      } catch (IOException ioe) {
        // not needed
      }
    }
  }

  public static EntityResolver getEntityResolver() {
    return APP_SETTINGS_ENTITY_RESOLVER;
  }


  private static class ClasspathDtdResolver implements EntityResolver {

    /**
     * Resolve to a resource on the classpath.
     */
    public @Nullable InputSource resolveEntity(@Nullable String inPublicId, @Nullable String inSystemId) {
      if(PUBLIC_ID_SETTINGS.equals(inPublicId)){
        // If the resource is missing, the null from getInputSource makes the parser fall back to
        // the system id.
        return getInputSource("/settings.dtd");
      }else {
        return null;
      }
    }

    private static @Nullable InputSource getInputSource(@NotNull String inEntityFile) {
      InputStream asStream = AppSettingsXmlFactory.class.getResourceAsStream(inEntityFile);
      if (asStream == null) {
        LOGGER.error("Can't locate resource " + inEntityFile);
        return null;
      }
      return new InputSource(asStream);
    }
  }

  /**
   * One resolver instance with no state is shared by every call to buildDocument.
   */
  @NotNull
  private static final EntityResolver APP_SETTINGS_ENTITY_RESOLVER = new ClasspathDtdResolver();

  private static final Logger LOGGER = Logger.getLogger(AppSettingsXmlFactory.class);
}
