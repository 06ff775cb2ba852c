package com.talbero.framework.ulc.client.extension.xmlloader;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Chunking parser for large Xml files. This parser generates in-memory JDOM elements by
 * evaluating elements from top-most to specific depth counting from 0. All elements below
 * the specified depth are aggregated and then treated as a whole.
 * At the end of each aggregated element processing, the aggregated element chunk is passed
 * on to the specified Xml sub-process implementation.
 * <p/>
 * All subprocesses must implement IXmlChunkHandler.
 */
public class XmlChunkingParser extends DefaultHandler {

    private final IXmlChunkHandler _chunkHandler;
    private final int _chunkDepth;
    private final boolean _checkSchema;
    private final Document _chunkWrapper;
    private Element _chunkWrapperInnerElement;
    private final CharArrayWriter _text;
    /**
     * Holds the currently open elements. Its size before a push is the new element's depth, with
     * the root at 0.
     */
    private final Stack _stack;
    private final Map _namespaces;
    private Locator _locator;
    /**
     * Filled from the root element only, keyed by qualified name. The same map is passed with
     * every chunk.
     */
    private final Map _rootElementAttributes;

    private static final String XML_DEFAULT_NAMESPACE_PREFIX = "";
    private static final char XML_PREFIX_SEPARATOR = ':';

    public static final String CHUNK_BODY_MARKER = "CHUNK_BODY_MARKER";

    /**
     * Construct a chunking parser for the specified depth.
     *
     * @param inChunkHandler XML chunk handler.
     * @param inChunkDepth   The depth at which chunks are aggregated.
     */
    public XmlChunkingParser(IXmlChunkHandler inChunkHandler, int inChunkDepth, boolean inCheckSchema) {
        _chunkHandler = inChunkHandler;
        _chunkDepth = inChunkDepth;
        _checkSchema = inCheckSchema;
        _chunkWrapper = new Document();
        _chunkWrapperInnerElement = null;
        _text = new CharArrayWriter();
        _stack = new Stack();
        _namespaces = new HashMap();

        // Assumes default ("") Namespace (XML standard/default).  This can
        // be overridden by org.jdom.Namespace registration methods.
        _namespaces.put(XML_DEFAULT_NAMESPACE_PREFIX, Namespace.getNamespace(""));
        _namespaces.put(Namespace.XML_NAMESPACE.getPrefix(), Namespace.XML_NAMESPACE);

        _locator = null;
        _rootElementAttributes = new HashMap();
    }

    /**
     * Parse the given Xml file as specified in the constructor.
     *
     * @param inInputStream The name input stream of the Xml file to process.
     * @throws RuntimeException Parsing errors are passed on as generic runtime exceptions.
     */
    public void parse(InputStream inInputStream) throws RuntimeException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setValidating(_checkSchema);

