package com.talbero.framework.presentation.lovs;

import java.util.Map;

public interface IMasterKeyLovSearchCriteria {

	Map<Object, Object> getMasterKeyLovSearchCriteria();
}
