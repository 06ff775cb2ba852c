/*
 * Gives typed access to a root Message element and its five optional text children held in an
 * XmlBeans store. The outer document type reads, writes or appends the root at index 0. The nested
 * type repeats one pattern for each child: string getter and setter, XmlString getter and setter,
 * nil test and nil setter. Every accessor locks the store's monitor and checks that the value is
 * still attached before touching it. All lookups use index 0, so only the first child of each name
 * is ever read or written, and each setter creates its child on first use.
 */
package com.talbero.argo.impl;

import com.talbero.argo.MessageDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a single "Message" element.
 */
public class MessageDocumentImpl extends XmlComplexContentImpl implements com.talbero.argo.MessageDocument {
	private static final long serialVersionUID = 1L;
	
	public MessageDocumentImpl(SchemaType sType) {
		super(sType);
	}


	private static final QName MESSAGE$0 =
			new QName("http://www.talbero.com/argo", "Message");

	/**
	 * Gets the "Message" element
	 */
	public MessageDocument.Message getMessage() {
		synchronized (monitor()) {
			check_orphaned();
			MessageDocument.Message target = null;
			// With no root present the store gives null, which is returned unchanged.
			target = (MessageDocument.Message) get_store().find_element_user(MESSAGE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "Message" element
	 */
	public void setMessage(MessageDocument.Message message) {
		// The base helper writes into index 0 under this name, the slot getMessage reads.
		generatedSetterHelperImpl(message, MESSAGE$0, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty "Message" element
	 */
	public MessageDocument.Message addNewMessage() {
		synchronized (monitor()) {
			check_orphaned();
			MessageDocument.Message target = null;
			// The new root starts empty; its children are filled through the returned object's
			// setters.
			target = (MessageDocument.Message) get_store().add_element_user(MESSAGE$0);
			return target;
		}
	}

	/**
	 * An XML Message(@http://www.talbero.com/argo).
	 * This is a complex type.
	 */
	public static class MessageImpl extends XmlComplexContentImpl implements MessageDocument.Message {
		private static final long serialVersionUID = 1L;

		public MessageImpl(SchemaType sType) {
			super(sType);
		}


		/**
		 * Each child accessor below looks up its element by one of these names at index 0, so a
		 * message holding two errKey elements exposes only the first.
		 */
		private static final QName ERRKEY$0 = new QName("", "errKey");
		private static final QName INFO$2 = new QName("", "info");
		private static final QName MESSAGE$4 = new QName("", "message");
		private static final QName SEVERITY$6 = new QName("", "severity");
		private static final QName TYPE$8 = new QName("", "type");


		/**
		 * Gets the "errKey" element
		 */
		public String getErrKey() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// A missing errKey gives null; a present one gives its text through SimpleValue.
				target = (SimpleValue) get_store().find_element_user(ERRKEY$0, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "errKey" element
		 */
		public XmlString xgetErrKey() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the store's own XmlString node, or null when absent, so callers can
				// inspect or edit it in place.
				target = (XmlString) get_store().find_element_user(ERRKEY$0, 0);
				return target;
			}
		}

		/**
		 * True if the "errKey" element is nil
		 */
		public boolean isNilErrKey() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(ERRKEY$0, 0);
				// Absence counts as not nil: true comes only from an errKey that exists and
				// carries the nil marker.
				if (target == null) {
					return false;
				}
				return target.isNil();
			}

		}

		/**
		 * Sets the "errKey" element
		 */
		public void setErrKey(String errKey) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(ERRKEY$0, 0);
				// Find-or-create: the first call adds errKey and later calls overwrite its text,
				// so repeated sets never produce a second errKey.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(ERRKEY$0);
				}
				target.setStringValue(errKey);
			}
		}

