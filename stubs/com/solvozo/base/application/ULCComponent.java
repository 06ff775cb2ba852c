// Stand-in for the thin-client UI toolkit: base of all widgets, holding a Swing JComponent, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.dnd.DnDComponentData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IFocusListener;
import com.solvozo.base.application.event.IKeyListener;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.client.UIComponent;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;

import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds its Swing component lazily on the first getSwingComponent call and applies every
 * attribute, enabler state, listener and key binding directly to that component in the same JVM.
 * The thin-client toolkit it imitates instead has its server widgets record state and send it to a
 * client half that owns the Swing component in another process.
 */
public class ULCComponent extends ULCProxy {
    public static final int WHEN_FOCUSED = JComponent.WHEN_FOCUSED;
    public static final int WHEN_ANCESTOR_OF_FOCUSED_COMPONENT = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
    public static final int WHEN_IN_FOCUSED_WINDOW = JComponent.WHEN_IN_FOCUSED_WINDOW;

    private static final String FOCUS_CATEGORY = UlcEventCategories.FOCUS_EVENT_CATEGORY;
    private static final String KEY_CATEGORY = UlcEventCategories.KEY_EVENT_CATEGORY;

    private transient JComponent _swing;
    private String _name;
    private boolean _enabled = true;
    private IEnabler _enabler;
    private transient UIComponent _enablingTarget;
    private boolean _enabledByClient;
    private boolean _enablingByClient = true;
    private ULCContainer _parent;
    private ULCAbstractBorder _border;
    private ULCPopupMenu _popupMenu;
    private TransferHandler _transferHandler;
    private final Map<KeyStroke, IActionListener> _keyboardActions = new LinkedHashMap<KeyStroke, IActionListener>();
    private final Runnable _enablerObserver = new Runnable() {
        public void run() {
            _enabled = true;
            updateSwingEnabled();
        }
    };
    private boolean _focusBridged;
    private boolean _keyBridged;

    public ULCComponent() {
    }

    /** Creates the Swing component this widget shows; subclasses return their own kind. */
    protected JComponent createSwingComponent() {
        // a widget of the program's own kind shows the basic component of the client half it names
        Object client = createClientHalf();
        if (client instanceof UIComponent && ((UIComponent) client).getBasicComponent() instanceof JComponent) {
            return (JComponent) ((UIComponent) client).getBasicComponent();
        }
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        return panel;
    }

    public JComponent getSwingComponent() {
        if (_swing == null) {
            _swing = createSwingComponent();
            _swing.putClientProperty(ULCComponent.class, this);
        }
        return _swing;
    }

    /** The widget that holds the given Swing component, or null. */
    public static ULCComponent forSwingComponent(java.awt.Component inComponent) {
        if (inComponent instanceof JComponent) {
            Object c = ((JComponent) inComponent).getClientProperty(ULCComponent.class);
            return c instanceof ULCComponent ? (ULCComponent) c : null;
        }
        return null;
    }

    public Object getClientObject() {
        return getSwingComponent();
    }

    // basic attributes ---------------------------------------------------------------------------

    public String getName() {
        return _name;
    }

    public void setName(String inName) {
        _name = inName;
        getSwingComponent().setName(inName);
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean inEnabled) {
        _enabled = inEnabled;
        updateSwingEnabled();
    }

    public IEnabler getEnabler() {
        return _enabler;
    }

    /** The component is enabled only while the enabler's state allows it (and setEnabled too, until the enabler's state next changes). */
    public void setEnabler(IEnabler inEnabler) {
        if (_enabler instanceof ULCProxy) {
            ((ULCProxy) _enabler).removeStateObserver(_enablerObserver);
            if (_enabledByClient) {
                ((ULCProxy) _enabler).removeClientTarget(getEnablingTarget());
            }
        }
        _enabler = inEnabler;
        _enablingByClient = true;
        // An enabler with a client half that takes targets drives this widget's client half itself.
        _enabledByClient = inEnabler instanceof ULCProxy && ((ULCProxy) inEnabler).addClientTarget(getEnablingTarget());
        if (inEnabler instanceof ULCProxy && !_enabledByClient) {
            ((ULCProxy) inEnabler).addStateObserver(_enablerObserver);
        }
        updateSwingEnabled();
    }

