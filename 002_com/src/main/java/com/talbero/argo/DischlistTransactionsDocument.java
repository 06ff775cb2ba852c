/*
 * Models an XML document whose root is a single dischlistTransactions element holding a repeated
 * run of dischlistTransaction children, and lets callers create, parse, read and edit it through
 * XmlBeans. The outer interface wraps the whole document and reaches the root through get, set and
 * addNew accessors. The nested DischlistTransactions interface wraps the root element and offers
 * list, array, indexed, size, insert, append and remove access to its children. Each interface
 * carries a static SchemaType that its Factory passes to the XmlBeans context type loader, so
 * newInstance and parse return objects typed against this schema. A typical path is parse or
 * newInstance on the outer Factory, then getDischlistTransactions or addNewDischlistTransactions,
 * then work on the child sequence.
 */
package com.talbero.argo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one dischlistTransactions element.
 */
public interface DischlistTransactionsDocument extends XmlObject {
	/**
	 * The document type is looked up once, when the interface is first initialized, from the
	 * schema type system that this interface's own class loader can see. The handle string selects
	 * the document-level type within that system, and the cast narrows the general schema
	 * component the lookup returns.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			DischlistTransactionsDocument.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
			"dischlisttransactions59dedoctype");

	/**
	 * An XML dischlistTransactions.
	 */
	public interface DischlistTransactions extends XmlObject {
		/**
		 * Element-level type for the root element's content, resolved from the same type system as
		 * the document type but through its own handle; DischlistTransactions.Factory hands it to
		 * the loader. The child accessors below all view one ordered sequence of
		 * dischlistTransaction elements. The list getter, the array getters and sizeOf read it,
		 * and the two setters replace one entry or the whole run. insertNew and addNew return the
		 * freshly created element so it can be filled in place, and remove shortens the run.
		 */
		public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
				DischlistTransactions.class.getClassLoader(),
				"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle(
				"dischlisttransactionsb050elemtype");

		/**
		 * Gets a List of "dischlistTransaction" elements
		 */
		java.util.List<com.talbero.argo.DischlistTransactionDocument.DischlistTransaction> getDischlistTransactionList();

		/**
		 * Gets array of all "dischlistTransaction" elements
		 * 
		 * @deprecated
		 */
		@Deprecated
		com.talbero.argo.DischlistTransactionDocument.DischlistTransaction[] getDischlistTransactionArray();

		/**
		 * Gets ith "dischlistTransaction" element
		 */
		com.talbero.argo.DischlistTransactionDocument.DischlistTransaction getDischlistTransactionArray(int i);

		/**
		 * Returns number of "dischlistTransaction" element
		 */
		int sizeOfDischlistTransactionArray();

		/**
		 * Sets array of all "dischlistTransaction" element
		 */
		void setDischlistTransactionArray(
				com.talbero.argo.DischlistTransactionDocument.DischlistTransaction[] dischlistTransactionArray);

		/**
		 * Sets ith "dischlistTransaction" element
		 */
		void setDischlistTransactionArray(
				int i,
				com.talbero.argo.DischlistTransactionDocument.DischlistTransaction dischlistTransaction);

		/**
		 * Inserts and returns a new empty value (as xml) as the ith
		 * "dischlistTransaction" element
		 */
		com.talbero.argo.DischlistTransactionDocument.DischlistTransaction insertNewDischlistTransaction(int i);

		/**
		 * Appends and returns a new empty value (as xml) as the last
		 * "dischlistTransaction" element
		 */
		com.talbero.argo.DischlistTransactionDocument.DischlistTransaction addNewDischlistTransaction();

		/**
		 * Removes the ith "dischlistTransaction" element
		 */
		void removeDischlistTransaction(int i);

		/**
		 * A factory class with static methods for creating instances of this
		 * type.
		 */

