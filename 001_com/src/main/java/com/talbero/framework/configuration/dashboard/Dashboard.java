/*
 * Dashboard entity that adds a computed DASHBOARD_GADGET_MAP field to the persisted fields,
 * supplies its scope level and key to IFlexibleScope, and on insert clears the user link whenever
 * a role is set.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.scope.IFlexibleScope;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class Dashboard extends DashboardHbr implements IFlexibleScope
{
  public Map getDashboardGadgetMap()
  {
    // A new map on every call, keyed by gadget gkey with each gadget's value object.
    // ConcurrentHashMap rejects null keys and values, so a gadget with no gkey or no value object
    // throws NullPointerException.
    Map map = new ConcurrentHashMap();
    Set dashboardGadgetList1 = this.getDashboardGadgetList();

    for (Iterator iterator = dashboardGadgetList1.iterator(); iterator.hasNext();)
    {
      Gadget gadget = (Gadget) iterator.next();
      map.put(gadget.getGadgetGkey(), gadget.getValueObject());
    }
    return map;
  }

  @Override
  public Object getField(MetafieldId inMetafieldId)
  {
    // The computed field is answered here, before the superclass's generic field lookup.
    if (FrameworkBizMetafield.DASHBOARD_GADGET_MAP.equals(inMetafieldId))
    {
      return getDashboardGadgetMap();
    }

    return super.getField(inMetafieldId);
  }

  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges)
  {
    super.preProcessInsert(inOutMoreChanges);

    // Runs after the superclass step; when a role owns the dashboard, the user field is cleared
    // through the pending changes.
    if (getDashboardRoleGkey() != null)
    {
      inOutMoreChanges.setFieldChange(DashboardField.DASHBOARD_USER_GKEY, null);
    }
  }

  @Override
  public int getScopeLevel()
  {
    // Narrows the stored Long to int; a null scope level throws NullPointerException.
    return getDashboardScopeLevel().intValue();
  }

  @Override
  public Serializable getScopeKey()
  {
    return getDashboardScopeGkey();
  }

  @Override
  @NotNull
  public MetafieldId getScopeKeyFieldId()
  {
    return DashboardField.DASHBOARD_SCOPE_GKEY;
  }

  @Override
  @NotNull
  public MetafieldId getScopeLevelFieldId()
  {
    return DashboardField.DASHBOARD_SCOPE_LEVEL;
  }
}
