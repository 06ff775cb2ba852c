package com.talbero.carina.diagnostic.management;

import java.util.List;

/**
 * Operations of this component.
 */
public interface IIndexFragmentationFacade {

	List<IndexManagementModel> getIndexFragmentationInfo(Integer inPageCountThreshold, Integer inFragmentationPercentageThreshold);
}

