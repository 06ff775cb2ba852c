/*
 * Tests that TableCommandDecorator passes the table's entity and selection to its command, and
 * that it runs a variform command through a fresh copy each time. Both tests build a
 * ULCMetafieldTable over a PrimaryKeyQueryTableModel for the RefCountry entity, wrap a command in
 * a decorator and call execute, then check what the command received.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.model.table.PrimaryKeyQueryTableModel;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TableCommandDecoratorSaTestSuite extends UlcContextSaTestBase {

	public TableCommandDecoratorSaTestSuite(String inName) {
		super(inName);
	}
	
		
	public void testExecute() {

		String backingEntity = "RefCountry";
		
		DomainQuery query = QueryUtils.createDomainQuery(backingEntity);
		
		final PrimaryKeyQueryTableModel model = new PrimaryKeyQueryTableModel(query, new MetafieldIdList(), null);
		
		// The anonymous subclass fixes the selection, so the result does not depend on the user or
		// the client.
		ULCMetafieldTable table = new ULCMetafieldTable(model) {
			
			@Override
			
			public int[] getSelectedRows() {
				// Four indices are returned, and the assertion on the key count expects exactly
				// one key per index, including 99 and 100; nothing here checks that these rows
				// exist in the model.
				return new int[] {1, 2, 99, 100};
			}
		};
		
		int rowCount = model.getRowCount();
		
		// The test relies on the context's data holding some RefCountry rows; an empty query fails
		// here rather than later.
		assertEquals(true, rowCount > 0);

		MyEntityCommand command = new MyEntityCommand();
		TableCommandDecorator commandDecorator = new TableCommandDecorator(table, command);
		
		commandDecorator.execute();
		
		// The entity name reaches the command from the table's query, since the command is never
		// given it directly.
		assertEquals(backingEntity, command._entityName);
		assertEquals(4, command._primaryKeys.length);	
		
	}
	
	/**
	 * A variform command runs as a fresh copy on each click, so that closing the form, which disposes the
	 * command that ran with its controller, leaves the table's command whole for the next click.
	 */
	public void testVariformCommandRunsAsAFreshCopyEachTime() {
		ULCMetafieldTable table = new ULCMetafieldTable(new PrimaryKeyQueryTableModel(QueryUtils.createDomainQuery("RefCountry"), new MetafieldIdList(), null));
		final List<VariformUiCommand> ran = new ArrayList<VariformUiCommand>();
		// Only makeReusable is overridden on the outer command; each copy it returns records
		// itself when executed, so the list shows which instance actually ran.
		VariformUiCommand command = new VariformUiCommand("SEC011") {
			@Override
			public VariformUiCommand makeReusable() {
				return new VariformUiCommand(getVariformId()) {
					@Override
					public void execute(String inEntityName, Serializable... inPrimaryKeys) {
						ran.add(this);
					}
				};
			}
		};
		TableCommandDecorator commandDecorator = new TableCommandDecorator(table, command);
		commandDecorator.execute();
		commandDecorator.execute();
		assertEquals(2, ran.size());
		// Two different instances prove that makeReusable was called once per execute, not once
		// per decorator.
		assertNotSame(ran.get(0), ran.get(1));
	}

	/**
	 * Records the arguments of its last execute call so the test can inspect them after the
	 * decorator runs.
	 */
	private static class MyEntityCommand extends AbstractEntityCommand {

		private String _entityName;
		
		private Serializable[] _primaryKeys;
		
		@Override
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			_entityName = inEntityName;
			_primaryKeys = inPrimaryKeys;
		}

		@Override
		public int getPrimaryKeySupport() {
			return 2;
		}
		
	}
	
		
	public static Test suite() {
		return new TestSuite(TableCommandDecoratorSaTestSuite.class);
	}
	
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}	
    
	
}
