/*
 * A Properties object that fills itself during Spring initialization: once the resource loader and
 * locations are set, afterPropertiesSet loads each existing location in order.
 */
package com.talbero.framework.util.context;

import java.io.InputStream;
import java.util.Properties;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public final class ApplicationPropertyLoader extends Properties implements ResourceLoaderAware, InitializingBean {
    private String[] _locations;
    private ResourceLoader _resourceLoader;


    public void setResourceLoader(ResourceLoader inResourceLoader) {
        _resourceLoader = inResourceLoader;
    }

    public String[] getLocations() {
        return _locations;
    }

    public void setLocations(String[] inLocations) {
        _locations = inLocations;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Missing locations are skipped, and later files overwrite keys from earlier ones because
        // load replaces existing entries. _locations must be set, or the loop throws
        // NullPointerException.
        for (int i = 0; i < _locations.length; i++) {
            Resource resource = this._resourceLoader.getResource(_locations[i]);
            if (resource.exists()) {
                // try-with-resources closes each stream even if load throws.
                try (InputStream inputStream = resource.getInputStream()) {
                    load(inputStream);
                }
            }
        }
    }
}
