/*
 * Exposes an XmlBeans-backed root element that holds a repeating sequence of transaction children.
 * The outer document type reads, writes or appends that root at index 0 of its store. The nested
 * type reaches the children by zero-based position, as an array snapshot, or through a live List
 * that forwards each call to the indexed methods. Except for the whole-array setter, each accessor
 * locks the store's monitor and checks that the value is still attached before use.
 */
package com.talbero.argo.impl;

import com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction;
import com.talbero.argo.McpVesselVisitTransactionsDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a single "mcpVesselVisitTransactions" element.
 */
public class McpVesselVisitTransactionsDocumentImpl extends XmlComplexContentImpl implements McpVesselVisitTransactionsDocument {
	private static final long serialVersionUID = 1L;

	public McpVesselVisitTransactionsDocumentImpl(SchemaType sType) {
		super(sType);
	}


	private static final QName MCPVESSELVISITTRANSACTIONS$0 = new QName("http://www.talbero.com/argo", "mcpVesselVisitTransactions");


	/**
	 * Gets the "mcpVesselVisitTransactions" element
	 */
	public McpVesselVisitTransactions getMcpVesselVisitTransactions() {
		synchronized (monitor()) {
			check_orphaned();
			McpVesselVisitTransactions target = null;
			// The store yields null when the document has no root yet, and that null reaches the
			// caller unchanged.
			target = (McpVesselVisitTransactions) get_store().find_element_user(MCPVESSELVISITTRANSACTIONS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "mcpVesselVisitTransactions" element
	 */
	public void setMcpVesselVisitTransactions(McpVesselVisitTransactions mcpVesselVisitTransactions) {
		// The base helper writes into the element at index 0 under this name, the same slot the
		// getter reads.
		generatedSetterHelperImpl(mcpVesselVisitTransactions, MCPVESSELVISITTRANSACTIONS$0, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty "mcpVesselVisitTransactions" element
	 */
	public McpVesselVisitTransactions addNewMcpVesselVisitTransactions() {
		synchronized (monitor()) {
			check_orphaned();
			McpVesselVisitTransactions target = null;
			// The new root is empty; its children are added through the returned object.
			target = (McpVesselVisitTransactions) get_store().add_element_user(MCPVESSELVISITTRANSACTIONS$0);
			return target;
		}
	}

	/**
	 * An XML mcpVesselVisitTransactions(@http://www.talbero.com/argo).This is a complex type.
	 */
	public static class McpVesselVisitTransactionsImpl extends XmlComplexContentImpl implements McpVesselVisitTransactions {
		private static final long serialVersionUID = 1L;

		public McpVesselVisitTransactionsImpl(SchemaType sType) {
			super(sType);
		}


		/**
		 * Every method of the nested type finds, counts, inserts or removes children by this name
		 * and a zero-based position.
		 */
		private static final QName MCPVESSELVISITTRANSACTION$0 = new QName("http://www.talbero.com/argo", "mcpVesselVisitTransaction");


		/**
		 * Gets a List of "mcpVesselVisitTransaction" elements
		 */
		public List<McpVesselVisitTransaction> getMcpVesselVisitTransactionList() {
			synchronized (monitor()) {
				check_orphaned();
				// Each call builds a new view, but it copies nothing: reads and writes go straight
				// to the store, so edits made through the view and through the indexed methods
				// show in both.
				return new McpVesselVisitTransactionList();
			}
		}

		/**
		 * Gets array of all "mcpVesselVisitTransaction" elements
		 * @deprecated
		 */
		@Deprecated
		public McpVesselVisitTransaction[] getMcpVesselVisitTransactionArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<Object> targetList = new ArrayList<Object>();
				// The store gathers every child of this name in document order; the returned array
				// is a snapshot that later edits do not resize.
				get_store().find_all_element_users(MCPVESSELVISITTRANSACTION$0, targetList);
				McpVesselVisitTransaction[] result = new McpVesselVisitTransaction[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "mcpVesselVisitTransaction" element
		 */
		public McpVesselVisitTransaction getMcpVesselVisitTransactionArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				McpVesselVisitTransaction target = null;
				target = (McpVesselVisitTransaction) get_store().find_element_user(MCPVESSELVISITTRANSACTION$0, i);
				if (target == null) {
					// With three children, index 3 finds nothing, and that null is turned into
					// this exception.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "mcpVesselVisitTransaction" element
		 */
		public int sizeOfMcpVesselVisitTransactionArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(MCPVESSELVISITTRANSACTION$0);
			}
		}

		/**
		 * Sets array of all "mcpVesselVisitTransaction" element WARNING: This method is not atomically synchronized.
		 */
		public void setMcpVesselVisitTransactionArray(McpVesselVisitTransaction[] mcpVesselVisitTransactionArray) {
			check_orphaned();
			arraySetterHelper(mcpVesselVisitTransactionArray, MCPVESSELVISITTRANSACTION$0);
		}

		/**
		 * Sets ith "mcpVesselVisitTransaction" element
		 */
		public void setMcpVesselVisitTransactionArray(int i, McpVesselVisitTransaction mcpVesselVisitTransaction) {
			synchronized (monitor()) {
				check_orphaned();
				McpVesselVisitTransaction target = null;
				target = (McpVesselVisitTransaction) get_store().find_element_user(MCPVESSELVISITTRANSACTION$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				// The given value's content is copied into the existing child instead of swapping
				// the object, so references already held to that child stay attached.
				target.set(mcpVesselVisitTransaction);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "mcpVesselVisitTransaction" element
		 */
		public McpVesselVisitTransaction insertNewMcpVesselVisitTransaction(int i) {
			synchronized (monitor()) {
				check_orphaned();
				McpVesselVisitTransaction target = null;
				// The new empty child takes position i and those from i onward shift one place
				// later; with three children, inserting at 1 moves the old second child to
				// position 2.
				target = (McpVesselVisitTransaction) get_store().insert_element_user(MCPVESSELVISITTRANSACTION$0, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "mcpVesselVisitTransaction" element
		 */
		public McpVesselVisitTransaction addNewMcpVesselVisitTransaction() {
			synchronized (monitor()) {
				check_orphaned();
				McpVesselVisitTransaction target = null;
				target = (McpVesselVisitTransaction) get_store().add_element_user(MCPVESSELVISITTRANSACTION$0);
				return target;
			}
		}

		/**
		 * Removes the ith "mcpVesselVisitTransaction" element
		 */
		public void removeMcpVesselVisitTransaction(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(MCPVESSELVISITTRANSACTION$0, i);
			}
		}

		/**
		 * Holds no state of its own; iteration and the other List methods come from AbstractList,
		 * built on these overrides.
		 */
		final class McpVesselVisitTransactionList extends AbstractList<McpVesselVisitTransaction> {
			public McpVesselVisitTransaction get(int i) {
				return McpVesselVisitTransactionsImpl.this.getMcpVesselVisitTransactionArray(i);
			}

			public McpVesselVisitTransaction set(int i, McpVesselVisitTransaction o) {
				// Reading first means an out-of-range index fails before anything is written.
				McpVesselVisitTransaction old = McpVesselVisitTransactionsImpl.this.getMcpVesselVisitTransactionArray(i);
				McpVesselVisitTransactionsImpl.this.setMcpVesselVisitTransactionArray(i, o);
				return old;
			}

			public void add(int i, McpVesselVisitTransaction o) {
				// A new empty child is inserted at i and o's content is copied into it, so the
				// list holds a new element rather than o itself.
				McpVesselVisitTransactionsImpl.this.insertNewMcpVesselVisitTransaction(i).set(o);
			}

			public McpVesselVisitTransaction remove(int i) {
				// The lookup before removal checks the index and gives the value to hand back.
				McpVesselVisitTransaction old = McpVesselVisitTransactionsImpl.this.getMcpVesselVisitTransactionArray(i);
				McpVesselVisitTransactionsImpl.this.removeMcpVesselVisitTransaction(i);
				return old;
			}

			public int size() {
				// Recounted from the store on every call, so it follows edits made through any
				// accessor.
				return McpVesselVisitTransactionsImpl.this.sizeOfMcpVesselVisitTransactionArray();
			}

		}
	}
}
