/*
 * Collects cached classes from every bean that implements ICachedClassProvider, including beans in
 * ancestor factories, and refreshes each class's serialization UID. getCacheableClassReport
 * renders the classes as text grouped under each provider's title, while getCacheableClasses
 * returns them as one flat list. A provider that throws is logged and skipped so the others still
 * appear. setUID prefers the class object stored on the value object and falls back to loading the
 * class by name.
 */
package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueObject;

import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactoryUtils;

public class DefaultCacheDiagnosticsBizFacade implements ICacheDiagnosticsBizFacade {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCacheableClassReport() {
        StringBuilder buf = new StringBuilder("Cached Classes and their Object Versions\n\n");
        String[] beanNamesForType = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(PortalApplicationContext.getBeanFactory(),
                ICachedClassProvider.class);
        for (String bean : beanNamesForType) {
            try {
                ICachedClassProvider provider = (ICachedClassProvider) PortalApplicationContext.getBean(bean);
                List<ValueObject> classes = provider.getCachedClasses();
                // Providers with a null or empty list add neither a title nor a blank line to the
                // report.
                if (classes != null && !classes.isEmpty()) {
                    buf.append(provider.getDescriptiveTitle() + "\n\n");
                    for (ValueObject vo : classes) {
                        setUID(vo);
                        // Each line is four spaces, the class name, " =  " and the UID, for
                        // example "    com.x.Job =  42".
                        buf.append("    " + vo.getEntityClassName() + " =  " + vo.getEntityPrimaryKey() + "\n");
                    }
                    buf.append("\n");
                }
            } catch (Throwable t) {
                // Just skip it
                LOGGER.error("Trouble loading bean " + bean + "\n" + CarinaUtils.getStackTrace(t));
            }
        }

        return buf.toString();
    }

    @Override
    public List<ValueObject> getCacheableClasses() {
        List<ValueObject> allCachedClasses = new ArrayList<>();
        String[] beanNamesForType = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(PortalApplicationContext.getBeanFactory(),
                ICachedClassProvider.class);
        for (String bean : beanNamesForType) {
            try {
                ICachedClassProvider provider = (ICachedClassProvider) PortalApplicationContext.getBean(bean);
                List<ValueObject> classes = provider.getCachedClasses();
                // There is no null check here, so a null list throws inside the try, and that
                // provider is logged and skipped.
                for (ValueObject vo: classes) {
                    setUID(vo);
                }
                allCachedClasses.addAll(classes);
            } catch (Throwable t) {
                // Just skip it
                LOGGER.error("Trouble loading bean " + bean + "\n" + CarinaUtils.getStackTrace(t));
            }
        }
        return allCachedClasses;
    }

    /**
     * Recomputes the UID even when one was already set, and stores it both as the key and as text.
     * Any failure, such as an unknown class name, is logged, and the value object keeps its
     * earlier values.
     */
    private void setUID(ValueObject inVo) {

        Class cl = null;
        try {
            Object clazz = inVo.getFieldValue(DiagnosticBizMetafield.CLASS_CACHE_CLASS);
            if (clazz != null) {
                cl = (Class) clazz;
            } else {
                cl = Class.forName(inVo.getEntityClassName());
            }

            long uid = ObjectStreamClass.lookup(cl).getSerialVersionUID();
            inVo.setEntityPrimaryKey(uid);
            inVo.setFieldValue(DiagnosticBizMetafield.CLASS_UID_VERSION, uid + "");
        } catch (Throwable t) {
            LOGGER.error(t);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultCacheDiagnosticsBizFacade.class);
}
