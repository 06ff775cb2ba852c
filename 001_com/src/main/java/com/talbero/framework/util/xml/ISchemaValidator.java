package com.talbero.framework.util.xml;

import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.File;
import java.io.Reader;
import java.util.Set;

import org.jdom.Document;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entity describing XML document schema validation.
 */
@SuppressWarnings("UnusedDeclaration")
public interface ISchemaValidator
{

	/**
	 * Name of bean to include in spring configuration.
	 */
	public static final String BEAN_ID = "schemaValidator";

	/**
	 * Run through a set of XML files and check them against the given schema
	 * @param inDirectory optional directory to prefix to each file in <tt>inFileNames</tt>.
	 * @param inSchemaName name of schema as specified in the schemaLocation attribute of the XML document, or path of
	 * XSD file relative to a path on the classpath.
	 * @param inFileNames list of XML file names.
	 * @param inCollector a collector where the schema validation issues will get reported.
	 */
	void validateXMLFiles(@NotNull MessageCollector inCollector, String inDirectory, @NotNull String inSchemaName, Set<String> inFileNames);

	/**
	 * Validate xml document at the specified path against the <tt>schemaLocation</tt> attribute of the document.
	 * @param inPath path to an xml file.
	 * @param inCollector a collector where the schema validation issues will get reported.
	 * @return The parsed document if no error is detected, otherwise <tt>null</tt> is returned and error messages are
	 * written to the given <tt>MessageCollector</tt>.
	 */
	@Nullable
	Document validateXMLFile(@NotNull MessageCollector inCollector, String inPath);


	/**
	 * File-based counterpart of the path form above. It is annotated nullable, so callers must
	 * handle a null result.
	 */
	@Nullable
	Document validateXMLFile(@NotNull MessageCollector inCollector, @NotNull File inFile);

	Document validateXMLFileInArchive(@NotNull MessageCollector inCollector, @NotNull String inArchiveEntryName);

	/**
	 * Parses the given input string as an XML document and validates it against a schema (xsd file) specified in inSchemaName.
	 * @param inXmlContents file contents string containing XML.
	 * @param inSchemaName schema name or path.
	 * @param inCollector collector on which to pass on any errors encountered during processing (in the event any errors are encountered it is up to the caller to decide what to do with them).
	 * @return null in case of validation error or parsed document in case of success.
	 */
	@Nullable
	Document validateXMLContentsForSchema(@NotNull MessageCollector inCollector, @NotNull String inXmlContents, @NotNull String inSchemaName);

	/**
	 * Validates the xml document retrieved through the given <tt>Reader</tt> against the resource schema files defined
	 * in the parsed xml document.
	 * @return the parsed xml <tt>Document</tt>.
	 */
	@Nullable
	Document dtdValidate(@NotNull Reader inReader) throws BizViolation;

	/**
	 * Parse the xml data from the given reader and performs schema-based validation.
	 * @param inReader a reader over an xml data stream.
	 * @return a jdom Document instance which is assumed non-null if no validation error occurs.
	 * @throws com.talbero.framework.util.BizViolation if any xml parsing errors occur.
	 */
	@Nullable
	Document validate(@NotNull Reader inReader) throws BizViolation;

	/**
	 * Parse the xml data composed of a string and performs schema-based validation.
	 * @param inXmlText an xml string composed of xml text.
	 * @return a jdom Document instance which is assumed non-null if no validation error occurs.
	 * @throws com.talbero.framework.util.BizViolation if any xml parsing errors occur.
	 */
	@Nullable
	Document validate(@NotNull String inXmlText) throws BizViolation;
}
