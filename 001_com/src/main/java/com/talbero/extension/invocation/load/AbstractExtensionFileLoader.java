package com.talbero.extension.invocation.load;

import com.talbero.extension.business.Extension;
import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationContextException;
import org.springframework.core.io.Resource;

/**
 *
 * This abstract class loads an extension file to the extension table.
 *
 */
public abstract class AbstractExtensionFileLoader implements IExtensionFileLoader, ApplicationContextAware {

	private static final Logger LOGGER = Logger.getLogger(AbstractExtensionFileLoader.class);
    protected final HibernateApi _hibernateApi = HibernateApi.getInstance(); 

    protected ApplicationContext _applicationContext;
    protected ExtensionLanguageEnum _languageType;

    /**
     * {@inheritDoc}
     */
    public final void setApplicationContext(ApplicationContext inContext) throws ApplicationContextException {
		// The context is assigned before the hook runs, so subclasses can already use
		// _applicationContext inside doAfterSetApplicationContext. The method is final so that no
		// subclass can skip this order.
		_applicationContext = inContext;
        doAfterSetApplicationContext();
	}

    /**
     * {@inheritDoc}
     */
    public void parseAndLoadFile(@NotNull UserContext inUserContext,
                                 @NotNull MessageCollector inOutMessageCollector,
                                 @NotNull ExtensionLanguageEnum inLanguageType,
                                 @NotNull String inExtensionType,
                                 @NotNull File inFile) {
        // The language type is stored on the loader, not passed along. It stays in effect for
        // every later load on this instance, including the stream overload, which takes none.
        setLanguageType(inLanguageType);

        String filePath = inFile.getAbsolutePath();
        // readFile returns null if the file cannot be read. The protected overload turns that null
        // into a SEVERE message.
        byte[] contents = readFile(inFile);

        parseAndLoadFile(inUserContext, inOutMessageCollector, inExtensionType, filePath, contents);
    }

    /**
     * {@inheritDoc}
     */
    public void parseAndLoadFile(@NotNull UserContext inUserContext,
                                 @NotNull MessageCollector inOutMessageCollector,
                                 @NotNull String inExtensionType,
                                 @NotNull String inFilePath, @NotNull InputStream inFileDataStream) {
        try {
            byte[] contents = null;
            // This method always closes the stream, whether the read succeeds or fails. Callers
            // give up the stream and must not reuse it.
            try {
                contents = IOUtils.toByteArray(inFileDataStream);
            } finally {
                inFileDataStream.close();
            }
            parseAndLoadFile(inUserContext, inOutMessageCollector, inExtensionType, inFilePath, contents);
        } catch (IOException e) {
            // Read failures are reported as SEVERE by the byte array overload.
            parseAndLoadFile(inUserContext, inOutMessageCollector, inExtensionType, inFilePath, (byte[]) null);
        }
    }

