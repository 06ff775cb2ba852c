package com.talbero.external.framework.beans.ui;

import com.talbero.external.framework.beans.DynamicBeanFactoryUtils;
import com.talbero.external.framework.beans.EBean;
import com.talbero.external.framework.ui.context.AbstractUiServerContextLifeCycle;
import com.talbero.external.framework.ui.context.EUiTierTypeEnum;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.util.diagnostics.groovy.IDebugGroovy;

import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.ListableBeanFactory;

public abstract class AbstractCustomUiBeanSeeder extends AbstractUiServerContextLifeCycle implements IDebugGroovy
{

  /**
   * Seeds the beans into the tier's bean factory on initialization
   *
   * @param inUiTier
   */
  @Override
  public void onInitialization(EUiTierTypeEnum inUiTier)
  {
    // The tier argument is ignored. Whether to seed is decided only by shouldSeedForTier.
    if( shouldSeedForTier() )
    {
      BeanFactory factory = getBeanFactory();
      seedBeans(factory);
    }
  }

  /**
   * Override to perform seeding for anything but the UI Server tiers
   * @return
   */
  protected boolean shouldSeedForTier()
  {
    // True only for the rich UI ULC, mobile JSF and HTML web ZK tiers.
    return isRichUiUlcTier() || isMobileJSFTier() || isHtmlWebZkTier();
  }

  /**
   * Override if custom proxies are needed
   * @return
   */
  protected boolean useProxies()
  {
    return false;
  }

  /**
   * Required: List of beans to update in the custom server context.
   * @return
   */
  protected abstract String[] getBeanNames();

  /**
   * Optional:  Extension names can be different than the bean names
   * If NOT overridden they will be the same as the bean names
   * @return
   */
  protected String[] getExtensionNames()
  {
    //return the bean names if NOT overridden
    return getBeanNames();
  }

  /**
   * Recommendation: Override this method for the debug menu functionality as you need it to expose
   * the customized member
   * @return
   */
  @Override
  public String execute()
  {
    StringBuilder buf = new StringBuilder("Custom Bean Overrides\n");
    //seed the factory of each registered ui tier
    String[] beanNames = getBeanNames();

    // The debug action seeds the factory of every registered UI tier, not only the current one.
    // Tiers with no registered factory are skipped.
    Map<BeanFactoryKeyEnum, ListableBeanFactory> listableBeanFactoryMap = BeanFactoryBootstrap.getRegisteredBeanFactoryKeys();

    for (BeanFactoryKeyEnum key : BeanFactoryKeyEnum.UI_TIERS)
    {
      if ( listableBeanFactoryMap.containsKey(key))
      {
        ListableBeanFactory factory = listableBeanFactoryMap.get(key);
        seedBeans(factory);
        buf.append("== Factory " + key.getKey() + " ==\n");
        for (String beanName : beanNames)
        {
          // Throws if a bean name is missing from the factory or the bean is not an EBean.
          EBean bean = (EBean)factory.getBean(beanName);
          buf.append("id=" + beanName + " : " + bean + "\n");
        }
      }
    }
    return buf.toString();
  }

  protected void seedBeans(BeanFactory inFactory)
  {
    // Extension names are matched to bean names by position. Without proxies this array needs at
    // least as many entries as the bean names, or indexing fails. Example: beans {a, b} with
    // extensions {x, y} gives a to x and b to y.
    String[] extensionNames = getExtensionNames();
    int i = 0;
    for (String bean : getBeanNames() )
    {
      // In proxy mode the extension names are ignored and the index does not advance.
      if (useProxies() )
      {
        DynamicBeanFactoryUtils.registerOrUpdateCustomPrototypeBean(inFactory, bean);
      }
      else
      {
        String extensionName = extensionNames[i++];
        DynamicBeanFactoryUtils.registerPrototypeBean(inFactory, bean, extensionName);
      }
    }
  }
}
