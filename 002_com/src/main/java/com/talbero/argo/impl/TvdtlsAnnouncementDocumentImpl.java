package com.talbero.argo.impl;

import com.talbero.argo.TvdtlsAnnouncementDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * (@generated)
 */
public class TvdtlsAnnouncementDocumentImpl extends XmlComplexContentImpl implements TvdtlsAnnouncementDocument {
    private static final long serialVersionUID = 1L;

    public TvdtlsAnnouncementDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName TVDTLSANNOUNCEMENT$0 = new QName("http://www.talbero.com/argo", "tvdtlsAnnouncement");

    /**
     * Gets the "tvdtlsAnnouncement" element
     */
    public TvdtlsAnnouncementDocument.TvdtlsAnnouncement getTvdtlsAnnouncement() {
        synchronized (monitor()) {
            check_orphaned();
            TvdtlsAnnouncementDocument.TvdtlsAnnouncement target = null;
            target = (TvdtlsAnnouncementDocument.TvdtlsAnnouncement) get_store().find_element_user(TVDTLSANNOUNCEMENT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tvdtlsAnnouncement" element
     */
    public void setTvdtlsAnnouncement(TvdtlsAnnouncementDocument.TvdtlsAnnouncement tvdtlsAnnouncement) {
        generatedSetterHelperImpl(tvdtlsAnnouncement, TVDTLSANNOUNCEMENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "tvdtlsAnnouncement" element
     */
    public TvdtlsAnnouncementDocument.TvdtlsAnnouncement addNewTvdtlsAnnouncement() {
        synchronized (monitor()) {
            check_orphaned();
            TvdtlsAnnouncementDocument.TvdtlsAnnouncement target = null;
            target = (TvdtlsAnnouncementDocument.TvdtlsAnnouncement) get_store().add_element_user(TVDTLSANNOUNCEMENT$0);
            return target;
        }
    }
    /**
     * An XML tvdtlsAnnouncement element.
     * This is a complex type.
     * (@generated)
     */

    public static class TvdtlsAnnouncementImpl extends XmlComplexContentImpl implements TvdtlsAnnouncement {
        private static final long serialVersionUID = 1L;

        public TvdtlsAnnouncementImpl(SchemaType sType) {
            super(sType);
        }

        private static final QName SUBJECT$0 = new QName("", "subject");
        private static final QName TEXT$2 = new QName("", "text");

        /**
         * Gets the "subject" element
         */
        public String getSubject() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(SUBJECT$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "subject" element
         */
        public XmlString xgetSubject() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SUBJECT$0, 0);
                return target;
            }
        }

        /**
         * Tests for nil "subject" element
         */
        public boolean isNilSubject() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SUBJECT$0, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "subject" element
         */
        public void setSubject(String subject) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(SUBJECT$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(SUBJECT$0);
                }
                target.setStringValue(subject);
            }
        }

        /**
         * Sets (as xml) the "subject" element
         */
        public void xsetSubject(XmlString subject) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SUBJECT$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(SUBJECT$0);
                }
                target.set(subject);
            }
        }

        /**
         * Nils the "subject" element
         */
        public void setNilSubject() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SUBJECT$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(SUBJECT$0);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "text" element
         */
        public String getText() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(TEXT$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "text" element
         */
        public XmlString xgetText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(TEXT$2, 0);
                return target;
            }
        }

        /**
         * Tests for nil "text" element
         */
        public boolean isNilText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(TEXT$2, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "text" element
         */
        public void setText(String text) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(TEXT$2, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(TEXT$2);
                }
                target.setStringValue(text);
            }
        }

        /**
         * Sets (as xml) the "text" element
         */
        public void xsetText(XmlString text) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(TEXT$2, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(TEXT$2);
                }
                target.set(text);
            }
        }

        /**
         * Nils the "text" element
         */
        public void setNilText() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(TEXT$2, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(TEXT$2);
                }
                target.setNil();
            }
        }
    }
}
