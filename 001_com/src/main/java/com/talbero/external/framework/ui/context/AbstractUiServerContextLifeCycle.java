package com.talbero.external.framework.ui.context;

import com.talbero.external.framework.AbstractServerSystemExtensionCallback;
import com.talbero.framework.presentation.context.tier.UiTierUtils;

import org.springframework.beans.factory.BeanFactory;

/**
 * Base for UI-tier lifecycle extensions; the tier checks and getBean need setBeanFactory to have
 * been called.
 */
public abstract class AbstractUiServerContextLifeCycle extends AbstractServerSystemExtensionCallback implements EServerUiTierLifecycle {

    /**
     * Checks if Ui Server support ULC i.e (Business Portal )
     * @return true if Ui Server supports ULC , otherwise false.
     */
    protected boolean isRichUiUlcTier() {
        // Decides the tier from the bean factory, so the result depends on which factory was set.
        return UiTierUtils.tierEquals(_beanFactory, EUiTierTypeEnum.RICH_UI_ULC);
    }

    /**
     * Checks if Ui Server support Mobile (Mobile Portal )
     * @return true if Ui Server supports Mobile , otherwise false.
     */
    protected boolean isMobileJSFTier() {
        return UiTierUtils.tierEquals(_beanFactory, EUiTierTypeEnum.MOBILE_JSF);
    }

    /**
     *  Checks if Ui Server support HTML Portal
     *   @return true if Ui Server supports HTML portal , otherwise false.
     */
    protected boolean isHtmlWebZkTier() {
        return UiTierUtils.tierEquals(_beanFactory, EUiTierTypeEnum.HTML_WEB_ZK);
    }


    /**
     * Returns the Spring bean having the inputted bean id from the enhancement factory
     * associated with this UI extension.
     *
     * @param inBeanName the bean id of the desired Spring bean in the enhancement factory.
     * @return The spring bean.
     */
    public <T> T getBean(String inBeanName) {
        // Unchecked cast: a wrong T surfaces as a ClassCastException where the caller uses the
        // result.
        return (T) _beanFactory.getBean(inBeanName);
    }

    /**
     * Sets the bean factory.
     *
     * @param inBeanFactory - the bean factory
     */
    @Override
    public void setBeanFactory(final BeanFactory inBeanFactory) {
        _beanFactory = inBeanFactory;
    }

    protected BeanFactory getBeanFactory() {
        return _beanFactory;
    }

    /**
     * Null until setBeanFactory is called.
     */
    private BeanFactory _beanFactory;
}
