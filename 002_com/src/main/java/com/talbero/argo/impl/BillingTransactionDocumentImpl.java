/*
 * Binds an XML document whose root is billingTransaction in the argo namespace to Java objects
 * through Apache XMLBeans. The outer document type reads, replaces or appends that root, while the
 * nested BillingTransactionImpl exposes four repeating child element groups (invoice, credit,
 * payment, canceledInvoice) and two attributes (timestamp, totalChargedAmount). No field holds
 * element data: every accessor looks its value up in the XMLBeans store from get_store(), keyed by
 * the QName constants, so reads always show the current tree. Most accessors take monitor() and
 * call check_orphaned() before touching the store. The List views send each get, set, add and
 * remove back to the indexed accessors.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.EdiCredit;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.EdiPayment;

/**
 * A document containing one billingTransaction(@http://www.talbero.com/argo) element.
 *
 */
@SuppressWarnings({"ALL"})
public class BillingTransactionDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
    implements BillingTransactionDocument
{
    // Fixed serial version for Serializable; changing it stops previously serialized instances
    // from being read back.
    private static final long serialVersionUID = 1L;

    // Qualified name of the root element; every store lookup in the outer type uses it, so
    // namespace and local name must match the schema exactly or the lookups find nothing.
    private static final javax.xml.namespace.QName BILLINGTRANSACTION$0
        = new javax.xml.namespace.QName("http://www.talbero.com/argo", "billingTransaction");


    public BillingTransactionDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Only forwards the schema type to the XMLBeans base; this class sets up no state of its
        // own.
        super(sType);
    }


    /**
     * Gets the "billingTransaction" element
     */
    public BillingTransactionDocument.BillingTransaction getBillingTransaction()
    {
        // Locks on the tree's monitor so that this lookup cannot interleave with another thread's
        // edit of the same store.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been disconnected from its tree, so a stale
            // reference fails at once instead of quietly reading nothing.
            check_orphaned();
            BillingTransactionDocument.BillingTransaction target = null;
            // Index 0 asks for the first billingTransaction child; the cast relies on the schema
            // binding that element to BillingTransaction.
            target = (BillingTransactionDocument.BillingTransaction)get_store().find_element_user(BILLINGTRANSACTION$0, 0);
            // The null branch and the final return give the same result, so a missing root shows
            // up as null rather than as an exception, unlike the indexed getters further down,
            // which throw.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }


    /**
     * Sets the "billingTransaction" element
     */
    public void setBillingTransaction(BillingTransactionDocument.BillingTransaction billingTransaction)
    {
        // KIND_SETTERHELPER_SINGLETON treats the root as a single slot at index 0: the existing
        // element is overwritten, or one is created when absent, so repeated calls do not pile up
        // roots.
        generatedSetterHelperImpl(billingTransaction, BILLINGTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }


    /**
     * Appends and returns a new empty "billingTransaction" element
     */
    public BillingTransactionDocument.BillingTransaction addNewBillingTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BillingTransactionDocument.BillingTransaction target = null;
            // add_element_user appends a fresh empty element even if a root already exists; use
            // setBillingTransaction when the intent is to replace it.
            target = (BillingTransactionDocument.BillingTransaction)get_store().add_element_user(BILLINGTRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML billingTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class BillingTransactionImpl extends com.talbero.argo.impl.BasetransactionImpl implements BillingTransactionDocument.BillingTransaction
    {
        private static final long serialVersionUID = 1L;

        /**
         * Child element and attribute names of a billing transaction; an index passed with one of
         * these names counts only siblings of that same name, so invoice 0 and credit 0 are
         * different elements.
         */
        private static final javax.xml.namespace.QName INVOICE$0
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "invoice");
        private static final javax.xml.namespace.QName CREDIT$2
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "credit");
        private static final javax.xml.namespace.QName PAYMENT$4
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "payment");
        private static final javax.xml.namespace.QName CANCELEDINVOICE$6
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "canceledInvoice");
        /**
         * timestamp and totalChargedAmount are attributes, so they go through find_attribute_user
         * and add_attribute_user rather than the element calls.
         */
        private static final javax.xml.namespace.QName TIMESTAMP$8
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "timestamp");
        private static final javax.xml.namespace.QName TOTALCHARGEDAMOUNT$10
            = new javax.xml.namespace.QName("http://www.talbero.com/argo", "totalChargedAmount");


        public BillingTransactionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // Forwards the schema type to BasetransactionImpl, so whatever that base exposes works
            // on this same object and store.
            super(sType);
        }


        /**
         * Gets a List of "invoice" elements
         */
        public java.util.List<EdiInvoice> getInvoiceList()
        {
            // Declared locally so each view captures this BillingTransactionImpl; it stores no
            // elements and calls back into the indexed invoice accessors, making it a live view of
            // the tree.
            final class InvoiceList extends java.util.AbstractList<EdiInvoice>
            {
                public EdiInvoice get(int i)
                {
                    // Through getInvoiceArray(i), an index with no matching invoice raises
                    // IndexOutOfBoundsException, as the List contract expects.
                    return getInvoiceArray(i);
                }


                public EdiInvoice set(int i, EdiInvoice o)
                {
                    // The old element is read first because List.set must return the previous
                    // value; setInvoiceArray then overwrites the element at that position instead
                    // of swapping in another node.
                    EdiInvoice old = getInvoiceArray(i);
                    setInvoiceArray(i, o);
                    return old;
                }


                public void add(int i, EdiInvoice o)
                {
                    // Inserts an empty invoice at i, pushing later invoices up by one, then fills
                    // it from o; with invoices A, B, C, add(1, X) gives A, X, B, C.
                    // AbstractList.add(o) calls add(size(), o).
                    insertNewInvoice(i).set(o);
                }


                public EdiInvoice remove(int i)
                {
                    // Captured before removal because afterwards index i names the following
                    // invoice, or none if i was the last.
                    EdiInvoice old = getInvoiceArray(i);
                    removeInvoice(i);
                    return old;
                }


                public int size()
                {
                    // Counted from the store on each call, so the view follows edits made through
                    // any other accessor; each call locks on its own, so a size check and a later
                    // get are not atomic together.
                    return sizeOfInvoiceArray();
                }

            }


            // The lock and orphan check guard only the creation of the view; each later list call
            // takes the lock again inside the method it delegates to.
            synchronized (monitor())
            {
                check_orphaned();
                return new InvoiceList();
            }
        }


        /**
         * Gets array of all "invoice" elements
         */
        @Deprecated
        public EdiInvoice[] getInvoiceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // find_all_element_users collects every invoice child in document order into this
                // list.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(INVOICE$0, targetList);
                // Sizing the array to the list lets toArray fill it in place; with no invoices the
                // result is an empty array, not null, and its length does not follow later edits
                // to the tree.
                EdiInvoice[] result = new EdiInvoice[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }


        /**
         * Gets ith "invoice" element
         */
        public EdiInvoice getInvoiceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // find_element_user yields null when there are fewer than i+1 invoices; with 3
                // invoices, i = 3 finds nothing.
                target = (EdiInvoice)get_store().find_element_user(INVOICE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "invoice" element
         */
        public int sizeOfInvoiceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only invoice children; credits, payments and canceled invoices are
                // tallied by their own size methods.
                return get_store().count_elements(INVOICE$0);
            }
        }


        /**
         * Sets array of all "invoice" element
         */
        public void setInvoiceArray(EdiInvoice[] invoiceArray)
        {
            check_orphaned();
            // arraySetterHelper replaces the whole invoice sequence with the array's entries as
            // one operation.
            arraySetterHelper(invoiceArray, INVOICE$0);
        }


        /**
         * Sets ith "invoice" element
         */
        public void setInvoiceArray(int i, EdiInvoice invoice)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // Same lookup as the indexed getter, so setting past the end throws instead of
                // growing the sequence; use addNewInvoice or insertNewInvoice to extend it.
                target = (EdiInvoice)get_store().find_element_user(INVOICE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the given invoice's content into the existing element, which keeps its
                // place among its siblings.
                target.set(invoice);
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "invoice" element
         */
        public EdiInvoice insertNewInvoice(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // insert_element_user places a new empty invoice at position i, ahead of the
                // invoice that was there; the returned object is live, so values set on it go
                // straight into the tree.
                target = (EdiInvoice)get_store().insert_element_user(INVOICE$0, i);
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "invoice" element
         */
        public EdiInvoice addNewInvoice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // The new invoice lands after the last existing one and starts empty; fill it
                // through the returned object.
                target = (EdiInvoice)get_store().add_element_user(INVOICE$0);
                return target;
            }
        }


        /**
         * Removes the ith "invoice" element
         */
        public void removeInvoice(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later invoices shift down by one, so to remove indexes 1 and 2, remove 2 first
                // and then 1, or the second call hits the wrong element.
                get_store().remove_element(INVOICE$0, i);
            }
        }


        /**
         * Gets a List of "credit" elements
         */
        public java.util.List<EdiCredit> getCreditList()
        {
            // Same live-view design as the invoice list but backed only by credit children;
            // changes made here and through addNewCredit or removeCredit are seen by both.
            final class CreditList extends java.util.AbstractList<EdiCredit>
            {
                public EdiCredit get(int i)
                {
                    return getCreditArray(i);
                }


                public EdiCredit set(int i, EdiCredit o)
                {
                    // Previous credit is read before the overwrite so it can be returned as
                    // List.set requires.
                    EdiCredit old = getCreditArray(i);
                    setCreditArray(i, o);
                    return old;
                }


                public void add(int i, EdiCredit o)
                {
                    // Inserting at i shifts the credit at i and every later credit up by one
                    // before the new one is filled from o.
                    insertNewCredit(i).set(o);
                }


                public EdiCredit remove(int i)
                {
                    // Fetched before removeCredit runs, since index i then refers to the next
                    // credit.
                    EdiCredit old = getCreditArray(i);
                    removeCredit(i);
                    return old;
                }


                public int size()
                {
                    return sizeOfCreditArray();
                }

            }


            synchronized (monitor())
            {
                check_orphaned();
                // Creating the view reads nothing from the store; the orphan check still makes a
                // detached transaction fail here.
                return new CreditList();
            }
        }


        /**
         * Gets array of all "credit" elements
         */
        @Deprecated
        public EdiCredit[] getCreditArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Gathers every credit child in document order; the array built from it has a
                // fixed length.
                get_store().find_all_element_users(CREDIT$2, targetList);
                EdiCredit[] result = new EdiCredit[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }


        /**
         * Gets ith "credit" element
         */
        public EdiCredit getCreditArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCredit target = null;
                // A null here means the index is past the last credit, which the next check turns
                // into IndexOutOfBoundsException.
                target = (EdiCredit)get_store().find_element_user(CREDIT$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "credit" element
         */
        public int sizeOfCreditArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts credit children only, independent of the other sequences.
                return get_store().count_elements(CREDIT$2);
            }
        }


        /**
         * Sets array of all "credit" element
         */
        public void setCreditArray(EdiCredit[] creditArray)
        {
            check_orphaned();
            // Replaces every credit child with the entries of the array.
            arraySetterHelper(creditArray, CREDIT$2);
        }


        /**
         * Sets ith "credit" element
         */
        public void setCreditArray(int i, EdiCredit credit)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCredit target = null;
                // Must find an existing credit at i; this method never creates one.
                target = (EdiCredit)get_store().find_element_user(CREDIT$2, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(credit);
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "credit" element
         */
        public EdiCredit insertNewCredit(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCredit target = null;
                // The new empty credit takes position i and later credits move up one.
                target = (EdiCredit)get_store().insert_element_user(CREDIT$2, i);
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "credit" element
         */
        public EdiCredit addNewCredit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCredit target = null;
                // Appends after the last credit and returns the live, empty element.
                target = (EdiCredit)get_store().add_element_user(CREDIT$2);
                return target;
            }
        }


        /**
         * Removes the ith "credit" element
         */
        public void removeCredit(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later credits shift down by one after this removal.
                get_store().remove_element(CREDIT$2, i);
            }
        }


        /**
         * Gets a List of "payment" elements
         */
        public java.util.List<EdiPayment> getPaymentList()
        {
            // Live view over payment children only, delegating each operation to the indexed
            // payment methods.
            final class PaymentList extends java.util.AbstractList<EdiPayment>
            {
                public EdiPayment get(int i)
                {
                    return getPaymentArray(i);
                }


                public EdiPayment set(int i, EdiPayment o)
                {
                    // The previous payment is read before setPaymentArray overwrites that
                    // position.
                    EdiPayment old = getPaymentArray(i);
                    setPaymentArray(i, o);
                    return old;
                }


                public void add(int i, EdiPayment o)
                {
                    // A new empty payment is inserted at i and then filled from o; payments at i
                    // and after shift up by one.
                    insertNewPayment(i).set(o);
                }


                public EdiPayment remove(int i)
                {
                    // Read before removal, since index i then names the next payment.
                    EdiPayment old = getPaymentArray(i);
                    removePayment(i);
                    return old;
                }


                public int size()
                {
                    return sizeOfPaymentArray();
                }

            }


            synchronized (monitor())
            {
                check_orphaned();
                return new PaymentList();
            }
        }


        /**
         * Gets array of all "payment" elements
         */
        @Deprecated
        public EdiPayment[] getPaymentArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects payment children in document order; an empty result gives a zero-length
                // array.
                get_store().find_all_element_users(PAYMENT$4, targetList);
                EdiPayment[] result = new EdiPayment[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }


        /**
         * Gets ith "payment" element
         */
        public EdiPayment getPaymentArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiPayment target = null;
                // null when i is at or beyond the payment count, which the next check turns into
                // IndexOutOfBoundsException.
                target = (EdiPayment)get_store().find_element_user(PAYMENT$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "payment" element
         */
        public int sizeOfPaymentArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts payment children only.
                return get_store().count_elements(PAYMENT$4);
            }
        }


        /**
         * Sets array of all "payment" element
         */
        public void setPaymentArray(EdiPayment[] paymentArray)
        {
            check_orphaned();
            // Replaces the whole payment sequence with the array's entries.
            arraySetterHelper(paymentArray, PAYMENT$4);
        }


        /**
         * Sets ith "payment" element
         */
        public void setPaymentArray(int i, EdiPayment payment)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiPayment target = null;
                // Requires an existing payment at i; out-of-range indexes throw rather than
                // append.
                target = (EdiPayment)get_store().find_element_user(PAYMENT$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(payment);
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "payment" element
         */
        public EdiPayment insertNewPayment(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiPayment target = null;
                // Inserts an empty payment at i and returns it for filling.
                target = (EdiPayment)get_store().insert_element_user(PAYMENT$4, i);
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "payment" element
         */
        public EdiPayment addNewPayment()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiPayment target = null;
                // Appends an empty payment at the end of the payment sequence.
                target = (EdiPayment)get_store().add_element_user(PAYMENT$4);
                return target;
            }
        }


        /**
         * Removes the ith "payment" element
         */
        public void removePayment(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Payments after i shift down by one.
                get_store().remove_element(PAYMENT$4, i);
            }
        }


        /**
         * Gets a List of "canceledInvoice" elements
         */
        public java.util.List<EdiInvoice> getCanceledInvoiceList()
        {
            // Live view over canceledInvoice children; they share the EdiInvoice type with the
            // invoice list but form a separate sequence, so adding here leaves getInvoiceList
            // unchanged.
            final class CanceledInvoiceList extends java.util.AbstractList<EdiInvoice>
            {
                public EdiInvoice get(int i)
                {
                    return getCanceledInvoiceArray(i);
                }


                public EdiInvoice set(int i, EdiInvoice o)
                {
                    // The previous canceled invoice is returned, so it is read before the
                    // overwrite.
                    EdiInvoice old = getCanceledInvoiceArray(i);
                    setCanceledInvoiceArray(i, o);
                    return old;
                }


                public void add(int i, EdiInvoice o)
                {
                    // Inserts under the canceledInvoice name; an invoice copied in here still
                    // appears in the invoice sequence too unless it is removed there.
                    insertNewCanceledInvoice(i).set(o);
                }


                public EdiInvoice remove(int i)
                {
                    // Read before removal because index i then points at the next canceled
                    // invoice.
                    EdiInvoice old = getCanceledInvoiceArray(i);
                    removeCanceledInvoice(i);
                    return old;
                }


                public int size()
                {
                    return sizeOfCanceledInvoiceArray();
                }

            }


            synchronized (monitor())
            {
                check_orphaned();
                return new CanceledInvoiceList();
            }
        }


        /**
         * Gets array of all "canceledInvoice" elements
         */
        @Deprecated
        public EdiInvoice[] getCanceledInvoiceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Looks up by CANCELEDINVOICE$6 rather than INVOICE$0, even though both arrays
                // hold EdiInvoice objects.
                get_store().find_all_element_users(CANCELEDINVOICE$6, targetList);
                EdiInvoice[] result = new EdiInvoice[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }


        /**
         * Gets ith "canceledInvoice" element
         */
        public EdiInvoice getCanceledInvoiceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // null when no canceled invoice exists at i, turned into IndexOutOfBoundsException
                // just below.
                target = (EdiInvoice)get_store().find_element_user(CANCELEDINVOICE$6, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "canceledInvoice" element
         */
        public int sizeOfCanceledInvoiceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts canceledInvoice children only; plain invoice children are not included.
                return get_store().count_elements(CANCELEDINVOICE$6);
            }
        }


        /**
         * Sets array of all "canceledInvoice" element
         */
        public void setCanceledInvoiceArray(EdiInvoice[] canceledInvoiceArray)
        {
            check_orphaned();
            // Replaces the whole canceled-invoice sequence with the array's entries.
            arraySetterHelper(canceledInvoiceArray, CANCELEDINVOICE$6);
        }


        /**
         * Sets ith "canceledInvoice" element
         */
        public void setCanceledInvoiceArray(int i, EdiInvoice canceledInvoice)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // Requires an existing canceled invoice at i; this method never extends the
                // sequence.
                target = (EdiInvoice)get_store().find_element_user(CANCELEDINVOICE$6, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(canceledInvoice);
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "canceledInvoice" element
         */
        public EdiInvoice insertNewCanceledInvoice(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // The new empty canceled invoice takes position i; later ones move up one.
                target = (EdiInvoice)get_store().insert_element_user(CANCELEDINVOICE$6, i);
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "canceledInvoice" element
         */
        public EdiInvoice addNewCanceledInvoice()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiInvoice target = null;
                // Appends after the last canceled invoice.
                target = (EdiInvoice)get_store().add_element_user(CANCELEDINVOICE$6);
                return target;
            }
        }


        /**
         * Removes the ith "canceledInvoice" element
         */
        public void removeCanceledInvoice(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later canceled invoices shift down by one.
                get_store().remove_element(CANCELEDINVOICE$6, i);
            }
        }


        /**
         * Gets the "timestamp" attribute
         */
        public java.util.Calendar getTimestamp()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // find_attribute_user returns null when the attribute is absent, so an unset
                // timestamp reads as null rather than raising.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMESTAMP$8);
                if (target == null)
                {
                    return null;
                }
                // Converts the attribute's xs:dateTime text into a Calendar.
                return target.getCalendarValue();
            }
        }


        /**
         * Gets (as xml) the "timestamp" attribute
         */
        public org.apache.xmlbeans.XmlDateTime xgetTimestamp()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                // Returns the typed attribute object itself, or null when absent, keeping the XML
                // value rather than converting it to a Calendar.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMESTAMP$8);
                return target;
            }
        }


        /**
         * Sets the "timestamp" attribute
         */
        public void setTimestamp(java.util.Calendar timestamp)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMESTAMP$8);
                // The attribute is created on the first write and reused afterwards, so repeated
                // sets never add a second timestamp.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMESTAMP$8);
                }
                target.setCalendarValue(timestamp);
            }
        }


        /**
         * Sets (as xml) the "timestamp" attribute
         */
        public void xsetTimestamp(org.apache.xmlbeans.XmlDateTime timestamp)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                // Same find-or-create step as setTimestamp, but the value is given as an
                // XmlDateTime.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMESTAMP$8);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(TIMESTAMP$8);
                }
                // Copies the given XmlDateTime's value into the attribute held in the tree.
                target.set(timestamp);
            }
        }


        /**
         * Gets the "totalChargedAmount" attribute
         */
        public double getTotalChargedAmount()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the totalChargedAmount attribute as a generic simple value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCHARGEDAMOUNT$10);
                if (target == null)
                {
                    // An absent attribute reads as 0.0, so a missing total and an explicit total
                    // of zero look the same here; xgetTotalChargedAmount returns null when absent
                    // and can tell them apart.
                    return 0.0d;
                }
                return target.getDoubleValue();
            }
        }


        /**
         * Gets (as xml) the "totalChargedAmount" attribute
         */
        public org.apache.xmlbeans.XmlDouble xgetTotalChargedAmount()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDouble target = null;
                // Returns the live XmlDouble attribute, or null when the attribute is not set.
                target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCHARGEDAMOUNT$10);
                return target;
            }
        }


        /**
         * Sets the "totalChargedAmount" attribute
         */
        public void setTotalChargedAmount(double totalChargedAmount)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCHARGEDAMOUNT$10);
                // Find-or-create keeps a single totalChargedAmount attribute however often this is
                // called.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALCHARGEDAMOUNT$10);
                }
                // Stores the double as the attribute's value, replacing any earlier total.
                target.setDoubleValue(totalChargedAmount);
            }
        }


        /**
         * Sets (as xml) the "totalChargedAmount" attribute
         */
        public void xsetTotalChargedAmount(org.apache.xmlbeans.XmlDouble totalChargedAmount)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlDouble target = null;
                // Same find-or-create step as the plain setter, typed as XmlDouble.
                target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCHARGEDAMOUNT$10);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALCHARGEDAMOUNT$10);
                }
                // Copies the given XmlDouble's value into the attribute held in the tree.
                target.set(totalChargedAmount);
            }
        }
    }
}
