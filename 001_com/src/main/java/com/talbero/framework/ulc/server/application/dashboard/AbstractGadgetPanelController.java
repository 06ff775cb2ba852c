package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.InitializingBean;

/**
 * Abstract implementation of a ULC Gadget variform bean panelController.  It is not required
 * that this class be subclassed; it is possible to implement IGadgetPanelController
 * directly.  But this class provides a number of useful routines to simplify the task.
 *
 */
@SuppressWarnings("serial")
public abstract class AbstractGadgetPanelController extends AbstractBaseGadgetPanelController implements BeanNameAware,
        InitializingBean {

    /**
     * Bean constructor.
     */
    public AbstractGadgetPanelController() {
    }

    //-----------------------------------------------------------------------------
    // Implementation of InitializingBean
    //-----------------------------------------------------------------------------
    
    /**
     * Initialize the Gadget when constructed as an initializing bean
     */
    public void afterPropertiesSet() {
        // Spring calls setBeanName() before this method, so the admin defaults are now looked up
        // under the real gadget id. The lookup made during construction had no id.
        loadAdminDefaultValues();
        setGadgetSourceType(GadgetSourceTypeEnum.BEAN);
    }

    //-----------------------------------------------------------------------------
    // Implementation of BeanNameAware
    //-----------------------------------------------------------------------------
    
    /**
     * Uses the bean name as the gadget ID.
     */
    public void setBeanName(String inName) {
        // The bean name becomes the gadget id, so getGadgetId() works for bean-defined gadgets
        // that never receive an IGadget.
        setGadgetId(inName);
    }
}
