/*
 * A child-table controller whose create, update and duplicate actions open a VariformUiCommand for
 * a form id, while its delete action is either built by a shared UI table manager or wrapped from
 * the parent's delete command. The create*Command factory methods store each command in a field,
 * and setMasterPrimaryKey later writes the master key into every stored command as
 * "masterRefFieldValue". When a shared UI table manager is set, the query, security checks, entity
 * affectedness, popup menu category, clipboard settings, viewable fields and the expensive-field
 * and obsoletable flags come from it; otherwise the parent's behavior applies. Attributes set on
 * the controller are forwarded to the manager, and each IBaseCommand added as a table action
 * receives the controller and the manager as attributes.
 */
package com.talbero.framework.ulc.server.application.controller.form.widget;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.ExtendedBeanNameAware;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An extension of the child table controller that uses a command variform UI
 * as its editor for the row edits rather than the metafields for default
 * behavior. When a shared UI table manager is set, query creation, security,
 * delete command creation and several table settings are delegated to it.
 */
public class VariformUiCommandFinderQueryChildTableViewController extends FinderQueryVariformChildTableViewController 
implements ISharedUiTableManagerAware, ExtendedBeanNameAware {

    /**
     * Holds the name passed to setBeanName and is returned by getBeanId.
     */
    private String _beanId;
    /**
     * When null, every method that consults the manager falls back to the parent implementation.
     */
    private ISharedUiTableManager _sharedUiTableManager;
    /**
     * Kept so setMasterPrimaryKey can update them and internalDispose can dispose them; each stays
     * null until its factory method runs or when the form id was null.
     */
    private VariformUiCommand _updateVariformCommand;
    private VariformUiCommand _createVariformCommand;
    private VariformUiCommand _duplicateVariformCommand;
    private IBaseCommand _deleteCommand;
    
    /**
     * Constructor to be used when setting the variformIds manually via the
     * XMl bean definition. 
     * 
     * @param inTableVariformId
     * @param inFormVariformId
     * @param inMasterRefFieldId
     */
    public VariformUiCommandFinderQueryChildTableViewController(
        String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId,inFormVariformId, inMasterRefFieldId);
    }
  
    /**
     * Constructor to be used when no form variform id is given; a default
     * master reference field id is used.
     * 
     * @param inTableVariformId
     */
    public VariformUiCommandFinderQueryChildTableViewController(String inTableVariformId) {
        // If this null form id reaches the create, update and duplicate factory methods,
        // getCreateUpdateCommand returns null and those commands are not built.
        super(inTableVariformId, null, "defaultMasterRefId");
    }
  
    /**
     * Default constructor.
     */
    public VariformUiCommandFinderQueryChildTableViewController() {
        super();
    }
    
    /**
     * After calling parent to set the primary key, we set the masterRefFieldValue
     * for all the commands created by this controller.
     * 
     * @param inMasterPrimaryKey
     */
    public void setMasterPrimaryKey(Serializable inMasterPrimaryKey) {
        // The parent runs first so getMasterPrimaryKey below returns the new key; commands not yet
        // created are skipped by the null checks.
        super.setMasterPrimaryKey(inMasterPrimaryKey);
        if (_updateVariformCommand != null) {
            _updateVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
        }
        if (_createVariformCommand != null) {
            _createVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
        }
        if (_duplicateVariformCommand != null) {
            _duplicateVariformCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
        }
        if (_deleteCommand != null) {
            _deleteCommand.setAttribute("masterRefFieldValue", getMasterPrimaryKey());
        }
    }
    
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        _updateVariformCommand = getCreateUpdateCommand(inFormId);
        if (_updateVariformCommand != null) {
            // Update and duplicate use "oneSource" while create uses "zeroOrMoreSources"; the
            // commands are otherwise configured alike.
            _updateVariformCommand.setAttribute("enable", "oneSource");
        }
        return _updateVariformCommand;
    }

    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        _createVariformCommand = getCreateUpdateCommand(inFormId);
        if (_createVariformCommand != null) {
            _createVariformCommand.setAttribute("enable", "zeroOrMoreSources");
        }
        return _createVariformCommand;
    }

    protected IEntityCommand createDuplicateCommand(String inFormId, IMetafieldTableView inTableView) {
        _duplicateVariformCommand = getCreateUpdateCommand(inFormId);
        if (_duplicateVariformCommand != null) {
            _duplicateVariformCommand.setAttribute("enable", "oneSource");
            // The "clone" flag is what separates the duplicate command from the update command,
            // which has the same "enable" value.
            _duplicateVariformCommand.setAttribute("clone", Boolean.TRUE);
        }
        return _duplicateVariformCommand;
    }

    /**
     * Creates the create, update and duplicate commands.
     * 
     * @param inFormId
     * @return the command, or null if inFormId is null
     */
    private VariformUiCommand getCreateUpdateCommand(String inFormId) {
        // A null form id yields a null command, which the three callers check before setting
        // attributes.
        VariformUiCommand crudVariformCommand = inFormId != null ? new VariformUiCommand(inFormId) : null;
        if (crudVariformCommand != null) {
            // getMasterPrimaryKeyFieldId must not return null here, since getFieldId is called on
            // its result.
            crudVariformCommand.setAttribute("masterRefFieldId", getMasterPrimaryKeyFieldId().getFieldId());
            // Starts as null and is filled in by setMasterPrimaryKey once the master record's key
            // is known.
            crudVariformCommand.setAttribute("masterRefFieldValue", null);
        }
        return crudVariformCommand;
    }

    protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
        if (_sharedUiTableManager != null) {
            // Unlike the variform commands, the manager receives the MetafieldId object itself
            // under "masterRefFieldId", not its field id string.
            Map argMap = new HashMap();
            argMap.put("crudCommandVariformId",inFormId);
            argMap.put("controller", this);
            argMap.put("masterRefFieldId", (getMasterPrimaryKeyFieldId()));
            // Lets subclasses add entries before the manager builds the command; the base
            // implementation adds nothing.
            enhanceArgMapForDeleteCommandCreation(argMap);
            _deleteCommand =  _sharedUiTableManager.createDeleteCommand(
                argMap);
        } else {
            // Wrapping the parent's IEntityCommand gives an IBaseCommand, so setMasterPrimaryKey
            // can set attributes on it.
            _deleteCommand = new BaseCommandEntityCommandWrapper(super.createDeleteCommand(inFormId, inTableView));
        }
        return _deleteCommand;
    }
    
    /**
     * Disposes only the three variform commands, then lets the parent release its own resources.
     */
    public void internalDispose() {
        if (_updateVariformCommand != null) {
            _updateVariformCommand.dispose();
        }
        if (_createVariformCommand != null) {
            _createVariformCommand.dispose();
        }
        if (_duplicateVariformCommand != null) {
            _duplicateVariformCommand.dispose();
        }
        super.internalDispose();
    }
    
    /**
     * This and the following overrides share one pattern: the manager answers when present,
     * otherwise the parent does.
     */
    protected DataQuery createQuery() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.createQuery());
        } else {
            return super.createQuery();
        }
    }

    /**
     * Permission for a user action is decided entirely by the manager when one is set.
     */
    protected boolean isGrantedBySecurity(UserAction inAction) {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.isGrantedBySecurity(inAction));
        } else {
            return super.isGrantedBySecurity(inAction);
        }
    }

    protected String getPopupMenuGroupCategory() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.getPopupMenuGroupCategory());
        } else {
            return super.getPopupMenuGroupCategory();
        }
    }

    /**
     * Decides whether changes to the named entity concern this table.
     */
    public boolean isAffectedByEntity(String inEntityName) {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.isAffectedByEntity(inEntityName));
        } else {
            return super.isAffectedByEntity(inEntityName);
        }
    }

    public ISharedUiTableManager getSharedUiTableManager() {
        return _sharedUiTableManager;
    }

    public void setSharedUiTableManager(ISharedUiTableManager inSharedUiTableManager) {
        // The manager is initialized with the table and this controller, then given the current
        // attributes, so getTable must already be usable when the manager is assigned.
        _sharedUiTableManager = inSharedUiTableManager;
        if (_sharedUiTableManager != null) {
            _sharedUiTableManager.initialize(getTable(), this);
            // Together with setAttributes forwarding, the manager ends up with the controller's
            // attributes whichever setter is called first.
            _sharedUiTableManager.setAttributes(getAttributes());
        }
    }

    public boolean addActionElement(UserAction inParentAction, UserAction inAction, ITableActionDescription inDesc, TableLocation inLocations, IEntityCommand inCommand) {
        // Only IBaseCommand instances can take attributes, so other command types are passed to
        // the parent untouched.
        if (inCommand instanceof IBaseCommand) {
            addAttributesToCommand((IBaseCommand)inCommand);
        }
        return super.addActionElement(inParentAction, inAction, inDesc, inLocations, inCommand);
    }

    protected void addAttributesToCommand(IBaseCommand inCommand) {
        inCommand.setAttribute("sourceTableController", this);
        // This attribute is set even when the manager is null, so commands can check it to tell
        // whether a manager is in use.
        inCommand.setAttribute("sourceTableSharedUiManager",getSharedUiTableManager());
        if (getSharedUiTableManager() != null) {
            // The form controller is read from the manager's attributes, so it is present only if
            // it was supplied through setAttributes.
            inCommand.setAttribute("sourceFormController", getSharedUiTableManager().getAttribute("sourceFormController"));
            // Extra attributes supplied by the manager are merged in after the standard ones.
            inCommand.mergeAttributes(getSharedUiTableManager().addAdditionalAttributesToCommands());
        }
    }

    /**
     * Empty hook called from createDeleteCommand only when a shared manager exists.
     */
    protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap) {
    }

    /**
     * Whether the table holds an expensive field is decided by the manager when one is set.
     */
    protected boolean containsExpensiveField() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.containsExpensiveField());
        } else {
            return super.containsExpensiveField();
        }
    }

    protected boolean supportsObsoletable() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.supportsObsoletable());
        } else {
            return super.supportsObsoletable();
        }
    }

    /**
     * The metafield and delimiter used when copying rows to the clipboard also come from the
     * manager when present.
     */
    protected MetafieldId getClipboardCopyMetafieldId() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.getClipboardCopyMetafieldId());
        } else {
            return super.getClipboardCopyMetafieldId();
        }
    }

    protected String getClipboardCopyStringDelimiter() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.getClipboardCopyStringDelimiter());
        } else {
            return super.getClipboardCopyStringDelimiter();
        }
    }

    /**
     * The set of columns shown in the table is delegated in the same way.
     */
    protected MetafieldIdList getViewableTableFields() {
        if (_sharedUiTableManager != null) {
            return (_sharedUiTableManager.getViewableTableFields());
        } else {
            return super.getViewableTableFields();
        }
    }
    
    public void setAttributes(Map<String, Object> inAttributes) {
        // The parent stores the attributes first; the manager then receives the same map so both
        // stay in step.
        super.setAttributes(inAttributes);
        if (_sharedUiTableManager != null) {
            _sharedUiTableManager.setAttributes(inAttributes);
        }
    }

    public void setBeanName(String inName) {
        // Called by the bean container through ExtendedBeanNameAware with the bean's name.
        _beanId = inName;
    }

    public String getBeanId() {
        return _beanId;
    }


}
