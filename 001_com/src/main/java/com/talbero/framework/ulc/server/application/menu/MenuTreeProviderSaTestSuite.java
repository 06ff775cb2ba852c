/*
 * JUnit 3 test that walks the whole menu tree of the current ULC request context and checks each
 * node against the menuTemplateProvider bean. traverse recurses depth first from the root. A node
 * whose template names a command reference fails the test unless the bean factory holds a bean of
 * that name implementing ICommand. A node with no template must have text unless it is the root.
 * Every visited node is logged, indented by its depth.
 */
package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Make sure that each menu items associated with an action has an action implementation.
 *
 */
public class MenuTreeProviderSaTestSuite extends UlcContextSaTestBase
{
  /**
   * Constructor needed for JUnit.
   * @param inName
   */
  public MenuTreeProviderSaTestSuite(String inName)
  {
    super(inName);
  }

  /**
   * Validate menu item paths.
   * This test extracts all menu items and its associated action and makes sure a valid action implementation
   * exists.
   */
  public void testValidPaths()
  {
    IMenuTreeProvider menuItemTreeProvider = ((UlcRequestContext)getRequestContext()).getMenuTreeProvider();
    assertNotNull(menuItemTreeProvider);

    IMenu menuRoot = menuItemTreeProvider.getRoot();
    // traverse works on a list of siblings, so the single root is wrapped in a one-element list
    // and entered at level 0.
    List menuRootList = new ArrayList(Arrays.asList(new IMenu[]{menuRoot}));

    traverse(menuRootList, 0);
  }

  /**
   * Visits the siblings in list order and, after logging each one, recurses into its children at
   * inLevel + 1; the template provider and bean factory are fetched again on each call.
   */
  protected void traverse(List inNavigations, int inLevel)
  {
    IMenuTemplateProvider templateProvider = getTemplateProvider();
    ListableBeanFactory beanFactory = getBeanFactory();

    for (int i = 0; i < inNavigations.size(); i++)
    {
      IMenu menuItem = (IMenu)inNavigations.get(i);
      MenuId id = menuItem.getId();

      String msg = createEmptyString(inLevel) + "level " + inLevel + ": " + id;
      IMenuTemplate navigationTemplate = templateProvider.getTemplate(id);
      if (navigationTemplate == null)
      {
        msg += " " + menuItem.getText();

        //Check if empty node
        if (inLevel > 0)
        {
          assertTrue("Empty Node Type", menuItem.getText() != null);
        }
      }
      else
      {
        String controllerRef = navigationTemplate.getCommandRef();

        if (controllerRef != null)
        {
          msg += ", CommandRef[" + controllerRef + "]";

          boolean containsBean = beanFactory.containsBean(controllerRef);

          if (containsBean)
          {
              Object bean = beanFactory.getBean(controllerRef);
              // A bean that exists but is not an ICommand also fails the test, and the message
              // names its actual class.
              if (!(bean instanceof ICommand))
              {
                  fail("Unsupported bean type: " + bean.getClass());
              }

              msg += " -> " + bean.getClass();
          }
          else
          {
            fail("Controller bean not found: " + controllerRef);
          }
        }
      }

      LOGGER.info(msg);

      traverse(menuItem.getChildren(), inLevel+1);
    }
  }

  /**
   * Overrides the base class hook for the test user with an authenticated admin login.
   */
  protected UserContext getTestUser()
  {
    return getAuthenticatedUserContext("admin", "admin");
  }

  private String createEmptyString(int inLevel)
  {
    StringBuilder sb = new StringBuilder();

      // Two spaces per level; for example, level 3 puts six spaces before "level 3: ...".
      for (int i = 0 ; i < inLevel * 2; i++)
        sb.append(" ");
      return sb.toString();
  }

  protected IMenuTemplateProvider getTemplateProvider()
  {
    ListableBeanFactory beanFactory = getBeanFactory();
    IMenuTemplateProvider provider = (IMenuTemplateProvider)beanFactory.getBean("menuTemplateProvider");
    return provider;
  }

  protected ListableBeanFactory getBeanFactory()
  {
    return getRequestContext().getListableBeanFactory();
  }

  public static Test suite()
  {
    return new TestSuite(MenuTreeProviderSaTestSuite.class);
  }

  public static void main(String[] inArgs)
  {
    TestRunner.run(suite());
  }

  // Class Data Members
  private static final Logger LOGGER = Logger.getLogger(MenuTreeProviderSaTestSuite.class);
}
