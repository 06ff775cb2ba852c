package com.talbero.framework.upgrade;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BeanFactoryUtil;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * The version manager of a module whose current build is the highest build of its upgrade actions
 * and whose database build is the one recorded in ModuleVersion, which the upgrade manager records
 * after the module's run. A module with no row yet (a database made from the current mappings) is at
 * build 0 and is populated by its initial actions.
 */
public class RecordedModuleVersionManager extends ModuleVersionManager implements BeanFactoryAware {

  @Override
  public Integer getCurrentVersionNumber() {
    if (super.getCurrentVersionNumber() == null) {
      int build = 0;
      for (String beanName : BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, IUpgradeAction.class)) {
        IUpgradeAction action = (IUpgradeAction) _beanFactory.getBean(beanName);
        if (getModuleName().equals(action.getModuleName())) {
          build = Math.max(build, action.getBuildNumber());
        }
      }
      setCurrentVersionNumber(build);
    }
    return super.getCurrentVersionNumber();
  }

  /**
   * Read at each call, so it is the build recorded when the module's upgrade is about to run.
   */
  @Override
  public Integer getDbVersionNumber() {
    final Long[] recorded = new Long[1];
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        ModuleVersion moduleVersion = (ModuleVersion) HibernateApi.getInstance().getUniqueEntityByDomainQuery(QueryUtils.createDomainQuery("ModuleVersion")
                .addDqPredicate(PredicateFactory.eq(ConfigSettingField.MODVER_MODULE_NAME, getModuleName())));
        recorded[0] = moduleVersion == null ? null : moduleVersion.getModverDbVersionNumber();
      }
    });
    ((UpgradeManager) _beanFactory.getBean(UPGRADE_MANAGER_BEAN)).setInitial(recorded[0] == null);
    setDbVersionNumber(recorded[0] == null ? 0 : recorded[0].intValue());
    return super.getDbVersionNumber();
  }

  @Override
  public boolean isSchemaUpgradeRequired() {
    return getCurrentVersionNumber() > getDbVersionNumber();
  }

  @Override
  public void setBeanFactory(BeanFactory inBeanFactory) {
    _beanFactory = (ListableBeanFactory) inBeanFactory;
  }

  private static final String UPGRADE_MANAGER_BEAN = "upgradeManager";
  private ListableBeanFactory _beanFactory;
}
