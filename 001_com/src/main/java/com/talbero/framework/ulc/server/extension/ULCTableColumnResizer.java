/*
 * Server-side proxy that asks its client peer to auto-size the columns of a table, either all
 * columns or one. Each request uploads the proxy, marks it uncollectable, then invokes a named
 * peer method with the table, the column where relevant, and a retry flag. The public methods
 * always send true. The peer can call back through the dispatcher with object ids, and the request
 * is then sent again with the flag set to false.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.ULCSession;

/**
 * Allows for control over table auto-resizing in ULC.
 */
@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ULCTableColumnResizer extends ULCProxy {

	public void autoResizeColumns(ULCTable inTable, boolean inIncludeColHeaders) {
		autoResizeColumns(inTable, inIncludeColHeaders, true);
	}

	// Upload must come first so the peer exists before invokeUI reaches it; markUncollectable
	// keeps it alive for the callbacks.
	private void autoResizeColumns(ULCTable inTable, boolean inIncludeColHeaders, boolean inRetry) {
		upload();
		markUncollectable();
		invokeUI("autoResizeTable", new Object[]{
				inTable,
				inIncludeColHeaders,
				inRetry});
	}

	public void autoResizeColumn(ULCTable inTable, ULCTableColumn inColumn, boolean inIncludeColHeaders) {
		autoResizeColumn(inTable, inColumn, inIncludeColHeaders, true);
	}

	private void autoResizeColumn(ULCTable inTable, ULCTableColumn inColumn, boolean inIncludeColHeaders, boolean inRetry) {
		upload();
		markUncollectable();
		invokeUI("autoResizeColumn", new Object[]{
				inTable,
				inColumn,
				inIncludeColHeaders,
				inRetry});
	}

	public void attachResizeListeners(ULCTable inTable) {
		upload();
		markUncollectable();
		invokeUI("attachResizeListeners", new Object[]{
				inTable
		});
	}


	// Reached only from the dispatcher; the false flag marks the resent request as a retry.
	private void retryAutoResizeTable(ULCTable inTable, boolean inIncludeColumnHeaders) {
		autoResizeColumns(inTable, inIncludeColumnHeaders, false);
	}


	private void retryAutoResizeColumn(ULCTable inTable, ULCTableColumn inColumn, boolean inIncludeColumnHeaders) {
		autoResizeColumn(inTable, inColumn, inIncludeColumnHeaders, false);
	}


	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.UITableColumnResizer";
	}


	// Incoming client calls to this proxy are routed through the returned dispatcher.
	protected IDispatcher createDispatcher() {
		return new MyULCTableColumnResizerDispatcher();
	}

	@SuppressWarnings("InnerClassTooDeeplyNested")
	protected class MyULCTableColumnResizerDispatcher extends ULCProxyDispatcher {
		protected MyULCTableColumnResizerDispatcher() {
			super(ULCTableColumnResizer.this);
		}

		public void retryAutoResizeTable(int inTableOid, boolean inIncludeColumnHeaders) {
			// The client sends object ids, not objects, so the table is looked up in the current
			// session registry; the cast assumes the id belongs to a ULCTable.
			ULCTable table = (ULCTable) ULCSession.currentSession().getRegistry().find(inTableOid);
			ULCTableColumnResizer.this.retryAutoResizeTable(table, inIncludeColumnHeaders);
		}

		public void retryAutoResizeColumn(int inTableOid, int inColumnOid, boolean inIncludeColumnHeaders) {
			ULCTable table = (ULCTable) ULCSession.currentSession().getRegistry().find(inTableOid);
			// Both ids are resolved in the same registry before the column request is resent.
			ULCTableColumn column = (ULCTableColumn) ULCSession.currentSession().getRegistry().find(inColumnOid);
			ULCTableColumnResizer.this.retryAutoResizeColumn(table, column, inIncludeColumnHeaders);
		}
	}
}
