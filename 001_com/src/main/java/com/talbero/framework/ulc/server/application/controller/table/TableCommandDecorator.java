package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.extension.ULCMultiSelectionEnabler;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.IEnabler;

import java.io.Serializable;

/**
 * Runs an entity command on the rows selected in a metafield table: the command receives the entity name of the
 * table model and one primary key per selected row. The enabler of the decorator enables the components bound to
 * the command only for the selection sizes that the command supports (see
 * {@link IEntityCommand#getPrimaryKeySupport()}: 1 = no row, 2 = one row, 4 = several rows).
 */
public class TableCommandDecorator implements ICommand, IParentWindowAware {

    private static final int NO_SOURCE = 1;
    private static final int ONE_SOURCE = 2;
    private static final int MANY_SOURCES = 4;

    private final ULCMetafieldTable _table;
    private final IEntityCommand _command;
    private final UserAction _userAction;
    private ULCWindow _parentWindow;
    private IEnabler _enabler;

    public TableCommandDecorator(ULCMetafieldTable inTable, IEntityCommand inCommand) {
        this(inTable, inCommand, null);
    }

    public TableCommandDecorator(ULCMetafieldTable inTable, IEntityCommand inCommand, UserAction inUserAction) {
        _table = inTable;
        _command = inCommand;
        _userAction = inUserAction;
    }

    /**
     * Executes the command with the entity name of the table and the primary keys of the selected rows.
     */
    @Override
    public void execute() {
        AbstractMetafieldTableModel model = _table.getMetafieldTableModel();
        EntityId entityId = model != null ? model.getEntityId() : null;
        String entityName = entityId != null ? entityId.getEntityName() : null;

        int[] selectedRows = _table.getSelectedRows();
        Serializable[] primaryKeys = new Serializable[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
            primaryKeys[i] = model != null ? model.getPrimaryKey(selectedRows[i]) : null;
        }
        // a variform command runs as a fresh copy, which builds its own controller and view
        IEntityCommand command = _command instanceof VariformUiCommand ? ((VariformUiCommand) _command).makeReusable() : _command;
        command.execute(entityName, primaryKeys);
    }

    /**
     * Returns the enabler that follows the selection of the table. It is created on first use.
     */
    public IEnabler getEnabler() {
        if (_enabler == null) {
            int support = _command.getPrimaryKeySupport();
            int minimum;
            if ((support & NO_SOURCE) != 0) {
                minimum = 0;
            } else if ((support & ONE_SOURCE) != 0) {
                minimum = 1;
            } else {
                minimum = 2;
            }
            int maximum;
            if ((support & MANY_SOURCES) != 0) {
                maximum = Integer.MAX_VALUE;
            } else if ((support & ONE_SOURCE) != 0) {
                maximum = 1;
            } else {
                maximum = 0;
            }
            _enabler = new ULCMultiSelectionEnabler(_table.getSelectionModel(), minimum, maximum);
        }
        return _enabler;
    }

    public UserAction getUserAction() {
        return _userAction;
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    /**
     * Keeps the parent window and passes it on to the decorated command if that one wants it.
     */
    @Override
    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
        if (_command instanceof IParentWindowAware) {
            ((IParentWindowAware) _command).setParentWindow(inParent);
        }
    }
}
