package com.talbero.billing.business.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;

import java.io.Serializable;
import java.util.Set;

/**
 * Select the value from Invoice.InvoiceParmValues matching the metafield used by this extra field as its InParmBexSomeName
 * property
 * <p/>
 * <p/>
 * All models using this must create a compound field to determine the real field id they'll use to lookup the value.
 */

public class InvoiceParmMapper implements IFieldSynthesizer {

  private static final String EMPTY_STRING = "";

  /**
   * Returns the value of the first parameter whose metafield equals inId. The order of a Set is
   * not fixed, so with duplicates either value may come back.
   */
  private String parmValueForMetafield(final Invoice inInvoice, final String inId) {
    final Set invParms = inInvoice.getInvoiceParmValues();
    if (invParms == null) {
      return EMPTY_STRING;
    }
    for (Object invParm : invParms) {
      InvoiceParmValue parmValue = (InvoiceParmValue) invParm;
      if (parmValue.getInvparmMetafield().equals(inId)) {
        return parmValue.getInvparmValue();
      }
    }
    // When no parameter matches, EMPTY_STRING is returned instead of null.
    return EMPTY_STRING;
  }

  public Object synthesizeFieldValue(final MetafieldId inMetafieldId, final MetafieldIdList inDependentFields,
                                     final ValueSource inValueSource) {
    String idString = inMetafieldId.getFieldId();
    assert (idString != null);
    
    // The easy case: we're inside an Invoice, build the field we want to set it on from the metafield changed.
    // and then do the lookup
    if (inValueSource instanceof Invoice) {
      // Maps the compound id onto the stored metafield name, e.g. "invoiceParmBexName" becomes
      // "bexName".
      final String parmMetafield = idString.replaceFirst("invoiceParmBex", "bex");
      return parmValueForMetafield((Invoice) inValueSource, parmMetafield);
    }
    else {
      // Otherwise derive the metafield from the "Bex" part of the id and load the invoice from the first dependent field
      final int parmStartIdx = idString.indexOf("Bex");
      // Keeps everything after the "B" of "Bex" and puts a lower-case 'b' in front, e.g.
      // "xyzBexName" gives index 3 and then "bexName".
      final String parmMetafield = 'b' + idString.substring(parmStartIdx + 1);

      // The first dependent field must hold the invoice primary key, which is used to load the
      // Invoice.
      final Object value = inValueSource.getFieldValue(inDependentFields.get(0));
      Object invoiceObj = HibernateApi.getInstance().get(Invoice.class, (Serializable) value);
      return parmValueForMetafield((Invoice) invoiceObj, parmMetafield);
    }

  }

}
