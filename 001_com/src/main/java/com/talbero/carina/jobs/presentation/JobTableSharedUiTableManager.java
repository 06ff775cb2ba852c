package com.talbero.carina.jobs.presentation;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;

import java.util.Map;

/**
 * This class replaces the deletion of Background Jobs with {@link HaltQuartzJobCommand}, which halts
 * interruptable jobs and reports the ones that cannot be interrupted.
 *
 */
public class JobTableSharedUiTableManager extends FinderQuerySharedUiTableManager {

	/**
	 * Both overloads return a new HaltQuartzJobCommand, so deleting background jobs halts them
	 * instead. The given processor is not passed on; the command finds its own.
	 */
	@Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, IDeleteUiProcessor inDeleteUiProcessor, Map inArgs) {
        IEntityCommand haltQuartzJobCommand = new HaltQuartzJobCommand();
        return haltQuartzJobCommand;
    }
	

	@Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        IEntityCommand haltQuartzJobCommand = new HaltQuartzJobCommand();
        return haltQuartzJobCommand;
    }
	
}
