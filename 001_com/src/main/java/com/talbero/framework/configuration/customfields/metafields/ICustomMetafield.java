/*
 * A Metafield that also exposes a list of coded value sources; CustomFieldUtils scopes the ids of
 * such fields.
 */
package com.talbero.framework.configuration.customfields.metafields;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.ValueSource;

import java.util.List;

public interface ICustomMetafield extends Metafield {

	List<ValueSource> getCodedValues();
}
