/*
 * Creates non-validating JDOM builders, parses a reader into a Document, prints elements or
 * documents as pretty-formatted text, and adds an xsi schema-location header to a root element.
 * SchemaValidator builds its DTD parser on top of createBuilder.
 */
package com.talbero.framework.util.xml;

import java.io.IOException;
import java.io.Reader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;

public class XmlFactory {

    public static SAXBuilder createBuilder() {
        SAXBuilder builder = new SAXBuilder();
        builder.setValidation(false);
        builder.setFeature("http://apache.org/xml/features/validation/schema", false);
        // While validation is off, this stops the parser from fetching the external DTD named in a
        // DOCTYPE.
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }

    /**
     * Always closes the reader, even on failure, and wraps any parse error in an unchecked
     * exception. Unlike the plain createBuilder result, this builder also disables external
     * entities.
     */
    public static Document buildDocument(Reader inReader) {
        try {
            SAXBuilder builder = createBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = builder.build(inReader);
            return document;
        } catch (Exception e) {
            throw new RuntimeException("Could not parse resource: " + inReader, e);
        } finally {
            try {
                inReader.close();
            } catch (IOException e) {
                //NOP
            }
        }
    }

    public static String convertElementToString(Element inElement) {
        XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
        String s = xout.outputString(inElement);

        return s;
    }

    public static String convertElementRootToString(@NotNull Element inElementRoot) {
        // The new Document takes the element as its root, so the element must not already have a
        // parent; JDOM rejects an attached element.
        return convertDocumentToString(new Document(inElementRoot));
    }

    public static String convertDocumentToString(@NotNull Document inDoc) {
        XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
        String s = xout.outputString(inDoc);
        return s;
    }

    public static final String XSD_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";

    public static Namespace setSchemaHeader(Element inOutRoot, String inXSD) {

        // Declare the xsi namespace on the root and reference the schema through it
        Namespace xsiNamespace = Namespace.getNamespace("xsi", XSD_INSTANCE);
        inOutRoot.addNamespaceDeclaration(xsiNamespace);
        inOutRoot.setAttribute("noNamespaceSchemaLocation", inXSD, xsiNamespace);

        // The namespace is returned so callers can add further xsi attributes with the same
        // prefix.
        return xsiNamespace;
    }

    /**
     * Every member is static, so the class is never instantiated.
     */
    private XmlFactory() {}   
}
