/*
 * Asks for confirmation. It then matches each index held by the index table manager against
 * fragmentation rows read from the database, and writes a display ratio, diff and usage into each
 * matched index map. execute stores the manager in a field so the YES callback can reach it later.
 * After matching, an information dialog appears. When a facade exists, the maps become value
 * objects limited to the viewable fields, go back to the manager, and the table refreshes.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.presentation.DbPerformanceIndexSharedUITableManager;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DbPerformanceGatherIndexFragmentationCommand extends DbPerformanceBaseCommand {

	private DbPerformanceIndexSharedUITableManager _perfIndexSharedUiMngr;

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> inArguments) {
		if (!validateAndPopulateManager(inArguments)) {
			return null;
		}
		// A null result means the shared manager is not an index manager; the command stops
		// without prompting.
		_perfIndexSharedUiMngr = castToIndexManager();
		if (_perfIndexSharedUiMngr == null) {
			return null;
		}

		PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT_GATHER_FRAGMENTATION_INFO, null);
		OptionDialog.showWarning(questionKey,
				FrameworkUiPropertyKeys.GATHER_FRAGMENTATION_INFO_TITLE,
						ButtonTypes.YES_NO,
						new AbstractCarinaOptionCommand() {
					@Override
					protected void safeExecute(ButtonType inOption) {
						// Only YES starts gathering; NO leaves the table unchanged.
						if (ButtonType.YES.equals(inOption)) {
							gatherInfo();
						}
					}
		});

		return null;
	}

	private void gatherInfo() {
		List<ICarinaIndex> carinaIndexes = _perfIndexSharedUiMngr.getCarinaIndexes();
		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory =
				(DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade");
		IDbPerformanceBizFacade perfBizFacade =
				dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
		// Without a facade both lists stay null, and the loop below is skipped because
		// databaseIndexes is null, so fragmentationInfo is never iterated.
		List<Map<String, Object>> databaseIndexes =
				(perfBizFacade != null ? perfBizFacade.convertToDatabaseIndexes(carinaIndexes) : null);
		List<Map<String, Object>> fragmentationInfo =
				(perfBizFacade != null ? perfBizFacade.getIndexFragmentationInfo() : null);

		if (databaseIndexes != null) {
			for (Map<String, Object> index : databaseIndexes) {
				String tableName = (String)index.get(ICarinaIndex.TABLE_NAME_MFID);
				String indexName = (String)index.get(ICarinaIndex.INDEX_NAME_MFID);
				// Every fragmentation row is scanned for each index with no break on a match, so
				// when two rows match, the later row's values overwrite the earlier.
				for (Map<String, Object> indexFragmentation : fragmentationInfo) {
					String tableNameFromMap = (String)indexFragmentation.get(ICarinaIndex.TABLE_NAME_MFID);
					String indexNameFromMap = (String)indexFragmentation.get(ICarinaIndex.INDEX_NAME_MFID);
					// Table and index names are both compared ignoring case.
					if (tableName.equalsIgnoreCase(tableNameFromMap) && indexName.equalsIgnoreCase(indexNameFromMap)) {
						//matching index found, store its fragmentation ratio
						try {
							double fragmentationRatio = DatabaseUtils.objectToDouble(indexFragmentation.get(ICarinaIndex.INDEX_FRAGM_MFID));
							String ratioString = String.valueOf(Math.round(fragmentationRatio));
							//single-digit ratios get a leading zero
							if (Math.round(fragmentationRatio) < 10 && Math.round(fragmentationRatio) > 0) {
								ratioString = "0".concat(ratioString);
							}
							index.put(ICarinaIndex.INDEX_FRAGM_ENUM, ratioString);

							//copy the index diff and usage values to their display fields
							String indexDiff = (String)index.get(ICarinaIndex.INDEX_DIFF_MFID);
							index.put(ICarinaIndex.PERF_INDEX_DIFF_ENUM, indexDiff);
							String indexUsage = (String)index.get(ICarinaIndex.INDEX_USAGE_MFID);
							index.put(ICarinaIndex.PERF_INDEX_USAGE_ENUM, indexUsage);
						} catch (Exception e) {
							LOGGER.warn("Inconsistent fragmentation info. Cannot be converted to a ratio");
						}
					}
				}
			}
		}
		//after collection process is done, we need to present the data back to user
		//and this has to be done in a form that is understandable to ITableController
		OptionDialog.showInformation(FrameworkUiPropertyKeys.FRAGMENTATION_INFO_GATHERED,
				FrameworkUiPropertyKeys.GATHER_FRAGMENTATION_INFO_TITLE);

		// The dialog above appears even without a facade, but the manager's values and the table
		// change only when one exists.
		if (perfBizFacade != null) {
			MetafieldIdList viewableFields = _perfIndexSharedUiMngr.getViewableTableFields();
			List<ValueObject> indexValueObjects = perfBizFacade.convertDbObjectsToValueObjects(
					databaseIndexes, viewableFields);
			_perfIndexSharedUiMngr.setIndexValues(indexValueObjects);
			_perfIndexSharedUiMngr.getTableController().refresh();
		}
	}

	protected static final Logger LOGGER = Logger.getLogger(DbPerformanceGatherIndexFragmentationCommand.class);
}
