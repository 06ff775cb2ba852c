/*
 * Static helpers that read the tier attributes bean from a Spring bean factory and compare its
 * tier, and that run the code-extension UI post initializer registered in the factory under a
 * fixed bean id.
 */
package com.talbero.framework.presentation.context.tier;

import com.talbero.external.framework.ui.context.EUiTierTypeEnum;
import com.talbero.framework.util.context.factory.IBeanFactoryPostInitializer;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.ListableBeanFactory;

public class UiTierUtils {

  public static final String TIER_EXTENSION_POST_INITIALIZER_BEAN_ID = "codeExtensionUiBeanFactoryPostInitializer";

  public static final String TIER_ATTRIBUTES_BEAN_ID = "uiTierAttributes";

  public static UiTierAttributes getTierAttributes(BeanFactory inFactory) {
    return (UiTierAttributes) inFactory.getBean(TIER_ATTRIBUTES_BEAN_ID);
  }

  public static boolean tierEquals(BeanFactory inFactory, EUiTierTypeEnum inEUiTierTypeEnum) {
    // The argument must not be null, since equals is called on it; the stored tier is always read
    // fresh from the uiTierAttributes bean.
    return inEUiTierTypeEnum.equals(UiTierUtils.getTierAttributes(inFactory).getTier());
  }

  /**
   * Manually invokes the custom UI post initializer registered in the given factory.
   *
   * @param inFactory ApplicationContext of the Spring App
   */
  public static void manualInvokeCustomUiPostInitializers(ListableBeanFactory inFactory) {
    IBeanFactoryPostInitializer initializer = (IBeanFactoryPostInitializer) inFactory
        .getBean(TIER_EXTENSION_POST_INITIALIZER_BEAN_ID);
    // The same factory is passed on, so the initializer can look up other beans from it.
    initializer.postInitialize(inFactory);
  }

}
