/*
 * Gives typed access to an XML document whose root element is "Document", and to that element's
 * children, all kept in the XmlBeans store. The outer class reads, replaces or appends the root.
 * The nested class handles the root's children: docDescription, docBody and printInfo, each read
 * at index 0, and a repeating Messages sequence addressed by index. Most accessors lock the
 * object's monitor and check that the object is still attached before they touch the store. The
 * Messages list view holds no data of its own and forwards to the indexed methods, so it always
 * reflects the current tree.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DocBodyDocument;
import com.talbero.argo.DocDescriptionDocument;
import com.talbero.argo.DocumentDocument;
import com.talbero.argo.MessagesDocument;
import com.talbero.argo.PrintInfoDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Document(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class DocumentDocumentImpl extends XmlComplexContentImpl implements DocumentDocument {

    private static final long serialVersionUID = 1L;

    public DocumentDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element; store lookups match both namespace and local part, so
     * changing either breaks every accessor here.
     */
    private static final QName DOCUMENT$0 = new QName("http://www.talbero.com/argo", "Document");

    /**
     * Gets the "Document" element
     */
    public DocumentDocument.Document getDocument() {
        // The monitor serializes this read with other accessors on the same tree; check_orphaned
        // fails first if this object has been removed from its document.
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DocumentDocument.Document target = null;
            // Index 0 asks for the first Document child; the store yields null when there is none,
            // so a document without a root returns null rather than throwing.
            target = (com.talbero.argo.DocumentDocument.Document) get_store().
                    find_element_user(DOCUMENT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "Document" element
     */
    public void setDocument(DocumentDocument.Document document) {
        // The XmlBeans singleton helper reuses the first Document element if one exists or creates
        // it, then copies the argument's content into that node.
        generatedSetterHelperImpl(document, DOCUMENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "Document" element
     */
    public DocumentDocument.Document addNewDocument() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DocumentDocument.Document target = null;
            // add_element_user appends after any existing children, so a second call adds a second
            // Document element instead of replacing the first; use setDocument to overwrite.
            target = (com.talbero.argo.DocumentDocument.Document) get_store().add_element_user(DOCUMENT$0);
            return target;
        }
    }

    /**
     * An XML Document(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class DocumentImpl extends XmlComplexContentImpl implements DocumentDocument.Document {
        private static final long serialVersionUID = 1L;

        public DocumentImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Names of the four child element kinds; each accessor below works on exactly one of them.
         */
        private static final QName DOCDESCRIPTION$0 = new QName("http://www.talbero.com/argo", "docDescription");
        private static final QName DOCBODY$2 = new QName("http://www.talbero.com/argo", "docBody");
        private static final QName MESSAGES$4 = new QName("http://www.talbero.com/argo", "Messages");
        private static final QName PRINTINFO$6 = new QName("http://www.talbero.com/argo", "printInfo");

        /**
         * Gets the "docDescription" element
         */
        public DocDescriptionDocument.DocDescription getDocDescription() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.DocDescriptionDocument.DocDescription target = null;
                // Only the first docDescription is consulted; null means the element is absent.
                target = (com.talbero.argo.DocDescriptionDocument.DocDescription) get_store().
                        find_element_user(DOCDESCRIPTION$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "docDescription" element
         */
        public void setDocDescription(DocDescriptionDocument.DocDescription docDescription) {
            // Singleton setter: overwrites the first docDescription's content, creating the
            // element if missing.
            generatedSetterHelperImpl(docDescription, DOCDESCRIPTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "docDescription" element
         */
        public DocDescriptionDocument.DocDescription addNewDocDescription() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.DocDescriptionDocument.DocDescription target = null;
                // Appends without checking for an existing docDescription, so repeated calls add
                // more than one.
                target = (com.talbero.argo.DocDescriptionDocument.DocDescription) get_store().add_element_user(DOCDESCRIPTION$0);
                return target;
            }
        }

        /**
         * Gets the "docBody" element
         */
        public DocBodyDocument.DocBody getDocBody() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.DocBodyDocument.DocBody target = null;
                // Same lookup as docDescription: first docBody or null.
                target = (com.talbero.argo.DocBodyDocument.DocBody) get_store().
                        find_element_user(DOCBODY$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "docBody" element
         */
        public void setDocBody(DocBodyDocument.DocBody docBody) {
            // Creates docBody on first use, otherwise overwrites its content in place.
            generatedSetterHelperImpl(docBody, DOCBODY$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "docBody" element
         */
        public DocBodyDocument.DocBody addNewDocBody() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.DocBodyDocument.DocBody target = null;
                // Appends a fresh empty docBody, regardless of any existing one.
                target = (com.talbero.argo.DocBodyDocument.DocBody) get_store().add_element_user(DOCBODY$2);
                return target;
            }
        }

        /**
         * Gets a List of "Messages" elements
         */
        public java.util.List<MessagesDocument.Messages> getMessagesList() {
            // Declared locally so each list is bound to this DocumentImpl; it stores nothing and
            // re-reads the store on every call, so elements added or removed elsewhere show up at
            // once.
            final class MessagesList extends java.util.AbstractList<MessagesDocument.Messages> {
                public MessagesDocument.Messages get(int i) {
                    return getMessagesArray(i);
                }

                /**
                 * Fetching first makes an index with no element throw IndexOutOfBoundsException
                 * before anything is written.
                 */
                public MessagesDocument.Messages set(int i, MessagesDocument.Messages o) {
                    MessagesDocument.Messages old = getMessagesArray(i);
                    setMessagesArray(i, o);
                    return old;
                }

                /**
                 * Inserts an empty Messages at i and then copies o into it; in a list of three,
                 * add(1, o) makes o the element at 1 and moves the old elements at 1 and 2 to 2
                 * and 3.
                 */
                public void add(int i, MessagesDocument.Messages o) {
                    insertNewMessages(i).set(o);
                }

                /**
                 * The element is captured before removal; once removed it is no longer part of
                 * this tree.
                 */
                public MessagesDocument.Messages remove(int i) {
                    MessagesDocument.Messages old = getMessagesArray(i);
                    removeMessages(i);
                    return old;
                }

                /**
                 * Counted afresh on each call, so size tracks changes made through any accessor.
                 */
                public int size() {
                    return sizeOfMessagesArray();
                }

            }

            // The monitor is held here only for the orphan check; each later list call takes the
            // monitor again through the delegated methods.
            synchronized (monitor()) {
                check_orphaned();
                return new MessagesList();
            }
        }

        /**
         * Gets array of all "Messages" elements
         *
         * @deprecated
         */
        @Deprecated
        public MessagesDocument.Messages[] getMessagesArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects every Messages child in document order into a new array; the array's
                // length is fixed at the count found now, but each entry is still a live node.
                java.util.List<MessagesDocument.Messages> targetList = new java.util.ArrayList<MessagesDocument.Messages>();
                get_store().find_all_element_users(MESSAGES$4, targetList);
                com.talbero.argo.MessagesDocument.Messages[] result = new com.talbero.argo.MessagesDocument.Messages[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "Messages" element
         */
        public MessagesDocument.Messages getMessagesArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.MessagesDocument.Messages target = null;
                // Unlike the single-element getters, an index with no element throws
                // IndexOutOfBoundsException instead of returning null.
                target = (com.talbero.argo.MessagesDocument.Messages) get_store().
                        find_element_user(MESSAGES$4, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "Messages" element
         */
        public int sizeOfMessagesArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(MESSAGES$4);
            }
        }

        /**
         * Sets array of all "Messages" element
         */
        public void setMessagesArray(MessagesDocument.Messages[] messagesArray) {
            check_orphaned();
            // The XmlBeans array helper makes the Messages children match the array in count and
            // content, adding or removing elements as needed.
            arraySetterHelper(messagesArray, MESSAGES$4);
        }

        /**
         * Sets ith "Messages" element
         */
        public void setMessagesArray(int i, MessagesDocument.Messages messages) {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.MessagesDocument.Messages target = null;
                target = (com.talbero.argo.MessagesDocument.Messages) get_store().
                        find_element_user(MESSAGES$4, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument's content into the existing node at i; the node keeps its
                // position in the sequence.
                target.set(messages);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "Messages" element
         */
        public MessagesDocument.Messages insertNewMessages(int i) {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.MessagesDocument.Messages target = null;
                // Position i counts only Messages elements, not the other children; the new
                // element is empty and returned for the caller to fill.
                target = (com.talbero.argo.MessagesDocument.Messages) get_store().
                        insert_element_user(MESSAGES$4, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "Messages" element
         */
        public MessagesDocument.Messages addNewMessages() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.MessagesDocument.Messages target = null;
                // Appends after the last Messages element.
                target = (com.talbero.argo.MessagesDocument.Messages) get_store().add_element_user(MESSAGES$4);
                return target;
            }
        }

        /**
         * Removes the ith "Messages" element
         */
        public void removeMessages(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later elements shift down by one, so removing several by index should go from
                // the highest index down.
                get_store().remove_element(MESSAGES$4, i);
            }
        }

        /**
         * Gets the "printInfo" element
         */
        public PrintInfoDocument.PrintInfo getPrintInfo() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.PrintInfoDocument.PrintInfo target = null;
                // printInfo is the one child with isSet and unset methods; null here means it is
                // absent.
                target = (com.talbero.argo.PrintInfoDocument.PrintInfo) get_store().
                        find_element_user(PRINTINFO$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "printInfo" element
         */
        public boolean isSetPrintInfo() {
            synchronized (monitor()) {
                check_orphaned();
                // True when at least one printInfo child exists.
                return get_store().count_elements(PRINTINFO$6) != 0;
            }
        }

        /**
         * Sets the "printInfo" element
         */
        public void setPrintInfo(PrintInfoDocument.PrintInfo printInfo) {
            // Creates printInfo on first use, otherwise overwrites the existing one in place.
            generatedSetterHelperImpl(printInfo, PRINTINFO$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "printInfo" element
         */
        public PrintInfoDocument.PrintInfo addNewPrintInfo() {
            synchronized (monitor()) {
                check_orphaned();
                com.talbero.argo.PrintInfoDocument.PrintInfo target = null;
                // Appends even when a printInfo already exists.
                target = (com.talbero.argo.PrintInfoDocument.PrintInfo) get_store().add_element_user(PRINTINFO$6);
                return target;
            }
        }

        /**
         * Unsets the "printInfo" element
         */
        public void unsetPrintInfo() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first printInfo, at index 0.
                get_store().remove_element(PRINTINFO$6, 0);
            }
        }
    }
}
