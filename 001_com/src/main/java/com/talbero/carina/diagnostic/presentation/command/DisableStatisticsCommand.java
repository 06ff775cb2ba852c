package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Disables the hibernate statistics.
 */
public class DisableStatisticsCommand extends AbstractNoUiCommand
{

	/**
	 * Execute the command to turn off the hibernate statistics.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	@Override
    public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// Only switches collection off; counters are not cleared and the table is not refreshed
		// here.
		HibernateStatisticsUtil.enableStatistics(false);

		return null;
	}


}
