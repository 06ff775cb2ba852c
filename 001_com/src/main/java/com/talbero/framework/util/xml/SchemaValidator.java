/*
 * Validates XML against the DTD or XML Schema it refers to, or against a named schema file. It
 * reports problems either as SEVERE messages added to a MessageCollector or as a thrown
 * BizViolation. Bulk checks walk a directory tree or the entries of a jar or zip archive and match
 * names against a regular expression. Each match goes to a parseFile overload, which reads the
 * whole text and passes it to the private validate method. That method picks a DTD or XSD builder
 * depending on whether the text contains "<!DOCTYPE". It then throws the errors gathered by
 * ValidationErrorHandler as one BizViolation chain.
 */
package com.talbero.framework.util.xml;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.context.AbstractApplicationContextAwareBean;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.core.io.Resource;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is able to validate XML files against schemas defined at the head elements.
 */
public class SchemaValidator extends AbstractApplicationContextAwareBean implements ISchemaValidator {

    private static final Logger LOGGER = Logger.getLogger(SchemaValidator.class);
    /**
     * This is a plain substring test. Its presence anywhere in the text, even inside a comment or
     * CDATA, selects DTD rather than XSD validation.
     */
    private static final String DTD_DOCTYPE = "<!DOCTYPE";


    /**
     * See {@link com.talbero.framework.util.xml.ISchemaValidator#validateXMLFiles(MessageCollector, String, String, Set)}
     */
    @Override
    public void validateXMLFiles(@NotNull MessageCollector inOutMc,
            String inFileDirRootPath, @NotNull String inFileNamePattern, Set<String> inExcludeDirs) {

        // With no root given, the path falls back to the location of the code source holding this
        // class. It is URL-decoded so escapes such as %20 become real path characters. A failure
        // only traces the exception and keeps the original value.
        String fileDirRootPath = inFileDirRootPath;
        if (StringUtils.isEmpty(fileDirRootPath)) {
            try {
                fileDirRootPath = URLDecoder.decode(
                        this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8");
            } catch (Exception ignore) {
                LOGGER.trace(ignore);
            }
        }
        // A path ending in .jar or .zip is scanned as an archive, so running from a packaged build
        // checks its entries. Anything else, null included, goes to the directory walk.
        if (fileDirRootPath == null || (!fileDirRootPath.endsWith(".jar") && !fileDirRootPath.endsWith(".zip"))) {
            browseDirectory(inOutMc, fileDirRootPath, inFileNamePattern, inExcludeDirs);
        } else {
            browseArchive(inOutMc, fileDirRootPath, inFileNamePattern, inExcludeDirs);
        }
    }

    /**
     * See {@link com.talbero.framework.util.xml.ISchemaValidator#validateXMLFile(MessageCollector, String)}
     */
    @Override
    @Nullable
    public Document validateXMLFile(@NotNull MessageCollector inOutMc, String inFilePath) {
        Document xmlDoc = null;

        // DefaultResourceLoader accepts classpath: prefixes and URLs as well as plain paths.
        // getFile only succeeds when the resource is a real file in the file system. Otherwise the
        // IOException becomes a SEVERE parameter message and null is returned.
        DefaultResourceLoader loader = new DefaultResourceLoader();
        try {
            xmlDoc = parseFile(inOutMc, loader.getResource(inFilePath).getFile());
        } catch (IOException thr) {
            LOGGER.error("Exception: " + thr.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                                  null,
                                  new String[] {thr.getMessage()});
        }

        return xmlDoc;
    }

    /**
     * See {@link com.talbero.framework.util.xml.ISchemaValidator#validateXMLFile(MessageCollector, File)}
     */
    @Override
    @Nullable
    public Document validateXMLFile(@NotNull MessageCollector inOutMc, @NotNull File inFile) {
        Document xmlDoc = null;
        // parseFile reports its own failures into inOutMc, so a null result means the file could
        // not be read or did not validate.
        return parseFile(inOutMc, inFile);
    }
  
    /**
     * See {@link com.talbero.framework.util.xml.ISchemaValidator#validateXMLFileInArchive(MessageCollector, String)}
     */
    @Override
    @Nullable
    public Document validateXMLFileInArchive(@NotNull MessageCollector inOutMc,
        @NotNull String inArchiveFilePath) {
        Document xmlDoc = null;

        try {
            String[] archivePath = inArchiveFilePath.split("!");
            if (archivePath[1].startsWith("/")) {
                archivePath[1] = archivePath[1].substring(1);
            }
            ZipFile compressedFile = new ZipFile(archivePath[0]);
            try {
                // getEntry yields null for a missing entry. The exception that parseFile then
                // throws is caught below and reported as a parameter error.
                xmlDoc = parseFile(inOutMc, compressedFile, compressedFile.getEntry(archivePath[1]));
            } finally {
                // Closing in finally releases the archive handle even when parsing throws.
                compressedFile.close();
            }
        } catch (Throwable thr) {
            LOGGER.error("Exception: " + thr.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                                  null,
                                  new String[] {thr.getMessage()});
        }

        return xmlDoc;
    }

    /**
     * See {@link com.talbero.framework.util.xml.ISchemaValidator#validateXMLContentsForSchema(MessageCollector, String, String)}
     */
    @Override
    @Nullable
    public Document validateXMLContentsForSchema(@NotNull MessageCollector inOutMc,
                                               @NotNull String inXMLContents,
                                               @NotNull String inSchemaFileClassPath) {
        Document xmlDoc = null;
        // DTD-based content is refused because this path applies the given schema only as a
        // no-namespace schema location.
        if (inXMLContents.contains(DTD_DOCTYPE)) {
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_CONTENTS_TYPE_ERROR,
                                  null,
                                  new String[] {"a schema namespace definition"});
        } else {
            // false keeps the single-use builder from reusing its parser. A null builder means the
            // schema could not be located, and the exception is already registered in the
            // collector.
            SAXBuilder saxBuilder = createSAXBuilderForSchema(inOutMc, inSchemaFileClassPath, false);
            if (saxBuilder != null && !inOutMc.hasError()) {
                // The builder's error handler was cleared, so validation errors surface as
                // exceptions from build and are caught in parseFile. The null path makes parseFile
                // use the contents error key without a file name.
                xmlDoc = parseFile(inOutMc, saxBuilder, null, new StringReader(inXMLContents));
            }
        }

        return xmlDoc;
    }

