package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

	/**
	 * Runs the finder query of the table itself, so that the messages it reports (e.g. jobs that
	 * could not be read) are shown to the user while the rows that were read are still listed.
	 */
	@Override
	@NotNull
	public <T extends ValueHolder> List<T> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		BizResponse response = createBizResponse();
		showDialogIfNeeded(response);
		QueryResult queryResult = response.getQueryResult();
		List results = (queryResult != null) ? queryResult.getRetrievedResults() : null;
		//noinspection unchecked
		return (results != null) ? (List<T>) results : new ArrayList<T>();
	}

	/**
	 * Executes the finder query built for this table by its finder API.
	 */
	@NotNull
	protected BizResponse createBizResponse() {
		FinderQuery query = (FinderQuery) createQuery();
		return CrudDelegate.doFinderQuery(FrameworkPresentationUtils.getUserContext(), query);
	}

	/**
	 * Shows the messages of the response in a dialog; a response without messages shows nothing.
	 */
	protected void showDialogIfNeeded(@NotNull BizResponse inResponse) {
		if (inResponse.containsMessage()) {
			MessageDialog.showMessageDialog(inResponse, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		}
	}
	
}
