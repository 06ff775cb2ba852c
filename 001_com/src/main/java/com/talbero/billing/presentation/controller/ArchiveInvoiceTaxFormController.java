package com.talbero.billing.presentation.controller;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;

import java.io.Serializable;
import java.util.List;

/**
 * ArchiveTax view uses ArchiveInvoiceItem, In Invoice tab inline tax view has child association field which we cannot use as "ContainerTax" here to set the list of Gkeys to filter data.
 * Instead it is handled in form controller to set use the parent command objects gkeys.
 */
public class ArchiveInvoiceTaxFormController extends FormController {

   @Override
   protected void configure() {
      // Only a VariformUiCommand parent supplies gkeys. Its "source" list must hold at least one
      // gkey, because the first one becomes the entity gkey for the tax views.
      Object parent = getAttribute("parent");
      if (parent != null && parent instanceof VariformUiCommand) {
         List<Serializable> invoiceItemGkeys = (List<Serializable>) ((VariformUiCommand) parent).getAttribute("source");
         //Setting any one as Entity Gkey to filter data from Tax views
         setEntityGkey(invoiceItemGkeys.get(0));
      }
   }
}
