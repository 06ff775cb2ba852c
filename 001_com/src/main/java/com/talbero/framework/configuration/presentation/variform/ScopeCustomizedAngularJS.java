package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.util.DecoratedAngularJS;

import java.util.List;

/**
 * Subclass to override the methods related to filter
 *
 */
public class ScopeCustomizedAngularJS extends DecoratedAngularJS {

  /**
   * Constructor
   *
   * @param inSourceWidget - the widget being decorated
   */
  public ScopeCustomizedAngularJS(IAngularJS inSourceWidget) {
    super(inSourceWidget);
  }



  /*
   * (non-Javadoc)
   * 
   * @see com.talbero.framework.presentation.variforms.IAngularJS#getScript()
   */
  @Override
  public List<String> getScript() {
    // Each override forwards to the decorated widget unchanged, so script, page URL and modules
    // always match the source widget.
    return super.getScript();
  }



  /*
   * (non-Javadoc)
   * 
   * @see com.talbero.framework.presentation.variforms.IAngularJS#getPageUrl()
   */
  @Override
  public String getPageUrl() {
    return super.getPageUrl();
  }



  /*
   * (non-Javadoc)
   * 
   * @see com.talbero.framework.presentation.variforms.IAngularJS#getModules()
   */
  @Override
  public String getModules() {
    return super.getModules();
  }
}
