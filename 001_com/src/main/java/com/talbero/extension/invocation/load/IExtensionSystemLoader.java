package com.talbero.extension.invocation.load;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * An loader interface to load all system seeded extensions.
 *
 */
public interface IExtensionSystemLoader {

    /**
     * Same string as IExtensionFileLoader.BEAN_ID.
     */
    public static final String BEAN_ID = "extensionSystemLoader";

    /**
     * Load all system-level extensions.
     *
     * @param inUserContext         Context to perform the database actions.
     * @param inOutMessageCollector Collects the warning and error messages.
     */
    void loadAllSystemExtensions(UserContext inUserContext, MessageCollector inOutMessageCollector);

    /**
     * @return unmodifiable loaders, by language type
     */
    Map<ExtensionLanguageEnum, IExtensionFileLoader> getLoaders();
}
