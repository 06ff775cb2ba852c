/*
 * Test base that checks every table variform for actions lacking a privilege mapping. For each
 * table id, in sorted order, it gathers the table's own actions plus the CRUD actions the table
 * allows. It then asks the secured object manager for each action's privileges and records a
 * ready-made securedActionElement XML line for every gap. The test fails once at the end, listing
 * all collected lines so they can be added to the right privilege.
 */
package com.talbero.security.authorization.securable;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.util.StringUtils;

public class SecurableObjectsUlcContextSaTestBase extends UlcContextSaTestBase {
    public SecurableObjectsUlcContextSaTestBase(String inName) {
        super(inName);
    }

    /**
     * Test to make sure that all table variforms have corresponding secured action element
     * mappings.
     */
    public void testVariformActions() {
        // Insertion order keeps the report in table order, and a repeated line is stored only
        // once.
        Set<String> unsecuredActions = new LinkedHashSet<String>();
        FormProvider formProvider = getRequestContext().getFormProvider();
        Roastery.getBean("privilegeManager");
        ISecuredObjectManager objectManager = SecurityBeanUtils.getSecuredObjectManager();

        Set<String> tables = formProvider.getVariformIds(VariformTypeEnum.TABLE);
        List<String> tableList = new ArrayList<String>(tables);
        Collections.sort(tableList);
        StringBuilder buf = new StringBuilder();
        for (String table : tableList) {
            buf.append("\nProcessing - " + table + ":");
            // Table ids that the provider cannot resolve are skipped silently.
            TableVariform tableVariform = formProvider.findTable(getRequestContext(), table, null);
            if (tableVariform != null) {

                //Consider all actions registered with table as well as crud actions.
                Set<UserAction> tableActions = tableVariform.getActions();
                Set<UserAction> actions = new LinkedHashSet<UserAction>(tableActions);
                List<UserAction> crudActions = addCRUDActions(tableVariform);
                // When fewer than four CRUD actions are allowed, each one is checked on its own
                // below.
                if (crudActions.size() < 4) {
                    actions.addAll(crudActions);
                } else {
                    // allMissing becomes true as soon as any of the four CRUD actions has
                    // privileges. If none do, a single CRUD line is reported for the variform
                    // instead of four, and the CRUD actions are left out of the per-action check.
                    // Otherwise all four are checked one by one.
                    boolean allMissing = false;
                    for (UserAction action : crudActions) {
                        if (isActionNotSecured(objectManager, action, tableVariform.getVariformId())) {
                        } else {
                            allMissing = true;
                        }
                    }

                    if (!allMissing) {
                        unsecuredActions.add(" <securedActionElement actionElementId=\"CRUD\" variformId=\""
                                + tableVariform.getVariformId() + "\"/>");
                    } else {
                        actions.addAll(crudActions);
                    }
                }

                // Each gathered action is checked against the manager by its name and the variform
                // id.
                for (UserAction action : actions) {
                    if (isActionNotSecured(objectManager, action, tableVariform.getVariformId())) {
                        unsecuredActions.add(" <securedActionElement actionElementId=\""
                                + action.getName() + "\" variformId=\"" + tableVariform.getVariformId() + "\"/>");
                    }
                }
            }
        }

        if (!unsecuredActions.isEmpty()) {
            fail("Following actions are not secured ("
                    + unsecuredActions.size()
                    + " items. The secured actions definition is generated so you can add it to the correct privilege.) : \n"
                    + StringUtils.collectionToDelimitedString(unsecuredActions, "\n"));
        }
    }

    /**
     * Excluded actions count as secured. Otherwise the action is wrapped with its variform id. It
     * counts as unsecured when the manager returns no definition, or a definition with no
     * attributes. Denials are not consulted.
     */
    boolean isActionNotSecured(ISecuredObjectManager inObjectManager, UserAction action, String inVariformId) {
        if (shouldExclude(action, inVariformId)) {
            return false;
        }
        ISecurableObject obj = SecurableActionElement.valueOf(action, inVariformId);
        ConfigAttributeDefinition definition = inObjectManager.getPrivileges(obj);
        return definition == null ||
                definition.getConfigAttributes() == null || definition.getConfigAttributes().isEmpty();
    }

    /**
     * Returns only the CRUD actions the table allows, in the order CREATE, UPDATE, DELETE, VIEW,
     * so the list holds zero to four entries.
     */
    private List<UserAction> addCRUDActions(TableVariform inTableVariform) {
        List<UserAction> crudActions = new ArrayList<UserAction>(4);

        crudActions.add(FrameworkUserActions.CREATE);
        crudActions.add(FrameworkUserActions.UPDATE);
        crudActions.add(FrameworkUserActions.DELETE);
        crudActions.add(FrameworkUserActions.VIEW);

        List<UserAction> allowedActions = new ArrayList<UserAction>();
        for (UserAction crudAction : crudActions) {
            addDefaultAction(inTableVariform, allowedActions, crudAction);
        }
        return allowedActions;
    }


    private void addDefaultAction(TableVariform inTableVariform, List<UserAction> inActions, UserAction inNewAction) {
        if (inTableVariform.isAllowed(inNewAction)) {
            inActions.add(inNewAction);
        }
    }

    /**
     * Allows subclasses to exclude an action of a variform from the check.
     *
     * @param inAction
     * @param inVariformId
     * @return true if the action should not be checked
     */
    public boolean shouldExclude(UserAction inAction, String inVariformId) {
        // By default nothing is excluded; subclasses override this to skip known cases.
        return false;
    }


    /**
     * Log factory
     */
    private static final Logger LOGGER = Logger.getLogger(SecurableObjectsUlcContextSaTestBase.class);

}
