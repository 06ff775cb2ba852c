/*
 * Deletes one menu item from a table's database-backed custom variform configuration rather than a
 * database row. execute looks up the custom configuration name and loads its XML DOM root into
 * fields, checks that the item may be deleted, and only then runs the inherited delete flow. The
 * delete command's submitter, wired in the constructors, removes the item from that stored DOM. It
 * then either deletes the whole custom configuration or saves the updated XML. The submitter reads
 * the fields set by execute, so execute must run first on the same instance.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public class CustomizeTableShowDeleteFormCommand extends ShowDeleteFormCommand {

    /**
     * Constructor.
     *
     * @param inFormId .
     */
    public CustomizeTableShowDeleteFormCommand(String inFormId) {
        super(inFormId);
    }

    /**
     * Constructor.
     *
     * @param inFormId
     * @param inTargetVariform
     */
    public CustomizeTableShowDeleteFormCommand(String inFormId, TableVariform inTargetVariform) {
        super(inFormId);
        // Field initializers run before a constructor body, so the submitter field is already
        // built when it is handed to the delete command here.
        _targetVariform = inTargetVariform;
        ((DeleteFormDataCommand) getDeleteCommand()).setSubmitter(_customizeTableDeleteSubmitter);
    }
    
    public CustomizeTableShowDeleteFormCommand(String inFormId, IDeleteUiProcessor inDeleteUiProcessor, TableVariform inTargetVariform)
    {
        // This does the same wiring as the two-argument constructor, but it also passes a delete
        // UI processor to the superclass.
        super(inFormId, inDeleteUiProcessor);
        _targetVariform = inTargetVariform;
        ((DeleteFormDataCommand) getDeleteCommand()).setSubmitter(_customizeTableDeleteSubmitter);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys)
    {
        RequestContext rc =  PresentationContextUtils.getRequestContext();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        //get the proper IDbBackedVariformHelper and Delegate class references.
        IDbBackedVariformFormHelper helper = (IDbBackedVariformFormHelper)rc.getBean("dbBackedVariformHelper");
        IDbBackedVariformDelegate delegate = (IDbBackedVariformDelegate)PortalApplicationContext.getBean("dbBackedVariformDelegate");
        //get the configuration data.
        _currentConfigName = delegate.getCustomVariformConfigName(rc, mc, _targetVariform.getVariformId());
        // An empty name or any warning from the lookup stops the delete. It shows the "already
        // exists, cannot edit" violation under the delete-failed message.
        if(StringUtils.isEmpty(_currentConfigName) || mc.containsMessageLevel(MessageLevel.WARNING))
        {
            BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.WARN__DB_BACKED_VARIFORM_ALREADY_EXISTS_CANNOT_EDIT, null, _targetVariform.getVariformId());
            MessageDialog.showMessageDialog(bv, ((DeleteFormDataCommand) getDeleteCommand()).getDeleteFailedMessage(), FrameworkUiPropertyKeys.FAILURE__DELETE_VERBOSE);
            return;
        }
        // The root is kept in a field because the submitter later edits and saves this same DOM.
        _customSourceRoot = delegate.getCustomVariformDOMRoot(rc, mc, _currentConfigName);
        // Only errors stop here. Warnings from loading the DOM do not block the delete.
        if(mc.hasError())
        {
            MessageDialog.showMessageDialog(mc, ((DeleteFormDataCommand) getDeleteCommand()).getDeleteFailedMessage(), FrameworkUiPropertyKeys.FAILURE__DELETE_VERBOSE);
            return;
        }
        //the primary key is composite: its two parts are separated by a colon.
        String[] keys = ((String)inPrimaryKeys[0]).split(":");
        //only menu items the custom variform allows to delete are deleted; otherwise warn the user.
        boolean isDeletable = helper.isMenuItemDeletable(_customSourceRoot, _targetVariform, keys[0], keys[1]);
        // The first key must contain a colon. For "A:B", the deletability check receives "A" and
        // "B". If the item is not deletable, a warning is shown and nothing is deleted.
        if(!isDeletable)
        {
            OptionDialog.showWarning(FrameworkPropertyKeys.WARN__MENU_ITEM_CANNOT_BE_DELETED, new Object[]{keys[0], keys[1]}, null);
        }
        else
        {
            // The unchanged keys go to the inherited delete flow. The delete command wired in the
            // constructor submits through _customizeTableDeleteSubmitter.
            super.execute(inEntityName, inPrimaryKeys);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int getPrimaryKeySupport()
    {
        // The command declares support for two primary keys.
        return 2;
    }

    /**
     * The submitter splits the key the same way execute does and returns a single-element response
     * array.
     */
    private DeleteFormDataCommand.IDeleteSubmitter _customizeTableDeleteSubmitter = new DeleteFormDataCommand.IDeleteSubmitter()
    {
        @Override
        public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys)
        {
            BizResponse bizResponse = new BizResponse();
            // The array starts with an empty BizResponse. If the DOM removal fails, that default
            // response is returned unchanged.
            BizResponse[] toRet = new BizResponse[]{bizResponse};
            RequestContext rc =  PresentationContextUtils.getRequestContext();
            //get the proper IDbBackedVariformHelper and Delegate class references.
            IDbBackedVariformFormHelper helper = (IDbBackedVariformFormHelper)rc.getBean("dbBackedVariformHelper");
            IDbBackedVariformDelegate delegate = (IDbBackedVariformDelegate)PortalApplicationContext.getBean("dbBackedVariformDelegate");
            String variformID = _targetVariform.getVariformId();
            String[] keys = ((String)inPrimaryKeys[0]).split(":");
            // The XML saved below is built from this same root's document, so the removal must act
            // on the DOM loaded in execute.
            boolean success = helper.removeMenuItemFromDOMSnippet(_customSourceRoot, variformID, keys[0], keys[1]);
            if(success)
            {
                // If the helper judges the custom configuration deletable after the removal, the
                // whole stored configuration is deleted. Otherwise the edited DOM is converted to
                // XML and saved under the same configuration name.
                boolean customConfigIsDeletable = helper.isCustomConfigDeletable(_customSourceRoot, variformID);
                if(customConfigIsDeletable)
                {
                    bizResponse = delegate.deleteCustomVariform(rc, _currentConfigName);
                }
                else
                {
                    String xmlSnippet = helper.convertDOMToXML(_customSourceRoot.getDocument());
                    bizResponse = delegate.updateCustomVariform(rc, _currentConfigName, xmlSnippet);
                }
                // The placeholder response is replaced with the delegate's result.
                toRet[0] = bizResponse;
            }
            return toRet;
        }
    };
    
    /**
     * These three fields are shared by execute and the submitter. execute sets them and submit
     * reads them.
     */
    private TableVariform _targetVariform;
    private Element _customSourceRoot;
    private String _currentConfigName;
}
