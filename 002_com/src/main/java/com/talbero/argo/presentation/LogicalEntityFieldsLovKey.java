/*
 * Wraps another LOV key with a logical entity and takes its key string from the wrapped key, so
 * both resolve alike. represents compares a key name with that string, treating two nulls as
 * equal.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;

import org.apache.commons.lang.StringUtils;

public class LogicalEntityFieldsLovKey extends AbstractLovKey implements LovKey{

	LovKey _lovKey;
	LogicalEntityEnum _logicalEntity;
	
	public LogicalEntityFieldsLovKey(LovKey inLovKey, LogicalEntityEnum inLogicalEntity) {
		_lovKey = inLovKey;
		_logicalEntity = inLogicalEntity;
	}
	@Override
	public String getKey() {
		return _lovKey.getKey();
	}
	public boolean represents(String inLovKeyName) {
		return StringUtils.equals(inLovKeyName, _lovKey.getKey());
	}
	
}
