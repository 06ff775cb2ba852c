/*
 * Filters a form content tree down to the fields visible to a request and enriches custom fields
 * from their metafield definitions. The constructor does all the work once: it walks the source
 * items in order, looks each field up in the metafield dictionary, keeps only the visible ones and
 * copies required and list-of-values widget settings onto custom fields. getItems then returns
 * that precomputed list instead of the source's items.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.util.DecoratedFormContentTree;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This is Scope Aware Form Content Tree. Note that it pre-computes its list of displayed metafield items.
 * At the design point here, the UserScope is assumed NOT to change in the midway of the HttpRequest.
 * Subclass if needed to classes that does NOT assume this.
 *
 */
public class ScopeCustomizedFormContentTree  extends DecoratedFormContentTree {

  /**
   * Hidden and visible fields alike must exist in the dictionary, because the existence check runs
   * before the visibility test, so one undefined field id aborts the whole tree with a BizFailure.
   */
  public ScopeCustomizedFormContentTree(RequestContext inContext, FormContentTree inSource) {
    super(inSource);
    final IMetafieldDictionary inMfd = inContext.getIMetafieldDictionary();
    final Collection items = super.getItems();
    _filteredItems = new ArrayList<FormFieldItem>(items.size());
    final Iterator iterator = items.iterator();
    while(iterator.hasNext()) {
      final FormFieldItem ffi = (FormFieldItem) iterator.next();
      final MetafieldId fieldId = ffi.getMetafieldId();
      final Metafield metafield = inMfd.findMetafield(fieldId);
      if (metafield == null) {
        throw BizFailure.create("Invalid variform definition!! Field " + fieldId + " does NOT exist.");
      }

      // Visibility is judged per request context through VisibilityUtils, so the same source tree
      // can yield different item lists for different requests.
      if (!VisibilityUtils.isFieldHidden(inContext, fieldId)) {
        // Only visible fields are kept
        _filteredItems.add(ffi);
        // Leave these as not required parameters for regular non-UDF fields
        if (metafield.isCustomField()) {
          // Required is only ever switched on here, never cleared, so an item already marked
          // required stays so even when the metafield does not require validation.
          if (metafield.isValidationRequired()) {
            ffi.setRequired(metafield.isValidationRequired());
          }
          GuiWidgetEntry guiWidget = metafield.getGuiWidget();
          // Widget settings are copied only when the field's widget names a list-of-values key; a
          // widget without one leaves the item's type and subtype as the form defined them.
          if ((guiWidget != null) && (guiWidget.getLovKey() != null)) {
            ffi.setWidgetType(guiWidget.getType());
            ffi.setWidgetSubType(guiWidget.getSubType());
            ffi.setLovKey(guiWidget.getLovKey());
            ffi.setLovExtraEntry(guiWidget.getLovExtraEntry());
            String allowNewEntry = guiWidget.getAttribute("lovAllowNewEntries");
            // The attribute is written only when the widget carries it, so no null value is set on
            // the item.
            if (allowNewEntry != null) {
              ffi.setAttribute("lovAllowNewEntries", allowNewEntry);
            }
          }
        }
      }
    }
  }


  /**
   * @deprecated - Use constructor with RequestContext object instead.
   */
  @Deprecated
  public ScopeCustomizedFormContentTree(IMetafieldDictionary inMfd, FormContentTree inSource) {
    // Same filtering as the context-based constructor, except that visibility comes from the
    // metafield's own hidden flag rather than from the request context.
    super(inSource);
    final Collection items = super.getItems();
    _filteredItems = new ArrayList<FormFieldItem>(items.size());
    final Iterator iterator = items.iterator();
    while(iterator.hasNext()) {
      final FormFieldItem ffi = (FormFieldItem) iterator.next();
      final MetafieldId fieldId = ffi.getMetafieldId();
      final Metafield metafield = inMfd.findMetafield(fieldId);
      if (metafield == null) {
        throw BizFailure.create("Invalid variform definition!! Field " + fieldId + " does NOT exist.");
      }
      if (!metafield.isHidden()) {
        // Only visible fields are kept
        _filteredItems.add(ffi);
        // Leave these as not required parameters for regular non-UDF fields
        if (metafield.isCustomField()) {
          if (metafield.isValidationRequired()) {
            ffi.setRequired(metafield.isValidationRequired());
          }
          GuiWidgetEntry guiWidget = metafield.getGuiWidget();
          if ((guiWidget != null) && (guiWidget.getLovKey() != null)) {
            ffi.setWidgetType(guiWidget.getType());
            ffi.setWidgetSubType(guiWidget.getSubType());
            ffi.setLovKey(guiWidget.getLovKey());
            ffi.setLovExtraEntry(guiWidget.getLovExtraEntry());
            String allowNewEntry = guiWidget.getAttribute("lovAllowNewEntries");
            if (allowNewEntry != null) {
              ffi.setAttribute("lovAllowNewEntries", allowNewEntry);
            }
          }
        }
      }
    }
  }


  /**
   * Returns the list built in the constructor, which is a separate list, so later changes to the
   * source tree's item collection are not reflected here.
   */
  public Collection getItems() {
    return _filteredItems;
  }

  /**
   * Holds FormFieldItem objects in source order; filled once during construction.
   */
  final List _filteredItems;



}
