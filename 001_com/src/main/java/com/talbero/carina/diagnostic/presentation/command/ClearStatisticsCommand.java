/*
 * Resets the Hibernate statistics counters and then refreshes the session-factory statistics table
 * that launched the command, so it shows the zeroed values. The table manager is found through the
 * command's attributes, using the same lookup as the other session-factory commands.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.view.SessionFactorySharedUiTableManager;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.view.ISharedUiTableManager;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Clears the hibernate statistics.
 */
public class ClearStatisticsCommand extends AbstractNoUiCommand
{

	/**
	 * Clear the hibernate statistics to reset counters back to zero.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	@Override
    public Object execute(@Nullable Map<String, Object> inAttributes)
	{

		HibernateStatisticsUtil.clearStatistics();

		// The refresh has to follow the clear; run the other way round, the table would keep the
		// old counts.
		getParentTableManager().getTableController().refresh();

		return null;
	}

	/**
	 * Tries the sourceTableSharedUiManager attribute first, then the parent's uiManager attribute
	 * or its shared manager. The cast requires a SessionFactorySharedUiTableManager, and if
	 * nothing is found it returns null, which execute would dereference.
	 */
	public SessionFactorySharedUiTableManager getParentTableManager()
	{
		ISharedUiTableManager parentSharedManager = (ISharedUiTableManager)getAttribute("sourceTableSharedUiManager");
	    if( parentSharedManager == null)
		{
			Object parent = getAttribute("parent");
			if(parent instanceof  VariformUiCommand)
			{
				parentSharedManager = (ISharedUiTableManager)((VariformUiCommand)parent).getAttribute("uiManager");
			}
			else if( parent instanceof ISharedUiTableManagerAware)
			{
				parentSharedManager = ((ISharedUiTableManagerAware)parent).getSharedUiTableManager();
			}
		}
		return (SessionFactorySharedUiTableManager)parentSharedManager;
	}

}
