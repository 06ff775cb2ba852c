package com.talbero.framework.presentation.lovs;

import java.util.List;

/**
 * Search of a list of values that also asks for additional entries.
 */
public interface IAdditionalLovSearchCriteria extends LovSearchCriteria {

	List getAdditionalLovSearchCriteria();
}
