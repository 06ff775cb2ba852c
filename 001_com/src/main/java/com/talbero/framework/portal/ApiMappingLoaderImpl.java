package com.talbero.framework.portal;

import com.talbero.framework.util.BeanFactoryUtil;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;

public class ApiMappingLoaderImpl implements ApiMappingLoader {


    public void setXmlFilePaths(List inXmlFilePaths) {
        _xmlFilePaths = inXmlFilePaths;
    }

    /**
     * Loads the configured APIMapping files in list order and chains them, each loaded factory
     * getting the previously loaded one as its parent.
     *  ApiMapping definitions in subsequently loaded files override those that were loaded previously.
     *
     * @param inParentFactory the current root instance
     * @return the most recently loaded factory
     */
    @Override
    public ConfigurableListableBeanFactory loadApiMappings(ConfigurableListableBeanFactory inParentFactory) {

        // With an empty path list the given parent is returned unchanged.
        ConfigurableListableBeanFactory newestFactory = inParentFactory;

        Iterator iterator = _xmlFilePaths.iterator();
        while (iterator.hasNext()) {
            String filePath = (String) iterator.next();
            // Paths that fail to load come back null and are skipped, so they never break the
            // chain.
            XmlBeanFactory currentFactory = BeanFactoryUtil.loadAsBeanFactory(filePath);
            if (currentFactory != null) {
                // With no parent given, the first loaded factory becomes the root with no parent,
                // and every later file is chained onto the one before it.
                if (inParentFactory == null) {
                    inParentFactory = currentFactory;
                } else {
                    currentFactory.setParentBeanFactory(newestFactory);
                }
                newestFactory = currentFactory;
            }
        }
        return newestFactory;
    }

    private List _xmlFilePaths;
}