    protected void updateSwingEnabled() {
        boolean enabled = _enabled;
        if (enabled && _enabledByClient) {
            enabled = _enablingByClient;
        } else if (enabled && _enabler instanceof ULCProxy) {
            enabled = ((ULCProxy) _enabler).isEnablingState();
        }
        getSwingComponent().setEnabled(enabled);
    }

    /** This widget's client half as the client half of its enabler sees it; made once. */
    protected UIComponent getEnablingTarget() {
        if (_enablingTarget == null) {
            _enablingTarget = createEnablingTarget();
        }
        return _enablingTarget;
    }

    /** A client half standing for the Swing component, whose enabling is kept with this widget. */
    protected UIComponent createEnablingTarget() {
        return new UIComponent() {
            {
                setBasicObject(ULCComponent.this.getSwingComponent());
            }

            public void setEnabled(boolean inEnabled) {
                setEnablingByClient(inEnabled);
            }
        };
    }

    /** The enabling the client half of the enabler gives this widget. */
    void setEnablingByClient(boolean inEnabling) {
        _enabled = true;
        _enablingByClient = inEnabling;
        updateSwingEnabled();
    }

    public boolean isVisible() {
        return getSwingComponent().isVisible();
    }

    public void setVisible(boolean inVisible) {
        getSwingComponent().setVisible(inVisible);
        revalidateParent();
    }

    public boolean isShowing() {
        return getSwingComponent().isShowing();
    }

    public String getToolTipText() {
        return getSwingComponent().getToolTipText();
    }

    public void setToolTipText(String inText) {
        getSwingComponent().setToolTipText(inText);
    }

    public Color getBackground() {
        return Color.fromAwtColor(getSwingComponent().getBackground());
    }

    public void setBackground(Color inColor) {
        getSwingComponent().setBackground(inColor == null ? null : inColor.toAwtColor());
    }

    public Color getForeground() {
        return Color.fromAwtColor(getSwingComponent().getForeground());
    }

    public void setForeground(Color inColor) {
        getSwingComponent().setForeground(inColor == null ? null : inColor.toAwtColor());
    }

    public Font getFont() {
        return Font.fromAwtFont(getSwingComponent().getFont());
    }

    public void setFont(Font inFont) {
        getSwingComponent().setFont(inFont == null ? null : inFont.toAwtFont());
    }

    public boolean isOpaque() {
        return getSwingComponent().isOpaque();
    }

    public void setOpaque(boolean inOpaque) {
        getSwingComponent().setOpaque(inOpaque);
    }

    public ULCAbstractBorder getBorder() {
        return _border;
    }

    public void setBorder(ULCAbstractBorder inBorder) {
        _border = inBorder;
        getSwingComponent().setBorder(inBorder == null ? null : inBorder.createSwingBorder());
    }

    public boolean getAutoscrolls() {
        return getSwingComponent().getAutoscrolls();
    }

    public void setAutoscrolls(boolean inAutoscrolls) {
        getSwingComponent().setAutoscrolls(inAutoscrolls);
    }

    public Dimension getPreferredSize() {
        return Dimension.fromAwtDimension(getSwingComponent().getPreferredSize());
    }

    public void setPreferredSize(Dimension inSize) {
        getSwingComponent().setPreferredSize(inSize == null ? null : inSize.toAwtDimension());
    }

    public Dimension getMinimumSize() {
        return Dimension.fromAwtDimension(getSwingComponent().getMinimumSize());
    }

    public void setMinimumSize(Dimension inSize) {
        getSwingComponent().setMinimumSize(inSize == null ? null : inSize.toAwtDimension());
    }

