/*
 * Command that opens a variform in a dialog and stores a master reference field id and value as
 * attributes, so the opened form can be tied to a parent record. The shorter constructors chain
 * down to the first one, which also resolves the form's entity name once. execute then passes the
 * variform id, the attributes and that entity name to a new plain VariformUiCommand.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This command implementation accepts a reference entity field id and its value to show variform to the appropriate.
 * 
 */
public class TopologyVariformUiCommand extends VariformUiCommand {
    /**
     * Stays null when the form found for the id has no entity id.
     */
    private String _entityName;
    public TopologyVariformUiCommand(@NotNull String inVariformId, String inLabel, String inUserActionName, Object inMasterRefFieldId, Object inMasterRefFieldValue) {
        super(inVariformId);

        super.setLabel(inLabel);
        super.setDestination(DestinationEnum.DIALOG);
        super.setUserAction(inUserActionName);
        super.setIcon(FrameworkIcons.ADD_NEW_LNF_16x16_NORMAL);

        // The attribute names "masterRefFieldId", "masterRefFieldValue" and "userAction" are what
        // the copied attribute map carries into execute.
        setAttribute("masterRefFieldId", inMasterRefFieldId);
        setAttribute("masterRefFieldValue", inMasterRefFieldValue);
        setAttribute("userAction", inUserActionName);
        
        // The form is looked up by id during construction, so the id must name a form that
        // findForm can find.
        final Form form = FrameworkPresentationUtils.findForm(inVariformId);
        if (form.getEntityId() != null) {
            _entityName = form.getEntityId().getEntityName();
        }
    }    
    

    public TopologyVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, Object inMasterRefFieldId, Object inMasterRefFieldValue) {
        // The visible label is the translation of the key, while the user action is the key's raw
        // string.
        this(inVariformId, FrameworkPresentationUtils.getTranslation(inLabel), inLabel.getKey(), inMasterRefFieldId, inMasterRefFieldValue);
    }
    
    /**
     * Uses the facility id as the master reference field.
     * 
     * @param inVariformId
     * @param inLabel
     * @param inMasterRefFieldValue
     */
    public TopologyVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, Object inMasterRefFieldValue) {
        // The facility id field's id becomes masterRefFieldId, so only the gkey value varies
        // between calls.
        this(inVariformId, inLabel, ArgoField.FCY_ID.getFieldId(), inMasterRefFieldValue);
    }
    
     /**
     * {@inheritDoc}
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments){
        // A new plain command is built on every call; inArguments is ignored and the method always
        // returns null.
        final VariformUiCommand command = new VariformUiCommand(getVariformId());
        command.setAttributes(getAttributes());
        // An empty gkey array is passed, so no existing record is preselected in the dialog.
        command.execute(_entityName, new Serializable[0]);
        
        return null;
    }
    
    public String getEntityName() {
        return _entityName;
    }

}
