/*
 * Implements a document wrapping one saudiManifestTransactions root element, whose content type
 * holds a single saudiManifestTransaction child. That child is typed as the transaction class from
 * the singular document, so it exposes the same accessors. Each accessor locks monitor(), checks
 * the object is still attached, and works on the XMLBeans store by qualified name.
 */
package com.talbero.argo.impl;

import com.talbero.argo.SaudiManifestTransactionDocument;
import com.talbero.argo.SaudiManifestTransactionsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one saudiManifestTransactions(@http://www.talbero.com/argo) element.
 * <p>
 * This is a complex type.
 */
public class SaudiManifestTransactionsDocumentImpl extends XmlComplexContentImpl implements SaudiManifestTransactionsDocument {

    private static final long serialVersionUID = 1L;

    public SaudiManifestTransactionsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The plural root element name; the nested type below looks up the singular transaction
     * element instead.
     */
    private static final QName SAUDIMANIFESTTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "saudiManifestTransactions");

    /**
     * Returns null when no root element has been added yet.
     */
    public SaudiManifestTransactions getSaudiManifestTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiManifestTransactions target = null;
            target = (SaudiManifestTransactions) get_store().find_element_user(SAUDIMANIFESTTRANSACTIONS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Addresses only the first root element, by passing index 0 to the inherited setter helper.
     */
    public void setSaudiManifestTransactions(SaudiManifestTransactions saudiManifestTransactions) {
        generatedSetterHelperImpl(saudiManifestTransactions, SAUDIMANIFESTTRANSACTIONS$0, 0, (short)1);
    }

    public SaudiManifestTransactions addNewSaudiManifestTransactions() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiManifestTransactions target = null;
            target = (SaudiManifestTransactions) get_store().add_element_user(SAUDIMANIFESTTRANSACTIONS$0);
            return target;
        }
    }

    /**
     * An XML saudiManifestTransactions(@http://www.talbero.com/argo).
     * <p>
     * This is a complex type.
     */
    public static class SaudiManifestTransactionsImpl extends XmlComplexContentImpl implements SaudiManifestTransactions {

        private static final long serialVersionUID = 1L;

        public SaudiManifestTransactionsImpl(SchemaType sType) {
            super(sType);
        }

        private static final QName SAUDIMANIFESTTRANSACTION$0 = new QName("http://www.talbero.com/argo", "saudiManifestTransaction");

        /**
         * Returns the first nested transaction, or null when absent, typed as the singular
         * document's transaction class.
         */
        public SaudiManifestTransactionDocument.SaudiManifestTransaction getSaudiManifestTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiManifestTransactionDocument.SaudiManifestTransaction target = null;
                target = (SaudiManifestTransactionDocument.SaudiManifestTransaction) get_store().find_element_user(SAUDIMANIFESTTRANSACTION$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setSaudiManifestTransaction(SaudiManifestTransactionDocument.SaudiManifestTransaction saudiManifestTransaction) {
            generatedSetterHelperImpl(saudiManifestTransaction, SAUDIMANIFESTTRANSACTION$0, 0, (short)1);
        }

        /**
         * Adds an empty nested transaction and returns it for filling in through its own
         * accessors.
         */
        public SaudiManifestTransactionDocument.SaudiManifestTransaction addNewSaudiManifestTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiManifestTransactionDocument.SaudiManifestTransaction target = null;
                target = (SaudiManifestTransactionDocument.SaudiManifestTransaction) get_store().add_element_user(SAUDIMANIFESTTRANSACTION$0);
                return target;
            }
        }

    }

}
