/*
 * Decorates a form with one request's context so that what it exposes reflects field visibility in
 * that context: its content tree is rewrapped in a ScopeCustomizedFormContentTree built with the
 * same context, and its metafield id list has hidden fields removed through VisibilityUtils.
 */
package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.ICustomizedForm;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.util.DecoratedForm;
import com.talbero.framework.util.BizFailure;

class ScopeCustomizedForm extends DecoratedForm implements ICustomizedForm {


  ScopeCustomizedForm(RequestContext inContext, Form inForm) {
    super(inForm);
      _context = inContext;
  }

  @Override
  public FormContentTree getFormContent(FormAction inAction) {
    final FormContentTree content = super.getFormContent(inAction);
    if (content == null) {
      // A null tree means the form has no content for this action, and that is reported as a
      // failure naming the action and variform id instead of being returned.
      throw BizFailure.create("Variform invalid action=" + inAction + " for " + getVariformId());
    }

    final ScopeCustomizedFormContentTree customContent = new ScopeCustomizedFormContentTree(_context,  content);
    return customContent;
  }

  @Override
  public MetafieldIdList getMetafieldIdList(FormAction inAction) {
    return VisibilityUtils.removeHiddenFields(_context, super.getMetafieldIdList(inAction));
  }


  @Override
  public String getDetailedDiagnostics() {
    return super.getDetailedDiagnostics();
  }




  /**
   * Request context captured at construction; it drives both the id-list filtering and each
   * content tree built by getFormContent.
   */
  final RequestContext _context;
}
