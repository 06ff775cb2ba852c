package com.talbero.extension.invocation.load;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.File;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

 /**
 * Interface for the loaders specific to the language types. A loader class would implement this
 * based on the specific language type.
 *
 */
public interface IExtensionFileLoader {

    /**
     * The stream overload has no language parameter and relies on the type last set by
     * setLanguageType or by the File overload. That type must be set before streams are loaded.
     */
    public static final String BEAN_ID = "extensionSystemLoader";
    /**
     * Read the passed File as the passed language type, instantiates a
     * <code>Extension code </code> with the parsed values and saves it to
     * persistence.
     *
     * @param inUserContext         Context to perform the database actions.
     * @param inOutMessageCollector Collects the warning and error messages.
     * @param inLanguageType        Language type of the extension being loaded.
     * @param inExtensionType       Type of the extension
     * @param inFile                File containing the code to parse.
     */
    void parseAndLoadFile(@NotNull UserContext inUserContext,
                          @NotNull MessageCollector inOutMessageCollector,
                          @NotNull ExtensionLanguageEnum inLanguageType,
                          @NotNull String inExtensionType,
                          @NotNull File inFile);

    /**
     * Read the passed file stream as the passed language type, instantiates a
     * <code>Extension code </code> with the parsed values and saves it to
     * persistence. 
     *
     * @param inUserContext         Context to perform the database actions.
     * @param inOutMessageCollector Collects the warning and error messages.
     * @param inExtensionType       Type of the extension
     * @param inFilePath            File path from where the stream is created.
     * @param inFileDataStream      The file stream to parse into persistent <code>Extension code </code>
     */
    void parseAndLoadFile(@NotNull UserContext inUserContext,
                          @NotNull MessageCollector inOutMessageCollector,
                          @NotNull String inExtensionType,
                          @NotNull String inFilePath,
                          @NotNull InputStream inFileDataStream);

    /**
     * Loads or updates all extension files of the passed source.
     *
     * @param inUserContext         The context to perform the database actions.
     * @param inOutMessageCollector The collector to collect all warnings and errors.
     * @param inExtensionSource     The source of the files to process.
     */
    void loadAll(@NotNull UserContext inUserContext,
                 @NotNull MessageCollector inOutMessageCollector,
                 @NotNull ExtensionLoadSource inExtensionSource);

    /**
     * Set the language type of this loader.
     * @param inLanguageType The language type.
     */
    void setLanguageType(@NotNull ExtensionLanguageEnum inLanguageType);
}
