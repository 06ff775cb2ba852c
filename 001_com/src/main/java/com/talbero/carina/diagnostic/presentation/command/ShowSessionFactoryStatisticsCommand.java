/*
 * Implements the text and title methods of AbstractDiagnosticsCommand for a Hibernate statistics
 * dialog: the text is the entity statistics log from HibernateStatisticsUtil, and the title is the
 * U_TITLE key paired with fixed text.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Show the statistics for Hibernate
 *
 */

public class ShowSessionFactoryStatisticsCommand extends AbstractDiagnosticsCommand {

	protected String getFilePrefix() {	
		// Returns null, so this dialog supplies no file prefix.
		return null;	
	}

	protected String getDisplayString() {	
		return HibernateStatisticsUtil.getEntityStatisticsLog();	
	}

	protected PropertyKey getDialogTitle() {	
		return HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("U_TITLE"), "Hibernate Statistics ");	
	}	
}
