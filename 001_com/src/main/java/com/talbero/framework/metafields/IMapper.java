/*
 * Maps one entity, read through a ValueSource, to an array of field values.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.util.FieldValue;

public interface IMapper {
    FieldValue[] mapEntity(ValueSource inValueSource);
}
