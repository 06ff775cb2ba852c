/*
 * Maps the vesselActivityTransactions wrapper element onto Java accessors over an XMLBeans store.
 * The outer document type holds one root child. The nested type manages a repeating, ordered run
 * of vesselActivityTransaction children, addressed by zero-based index, as an array snapshot, or
 * through a List view whose operations call the indexed methods. Indexed reads and writes throw
 * IndexOutOfBoundsException when no child exists at the index. Insertions and removals shift the
 * indices of later children.
 */
package com.talbero.argo.impl;

import com.talbero.argo.VesselActivityTransactionDocument;
import com.talbero.argo.VesselActivityTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML vesselActivityTransactions(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class VesselActivityTransactionsDocumentImpl extends XmlComplexContentImpl implements VesselActivityTransactionsDocument
{
	private static final long serialVersionUID = 1L;

	public VesselActivityTransactionsDocumentImpl(SchemaType sType)
	{
		super(sType);
	}

	private static final QName VESSELACTIVITYTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "vesselActivityTransactions");


	/**
	 * Gets the "vesselActivityTransactions" element
	 */
	public VesselActivityTransactionsDocument.VesselActivityTransactions getVesselActivityTransactions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VesselActivityTransactionsDocument.VesselActivityTransactions target = null;
			// Null is returned when the document has no wrapper element yet;
			// addNewVesselActivityTransactions or the setter creates one.
			target = (VesselActivityTransactionsDocument.VesselActivityTransactions) get_store().find_element_user(VESSELACTIVITYTRANSACTIONS$0, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "vesselActivityTransactions" element
	 */
	public void setVesselActivityTransactions(VesselActivityTransactionsDocument.VesselActivityTransactions vesselActivityTransactions)
	{
		// Singleton helper: reuses or creates the wrapper at index 0 and copies the argument's
		// content into it.
		generatedSetterHelperImpl(vesselActivityTransactions, VESSELACTIVITYTRANSACTIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "vesselActivityTransactions" element
	 */
	public VesselActivityTransactionsDocument.VesselActivityTransactions addNewVesselActivityTransactions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VesselActivityTransactionsDocument.VesselActivityTransactions target = null;
			// Appends a wrapper even if one exists; getVesselActivityTransactions then still
			// returns the first.
			target = (VesselActivityTransactionsDocument.VesselActivityTransactions) get_store().add_element_user(VESSELACTIVITYTRANSACTIONS$0);
			return target;
		}
	}
	/**
	 * An XML vesselActivityTransactions(@http://www.talbero.com/argo).
	 *
	 * This is a complex type.
	 */
	public static class VesselActivityTransactionsImpl extends XmlComplexContentImpl implements VesselActivityTransactions
	{
		private static final long serialVersionUID = 1L;

		public VesselActivityTransactionsImpl(SchemaType sType)
		{
			super(sType);
		}

		/**
		 * Key for the repeated child; it uses the same namespace and local name that the
		 * single-transaction document uses for its root.
		 */
		private static final QName VESSELACTIVITYTRANSACTION$0 = new QName("http://www.talbero.com/argo", "vesselActivityTransaction");


		/**
		 * Gets a List of "vesselActivityTransaction" elements
		 */
		public List<VesselActivityTransactionDocument.VesselActivityTransaction> getVesselActivityTransactionList()
		{
			// The local list keeps no elements of its own: each call goes to the outer indexed
			// methods, so it always shows the store's current children. Each call takes the lock
			// separately, so hold monitor() yourself when several list calls must see the same
			// state.
			final class VesselActivityTransactionList extends AbstractList<VesselActivityTransactionDocument.VesselActivityTransaction>
			{
				public VesselActivityTransactionDocument.VesselActivityTransaction get(int i)
				{
					return VesselActivityTransactionsImpl.this.getVesselActivityTransactionArray(i);
				}

				public VesselActivityTransactionDocument.VesselActivityTransaction set(int i, VesselActivityTransactionDocument.VesselActivityTransaction o)
				{
					VesselActivityTransactionDocument.VesselActivityTransaction old = VesselActivityTransactionsImpl.this.getVesselActivityTransactionArray(i);
					VesselActivityTransactionsImpl.this.setVesselActivityTransactionArray(i, o);
					return old;
				}

				public void add(int i, VesselActivityTransactionDocument.VesselActivityTransaction o)
				{
					// Inserts an empty element at i, then copies o's content into it. With three
					// children, add(1, x) makes a blank at index 1, moves the old 1 and 2 to 2 and
					// 3, and then fills index 1 from x.
					VesselActivityTransactionsImpl.this.insertNewVesselActivityTransaction(i).set(o);
				}

				public VesselActivityTransactionDocument.VesselActivityTransaction remove(int i)
				{
					// Fetched before removal, because afterwards index i names the element that
					// followed.
					VesselActivityTransactionDocument.VesselActivityTransaction old = VesselActivityTransactionsImpl.this.getVesselActivityTransactionArray(i);
					VesselActivityTransactionsImpl.this.removeVesselActivityTransaction(i);
					return old;
				}

				public int size()
				{
					// Counted from the store on every call, so loops that add or remove children
					// see the changed size.
					return VesselActivityTransactionsImpl.this.sizeOfVesselActivityTransactionArray();
				}

			}

			synchronized (monitor())
			{
				check_orphaned();
				// A fresh view on each call; creating it copies nothing.
				return new VesselActivityTransactionList();
			}
		}

		/**
		 * Gets array of all "vesselActivityTransaction" elements
		 * @deprecated
		 */
		@Deprecated
		public VesselActivityTransactionDocument.VesselActivityTransaction[] getVesselActivityTransactionArray()
		{
			synchronized (monitor())
			{
				check_orphaned();
				List<VesselActivityTransactionDocument.VesselActivityTransaction> targetList = new ArrayList<VesselActivityTransactionDocument.VesselActivityTransaction>();
				// Collects matching children in document order; with none, the result is a
				// zero-length array.
				get_store().find_all_element_users(VESSELACTIVITYTRANSACTION$0, targetList);
				VesselActivityTransactionDocument.VesselActivityTransaction[] result = new VesselActivityTransactionDocument.VesselActivityTransaction[targetList.size()];
				// The array is a snapshot: later additions or removals do not change it, though
				// each element in it is still a live node.
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "vesselActivityTransaction" element
		 */
		public VesselActivityTransactionDocument.VesselActivityTransaction getVesselActivityTransactionArray(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				VesselActivityTransactionDocument.VesselActivityTransaction target = null;
				target = (VesselActivityTransactionDocument.VesselActivityTransaction) get_store().find_element_user(VESSELACTIVITYTRANSACTION$0, i);
				if (target == null)
				{
					// The store yields null when no child exists at i; this becomes an exception,
					// so the getter never returns null.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "vesselActivityTransaction" element
		 */
		public int sizeOfVesselActivityTransactionArray()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return get_store().count_elements(VESSELACTIVITYTRANSACTION$0);
			}
		}

		/**
		 * Sets array of all "vesselActivityTransaction" element
		 */
		public void setVesselActivityTransactionArray(VesselActivityTransactionDocument.VesselActivityTransaction[] vesselActivityTransactionArray)
		{
			check_orphaned();
			// Replaces the whole run of children with the array's contents, so the child count
			// afterwards equals the array length.
			arraySetterHelper(vesselActivityTransactionArray, VESSELACTIVITYTRANSACTION$0);
		}

		/**
		 * Sets ith "vesselActivityTransaction" element
		 */
		public void setVesselActivityTransactionArray(int i,
				VesselActivityTransactionDocument.VesselActivityTransaction vesselActivityTransaction)
		{
			synchronized (monitor())
			{
				check_orphaned();
				VesselActivityTransactionDocument.VesselActivityTransaction target = null;
				// Only overwrites an existing child; it never grows the sequence, so writing at
				// index size() throws.
				target = (VesselActivityTransactionDocument.VesselActivityTransaction) get_store().find_element_user(VESSELACTIVITYTRANSACTION$0, i);
				if (target == null)
				{
					throw new IndexOutOfBoundsException();
				}
				// Copies the argument's content into the child at i; the argument itself is not
				// inserted.
				target.set(vesselActivityTransaction);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "vesselActivityTransaction" element
		 */
		public VesselActivityTransactionDocument.VesselActivityTransaction insertNewVesselActivityTransaction(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				VesselActivityTransactionDocument.VesselActivityTransaction target = null;
				// New empty child at position i; the children formerly at i and after move up one
				// index.
				target = (VesselActivityTransactionDocument.VesselActivityTransaction) get_store().insert_element_user(VESSELACTIVITYTRANSACTION$0, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "vesselActivityTransaction" element
		 */
		public VesselActivityTransactionDocument.VesselActivityTransaction addNewVesselActivityTransaction()
		{
			synchronized (monitor())
			{
				check_orphaned();
				VesselActivityTransactionDocument.VesselActivityTransaction target = null;
				// The new child lands at the end, so its index equals the size before the call.
				target = (VesselActivityTransactionDocument.VesselActivityTransaction) get_store().add_element_user(VESSELACTIVITYTRANSACTION$0);
				return target;
			}
		}

		/**
		 * Removes the ith "vesselActivityTransaction" element
		 */
		public void removeVesselActivityTransaction(int i)
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Later children move down one index, so removing in a forward loop skips elements
				// unless i is held steady.
				get_store().remove_element(VESSELACTIVITYTRANSACTION$0, i);
			}
		}
	}
}
