package com.talbero.carina.performance.utils;

import java.util.List;

import org.hibernate.mapping.ForeignKey;

/**
 * Supplies the indexes the application declares, to be compared with those found in the database.
 */
public interface IndexLoader {

	/**
	 * @return the indexes declared in the mappings
	 */
	List<ICarinaIndex> getHbmDeclaredIndexes();

	/**
	 * @return one index candidate per foreign key declared in the mappings
	 */
	List<ICarinaIndex> getHbmDeclaredFKIndexes();

	/**
	 * @return the foreign keys declared in the mappings
	 */
	List<ForeignKey> getDeclaredFKConstraints();

	/**
	 * @return the indexes on spatial (geometry) columns
	 */
	List<ICarinaIndex> getSpatialIndexes();

	/**
	 * @return the spatial indexes that must exist in the database
	 */
	List<ICarinaIndex> getMandatorySpatialIndexes();

	/**
	 * @return the indexes that only some databases have
	 */
	List<ICarinaIndex> getHbmDatabaseSpecificIndexes();

	/**
	 * @return the declared index with the name (ignoring case), or null
	 */
	ICarinaIndex getDeclaredIndexByName(String inIndexName);
}
