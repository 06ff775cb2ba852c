package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIComboBox;
import com.solvozo.base.client.UIComboBoxModelAdapter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Extension to the ComboBox adapter.
 * <p>
 * This class provides:
 *
 * <ul>
 *     <li>optional adaptation of the popup width to the preferred width of the combo box content (not on Mac OS X)</li>
 *     <li>handle popup selection state: a selection made while the popup is open only becomes active when the popup closes
 *     without being cancelled</li>
 *     <li>multi-key selection: typing several characters within a short delay selects the first item starting with them</li>
 *     <li>TAB key closes the popup and moves the focus to the next focusable component</li>
 *     <li>handle ENTER key press:
 *          <ul>
 *              <li>when popup is open, commit the selection and close the popup</li>
 *              <li>when popup is closed, activate the default button of the root pane</li>
 *          </ul>
 *      </li>
 * </ul>
 *
 * @see javax.swing.plaf.basic.BasicComboBoxUI
 * @see com.solvozo.base.client.UIComboBox
 */
public class UICarinaComboBox extends UIComboBox {

    /**
     * This is false by default, so definePopupWidth stores 0 (no enlargement) until
     * setCustomPopupWidth(true) is called.
     */
    private boolean _applyCustomPopupWidth = false;

    /**
     * These extra pixels are added to the measured preferred width. For example, a preferred width
     * of 120 gives a popup width of 136.
     */
    public static final int ICON_WIDTH_HINT = 16;

    @Override
    protected Object createBasicObject(Object[] args) {
        return new BasicCarinaComboBox();
    }

    @Override
    protected void preInitializeState() {
        super.preInitializeState();

        // Mac OS X is detected by the os.name prefix. On Mac the width listener is never
        // registered, so any popup width stored later is never applied.
        boolean isMacOS = System.getProperty("os.name").toLowerCase().startsWith("mac os x");

        if (isMacOS) {
            // no popup width adaptation on Mac OS X
            return;
        }

        // This cast holds because createBasicObject, including the override in subclasses, returns
        // a BasicCarinaComboBox.
        BasicCarinaComboBox basicCarinaComboBox = (BasicCarinaComboBox) getBasicComboBox();

        basicCarinaComboBox.addPopupMenuListener(new WidthAdaptingPopupMenuListener(basicCarinaComboBox));
    }

    /**
     * This method is used to set the popup width of combo boxes according to the preferred size of the combo box
     * content. The width is recomputed whenever the model or the renderer components change.
     *
     * @param inApplyCustomPopupWidth true will set the popup width to the preferred width of the content, false
     * will use the default popup width.
     */
    public void setCustomPopupWidth(boolean inApplyCustomPopupWidth) {
        _applyCustomPopupWidth = inApplyCustomPopupWidth;
        definePopupWidth();
    }

    public void setModel(UIComboBoxModelAdapter inModel) {
        super.setModel(inModel);
        definePopupWidth();
    }

    public void setRendererComponents(List inComponents) {
        super.setRendererComponents(inComponents);
        definePopupWidth();
    }

    /**
     * This is rerun after every change to the flag, the model or the renderer components, because
     * the measured width depends on all three.
     */
    private void definePopupWidth() {
        BasicCarinaComboBox basicCarinaComboBox = (BasicCarinaComboBox) getBasicComboBox();

        if (!_applyCustomPopupWidth) {
            basicCarinaComboBox.setPopupWidth(0);
            return;
        }

        // The current renderer is kept here so the finally block always puts it back, even if
        // measuring throws.
        final ListCellRenderer currentRenderer = basicCarinaComboBox.getRenderer();

        try {
            // Use a default renderer to avoid rendering problems of the current component.
            final DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

            // Copying the label settings gives the measurement the same font, icon, gaps and
            // border. A renderer that is not a JLabel is measured with default settings.
            if (currentRenderer instanceof JLabel) {
                // now setup defaultRenderer in sync with currentRenderer.
                final JLabel labelRenderer = (JLabel) currentRenderer;
                defaultRenderer.setBackground(labelRenderer.getBackground());
                defaultRenderer.setForeground(labelRenderer.getForeground());
                defaultRenderer.setFont(labelRenderer.getFont());
                defaultRenderer.setHorizontalAlignment(labelRenderer.getHorizontalAlignment());
                defaultRenderer.setVerticalAlignment(labelRenderer.getVerticalAlignment());
                defaultRenderer.setHorizontalTextPosition(labelRenderer.getHorizontalTextPosition());
                defaultRenderer.setVerticalTextPosition(labelRenderer.getVerticalTextPosition());
                defaultRenderer.setIcon(labelRenderer.getIcon());
                defaultRenderer.setDisabledIcon(labelRenderer.getDisabledIcon());
                defaultRenderer.setIconTextGap(labelRenderer.getIconTextGap());
                defaultRenderer.setToolTipText(labelRenderer.getToolTipText());
                defaultRenderer.setBorder(labelRenderer.getBorder());
                defaultRenderer.setOpaque(labelRenderer.isOpaque());
            }
            // The temporary renderer must be installed before getPreferredSize, otherwise the
            // current component would be measured.
            basicCarinaComboBox.setRenderer(defaultRenderer);

            final Dimension d = basicCarinaComboBox.getPreferredSize();
            basicCarinaComboBox.setPopupWidth(d.width + ICON_WIDTH_HINT);
        } finally {
            basicCarinaComboBox.setRenderer(currentRenderer);
        }
    }

