/*
 * Declares the typed XML binding for one schema type that holds five optional string fields and
 * five optional date fields, plus a nested factory that creates or parses documents of that type.
 * Each field has six accessors in the XmlBeans style: get and set for the Java value, xget and
 * xset for the XML value object, and isSet and unset for whether the element is present. Every
 * factory method passes its input to the XmlBeans context type loader together with the schema
 * type resolved below, then casts the result to this interface.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extending XmlObject gives every instance the generic XmlBeans operations, such as copy, validate
 * and save to text, alongside the field accessors declared here.
 */
public interface BlFlexFields extends XmlObject {
    /**
     * Interface fields are implicitly public, static and final, so this lookup runs once, when the
     * interface is initialized. It loads the named compiled type system through this interface's
     * own class loader and resolves the handle for this type, and every Factory method depends on
     * the result.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(BlFlexFields.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s1889D318CCB01480AA6E4557D6BE169D").resolveHandle("blflexfields3b16type");

    String getBlFlexString01();

    XmlString xgetBlFlexString01();

    /**
     * For each field, isSet reports whether the element is present and unset removes it, so
     * presence can be checked and cleared apart from the value itself.
     */
    boolean isSetBlFlexString01();

    void setBlFlexString01(String string);

    void xsetBlFlexString01(XmlString xmlString);

    void unsetBlFlexString01();

    String getBlFlexString02();

    XmlString xgetBlFlexString02();

    boolean isSetBlFlexString02();

    void setBlFlexString02(String string);

    void xsetBlFlexString02(XmlString xmlString);

    void unsetBlFlexString02();

    String getBlFlexString03();

    XmlString xgetBlFlexString03();

    boolean isSetBlFlexString03();

    void setBlFlexString03(String string);

    void xsetBlFlexString03(XmlString xmlString);

    void unsetBlFlexString03();

    String getBlFlexString04();

    XmlString xgetBlFlexString04();

    boolean isSetBlFlexString04();

    void setBlFlexString04(String string);

    void xsetBlFlexString04(XmlString xmlString);

    void unsetBlFlexString04();

    String getBlFlexString05();

    XmlString xgetBlFlexString05();

    boolean isSetBlFlexString05();

    void setBlFlexString05(String string);

    void xsetBlFlexString05(XmlString xmlString);

    void unsetBlFlexString05();

    /**
     * Unlike the string fields, the date getters return a plain Object and the setters accept one,
     * so callers must check or cast the runtime type themselves; xgetBlFlexDate01 gives the typed
     * XmlDate form.
     */
    Object getBlFlexDate01();

    XmlDate xgetBlFlexDate01();

    boolean isSetBlFlexDate01();

    void setBlFlexDate01(Object object);

    void xsetBlFlexDate01(XmlDate xmlDate);

    void unsetBlFlexDate01();

    Object getBlFlexDate02();

    XmlDate xgetBlFlexDate02();

    boolean isSetBlFlexDate02();

    void setBlFlexDate02(Object object);

    void xsetBlFlexDate02(XmlDate xmlDate);

    void unsetBlFlexDate02();

    Object getBlFlexDate03();

    XmlDate xgetBlFlexDate03();

    boolean isSetBlFlexDate03();

    void setBlFlexDate03(Object object);

    void xsetBlFlexDate03(XmlDate xmlDate);

    void unsetBlFlexDate03();

    Object getBlFlexDate04();

    XmlDate xgetBlFlexDate04();

    boolean isSetBlFlexDate04();

    void setBlFlexDate04(Object object);

    void xsetBlFlexDate04(XmlDate xmlDate);

    void unsetBlFlexDate04();

    Object getBlFlexDate05();

    XmlDate xgetBlFlexDate05();

    boolean isSetBlFlexDate05();

    void setBlFlexDate05(Object object);

    void xsetBlFlexDate05(XmlDate xmlDate);

    void unsetBlFlexDate05();

    /**
     * Being nested in an interface, this class is implicitly public and static. Each method gets
     * its loader through XmlBeans.getContextTypeLoader, which works from the current thread's
     * context class loader, while BlFlexFields.type was resolved through this interface's own
     * class loader.
     */
    final class Factory {
        public static BlFlexFields newInstance() {
            // Passes null options, so the XmlBeans defaults apply; the overload that follows takes
            // XmlOptions instead.
            return (BlFlexFields) XmlBeans.getContextTypeLoader().newInstance(BlFlexFields.type, null);
        }

        public static BlFlexFields newInstance(XmlOptions xmlOptions) {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().newInstance(BlFlexFields.type, xmlOptions);
        }

        /**
         * The string is the XML text itself, not a path; malformed content surfaces as
         * XmlException.
         */
        public static BlFlexFields parse(String xmlAsString) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlAsString, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(String xmlAsString, XmlOptions xmlOptions) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlAsString, BlFlexFields.type, xmlOptions);
        }

        /**
         * The File, URL, InputStream and Reader overloads read external input, so they also
         * declare IOException for read failures.
         */
        public static BlFlexFields parse(File file) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(file, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(file, BlFlexFields.type, xmlOptions);
        }

        public static BlFlexFields parse(URL url) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(url, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(url, BlFlexFields.type, xmlOptions);
        }

        public static BlFlexFields parse(InputStream inputStream) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(inputStream, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(inputStream, BlFlexFields.type, xmlOptions);
        }

        public static BlFlexFields parse(Reader reader) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(reader, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(reader, BlFlexFields.type, xmlOptions);
        }

        /**
         * The StAX reader and DOM node overloads take input that is already tokenized or parsed,
         * and declare only XmlException.
         */
        public static BlFlexFields parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(XMLStreamReader xmlStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, BlFlexFields.type, xmlOptions);
        }

        public static BlFlexFields parse(Node node) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(node, BlFlexFields.type, null);
        }

        public static BlFlexFields parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(node, BlFlexFields.type, xmlOptions);
        }

        /**
         * These overloads take XmlBeans' own XMLInputStream, which is deprecated; the
         * XMLStreamReader overloads cover the same streaming case.
         */
        @Deprecated
        public static BlFlexFields parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlInputStream, BlFlexFields.type, null);
        }

        @Deprecated
        public static BlFlexFields parse(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (BlFlexFields) XmlBeans.getContextTypeLoader().parse(xmlInputStream, BlFlexFields.type, xmlOptions);
        }

        /**
         * Rather than building a document, this wraps the given stream so that its events are
         * checked against this schema type as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, BlFlexFields.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, BlFlexFields.type, xmlOptions);
        }

        private Factory() {
        }

        // No instance of this class allowed
    }
}
