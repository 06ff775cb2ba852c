/*
 * Table view command that runs the GroovyTestPersistenceCallback in a transaction with a fixed UID
 * parameter. It then shows a warning dialog with the GKEY the callback put into the results map
 * and the messages the call returned.
 */
package com.talbero.extension;

import com.talbero.external.framework.ui.AbstractTableViewCommand;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Transaction example */
public class TransactionTestTableViewCommand extends AbstractTableViewCommand {

	
	@Override
	@SuppressWarnings("unchecked")
	public void execute(EntityId inEntityId, List<Serializable> inGkeys, Map<String,Object> inParams){

		Map parms = new HashMap(); 
		parms.put("UID", "testuser"); 
		Map results = new HashMap();

		final  MessageCollector mc = executeInTransaction("GroovyTestPersistenceCallback", parms, results);
		// Map.get gives null if the callback set no GKEY, and the title then reads "Test
		// gkey=null".
		Object gkey = results.get("GKEY");
		String title = "Test gkey=" +gkey;
		getExtensionHelper().showMessageDialog(MessageLevel.WARNING, title, "execution returned with "+gkey+"  \n", mc);
	}
}