    /**
     * Swing combo box that defers selection changes made while the popup is open, and handles
     * Enter and TAB itself.
     */
    protected class BasicCarinaComboBox extends BasicComboBox {

        /** custom pop-up width; 0 represents "unspecified" and thus doesn't impose a limit by default */
        private int _popupWidth = 0;

        /**
         * This holds an index chosen while the popup is open. The sentinel is -99 rather than -1
         * because -1 is a legal index that clears the selection.
         */
        private int _interceptedSelectedIndex = SELECTED_INDEX_NOT_INTERCEPTED;

        private static final String ENTER_PRESSED = "enterPressed";

        /** value for the {@link #_interceptedSelectedIndex} member value indicating that no index was intercepted yet */
        private static final int SELECTED_INDEX_NOT_INTERCEPTED = -99;

        protected BasicCarinaComboBox() {
            super(UICarinaComboBox.this);

            putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);

            // The original Enter action must be read before put replaces it, so the wrapper can
            // delegate to it.
            final Action enterAction = getActionMap().get(ENTER_PRESSED);
            getActionMap().put(ENTER_PRESSED, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent inEvent) {
                    // The reset below means only an index set by the delegated Enter action itself
                    // is committed when setPopupVisible(false) closes the popup.
                    if (isPopupVisible()) {
                        // reset the selected index store before the action can be performed
                        _interceptedSelectedIndex = SELECTED_INDEX_NOT_INTERCEPTED;
                        enterAction.actionPerformed(inEvent);
                        setPopupVisible(false);
                    } else {
                        // With the popup closed, Enter is passed on to the root pane's default
                        // button instead of the combo box.
                        invokeDefaultButton(inEvent);
                    }
                }
            });

            // The focus manager normally consumes TAB. This binding only fires while focus
            // traversal keys are disabled, which happens while the popup is visible.
            registerKeyboardAction(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent inEvent) {
                            //Change the cursor/focus if possible
                            setPopupVisible(false);
                            transferFocus();
                        }
                    }, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), WHEN_FOCUSED
            );

            addPopupMenuListener(new PopupMenuListener() {

                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent inEvent) {
                    // disable "keyboard focus traversal" while the popup is open so TAB reaches the keyboard action
                    BasicCarinaComboBox.this.setFocusTraversalKeysEnabled(false);
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent inEvent) {

                    // The call goes through super so the override in this class does not intercept
                    // the index again.
                    if (_interceptedSelectedIndex != SELECTED_INDEX_NOT_INTERCEPTED) {
                        // if the index wasn't marked as invalid like would happen on escape key press,
                        // fire the event which will trigger the selected item update
                        BasicCarinaComboBox.super.setSelectedIndex(_interceptedSelectedIndex);
                        _interceptedSelectedIndex = SELECTED_INDEX_NOT_INTERCEPTED;
                    }

                    // once the popup is closed, reactivate "keyboard focus traversal"
                    BasicCarinaComboBox.this.setFocusTraversalKeysEnabled(true);
                }

                @Override
                public void popupMenuCanceled(PopupMenuEvent inEvent) { // escape key press or generally "cancelled popup"
                    // allow the popup to continue its process - the selected index is only marked as invalid
                    // this will impact the logic in #popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
                    _interceptedSelectedIndex = SELECTED_INDEX_NOT_INTERCEPTED;
                }
            });
        }

        public int getPopupWidth() {
            return _popupWidth;
        }

        public void setPopupWidth(final int inWidth) {
            _popupWidth = inWidth;
        }

        /**
         * While the popup is open, only the list highlight moves. The model selection changes when
         * the popup closes without being cancelled.
         */
        public void setSelectedIndex(final int inIndex) {

            if (isPopupVisible()) {
                // delay the update of the index until the popup menu is closed
                _interceptedSelectedIndex = inIndex;

                // This assumes the UI's first accessible child is the ComboPopup, as in
                // BasicComboBoxUI. A UI with a different first child makes this cast throw.
                final ComboPopup popup = (ComboPopup) getUI().getAccessibleChild(this, 0);
                popup.getList().setSelectedIndex(inIndex);
            } else {
                super.setSelectedIndex(inIndex);
            }
        }

        protected KeySelectionManager createDefaultKeySelectionManager() {
            return new MultiKeySelectionManager();
        }

        /**
         * This runs the action bound to plain ENTER in the root pane's WHEN_IN_FOCUSED_WINDOW map.
         * It does nothing if there is no root pane, map, binding or action.
         */
        private void invokeDefaultButton(ActionEvent inEvent) {
            JRootPane rootPane = SwingUtilities.getRootPane(this);

            if (rootPane != null) {
                InputMap inputMap = rootPane.getInputMap(
                        JComponent.WHEN_IN_FOCUSED_WINDOW);

                ActionMap actionMap = rootPane.getActionMap();

                if ((inputMap != null) && (actionMap != null)) {
                    Object inputMapValue = inputMap.get(KeyStroke.getKeyStroke(
                                KeyEvent.VK_ENTER, 0));

                    if (inputMapValue != null) {
                        Action action = actionMap.get(inputMapValue);

                        if (action != null) {
                            // The source is reset so the action sees the event as coming from the
                            // root pane rather than the combo box.
                            inEvent.setSource(rootPane);
                            action.actionPerformed(inEvent);
                        }
                    }
                }
            }
        }
    }

    /**
     * The class enlarges the popup menu of UI Carina combo boxes to the custom popup width, if that is larger than the
     * preferred width of the popup contents.
     */
    protected class WidthAdaptingPopupMenuListener implements PopupMenuListener {

        private final BasicCarinaComboBox _carinaCombo;

        public WidthAdaptingPopupMenuListener(final BasicCarinaComboBox inCarinaCombo) {
            _carinaCombo = inCarinaCombo;
        }

        @Override
        public void popupMenuCanceled(final PopupMenuEvent inEvent) {}


        @Override
        public void popupMenuWillBecomeInvisible(final PopupMenuEvent inEvent) {}

        @Override
        public void popupMenuWillBecomeVisible(final PopupMenuEvent inEvent) {

            // A width of 0 (or less) means no width has been set, so the popup keeps its default
            // size.
            if (_carinaCombo.getPopupWidth() <= 0) {
                // if no width of the popup is set, we can skip this method entirely.
                return;
            }

            // This walks the accessible tree: the combo's child 0 must be the popup menu, and the
            // popup's child 0 the scroll pane. Any other structure leaves the popup unchanged.
            AccessibleContext accessibleContext = _carinaCombo.getAccessibleContext();
            if (accessibleContext.getAccessibleChildrenCount() == 0) {
                return;
            }

            final Accessible accessibleChild = accessibleContext.getAccessibleChild(0);
            if (!(accessibleChild instanceof JPopupMenu)) {
                // ... definitely if the popup is not there
                return;
            }
            JPopupMenu popupMenu = (JPopupMenu) accessibleChild;

            accessibleContext = popupMenu.getAccessibleContext();
            if (accessibleContext.getAccessibleChildrenCount() == 0) {
                return;
            }

            final Accessible innerAccessibleChild = accessibleContext.getAccessibleChild(0);
            if (!(innerAccessibleChild instanceof JScrollPane)) {
                // ... definitely if there is no scroll-panel
                return;
            }

            JScrollPane scrollPane = (JScrollPane) innerAccessibleChild;
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            final Dimension preferredSize = scrollPane.getPreferredSize();
            // Only the width is replaced. The preferred height is kept.
            final Dimension newSize = new Dimension(_carinaCombo.getPopupWidth(), (int) preferredSize.getHeight());

            if (newSize.getWidth() <= preferredSize.getWidth()) {
                // you can only enlarge the scroll-panel
                return;
            }

            // Minimum, preferred and maximum are all set so the popup layout cannot resize the
            // scroll pane away from the custom width.
            scrollPane.setMinimumSize(newSize);
            scrollPane.setPreferredSize(newSize);
            scrollPane.setMaximumSize(newSize);
            // The list view is revalidated so it lays out at the new width.
            JComponent view = (JComponent) scrollPane.getViewport().getView();
            view.revalidate();
        }

    }

    /**
     * <p>Wait 1 second and restart search
     * <p>Search when two characters the same - increase index 1 item
     */
    protected static class MultiKeySelectionManager
            implements KeySelectionManager {

        /** sentinel value clearing out the prefix on the next keyboard search action */
        private static final char SEARCH_PREFIX_CLEAR = '\uFFFF';

        /** tracks input that the search will proceed from */
        private final StringBuffer _searchPrefix = new StringBuffer();

        /** timer that clears the search prefix once no key has been typed for the reset delay */
        private final Timer _resetTimer = new Timer(RESET_DELAY,
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        _searchPrefix.setLength(0);
                    }
                }
            );

        /** delay in milliseconds after the last key press before the search prefix is cleared */
        private static final int RESET_DELAY = 1000;

        public MultiKeySelectionManager() {
            _resetTimer.setRepeats(false);
        }

        /**
         * Matching is case-insensitive, because both the typed keys and the item text are
         * uppercased. The method returns -1 when nothing matches.
         */
        public int selectionForKey(char aKey, ComboBoxModel aModel) {

            if (aKey == SEARCH_PREFIX_CLEAR) {
                // immediately clear out the prefix on the next keyboard search action
                _searchPrefix.setLength(0);
                // A return of -1 leaves the selection unchanged.
                return -1;
            }
            else {
                // The timer is stopped so it cannot clear the prefix in the middle of typing. It
                // is restarted once the search finishes.
                _resetTimer.stop();
            }

            char key = Character.toUpperCase(aKey);

            _searchPrefix.append(key);

            int startIndex = -1;
            // The current item is located by identity (==), not equals. An equal but distinct
            // object leaves the search starting at index 0.
            Object selectedElement = aModel.getSelectedItem();

            if (selectedElement != null) {
                int size = aModel.getSize();

                for (int i = 0; i < size; i++) {
                    if (aModel.getElementAt(i) == selectedElement) {
                        startIndex = i;
                        break;
                    }
                }
            }

            // For a first key, if the current item already starts with it, the search begins at
            // the next item. For example, with "Apple" selected, typing A moves to the next item
            // starting with A.
            if (_searchPrefix.length() == 1) {
                Object element = ((startIndex >= 0) && (startIndex < aModel.getSize())) ? aModel.getElementAt(startIndex) : null;

                if ((element != null) && (element.toString() != null)) {
                    String elementString = element.toString().toUpperCase();

                    if (elementString.startsWith(_searchPrefix.toString())) {
                        startIndex = incIndex(startIndex, aModel);
                    }
                }
            }

            // Typing the same key twice, such as "AA", collapses the prefix back to "A" and
            // advances one item, so repeating a key cycles through the matching items.
            if (_searchPrefix.length() == 2 && (_searchPrefix.charAt(0) == _searchPrefix.charAt(1))) {
                _searchPrefix.deleteCharAt(1);
                startIndex = incIndex(startIndex, aModel);
            }

            if (startIndex == -1) {
                startIndex = 0;
            }

            boolean found = false;
            String search = _searchPrefix.toString();
            int size = aModel.getSize();

            // The index wraps through incIndex, so every item is checked at most once, starting at
            // startIndex. An empty model skips the loop and returns -1.
            for (int i = 0; i < size; i++) {
                Object element = ((startIndex >= 0) && (startIndex < size)) ? aModel.getElementAt(startIndex)
                        : null;

                if ((element != null) && (element.toString() != null)) {
                    String elementString = element.toString().toUpperCase();

                    if (elementString.startsWith(search)) {
                        found = true;
                        break;
                    }
                }

                startIndex = incIndex(startIndex, aModel);
            }

            // Reset search in RESET_DELAY millisec
            _resetTimer.start();

            return found ? startIndex : -1;
        }

        /**
         * Moving past the last item wraps to 0.
         */
        private int incIndex(int inSelectedIndex, ComboBoxModel inModel) {
            ++inSelectedIndex;

            if (inSelectedIndex >= inModel.getSize()) {
                inSelectedIndex = 0;
            }

            return inSelectedIndex;
        }
    }
}
