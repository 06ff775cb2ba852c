/*
 * Shows the CREATE statement of the index named in the selected table row. The name must match,
 * ignoring case, one of the indexes held by the index table manager. The DDL is then fetched from
 * the facade and shown in a text dialog. If no DDL comes back, a "not available" information
 * dialog appears instead.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.presentation.DbPerformanceIndexSharedUITableManager;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class DbPerformanceIndexViewCommand extends DbPerformanceBaseCommand {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (!validateAndPopulateManager(inArguments) ||
				!validateAndPopulateSelectedRow()) {
			return null;
		}

		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory =
				(DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade");
		IDbPerformanceBizFacade dbPerformanceBizFacade =
				dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
		// Without a facade the command ends silently, before the index manager is checked.
		if (dbPerformanceBizFacade == null) {
			return null;
		}

		String indexName = (String)_selectedRow.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_NAME);
		String sqlText;

		DbPerformanceIndexSharedUITableManager indexSharedUiMngr = castToIndexManager();
		if (indexSharedUiMngr == null) {
			return null;
		}
		List<ICarinaIndex> indexes = indexSharedUiMngr.getCarinaIndexes();
		for (ICarinaIndex index : indexes) {
			// equalsIgnoreCase returns false for a null name, so a row without an index name, or
			// naming no known index, shows nothing at all.
			if (index.getIndexName().equalsIgnoreCase(indexName)) {
				sqlText = dbPerformanceBizFacade.getIndexDdl(indexName);
				if (StringUtils.isEmpty(sqlText)) {
					infoIsNotAvailable(FrameworkUiPropertyKeys.CREATE_INDEX_SQL_TEXT);
				} else {
					TextDialog.show(
							FrameworkUiPropertyKeys.CREATE_INDEX_SQL_TEXT,
							sqlText);
				}
				// Only the first matching index is handled.
				break;
			}
		}
		return null;
	}

	@Override
	protected void infoIsNotAvailable(PropertyKey inTitle) {
		OptionDialog.showInformation(FrameworkUiPropertyKeys.INFO__IS_NOT_AVAILABLE, inTitle);
	}
}
