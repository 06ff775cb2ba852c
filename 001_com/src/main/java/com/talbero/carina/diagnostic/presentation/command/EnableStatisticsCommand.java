package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Enables the hibernate statistics.
 */
public class EnableStatisticsCommand extends AbstractNoUiCommand
{

	/**
	 * Execute the command to turn on the hibernate statistics.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	@Override
    public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// Only switches collection on; no reset or refresh happens here.
		HibernateStatisticsUtil.enableStatistics(true);
		return null;
	}


}
