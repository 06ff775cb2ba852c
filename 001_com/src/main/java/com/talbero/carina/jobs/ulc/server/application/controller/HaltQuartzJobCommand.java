package com.talbero.carina.jobs.ulc.server.application.controller;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobPrimaryKey;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Delete command for the background job table. It deletes the selected Quartz jobs, then tells
 * listening table views that those rows are gone.
 */
public class HaltQuartzJobCommand extends AbstractUiEntityCommand {
	/**
	 * Constructor
	 */
	public HaltQuartzJobCommand() {
		super(FrameworkPropertyKeys.LABEL_HALT_JOB, null, null, true);
	}

	/**
	 * Executes the entity command on the objects with the given primaryKeys.
	 *
	 * @param inEntityName the name of the entity. (NOTE: this may only be
	 *        useful when the command is associated with multiple entities)
	 * @param inPrimaryKeys and array of primary keys which identify objects to
	 *        be operated on by this command.
	 */

	@Override
	public void execute( String inEntityName, Serializable[] inPrimaryKeys ) {

		//Use a MessageCollector to capture user messages
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		List<QuartzJobPrimaryKey> deletedKeys = new ArrayList<QuartzJobPrimaryKey>();

		//Adding primary keys of Job to Job List
		for (Serializable inPrimaryKey : inPrimaryKeys) {
			// The cast throws ClassCastException if any key is not a QuartzJobPrimaryKey. Because
			// this runs before batchDeleteJobs, a bad key means no job is deleted.
			QuartzJobPrimaryKey primaryKey = (QuartzJobPrimaryKey) inPrimaryKey;
			deletedKeys.add(primaryKey);
		}

		QuartzHelper.batchDeleteJobs( mc, deletedKeys);

		// A DELETE event is published for every given key, whatever batchDeleteJobs reported in
		// mc.
		updateModels( "BackgroundJob", inPrimaryKeys );

		// Any collected message triggers the dialog, not only errors, and it always uses the
		// interruptable-job description and title.
		if (mc.containsMessage()) {
			MessageDialog.showMessageDialog( mc,
					FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED_DESCR,
					FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED_TITLE );
		}
	}

	/**
	 * update table view after the delete command has been executed
	 *
	 * @param inEntityName the name of the entity. (NOTE: this may only be
	 *        useful when the command is associated with multiple entities)
	 * @param inDeletedKeys the deleted primarykey
	 */
	protected void updateModels( String inEntityName, Serializable[] inDeletedKeys) {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

		EntityUiEvent entityEvent =
			new EntityUiEvent( this, FrameworkUserActions.DELETE, inEntityName, inDeletedKeys );

		// Goes through the current request's event manager, so only views listening in this
		// request are updated.
		ulcRequestContext.getUiEventManager().publishEvent( entityEvent );
	}

}
