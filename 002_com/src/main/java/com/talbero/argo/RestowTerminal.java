/*
 * Declares the XmlBeans binding for a schema type with three string elements, terminal, line and
 * others, plus a Factory that creates and parses instances of it. Each element has a plain String
 * accessor pair, an XmlString pair for the typed XML value, and isSet/unset methods for testing
 * and removing it. Every Factory method delegates to the context type loader with the shared type
 * constant, passes null options when the caller gives none, and casts the result to this
 * interface.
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

public interface RestowTerminal extends XmlObject {
	/**
	 * Resolved once, when the interface is initialised, from the compiled type system found
	 * through this interface's class loader; every Factory method passes it so the loader builds
	 * or reads documents as this type.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RestowTerminal.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
			.resolveHandle("restowterminal1932type");

	/**
	 * getTerminal returns the element's text and xgetTerminal its XmlString node; isSetTerminal
	 * reports whether the element is present and unsetTerminal removes it.
	 */
	String getTerminal();

	XmlString xgetTerminal();

	boolean isSetTerminal();

	/**
	 * setTerminal writes a plain string, while xsetTerminal writes a typed XmlString value.
	 */
	void setTerminal(String terminal);

	void xsetTerminal(XmlString terminal);

	void unsetTerminal();

	/**
	 * The line element follows the same six-method pattern as terminal.
	 */
	String getLine();

	XmlString xgetLine();

	boolean isSetLine();

	void setLine(String line);

	void xsetLine(XmlString line);

	void unsetLine();

	/**
	 * The others element follows the same six-method pattern as terminal.
	 */
	String getOthers();

	XmlString xgetOthers();

	boolean isSetOthers();

	void setOthers(String others);

	void xsetOthers(XmlString others);

	void unsetOthers();

	/**
	 * Static entry points for creating instances; the private constructor keeps this holder class
	 * from being instantiated.
	 */
	final class Factory {
		/**
		 * Creates an empty instance of this type with default options; the overload below passes
		 * the caller's XmlOptions instead.
		 */
		public static RestowTerminal newInstance() {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().newInstance(RestowTerminal.type, null);
		}

		public static RestowTerminal newInstance(XmlOptions options) {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().newInstance(RestowTerminal.type, options);
		}

		/**
		 * Each parse overload reads XML from a different source (string, file, URL, stream,
		 * reader, StAX reader or DOM node) and types it as this schema type. Malformed input
		 * surfaces as XmlException, and the file, URL, stream and reader forms can also throw
		 * IOException.
		 */
		public static RestowTerminal parse(String xmlAsString) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(xmlAsString, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(String xmlAsString, XmlOptions options) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(xmlAsString, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(File file) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(file, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(File file, XmlOptions options) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(file, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(URL u) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(u, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(URL u, XmlOptions options) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(u, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(InputStream is) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(is, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(InputStream is, XmlOptions options) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(is, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(Reader r) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(r, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(Reader r, XmlOptions options) throws XmlException, IOException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(r, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(XMLStreamReader sr) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(sr, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(sr, RestowTerminal.type, options);
		}

		public static RestowTerminal parse(Node node) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(node, RestowTerminal.type, null);
		}

		public static RestowTerminal parse(Node node, XmlOptions options) throws XmlException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(node, RestowTerminal.type, options);
		}

		/**
		 * These overloads take the older XMLInputStream API, are marked deprecated, and can also
		 * throw XMLStreamException.
		 */
		@Deprecated
		public static RestowTerminal parse(XMLInputStream xis) throws XmlException, XMLStreamException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(xis, RestowTerminal.type, null);
		}

		@Deprecated
		public static RestowTerminal parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
			return (RestowTerminal) XmlBeans.getContextTypeLoader().parse(xis, RestowTerminal.type, options);
		}

		/**
		 * Returns a stream that validates the wrapped stream's events against this type as they
		 * are read.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RestowTerminal.type, null);
		}

		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RestowTerminal.type, options);
		}

		private Factory() {
		}
	}
}
