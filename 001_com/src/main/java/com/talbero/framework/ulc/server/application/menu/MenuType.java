/*
 * Registry-backed string enumeration of menu node kinds, built the same way as MenuId. getInstance
 * returns the instance registered for a name or creates one, so the four constants below are what
 * any lookup of root, menu, menuItem or separator yields.
 */
package com.talbero.framework.ulc.server.application.menu;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"deprecation"})
public final class MenuType extends org.apache.commons.lang.enums.Enum
{
  private MenuType(String inType)
  {
    super(inType);
  }

  @Nullable
  public static MenuType getInstance(String inType)
  {
    if(inType == null)
    {
      return null;
    }

    MenuType type = (MenuType) getEnum(MenuType.class, inType);

    return type == null ? new MenuType(inType) : type;
  }

  public static final MenuType ROOT = getInstance("root");
  public static final MenuType MENU = getInstance("menu");
  public static final MenuType MENU_ITEM = getInstance("menuItem");
  public static final MenuType SEPARATOR = getInstance("separator");
}
