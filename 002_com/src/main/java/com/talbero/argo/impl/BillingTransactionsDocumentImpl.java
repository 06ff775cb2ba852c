/*
 * Wraps an XML document whose root is one billingTransactions element, along with that element's
 * repeated billingTransaction children, over the XmlBeans store. Every accessor that takes
 * monitor() runs check_orphaned() before reading or changing get_store(). The nested class offers
 * the children as index-based methods and also as a List view whose operations call back into
 * those same methods, so both see the same store contents.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BillingTransactionDocument.BillingTransaction;
import com.talbero.argo.BillingTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a single billingTransactions element.
 * This is a complex type.
 */
public class BillingTransactionsDocumentImpl extends XmlComplexContentImpl implements BillingTransactionsDocument {

  /**
   * Qualified name used to find or add the root element in the store.
   */
  private static final QName BILLINGTRANSACTIONS$0 =
    new QName("http://www.talbero.com/argo", "billingTransactions");

  private static final long serialVersionUID = 1L;

  public BillingTransactionsDocumentImpl(SchemaType sType) {
    super(sType);
  }

/**
 * Reads index 0, so it returns the first root element, or null when none exists yet;
 * addNewBillingTransactions creates one.
 */
public BillingTransactions getBillingTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      BillingTransactions target = null;
      target = (BillingTransactions) get_store().find_element_user(BILLINGTRANSACTIONS$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  public void setBillingTransactions(BillingTransactions billingTransactions) {
      generatedSetterHelperImpl(billingTransactions, BILLINGTRANSACTIONS$0, 0, (short) 1);
  }

  public BillingTransactions addNewBillingTransactions() {
    synchronized (monitor()) {
      check_orphaned();
      BillingTransactions target = null;
      // Appends a new, empty root element and returns it to be filled. A second call adds another
      // element, which getBillingTransactions never returns because it reads only index 0.
      target = (BillingTransactions) get_store().add_element_user(BILLINGTRANSACTIONS$0);
      return target;
    }
  }

  public static class BillingTransactionsImpl extends XmlComplexContentImpl implements BillingTransactions {
    private static final QName BILLINGTRANSACTION$0 =
      new QName("http://www.talbero.com/argo", "billingTransaction");

    private static final long serialVersionUID = 1L;

    public BillingTransactionsImpl(SchemaType sType) {
      super(sType);
    }

	public List<BillingTransaction> getBillingTransactionList() {
	    // The view holds no elements, so each get, set, add, remove and size goes to the store at
	    // call time and sees changes made through the other methods.
	    final class BillingTransactionList extends AbstractList<BillingTransaction>{
	      @Override
	      public BillingTransaction get(int index) {
	        return BillingTransactionsImpl.this.getBillingTransactionArray(index);
	      }

	      @Override
	      public BillingTransaction set(int index, BillingTransaction element) {
	        BillingTransaction oldval = BillingTransactionsImpl.this.getBillingTransactionArray(index);
	        BillingTransactionsImpl.this.setBillingTransactionArray(index, element);
	        return oldval;
	      }

	      @Override
	      public void add(int index, BillingTransaction element) {
	          // Creates an empty child at index and then copies element's content into it. Adding
	          // at 0 to a list of 2 gives size 3 with the new entry first.
	          BillingTransactionsImpl.this.insertNewBillingTransaction(index).set(element);
	      }

	      @Override
	      public BillingTransaction remove(int index) {
	        // Reads the old element before removing it so it can be returned. An out-of-range
	        // index throws here, before anything is removed.
	        BillingTransaction oldval = BillingTransactionsImpl.this.getBillingTransactionArray(index);
	        BillingTransactionsImpl.this.removeBillingTransaction(index);
	        return oldval;
	      }

	      @Override
	      public int size() {
	          return BillingTransactionsImpl.this.sizeOfBillingTransactionArray();
	      }
	    }

	    // Only creating the view is locked; each later call locks again in the method it reaches.
	    synchronized (monitor()){
	      check_orphaned();
	      return new BillingTransactionList();
	    }

	}

      /**
       * Collects all current children into a new array sized to their count.
       */
      @Deprecated
      public BillingTransaction[] getBillingTransactionArray() {
        synchronized (monitor()) {
          check_orphaned();
          List targetList = new ArrayList();
          get_store().find_all_element_users(BILLINGTRANSACTION$0, targetList);
          BillingTransaction[] result = new BillingTransaction[targetList.size()];
          targetList.toArray(result);
          return result;
        }
      }

      public BillingTransaction getBillingTransactionArray(int i) {
        synchronized (monitor()) {
          check_orphaned();
          BillingTransaction target = null;
          // The store yields null past the last child, and that becomes IndexOutOfBoundsException;
          // with 2 children, index 2 throws.
          target = (BillingTransaction) get_store().find_element_user(BILLINGTRANSACTION$0, i);
          if (target == null) {
            throw new IndexOutOfBoundsException();
          }
          return target;
        }
      }

      public int sizeOfBillingTransactionArray() {
        synchronized (monitor()) {
          check_orphaned();
          return get_store().count_elements(BILLINGTRANSACTION$0);
        }
      }

      public void setBillingTransactionArray(BillingTransaction[] billingTransactionArray) {
          check_orphaned();
          arraySetterHelper(billingTransactionArray, BILLINGTRANSACTION$0);
      }

        public void setBillingTransactionArray(int i, BillingTransaction billingTransaction) {
          synchronized (monitor()) {
            check_orphaned();
            BillingTransaction target = null;
            target = (BillingTransaction) get_store().find_element_user(BILLINGTRANSACTION$0, i);
            if (target == null) {
              throw new IndexOutOfBoundsException();
            }
            // Writes the argument's content into the existing child at i instead of placing the
            // argument object there.
            target.set(billingTransaction);
          }
        }

      public BillingTransaction insertNewBillingTransaction(int i) {
        synchronized (monitor()) {
          check_orphaned();
          BillingTransaction target = null;
          // Inserts an empty child at i and returns it; with children A and B, inserting at 1
          // gives A, new, B.
          target = (BillingTransaction) get_store().insert_element_user(BILLINGTRANSACTION$0, i);
          return target;
        }
      }

      public BillingTransaction addNewBillingTransaction() {
        synchronized (monitor()) {
          check_orphaned();
          BillingTransaction target = null;
          target = (BillingTransaction) get_store().add_element_user(BILLINGTRANSACTION$0);
          return target;
        }
      }

      public void removeBillingTransaction(int i) {
        synchronized (monitor()) {
          check_orphaned();
          // Removes the child at i, and later children move down one index.
          get_store().remove_element(BILLINGTRANSACTION$0, i);
        }
      }
    }
}
