/*
 * Abstract base for configuration forms with a scope tree on one side and editable widgets plus a
 * read-only summary on the other. A subclass builds its widgets, calls addScopeTree to place the
 * tree and tie its selection to onItemSelect, then calls addRemainingConfiguration. That call
 * takes over the framework's execute button for onSaveClick and adds Override and Clear buttons
 * next to it. Override re-enables every form widget and the save button. The layout must define
 * fellows named "displayRows", "scopeBox" and "buttonHolder".
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.carina.configuration.presentation.IScopedFormHelper;
import com.talbero.carina.configuration.presentation.ScopeTreeNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.presentation.ui.ScopedFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZScopeTreeWidget;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZViewHelper;

import java.util.Iterator;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;

public abstract class AbstractScopedForm extends ZForm {

    protected ZScopeTreeWidget _scopeTree;
    protected Button _overrideButton;
    protected Button _clearButton;
    protected Button _saveButton;
    protected ZTable _zTable;

    abstract public void onItemSelect() throws BizViolation;

    protected abstract void populateReadonlyValues();

    protected abstract void onSaveClick();

    /**
     * The buttons are created first, so the subclass's populateReadonlyValues can already reach
     * _saveButton, _overrideButton and _clearButton.
     */
    public void addRemainingConfiguration() {
        addOtherButtons();
        populateReadonlyValues();
    }

    public Button getSaveButton() {
        return _saveButton;
    }

    public Button getOverrideButton() {
        return _overrideButton;
    }

    public Button getClearButton() {
        return _clearButton;
    }

    /**
     * Applies to each widget the form controller reports, so passing true makes the whole form
     * read-only until onOverrideClick enables it again.
     */
    public void disableFormComponents(boolean inDisable) {
        ICarinaWidget[] widgets = getFormController().getFormWidgets();
        for (int i = 0; i < widgets.length; i++) {
            widgets[i].setEnabled(!inDisable);
        }
    }

    protected void addReadonlyDisplayRow(PropertyKey inLabelKey, PropertyKey inValueKey) {
        String label = FrameworkPresentationUtils.getTranslation(inLabelKey);
        String value = FrameworkPresentationUtils.getTranslation(inValueKey);
        addReadonlyDisplayRow(label + " : " + value);
    }

    protected void addReadonlyDisplayRow(MetafieldId inMetafieldId, String inValueString) {
        String label = MetafieldPresentationUtils.getFieldLongName(PresentationContextUtils.getRequestContext(), inMetafieldId);
        addReadonlyDisplayRow(label + " : " + inValueString);
    }

    protected void addReadonlyDisplayRow(String inLabelString, String inValueString) {
        addReadonlyDisplayRow(inLabelString + " : " + inValueString);
    }

    /**
     * The "displayRows" fellow must be a Rows in the form's layout. Each call appends one
     * single-label row, so rows show in call order. For example, label "Scope" and value "Global"
     * become "Scope : Global".
     */
    protected void addReadonlyDisplayRow(String inString) {
        Rows rows = (Rows) getFellowIfAny("displayRows");
        Row row = new Row();
        Label label = new Label(inString);
        row.appendChild(label);
        rows.appendChild(row);
    }

    public ZScopeTreeWidget getScopeTree() {
        return _scopeTree;
    }

    protected void addOtherButtons() {
        // The adapter button map must already hold the EXECUTE button before this runs.
        _saveButton = (Button) getAdapterButtonMap().get(FrameworkUserActions.EXECUTE);

        Button saveButton = _saveButton;
        // Every click listener the framework put on the execute button is removed, so a click runs
        // only the subclass's onSaveClick and not the default execute action.
        Iterator iterator = saveButton.getListenerIterator(Events.ON_CLICK);
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        saveButton.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                onSaveClick();
            }
        });

        _clearButton = ZViewHelper.createClearButton();
        _clearButton.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                onDeleteClick();
            }
        });
        saveButton.getParent().insertBefore(_clearButton, _saveButton);

        _overrideButton = ZViewHelper.createOverrideButton();
        _overrideButton.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                onOverrideClick();
            }
        });
        // Each button is placed before the one added just before it, so the row reads Override,
        // Clear, Save.
        saveButton.getParent().insertBefore(_overrideButton, _clearButton);

        // getFellow fails if no "buttonHolder" component exists, even when there are no form
        // buttons to move.
        Component south = getFellow("buttonHolder");
        if (getZFormButtons() != null) {
            getZFormButtons().setParent(south);
        }
    }

    /**
     * Leaves override mode: the widgets and save become usable, and override stays off so it can't
     * be pressed twice.
     */
    protected void onOverrideClick() {
        disableFormComponents(false);
        _saveButton.setDisabled(false);
        _overrideButton.setDisabled(true);
    }

    protected ITreeWidget addScopeTree(IScopedFormHelper inIScopedFormHelper, MetafieldId inMetafieldId) {
        ScopeTreeNode rootScopeTreeNode = inIScopedFormHelper.convertScopeVOToTreeNode();
        RequestContext context = PresentationContextUtils.getRequestContext();
        // The tree factory is looked up by bean name from the current request context, and its
        // result is cast to the ZK scope tree type.
        ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory) context.getBean("treeWidgetFactory");
        _scopeTree = (ZScopeTreeWidget) treeWidgetFactory.createScopeTreeWidget(rootScopeTreeNode, inMetafieldId);
        _scopeTree.addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                try {
                    // A BizViolation raised by the subclass while handling the selection goes to
                    // the form's handleException and does not escape the listener.
                    onItemSelect();
                }
                catch (BizViolation inBizViolation) {
                    handleException(inBizViolation);
                }
            }
        });

        Groupbox scopeBox = (Groupbox) getFellowIfAny("scopeBox");
        // A vflex of "1" lets the scope group box fill the free height, so the tree placed inside
        // it does too.
        scopeBox.setVflex("1");
        _scopeTree.getTree().setParent(scopeBox);
        ((ScopedFormController) getFormController()).setScopeTreeComponent(_scopeTree);
        return _scopeTree;
    }

    protected abstract void onDeleteClick();

    /**
     * Taken from the request that is current when the form is built, so it refers to the request
     * that created this form.
     */
    protected final ZkRequestContext _zkRequestContext = ZkRequestContextFactory.currentZkRequestContext();

}
