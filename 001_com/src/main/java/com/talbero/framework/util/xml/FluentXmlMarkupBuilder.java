package com.talbero.framework.util.xml;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents the state of an XML markup document.
 * This class provides a fluent interface (i.e. it's a domain-specific language) for building arbitrary XML markup elements and nodes
 * within a DOM document.
 * Most methods of FluentXmlMarkupBuilder are designated as fluent-interface methods,
 * meaning those methods supporting cascading invocation by returning FluentXmlMarkupBuilder instances.
 * Note: As this class is intended to facilitate document marshalling rather than serve as a meaningful modeling, instances of this class are not meant to be serialized.
 */
@SuppressWarnings({"RedundantTypeArguments"})
public class FluentXmlMarkupBuilder
{

    /**
     * returns FluentXmlMarkupBuilder with optional key=value property (i.e. presumably affecting a formatting attribute of output).
     * @param inOption non-null, non-empty property name
     * @param inValue string value of property; null or omitted for non-value options (for when constant/existence of property implies option state)
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder withValueOption(@NotNull String inOption, @Nullable String inValue)
    {
        // A null value marks a name-only option. Options are tested with containsKey, so a key
        // mapped to null still turns the option on.
        _optionMap.put(inOption, inValue);
        return this;
    }

    /**
     * returns FluentXmlMarkupBuilder with name-only (i.e. boolean) optional property.
     */
    @NotNull
    public FluentXmlMarkupBuilder withNonValueOptions(@NotNull String... inOptions)
    {
        for (String option : inOptions)
        {
            // Repeating a name replaces any earlier value for it with null.
            _optionMap.put(option, null);
        }
        return this;
    }

    /**
     * Adds entries of Map of optional keys and values into Map being built by this FluentXmlMarkupBuilder.
     * @param inOptionMap option key-value map.
     * @return this FluentXmlMarkupBuilder instance
     */
    @NotNull
    public FluentXmlMarkupBuilder withOptions(@NotNull Map<String, String> inOptionMap)
    {
        // Entries in the given map overwrite existing options that have the same key.
        _optionMap.putAll(inOptionMap);
        return this;
    }

    /**
     * Builds a XML nodes from given element name and attributes within underlying DOM document
     * along with new child and new document scope (i.e. in nested-fashion presumably.
     *
     * @param inElementName  -- element to build as an XML node.
     * @param inAttributes    -- map of populated with e=v entries (e for attribute name to be rendered inside tag, v for attribute-value)
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder begin(@NotNull String inElementName, @Nullable Map<String, String> inAttributes)
    {
        // The element starts detached. It is attached to its parent only when end() pops it.
        final Element element = _document.createElement(inElementName);
        if (inAttributes != null)
        {
            for (final Map.Entry<String, String> attributeEntry : inAttributes.entrySet())
            {
                element.setAttribute(attributeEntry.getKey(), attributeEntry.getValue());
            }
        }
        // The new element becomes the target of text() and the parent of elements begun after it.
        _nodeStack.push(element);
        return this;
    }

    /**
     * Builds XML node from given element name within underlying DOM document.
     * ...along with new child and new document scope (i.e. likely in nested-fashion).
     * @param inElementName -- name of tag to build
     * @return this instance of FluentXmlMarkupBuilder
     */
    @SuppressWarnings({"UnusedReturnValue"})
    @NotNull
    public FluentXmlMarkupBuilder begin(@NotNull String inElementName)
    {
        begin(inElementName, null);
        return this;
    }

    /**
     * Closes most-recent newly-created XML element started with #begin.
     */
    @NotNull
    public FluentXmlMarkupBuilder end()
    {
        // When only the document is left, end() pops the document itself. It has no parent, so
        // nothing is appended, and every end() after that does nothing.
        if (!_nodeStack.isEmpty())
        {
            final Node child = _nodeStack.pop();
            final Node parent = _nodeStack.peek();
            if (parent != null)
            {
                // This is the only place a child joins its parent, so elements still open are not
                // in the document until end() or flush().
                parent.appendChild(child);
            }
        }
        return this;
    }

    /**
     * Sets current element Node to contain given text.
     * @param inText null or blank to clear text content, otherwise non-blank non-null value.
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder text(@Nullable String inText)
    {
        // peek() returns null on an empty stack, so text() needs at least one node on it.
        final Node node = _nodeStack.peek();
        // This replaces all existing children of the current node, including child elements
        // already closed into it. Null or "" leaves it empty.
        node.setTextContent(inText);
        return this;
    }

    /**
     * Appends element with optional attributes and optional text content to underlying document.
     *
     * @param inElementName  -- non-null element name
     * @param inAttributes -- optional map with potential properties of e=v (where v non-null, non-empty attribute value).
     * @param inText -- text to set as tag inner content.  may be null.
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder simple(@NotNull String inElementName, @Nullable final Map<String, String> inAttributes, @Nullable final String inText)
    {
        // The element is closed immediately, so it is attached to whatever element is open at the
        // time of the call.
        begin(inElementName, inAttributes).text(inText).end();
        return this;
    }

    /**
     * Appends name-only element to underlying document with potential attributes.
     * @param inElementName -- non-null element name
     * @param inAttributes -- optional map with potential properties of e=v (where v non-null, non-empty attribute value).
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder simple(@NotNull String inElementName, @Nullable Map<String, String> inAttributes)
    {
        simple(inElementName, inAttributes, null);
        return this;
    }
    /**
     * Appends simple name-value element to underlying document.
     * @param inElementName  -- non-null element name
     * @param inText -- text to set as tag inner content.  may be null.
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder simple(@NotNull String inElementName, @Nullable final String inText)
    {
        simple(inElementName, null, inText);
        return this;
    }

    /**
     * Appends name-only element without content to underlying document.
     * @param inElementName  -- non-null element name
     * @return this instance of FluentXmlMarkupBuilder
     */
    @NotNull
    public FluentXmlMarkupBuilder simple(@NotNull String inElementName)
    {
        simple(inElementName, null, null);
        return this;
    }

    /**
     * Closes XML element entries that were left open at the time of invocation.
     * Additionally, unless option "raw" is present, ensures document is correctly/logically formed per XML spec.
     */
    @NotNull
    public FluentXmlMarkupBuilder flush()
    {
        // close elements left open-ended (i.e. missing a terminating #end call)
        for (;;)
        {
            // The loop stops at the document node or at an empty stack, so flush never pops the
            // document.
            final Node top = _nodeStack.peek();
            if (top == null || top instanceof Document)
            {
                break;
            }
            // Closes the innermost open element first, attaching each one to its parent.
            end();
        }
        if (!_optionMap.containsKey(OPTION_RAW))
        {
            // Normalization is skipped when "raw" is present, whether or not it has a value.
            _document.normalizeDocument();
        }
        return this;
    }

    /**
     * Write XML markup document to given output.
     * Some XML markup may be buffered, so flush() is invoked before writing.
     * @param inOutWriter -- non-null, open writer to be written with DOM document's rendered XML text.
     * @exception java.io.IOException -- in case of internal failure
     */
    public void write(@NotNull Writer inOutWriter) throws IOException
    {
        //flush markup.
        flush();

        // The whole document is rendered, not just the current node.
        final Source domSource = new DOMSource(_document);
        final Result result = new StreamResult(inOutWriter);
        // Write document to the given Writer
        final TransformerFactory tf = TransformerFactory.newInstance();
        try
        {
            final Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            // No XML declaration is written, so output starts at the root element. A document with
            // no root renders as "".
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            if (_optionMap.containsKey(OPTION_INDENT))
            {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // "indent" with a null value turns indentation on with the transformer's default
                // amount. A value such as "2" also sets the amount.
                final String indentAmount = _optionMap.get(OPTION_INDENT);
                if (indentAmount != null)
                {
                    // OutputKeys has no key for the indent amount, so it is set through the Apache
                    // xslt output-property namespace.
                    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", indentAmount);
                }
            }
            transformer.transform(domSource, result);
            // The caller's writer is flushed but not closed.
            inOutWriter.flush();
        }
        catch (TransformerException transformationException)
        {
            final String complaint = getCaughtThrowableMessage(transformationException, "re-throwing as IOException");
            LOGGER.error(complaint, transformationException);
            // Transformer failures are logged, then rethrown as IOException with the original as
            // the cause.
            throw new IOException(complaint, transformationException);
        }
    }

    /**
     * Returns current XML markup document.
     * @return current state of this markup document
     */
    @SuppressWarnings("WeakerAccess")
    @NotNull
    public Document getDocument()
    {
        return _document;
    }

    /**
     * Returns XML markup document.
     * Markup may be flushed if not previously rendered.
     * @return rendered XML markup document
     */
    @Override
    @NotNull
    public String toString()
    {
        // 1024 is only the initial buffer size; the StringWriter grows as needed.
        final Writer stringWriter = new StringWriter(DOCUMENT_CAPACITY_ESTIMATE);
        try
        {
            // write() calls flush(), so toString() closes any open elements and changes the
            // builder's state.
            write(stringWriter);
        }
        catch (IOException ioException)
        {
            final String complaint = getCaughtThrowableMessage(ioException, "re-throwing IOException as RuntimeException");
            LOGGER.error(complaint, ioException);
            // toString() cannot throw checked exceptions, so the IOException is wrapped in an
            // unchecked one.
            throw new RuntimeException(complaint, ioException);
        }
        return stringWriter.toString();
    }

    @NotNull
    private static String getCaughtThrowableMessage(@NotNull Throwable inCaughtThrowable, @NotNull String inDisposition)
    {
        // For example, an IOException with message "boom" and disposition "re-throwing" gives
        // "caught(class java.io.IOException(boom)); re-throwing".
        return String.format("caught(%s(%s)); %s", inCaughtThrowable.getClass(), inCaughtThrowable.getMessage(), inDisposition);
    }

    /**
     * Constructs FluentXmlMarkupBuilder instance from new raw DOM document.
     */
    public FluentXmlMarkupBuilder()
    {
        // Uses the default JAXP factory. The new document is empty and has no root element.
        final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        final DocumentBuilder documentBuilder;
        try
        {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        }
        catch (ParserConfigurationException parserConfigurationException)
        {
            final String complaint = getCaughtThrowableMessage(parserConfigurationException, "re-throwing");
            LOGGER.error(complaint, parserConfigurationException);
            throw new IllegalStateException(complaint, parserConfigurationException);
        }
        _nodeStack = new LinkedList<Node>();
        _document = documentBuilder.newDocument();
        // The document sits at the bottom of the stack, so elements closed directly above it
        // become its children.
        _nodeStack.push(_document);
        // Options start empty, which means no indentation and normalization on.
        _optionMap = new HashMap<String, String>(0);
    }

    // Options for rendering the XML: "indent" (with optional indent amount) and "raw" (skip document normalization)
    private final Map<String, String> _optionMap;

    private final Document _document;

    private final Deque<Node> _nodeStack;

    private static final Logger LOGGER = Logger.getLogger(FluentXmlMarkupBuilder.class);

    public static final String OPTION_INDENT = "indent";
    public static final String OPTION_RAW = "raw";

    private static final int DOCUMENT_CAPACITY_ESTIMATE = 1024;
}
