/*
 * Base for form providers that stores a definition source string and answers variform lookups
 * through VariformUtils.getVariform.
 */
package com.talbero.framework.presentation.variforms.providers;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;

public abstract class AbstractFormsProvider
  implements FormProvider
{
  String _definitionSource;

  public void setDefinitionSource(String inDefinitionSource)
  {
    _definitionSource = inDefinitionSource;
  }

  public String getDefinitionSource() {
    return _definitionSource;
  }


  public Variform findVariform(RequestContext inRequestContext,
                               String inId,
                               FormProvider inSubFormProvider) {
    // Passes this provider and the caller's sub-provider on together; the resolution itself is
    // done by VariformUtils.
    return VariformUtils.getVariform(this, inRequestContext, inId, inSubFormProvider);
  }
}
