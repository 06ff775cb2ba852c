package com.talbero.framework.util.xml;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.StringWriter;

import junit.framework.TestCase;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Implementation of the "white-box" test suite to facilitate component development.
 */
@SuppressWarnings({"squid:S00101"})
public class FluentXmlMarkupBuilderSaTestSuite extends TestCase
{

    /**
     * Test most-basic output from a newly-constructed markup object.
     */
    public void testSimple()
    {
        // None of the expected strings contain an XML declaration, because write() omits it.
        assertEquals("<hi/>", (new FluentXmlMarkupBuilder()).simple("hi").toString());
    }

    /**
     * Test simple name-value setting.
     */
    public void testSimpleWithTextWord()
    {
        assertEquals("<hello>world</hello>", (new FluentXmlMarkupBuilder()).simple("hello", "world").toString());
    }

    /**
     * Test simple name-value setting with whitespace guard.
     */
    public void testSimpleWithPaddedText()
    {
        assertEquals("<padded>  padded  world </padded>", (new FluentXmlMarkupBuilder()).simple("padded", "  padded  world ").toString());
    }

    /**
     * Test simple name-value attribute rendering.
     */
    public void testSimpleElementWithAttributes()
    {
        assertEquals("<hi a=\"aval\" b=\"bval\"/>", (new FluentXmlMarkupBuilder()).simple("hi", ImmutableMap.<String, String>of("a", "aval", "b", "bval")).toString());
    }

    /**
     * Test simple name-value attribute rendering with text payload.
     */
    public void testSimpleElementWithContentAndAttributes()
    {
        assertEquals("<hi a=\"aval\" b=\"bval\">text</hi>", (new FluentXmlMarkupBuilder()).simple("hi", ImmutableMap.<String, String>of("a", "aval", "b", "bval"), "text").toString());
    }

    /**
     * Test "new tagname ... then end tag".
     */
    public void testSingleElement()
    {
        assertEquals("<howdy/>", (new FluentXmlMarkupBuilder()).begin("howdy").end().toString());
    }

    /**
     * Test write() invocation with arbitrary Writer impl.
     * @exception java.io.IOException - in case of write error
     */
    public void testWriter() throws IOException
    {
        final StringWriter stringWriter = new StringWriter();
        (new FluentXmlMarkupBuilder()).simple("hiWriter").write(stringWriter);
        assertEquals("<hiWriter/>", stringWriter.toString());
    }

    /**
     * Test getDocument() method.
     * @exception java.io.IOException - in case of write error
     */
    public void testDocumentBuilder() throws IOException
    {
        final String w3CDocName = "hiW3CDoc";
        final String w3CDocText = "hello, w3c doc";
        // On a fresh builder, simple() attaches the element directly to the document, so it
        // becomes the first child.
        final Document hiW3CDoc = (new FluentXmlMarkupBuilder()).simple(w3CDocName, w3CDocText).getDocument();
        final Node firstChild = hiW3CDoc.getFirstChild();
        assertNotNull(firstChild);
        assertEquals(w3CDocName, firstChild.getNodeName());
        assertEquals(w3CDocText, firstChild.getTextContent());
    }

    /**
     * Test auto-closing of tags by flushing, even if missing terminal #end.
     */
    public void testAutoCloseBlocks()
    {
        // There are no end() calls here. toString() flushes, which closes both elements, innermost
        // first.
        assertEquals("<autoCompleted><doc/></autoCompleted>", (new FluentXmlMarkupBuilder()).begin("autoCompleted").begin("doc").toString());
    }

    /**
     * Test handling of too many closed blocks.
     */
    public void testTooManyClosedBlocks()
    {
        // Four end() calls for two begin() calls. The surplus calls change nothing in the output.
        assertEquals("<root><doc/></root>",
            (new FluentXmlMarkupBuilder()).begin("root").begin("doc").end().end().end().end().toString());
    }

    /**
     * Test empty document.
     */
    public void testEmptyDocument()
    {
        // With no root element, the document renders as an empty string.
        assertEquals("", (new FluentXmlMarkupBuilder()).toString());
    }

    /**
     * Test indent option.
     */
    public void testIndentOption()
    {
        final FluentXmlMarkupBuilder indentedHtmlMarkupBuilder =
        (new FluentXmlMarkupBuilder()).withValueOption("indent", "2")
          .begin("html")
            .text("textInside")
            .begin("head")
                .begin("title")
                    .text("this is the title")
                .end()
            .end()
            .simple("body", ImmutableMap.<String, String>of("style", "fancy"))
          .end();
        final String lineSeparator = System.lineSeparator();
        // The expected layout comes from the transformer's indenting. There is no break after the
        // mixed text, two spaces per level from the "2" option, and the platform line separator.
        // The text precedes head because head is only appended at its end().
        assertEquals("<html>textInside<head>" + lineSeparator +
                     "    <title>this is the title</title>" + lineSeparator +
                     "  </head>" + lineSeparator +
                     "  <body style=\"fancy\"/>" + lineSeparator +
                     "</html>" + lineSeparator,
                     indentedHtmlMarkupBuilder.toString());
    }

    /**
     * Test text-node removal.
     */
    public void testTextNodeRemoval()
    {
        // text(null) removes the earlier text, leaving c empty so it renders as an empty tag.
        assertEquals("<r><c/></r>",
            (new FluentXmlMarkupBuilder()).begin("r").begin("c").text("deleteme").text(null).end().end().toString());
    }

    /**
     * Test text-node replacement.
     */
    public void testTextNodeReplacement()
    {
        // The second text() replaces the first rather than appending to it.
        assertEquals("<r><c>yay!</c></r>",
            (new FluentXmlMarkupBuilder()).begin("r").begin("c").text("changeme").text("yay!").end().end().toString());
    }
}
