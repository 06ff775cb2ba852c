package com.talbero.framework.presentation.lovs;

import java.util.List;

public interface IAdditionalLovSearchCriteria extends LovSearchCriteria {

	List getAdditionalLovSearchCriteria();
}
