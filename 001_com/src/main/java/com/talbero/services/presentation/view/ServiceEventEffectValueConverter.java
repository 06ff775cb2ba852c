/*
 * Formats table cells so the event effect field name column shows a field label instead of the
 * stored value, and passes every other column to the default converter.
 */
package com.talbero.services.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesField;

/**
 * Converter for the event effect field name column to show the long name of the referenced field.
 *
 */
public class ServiceEventEffectValueConverter extends DefaultValueConverter {

   @Override
   public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
      if (ServicesField.EVNTEFF_FIELD_NAME.equals(inColumn)) {
         // The stored value is read as a metafield id string, and its long name is looked up for
         // the current request's context; a cell value that is not a String makes this cast throw
         // ClassCastException.
         MetafieldId metafieldId = MetafieldIdFactory.valueOf((String)inValue);
         RequestContext requestContext = PresentationContextUtils.getRequestContext();
         String label = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
         return label;
      } else {
         return super.convert(inValue, inColumn, inValueHolder);
      }
   }
}
