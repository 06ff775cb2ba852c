/*
 * Declares a single lookup that yields IndexManagementModel entries for a page count threshold and
 * a fragmentation percentage threshold.
 */
package com.talbero.carina.diagnostic.management;

import java.util.List;

/**
 * The index fragmentation facade.
 */
public interface IIndexFragmentationFacade {

	List<IndexManagementModel> getIndexFragmentationInfo(Integer inPageCountThreshold, Integer inFragmentationPercentageThreshold);
}