    /**
     * Parse an extension file to load, instantiates a <code>Extension</code> code with the file contents
     * and saves it to the database.
     * @param inUserContext The context to perform the database action.
     * @param inOutMessageCollector Collector for warning and errors.
     * @param inExtensionType Type of the extension.
     * @param inFilePath File from where the code to parsed (Used for logging).
     * @param inFileContents Contents of the file as a byte array.
     */
    protected void parseAndLoadFile(@NotNull UserContext inUserContext,
                                    @NotNull MessageCollector inOutMessageCollector,
                                    @NotNull String inExtensionType,
                                    @NotNull String inFilePath,
                                    @Nullable byte[] inFileContents) {
        // A null array means the read failed. The path is reported and nothing is saved.
        if (inFileContents == null) {
            inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                    ExtensionPropertyKeys
                            .ERROR__EXTENSION_FILE_IO_ERROR,
                    null,
                    new Object[]{inFilePath});
            return;
        }
        // The base name without directory or extension is the lookup key. For example,
        // "ext/FooHook.groovy" gives "FooHook", while the stored file name is "FooHook.groovy".
        String fileClassName = FilenameUtils.getBaseName(inFilePath);
        Extension ext = new Extension();
        ext.setExtName(fileClassName);
        ext.setExtLang(_languageType);
        ext.setExtContents(inFileContents);  
        ext.setExtType(ExtensionTypeIdFactory.valueOf(inExtensionType).getTypeId());
        ext.setExtFileName(FilenameUtils.getName(inFilePath));
        saveOrUpdateFile(inUserContext, inOutMessageCollector,  ext, fileClassName);
    }

    /**
     * After setApplicationContext, the concerned method is called from this implementation.
     */
    protected abstract void doAfterSetApplicationContext();

    /**
     * Open a stream to read the passed path.
     * @param inFilePath Path to open the stream.
     * @return the stream.  Remember to close the stream.  If stream fails to open, an error is logged and null is returned.
     */
    @Nullable
    protected InputStream getFileDataStream(String inFilePath) {
        InputStream dataStream = null;
        try {
            // The path is resolved as a classpath resource. A missing or unreadable resource, or
            // any Throwable, is only logged, and null is returned.
            Resource resource = _applicationContext.getResource((BeanFactoryUtil.getClassPathFileName(inFilePath)));
            if (resource.exists() && resource.isReadable()) {
                dataStream = resource.getInputStream();
            } else {
                LOGGER.error("Extension file " + inFilePath + " does not exist or cannot be read.");
            }
        } catch (Throwable thrw) {
            LOGGER.error("Extension file " + inFilePath + " not accessible. Exception: " + thrw.getMessage());
        }
        return dataStream;
    }

    /**
     * Read the file to read into a byte array.
     * @param inFile File to read
     * @return File to contents.
     */
    @Nullable
    protected byte[] readFile(File inFile) {
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(inFile);
            try {
                bytes = IOUtils.toByteArray(fis);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            // Null is returned; the caller reports the failure.
        }
        return bytes;
    }

    /**
     * Save/Update the extension to the database.
     * @param inUserContext Context to perform the database actions.
     * @param inOutMessageCollector Collector for warnings and errors.
     * @param inExt The extension to save/update.
     * @param inClassName The class name of the extension.
     */
    protected void saveOrUpdateFile(@NotNull UserContext inUserContext,
                                    @NotNull final MessageCollector inOutMessageCollector,
                                    @NotNull final Extension inExt,
                                    @NotNull final String inClassName) {
        PersistenceTemplate template = new PersistenceTemplate(inUserContext);
        // The callback runs inside the template's transaction. Problems raised there come back in
        // the returned collector, not as exceptions.
        MessageCollector result = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The lookup is by class name at global scope only.
                Extension currExt = Extension.findExtension(inClassName, ScopeCoordinates.GLOBAL_SCOPE);
                // A new extension is always saved as global and system-seeded, with its name and
                // class name both set to the file base name.
                if (currExt == null) {
                    inExt.setExtClassName(inClassName);
                    inExt.setExtName(inClassName);
                    inExt.setExtScopeLevel(ScopeCoordinates.GLOBAL_LEVEL);
                    inExt.setExtSysSeeded(Boolean.TRUE);
                    _hibernateApi.save(inExt);
                } else {
                    // An existing extension that is not system-seeded is never overwritten. The
                    // clash is reported as SEVERE.
                    if (!currExt.getExtSysSeeded()) {
                        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                                                      ExtensionPropertyKeys.ERROR__NON_SYS_EXTENSION_ALREADY_EXISTS,
                                                      null, new Object[] { inClassName });
                    } else {
                        // An incoming version lower than the stored one is rejected with a
                        // warning. A null incoming version skips this check.
                        if (inExt.getExtVersion() != null && inExt.getExtVersion() < currExt.getExtVersion()) {
                            inOutMessageCollector.appendMessage(MessageLevel.WARNING,
                                                          ExtensionPropertyKeys.ERROR__EXTENSION_VERSION_CONFLICT,
                                                          null, new Object[] { inClassName });
                        } else {
                            // Only the contents are replaced, and only when the bytes differ.
                            // Name, language, type and file name of the stored row are kept.
                            if (!Arrays.equals(inExt.getExtContents(), currExt.getExtContents())) {
                                currExt.setExtContents(inExt.getExtContents());
                                LOGGER.warn(inExt.getExtName() + " code will be updated to the new version.");
                            }
                        }
                    }
                }
            }
        });

        // Template errors are logged with their first message and then copied into the caller's
        // collector.
        if (result.hasError()) {
            LOGGER.error("System-defined extension could not be updated. Exception: " + result.getMessages().get(0));
            MessageCollectorUtils.appendMessages(inOutMessageCollector, result);
        }

    }

    /**
     * {@inheritDoc}
     */
    public void setLanguageType(@NotNull ExtensionLanguageEnum inLanguageType) {
        _languageType = inLanguageType;
    }

}
