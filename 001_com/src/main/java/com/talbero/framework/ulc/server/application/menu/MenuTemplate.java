/*
 * Holds one menu entry's display data (text, mnemonic, accelerator and icon) and the name of the
 * command bean it triggers, as built by XMLMenuTemplateProvider.parseNodes. Every field is set
 * once in the constructor. Any of them may be null, because the provider passes absent XML
 * attributes straight through, and the test suite treats a null command reference as a node with
 * nothing to check.
 */
package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.presentation.view.IconId;

public class MenuTemplate implements IMenuTemplate
{
  public MenuTemplate(MenuId inId, String inText, Character inMnemonic, String inAccelerator, IconId inIcon,
                          String inCommandRef)
  {
    _id = inId;
    _text = inText;
    _mnemonic = inMnemonic;
    _accelerator = inAccelerator;
    _icon = inIcon;
    _commandRef = inCommandRef;
  }

  public MenuId getId()
  {
    return _id;
  }

  public String getText()
  {
    return _text;
  }

  public Character getMnemonic()
  {
    return _mnemonic;
  }

  public String getAccelerator()
  {
    return _accelerator;
  }

  public IconId getIcon()
  {
    return _icon;
  }

  public String getCommandRef()
  {
    return _commandRef;
  }

  private final MenuId _id;
  private final String _text;
  private final Character _mnemonic;
  private final String _accelerator;
  private final IconId _icon;
  private final String _commandRef;
}
