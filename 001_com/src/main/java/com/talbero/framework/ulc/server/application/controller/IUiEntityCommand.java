package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.util.KeyStroke;

/**
 * An entity command that knows how it is presented: text, icon, mnemonic and key stroke.
 */
public interface IUiEntityCommand extends IEntityCommand {

    PropertyKey getText();

    IconId getIconId();

    Character getMnemonic();

    KeyStroke getKeyStroke();
}
