/*
 * Supplies the menu bar adapter with its own basic menu bar, bound to the enclosing adapter.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIMenuBar;

import java.awt.Dimension;

public class UICarinaMenuBar extends UIMenuBar {

    protected Object createBasicObject(Object[] args) {
        return new MyBasicMenuBar();
    }

    private class MyBasicMenuBar extends BasicMenuBar {
        private MyBasicMenuBar() {
            super(UICarinaMenuBar.this);
        }

        /**
         * Layouts honouring minimum sizes therefore cannot shrink the bar below preferred.
         */
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }
    }
}
