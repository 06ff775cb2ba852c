/*
 * Extends a client browser widget with three behaviours: raising the HTTP connection limits when
 * the Mozilla engine is in use, showing a popup menu built from nested label maps whose selections
 * are reported back through updateStateULC, and a Ctrl+O key listener that calls invokeULC to show
 * an open-panel dialog. The key listener is attached lazily inside getBasicBrowser, and a field
 * remembers it so it is added only once. Menu building recurses: each map level becomes a menu
 * level, while per-label attributes come from one flat map keyed by label.
 */
package com.talbero.framework.ulc.client.extension;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.BrowserType;
import com.teamdev.xpcom.Xpcom;
import com.solvozo.base.client.UIIcon;
import com.solvozo.ext.webintegration.client.UIBrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.xpcom.Mozilla;

public class UICarinaBrowser extends UIBrowser {
    @Override
    public void postInitializeState() {
        super.postInitializeState();
        // Without a native browser there is nothing to configure; the call itself also attaches
        // the key listener as a side effect.
        if (getBasicBrowser() == null) {
            return;
        }

        if(BrowserType.Mozilla.equals(getBasicBrowser().getType())) {
            // The preference changes run through Xpcom.invokeAndWait, which blocks until they have
            // completed.
            Xpcom.invokeAndWait(new Runnable() {
                public void run() {
                    nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
                    nsIPrefService prefService  = (nsIPrefService) serviceManager .getServiceByContractID("@mozilla.org/preferences-service;1", "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}");
                    // All four limits below live under the network.http. branch and get the same
                    // MAX_CONNECTIONS value, 20.
                    nsIPrefBranch networkHttpBranch = prefService.getBranch("network.http.");

                    networkHttpBranch.setIntPref("max-persistent-connections-per-server", MAX_CONNECTIONS);
                    networkHttpBranch.setIntPref("max-persistent-connections-per-proxy", MAX_CONNECTIONS);
                    networkHttpBranch.setIntPref("max-connections-per-server", MAX_CONNECTIONS);
                    networkHttpBranch.setIntPref("max-connections", MAX_CONNECTIONS);
                }
            });
        }
    }
    
    public void setAndDisplayContextMenu(@NotNull final Map inLabels, @NotNull final Map<String, Map<String, Object>> inAllCommandAttributes,
                                         int inXCoordinate, int inYCoordinate) {

        final JPopupMenu menu = new JPopupMenu();
        // Starts the recursion with no parent menu, so first-level entries attach directly to the
        // popup.
        addMenuItem(menu, inAllCommandAttributes, null, inLabels);
        // The coordinates are taken relative to the browser component.
        menu.show(getBasicComponent(), inXCoordinate, inYCoordinate);
    }

    private void addMenuItem(@NotNull final JPopupMenu inPopupMenu,
                             @NotNull final Map<String, Map<String, Object>> inAllCommandAttributes,
                             @Nullable final JMenu inParentMenu,
                             @NotNull final Map inEntryMap) {
        
        // Each entry key is a label; a Map value makes a submenu, and any other value makes a
        // plain item, in the map's own iteration order.
        for (final Object me : inEntryMap.entrySet()) {
            Map.Entry entry = (Map.Entry) me;
            final String label = (String) entry.getKey();
            final Object entryValue = entry.getValue();
            boolean enabled = true;
            // Every label at any depth must have an attribute map here, otherwise the containsKey
            // call below throws a NullPointerException.
            final Map<String, Object> commandAttributs = inAllCommandAttributes.get(label);
            if (commandAttributs.containsKey("enabled")) {
                // Items default to enabled; only an explicit enabled attribute can turn them off.
                enabled = (Boolean) commandAttributs.get("enabled");
            }

            final Character mnemonic = (Character) commandAttributs.get("mnemonic");
            // The accelerator is read for every entry but applied only to leaf items, not to
            // submenus.
            final Character acceleratorCharacter = (Character) commandAttributs.get("acceleratorCharacter");
            final UIIcon uiIcon = (UIIcon) commandAttributs.get("icon");
            UIIcon.BasicIcon icon = null;
            if (uiIcon != null) {
                icon = uiIcon.getBasicIcon();
            }
            if (entryValue instanceof Map) {
                final JMenu subMenu = new JMenu(label);
                subMenu.setEnabled(enabled);
                if (mnemonic != null) {
                    subMenu.setMnemonic(mnemonic.charValue());
                }
                if (icon != null) {
                    // The cast requires the basic icon to also be a Swing Icon.
                    subMenu.setIcon((Icon) icon);
                }
                // Children are added before the submenu is attached; nested maps recurse further,
                // each with the new submenu as parent.
                addMenuItem(inPopupMenu, inAllCommandAttributes, subMenu, (Map) entryValue);
                if (inParentMenu == null) {
                    inPopupMenu.add(subMenu);
                }
                else {
                    inParentMenu.add(subMenu);
                }
            }
            else {
                final JMenuItem item = new JMenuItem(label);
                item.setEnabled(enabled);
                if (mnemonic != null) {
                    item.setMnemonic(mnemonic.charValue());
                }
                if (acceleratorCharacter != null) {
                    // KeyStroke.getKeyStroke(char) yields a key-typed stroke with no modifiers.
                    item.setAccelerator(KeyStroke.getKeyStroke(acceleratorCharacter.charValue()));
                }
                if (icon != null) {
                    item.setIcon((Icon) icon);
                }
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent inEvent) {
                        JMenuItem source = (JMenuItem) inEvent.getSource();
                        // Reports the chosen item's label text; since attributes are keyed by
                        // label too, the label serves as the item's identity.
                        updateStateULC("contextMenuItemSelected", source.getText());
                    }
                });
                if (inParentMenu == null) {
                    inPopupMenu.add(item);
                }
                else {
                    inParentMenu.add(item);
                }
            }

        }
        
    }

    /**
     * Returns the browser, registering the Ctrl+O shortcut that opens the panel dialog on first use.
     * @return the basic browser
     */

    public Browser getBasicBrowser() {
        final Browser browser = super.getBasicBrowser();
        // The null check on the field keeps repeated calls from adding a second listener, and
        // attachment waits until a browser exists.
        if(browser != null && _openPanelDialogKeyListener == null) {
            _openPanelDialogKeyListener = new OpenPanelDialogKeyListener();
            browser.getComponent().addKeyListener(_openPanelDialogKeyListener);
        }

        return browser;
    }

    private class OpenPanelDialogKeyListener implements KeyListener {

        public void keyTyped(KeyEvent inEvent) {
            if(inEvent.isControlDown()) {
                // Accepts either 'o' or 0x0F, because with Ctrl held a key-typed event can carry
                // the Ctrl+O control character instead of the letter.
                if(inEvent.getKeyChar() == 'o' || inEvent.getKeyChar() == 0x0F) {
                    invokeULC("displayOpenPanelDialog");
                } 
            }
        }

        public void keyPressed(KeyEvent inEvent) {
        }
        public void keyReleased(KeyEvent inEvent) {
        }

    }

    /**
     * One shared limit applied to all four connection preferences.
     */
    private static int MAX_CONNECTIONS = 20;
    private OpenPanelDialogKeyListener _openPanelDialogKeyListener;
}
