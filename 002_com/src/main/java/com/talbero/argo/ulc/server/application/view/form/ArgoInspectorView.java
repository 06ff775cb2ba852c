package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.controller.form.IInspectorPanel;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.talbero.framework.ulc.server.extension.clipboard.ULCCarinaClipboard;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.DefaultListModel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Inspector panel with three side-by-side field panes (LEFT, CENTER, RIGHT), a button bar, and a
 * hidden details area that lists sub-panels by name.
 */
public class ArgoInspectorView extends AbstractLazyPanel {

    private static final String FIELD_GROUP = "FIELD_GROUP_";
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    /**
     * Indexed by LEFT, CENTER and RIGHT, so every inPane argument below must be 0, 1 or 2, or the
     * array access throws. Filled in the constructor, so the pane methods work before the lazy
     * components exist.
     */
    private SimpleInspectorPaneBuilder[] _paneBuilder = new SimpleInspectorPaneBuilder[3];
    // The administrative buttons
    private ULCCarinaButton _moreButton;
    private ULCButton _refreshButton;
    private ULCButton _closeButton;
    private ULCButton _copyButton;
    private String _copyString;
    private ULCButton _helpButton;
    private ULCDropDownButton _actionsButton;
    // Details
    private ULCList _inspectorList;
    private ULCContainer _moreComponent;
    private ULCCardPane _detailsCardPane;
    private String _formId;

