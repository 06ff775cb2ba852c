/*
 * Holds the presentation settings of one table action in plain mutable fields with getters and
 * setters. Every constructor ends in the eight-argument one, which leaves the parent menu and bold
 * flags false; the two shortest constructors use TableViewOption.TRAILING as the constraint. Each
 * derive method builds a full copy through the private copy() and then replaces one field, so the
 * receiver is left as it was. The copy holds the same referenced objects (keys, icons, key stroke,
 * constraint) as the original rather than copies of them.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.util.KeyStroke;

/**
 * Mutable description of how a table action is presented: name, text, icons, tool tip, mnemonic, key stroke and
 * the constraint that places it relative to the other actions. The derive methods return modified copies and
 * leave this description unchanged.
 */
public class TableActionDescription implements ITableActionDescription {

    private String _name;
    private PropertyKey _text;
    private IconId _icon;
    private IconId _activatedIcon;
    private PropertyKey _toolTip;
    private Character _mnemonic;
    private KeyStroke _keyStroke;
    /**
     * Either a single placement value such as TableViewOption.TRAILING or, when set through the
     * two-argument deriveWithConstraint, a two-element Object array of the related action and the
     * side; code reading it must handle both forms.
     */
    private Object _constraint;
    /**
     * No constructor sets this flag or the bold flag below; they start false and change only
     * through their setters, and copy() carries them over.
     */
    private boolean _parentMenu;
    private boolean _bold;

    /**
     * Creates an empty description that is placed after the existing actions.
     */
    public TableActionDescription() {
        // Every field but the constraint is null, so the description has no name, text, icons or
        // key stroke.
        this(null, null, null, null, null, null, null, TableViewOption.TRAILING);
    }

    /**
     * Creates a description that only carries a key stroke, e.g. for keyboard shortcuts.
     */
    public TableActionDescription(KeyStroke inKeyStroke) {
        this(null, null, null, null, null, null, inKeyStroke, TableViewOption.TRAILING);
    }

    public TableActionDescription(String inName, PropertyKey inText, IconId inIcon, PropertyKey inToolTip,
                                  Character inMnemonic, KeyStroke inKeyStroke, Object inConstraint) {
        // Passes null as the activated icon, so only the plain icon is set.
        this(inName, inText, inIcon, null, inToolTip, inMnemonic, inKeyStroke, inConstraint);
    }

    public TableActionDescription(String inName, PropertyKey inText, IconId inIcon, IconId inActivatedIcon,
                                  PropertyKey inToolTip, Character inMnemonic, KeyStroke inKeyStroke, Object inConstraint) {
        _name = inName;
        _text = inText;
        _icon = inIcon;
        _activatedIcon = inActivatedIcon;
        _toolTip = inToolTip;
        _mnemonic = inMnemonic;
        _keyStroke = inKeyStroke;
        _constraint = inConstraint;
    }

    public String getName() {
        return _name;
    }

    public void setName(String inName) {
        _name = inName;
    }

    public PropertyKey getText() {
        return _text;
    }

    public void setText(PropertyKey inText) {
        _text = inText;
    }

    public IconId getIcon() {
        return _icon;
    }

    public void setIcon(IconId inIcon) {
        _icon = inIcon;
    }

    public IconId getActivatedIcon() {
        return _activatedIcon;
    }

    public void setActivatedIcon(IconId inActivatedIcon) {
        _activatedIcon = inActivatedIcon;
    }

    public PropertyKey getToolTip() {
        return _toolTip;
    }

    public void setToolTip(PropertyKey inToolTip) {
        _toolTip = inToolTip;
    }

    public Character getMnemonic() {
        return _mnemonic;
    }

    public void setMnemonic(Character inMnemonic) {
        _mnemonic = inMnemonic;
    }

    public KeyStroke getKeyStroke() {
        return _keyStroke;
    }

    public void setKeyStroke(KeyStroke inKeyStroke) {
        _keyStroke = inKeyStroke;
    }

    public Object getConstraint() {
        return _constraint;
    }

    public void setConstraint(Object inConstraint) {
        _constraint = inConstraint;
    }

    public boolean isParentMenu() {
        return _parentMenu;
    }

    public void setParentMenu(boolean inParentMenu) {
        _parentMenu = inParentMenu;
    }

    public boolean isBold() {
        return _bold;
    }

    public void setBold(boolean inBold) {
        _bold = inBold;
    }

    public ITableActionDescription deriveWithConstraint(Object inConstraint) {
        TableActionDescription copy = copy();
        // The copy is of the same class, so its private field can be set directly without changing
        // this description's constraint.
        copy._constraint = inConstraint;
        return copy;
    }

    /**
     * Places the copy next to the action {@code inRelativeTo}, on the side given by {@code inSide}
     * (TableViewOption.LEFT or TableViewOption.RIGHT).
     */
    public ITableActionDescription deriveWithConstraint(Object inRelativeTo, Object inSide) {
        // Packs both values into one array, e.g. {relatedAction, TableViewOption.LEFT}, and stores
        // it through the single-constraint derive method.
        return deriveWithConstraint(new Object[]{inRelativeTo, inSide});
    }

    public ITableActionDescription deriveWithText(PropertyKey inText) {
        TableActionDescription copy = copy();
        copy._text = inText;
        return copy;
    }

    public ITableActionDescription deriveWithToolTip(PropertyKey inToolTip) {
        TableActionDescription copy = copy();
        copy._toolTip = inToolTip;
        return copy;
    }

    private TableActionDescription copy() {
        // Passes all eight constructor fields in the order the full constructor declares them.
        TableActionDescription copy = new TableActionDescription(_name, _text, _icon, _activatedIcon, _toolTip, _mnemonic,
                _keyStroke, _constraint);
        // The two flags are not constructor parameters and are copied here; a new field must also
        // be copied in this method, or derived descriptions reset it to its default.
        copy._parentMenu = _parentMenu;
        copy._bold = _bold;
        return copy;
    }
}