    public Dimension getMaximumSize() {
        return Dimension.fromAwtDimension(getSwingComponent().getMaximumSize());
    }

    public void setMaximumSize(Dimension inSize) {
        getSwingComponent().setMaximumSize(inSize == null ? null : inSize.toAwtDimension());
    }

    public Dimension getSize() {
        return Dimension.fromAwtDimension(getSwingComponent().getSize());
    }

    public int getWidth() {
        return getSwingComponent().getWidth();
    }

    public int getHeight() {
        return getSwingComponent().getHeight();
    }

    public void putClientProperty(Object inKey, Object inValue) {
        getSwingComponent().putClientProperty(inKey, inValue);
    }

    public Object getClientProperty(Object inKey) {
        return getSwingComponent().getClientProperty(inKey);
    }

    public boolean isFocusable() {
        return getSwingComponent().isFocusable();
    }

    public void setFocusable(boolean inFocusable) {
        getSwingComponent().setFocusable(inFocusable);
    }

    /** Focus moves from this widget to the given one on tab. */
    public void setNextFocusableComponent(final ULCComponent inNext) {
        getSwingComponent().setFocusTraversalKeysEnabled(inNext == null);
        if (inNext != null) {
            getSwingComponent().registerKeyboardAction(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                    inNext.requestFocus();
                }
            }, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_TAB, 0), WHEN_FOCUSED);
        }
    }

    public void requestFocus() {
        getSwingComponent().requestFocusInWindow();
    }

    public void repaint() {
        getSwingComponent().repaint();
    }

    public void revalidate() {
        getSwingComponent().revalidate();
        getSwingComponent().repaint();
    }

    void revalidateParent() {
        if (_parent != null) {
            _parent.revalidate();
        }
    }

    // tree of widgets ----------------------------------------------------------------------------

    public ULCContainer getParent() {
        return _parent;
    }

    void setParentContainer(ULCContainer inParent) {
        _parent = inParent;
    }

    public ULCRootPane getRootPane() {
        for (ULCComponent c = this; c != null; c = c.getParent()) {
            if (c instanceof ULCRootPane) {
                return (ULCRootPane) c;
            }
            if (c.getParent() == null && c instanceof ULCPopupMenu) {
                ULCComponent invoker = ((ULCPopupMenu) c).getInvoker();
                if (invoker != null) {
                    return invoker.getRootPane();
                }
            }
        }
        return null;
    }

    public ULCPopupMenu getComponentPopupMenu() {
        return _popupMenu;
    }

    public void setComponentPopupMenu(ULCPopupMenu inPopupMenu) {
        _popupMenu = inPopupMenu;
        if (inPopupMenu != null) {
            inPopupMenu.setInvoker(this);
        }
        getSwingComponent().setComponentPopupMenu(inPopupMenu == null ? null : inPopupMenu.getPopupMenu());
        if (inPopupMenu != null) {
            // as the client half does, the items' accelerators act while the focus is in this component
            for (java.awt.Component c : inPopupMenu.getPopupMenu().getComponents()) {
                if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getAccelerator() != null) {
                    final javax.swing.JMenuItem item = (javax.swing.JMenuItem) c;
                    getSwingComponent().registerKeyboardAction(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                            if (item.isEnabled()) {
                                item.doClick(0);
                            }
                        }
                    }, item.getAccelerator(), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                }
            }
        }
    }

    public TransferHandler getTransferHandler() {
        return _transferHandler;
    }

    public void setTransferHandler(TransferHandler inHandler) {
        _transferHandler = inHandler;
        getSwingComponent().setTransferHandler(inHandler == null ? null : inHandler.createSwingHandler(this));
    }

    /** The widget that got the id in this JVM, or null. */
    public static ULCComponent findComponent(int inId) {
        ULCProxy proxy = findProxy(inId);
        return proxy instanceof ULCComponent ? (ULCComponent) proxy : null;
    }

    /** Data of this widget as drag source; lists, tables, trees and labels give their own kind. */
    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return new DnDComponentData(this);
    }

    /** Data of this widget as drop target. */
    public IDnDData restoreDnDTargetData(Anything inArguments) {
        return new DnDComponentData(this);
    }

    // listeners ----------------------------------------------------------------------------------

    public void addFocusListener(IFocusListener inListener) {
        if (!_focusBridged) {
            _focusBridged = true;
            getSwingComponent().addFocusListener(new FocusAdapter() {
                public void focusGained(java.awt.event.FocusEvent inEvent) {
                    dispatchEvent(FOCUS_CATEGORY, "focusGained", new FocusEvent(ULCComponent.this));
                }

                public void focusLost(java.awt.event.FocusEvent inEvent) {
                    dispatchEvent(FOCUS_CATEGORY, "focusLost", new FocusEvent(ULCComponent.this));
                }
            });
        }
        addListener(FOCUS_CATEGORY, inListener);
    }

    public void removeFocusListener(IFocusListener inListener) {
        removeListener(FOCUS_CATEGORY, inListener);
    }

    public IFocusListener[] getFocusListeners() {
        return (IFocusListener[]) getListeners(FOCUS_CATEGORY, IFocusListener.class);
    }

    public void addKeyListener(IKeyListener inListener) {
        if (!_keyBridged) {
            _keyBridged = true;
            getSwingComponent().addKeyListener(new KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent inEvent) {
                    dispatchEvent(KEY_CATEGORY, "keyTyped",
                        new KeyEvent(ULCComponent.this, inEvent.getKeyCode(), inEvent.getKeyChar(), inEvent.getModifiers()));
                }
            });
        }
        addListener(KEY_CATEGORY, inListener);
    }

    public void removeKeyListener(IKeyListener inListener) {
        removeListener(KEY_CATEGORY, inListener);
    }

    /** Runs the listener, as a request of the session, when the key stroke is typed under the given condition (WHEN_FOCUSED, ...). */
    public void registerKeyboardAction(final IActionListener inListener, final KeyStroke inKeyStroke, int inCondition) {
        _keyboardActions.put(inKeyStroke, inListener);
        getSwingComponent().registerKeyboardAction(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent inEvent) {
                runInRequest(new Runnable() {
                    public void run() {
                        inListener.actionPerformed(new ActionEvent(ULCComponent.this, inEvent.getActionCommand(), inEvent.getModifiers()));
                    }
                });
            }
        }, inKeyStroke.toSwing(), inCondition);
    }

    public void registerKeyboardAction(IActionListener inListener, KeyStroke inKeyStroke) {
        registerKeyboardAction(inListener, inKeyStroke, WHEN_FOCUSED);
    }

    public void unregisterKeyboardAction(KeyStroke inKeyStroke) {
        _keyboardActions.remove(inKeyStroke);
        getSwingComponent().unregisterKeyboardAction(inKeyStroke.toSwing());
    }

    public KeyStroke[] getRegisteredKeyStrokes() {
        return _keyboardActions.keySet().toArray(new KeyStroke[_keyboardActions.size()]);
    }

    public IActionListener getActionForKeyStroke(KeyStroke inKeyStroke) {
        return _keyboardActions.get(inKeyStroke);
    }

    /** Adapts a toolkit action listener to a Swing one that reports this widget as the source. */
    protected java.awt.event.ActionListener toSwingAction(final String inCategory, final String inMethod) {
        return new AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                dispatchEvent(inCategory, inMethod, new ActionEvent(ULCComponent.this, inEvent.getActionCommand(), inEvent.getModifiers()));
            }
        };
    }

    protected static class ULCComponentDispatcher extends ULCProxyDispatcher {
        protected ULCComponentDispatcher(ULCComponent inComponent) {
            super(inComponent);
        }
    }

    protected com.solvozo.base.server.IDispatcher createDispatcher() {
        return new ULCComponentDispatcher(this);
    }
}
