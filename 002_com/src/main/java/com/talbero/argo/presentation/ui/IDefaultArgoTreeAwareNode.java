/*
 * Defines the contract for a tree node tied to one entity record: its display name, the variforms
 * used for itself, its children, its view and its property table, its create, update and delete
 * permissions, its links to the parent, and callbacks that add, update or remove child nodes when
 * UI events arrive. Two shared maps turn stage type codes into display labels. A default method
 * derives the node's property fields from its table variform.
 */
package com.talbero.argo.presentation.ui;

import com.google.common.collect.ImmutableMap;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IDefaultArgoTreeAwareNode extends ITreeNode {
    String getNodeName();

    String getVariformId();

    IEntityCommand createDeleteCommand();

    void setDoesShowAll(boolean inDoesShowAll);

    boolean getDoesShowAll();

    boolean isCreateAllowed();

    boolean isUpdateAllowed();

    boolean isDeleteAllowed();

    boolean isGrantedBySecurity(UserAction inUserAction);

    String getChildVariformId();

    String getChildViewVariformId();

    MetafieldId getPathToParentMetafieldId();

    MetafieldId getNaturalKeyFieldId();

    String getViewVariformId();

    MetafieldId getParentReferenceFieldId();

    EntityId getEntityId();

    Serializable getEntityGkey();

    Serializable getParentPrimaryKey();

    void addEntityNodeInResponseToUiEvent(Serializable inEntityGkey, String inNodeName);

    void updateEntityNodeInResponseToUiEvent(Serializable inEntityGkey, String inNodeName);

    void setNodeProperties(ValueHolder inProperties);

    void setFormController(IFormController inFormController);

    void deleteEntityNodeInResponseToUiEvent(Serializable inEntityGkey);

    void addChildContextMenu(List<IBaseCommand> inCommands);

    void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inCommands);

    void createNodeName();

    /**
     * Maps each stage type code to a long display label; a code that is not one of the four keys
     * gets null from get. The Guava builder fails at build time if a key is put twice.
     */
    Map<String, String> STAGE_TYPE_ENTITY_NAME_MAP =
            ImmutableMap.<String, String>builder()
                    .put("APPT", "Appointment Stage")
                    .put("PREADVRAIL", "Pre-advise For Rail")
                    .put("PREADVVES", "Pre-advise For Vessel")
                    .put("IFT", "IFT Stage")
                    .build();
    /**
     * Short labels for the same four codes; both pre-advise codes share one label, so a label
     * cannot be mapped back to a single code.
     */
    Map<String, String> STAGE_TRAN_TYPE_ENTITY_NAME_MAP =
            ImmutableMap.<String, String>builder()
                    .put("APPT", "Appt")
                    .put("PREADVRAIL", "Pre-advise")
                    .put("PREADVVES", "Pre-advise")
                    .put("IFT", "IFT")
                    .build();

    /**
     * Looks up the table variform named by getTableVariformId and returns the fields visible in
     * the current request's context, so the result can differ per request; an implementation must
     * return an id that findTable resolves.
     */
    default MetafieldIdList getPropertyFields() {
        TableVariform tableVariform = FrameworkPresentationUtils.findTable(getTableVariformId());
        DefaultTableDefinition definition = new DefaultTableDefinition(tableVariform);
        return definition.getVisibleFields(PresentationContextUtils.getRequestContext());
    }

    String getTableVariformId();


    boolean doesEntityBelong(EntityId inEntityId, Serializable inEntityGkey);
}
