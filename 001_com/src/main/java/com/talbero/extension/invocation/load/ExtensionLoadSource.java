package com.talbero.extension.invocation.load;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 * This is a spring-managed hook to load system seeded extensions.
 *
 */
public class ExtensionLoadSource {

    private ExtensionLanguageEnum _languageType;
    /**
     * Keys are extension type names passed to ExtensionTypeIdFactory.valueOf. Values are classpath
     * paths of the files to load.
     */
    private Map<String, List<String>> _filePaths;

    /**
     * @return the language type of the files to load.
     */
    public ExtensionLanguageEnum getLanguageType() {
        return _languageType;
    }

    /**
     * @param inLanguageType the language type of the files to load.
     */
    public void setLanguageType(ExtensionLanguageEnum inLanguageType) {
        _languageType = inLanguageType;
    }

    /**
     * All the file paths for this module.
     *
     * @return file paths grouped by extension types
     */
    public Map<String, List<String>> getFilePaths() {
        // A read-only view of the map given to setFilePaths, which is stored without copying. That
        // setter must be called before this.
        return Collections.unmodifiableMap(_filePaths);
    }

    /**
     * @param inFilePaths All the file paths for this module., grouped by extension types
     */
	public void setFilePaths(Map<String, List<String>> inFilePaths) {
    	_filePaths=inFilePaths;
    }
}
