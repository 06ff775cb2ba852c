package com.talbero.edi.ulc.server.application.view.form;

import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;

/**
 * Metafield form view factory for instances of EdiMailbox.
 */
public class EdiMailboxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    /**
     * Whether the trading partner field is shown; it is hidden when the mailbox is edited under its
     * partner.
     */
    private final boolean _showPartner;

    public EdiMailboxMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
        this(inForm, inFormAction, true);
    }

    public EdiMailboxMetafieldFormViewFactory(Form inForm, FormAction inFormAction, boolean inShowPartner) {
        super(inForm, inFormAction);
        _showPartner = inShowPartner;
    }

    @Override
    protected ILayoutStrategy createLayout() {
        return new EdiMailboxLayoutStrategy(_showPartner);
    }
}
