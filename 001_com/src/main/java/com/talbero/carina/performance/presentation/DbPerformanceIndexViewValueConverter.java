/*
 * Value converter for the index view that adds no behavior of its own; every value, column and
 * holder passes unchanged to the default conversion.
 */
package com.talbero.carina.performance.presentation;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

public class DbPerformanceIndexViewValueConverter extends DefaultValueConverter {

      @Override
      @Nullable
      public Object convert(Object inValue, MetafieldId inColumn, @Nullable ValueHolder inValueHolder) {
        return super.convert(inValue,inColumn,inValueHolder);
      }
}
