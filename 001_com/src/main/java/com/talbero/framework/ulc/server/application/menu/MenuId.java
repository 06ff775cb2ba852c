/*
 * Turns string ids into canonical MenuId objects on top of the commons-lang Enum registry. valueOf
 * only looks up an existing instance, while getInstance creates and registers one when that lookup
 * fails. A null id gives null.
 */
package com.talbero.framework.ulc.server.application.menu;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"deprecation"})
public final class MenuId extends org.apache.commons.lang.enums.Enum
{
  private MenuId(String inId)
  {
    super(inId);
  }

  public String uniqueString()
  {
    return super.toString();
  }

  @Nullable
  public static MenuId valueOf(String inId)
  {
    return inId == null ? null : (MenuId) getEnum(MenuId.class, inId);
  }

  @Nullable
  public static MenuId getInstance(String inId)
  {
    if(inId == null)
    {
      return null;
    }

    MenuId menuId = valueOf(inId);

    return menuId == null ? new MenuId(inId) : menuId;
  }
}
