/*
 * Builds the upload dialog's widgets, buttons and layout once, in the constructor, and hands them
 * out through getters so a controller can read values and attach actions. addWidget creates each
 * widget from a metafield id and records it in an insertion-ordered map. That map is then laid out
 * in two columns above a right-aligned row of Browse, Load and Cancel buttons. Every field is
 * final, so nothing is swapped after construction.
 */
package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.web.EdiGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View of the EDI file upload dialog: the session to load into, the file, whether to post at once
 * and the stow plan options (additions, positions or discharges only), with Browse, Load and
 * Cancel buttons. The controller attaches the behaviour.
 */
public class EdiFileUploadFormView {

    /**
     * A LinkedHashMap keeps the widgets in the order addWidget was called, so the two-column
     * layout gets them as session, file, post, additions, positions, discharges.
     */
    private final Map _widgets = new LinkedHashMap();
    private final IFormWidget _sessionWidget;
    private final IFormWidget _uploadWidget;
    private final IFormWidget _postWidget;
    private final IFormWidget _additionsOnlyWidget;
    private final IFormWidget _positionsOnlyWidget;
    private final IFormWidget _dischargesOnlyWidget;
    private final ULCButton _browseButton;
    private final ULCButton _loadButton;
    private final ULCButton _cancelButton;
    private final ULCComponent _component;

    public EdiFileUploadFormView() {
        // All six widgets must be added before the layout call below, which reads _widgets once; a
        // widget added later would sit in the map but not be placed on screen.
        _sessionWidget = addWidget(EdiBizMetafield.EDI_SESS_RECVE_TABLE_KEY);
        _uploadWidget = addWidget(EdiBizMetafield.EDI_FILE_UPLOAD_PATH);
        _postWidget = addWidget(EdiGuiMetafield.EDI_POST_IMMEDIATE);
        _additionsOnlyWidget = addWidget(EdiGuiMetafield.EDI_ADDITIONS_ONLY);
        _positionsOnlyWidget = addWidget(EdiGuiMetafield.EDI_POSITIONS_ONLY);
        _dischargesOnlyWidget = addWidget(EdiGuiMetafield.EDI_DISCHARGES_ONLY);

        _browseButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__BROWSE, null);
        _loadButton = ViewHelper.createButton(EdiPropertyKeys.UPLOAD, null);
        _cancelButton = ViewHelper.createCancelButton();

        ULCComponent fields = new TwoColumnLayoutStrategy().layout(_widgets);
        // Four cells in one row: a filler with BOX_EXPAND_CENTER takes the spare width and so
        // pushes the three buttons to the right edge.
        ULCBoxPane buttons = new ULCBoxPane(4, 0);
        buttons.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
        buttons.add(ULCBoxPane.BOX_RIGHT_CENTER, _browseButton);
        buttons.add(ULCBoxPane.BOX_RIGHT_CENTER, _loadButton);
        buttons.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
        // The fields fill the centre of the border pane and the button row sits along its bottom.
        ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        pane.add(fields, ULCBorderLayoutPane.CENTER);
        pane.add(buttons, ULCBorderLayoutPane.SOUTH);
        _component = pane;
    }

    /**
     * Creates the metafield's default widget and stores it under its id; a repeated id would
     * replace the earlier map entry, leaving the first widget out of the layout.
     */
    private IFormWidget addWidget(MetafieldId inMetafieldId) {
        IFormWidget widget = ViewHelper.createDefaultWidget(inMetafieldId);
        _widgets.put(inMetafieldId, widget);
        return widget;
    }

    /**
     * Returns the same pane on every call, since it is built once in the constructor.
     */
    public ULCComponent getComponent() {
        return _component;
    }

    public IFormWidget getSessionWidget() {
        return _sessionWidget;
    }

    public IFormWidget getUploadWidget() {
        return _uploadWidget;
    }

    public IFormWidget getpostWidget() {
        return _postWidget;
    }

    public IFormWidget getAdditionsOnlyWidget() {
        return _additionsOnlyWidget;
    }

    public IFormWidget getPositionsOnlyWidget() {
        return _positionsOnlyWidget;
    }

    public IFormWidget getDischargesOnlyWidget() {
        return _dischargesOnlyWidget;
    }

    public ULCButton getBrowseButton() {
        return _browseButton;
    }

    public ULCButton getLoadButton() {
        return _loadButton;
    }

    public ULCButton getCancelButton() {
        return _cancelButton;
    }
}
