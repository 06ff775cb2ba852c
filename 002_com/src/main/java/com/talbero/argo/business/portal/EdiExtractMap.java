/*
 * Loosely typed map from EdiExtractFieldId keys to arbitrary values, backed by a HashMap created
 * in the constructor. Because keys match by identity, callers must reuse the same id instances,
 * such as EdiExtractFieldIds.EXTRACT_COUNT. A typed getter and setter wrap the extract count
 * stored under that key.
 */
package com.talbero.argo.business.portal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EdiExtractMap {
   // ------------------------------------------------------------------------------
   //               Constructor
   // ------------------------------------------------------------------------------
   public EdiExtractMap() {
      _ediExtractMap = new HashMap();
   }
    
    
   // ------------------------------------------------------------------------------
   //               API
   // ------------------------------------------------------------------------------
    
   public void add(final EdiExtractFieldId inEdiMetaFieldId, final Object inObject) {
      _ediExtractMap.put(inEdiMetaFieldId, inObject);
   }
    
    
   public Object get(final EdiExtractFieldId inEdiMetaFieldId) {
      // The containsKey check gives the same result as a plain get, including null for an absent
      // key and for a key mapped to null.
      if (_ediExtractMap.containsKey(inEdiMetaFieldId)) {
         return _ediExtractMap.get(inEdiMetaFieldId);
      } else {
         return null;
      }
   }
    
    
   public Set getKeys() {
      // Returns the map's live key set, so removing from it also removes entries from the map.
      return _ediExtractMap.keySet();
   }
    
    
   public void remove(final EdiExtractFieldId inEdiMetaFieldId) {
      // Removing a key that is not present does nothing.
      if (_ediExtractMap.containsKey(inEdiMetaFieldId)) {
         _ediExtractMap.remove(inEdiMetaFieldId);
      }
   }
  
   // ------------------------------------------------------------------------------
   //               MetaField 'Special' API
   // ------------------------------------------------------------------------------
   public Long getExtractCount() {
      // Assumes whatever is stored under EXTRACT_COUNT is a Long. A value of another type put
      // there through add raises ClassCastException here, and an absent entry returns null.
      return (Long)_ediExtractMap.get(EdiExtractFieldIds.EXTRACT_COUNT);
   }

   public void setExtractCount(final Long inCount) {
      _ediExtractMap.put(EdiExtractFieldIds.EXTRACT_COUNT, inCount);
   }  

   // ------------------------------------------------------------------------------
   //               Members
   // ------------------------------------------------------------------------------
   private Map _ediExtractMap = null;

}
