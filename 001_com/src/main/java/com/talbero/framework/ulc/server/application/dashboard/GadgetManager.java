/*
 * Builds the list of gadget controllers offered for a request in two passes. First it takes every
 * Spring bean of type `IGadgetPanelController` visible from the request's bean factory or its
 * ancestors, skipping gadgets whose group is the empty-space label or is excluded. Then it appends
 * a `DynamicGadgetPanelController` for each GADGET variform that can be found, has a chart manager
 * for its chart type, and has a non-empty, non-excluded group. Bean gadgets therefore come before
 * dynamic ones, and the result is never null, though it may be empty.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.dashboard.presentation.IGadgetUiManager;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ChartManagerFactory;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.ListableBeanFactory;

public class GadgetManager implements IGadgetUiManager {

    public GadgetManager() {
    }

    @Override
    @NotNull
    public List<? extends ICarinaUIGadgetPanelController> getAllGadgetControllers(List<PropertyKey> inExcludedGroups, RequestContext inRequestContext) {
        List<IGadgetPanelController> gadgets = new ArrayList<IGadgetPanelController>();

        ListableBeanFactory beanFactory = inRequestContext.getListableBeanFactory();
        // The two `true` flags also include non-singleton beans and allow eager initialisation
        // while matching by type, in Spring's lookup across the factory hierarchy.
        String[] beanNames = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(beanFactory, IGadgetPanelController.class, true, true);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Found Gadget: " + StringUtils.join(beanNames, " "));
        }

        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            IGadgetPanelController gadget = (IGadgetPanelController) inRequestContext.getBean(beanName);
            // Gadgets in the empty-space group are never listed, even when that group is not in
            // the exclusion list.
            if (!gadget.getGroup().equals(FrameworkPropertyKeys.LABEL_EMPTY_SPACE)) {
                boolean add = true;
                // Bean gadgets are compared with `PropertyKey.equals`, whereas dynamic gadgets
                // below are compared by key string because a variform's group is a plain string.
                for (PropertyKey group : inExcludedGroups) {
                    if (group.equals(gadget.getGroup())) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    gadgets.add(gadget);
                }
            }
        }
        // Adding dynamic variform charts as Gadgets
        FormProvider formProvider = inRequestContext.getFormProvider();
        Set<String> gadgetIds = formProvider.getVariformIds(VariformTypeEnum.GADGET);

        // The chart manager factory is only fetched when at least one GADGET variform id exists.
        if (!gadgetIds.isEmpty()) {
            ChartManagerFactory mgrFactory = ChartPresentationUtils.getChartManagerFactory();
            for (String gadgetId : gadgetIds) {
                IGadget gadgetVariform = formProvider.findGadget(inRequestContext, gadgetId, null);
                if (gadgetVariform != null) {
                    IUiChartManager mgr = mgrFactory.getChartManager(gadgetVariform.getChartType());
                    // Skips variforms whose chart type has no manager, and variforms whose group
                    // is null or empty, since `isNotEmpty` treats both alike.
                    if (mgr != null && StringUtils.isNotEmpty(gadgetVariform.getGroup())) {
                        boolean add = true;
                        for (PropertyKey group : inExcludedGroups) {
                            if (group.getKey().equals(gadgetVariform.getGroup())) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            PresentationContextUtils.getRequestContext().getListableBeanFactory();
                            gadgets.add(new DynamicGadgetPanelController(gadgetVariform, mgr));
                        }
                    }
                }
            }
        }
        return gadgets;
    }

    private static final Logger LOGGER = Logger.getLogger(GadgetManager.class);
}