        // Enable schema validation.
        if (_checkSchema) {
            try {
                // These are Xerces feature names. If the parser rejects them, parsing goes on
                // without schema validation.
                factory.setFeature("http://apache.org/xml/features/validation/schema", true);
                factory.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true); //validates more thoroughly
            } catch (Exception e) {
                // An error here means we are not going to get schema checks,
                // we don't care so don't stop process.
                LOGGER.log(Level.SEVERE, "Exception during parsing: ", e);
            }
        }

        try {
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(inInputStream, this);

        } catch (SAXParseException saxpe) {
            // SAXParseExceptions are detected and reported via parse warnings and errors.
            String msg = "Parsing failed with " + saxpe.getMessage() + " at line " + saxpe.getLineNumber()
                  + " col " + saxpe.getColumnNumber();
            throw new RuntimeException(msg, saxpe);

        } catch (Exception e) {
            String msg = "Parsing failed with " + e.getMessage();
            throw new RuntimeException(msg, e);

        } finally {
            try {
                if (inInputStream != null) {
                    inInputStream.close();
                }
            } catch (IOException ioe) {
                LOGGER.log(Level.SEVERE, "Exception while closing input stream: ", ioe);
            }
            // The handler is told it is finished even when parsing failed.
            _chunkHandler.finished();
        }
    }

    /*
     * ErrorHandler: Handle parsing warnings and errors.
     */

    public void error(SAXParseException inSaxpe) throws SAXParseException {
        // Force error to SAXParseException
        throw inSaxpe;
    }

    /**
     * Rethrowing makes any error abort the parse; only warnings are just logged.
     */
    public void fatalError(SAXParseException inSaxpe) throws SAXParseException {
        // Force fatal error to SAXParseException
        throw inSaxpe;
    }

    public void warning(SAXParseException inSaxpe) {
        LOGGER.log(Level.WARNING, "Parse warning for " + inSaxpe + " at line " + inSaxpe.getLineNumber() + " col " + inSaxpe.getColumnNumber());
    }

    /*
     * ContentHandler: Parse tree walking and evaluation for chunk aggregation.
     */

    public void startPrefixMapping(String inPrefix, String inUri) throws SAXException {
        _namespaces.put(inPrefix, Namespace.getNamespace(inPrefix, inUri));
    }

    public void startElement(String inNamespaceURI, String inSimpleName, String inQualifiedName, Attributes inAttributes) throws SAXException {
        Element eParent = peekElement();

        // Create new element in its own namespace.
        String qualifier = getQualifier(inQualifiedName);
        String name = stripQualifier(inQualifiedName);

        Namespace ns;
        // An unprefixed root takes the default-prefix namespace. Other unprefixed elements inherit
        // their parent's namespace.
        if (qualifier == null || qualifier.isEmpty()) {
            if (eParent == null) {
                ns = getNamespace(XML_DEFAULT_NAMESPACE_PREFIX, true);
            } else {
                ns = eParent.getNamespace();
            }
        } else {
            ns = getNamespace(qualifier, true);
        }

        Element element = new Element(name, ns);

        // Set attributes and namespaces.
        if (inAttributes != null) {
            for (int i = 0; i < inAttributes.getLength(); i++) {
                String aQName = inAttributes.getQName(i);
                String nsPrefix = getQualifier(aQName);
                Namespace attributeNS;
                if (nsPrefix != null && nsPrefix.length() > 0) {
                    attributeNS = getNamespace(nsPrefix, true);
                } else {
                    // Unprefixed attributes are in no namespace.
                    attributeNS = Namespace.NO_NAMESPACE;
                }

                String aName = stripQualifier(aQName);
                element.setAttribute(aName, inAttributes.getValue(i), attributeNS);
            }
        }

        // Add element to parent element or chunk wrapper if depth not reached.
        if (eParent != null) {
            // Every element is attached to its parent; chunks are detached once passed to processChunk.
            eParent.addContent(element);
            // Elements shallower than the chunk depth are copied, without content, into the
            // wrapper document, and the copy becomes the new insertion point. With chunk depth 2,
            // the root and depth-1 elements are copied.
            if (_stack.size() < _chunkDepth) {
                Element eWrapper = (Element) element.clone();
                eWrapper.getContent().clear();
                _chunkWrapperInnerElement.addContent(eWrapper);
                _chunkWrapperInnerElement = eWrapper;
            }
        } else {
            // Only the root has no parent on the stack. Its empty copy becomes the wrapper root.
            Element eRoot = (Element) element.clone();
            eRoot.getContent().clear();
            _chunkWrapper.setRootElement(eRoot);
            _chunkWrapperInnerElement = eRoot;

            // Extract the root element attributes so that they can be passed
            // with each chunk.
            extractRootElementAttributes(inAttributes);
        }

        // Create a marker comment before the aggregation level so that we know
        // where to insert the chunk body.
        if (_stack.size() == _chunkDepth - 1) {
            Comment comment = new Comment(CHUNK_BODY_MARKER);
            _chunkWrapperInnerElement.addContent(comment);
        }

        // Push for child elements, text data and qualifier.
        pushElement(element);
    }

    private void extractRootElementAttributes(Attributes inAttributes) {
        if (inAttributes != null) {
            int attributesCount = inAttributes.getLength();
            for (int i = 0; i < attributesCount; i++) {
                _rootElementAttributes.put(inAttributes.getQName(i), inAttributes.getValue(i));
            }
        }
    }

    public void endElement(String inNamespaceURI, String inSimpleName, String inQualifiedName) throws SAXException {
        Element element = popElement();

        String text = getText();
        // One text buffer is shared by all elements and cleared only here. An element receives
        // everything written since the last non-blank assignment, trimmed.
        if (element != null && !text.trim().isEmpty()) {
            element.setText(text);
            _text.reset();
        }

        // Process chunks once chunk depth is reached.
        if (_stack.size() == _chunkDepth) {
            _chunkHandler.processChunk(element, _rootElementAttributes);
            element.detach();
        }

        // Move the wrapper insertion point back up to the parent copy.
        if (_stack.size() > 0 && _stack.size() < _chunkDepth) {
            _chunkWrapperInnerElement = _chunkWrapperInnerElement.getParentElement();
        }

    }

    /**
     * Set locator for later error reporting.
     */
    public void setDocumentLocator(Locator inLocator) {
        _locator = inLocator;
    }

    /**
     * Push element onto the stack for text content evaluation.
     */
    private void pushElement(Element inElement) {
        _stack.push(inElement);
    }

    /**
     * Pop the current element after the end element evaluation ends.
     */
    @Nullable
    private Element popElement() {
        return _stack.isEmpty() ? null : (Element) _stack.pop();
    }

    /**
     * Get the current element without influencing the stack content.
     */
    @Nullable
    private Element peekElement() {
        return _stack.isEmpty() ? null : (Element) _stack.peek();
    }

    /**
     * Return proper schema & dtd for Xml validation, loaded from the class path.
     *
     * @throws SAXException if the schema file cannot be found.
     */
    public InputSource resolveEntity(String inPublicId, String inSystemId) throws SAXException {
        // Get just the filename from the systemId.
        String schemaName;
        // Takes the part after the last slash or the last space, whichever comes later.
        // "a/b/c.xsd" gives "c.xsd". An id with neither is used whole.
        int slashPos = inSystemId.lastIndexOf('/');
        int spacePos = inSystemId.lastIndexOf(' ');

        if (slashPos > spacePos) {
            schemaName = inSystemId.substring(slashPos + 1);
        } else {
            schemaName = inSystemId.substring(spacePos + 1);
        }

        // Load the schema file into a stream reader.
        ClassLoader loader = this.getClass().getClassLoader();
        // Looked up by bare name on this class's class loader. A missing resource fails the parse.
        InputStream is = loader.getResourceAsStream(schemaName);
        if (is == null) {
            throw new SAXException("Unable to locate schema file " + schemaName);
        }
        return new InputSource(is);
    }

    /**
     * Namespace prefix retrieval.
     *
     * @param inQualifiedName An element name as returned by SAX.
     * @return The namespace prefix - this is an empty string for the default (unnamed) namespace
     *         or null if the given name is null.
     */
    @Nullable
    private String getQualifier(String inQualifiedName) {
        if (inQualifiedName == null) {
            return null;
        }
        // "ns:item" gives "ns"; "item" gives the empty default prefix.
        int separatorPos = inQualifiedName.indexOf(XML_PREFIX_SEPARATOR);
        if (separatorPos >= 0) {
            // qualified name, actual namespace prefix with specified namspace prefix.
            String prefix = inQualifiedName.substring(0, separatorPos);
            return prefix;
        } else {
            // the default namespace.
            return XML_DEFAULT_NAMESPACE_PREFIX;
        }
    }

    @Nullable
    private String stripQualifier(String inQualifiedName) {
        if (inQualifiedName == null) {
            return null;
        }
        int separatorPos = inQualifiedName.indexOf(XML_PREFIX_SEPARATOR);
        if (separatorPos >= 0) {
            String localName = inQualifiedName.substring(separatorPos + 1);
            return localName;
        } else {
            // default namespace.
            return inQualifiedName;
        }
    }

    /**
     * Get namespace for the given prefix.
     *
     * @param inPrefix The namespace prefix to lookup.
     * @param inRequired True indicates that the prefix is required (throws SAXParseException if the prefix
     *                   is not registered).
     * @return          The namespace for the give prefix, null if it is not registered and not required.
     * @throws SAXParseException
     */
    @Nullable
    private Namespace getNamespace(String inPrefix, boolean inRequired) throws SAXParseException {
        // With inRequired set, an unknown prefix fails with the current locator's position.
        Namespace ns = (Namespace) _namespaces.get(inPrefix);
        if (ns == null && inRequired) {
            throw new SAXParseException("Undefined namespace prefix " + inPrefix, _locator);
        }
        return ns;
    }

    /**
     * Aggregate text content. Since it is a buffered process, text aggregation
     * and removal of largest whitespaces happens at end of each element
     * evaluation.
     */
    public void characters(char[] inCh, int inStart, int inLength) {
        // Chunks from one text node may arrive over several calls; they are joined in the buffer.
        _text.write(inCh, inStart, inLength);
    }

    /**
     * Get the accumulated text content.
     *
     * @return the text content (trimmed).
     */
    private String getText() {
        // Get the text content and remove leading/trailing whitespaces.
        return _text.toString().trim();
    }

    /**
     * Obtain the JDOM document of the chunking whose root element may be used for
     * further processing.
     *
     * @return the chunking wrapper document.
     */
    public Document getChunkWrapper() {
        return _chunkWrapper;
    }


    public static interface IXmlChunkHandler {
        public void processChunk(Element inChunkRoot, Map inRootElementAttributes);

        public void finished();
    }

    private static final Logger LOGGER = LogManager.getLogger(XmlChunkingParser.class.getName());

}