		public static final class Factory {
			/**
			 * Creates a new, empty value of the root element's type standing on its own, outside
			 * any DischlistTransactionsDocument. To get a document that already holds such a root,
			 * create the outer document and call addNewDischlistTransactions instead.
			 */
			public static com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions newInstance() {
				// A null options argument leaves every XmlOptions setting at the loader's default,
				// and the cast holds because the loader builds an instance of the type it is
				// handed.
				return (com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions) XmlBeans.getContextTypeLoader().newInstance(
						com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions.type, null);
			}

			/**
			 * Identical to the no-argument form, except that the caller's XmlOptions reach the
			 * loader unchanged.
			 */
			public static com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions newInstance(XmlOptions options) {
				return (com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions) XmlBeans.getContextTypeLoader().newInstance(
						com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions.type, options);
			}

			private Factory() {
			} // No instance of this class allowed
		}
	}

	/**
	 * Gets the "dischlistTransactions" element
	 */
	com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions getDischlistTransactions();

	/**
	 * Sets the "dischlistTransactions" element
	 */
	void setDischlistTransactions(com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions dischlistTransactions);

	/**
	 * Appends and returns a new empty "dischlistTransactions" element
	 */
	com.talbero.argo.DischlistTransactionsDocument.DischlistTransactions addNewDischlistTransactions();

	/**
	 * A factory class with static methods for creating instances of this type.
	 */

	public static final class Factory {
		/**
		 * Creates an empty document that does not yet hold a root element, so dischlistTransaction
		 * children have no parent until addNewDischlistTransactions or setDischlistTransactions
		 * supplies one.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument newInstance() {
			// This goes through the context type loader, which follows the current thread's
			// context class loader. The type field, by contrast, was resolved through this
			// interface's own class loader.
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.DischlistTransactionsDocument.type,
					null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument newInstance(XmlOptions options) {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.DischlistTransactionsDocument.type,
					options);
		}

		/** @param xmlAsString
		             the string value to parse */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.lang.String xmlAsString) throws XmlException {
			// Parses the string as a complete XML document and returns it typed as this document.
			// Malformed text, and content the loader cannot read as this type, both come back as
			// XmlException.
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		/**
		 * Runs the same parse with the caller's options handed to the loader, so the behaviour
		 * they select applies to this call only.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/** @param file
		             the file from which to load an xml document */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.File file) throws XmlException, java.io.IOException {
			// Reads the file and parses its contents. Failures to open or read it are reported as
			// IOException, kept apart from XmlException for problems in the XML itself.
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(file,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/**
		 * Fetches the document by opening the URL, so a network or access failure surfaces as
		 * IOException.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(u,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/**
		 * Parses from a raw byte stream and leaves the character encoding to the XML parser, which
		 * can honour an encoding declaration in the document.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(is,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/**
		 * Takes characters the Reader has already decoded, so an encoding declaration in the text
		 * does not change how the input is decoded.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(r,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/**
		 * Builds the document from the events a StAX reader supplies; only XmlException is
		 * declared here.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(sr,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/**
		 * Builds the document from an existing DOM node instead of from text or bytes.
		 */
		public static com.talbero.argo.DischlistTransactionsDocument parse(org.w3c.dom.Node node) throws XmlException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		public static com.talbero.argo.DischlistTransactionsDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(node,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static com.talbero.argo.DischlistTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Marked deprecated along with the older XmlBeans stream API it reads from. Besides
			// XmlException, it can throw that API's own XMLStreamException.
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis,
					com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static com.talbero.argo.DischlistTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (com.talbero.argo.DischlistTransactionsDocument) XmlBeans.getContextTypeLoader().parse(xis,
					com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException,
				org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Returns a wrapper around the given stream that checks its events against the
			// document type as they are read, rather than building a
			// DischlistTransactionsDocument.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.DischlistTransactionsDocument.type, null);
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
				throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Forwards the options to the validating wrapper exactly as given.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.DischlistTransactionsDocument.type, options);
		}

		private Factory() {
		} // No instance of this class allowed
	}
}