    /**
     * See {@link ISchemaValidator#dtdValidate(Reader)}
     */
    @Override
    @Nullable
    public Document dtdValidate(@NotNull Reader inReader) throws BizViolation {
        return validate(inReader, true);
    }

    /**
     * See {@link ISchemaValidator#validate(Reader)}
     */
    @Override
    @Nullable
    public Document validate(@NotNull Reader inReader) throws BizViolation {
        return validate(inReader, false);
    }

    /**
     * See {@link ISchemaValidator#validate(String)}
     */
    @Override
    @Nullable
    public Document validate(@NotNull String inXMLContents) throws BizViolation {
        // DTD validation is chosen only when the text contains the DOCTYPE marker. The two Reader
        // variants cannot inspect the stream, so they leave this choice to the caller.
        return validate(new StringReader(inXMLContents), inXMLContents.contains(DTD_DOCTYPE));
    }

    /**
     * Builds and validates in one pass. ValidationErrorHandler records errors instead of stopping,
     * so the document is built first and the recorded chain is thrown afterwards. Failures the
     * handler does not absorb arrive as JDOMException or IOException and are wrapped as an invalid
     * XML violation.
     */
    private Document validate(@NotNull Reader inReader, boolean inExpectsDTD) throws BizViolation {
        try {
            SAXBuilder saxBuilder;
            // The DTD builder is XmlFactory's non-validating builder with validation turned back
            // on. The XSD builder instead enables XML Schema validation.
            if (inExpectsDTD) {
                saxBuilder = createDefaultDtdParser();
            } else {
                saxBuilder = createDefaultXsdParser();
            }

            // Resolves referenced schemas and DTDs from the classpath, falling back to the system id.
            saxBuilder.setEntityResolver(new DefaultHandler2() {
                @Override
                public InputSource resolveEntity(String inName, String inPublicId, String inBaseURI, String inSystemId) {
                    try {
                        // Search for this file in the classpath
                        Resource resource = getApplicationContext().getResource(BeanFactoryUtil.getClassPathFileName(inSystemId));
                        // getInputStream throws for a resource that does not exist, which selects
                        // the fallback below.
                        InputStream fileStream = resource.getInputStream();
                        return new InputSource(fileStream);
                    } catch (IOException e) {
                        LOGGER.trace(e);
                        return new InputSource(inSystemId);
                    }
                }
            });

            Document xmlDoc = saxBuilder.build(inReader);
            // The cast holds because both builder factories install a ValidationErrorHandler. Each
            // builder gets a fresh handler, so errors from one document never leak into another.
            BizViolation violations = ((ValidationErrorHandler)saxBuilder.getErrorHandler()).getErrors();
            if (violations != null) {
                // The chain is thrown even though a document was built, so a caller never receives
                // a Document that had validation errors.
                throw violations;
            }
            return xmlDoc;
        } catch (JDOMException e) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, e);
        } catch (IOException e) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_XML, null, e);
        }
    }

    /**
     * Walks the tree depth-first and validates each plain file whose name, not path, fully matches
     * the regex. For example, .*\.xml matches a.xml but not a.xml.bak. It recurses into every
     * subdirectory whose bare name is not in inExcludeDirs. Exclusion is by name at any depth, so
     * excluding test skips every directory called test.
     */
    private void browseDirectory(@NotNull MessageCollector inOutMc,
        @NotNull String inDirPath, @NotNull String inFileNameRegexPattern, Set<String> inExcludeDirs) {
        try {
            FileSystemResourceLoader loader = new FileSystemResourceLoader();
            // getFile throws IOException for a resource not backed by a file, and that is reported
            // below as an invalid directory.
            File dir = loader.getResource(inDirPath).getFile();
            if (dir.exists()) {
                int filesParsed = 0;
                // If the path names a regular file, listFiles returns null. The loop's exception
                // is then reported by the Throwable handler.
                File[] files = dir.listFiles();
                // The pattern is compiled again at each directory level. An invalid regex throws
                // PatternSyntaxException, which is reported as a SEVERE parameter message.
                Pattern pattern = Pattern.compile(inFileNameRegexPattern);
                for (File file : files) {
                    String name = file.getName();
                    if (file.isDirectory()) {
                        if (inExcludeDirs == null || !inExcludeDirs.contains(name)) {
                            LOGGER.info("Browsing directory " +
                                        inDirPath + " for file name pattern '" + inFileNameRegexPattern + "'");
                            browseDirectory(inOutMc, file.getAbsolutePath(), inFileNameRegexPattern, inExcludeDirs);
                        }
                    } else {
                        Matcher m = pattern.matcher(name);
                        if (m.matches()) {
                            // parseFile reports its own failures, so a bad file does not stop the
                            // walk and is still counted.
                            parseFile(inOutMc, file);
                            filesParsed++;
                        }
                    }
                }
                // The count covers this directory only. Files in subdirectories are counted and
                // logged by their own recursive calls.
                LOGGER.info("Parsed " + filesParsed + " files.");
            } else {
                String msg = "Directory path " + inDirPath + " does not exist!";
                LOGGER.error(msg);
                inOutMc.appendMessage(MessageLevel.SEVERE,
                                      FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                                      null,
                                      new String[] {msg});
            }
        } catch (IOException ioe) {
            LOGGER.error("Invalid directory: " + ioe.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                                  null,
                                  new String[] {ioe.getMessage()});
        } catch (Throwable thr) {
            LOGGER.error("Exception: " + thr.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                                  null,
                                  new String[] {thr.getMessage()});
        }
    }

    /**
     * The pattern up to its last '/' is a literal entry prefix, and the rest is a regex matched
     * against the remainder of each entry path. For example, conf/.*\.xml gives prefix conf/ and
     * regex .*\.xml. conf/sub/a.xml then matches through its relative path sub/a.xml, because '.'
     * also matches '/'.
     */
    private void browseArchive(@NotNull MessageCollector inOutMc,
        @NotNull String inArchivePath, @NotNull String inFileNameRegexPattern, Set<String> inExcludeDirs) {

        int dirIdx = inFileNameRegexPattern.lastIndexOf('/');
        String rootEntryPath = dirIdx == -1 ? "" : inFileNameRegexPattern.substring(0, dirIdx + 1);
        String fileNamePattern = rootEntryPath.isEmpty() ? inFileNameRegexPattern :
                inFileNameRegexPattern.substring(dirIdx + 1);

        Pattern pattern = Pattern.compile(fileNamePattern);

        try {
            if (rootEntryPath != null && !rootEntryPath.isEmpty() && !rootEntryPath.endsWith("/")) {
                rootEntryPath += "/";
            }
            ZipFile compressedFile = new ZipFile(inArchivePath);
            try {
                LOGGER.info("Browsing archive file " + inArchivePath + " for file name pattern '" + inFileNameRegexPattern +
                            "'");
                int filesParsed = 0;
                Enumeration<? extends ZipEntry> entries = compressedFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String entryPath = entry.getName();
                    String dirPath = FilenameUtils.getPathNoEndSeparator(entryPath);
                    // Exclusion compares the entry's full parent path, such as conf/sub for
                    // conf/sub/a.xml. Unlike the directory walk, an excluded name therefore does
                    // not cover deeper directories.
                    if ((inExcludeDirs == null || !inExcludeDirs.contains(dirPath)) && entryPath.startsWith(rootEntryPath)) {
                        String relativePath = entryPath.substring(rootEntryPath.length());
                        Matcher m = pattern.matcher(relativePath);
                        if (m.matches()) {
                            // Matching entries are parsed while the archive is still open.
                            // Failures are reported per entry and the scan continues.
                            parseFile(inOutMc, compressedFile, entry);
                            filesParsed++;
                        }
                    }
                }
                LOGGER.info("Parsed " + filesParsed + " files.");
            } finally {
                compressedFile.close();
            }
        } catch (IOException ioe) {
            LOGGER.error("Invalid directory: " + ioe.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                    FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                    null,
                    new String[] {ioe.getMessage()});
        } catch (Throwable thr) {
            LOGGER.error("Exception: " + thr.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                    FrameworkPropertyKeys.XML_SCHEMA_PARSING_PARAMETER_ERROR,
                    null,
                    new String[] {thr.getMessage()});
        }
    }

    /**
     * Reads the whole file as UTF-8 into a buffer sized by the byte length, which is never smaller
     * than the resulting char count, then validates the text. Any failure, validation or I/O,
     * becomes a SEVERE message naming the absolute path, and null is returned.
     */
    @Nullable
    private Document parseFile(@NotNull MessageCollector inOutMc, @NotNull File inFile) {
        Document xmlDoc = null;

        char[] buffer = new char[(int)inFile.length()];
        try (Reader in = new InputStreamReader(new FileInputStream(inFile), "UTF-8")) {
            int length = 0;
            int count;
            // read may return fewer chars than asked, so the loop runs until the buffer is full or
            // the stream ends. length records how much of the buffer holds text.
            while (length < buffer.length && (count = in.read(buffer, length, buffer.length - length)) != -1) {
                length += count;
            }

            String xmlContents = new String(buffer, 0, length);
            // Validating from the string means the DOCTYPE check and the parse see exactly the
            // same text.
            xmlDoc = validate(new StringReader(xmlContents), xmlContents.contains(DTD_DOCTYPE));
        } catch (BizViolation bv) {
            String filePath = inFile.getAbsolutePath();
            LOGGER.error("XML Schema validation could not take place for file " + filePath +
                         "\nErrors: " + bv.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_ERROR,
                                  null,
                                  new String[] {filePath, bv.getMessage()});
        } catch (Throwable exc) {
            String filePath = inFile.getAbsolutePath();
            LOGGER.error("XML Schema validation could not take place for file " + filePath +
                         "\nErrors: " + exc.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                                  FrameworkPropertyKeys.XML_SCHEMA_PARSING_ERROR,
                                  null,
                                  new String[] {filePath, exc.getMessage()});
        }

        return xmlDoc;
    }

    /**
     * Works like the File variant but sizes the buffer from the entry's uncompressed size and
     * closes the reader in finally. Reports name the file as the archive name joined to the entry
     * name with '!'.
     */
    @Nullable
    private Document parseFile(@NotNull MessageCollector inOutMc, @NotNull ZipFile inZipFile, @NotNull ZipEntry inEntry) {
        Document xmlDoc = null;

        char[] buffer = new char[(int)inEntry.getSize()];
        try {
            Reader in = new InputStreamReader(inZipFile.getInputStream(inEntry), "UTF-8");
            try {
                int length = 0;
                int count;
                while (length < buffer.length && (count = in.read(buffer, length, buffer.length - length)) != -1) {
                    length += count;
                }

                String xmlContents = new String(buffer, 0, length);
                xmlDoc = validate(new StringReader(xmlContents), xmlContents.contains(DTD_DOCTYPE));
            } finally {
                in.close();
            }
        } catch (BizViolation bv) {
            String filePath = inZipFile.getName() + "!/" + inEntry.getName();
            LOGGER.error("XML Schema validation could not take place for file " + filePath +
                    "\nErrors: " + bv.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                    FrameworkPropertyKeys.XML_SCHEMA_PARSING_ERROR,
                    null,
                    new String[] {filePath, bv.getMessage()});
        } catch (Throwable exc) {
            String filePath = inZipFile.getName() + "!" + inEntry.getName();
            LOGGER.error("XML Schema validation could not take place for file " + filePath +
                    "\nErrors: " + exc.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE,
                    FrameworkPropertyKeys.XML_SCHEMA_PARSING_ERROR,
                    null,
                    new String[] {filePath, exc.getMessage()});
        }

        return xmlDoc;
    }

    /**
     * Builds with a builder the caller has configured. A null path selects the contents error key
     * with only the message; otherwise the file error key is used with both path and message.
     */
    @Nullable
    private Document parseFile(
        @NotNull MessageCollector inOutMc, @NotNull SAXBuilder inSAXBuilder, String inFileNamePath, @NotNull Reader inStrFile) {
        Document xmlDoc = null;

        try {
            xmlDoc = inSAXBuilder.build(inStrFile);
        } catch (Exception exc) {
            if (inFileNamePath == null) {
                inOutMc.appendMessage(MessageLevel.SEVERE,
                                      FrameworkPropertyKeys.XML_SCHEMA_CONTENTS_PARSING_ERROR,
                                      null,
                                      new String[] {exc.getMessage()});
            } else {
                inOutMc.appendMessage(MessageLevel.SEVERE,
                                      FrameworkPropertyKeys.XML_SCHEMA_PARSING_ERROR,
                                      null,
                                      new String[] {inFileNamePath, exc.getMessage()});
            }
        }

        return xmlDoc;
    }

    /**
     * Returns a validating XSD builder that applies the given schema to documents without a target
     * namespace, taking the schema location from the resource URL. On a missing schema the
     * exception is registered in inOutMc and null is returned.
     */
    @Nullable
    private static SAXBuilder createSAXBuilderForSchema(@NotNull MessageCollector inOutMc,
                                       @NotNull String inSchemaFilePath, boolean inParserReusable) {
        SAXBuilder saxBuilder = createDefaultXsdParser();
        // Removing ValidationErrorHandler leaves JDOM's default handling, so the first error
        // aborts build instead of being collected.
        saxBuilder.setErrorHandler(null);

        DefaultResourceLoader loader = new DefaultResourceLoader();

        try {
            URL schemaFile = loader.getResource(inSchemaFilePath).getURL();
            // Supplies the schema as though the document named it with
            // xsi:noNamespaceSchemaLocation.
            saxBuilder.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
                                   schemaFile.toExternalForm());
            // Reuse lets one builder keep its underlying parser between builds.
            saxBuilder.setReuseParser(inParserReusable);
        } catch (IOException ioe) {
            LOGGER.error("Could not locate schema file " + inSchemaFilePath);
            inOutMc.registerExceptions(ioe);
            saxBuilder = null;
        }

        return saxBuilder;
    }

    private static SAXBuilder createDefaultXsdParser() {
        // The true argument makes the builder validating from the start.
        SAXBuilder saxBuilder = new SAXBuilder(true);
        saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", true);
        saxBuilder.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
        saxBuilder.setValidation(true);
        // Tells JAXP that the validation language is XML Schema, so the document's schema hints
        // drive validation.
        saxBuilder.setProperty("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                               "http://www.w3.org/2001/XMLSchema");
        // With both entity features off, the parser neither fetches nor expands entity content
        // from outside the document.
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setErrorHandler(new ValidationErrorHandler());
        return saxBuilder;
    }

    /**
     * Starts from XmlFactory's builder, which also disables loading external DTDs while not
     * validating, and then turns validation on. No schema language is set, so validation follows
     * the document's DOCTYPE.
     */
    private static SAXBuilder createDefaultDtdParser() {
        SAXBuilder saxBuilder = XmlFactory.createBuilder();
        saxBuilder.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
        saxBuilder.setValidation(true);
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setErrorHandler(new ValidationErrorHandler());
        return saxBuilder;
    }

    /**
     * Collects recoverable and fatal parse errors into one BizViolation chain, each with its line
     * and column, instead of stopping at the first.
     */
    private static class ValidationErrorHandler extends DefaultHandler {

        private BizViolation _violations;

        @Nullable
        public BizViolation getErrors() {
            return _violations;
        }

        @Override
        public void warning(SAXParseException inExc) throws SAXException {
            // Warnings are ignored.
        }

        @Override
        public void error(SAXParseException inExc) throws SAXException {
            BizViolation bv = BizViolation.create(FrameworkPropertyKeys.XML_SCHEMA_PARSING_DETAIL_ERROR,
                                                  null,
                                                  inExc.getLineNumber(),
                                                  inExc.getColumnNumber(),
                                                  inExc.getMessage());
            // The first error starts the chain, and each later one is joined to it through
            // appendToChain.
            _violations = _violations == null ? bv : bv.appendToChain(_violations);
        }

        @Override
        public void fatalError(SAXParseException inExc) throws SAXException {
            // The fatal case passes the exception itself instead of just its message text.
            BizViolation bv = BizViolation.create(FrameworkPropertyKeys.XML_SCHEMA_PARSING_DETAIL_ERROR,
                                                  null,
                                                  inExc.getLineNumber(),
                                                  inExc.getColumnNumber(),
                                                  inExc);
            _violations = _violations == null ? bv : bv.appendToChain(_violations);
        }
    }
}
