/*
 * Wraps a field name so it can serve as a key in EdiExtractMap. It defines no equals or hashCode,
 * so map lookups match by instance identity rather than by name.
 */
package com.talbero.argo.business.portal;

public class EdiExtractFieldId {
   // ------------------------------------------------------------------------------
   //               Constructor
   // ------------------------------------------------------------------------------
    
   EdiExtractFieldId(final String inField) {
      this._fieldId = inField;
   }
    
    
    
   // ------------------------------------------------------------------------------
   // Members
   // ------------------------------------------------------------------------------
    
   String _fieldId = null;
}
