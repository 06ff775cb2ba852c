package com.talbero.argo.business.portal;

/**
 * The ids of the values an EDI extract map holds. The map is keyed by these objects, so callers must use
 * these shared instances.
 */
public class EdiExtractFieldIds {

   private EdiExtractFieldIds() {
   }

   /** The number of entities extracted. */
   public static final EdiExtractFieldId EXTRACT_COUNT = new EdiExtractFieldId("extractCount");
}
