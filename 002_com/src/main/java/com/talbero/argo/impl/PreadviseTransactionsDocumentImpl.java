/*
 * Typed XmlBeans binding for a document whose single root element is preadviseTransactions in the
 * argo namespace, which holds a repeated preadviseTransaction child. The outer class reads,
 * replaces or appends that root. The nested PreadviseTransactionsImpl manages the child sequence
 * by index through the XmlBeans store, and its live List view forwards every call to those index
 * methods. Most accessors lock the shared document monitor and call check_orphaned before touching
 * the store, so an object that has been detached from its document fails early.
 */
package com.talbero.argo.impl;

import com.talbero.argo.PreadviseTransactionDocument;
import com.talbero.argo.PreadviseTransactionsDocument;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */

public class PreadviseTransactionsDocumentImpl extends XmlComplexContentImpl implements PreadviseTransactionsDocument {

  private static final long serialVersionUID = 1L;

  public PreadviseTransactionsDocumentImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Qualified name of the root element; every store lookup and append in the outer class is keyed
   * by it, so the namespace and local name must match the schema exactly.
   */
  private static final QName PREADVISETRANSACTIONS$0 =
    new QName("http://www.talbero.com/argo", "preadviseTransactions");

  /**
   * Gets the "preadviseTransactions" element
   */
  public PreadviseTransactionsDocument.PreadviseTransactions getPreadviseTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      PreadviseTransactionsDocument.PreadviseTransactions target = null;
      // Looks up the first root element; the store gives null when there is none, and that null
      // reaches the caller unchanged instead of an element being created.
      target = (PreadviseTransactionsDocument.PreadviseTransactions) get_store().find_element_user(PREADVISETRANSACTIONS$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "preadviseTransactions" element
   */
  public void setPreadviseTransactions(PreadviseTransactionsDocument.PreadviseTransactions preadviseTransactions) {
    // Passes index 0 and kind 1 to the inherited helper, which copies the given value into the
    // root element; this method opens no synchronized block itself.
    generatedSetterHelperImpl(preadviseTransactions, PREADVISETRANSACTIONS$0, 0, (short) 1);
  }

  /**
   * Appends and returns a new empty "preadviseTransactions" element
   */
  public PreadviseTransactionsDocument.PreadviseTransactions addNewPreadviseTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      PreadviseTransactionsDocument.PreadviseTransactions target = null;
      // Appends through the store and returns the new empty element for the caller to fill in.
      target = (PreadviseTransactionsDocument.PreadviseTransactions) get_store().add_element_user(PREADVISETRANSACTIONS$0);
      return target;
    }
  }

  /**
   * An XML preadviseTransactions(@http://www.talbero.com/argo).
   * <p/>
   * This is a complex type.
   */
  public static class PreadviseTransactionsImpl extends XmlComplexContentImpl implements PreadviseTransactionsDocument.PreadviseTransactions {

    private static final long serialVersionUID = 1L;

    public PreadviseTransactionsImpl(SchemaType sType) {
      super(sType);
    }

    /**
     * Child element name; it shares the argo namespace with the root.
     */
    private static final QName PREADVISETRANSACTION$0 =
      new QName("http://www.talbero.com/argo", "preadviseTransaction");

    /**
     * Gets a live List view of the "preadviseTransaction" elements
     */
    public List<PreadviseTransactionDocument.PreadviseTransaction> getPreadviseTransactionList() {
      // A local class ties each view to this instance and keeps no copy, so its size and contents
      // follow the store as children are added or removed through any path.
      final class PreadviseTransactionList extends AbstractList<PreadviseTransactionDocument.PreadviseTransaction> {
        @Override
        public PreadviseTransactionDocument.PreadviseTransaction get(int i) {
          return PreadviseTransactionsImpl.this.getPreadviseTransactionArray(i);
        }

        @Override
        public PreadviseTransactionDocument.PreadviseTransaction set(int i, PreadviseTransactionDocument.PreadviseTransaction o) {
          // The old element is read before it is overwritten; the read and the write each lock the
          // monitor separately, so the swap is two steps, not one atomic one.
          PreadviseTransactionDocument.PreadviseTransaction old = PreadviseTransactionsImpl.this.getPreadviseTransactionArray(i);
          PreadviseTransactionsImpl.this.setPreadviseTransactionArray(i, o);
          return old;
        }

        @Override
        public void add(int i, PreadviseTransactionDocument.PreadviseTransaction o) {
          // Inserts an empty element at i, shifting later ones up, then copies o's contents into
          // it, so the list holds a copy rather than o itself; add(0, x) on [a, b] gives [copy of
          // x, a, b].
          PreadviseTransactionsImpl.this.insertNewPreadviseTransaction(i).set(o);
        }

        @Override
        public PreadviseTransactionDocument.PreadviseTransaction remove(int i) {
          // The element is captured before deletion so it can be returned, as the List.remove
          // contract requires.
          PreadviseTransactionDocument.PreadviseTransaction old = PreadviseTransactionsImpl.this.getPreadviseTransactionArray(i);
          PreadviseTransactionsImpl.this.removePreadviseTransaction(i);
          return old;
        }

        @Override
        public int size() {
          return PreadviseTransactionsImpl.this.sizeOfPreadviseTransactionArray();
        }
      }

      // Only the orphan check runs under the lock here; each later call on the view takes the lock
      // again on its own.
      synchronized (monitor()) {
        check_orphaned();
        return new PreadviseTransactionList();
      }
    }

    /**
     * Gets array of all "preadviseTransaction" elements
     */
    @Deprecated
    public PreadviseTransactionDocument.PreadviseTransaction[] getPreadviseTransactionArray() {
      synchronized (monitor()) {
        check_orphaned();
        // Raw list that the store fills with every matching child in document order.
        java.util.List targetList = new java.util.ArrayList();
        get_store().find_all_element_users(PREADVISETRANSACTION$0, targetList);
        // Copying into a fresh array makes the result a snapshot, so later inserts or removals do
        // not show up in it.
        PreadviseTransactionDocument.PreadviseTransaction[] result = new PreadviseTransactionDocument.PreadviseTransaction[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }

    /**
     * Gets ith "preadviseTransaction" element
     */
    public PreadviseTransactionDocument.PreadviseTransaction getPreadviseTransactionArray(int i) {
      synchronized (monitor()) {
        check_orphaned();
        PreadviseTransactionDocument.PreadviseTransaction target = null;
        // For an index at or beyond the count the store returns null, which becomes
        // IndexOutOfBoundsException; with 2 children, i = 2 throws.
        target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().find_element_user(PREADVISETRANSACTION$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }

    /**
     * Returns number of "preadviseTransaction" element
     */
    public int sizeOfPreadviseTransactionArray() {
      synchronized (monitor()) {
        check_orphaned();
        return get_store().count_elements(PREADVISETRANSACTION$0);
      }
    }

    /**
     * Sets array of all "preadviseTransaction" element
     */
    public void setPreadviseTransactionArray(PreadviseTransactionDocument.PreadviseTransaction[] preadviseTransactionArray) {
      // Runs the orphan check without taking the monitor, then hands the whole array to the
      // inherited helper, which rebuilds the child sequence from it.
      check_orphaned();
      arraySetterHelper(preadviseTransactionArray, PREADVISETRANSACTION$0);
    }

    /**
     * Sets ith "preadviseTransaction" element
     */
    public void setPreadviseTransactionArray(int i, PreadviseTransactionDocument.PreadviseTransaction preadviseTransaction) {
      synchronized (monitor()) {
        check_orphaned();
        PreadviseTransactionDocument.PreadviseTransaction target = null;
        // Unlike insert, this never grows the sequence: an index with no element throws instead of
        // appending.
        target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().find_element_user(PREADVISETRANSACTION$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        // Copies the value into the existing element rather than putting the passed object in its
        // place.
        target.set(preadviseTransaction);
      }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "preadviseTransaction" element
     */
    public PreadviseTransactionDocument.PreadviseTransaction insertNewPreadviseTransaction(int i) {
      synchronized (monitor()) {
        check_orphaned();
        PreadviseTransactionDocument.PreadviseTransaction target = null;
        // The new element takes position i, and existing children from i onward each move one
        // place later.
        target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().insert_element_user(PREADVISETRANSACTION$0, i);
        return target;
      }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "preadviseTransaction" element
     */
    public PreadviseTransactionDocument.PreadviseTransaction addNewPreadviseTransaction() {
      synchronized (monitor()) {
        check_orphaned();
        PreadviseTransactionDocument.PreadviseTransaction target = null;
        // Appends after the last child, the same position insertNewPreadviseTransaction(size)
        // would use.
        target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().add_element_user(PREADVISETRANSACTION$0);
        return target;
      }
    }

    /**
     * Removes the ith "preadviseTransaction" element
     */
    public void removePreadviseTransaction(int i) {
      synchronized (monitor()) {
        check_orphaned();
        // Later children shift down one index; removing index 0 from [a, b, c] makes b index 0, so
        // a forward loop removing by index skips elements.
        get_store().remove_element(PREADVISETRANSACTION$0, i);
      }
    }
  }
}
