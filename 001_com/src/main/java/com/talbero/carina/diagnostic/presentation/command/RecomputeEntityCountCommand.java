/*
 * Asks the session-factory statistics table to recompute its entity counts and then refreshes it.
 * The table manager is found from the command's attributes in the same way as in
 * ClearStatisticsCommand.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.view.SessionFactorySharedUiTableManager;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.view.ISharedUiTableManager;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class RecomputeEntityCountCommand extends AbstractNoUiCommand
{

	/**
	 * Request recomputation of the entity counts and refresh the table.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// The flag is set before the refresh is triggered. Both calls run the lookup in
		// getParentTableManager separately.
		getParentTableManager().setRecomputeEntityCounts(true);

		getParentTableManager().getTableController().refresh();

		return null;
	}

	/**
	 * Order: the explicit sourceTableSharedUiManager attribute, then the parent
	 * VariformUiCommand's uiManager attribute, then a parent that is ISharedUiTableManagerAware.
	 * The result must be a SessionFactorySharedUiTableManager.
	 */
	public SessionFactorySharedUiTableManager getParentTableManager()
	{
		ISharedUiTableManager parentSharedManager = (ISharedUiTableManager)getAttribute(
				"sourceTableSharedUiManager");
		if(parentSharedManager == null)
		{
			Object parent = getAttribute("parent");
			if(parent instanceof VariformUiCommand)
			{
				parentSharedManager = (ISharedUiTableManager)((VariformUiCommand)parent)
						.getAttribute("uiManager");
			}
			else if(parent instanceof ISharedUiTableManagerAware)
			{
				parentSharedManager = ((ISharedUiTableManagerAware)parent).getSharedUiTableManager();
			}
		}
		return (SessionFactorySharedUiTableManager)parentSharedManager;
	}
}