		/**
		 * Sets (as xml) the "errKey" element
		 */
		public void xsetErrKey(XmlString errKey) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(ERRKEY$0, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(ERRKEY$0);
				}
				// The content of the given XmlString is copied into the store's node; the argument
				// object is not attached to this message.
				target.set(errKey);
			}
		}

		/**
		 * Nils the "errKey" element
		 */
		public void setNilErrKey() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(ERRKEY$0, 0);
				// A missing errKey is created just so it can be nilled, so isNilErrKey then
				// returns true even if no errKey existed before.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(ERRKEY$0);
				}
				target.setNil();
			}
		}

		/**
		 * Gets the "info" element
		 */
		public String getInfo() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// info follows the same rules as errKey: null when absent, otherwise the element's
				// text.
				target = (SimpleValue) get_store().find_element_user(INFO$2, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "info" element
		 */
		public XmlString xgetInfo() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(INFO$2, 0);
				// Null when info is absent; otherwise the live node, so edits to it change this
				// message.
				return target;
			}

		}

		/**
		 * True if the "info" element is nil
		 */
		public boolean isNilInfo() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(INFO$2, 0);
				// A missing info reports false, the same as a present one without the nil marker.
				if (target == null) {
					return false;
				}
				return target.isNil();
			}

		}

		/**
		 * Sets the "info" element
		 */
		public void setInfo(String info) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(INFO$2, 0);
				// The first setInfo adds the element; later calls reuse it.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(INFO$2);
				}
				target.setStringValue(info);
			}
		}

		/**
		 * Sets (as xml) the "info" element
		 */
		public void xsetInfo(XmlString info) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(INFO$2, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(INFO$2);
				}
				target.set(info);
			}
		}

		/**
		 * Nils the "info" element
		 */
		public void setNilInfo() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(INFO$2, 0);
				// Creating info first gives the nil marker an element to sit on, and isNilInfo
				// then reports true.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(INFO$2);
				}
				target.setNil();
			}
		}

		/**
		 * Gets the "message" element
		 */
		public String getMessage() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Despite sharing a word with the root, this reads the child keyed by MESSAGE$4
				// and returns its text, or null when absent.
				target = (SimpleValue) get_store().find_element_user(MESSAGE$4, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "message" element
		 */
		public XmlString xgetMessage() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(MESSAGE$4, 0);
				return target;
			}
		}

		/**
		 * True if the "message" element is nil
		 */
		public boolean isNilMessage() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(MESSAGE$4, 0);
				// An absent message child reports false, not nil.
				if (target == null) {
					return false;
				}
				return target.isNil();
			}

		}

		/**
		 * Sets the "message" element
		 */
		public void setMessage(String message) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(MESSAGE$4, 0);
				// Repeated calls rewrite the one message child found at index 0 instead of
				// appending.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(MESSAGE$4);
				}
				target.setStringValue(message);
			}
		}

		/**
		 * Sets (as xml) the "message" element
		 */
		public void xsetMessage(XmlString message) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(MESSAGE$4, 0);
				// The XmlString's content is copied, so later changes to the argument do not reach
				// this message.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(MESSAGE$4);
				}
				target.set(message);
			}
		}

		/**
		 * Nils the "message" element
		 */
		public void setNilMessage() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(MESSAGE$4, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(MESSAGE$4);
				}
				target.setNil();
			}
		}

		/**
		 * Gets the "severity" element
		 */
		public String getSeverity() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// severity is stored and returned as free text; nothing here checks its value, so
				// any string passes through as given.
				target = (SimpleValue) get_store().find_element_user(SEVERITY$6, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "severity" element
		 */
		public XmlString xgetSeverity() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
				return target;
			}
		}

		/**
		 * True if the "severity" element is nil
		 */
		public boolean isNilSeverity() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
				// Absence gives false, so callers needing to tell missing from nil should also
				// test xgetSeverity for null.
				if (target == null) {
					return false;
				}
				return target.isNil();
			}

		}

		/**
		 * Sets the "severity" element
		 */
		public void setSeverity(String severity) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(SEVERITY$6, 0);
				// Creates severity on first use and rewrites its text afterwards.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(SEVERITY$6);
				}
				target.setStringValue(severity);
			}
		}

		/**
		 * Sets (as xml) the "severity" element
		 */
		public void xsetSeverity(XmlString severity) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(SEVERITY$6);
				}
				target.set(severity);
			}
		}

		/**
		 * Nils the "severity" element
		 */
		public void setNilSeverity() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
				// Nilling a missing severity adds it first, so afterwards isNilSeverity is true
				// and xgetSeverity is no longer null.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(SEVERITY$6);
				}
				target.setNil();
			}
		}

		/**
		 * Gets the "type" element
		 */
		public String getType() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// type, like the other children, yields null when absent and its text otherwise.
				target = (SimpleValue) get_store().find_element_user(TYPE$8, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "type" element
		 */
		public XmlString xgetType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TYPE$8, 0);
				return target;
			}
		}

		/**
		 * True if the "type" element is nil
		 */
		public boolean isNilType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TYPE$8, 0);
				// A missing type reports false rather than nil.
				if (target == null) {
					return false;
				}
				return target.isNil();
			}

		}

		/**
		 * Sets the "type" element
		 */
		public void setType(String type) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TYPE$8, 0);
				// Find-or-create keeps a single type child however often this is called.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(TYPE$8);
				}
				target.setStringValue(type);
			}
		}

		/**
		 * Sets (as xml) the "type" element
		 */
		public void xsetType(XmlString type) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TYPE$8, 0);
				// Creates type when absent, then copies the given XmlString's content into it.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(TYPE$8);
				}
				target.set(type);
			}
		}

		/**
		 * Nils the "type" element
		 */
		public void setNilType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TYPE$8, 0);
				// Adds type if needed so the nil marker has an element to sit on.
				if (target == null) {
					target = (XmlString) get_store().add_element_user(TYPE$8);
				}
				target.setNil();
			}
		}
	}
}
