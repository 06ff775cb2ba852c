/*
 * Drives the Security Users and Security Roles forms through UI operators, then checks what was
 * stored by reading it back in a persistence transaction run as the yard user. The user test
 * assigns a role named the same as the new user id, which beforeStart creates first. After
 * checking the stored user, the test stops the client, starts a new one, logs in as that user, and
 * asks the server whose request it is handling.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.SecRole;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.util.Arrays;

/**
 * Security Users and Security Roles of the desktop shell, behind the licence check: a user added
 * with a password, a scope and a role logs in, and a role added with privileges holds them. Needs
 * a display (Xvfb where there is none).
 */
public class ArgoSecurityDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String PASSWORD = "Added-user-1";

  /**
   * The suffix is the current time in milliseconds modulo 100000000, at most eight digits. For
   * example, 1700000012345 gives "12345", so ids differ between runs started at different times.
   */
  private final String _suffix = Long.toString(System.currentTimeMillis() % 100000000L);

  public ArgoSecurityDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    // The role is named exactly like the user id of the user test, so that test can pick it from
    // the role list. Find-or-create reuses the role if a run gets the same suffix again.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoSecRole.findOrCreateSecRole("SECUSR" + _suffix);
      }
    });
  }

  public void testAddedUserLogsInWithPasswordScopeAndRole() {
    final String uid = "SECUSR" + _suffix;
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_SECURITY_USERS);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    setText(findTextField(form, SecurityField.BUSER_UID), uid);
    setVerifiedPassword(form, SecurityField.BUSER_PASSWORD, PASSWORD);
    setText(findTextField(form, SecurityField.BUSER_FIRST_NAME), "Added");
    setText(findTextField(form, SecurityField.BUSER_LAST_NAME), "User");
    // the scope is its level, then the node of that level that the level lists
    selectValue(findComboBox(form, ArgoBizMetafield.ARGOUSER_SCOPE.getFieldId()), "Yard");
    // The pause gives the node combo time to refill for the chosen level before a node is picked
    // from it.
    sleep(1000L);
    // The node is listed as its four scope ids joined by slashes; the last of them is the yard id
    // checked after saving.
    selectValue(findComboBox(form, ArgoBizMetafield.ARGOUSER_SCOPE_GKEY.getFieldId()), SCOPE[0] + "/" + SCOPE[1] + "/" + SCOPE[2] + "/" + SCOPE[3]);
    // Picks the role created in beforeStart, which shares its name with the user id.
    selectValues(findAssignmentLeftList(form, SecurityField.BUSER_ROLE_LIST.getFieldId()), new Object[]{uid});
    clickButton(findButton(form, "moveRight"));
    clickSaveButton(form);
    // The pause lets the save finish before the stored user is read back.
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findArgoUser(uid);
        assertNotNull("the user is added", user);
        assertEquals(SCOPE[3], user.getArgouserYard().getYrdId());
        assertEquals(1, user.getBuserRoleList().size());
        assertEquals(uid, ((SecRole) user.getBuserRoleList().iterator().next()).getRoleSecName());
      }
    });

    // a new session: the user logs in with the password, straight into the yard of the scope
    DevelopmentRunner.getClientSession().stop();
    // Stopping and restarting the runner opens a fresh client, so the login below is made as the
    // new user, not the admin.
    DevelopmentRunner.main(new String[0]);
    login(uid, PASSWORD);
    findMainFrame();
    // The user id is read on the server from the current request context, which shows the session
    // belongs to the new user.
    assertEquals(uid, runObjectCommand(new ServerSideCommand() {
      protected void proceedOnServer() {
        setResult(UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getUserId());
      }
    }));
  }

  public void testAddedRoleHoldsItsPrivileges() {
    final String name = "SECROL" + _suffix;
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_SECURITY_ROLES);
    ULCDialogOperator form = getDialogForCreateForm(mainFrame);
    setText(findTextField(form, SecurityField.ROLE_SEC_NAME), name);
    setText(findTextField(form, SecurityField.ROLE_DESCRIPTION), "Role added with privileges");
    // The list shows privileges by their translated names, but they are stored by id.
    selectValues(findAssignmentLeftList(form, SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId()),
            new Object[]{getTranslation(SecurityPrivs.EDIT_USER.getNameKey()), getTranslation(SecurityPrivs.EDIT_ROLE.getNameKey())});
    clickButton(findButton(form, "moveRight"));
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoSecRole role = ArgoSecRole.findArgoSecRole(name);
        assertNotNull("the role is added", role);
        String[] privileges = role.getRolePrivileges();
        // The ids are sorted before the compare, so the check does not depend on the order in
        // which they are stored.
        Arrays.sort(privileges);
        assertEquals(Arrays.asList("EDIT_ROLE", "EDIT_USER"), Arrays.asList(privileges));
      }
    });
  }
}
