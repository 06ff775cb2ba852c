package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.configuration.presentation.command.ResetFormProviderCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Superseded by generalized {@link com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController}
 *
 * Adds a capability for variforms along with ui type actions to be executed
 * without additional functionality.
 * <p/>
 * <br/><b> Usage: </b> When you are creating the <Code>DBTableViewController</Code>, just insert this class as a parent and
 * the Ui actions added within your <code>configureTableView</code> add the desired functionality.
 */
@Deprecated()
public class DbBackedVariformTableViewController extends VariformUiCommandTableViewController {

	/**
	 * Creates an instance of <code>DbBackedVariformTableViewController</code> class.
	 *
	 * @param inTableVariformId - variform Id of the table.
	 */
	public DbBackedVariformTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	/**
	 * Creates an instance of <code>DbBackedVariformTableViewController</code> class.
	 *
	 * @param inTableVariformId     - variform Id of the table.
	 * @param inFormCrudVariformId- default form Variform Id
	 */
	public DbBackedVariformTableViewController(String inTableVariformId, String inFormCrudVariformId) {
		// Both constructors only pass their arguments through; the reset action is all this class
		// adds to its parent.
		super(inTableVariformId, inFormCrudVariformId);

	}

	/**
	 * Adds the action for resetting variforms.
	 *
	 * @param inTableView Table View Instance
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// The parent's actions are set up first. After that, a reset-variforms entry is added to
		// the drop-down pane; it runs ResetFormProviderCommand and is described by
		// RESET_VARIFORM_OBJECT_DESCRIPTION.
		super.configureTableView(inTableView);
		getTableDefinition();

		/**
		 * This Action will allow resetting of variforms
		 */
		addActionElement(FrameworkUserActions.SELECT_ACTION,
				FrameworkUserActions.RESET_VARIFORMS,
				DiagnosticTableActionUtils.RESET_VARIFORM_OBJECT_DESCRIPTION,
				TableLocation.DROP_DOWN_BUTTON_PANE,
				new ResetFormProviderCommand()
		);
	}
}
