package com.talbero.platform.business;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Integration test that reads the platform component type registry through the biz facade bean.
 */
public class PlatformComponentRegistrySaTestSuite extends ManualHibernateTestCase {
  /**
   *   This test will verify we got all of the types from the database
   */
  public void testTypeRegistry() {

    //Get the bizfacade bean
    IPlatformComponentBizFacade facade = PlatformComponentUtils.getPlatformComponentBizFacade();

    //Get the results as a ValueHolder List
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // The registry is returned as ValueHolders whose primary key is the type name, which is why
    // the lookups below go by enum name().
    List<ValueHolder> vos = facade.getPlatformComponentTypeRegistry(getTestUser(), mc);

    //Verify at least all of the framework types were returned
    assert(vos.size() > 7) ;

    //Convert the returned list to a Map keyed by primary key so it can be found quickly
    Map<Serializable, ValueHolder> map = EntityCollectionUtils.convertValueHoldersToMap(vos);

    //Verify that all of the Framework types are registered by searching for them in the map
    for(FrameworkPlatformComponentTypeEnum type : FrameworkPlatformComponentTypeEnum.values())  {
      ValueHolder valueHolder = map.get(type.name());
      assertNotNull(valueHolder);
    }

    //Verify specific fields on some of the types above

    //Test the CODE_EXTENSION type
    doTestType(map, FrameworkPlatformComponentTypeEnum.CODE_EXTENSION, CustomizationComponentContentTypeEnum.GROOVY.name());

    //Test the EXTENSION_TRIGGER
    doTestType(map, FrameworkPlatformComponentTypeEnum.EXTENSION_TRIGGER, CustomizationComponentContentTypeEnum.CONFIGURATION.name());


  }

  /**
   * The value holder is assumed present; testTypeRegistry has already asserted non-null for every
   * framework type. The content type is compared as its name string.
   */
  protected void doTestType(Map<Serializable, ValueHolder> inMap, FrameworkPlatformComponentTypeEnum inType, String inContentType) {
    //Get the value holder for the type from the map
    ValueHolder valueHolder = inMap.get(inType.name());

    //Assert the correct Content type
    assertEquals(inContentType, valueHolder.getFieldValue(PlatformBizMetafield.PLATCOMP_CONTENT_TYPE));
  }


  public void testComponentContentType() {
    GenericDAOBackedPlatformComponent component = new GenericDAOBackedPlatformComponent(getAnyComponentManager(), 1L);
    assertEquals(getAnyComponentManager().getComponentContentType(), component.getComponentContentType());
  }

  public void testComponentScopeLevel() {
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
    IScopeEnum scope = scoper.getMostSpecificSupportedScopeEnum();
    GenericDAOBackedPlatformComponent component = new GenericDAOBackedPlatformComponent(getAnyComponentManager(), 1L);
    component.setScope(scoper.getScopeLevelName(scope.getScopeLevel()), "scope");
    assertEquals(scope.getScopeLevel().intValue(), component.getScopeLevel());
  }

  private static IPlatformComponentManager getAnyComponentManager() {
    String[] beans = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), IPlatformComponentManager.class);
    return (IPlatformComponentManager) Roastery.getBean(beans[0]);
  }

  public PlatformComponentRegistrySaTestSuite(String inS) {
    super(inS);
  }

}
