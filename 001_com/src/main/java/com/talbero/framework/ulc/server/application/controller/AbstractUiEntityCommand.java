/*
 * Base for entity commands that carry their own presentation: a text key, an icon, a mnemonic, an
 * optional key stroke and a parent window. Two constructor flags describe selection support, and
 * getPrimaryKeySupport packs them into one int. The parent window defaults to the main frame at
 * construction, and setParentWindow can replace it.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.util.KeyStroke;

public abstract class AbstractUiEntityCommand extends AbstractEntityCommand implements IUiEntityCommand, IParentWindowAware {

	/**
	 * Shorthand constructor: the command never supports an empty selection.
	 */
	protected AbstractUiEntityCommand(PropertyKey inText, IconId inIconId, Character inMnemonic, boolean inSupportsMultipleElements) {
		this(inText, inIconId, inMnemonic, inSupportsMultipleElements, false);
	}

	protected AbstractUiEntityCommand(PropertyKey inText, IconId inIconId, Character inMnemonic, boolean inSupportsMultipleElements, boolean inSupportsNoElements) {
		_text = inText;
		_iconId = inIconId;
		_mnemonic = inMnemonic;
		_supportsMultipleElements = inSupportsMultipleElements;
		_supportsNoElements = inSupportsNoElements;
		// Captured when the command is built, not when it runs; setParentWindow overrides it.
		_parentWindow = ControllerHelper.getMainFrame();
	}

	@Override
	public PropertyKey getText() {
		return _text;
	}

	@Override
	public IconId getIconId() {
		return _iconId;
	}

	@Override
	public Character getMnemonic() {
		return _mnemonic;
	}

	public boolean supportsMultipleElements() {
		return _supportsMultipleElements;
	}

	@Override
	public KeyStroke getKeyStroke() {
		return _keyStroke;
	}

	public void setKeyStroke(KeyStroke inKeyStroke) {
		_keyStroke = inKeyStroke;
	}

	/*
	 * Combines the selection support flags: multiple elements (6) or single element (2),
	 * plus empty selection (1) when no elements are supported.
	 */
	@Override
	public final int getPrimaryKeySupport() {
		int multiSelectionSupport = _supportsMultipleElements ? 6 : 2;
		int emptySelectionSupport = _supportsNoElements ? 1 : 0;
		// Worked values: multiple plus empty gives 6|1 = 7, multiple only gives 6, single plus
		// empty gives 2|1 = 3, and single only gives 2.
		int finalPrimaryKeySupport = multiSelectionSupport | emptySelectionSupport;
		return finalPrimaryKeySupport;
	}


	@Override
	public ULCWindow getParentWindow() {
		return _parentWindow;
	}

	@Override
	public void setParentWindow(ULCWindow inParent) {
		_parentWindow = inParent;
	}

	private final PropertyKey _text;
	private final IconId _iconId;
	private final Character _mnemonic;
	/**
	 * The only optional presentation field; it stays null until setKeyStroke is called.
	 */
	private KeyStroke _keyStroke;
	private final boolean _supportsMultipleElements;
	private final boolean _supportsNoElements;
	private ULCWindow _parentWindow;
}
