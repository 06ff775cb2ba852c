/*
 * Static lookup helpers for platform component customizations and their managers.
 * getAllCustomizations fetches every user-defined customization through the platform component biz
 * facade and fails if any error was collected. Each type- or key-filtering method refetches that
 * full list and filters it in memory on the PLATCOMP_TYPE and PRIMARY_KEY fields. Managers are
 * found by scanning every IPlatformComponentManager bean in the Roastery bean factory for a
 * matching entity name. The match methods instead filter a list the caller supplies, by the object
 * stored as each entry's entity primary key.
 */
package com.talbero.platform;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.business.IPlatformComponentManager;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;
import com.talbero.platform.util.IPlatformComponentKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class PlatformComponentTestUtils {
    public static List<ValueHolder> getAllCustomizations(UserContext inContext) {
        IPlatformComponentBizFacade facade = PlatformComponentUtils.getPlatformComponentBizFacade();
        final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        List<ValueHolder> list = facade.getAllUserDefinedCustomizations(inContext, mc);
        // The collected messages are not passed on; only a fixed programming-failure message is
        // thrown.
        if (mc.hasError()) {
            throw BizFailure.createProgrammingFailure("Failed to fetch platform components");
        }
        return list;
    }

    public static String getComponentTypeForClass(String inEntity) {
        // Returns the type id of the first manager whose entity name equals inEntity, or null when
        // no manager matches.
        IPlatformComponentManager componentManagerForClass = getComponentManagerForClass(inEntity);
        if (componentManagerForClass != null) {
            return componentManagerForClass.getTypeId();
        }
        return null;
    }

    public static IPlatformComponentManager getComponentManagerForClass(String inEntity) {
        String[] beans = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), IPlatformComponentManager.class);
        // Bean names are scanned in the order the bean factory returns them, and the first match
        // wins. StringUtils.equals is null-safe, so a null inEntity matches a manager whose entity
        // name is null.
        for (String beanName : beans) {
            IPlatformComponentManager manager = (IPlatformComponentManager) Roastery.getBean(beanName);
            if (StringUtils.equals(inEntity, manager.getEntityName())) {
                return manager;
            }
        }
        return null;
    }

    public static List<ValueHolder> getCustomizationForClass(UserContext inContext, String inClass) {
        // When no manager handles the class, type is null. The filter then keeps only
        // customizations whose PLATCOMP_TYPE field is null.
        String type = getComponentTypeForClass(inClass);
        return getCustomizationOfType(inContext, type);
    }

    public static List<ValueHolder> getCustomizationOfType(UserContext inContext, String inType) {
        List<ValueHolder> inCustomizations = getAllCustomizations(inContext);
        List<ValueHolder> typeList = new ArrayList<ValueHolder>();
        for (ValueHolder vo : inCustomizations) {
            // The cast assumes the type field holds a String. Any other value type throws
            // ClassCastException.
            if (StringUtils.equals(inType, (String) vo.getFieldValue(PlatformBizMetafield.PLATCOMP_TYPE))) {
                typeList.add(vo);
            }
        }
        return typeList;
    }

    public static List<ValueHolder> getCustomizationOfTypeByKey(UserContext inContext, String inType, Serializable[] inGkeys) {
        List<ValueHolder> inCustomizations = getAllCustomizations(inContext);
        List<ValueHolder> typeList = new ArrayList<ValueHolder>();
        for (ValueHolder vo : inCustomizations) {
            if (StringUtils.equals(inType, (String) vo.getFieldValue(PlatformBizMetafield.PLATCOMP_TYPE)) &&
                    Arrays.asList(inGkeys).contains(vo.getFieldValue(PlatformBizMetafield.PRIMARY_KEY))) {
                typeList.add(vo);
            }
        }
        return typeList;
    }

    /**
     * Returns the first holder whose entity primary key is an IPlatformComponentKey with the same
     * entity name and primary key, or null. ObjectUtils.equals treats two nulls as equal.
     */
    public static ValueHolder matchPlatformComponent(List<ValueHolder> inCustomizations, String inClassName, Serializable inGkey) {
        for (ValueHolder vo : inCustomizations) {
            if (vo.getEntityPrimaryKey() instanceof IPlatformComponentKey) {
                IPlatformComponentKey key = (IPlatformComponentKey) vo.getEntityPrimaryKey();
                if (StringUtils.equals(inClassName, key.getEntityName()) && ObjectUtils.equals(key.getPrimaryKey(), inGkey)) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Unlike matchPlatformComponent, this looks for the IPlatformComponent itself as the primary
     * key, which is what DefaultPlatformComponentBizFacade.convertToValueObject stores. It
     * compares business names and collects every match, returning an empty list when there are
     * none.
     */
    public static List<ValueHolder> matchPlatformComponentWithBusinessKey(List<ValueHolder> inCustomizations, String inClassName, Serializable inBusinessKey) {
        List<ValueHolder> matchList = new ArrayList<ValueHolder>();
        for (ValueHolder vo : inCustomizations) {
            if (vo.getEntityPrimaryKey() instanceof IPlatformComponent) {
                IPlatformComponent key = (IPlatformComponent) vo.getEntityPrimaryKey();
                if (StringUtils.equals(inClassName, key.getEntityName()) && ObjectUtils.equals(key.getComponentBusinessName(), inBusinessKey)) {
                    matchList.add(vo);
                }
            }
        }
        return matchList;
    }
}
