/*
 * Finds every ExtensionLoadSource bean in the portal bean factory and its ancestors, picks the
 * file loader registered for that source's language, and hands the source to the loader's loadAll.
 * The loaders map is injected through setLoaders, and init checks that it is not empty. All
 * sources report into one shared message collector.
 */
package com.talbero.extension.invocation.load;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * The default implementation for the extension system loader interface.
 *
 */
public class DefaultExtensionSystemLoader implements IExtensionSystemLoader {
	private static final Logger LOGGER = Logger.getLogger(DefaultExtensionSystemLoader.class);
    /**
     * Keyed by language, so every source of a given language is loaded by the same loader
     * instance.
     */
    private Map<ExtensionLanguageEnum, IExtensionFileLoader> _loaders;

    /**
     * {@inheritDoc}
     */
    public void loadAllSystemExtensions(UserContext inUserContext, MessageCollector inOutMessageCollector) {
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(),
                ExtensionLoadSource.class);

        for (String bean: beanNames) {
            ExtensionLoadSource service = (ExtensionLoadSource) PortalApplicationContext.getBean(bean);
            // When no loader is mapped to the source's language, a failure is added and the loop
            // moves on to the next bean.
            IExtensionFileLoader fileLoader = _loaders.get(service.getLanguageType());
            if (fileLoader == null) {
                inOutMessageCollector.appendMessage(
                        BizFailure.create("Unsupported language type - " + service.getLanguageType()));
            } else {
                LOGGER.info("Loading sys-seeded code extensions for bean " + bean + "...");
                fileLoader.loadAll(inUserContext, inOutMessageCollector, service);
            }
            // The collector is shared across beans. Once any bean has added an error, this check
            // is true for that bean and for every bean after it.
            if (inOutMessageCollector.hasError()) {
                LOGGER.error("Loading sys-seeded code extensions for bean " + bean + " generated errors.");
            }

        }
    }

    /**
     * The file loaders for this system loader.
     *
     * @param inLoaders Language type vs loader of the extensions of that language type
     */
    public void setLoaders(Map<ExtensionLanguageEnum, IExtensionFileLoader> inLoaders) {
        _loaders = inLoaders;
    }

    /**
     * The loaders for this system loader.
     *
     * @return The unmodifiable loaders.
     */
    public Map<ExtensionLanguageEnum, IExtensionFileLoader> getLoaders() {
        // A read-only view over the injected map. Collections.unmodifiableMap throws
        // NullPointerException if setLoaders was never called.
        return Collections.unmodifiableMap(_loaders);
    }

    /**
     * Spring setup for the module.
     */
    public void init() {
        // Stops setup when no loaders are injected, since loadAllSystemExtensions looks up every
        // source in this map.
        if(_loaders == null || _loaders.isEmpty()) {
            throw new NoSuchElementException("Extension system-seeded file loader missing loaders!");
        }
    }
}
