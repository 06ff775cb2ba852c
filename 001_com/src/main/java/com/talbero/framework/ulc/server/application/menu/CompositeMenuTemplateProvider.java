package com.talbero.framework.ulc.server.application.menu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompositeMenuTemplateProvider extends AbstractMenuTemplateProvider {
  /**
   * A HashMap, so getTemplates and getMenuIds come back in no particular order.
   */
  private final Map _mapping = new HashMap();

  /**
   * Sets menu template providers in order you wish to override menu templates.
   * Any previously added providers will be dropped.
   *
   * @param inProviders a List of IMenuTemplateProvider in order you wish to override menu templates.
   *                    Note that templates with identical ids from later providers in the list
   *                    replace those from earlier providers.
   */
  public void setProviders(List inProviders) {
    getMapping().clear();
    for (int providerId = 0; providerId < inProviders.size(); providerId++) {
      IMenuTemplateProvider provider = (IMenuTemplateProvider) inProviders.get(providerId);

      List ids = provider.getMenuIds();
      for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
        MenuId id = (MenuId) iterator.next();
        IMenuTemplate template = provider.getTemplate(id);
        // Templates are looked up once, at the time of this call, and later providers overwrite
        // earlier ones for the same id. A template added to a provider afterwards is not seen
        // until setProviders runs again.
        getMapping().put(id, template);
      }
    }
  }

  @Override
  protected Map getMapping() {
    return _mapping;
  }
}
