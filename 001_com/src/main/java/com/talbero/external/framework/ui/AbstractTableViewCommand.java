package com.talbero.external.framework.ui;

import com.talbero.framework.metafields.entity.EntityId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Base class for UI extensions that are hooked as buffer commands for a table view within the TableViewMetafield.
 *
 * 
 */
public class AbstractTableViewCommand extends AbstractUIExtensionCommand implements ETableViewCommand {

	// ------------------------------------------------------------------------
	// Public methods

	@Override
	public void execute(final EntityId inEntityId, final List<Serializable> inGkeys, Map<String, Object> inParams) {
	}

}
