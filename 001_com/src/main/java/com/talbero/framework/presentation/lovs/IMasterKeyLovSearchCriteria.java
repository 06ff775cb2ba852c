package com.talbero.framework.presentation.lovs;

import java.util.Map;

/**
 * Search of a list of values that depends on the values of master fields.
 */
public interface IMasterKeyLovSearchCriteria extends LovSearchCriteria {

	Map<Object, Object> getMasterKeyLovSearchCriteria();
}