    /**
     * Runs after the constructor, so _paneBuilder and _formId are already set. All widget fields
     * below stay null until this has run.
     */
    protected void prepareComponent() {
        // The main inspector panel
        ULCBoxPane upperPane = new ULCBoxPane(3, 1);
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _paneBuilder[0].getComponent());
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _paneBuilder[1].getComponent());
        upperPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _paneBuilder[2].getComponent());
        // Administrative buttons
        _inspectorList = new ULCList();
        // single selection
        _inspectorList.setSelectionMode(0);
        _inspectorList.setFont(new Font("SansSerif", 0, 10));
        // The list width comes from this prototype string's width, not from the inspector names it
        // holds.
        _inspectorList.setPrototypeCellValue("about..this..wide");

        _refreshButton = createButton("refresh", FrameworkIcons.REFRESH_16x16_NORMAL, null,
                                      FrameworkPropertyKeys.LABEL_ACTION_REFRESH);
        _closeButton = createButton("close", FrameworkIcons.CANCEL_16x16_NORMAL, null,
                                    FrameworkPropertyKeys.LABEL_ACTION_DONE);
        _copyButton = createButton("copy", FrameworkIcons.COPY_16x16_NORMAL, null,
                                   FrameworkPropertyKeys.LABEL_ACTION_COPY);
        // Reads the copy string when clicked, not when built, so later calls to
        // setClipboardCopyString take effect.
        _copyButton.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(ActionEvent inActionEvent) {
                ULCCarinaClipboard clipboard = new ULCCarinaClipboard();
                clipboard.setContents(getClipboardCopyString());
            }
        });


        _helpButton = createButton("help", FrameworkIcons.LIFEBELT_16x16_NORMAL, null,
                                   FrameworkPropertyKeys.LABEL_ACTION_HELP);

        _moreButton = createButton("more", FrameworkIcons.MORE_DETAILS_16x16_NORMAL, null,
                                   ArgoPropertyKeys.SHOW_DETAILS_PANE);

        _actionsButton = ViewHelper.createDropDownButton();
        _actionsButton.setName(FrameworkUiPropertyKeys.MENU__ACTIONS.getKey());
        _actionsButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ACTIONS));
        _actionsButton.setIcon(convertIconId(FrameworkIcons.ACTIONS_16x16_NORMAL).getIcon());
        _actionsButton.setMargin(new Insets(2, 2, 2, 2));

        final ULCHelp ulcHelp = HelpManager.getHelp();
        // Needs _formId, which the constructor sets before this method can run.
        ulcHelp.enableHelpOnButton(_helpButton, _formId);

        ULCBoxPane buttonPane = new ULCBoxPane(false);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _moreButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _actionsButton);

        ULCButton[] moreButtons = createCustomLeftHandButtons();
        for (int i = 0; i < moreButtons.length; i++) {
            buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, moreButtons[i]);
        }
        // The expanding filler pushes everything added after it to the right edge. Custom
        // left-hand buttons therefore sit after More and Actions.
        buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _copyButton);
        moreButtons = createCustomRightHandButtons();
        for (int i = 0; i < moreButtons.length; i++) {
            buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, moreButtons[i]);
        }
        // Leaves a fixed 10-pixel gap between Copy and the custom right-hand buttons on one side
        // and Refresh, Close and Help on the other.
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCFiller(new Dimension(10, 0)));
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _refreshButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _closeButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);
        ULCBorderLayoutPane upperAndButtonsPane = new ULCBorderLayoutPane();
        upperAndButtonsPane.add(upperPane, ULCBorderLayoutPane.NORTH);
        upperAndButtonsPane.add(buttonPane, ULCBorderLayoutPane.SOUTH);
        // Details stuff
        _detailsCardPane = new ULCCardPane();
        ULCBorderLayoutPane detailsPane = new ULCBorderLayoutPane();
        detailsPane.add(new ULCScrollPane(_inspectorList), ULCBorderLayoutPane.WEST);
        detailsPane.add(_detailsCardPane, ULCBorderLayoutPane.CENTER);
        _moreComponent = ViewHelper.createTitledBorderPane(detailsPane, (PropertyKey) null);
        // Starts collapsed. toggleMoreButton flips it.
        _moreComponent.setVisible(false);

        ULCBorderLayoutPane enclosingPane = new ULCBorderLayoutPane();
        enclosingPane.add(upperAndButtonsPane, ULCBorderLayoutPane.NORTH);
        enclosingPane.add(_moreComponent, ULCBorderLayoutPane.CENTER);
        _component = enclosingPane;
    }

    /**
     * A null or empty string only disables the Copy button. The stored string is left as it was.
     */
    public void setClipboardCopyString(String inCopyString) {
        initIfNeeded();
        if (StringUtils.isEmpty(inCopyString)) {
            _copyButton.setEnabled(false);
        } else {
            _copyString = inCopyString;
            _copyButton.setEnabled(true);
        }
    }

    /**
     * Returns an empty string, never null, when nothing has been stored.
     */
    public String getClipboardCopyString() {
        if (_copyString == null) {
            _copyString = "";
        }
        return _copyString;
    }

    /**
     * Hook for subclasses. These buttons go after More and Actions, left-aligned. The default adds
     * none.
     */
    protected ULCButton[] createCustomLeftHandButtons() {
        return new ULCButton[0];
    }

    /**
     * Hook for subclasses. These buttons go after Copy, before the fixed gap. The default adds
     * none.
     */
    protected ULCButton[] createCustomRightHandButtons() {
        return new ULCButton[0];
    }

    /**
     * Create an inspector view.
     */
    public ArgoInspectorView(String inFormId) {
        super();
        _formId = inFormId;
        // Calls the overridable createPaneBuilder from the constructor. Overrides run before
        // subclass fields are initialised and must not rely on them.
        createPaneBuilders();
    }

    private void createPaneBuilders() {
        _paneBuilder[LEFT] = createPaneBuilder(LEFT);
        _paneBuilder[CENTER] = createPaneBuilder(CENTER);
        _paneBuilder[RIGHT] = createPaneBuilder(RIGHT);
    }

    /**
     * Called once per pane with LEFT, CENTER or RIGHT. The default ignores the index and builds
     * the same kind of builder for all three.
     */
    protected SimpleInspectorPaneBuilder createPaneBuilder(int inWhichPane) {
        return new SimpleInspectorPaneBuilder(null, true);
    }

    /*
    * Hide/show the inspector details
    **/
    public void toggleMoreButton() {
        initIfNeeded();
        // The tooltip and icon describe the next action: once the details are expanded, the button
        // offers to hide them.
        boolean wantExpanded = !_moreComponent.isVisible();
        _moreComponent.setVisible(wantExpanded);
        if (wantExpanded) {
            ViewHelper.setHTMLToolTipText(_moreButton, ArgoPropertyKeys.HIDE_DETAILS_PANE);
            _moreButton.setIcon(convertIconId(FrameworkIcons.LESS_DETAILS_16x16_NORMAL).getIcon());
        } else {
            ViewHelper.setHTMLToolTipText(_moreButton, ArgoPropertyKeys.SHOW_DETAILS_PANE);
            _moreButton.setIcon(convertIconId(FrameworkIcons.MORE_DETAILS_16x16_NORMAL).getIcon());
        }
    }

    /**
     * A utility method to sort sub-panel based on their names.
     *
     * @param inSubPanels list of sub-panels, sorted in place
     * @return the same list, sorted
     */
    List sortSubPanelBasedOnNames(List<IInspectorPanel> inSubPanels) {
        // Natural String order, so the sort is case-sensitive, and a null inspector name throws.
        // Equal names keep their input order.
        Collections.sort(inSubPanels, new Comparator<IInspectorPanel>() {
            @Override
            public int compare(IInspectorPanel inPanel1, IInspectorPanel inPanel2) {
                return inPanel1.getInspectorName().compareTo(inPanel2.getInspectorName());
            }
        });
        // Returns the caller's list, now reordered, not a copy.
        return inSubPanels;
    }

    /**
     * The list must be non-empty, since the first panel after sorting is selected. It must hold
     * only IInspectorPanel, and the caller's list is reordered in place.
     */
    public void setSubPanels(List inSubPanels) {
        initIfNeeded();
        List subPanels = sortSubPanelBasedOnNames(inSubPanels);
        DefaultListModel model = new DefaultListModel();
        for (final Object subPanel : subPanels) {
            IInspectorPanel panel = (IInspectorPanel) subPanel;
            model.add(panel.getInspectorName());
        }
        _inspectorList.setModel(model);
        IInspectorPanel initiallySelectedSubpanel = (IInspectorPanel) subPanels.get(0);
        // Selects by name. If two panels share a name, both list entries match it.
        _inspectorList.setSelectedValue(initiallySelectedSubpanel.getInspectorName(), true);
    }

    protected ULCCarinaButton createButton(String inName, IconId inIconId, PropertyKey inLabelKey,
                                           PropertyKey inToolTip) {
        ULCCarinaButton button = new ULCCarinaButton();
        button.setName(inName);
        button.setIcon(convertIconId(inIconId).getIcon());
        button.setText(ViewHelper.getTranslation(inLabelKey));
        ViewHelper.setHTMLToolTipText(button, inToolTip);
        button.setMargin(new Insets(2, 2, 2, 2));
        return button;
    }

    /**
     * For those who really want it. You wanna use this, you know the risk.
     *
     * @return ULCButton
     */
    public ULCButton getMoreButton() {
        initIfNeeded();
        return _moreButton;
    }

    /**
     * For those who really want it. You wanna use this, you know the risk.
     *
     * @return ULCButton
     */
    public ULCButton getRefreshButton() {
        initIfNeeded();
        return _refreshButton;
    }

    /**
     * For those who really want it. You wanna use this, you know the risk.
     *
     * @return ULCButton
     */
    public ULCButton getCloseButton() {
        initIfNeeded();
        return _closeButton;
    }

    /**
     * For those who really want it. You wanna use this, you know the risk.
     *
     * @return ULCButton
     */
    public ULCButton getCopyButton() {
        initIfNeeded();
        return _copyButton;
    }

    /**
     * For those who really want it. You wanna use this, you know the risk.
     *
     * @return ULCButton
     */
    public ULCButton getHelpButton() {
        initIfNeeded();
        return _helpButton;
    }

    /**
     * Get the DropDownButton for actions.
     *
     * @return ULCDropDownButton
     */
    public ULCDropDownButton getActionsButton() {
        initIfNeeded();
        return _actionsButton;
    }

    /**
     * Get the inspector list.
     *
     * @return ULCList
     */
    public ULCList getInspectorList() {
        initIfNeeded();
        return _inspectorList;
    }

    /**
     * Clears all panes.
     */
    public void clearPanes() {
        // Clears only the three field panes. The details cards and inspector list are kept.
        _paneBuilder[LEFT].removeAll();
        _paneBuilder[CENTER].removeAll();
        _paneBuilder[RIGHT].removeAll();
    }

    /**
     * Set the title of the chosen pane. LEFT, CENTER, and RIGHT refer to the panes, not
     * alignment of text.
     *
     * @param inPane             One of LEFT, CENTER, or RIGHT
     * @param inTitlePropertyKey PropertyKey for the title.
     */
    public void setPaneTitle(int inPane, PropertyKey inTitlePropertyKey) {
        _paneBuilder[inPane].setTitle(inTitlePropertyKey);
    }

    /**
     * Adds a field to the chosen pane.
     *
     * @param inPane       One of LEFT, CENTER, or RIGHT
     * @param inField      Field
     * @param inValues     Value holder
     * @param inShowLabels True if labels should be shown
     * @return ULCLabel
     */
    public ULCLabel addFieldToPane(int inPane, MetafieldId inField, ValueHolder inValues, boolean inShowLabels) {
        return _paneBuilder[inPane].addFieldToPane(inField, inValues, inShowLabels, true);
    }

    /**
     * Adds a field to the chosen pane.
     *
     * @param inPane      One of LEFT, CENTER, or RIGHT
     * @param inField     Field
     * @param inValue     Value
     * @param inShowLabel True if the label should be shown
     * @return ULCLabel
     */
    public ULCLabel addFieldToPane(int inPane, MetafieldId inField, Object inValue, boolean inShowLabel) {
        return _paneBuilder[inPane].addFieldToPane(inField, inValue, inShowLabel, true);
    }


    /**
     * Adds a field to the chosen pane.
     *
     * @param inPane           One of LEFT, CENTER, or RIGHT
     * @param inField          Field
     * @param inValues         Value holder
     * @param inShowLabels     True if labels should be shown
     * @param inShowNullValues True if null values should be shown
     * @return ULCLabel
     */
    public ULCLabel addFieldToPane(int inPane, MetafieldId inField, ValueHolder inValues, boolean inShowLabels, boolean inShowNullValues) {
        return _paneBuilder[inPane].addFieldToPane(inField, inValues, inShowLabels, inShowNullValues);
    }


    /**
     * Adds a linked field to the chosen pane.
     *
     * @param inPane       One of LEFT, CENTER, or RIGHT
     * @param inField      Field
     * @param inValues     Value holder
     * @param inShowLabels True if labels should be shown
     * @return ULCLinkLabel
     */
    public ULCLinkLabel addLinkedFieldToPane(int inPane, MetafieldId inField, ValueHolder inValues, boolean inShowLabels) {
        return _paneBuilder[inPane].addLinkedFieldToPane(inField, inValues, inShowLabels, true);
    }

    /**
     * Adds an arbitrary component to the pane.
     *
     * @param inPane      One of LEFT, CENTER, or RIGHT
     * @param inColumns   Number of columns
     * @param inAlignment Alignment of the component
     * @param inComponent ULCComponent
     */
    public void addComponent(int inPane, int inColumns, String inAlignment, ULCComponent inComponent) {
        _paneBuilder[inPane].addComponent(inColumns, inAlignment, inComponent);
    }

    /**
     * Add a centered string to the pane.
     *
     * @param inPane   One of LEFT, CENTER, or RIGHT
     * @param inString String
     */
    public void addCenteredString(int inPane, String inString) {
        _paneBuilder[inPane].addCenteredString(inString);
    }

    /**
     * Adds a text block to the pane.
     *
     * @param inPane   One of LEFT, CENTER, or RIGHT
     * @param inString String
     */
    public void addTextBlock(int inPane, String inString) {
        // Same fixed second argument as the overload below.
        _paneBuilder[inPane].addTextBlock(inString, 5);
    }

    public void addTextBlock(int inPane, String inValue, MetafieldId inMetafieldId) {
        _paneBuilder[inPane].addTextBlock(inValue, 5, inMetafieldId);
    }

    /**
     * Add a filler row to the pane.
     *
     * @param inPane One of LEFT, CENTER, or RIGHT
     */
    public void addFillerRow(int inPane) {
        _paneBuilder[inPane].addFillerRow();
    }

    /**
     * Add a gap to the pane.
     *
     * @param inPane One of LEFT, CENTER, or RIGHT
     */
    public void addGap(int inPane) {
        _paneBuilder[inPane].addGap();
    }


    /**
     * Add a textfield displaying the value of a floating point number.
     *
     * @param inPane           One of LEFT, CENTER, or RIGHT
     * @param inMetafield      MetafieldId
     * @param inFieldValue     Value of the field
     * @param inFormat         Formatter
     * @param inShowNullValues True if displaying fields that have no values
     */
    public void addDecimalField(int inPane, MetafieldId inMetafield, Double inFieldValue, DecimalFormat inFormat, boolean inShowNullValues) {
        _paneBuilder[inPane].addDecimalField(inMetafield, inFieldValue, inFormat, inShowNullValues);
    }

    /**
     * Each card is keyed by inspector name and added only on first request. A later panel with the
     * same name selects the earlier card, and its own component is not added.
     */
    public void showInspector(IInspectorPanel inIInspectorPanel) {
        initIfNeeded();
        boolean havePanel = false;
        String inspectorName = inIInspectorPanel.getInspectorName();
        String[] names = _detailsCardPane.getNames();
        for (int i = 0; i < names.length; i++) {
            if (inspectorName.equals(names[i])) {
                havePanel = true;
                break;
            }
        }
        if (!havePanel) {
            _detailsCardPane.addCard(inspectorName, inIInspectorPanel.getComponent());
        }
        _detailsCardPane.setSelectedName(inspectorName);
    }

    /**
     * Adds the values of the custom fields of inEntityClass whose group matches inGroupKey, taken
     * from the viewable fields of the given table variform, to the chosen pane.
     */
    public void addFlexFieldsByGroup(String inVariformId, String inEntityClass, Serializable inGkey, int inPane, PropertyKey inGroupKey) {
        //Get flex field list
        UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
        FormProvider formProvider = uc.getFormProvider();
        TableVariform table = formProvider.findTable(uc, inVariformId, null);
        MetafieldIdList list = table.getViewableFields(uc);

        IMetafieldDictionary iMetafieldDictionary = uc.getIMetafieldDictionary();
        MetafieldIdList newList = new MetafieldIdList();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            MetafieldId fieldId = (MetafieldId) iterator.next();
            // Only the last node of a path field is looked up and fetched from the entity.
            fieldId = fieldId.getMfidRightMostNode();
            Metafield metafield = iMetafieldDictionary.findMetafield(fieldId);

            // A field is kept only if it is custom, belongs to inEntityClass, is not NOT_USED, and
            // has a group whose upper-cased id, prefixed with FIELD_GROUP_, equals the group key.
            // Example: group id "cargo" matches key "FIELD_GROUP_CARGO".
            if (metafield != null && metafield.isCustomField() && metafield.getEntityName().equals(inEntityClass)
                    && !metafield.getImportance().equals(FieldImportanceEnum.NOT_USED)
                    && metafield.getGroupId() != null
                    && inGroupKey.getKey().equals(FIELD_GROUP + metafield.getGroupId().toUpperCase())) {
                newList.add(fieldId);
            }
        }
        // Entity values are fetched only when at least one field matched. Otherwise the pane is
        // left unchanged.
        if (newList.getSize() > 0) {
            //Retrieve value object
            ValueObject vo = ViewHelper.getEntityFieldValues(inEntityClass, inGkey, newList, true);
            for (Iterator it = vo.getFields().iterator(); it.hasNext(); ) {
                MetafieldId metafieldId = (MetafieldId) it.next();
                Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                // Fields in the value object are checked again for being custom before display.
                // They are shown with labels and with null values.
                if (metafield != null && metafield.isCustomField())
                    addFieldToPane(inPane, metafieldId, vo, true);
            }
        }
    }
    /**
     * Private utility method to do the actual icon conversion.
     */
    private static IconId convertIconId(IconId inIconId) {
        return ControllerHelper.getLookAndFeelManager().convertIconId(inIconId);
    }

}
