package com.talbero.framework.presentation.lovs;

import java.util.Map;

public interface IMasterKeyLovSearchCriteria extends LovSearchCriteria {

	Map<Object, Object> getMasterKeyLovSearchCriteria();
}
