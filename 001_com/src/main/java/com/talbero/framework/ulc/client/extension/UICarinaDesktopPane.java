/*
 * createBasicObject hands the adapter a custom basic desktop pane bound to the enclosing adapter
 * instance; its preferred-size setter just passes the size on to the superclass.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIDesktopPane;

import java.awt.Dimension;

public class UICarinaDesktopPane extends UIDesktopPane {

    protected Object createBasicObject(Object[] args) {
        return new MyBasicDesktopPane();
    }

    public class MyBasicDesktopPane extends BasicDesktopPane {
        
        public MyBasicDesktopPane() {
            super(UICarinaDesktopPane.this);
        }
        
        public void setPreferredSize( Dimension preferredSize )  {            
            super.setPreferredSize( preferredSize );
        }
    }
}
