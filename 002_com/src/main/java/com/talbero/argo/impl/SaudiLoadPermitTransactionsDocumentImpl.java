/*
 * Binds an XML document whose root is the saudiLoadPermitTransactions element, which wraps
 * saudiLoadPermitTransaction children of the type bound in the companion transaction document. The
 * outer class reaches the single root through the shared store under the document monitor lock,
 * and the nested class reaches the wrapped transaction, always at index 0.
 */
package com.talbero.argo.impl;

import com.talbero.argo.SaudiLoadPermitTransactionDocument;
import com.talbero.argo.SaudiLoadPermitTransactionsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */
public class SaudiLoadPermitTransactionsDocumentImpl extends XmlComplexContentImpl implements SaudiLoadPermitTransactionsDocument {
    private static final long serialVersionUID = 1L;

    public SaudiLoadPermitTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The root element's QName; it differs from the child's QName only by the trailing s in the
     * local name.
     */
    private static final QName SAUDILOADPERMITTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "saudiLoadPermitTransactions");


    /**
     * Gets the "saudiLoadPermitTransactions" element
     */
    public SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions getSaudiLoadPermitTransactions() {
        // Locks the shared tree monitor and checks that the object is still attached before the
        // store lookup, as every accessor here does.
        synchronized (monitor()) {
            check_orphaned();
            SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions target = null;
            target = (SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions) get_store().find_element_user(SAUDILOADPERMITTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "saudiLoadPermitTransactions" element
     */
    public void setSaudiLoadPermitTransactions(SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions saudiLoadPermitTransactions) {
        // Singleton set at index 0 replaces the root's content or creates the root element when
        // absent.
        generatedSetterHelperImpl(saudiLoadPermitTransactions, SAUDILOADPERMITTRANSACTIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "saudiLoadPermitTransactions" element
     */
    public SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions addNewSaudiLoadPermitTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions target = null;
            // Appends a new root element instead of replacing the existing one, so use the setter
            // when one may already exist.
            target = (SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions) get_store().add_element_user(SAUDILOADPERMITTRANSACTIONS$0);
            return target;
        }
    }
    /**
     * An XML saudiLoadPermitTransactions(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class SaudiLoadPermitTransactionsImpl extends XmlComplexContentImpl implements SaudiLoadPermitTransactionsDocument.SaudiLoadPermitTransactions {
        private static final long serialVersionUID = 1L;

        public SaudiLoadPermitTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Uses the same QName as the root of the single-transaction document, so each child here
         * is bound to that SaudiLoadPermitTransaction type.
         */
        private static final QName SAUDILOADPERMITTRANSACTION$0 = new QName("http://www.talbero.com/argo", "saudiLoadPermitTransaction");

        /**
         * Gets the "saudiLoadPermitTransaction" element
         */
        public SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction getSaudiLoadPermitTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction target = null;
                // Only the first transaction child is reachable through this getter; any others
                // appended with addNew are skipped.
                target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction) get_store().find_element_user(SAUDILOADPERMITTRANSACTION$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "saudiLoadPermitTransaction" element
         */
        public void setSaudiLoadPermitTransaction(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction saudiLoadPermitTransaction) {
            // Writes into index 0 only, so it replaces the first transaction and leaves any later
            // ones as they are.
            generatedSetterHelperImpl(saudiLoadPermitTransaction, SAUDILOADPERMITTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "saudiLoadPermitTransaction" element
         */
        public SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction addNewSaudiLoadPermitTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction target = null;
                // Appends after the existing transactions; the getter above keeps returning the
                // first one, not this new one.
                target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction) get_store().add_element_user(SAUDILOADPERMITTRANSACTION$0);
                return target;
            }
        }
    }
}
