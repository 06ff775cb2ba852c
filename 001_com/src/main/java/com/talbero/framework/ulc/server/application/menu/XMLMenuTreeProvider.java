package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * This menu tree provider retrieve menu information using a given XML file.
 *
 */
public class XMLMenuTreeProvider extends AbstractMenuTreeProvider
{
  /**
   * Constructor.
   * @param inPath A path from which to retrieve menu information. The path must point to a valid XML menu tree file.
   */
  public XMLMenuTreeProvider(String inPath)
  {
    super(inPath);
  }

  /**
   * The request context is looked up on every call instead of being held by the provider.
   */
  protected RequestContext getRequestContext()
  {
    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    return requestContext;
  }
}
