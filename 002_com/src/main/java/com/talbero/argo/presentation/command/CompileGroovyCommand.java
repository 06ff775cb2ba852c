/*
 * Loads the selected DigitalAsset records of Groovy format, reading each one's byte content and
 * id, and tries to compile each body. It builds a text report with one success or failure line per
 * asset. The report and an error flag are written into the caller's attribute map, and that map is
 * passed to the FORM_GROOVY_COMPILATION form for display. execute always returns null, and it
 * opens no form when the query gives no result.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public class CompileGroovyCommand extends AbstractBaseCommand implements IParentWindowAware {

  // Held only for IParentWindowAware through the accessors below; execute never reads it.
  private Object _parentWindow;

  public Object execute(Map<String,Object> inAttributes) {
    final RequestContext requestContext = PresentationContextUtils.getRequestContext();
    UserContext userContext = requestContext.getUserContext();
    // The in predicate limits the query to these selected gkeys. The format predicate drops any
    // selected asset that is not Groovy, so such an asset gets no report line at all.
    Serializable[] primaryKeys = getSourceAsArray();
    DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
    dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
    dq.addDqPredicate(PredicateFactory.in(ArgoAssetsField.DA_GKEY, primaryKeys));
    dq.addDqField(ArgoAssetsField.DA_BYTE_ARRAY);
    dq.addDqField(ArgoAssetsField.DA_ID);
    BizResponse response = CrudDelegate.doDomainQuery(userContext, dq);
    QueryResult result = response.getQueryResult();
    StringBuilder sb = new StringBuilder();
    boolean isErrorPresent = false;
    // A null query result ends the command before the form is created, so the user sees no report.
    if (result == null)
      return null;
    // Each row yields one or more report lines; a failure adds the exception message on its own
    // line after the failure line.
    for (int i = 0; i < result.getTotalResultCount(); i++) {
      Object o = result.getValue(i, ArgoAssetsField.DA_BYTE_ARRAY);
      String groovyId = (String) result.getValue(i, ArgoAssetsField.DA_ID);
      if (o instanceof byte[]) {
        // Decodes with the platform default charset, since no charset is passed.
        String groovyCode = new String((byte[]) o);
        try {
          // Each asset gets a new GroovyClassCache. Any exception thrown while parsing is caught
          // below, so one bad script does not stop the loop over the remaining assets.
          Class groovyClass = (new GroovyClassCache()).parseGroovy(groovyCode);
          groovyClass.getSimpleName();
          sb.append(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_SUCCESS) + ": " + groovyId + "\n");
        } catch (Exception e) {
          sb.append(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_FAILED) + ": " + groovyId + "\n")
                  .append(e.getMessage()).append("\n");
          // The flag only moves from false to true, so it stays set once any compilation has
          // failed.
          if (!isErrorPresent) {
            isErrorPresent = true;
          }
        }
      } else {
        // Covers rows whose content is not a byte array, including null content; these are
        // reported with this message and not compiled.
        sb.append(FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.ERROR_GROOVY_PARSE_NULL_CLASS) + ": " + groovyId + "\n");
      }
    }
    VariformUiCommand variformUiCommand = new VariformUiCommand("FORM_GROOVY_COMPILATION");
    // The caller's map must be non-null and mutable, because the report and flag are put into it
    // and the same map is handed to the form.
    inAttributes.put("ErrorMsg", sb.toString());
    inAttributes.put("isErrorPresent", isErrorPresent);
    variformUiCommand.execute(inAttributes);
    return null;
  }

  @Override
  public int getPrimaryKeySupport() {
    return 6;
  }

  @Override
  public Object getParentWindow() {
    return _parentWindow;
  }

  @Override
  public void setParentWindow(Object inParent) {
    this._parentWindow = inParent;
  }
}
