package com.talbero.framework.ulc.server.application.util;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.container.servlet.application.ServletContainerContext;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;

/**
 * A collection of ULC utility functions applicable to the entire Carina framework.
 */
public class CarinaUlcUtilities {


    public static interface IHierarchyVisitor {

        public void visitContainer(ULCContainer inContainer, int inLevel);

        public void visitComponent(ULCComponent inComponent, int inLevel);
    }

    /**
     * Pre-order walk: a container is visited before its children, with the root at level 0 and
     * each nesting level one deeper.
     */
    public static void traverseHierarchy(ULCComponent inComponent, IHierarchyVisitor inVisitor) {
        traverseHierarchy(inComponent, 0, inVisitor);
    }

    private static void traverseHierarchy(ULCComponent inComponent, int inLevel, IHierarchyVisitor inVisitor) {
        // Containers go only to visitContainer and leaves only to visitComponent; a leaf passed as
        // the root is visited once at level 0.
        if (inComponent instanceof ULCContainer) {
            ULCContainer container = (ULCContainer) inComponent;
            inVisitor.visitContainer(container, inLevel);
            inLevel++;
            ULCComponent[] components = container.getComponents();
            for (ULCComponent component : components) {
                traverseHierarchy(component, inLevel, inVisitor);
            }
        } else {
            inVisitor.visitComponent(inComponent, inLevel);
        }
    }

    public static boolean isMacClient() {
        // A client that does not report os.name counts as not a Mac.
        String os = ClientContext.getSystemProperty("os.name");
        return (os != null && os.startsWith("Mac OS"));
    }

    /**
     * Constructs a KeyStroke for a key code and constraints. It takes into account the operating system
     * that the client runs on. Since the command key on a Mac keyboard is not equivalent to control,
     * we need to preprocess the modifiers to properly construct a KeyStroke.
     */
    public static KeyStroke getKeyStroke(int inKeyCode, int inModifiers) {
        // 2 is the control modifier, 4 the meta modifier
        if ((inModifiers & 2) != 0 && isMacClient()) {
            // For example, on a Mac, modifiers 3 (control plus bit 1) become 5: the control bit is
            // swapped for meta and other bits are kept.
            inModifiers = (inModifiers & ~2);
            inModifiers |= 4;
        }
        return KeyStroke.getKeyStroke(inKeyCode, inModifiers);
    }

    /**
     * Takes into account the operating system that the client runs on. Since the command
     * key on a Mac keyboard is not equivalent to control, we need to preprocess the modifiers
     * to properly construct a KeyStroke.
     */
    public static KeyStroke getKeyStroke(String inKeyStrokeDescription) {
        KeyStroke ks = KeyStroke.getKeyStroke(inKeyStrokeDescription);
        int modifier = ks.getModifiers();
        // 2 is the control modifier, 0x80 the extended control-down modifier, 4 the meta modifier
        if ((modifier & 2) != 0 && isMacClient()) {
            // The extended control bit is cleared too, so a modifier of 0x82 becomes 4 and no
            // control flag of either form remains.
            modifier = (modifier & ~2);
            modifier = (modifier & ~0x80);
            modifier |= 4;
            // The keystroke is rebuilt only when modifiers changed; otherwise the parsed instance
            // is returned as is.
            ks = KeyStroke.getKeyStroke(ks.getKeyCode(), modifier);
        }
        return ks;
    }


    public static class EnablerHierarchyVisitor implements IHierarchyVisitor {

        private boolean _enable;

        public EnablerHierarchyVisitor(boolean inEnable) {
            _enable = inEnable;
        }

        public void visitContainer(ULCContainer inContainer, int inLevel) {
            // Containers and components are treated alike, so the whole subtree ends up in the
            // same state.
            inContainer.setEnabled(_enable);
        }

        public void visitComponent(ULCComponent inComponent, int inLevel) {
            inComponent.setEnabled(_enable);
        }
    }

    /**
     * An algorithm to enable or disable components
     * on a container.  When enabling,
     * buttons that do not have action listeners attached to them will NOT be made
     * enabled again.
     */
    public static class ListenerAwareEnablerHierarchyVisitor implements IHierarchyVisitor {

        private boolean _enable;

        public ListenerAwareEnablerHierarchyVisitor(boolean inEnable) {
            _enable = inEnable;
        }

        public void visitContainer(ULCContainer inContainer, int inLevel) {
            inContainer.setEnabled(_enable);
        }

        public void visitComponent(ULCComponent inComponent, int inLevel) {
            // The listener check applies only when enabling; disabling reaches every component,
            // including buttons without listeners.
            if (_enable) {
                if (inComponent instanceof ULCButton) {
                    ULCButton button = (ULCButton) inComponent;
                    if (button.getActionListeners().length == 0) {
                        return;
                    }
                }
            }
            inComponent.setEnabled(_enable);
        }
    }

    /**
     * Returns the server path of the current request
     *
     * @return the current server's host name, port, and context path, or null when there is no current request
     */
    @Nullable
	public static String getServerPath() {
		String serverPath=null;
        HttpServletRequest httpservletrequest = ServletContainerContext.getRequest();
        if (httpservletrequest != null) {
			// For example, host "app01", port 8080 and context "/carina" give "app01:8080/carina";
			// there is no scheme or trailing slash.
			serverPath = httpservletrequest.getServerName() + ":" + httpservletrequest.getServerPort() + httpservletrequest.getContextPath();
        }

		return(serverPath);
	}

    private CarinaUlcUtilities() {
        // disallow
    }

}
