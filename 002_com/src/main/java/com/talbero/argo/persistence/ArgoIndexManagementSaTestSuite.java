/*
 * Tests that the database indexes match those defined in the mapping. The difference check first
 * adds any indexes the index manager reports as missed. It then fetches every index row with its
 * diff category through the performance facade and fails on duplicated, missed or
 * missed-foreign-key rows, and on extra rows except on MySQL. The spatial test runs three helper
 * checks, and each must return an empty report. The DDL test asks the facade for the DDL of the
 * first native-SQL index in the mapping.
 */
package com.talbero.argo.persistence;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.carina.performance.utils.IndexLoader;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.IIndexManager;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.DbPerformanceGuiMetafield;

import java.util.List;
import java.util.Optional;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.StringUtils;

public class ArgoIndexManagementSaTestSuite extends BaseTestCase {

	public ArgoIndexManagementSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(ArgoIndexManagementSaTestSuite.class);
	}

	/**
	 * Checks differences between indexes defined in the project mapping and in the DB
	 */
	public void testDifferenceCounts() {

		// Read first so that the extra-index assertion can be skipped on MySQL.
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		// These are the columns requested from the facade, and the loop below reads these four
		// values from each row.
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(DbPerformanceGuiMetafield.DB_PERF_INDEX_NAME);
		fields.add(DbPerformanceGuiMetafield.DB_PERF_INDEX_COLUMN_NAME);
		fields.add(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME);
		fields.add(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM);
		IDbPerformanceBizFacade dbPerformanceBizFacade = getPerformanceBizFacade();
		List<ValueObject> indexes = null;
		try {
			// Missed indexes are added before the fetch, so a MISSED row below means the index is
			// still absent after that step.
			IIndexManager indexManager = (IIndexManager)Roastery.getBean("indexManager");
			List<ICarinaIndex> missed = indexManager.getMissedIndexesToAdd();
			indexManager.addMissedIndexes(missed);
			indexes = dbPerformanceBizFacade.getDatabaseIndexes(fields);
		} catch (Exception e) {
			// fail throws, so indexes is non-null when the size assertion runs.
			fail("DbPerformanceBizFacade cannot fetch indexes. " + e);
		}
		// At least 21 rows are required, so an almost empty fetch fails here instead of passing
		// every zero-count check below.
		assertTrue("There were no enough indexes fetched", indexes.size() > 20);

		StringBuilder duplicated = new StringBuilder("Duplications details: ");
		StringBuilder extra = new StringBuilder("Extra indexes details: ");
		StringBuilder missed = new StringBuilder("Missed indexes details: ");
		StringBuilder missedFK = new StringBuilder("MissedFK indexes details: ");
		int duplicatedCount = 0;
		int missedCount = 0;
		int missedFKCount = 0;
		int extraCount = 0;

		for (ValueObject index : indexes) {
			String diff = (String)index.getFieldValue(DbPerformanceGuiMetafield.DB_PERFORMANCE_INDEX_DIFF_ENUM);
			String tableName = (String)index.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_TABLE_NAME);
			String indexName = (String)index.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_NAME);
			String columnName = (String)index.getFieldValue(DbPerformanceGuiMetafield.DB_PERF_INDEX_COLUMN_NAME);

			// Each row goes into at most one bucket. The comparison ignores case, and a row whose
			// diff is null or any other value is not counted.
			if ("DUPLICATED".equalsIgnoreCase(diff)) {
				duplicatedCount++;
				duplicated.append("\nTable name: ").append(tableName).append(" index Name: ")
					.append(indexName).append(" columnName: ").append(columnName).append("\n");
			} else if ("EXTRA".equalsIgnoreCase(diff)) {
				extraCount++;
				extra.append("\nTable name: ").append(tableName).append(" index Name: ")
					.append(indexName).append(" columnName: ").append(columnName).append("\n");
			} else if ("FK".equalsIgnoreCase(diff)) {
				missedFKCount++;
				missedFK.append("\nTable name: ").append(tableName).append(" index Name: ")
					.append(indexName).append(" columnName: ").append(columnName).append("\n");
			} else if ("MISSED".equalsIgnoreCase(diff)) {
				missedCount++;
				missed.append("\nTable name: ").append(tableName).append(" index Name: ")
					.append(indexName).append(" columnName: ").append(columnName).append("\n");
			}
		}

		// Each message carries the count and the collected details, so a failure lists every
		// offending table, index and column.
		assertTrue("inconsistent number of duplicated indexes = " + duplicatedCount + "\n" + duplicated, duplicatedCount == 0);
    // Extra indexes are tolerated only on MySQL, and every other database type must have none.
    if(dbHelper.databaseType() != DatabaseType.MYSQL){
      assertTrue(  "inconsistent number of expected extra indexes = " + extraCount + "\n" + extra, extraCount == 0);
    }

		assertTrue("inconsistent number of missed FK indexes = " + missedFKCount + "\n" + missedFK, missedFKCount == 0);
		assertTrue("inconsistent number of missed indexes = " + missedCount + "\n" + missed, missedCount == 0);
	}

	/**
	 * Checks differences between spatial indexes defined in the project mapping and in the DB
	 */
	public void testSpatialIndexes() {

		// The three checks run in order. The middle one is the check-and-fix variant, so the last
		// validation runs after any fixes it made.
		StringBuilder errors = DatabaseUtils.checkSpatialIndexesDefinition();
		assertTrue("Errors: " + errors, StringUtils.isEmpty(errors.toString()));

		errors = DatabaseUtils.checkAndFixSpatialIndexesDefinition();
		assertTrue("Errors: " + errors, StringUtils.isEmpty(errors.toString()));

		errors = DatabaseUtils.validateSpatialIndexes();
		assertTrue("Errors: " + errors, StringUtils.isEmpty(errors.toString()));
	}

	/**
	 * Gets DDL of the first index that was defined in xml config by native SQL
	 */
	public void testIndexDDL() {

		IDbPerformanceBizFacade dbPerformanceBizFacade = getPerformanceBizFacade();
		IndexLoader loader = (IndexLoader)Roastery.getBean("dbIndexLoaderFromMapping");
		List<ICarinaIndex> indexes = loader.getHbmDatabaseSpecificIndexes();
		// Null entries are filtered out before isNativeSql is called, and only the first
		// native-SQL index is examined.
		Optional<ICarinaIndex> indexCandidate = indexes.stream().filter(index -> index != null && index.isNativeSql()).findFirst();
		if (indexCandidate.isPresent()) {
			ICarinaIndex carinaIndex = indexCandidate.get();
			String indexName = carinaIndex.getIndexName();
			// An index with no name cannot be looked up, so it fails the test the same way as
			// finding no candidate.
			if (indexName == null) {
				fail("DbPerformanceBizFacade cannot fetch valid indexes. ");
			} else {
				// The test passes only if the facade returns a non-empty DDL string.
				String indexDDL = dbPerformanceBizFacade.getIndexDdl(indexName);
				assertTrue("index: " + carinaIndex.getIndexName() + " has no DDL", StringUtils.isNotEmpty(indexDDL));
			}
		} else {
			fail("DbPerformanceBizFacade cannot fetch valid indexes. ");
		}
	}

	/**
	 * The method to get DbPerformanceBizFacade
	 * @return DbPerformanceBizFacade
	 */
	protected IDbPerformanceBizFacade getPerformanceBizFacade() {
		DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = null;
		IDbPerformanceBizFacade dbPerformanceBizFacade = null;

		try {
			// Each lookup has its own try, so the failure message tells a missing factory bean
			// apart from a facade the factory could not build.
			dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory)Roastery.getBean("dbPerformanceBizFacade");
			assertNotNull("Database performance factory is not available", dbPerformanceBizFacadeFactory);
		} catch (Exception e) {
			fail("Most likely second datasource is not available " + e);
		}
		
		try {
			dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
			assertNotNull("Database Performance manager is not available", dbPerformanceBizFacade);
		} catch (Exception e) {
			fail("Most likely second datasource is misconfigured " + e);
		}
		// This line is reached only when both steps succeeded, because fail throws.
		return dbPerformanceBizFacade;
	}
}
