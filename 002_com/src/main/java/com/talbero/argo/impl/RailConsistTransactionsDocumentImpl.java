/*
 * Typed XmlBeans binding for a document whose single root element is railConsistTransactions in
 * the argo namespace, holding a repeated railConsistTransaction child. The outer class reads,
 * replaces or appends the root. The nested RailConsistTransactionsImpl keeps the children in the
 * XmlBeans store and offers indexed get, set, insert, append and remove, a count, a snapshot array
 * and a live List view built on those same methods. Most accessors take the document monitor and
 * call check_orphaned first, so a detached object fails before the store is used.
 */
package com.talbero.argo.impl;

import com.talbero.argo.RailConsistTransactionDocument;
import com.talbero.argo.RailConsistTransactionsDocument;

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

public class RailConsistTransactionsDocumentImpl extends XmlComplexContentImpl implements RailConsistTransactionsDocument {

  private static final long serialVersionUID = 1L;

  public RailConsistTransactionsDocumentImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Root element name; the outer class finds and appends the root only by this qualified name.
   */
  private static final QName RAILCONSISTTRANSACTIONS$0 =
    new QName("http://www.talbero.com/argo", "railConsistTransactions");

  /**
   * Gets the "railConsistTransactions" element
   */
  public RailConsistTransactionsDocument.RailConsistTransactions getRailConsistTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      RailConsistTransactionsDocument.RailConsistTransactions target = null;
      // The store returns null when there is no root element, and the getter passes that on rather
      // than creating one.
      target = (RailConsistTransactionsDocument.RailConsistTransactions) get_store().find_element_user(RAILCONSISTTRANSACTIONS$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "railConsistTransactions" element
   */
  public void setRailConsistTransactions(RailConsistTransactionsDocument.RailConsistTransactions railConsistTransactions) {
    // Hands index 0 and kind 1 to the inherited helper, which copies the argument into the root;
    // this method has no synchronized block of its own.
    generatedSetterHelperImpl(railConsistTransactions, RAILCONSISTTRANSACTIONS$0, 0, (short) 1);
  }

  /**
   * Appends and returns a new empty "railConsistTransactions" element
   */
  public RailConsistTransactionsDocument.RailConsistTransactions addNewRailConsistTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      RailConsistTransactionsDocument.RailConsistTransactions target = null;
      // Returns the freshly appended empty root so the caller can populate it.
      target = (RailConsistTransactionsDocument.RailConsistTransactions) get_store().add_element_user(RAILCONSISTTRANSACTIONS$0);
      return target;
    }
  }

  /**
   * An XML railConsistTransactions(@http://www.talbero.com/argo).
   * <p/>
   * This is a complex type.
   */
  public static class RailConsistTransactionsImpl extends XmlComplexContentImpl implements RailConsistTransactionsDocument.RailConsistTransactions {

    private static final long serialVersionUID = 1L;

    public RailConsistTransactionsImpl(SchemaType sType) {
      super(sType);
    }

    /**
     * Name for each child entry, in the same namespace as the root.
     */
    private static final QName RAILCONSISTTRANSACTION$0 =
      new QName("http://www.talbero.com/argo", "railConsistTransaction");

    /**
     * Gets a live List view of the "railConsistTransaction" elements
     */
    public List<RailConsistTransactionDocument.RailConsistTransaction> getRailConsistTransactionList() {
      // Defined inside the method so it can reach this instance; it holds no elements itself, so
      // every call reflects the store's current state.
      final class RailConsistTransactionList extends AbstractList<RailConsistTransactionDocument.RailConsistTransaction> {
        @Override
        public RailConsistTransactionDocument.RailConsistTransaction get(int i) {
          return RailConsistTransactionsImpl.this.getRailConsistTransactionArray(i);
        }

        @Override
        public RailConsistTransactionDocument.RailConsistTransaction set(int i, RailConsistTransactionDocument.RailConsistTransaction o) {
          // Fetching old first also throws IndexOutOfBoundsException for a bad index before any
          // write happens.
          RailConsistTransactionDocument.RailConsistTransaction old = RailConsistTransactionsImpl.this.getRailConsistTransactionArray(i);
          RailConsistTransactionsImpl.this.setRailConsistTransactionArray(i, o);
          return old;
        }

        @Override
        public void add(int i, RailConsistTransactionDocument.RailConsistTransaction o) {
          // Creates an empty slot at i, then copies o into it; add(1, y) on [a, b] yields [a, copy
          // of y, b].
          RailConsistTransactionsImpl.this.insertNewRailConsistTransaction(i).set(o);
        }

        @Override
        public RailConsistTransactionDocument.RailConsistTransaction remove(int i) {
          // The element is read before removal so List.remove can return it.
          RailConsistTransactionDocument.RailConsistTransaction old = RailConsistTransactionsImpl.this.getRailConsistTransactionArray(i);
          RailConsistTransactionsImpl.this.removeRailConsistTransaction(i);
          return old;
        }

        @Override
        public int size() {
          return RailConsistTransactionsImpl.this.sizeOfRailConsistTransactionArray();
        }
      }

      // The lock covers only the orphan check and creation of the view; each method of the view
      // locks again per call.
      synchronized (monitor()) {
        check_orphaned();
        return new RailConsistTransactionList();
      }
    }

    /**
     * Gets array of all "railConsistTransaction" elements
     */
    @Deprecated
    public RailConsistTransactionDocument.RailConsistTransaction[] getRailConsistTransactionArray() {
      synchronized (monitor()) {
        check_orphaned();
        // The store appends every railConsistTransaction child to this raw list in document order.
        java.util.List targetList = new java.util.ArrayList();
        get_store().find_all_element_users(RAILCONSISTTRANSACTION$0, targetList);
        // The array is sized from the list and filled from it, giving a snapshot that later edits
        // leave untouched.
        RailConsistTransactionDocument.RailConsistTransaction[] result = new RailConsistTransactionDocument.RailConsistTransaction[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }

    /**
     * Gets ith "railConsistTransaction" element
     */
    public RailConsistTransactionDocument.RailConsistTransaction getRailConsistTransactionArray(int i) {
      synchronized (monitor()) {
        check_orphaned();
        RailConsistTransactionDocument.RailConsistTransaction target = null;
        // A null from the store means no element at i and becomes IndexOutOfBoundsException; with
        // 3 children, i = 3 throws.
        target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().find_element_user(RAILCONSISTTRANSACTION$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }

    /**
     * Returns number of "railConsistTransaction" element
     */
    public int sizeOfRailConsistTransactionArray() {
      synchronized (monitor()) {
        check_orphaned();
        // Counts only children with this exact qualified name.
        return get_store().count_elements(RAILCONSISTTRANSACTION$0);
      }
    }

    /**
     * Sets array of all "railConsistTransaction" element
     */
    public void setRailConsistTransactionArray(RailConsistTransactionDocument.RailConsistTransaction[] railConsistTransactionArray) {
      // Checks for orphaning outside the monitor, then the inherited helper replaces the whole
      // child sequence with the array's entries.
      check_orphaned();
      arraySetterHelper(railConsistTransactionArray, RAILCONSISTTRANSACTION$0);
    }

    /**
     * Sets ith "railConsistTransaction" element
     */
    public void setRailConsistTransactionArray(int i, RailConsistTransactionDocument.RailConsistTransaction railConsistTransaction) {
      synchronized (monitor()) {
        check_orphaned();
        RailConsistTransactionDocument.RailConsistTransaction target = null;
        // Replaces only an existing entry; with no element at i it throws rather than appending.
        target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().find_element_user(RAILCONSISTTRANSACTION$0, i);
        if (target == null) {
          throw new IndexOutOfBoundsException();
        }
        // Copies the given value into the found element instead of substituting the passed object.
        target.set(railConsistTransaction);
      }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "railConsistTransaction" element
     */
    public RailConsistTransactionDocument.RailConsistTransaction insertNewRailConsistTransaction(int i) {
      synchronized (monitor()) {
        check_orphaned();
        RailConsistTransactionDocument.RailConsistTransaction target = null;
        // Positions at i and beyond each shift one later to make room for the new empty element.
        target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().insert_element_user(RAILCONSISTTRANSACTION$0, i);
        return target;
      }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "railConsistTransaction" element
     */
    public RailConsistTransactionDocument.RailConsistTransaction addNewRailConsistTransaction() {
      synchronized (monitor()) {
        check_orphaned();
        RailConsistTransactionDocument.RailConsistTransaction target = null;
        // Appends after the last child, the same result as inserting at the current count.
        target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().add_element_user(RAILCONSISTTRANSACTION$0);
        return target;
      }
    }

    /**
     * Removes the ith "railConsistTransaction" element
     */
    public void removeRailConsistTransaction(int i) {
      synchronized (monitor()) {
        check_orphaned();
        // Children after i move down one index, so a loop removing by index must go from the end
        // or re-read the count each step.
        get_store().remove_element(RAILCONSISTTRANSACTION$0, i);
      }
    }
  }
}
