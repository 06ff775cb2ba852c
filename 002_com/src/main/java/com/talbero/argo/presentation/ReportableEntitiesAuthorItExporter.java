/*
 * Writes every reportable entity into one XML import file: a single link topic that lists the
 * entities under module headings, followed by one topic per entity holding a table of its fields.
 * exportReportableEntities drives the work. It creates the output directory and file and stores
 * the run time in _dateString. Then, inside a persistence callback, it walks the entities once and
 * fills two StringBuffers together: the link topic through formatAndAppend, and the entity topics
 * through appendTopicString and addTopicRowContent. The pieces are written in a fixed order
 * (header, link topic, entity topics, trailer) through copyStream. All markup comes from the
 * static templates at the end, filled through java.text.MessageFormat placeholders.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class was created to export the current set of Reportable Entities into AuthorIt format.
 *
 */
public class ReportableEntitiesAuthorItExporter {

    /**
     * @param inArgs not used.
     */
    public static void main(String[] inArgs) {
        try {
            ReportableEntitiesAuthorItExporter thisReportableEntitiesExporter = new ReportableEntitiesAuthorItExporter();
            // The class logger is set to INFO before the run so that the directory-exists message
            // in exportReportableEntities is emitted.
            LogUtils.setLogLevel(thisReportableEntitiesExporter.getClass(), Level.INFO);
            thisReportableEntitiesExporter.run(inArgs);
        } catch (Exception e) {
            // exportReportableEntities catches every Throwable itself, so this handler only sees
            // failures raised before the export starts, such as from LogUtils.setLogLevel; the
            // cause is logged after CarinaUtils.unwrap and not rethrown.
            LOGGER.error("ReportableEntitiesAuthorItExporter could not complete; " + CarinaUtils.unwrap(e));
        } finally {
            // The process ends with status 0 after either outcome, so a failed export shows up
            // only in the log, never in the exit code.
            System.exit(0);
        }
    }

    /**
     * The only step between main and the export; the arguments it receives play no part in the
     * output.
     */
    private void run(String[] inArgs) {
        exportReportableEntities();
    }

    /**
     * Generate an xml file for AuthorIt Import from current database setup.
     */
    public void exportReportableEntities() {
        try {
            // mkdirs returns false both when the directory already exists and when it cannot be
            // created, so the info message covers both cases; a real creation failure surfaces
            // next as an IOException from createNewFile, caught below.
            boolean success = (new File(PATH)).mkdirs();
            if (!success) {
                LOGGER.info("exportReportableEntitiesForAuthorIt: directory already exists");
            }

            //we'll use this as the modified date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The timestamp is taken once and kept in _dateString before any template is filled,
            // because LINK_TOPIC_HEADER and every entity topic read it. The value has the shape
            // yyyy-MM-dd, a literal T, then HH:mm:ss in 24-hour time.
            _dateString = dateFormat.format(new Date());
            // PATH is relative, so the file is resolved against the process working directory,
            // starting one level above it.
            File file = new File(PATH + File.separator + FILE_NAME);
            // Any earlier export is removed first, so each run builds the file from scratch.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            //write out the content to the file.
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Encoded as UTF-16BE, the mark becomes the two bytes FE FF at the very start of the
            // file, so a reader that honours the header's UTF-16 declaration can detect the byte
            // order.
            copyStream("\uFEFF" + OBJECT_HEADER, outputStream);

            StringBuffer linkTopic = new StringBuffer();
            // The link topic takes ID _idStartValue (5000), and appendTopicString numbers the
            // entity topics from 5001, so no two topics collide. The ID is passed as a String
            // because MessageFormat would format an Integer with locale grouping, giving 5,000.
            Object[] params = new Object[]{String.valueOf(_idStartValue), _dateString};
            formatAndAppend(LINK_TOPIC_HEADER, params, linkTopic);

            // Entity topics collect in their own buffer because they are written after the whole
            // link topic, even though both buffers are filled in the same loop.
            StringBuffer topics = new StringBuffer();
            // A one-element array lets the anonymous callback change the remembered module name,
            // which it could not do with a captured local. It starts as null, so the first entity
            // with a non-null module always gets a heading.
            final String[] priorModuleName = new String[]{null};
            ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
            // All database work runs under the system user context: the entity query and the
            // per-entity field and label reads all happen inside the callback handed to invoke.
            UserContext userContext = contextProvider.getSystemUserContext();
            PersistenceTemplate pt = new PersistenceTemplate(userContext);
            pt.invoke(new CarinaPersistenceCallback() {
                          protected void doInTransaction() {
                              ReportManager repEntMgr = (ReportManager) Roastery.getBean("bizReportManager");
                              // The topic order in the file, the ID counter and the module
                              // grouping all follow this array's order as returned; nothing here
                              // sorts the entities.
                              IReportableEntity[] repEntities = repEntMgr.getAllReportableEntities();

                              for (int i = 0; i < repEntities.length; i++) {
                                  IReportableEntity entity = repEntities[i];
                                  String moduleName = entity.getModuleName();
                                  String displayName = entity.getDisplayName();

                                  // i + 1 is the entity's 1-based position; with the default start
                                  // of 5000, the first entity's topic gets ID 5001 and the tenth
                                  // gets 5010.
                                  appendTopicString(topics, entity, i + 1);

                                  // A module paragraph is written only when the name differs from
                                  // the previous entity's, so the grouping assumes a module's
                                  // entities are adjacent: modules A, A, B, A produce headings A,
                                  // B, A. A null module writes no heading and keeps the remembered
                                  // name, so those entities appear under the previous heading.
                                  if (moduleName != null && !moduleName.equals(priorModuleName[0])) {
                                      formatAndAppend(LINK_TOPIC_CONTENT_MODULE, new Object[]{escapeXml(moduleName)}, linkTopic);
                                      priorModuleName[0] = moduleName;
                                  }

                                  // Every entity gets exactly one link paragraph, in the same
                                  // order as its topic, whether or not a module heading came
                                  // before it.
                                  formatAndAppend(LINK_TOPIC_CONTENT_LINK, new Object[]{escapeXml(displayName)}, linkTopic);
                              }
                          }
                      }
            );
            // The write order fixes the document structure. LINK_TOPIC_END closes the link topic's
            // Text and Topic before the entity topics follow. OBJECT_END then closes Objects and
            // appends the fixed trailing sections and the root end tag.
            linkTopic.append(LINK_TOPIC_END);
            copyStream(linkTopic.toString(), outputStream);
            copyStream(topics.toString(), outputStream);
            copyStream(OBJECT_END, outputStream);

            // Close flushes the BufferedOutputStream; without it the tail of the file could be
            // lost.
            outputStream.close();
        }
        catch (IOException e) {
            // Catching IOException first gives write failures their own message. Anything else,
            // including failures in bean lookups or the persistence callback, falls to the
            // Throwable handler, so this method never throws.
            LOGGER.error("ReportableEntitiesAuthorItExporter: Problem while writing xml content to file.", e);
        } catch (Throwable t) {
            LOGGER.error("ReportableEntitiesAuthorItExporter: Problem while Exporting Reportable Entities.", t);
        }
    }

    /**
     * Copy the bytes of a string to an OutputStream.
     *
     * @param inString       The source string; nothing is written if it is null.
     * @param inOutputStream The destination outputstream.
     * @throws IOException if writing to the outputstream fails.
     */
    private void copyStream(String inString, OutputStream inOutputStream) throws IOException {
        // A null string is skipped rather than written, so callers can pass optional text without
        // checking it first.
        if (inString == null) {
            return;
        }
        // The text is encoded as big-endian UTF-16 to match the header's encoding declaration;
        // the byte order mark is written once with the header. The bytes are then copied in
        // chunks of up to 1024.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inString.getBytes("UTF-16BE"));
        BufferedInputStream inputStream = new BufferedInputStream(byteArrayInputStream);
        byte[] b = new byte[1024];
        int n;
        // copy byte array
        while ((n = inputStream.read(b)) != -1) {
            inOutputStream.write(b, 0, n);
        }
        // Only the input side is closed; the output stream belongs to the caller, which keeps
        // writing to it.
        inputStream.close();
    }

    /**
     * Appends one complete entity topic: a header with the entity's metadata, one table row per
     * field sorted by external tag, then TOPIC_END. inEntCounter is added to _idStartValue to give
     * the topic's ID and Key.
     */
    private void appendTopicString(StringBuffer inXmlContent, IReportableEntity inEntity, int inEntCounter) {
        Map combinedFields = inEntity.getReportDesignFields();
        Map allFields = inEntity.getAllReportableFields();
        Map sortingFieldsMfIds = inEntity.getSortingFields();
        // The maps are keyed by String. The sorting map is used only for its keys; the field
        // objects for missing keys come from getAllReportableFields.
        Set fields = sortingFieldsMfIds.keySet();

        //add the sorting fields that are not already among the design fields
        for (Object sortingField : fields) {
            String key = (String) sortingField;
            // Only keys not already present are added, so a field usable for both design and
            // sorting appears once. Design fields {a, b} and sorting fields {b, c} give table rows
            // a, b, c. The additions go into the map that getReportDesignFields returned.
            if (!combinedFields.containsKey(key)) {
                Object missingField = allFields.get(key);
                combinedFields.put(key, missingField);
            }
        }

        // values() is taken after the merge, so it includes the added sorting fields.
        Collection repFieldValues = combinedFields.values();
        Object[] repFieldArray = repFieldValues.toArray();

        // Rows are ordered by String.compareTo on external tags, which is case-sensitive: every
        // uppercase letter sorts before lowercase, so Zeta comes before alpha.
        Arrays.sort(repFieldArray, new Comparator() {
            @Override
            public int compare(Object inObject1, Object inObject2) {
                String externalTag1 = ((IReportableField) inObject1).getExternalTag();
                String externalTag2 = ((IReportableField) inObject2).getExternalTag();
                return externalTag1.compareTo(externalTag2);
            }
        });

        // The slots must match TOPIC_HEADER's placeholders: {0} is the display name (used for both
        // Description and the heading), {1} is the ID (also used as Key), {2} is the modified
        // date, {3} is the description paragraph and {4} is the table's row count.
        Object[] params = new Object[5];
        params[0] = escapeXml(inEntity.getDisplayName());
        params[1] = Integer.toString(_idStartValue + inEntCounter);
        params[2] = _dateString;
        params[3] = escapeXml(inEntity.getDescription());
        // The row count includes the heading row: three design fields plus one added sorting field
        // give rows="5".
        params[4] = repFieldValues.size() + 1;

        formatAndAppend(TOPIC_HEADER, params, inXmlContent);

        // The dictionary and the translator are fetched again for every entity and passed to each
        // row. Labels are always resolved in English, whatever locale any user has.
        MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary dictionary = mfdp.getMetafieldDictionary();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator translator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
        // Rows are appended in sorted array order; the unsorted values view served only for the
        // count.
        for (Object repFieldItem : repFieldArray) {
            IReportableField field = (IReportableField) repFieldItem;
            addTopicRowContent(field, dictionary, translator, inXmlContent);
        }

        // Closes the table opened in TOPIC_HEADER and finishes the topic.
        inXmlContent.append(TOPIC_END);
    }

    /**
     * A new MessageFormat is parsed on each call, using the default locale. format appends to the
     * given buffer rather than returning a new string, and no field position is tracked. Templates
     * must avoid single quotes, which MessageFormat treats as quoting, and unmatched braces.
     * Arguments are inserted as text and are not parsed. A null argument is written as the word
     * null, and arguments without a placeholder are ignored.
     */
    private void formatAndAppend(String inFormatString, Object[] inParams, StringBuffer inXmlContent) {
        MessageFormat topicMessage = new MessageFormat(inFormatString);
        topicMessage.format(inParams, inXmlContent, null);
    }

    /**
     * Builds one table row for a field, filling TOPIC_TABLE_ROW's {0} to {6} in order: tag, long
     * label, short label, description, class type, and two Yes/No flags.
     */
    private void addTopicRowContent(IReportableField inField, IMetafieldDictionary inDictionary,
                                    MessageTranslator inTranslator, StringBuffer inTopic) {
        Object[] rowParams = new Object[8];
        rowParams[0] = inField.getExternalTag();
        // Labels default to empty text. A field whose metafield is not in the dictionary, or whose
        // label key has no English message, still gets a row, with blank label cells.
        String longLabel = "";
        String shortLabel = "";

        MetafieldId metafieldId = inField.getMetafieldId();
        Metafield metafield = inDictionary.findMetafield(metafieldId);
        if (metafield != null) {
            // Availability is checked before getMessage, so a missing key keeps the empty default
            // instead of whatever getMessage yields for unknown keys.
            if (inTranslator.isMessageAvailable(metafield.getShortLabelKey())) {
                shortLabel = inTranslator.getMessage(metafield.getShortLabelKey());
            }

            if (inTranslator.isMessageAvailable(metafield.getLongLabelKey())) {
                longLabel = inTranslator.getMessage(metafield.getLongLabelKey());
            }
        }

        // The free-text values are escaped because they go into element content; the class type
        // and the Yes/No words are inserted as given.
        rowParams[0] = escapeXml(inField.getExternalTag());
        rowParams[1] = escapeXml(longLabel);
        rowParams[2] = escapeXml(shortLabel);
        rowParams[3] = escapeXml(inField.getDescription());
        rowParams[4] = inField.getClassType();
        // The two booleans fill the In Design and In Sort columns.
        rowParams[5] = getYesNoString(inField.getCanUseInReportDesign());
        rowParams[6] = getYesNoString(inField.getCanUseInSorting());

        formatAndAppend(TOPIC_TABLE_ROW, rowParams, inTopic);
    }

    private String getYesNoString(boolean inBooleanValue) {
        return inBooleanValue ? "Yes" : "No";
    }

    /**
     * Escapes the three characters that matter in element text. The ampersand is replaced first:
     * replacing it last would turn a freshly made &lt; into &amp;lt;. For example, A<B & C becomes
     * A&lt;B &amp; C. Quotes are left as they are, which XML allows in element content. Null
     * passes through as null.
     */
    static String escapeXml(String inText) {
        if (inText == null) {
            return null;
        }
        return inText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * ID of the link topic and base for the entity topic IDs: with 5000 and n entities, the topics
     * take IDs 5000 through 5000 + n.
     */
    private int _idStartValue = 5000;
    /**
     * Same value as the FolderID written literally in both topic templates and as the first folder
     * defined in OBJECT_END.
     */
    private static final int FOLDER_ID = 52;
    private static final String FILE_NAME = "repEntities.xml";
    /**
     * Resolved against the working directory: from a working directory w, the file goes to w's
     * parent plus argo/docs/authorIt/reports.
     */
    private static final String PATH = ".." + File.separator + "argo" + File.separator + "docs" + File.separator + "authorIt" + File.separator + "reports";
    private static final Logger LOGGER = Logger.getLogger(ReportableEntitiesAuthorItExporter.class);
    /**
     * Modified date shared by every topic in one run. It is null until exportReportableEntities
     * sets it, which happens before any template that uses it is filled.
     */
    private String _dateString;
    private static final String LINK_TOPIC_TITLE = "Reportable Entities";
    private static final String LINK_TOPIC_DESCRIPTION = "The various reporting entities in &lt;n4&gt; are categorized as follows based on the module that they refer to:" +
            "The various reporting entities in &lt;n4&gt; are categorized as follows based on the module that they refer to:";

    /**
     * Opens the XML declaration, the root element and Objects. The UTF-16 declaration matches the
     * leading mark and big-endian bytes that the export writes. Objects stays open until
     * OBJECT_END.
     */
    private static final String OBJECT_HEADER ="<?xml version=\"1.0\" encoding=\"UTF-16\" ?>\n" +
                                               "<AuthorIT version=\"4.1\" xmlns=\"http://www.authorit.com/xml/authorit\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
            "  <Objects>\n";

    /**
     * Opens an entity topic and runs through the table's heading row, leaving Text and the table
     * open for the field rows. cols="7" matches the seven cells per row, and the column widths add
     * up to the table width: 2070+1800+1800+4770+1710+1260+990 = 14400.
     */
    private static final String TOPIC_HEADER ="   <Topic>\n" +
                                              "      <Object>\n" +
                                              "        <BasedOn>635</BasedOn>\n" +
                                              "        <CreatedBy>SparcsN4</CreatedBy>\n" +
                                              "        <CreatedDate>2006-08-02T16:28:34</CreatedDate>\n" +
                                              "        <Description>{0}</Description>\n" +
                                              "        <FolderID>52</FolderID>\n" +
                                              "        <GUID></GUID>\n" +
                                              "        <ID>{1}</ID>\n" +
                                              "        <IncludeInHelp inherited=\"true\">true</IncludeInHelp>\n" +
                                              "        <IncludeInPrint inherited=\"true\">true</IncludeInPrint>\n" +
                                              "        <IncludeInWeb inherited=\"true\">true</IncludeInWeb>\n" +
                                              "        <IsTemplate>false</IsTemplate>\n" +
                                              "        <Key>{1}</Key>\n" +
                                              "        <LocalizationID>0</LocalizationID>\n" +
                                              "        <ModifiedBy>SparcsN4</ModifiedBy>\n" +
                                              "        <ModifiedDate>{2}</ModifiedDate>\n" +
                                              "        <Status>1</Status>\n" +
                                              "        <Type>Topic</Type>\n" +
                                              "        <Version>1</Version>\n" +
                                              "      </Object>\n" +
                                              "      <Headings>\n" +
                                              "        <All>{0}</All>\n" +
                                              "      </Headings>\n" +
                                              "      <RelatedGroups>\n" +
                                              "        <RelatedGroup inherited=\"true\">\n" +
                                              "          <Alignment>2</Alignment>\n" +
                                              "          <Children>false</Children>\n" +
                                              "          <ColumnWidth>(auto)</ColumnWidth>\n" +
                                              "          <Contents>false</Contents>\n" +
                                              "          <ExcludeHeadingText>false</ExcludeHeadingText>\n" +
                                              "          <Heading>Related Topics</Heading>\n" +
                                              "          <HeadingFile>0</HeadingFile>\n" +
                                              "          <HeadingStyle>0</HeadingStyle>\n" +
                                              "          <IncludeInHelp>false</IncludeInHelp>\n" +
                                              "          <IncludeInPrint>false</IncludeInPrint>\n" +
                                              "          <IncludeInWeb>true</IncludeInWeb>\n" +
                                              "          <Index>false</Index>\n" +
                                              "          <ItemStyle>0</ItemStyle>\n" +
                                              "          <NextTopic>false</NextTopic>\n" +
                                              "          <ParentTopic>false</ParentTopic>\n" +
                                              "          <PopUp>false</PopUp>\n" +
                                              "          <Position>3</Position>\n" +
                                              "          <PreviousTopic>false</PreviousTopic>\n" +
                                              "          <RelatedGroupID>Related Topics</RelatedGroupID>\n" +
                                              "          <Sequence>1</Sequence>\n" +
                                              "          <Siblings>true</Siblings>\n" +
                                              "          <SpecificLinks></SpecificLinks>\n" +
                                              "        </RelatedGroup>\n" +
                                              "      </RelatedGroups>\n" +
                                              "      <Text>\n" +
                                              "        <p id=\"4\">{3}</p>\n" +
                                              "        <table rows=\"{4}\" cols=\"7\" width=\"14400\">\n" +
                                              "          <tr rowheight=\"298\">\n" +
                                              "            <td width=\"2070\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">External Tag</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"1800\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">Long Label</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"1800\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">Short Label</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"4770\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">Description</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"1710\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">Type</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"1260\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">In Design</p>\n" +
                                              "            </td>\n" +
                                              "            <td width=\"990\" borders=\"15\" bordercolors=\"65793\">\n" +
                                              "              <p id=\"26\">In Sort</p>\n" +
                                              "            </td>\n" +
                                              "          </tr>";

    /**
     * One field row. The cell widths repeat the heading row's so the columns line up. Paragraph id
     * 25 here and 26 in the heading row are the IDs listed in OBJECT_END as the Table Body Text
     * and Table Heading styles.
     */
    private static final String TOPIC_TABLE_ROW = "          <tr rowheight=\"0\">\n" +
                                                  "            <td width=\"2070\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{0}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"1800\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{1}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"1800\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{2}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"4770\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{3}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"1710\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{4}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"1260\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{5}</p>\n" +
                                                  "            </td>\n" +
                                                  "            <td width=\"990\" borders=\"15\" bordercolors=\"65793\">\n" +
                                                  "              <p id=\"25\">{6}</p>\n" +
                                                  "            </td>\n" +
                                                  "          </tr>\n";

    /**
     * Closes the table and Text opened by TOPIC_HEADER, adds fixed print, help and web settings,
     * and ends the Topic. It has no placeholders, so it is appended directly, without
     * MessageFormat.
     */
    private static final String TOPIC_END = "       </table>\n" +
                                            "        <p id=\"4\"></p>\n" +
                                            "      </Text>\n" +
                                            "      <VariableAssignments></VariableAssignments>\n" +
                                            "      <PrintAutoNumber inherited=\"true\">0</PrintAutoNumber>\n" +
                                            "      <PrintBreakType inherited=\"true\">0</PrintBreakType>\n" +
                                            "      <PrintHeadingStyle inherited=\"true\">8</PrintHeadingStyle>\n" +
                                            "      <PrintMedia inherited=\"true\">0</PrintMedia>\n" +
                                            "      <PrintSuperHeading inherited=\"true\"> </PrintSuperHeading>\n" +
                                            "      <HelpAlias></HelpAlias>\n" +
                                            "      <HelpContextID>0</HelpContextID>\n" +
                                            "      <HelpContextString></HelpContextString>\n" +
                                            "      <HelpCustomFootnotes></HelpCustomFootnotes>\n" +
                                            "      <HelpHeadingStyle inherited=\"true\">8</HelpHeadingStyle>\n" +
                                            "      <HelpIncludeInSequence inherited=\"true\">true</HelpIncludeInSequence>\n" +
                                            "      <HelpJumpMacro inherited=\"true\">0</HelpJumpMacro>\n" +
                                            "      <HelpJumpType inherited=\"true\">2</HelpJumpType>\n" +
                                            "      <HelpJumpWindow inherited=\"true\">43</HelpJumpWindow>\n" +
                                            "      <HelpNewSequence inherited=\"true\">false</HelpNewSequence>\n" +
                                            "      <HelpNonScrolling inherited=\"true\">true</HelpNonScrolling>\n" +
                                            "      <HelpTopicMacro inherited=\"true\">0</HelpTopicMacro>\n" +
                                            "      <WebFilename></WebFilename>\n" +
                                            "      <WebMedia inherited=\"true\">44</WebMedia>\n" +
                                            "      <WebStartNewPage inherited=\"true\">true</WebStartNewPage>\n" +
                                            "      <WebTitle></WebTitle>\n" +
                                            "      <WebTOCImage inherited=\"true\">(auto)</WebTOCImage>\n" +
                                            "    </Topic>\n";

    /**
     * Opens the single list topic: {0} fills both ID and Key, and {1} is the modified date. It
     * stops inside Text so the module and entity paragraphs can follow. The intro paragraph's &lt;
     * and &gt; are written pre-escaped because the template never goes through escapeXml.
     */
    private static final String LINK_TOPIC_HEADER = "   <Topic>\n" +
                                                    "      <Object>\n" +
                                                    "        <BasedOn>2785</BasedOn>\n" +
                                                    "        <CreatedBy>(supervisor)</CreatedBy>\n" +
                                                    "        <CreatedDate>2005-05-03T15:47:30</CreatedDate>\n" +
                                                    "        <Description>Reporting Entities</Description>\n" +
                                                    "        <FolderID>52</FolderID>\n" +
                                                    "        <GUID></GUID>\n" +
                                                    "        <ID>{0}</ID>\n" +
                                                    "        <IncludeInHelp inherited=\"true\">true</IncludeInHelp>\n" +
                                                    "        <IncludeInPrint inherited=\"true\">true</IncludeInPrint>\n" +
                                                    "        <IncludeInWeb inherited=\"true\">true</IncludeInWeb>\n" +
                                                    "        <IsTemplate>false</IsTemplate>\n" +
                                                    "        <Key>{0}</Key>\n" +
                                                    "        <LocalizationID>0</LocalizationID>\n" +
                                                    "        <ModifiedBy>SparcsN4</ModifiedBy>\n" +
                                                    "        <ModifiedDate>{1}</ModifiedDate>\n" +
                                                    "        <Status>1</Status>\n" +
                                                    "        <Type>Topic</Type>\n" +
                                                    "        <Version>1</Version>\n" +
                                                    "      </Object>\n" +
                                                    "      <Headings>\n" +
                                                    "        <All>Reportable Entities</All>\n" +
                                                    "      </Headings>\n" +
                                                    "      <RelatedGroups></RelatedGroups>\n" +
                                                    "      <Text>\n" +
                                                    "        <p id=\"4\">The various reporting entities in &lt;n4&gt; are categorized as follows based on the module that they refer to:</p>\n";

    /**
     * Two paragraph ids give two list levels: 13 for module headings and 14 for each entity under
     * them, matching the List Bullet and List Bullet 2 styles in OBJECT_END. Each takes one
     * escaped name as {0}.
     */
    private static final String LINK_TOPIC_CONTENT_MODULE = "        <p id=\"13\">{0}</p>\n";
    private static final String LINK_TOPIC_CONTENT_LINK = "        <p id=\"14\">{0}</p>\n";

    /**
     * Closes the link topic's Text and Topic with the same fixed settings as TOPIC_END; it is
     * appended directly, not formatted.
     */
    private static final String LINK_TOPIC_END = "      </Text>\n" +
                                                 "      <VariableAssignments></VariableAssignments>\n" +
                                                 "      <PrintAutoNumber inherited=\"true\">0</PrintAutoNumber>\n" +
                                                 "      <PrintBreakType inherited=\"true\">0</PrintBreakType>\n" +
                                                 "      <PrintHeadingStyle inherited=\"true\">8</PrintHeadingStyle>\n" +
                                                 "      <PrintMedia inherited=\"true\">0</PrintMedia>\n" +
                                                 "      <PrintSuperHeading inherited=\"true\"> </PrintSuperHeading>\n" +
                                                 "      <HelpAlias></HelpAlias>\n" +
                                                 "      <HelpContextID>0</HelpContextID>\n" +
                                                 "      <HelpContextString></HelpContextString>\n" +
                                                 "      <HelpCustomFootnotes></HelpCustomFootnotes>\n" +
                                                 "      <HelpHeadingStyle inherited=\"true\">8</HelpHeadingStyle>\n" +
                                                 "      <HelpIncludeInSequence inherited=\"true\">true</HelpIncludeInSequence>\n" +
                                                 "      <HelpJumpMacro inherited=\"true\">0</HelpJumpMacro>\n" +
                                                 "      <HelpJumpType inherited=\"true\">2</HelpJumpType>\n" +
                                                 "      <HelpJumpWindow inherited=\"true\">43</HelpJumpWindow>\n" +
                                                 "      <HelpNewSequence inherited=\"true\">false</HelpNewSequence>\n" +
                                                 "      <HelpNonScrolling inherited=\"true\">true</HelpNonScrolling>\n" +
                                                 "      <HelpTopicMacro inherited=\"true\">0</HelpTopicMacro>\n" +
                                                 "      <WebFilename></WebFilename>\n" +
                                                 "      <WebMedia inherited=\"true\">44</WebMedia>\n" +
                                                 "      <WebStartNewPage inherited=\"true\">true</WebStartNewPage>\n" +
                                                 "      <WebTitle></WebTitle>\n" +
                                                 "      <WebTOCImage inherited=\"true\">(auto)</WebTOCImage>\n" +
                                                 "    </Topic>\n";

    /**
     * Written once, after all topics. It closes Objects and adds the object summaries, including
     * the styles and media whose IDs the templates use. It then adds the folder chain from 52 up
     * through its parents 19 and 24, plus the export information, and ends the root element opened
     * in OBJECT_HEADER.
     */
    private static final String OBJECT_END = "</Objects>\n" +
                                             "  <ObjectSummarys>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>333</ID>\n" +
                                             "      <Type>Topic</Type>\n" +
                                             "      <GUID>89143633831A4640B73B3055F1283B81</GUID>\n" +
                                             "      <Description>Child Form Template</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>24</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>43FB04D1FBD24AADB1151D4B96F0029F</GUID>\n" +
                                             "      <Description>Special Bold</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>4</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>5184F1C710034328BA8F61D4252691E9</GUID>\n" +
                                             "      <Description>Body Text</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>26</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>447A1E680D044FAB856C88F87C5ED074</GUID>\n" +
                                             "      <Description>Table Heading</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>25</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>CEB85A19C46A47CDA5CB1ED93CDDD050</GUID>\n" +
                                             "      <Description>Table Body Text</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>8</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>AA1C12237ADD47748F69D2F409DF0304</GUID>\n" +
                                             "      <Description>Heading 1</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>43</ID>\n" +
                                             "      <Type>Media</Type>\n" +
                                             "      <GUID>53CFEDA835354FE29F2F46979A5B7095</GUID>\n" +
                                             "      <Description>Main</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>44</ID>\n" +
                                             "      <Type>Media</Type>\n" +
                                             "      <GUID>9CF5D3187E2049AF9F1FF1557B39C8D9</GUID>\n" +
                                             "      <Description>Normal Section for JavaHelp</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>13</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>0E71C00904BB42839FD79AC6638BD02F</GUID>\n" +
                                             "      <Description>List Bullet</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "    <ObjectSummary>\n" +
                                             "      <ID>14</ID>\n" +
                                             "      <Type>Style</Type>\n" +
                                             "      <GUID>19C856E183364CC1A8B38C7C53C31308</GUID>\n" +
                                             "      <Description>List Bullet 2</Description>\n" +
                                             "    </ObjectSummary>\n" +
                                             "  </ObjectSummarys>\n" +
                                             "  <Folders>\n" +
                                             "    <Folder>\n" +
                                             "      <ID>52</ID>\n" +
                                             "      <Name>Reporting Entities</Name>\n" +
                                             "      <GUID>5BD5298DD3E045C4A6E2E4DB288E453A</GUID>\n" +
                                             "      <ParentFolderID>19</ParentFolderID>\n" +
                                             "    </Folder>\n" +
                                             "    <Folder>\n" +
                                             "      <ID>19</ID>\n" +
                                             "      <Name>SPARCS N4 Form Help</Name>\n" +
                                             "      <GUID>C88241F33FA649249FB332B2885AA42F</GUID>\n" +
                                             "      <ParentFolderID>24</ParentFolderID>\n" +
                                             "    </Folder>\n" +
                                             "    <Folder>\n" +
                                             "      <ID>24</ID>\n" +
                                             "      <Name>N4 Marine</Name>\n" +
                                             "      <GUID>FD1C7AE9629745BCAD9A8FAF7DC95A5B</GUID>\n" +
                                             "      <ParentFolderID>0</ParentFolderID>\n" +
                                             "    </Folder>\n" +
                                             "  </Folders>\n" +
                                             "  <ReleaseStates>\n" +
                                             "  </ReleaseStates>\n" +
                                             "  <Information>\n" +
                                             "    <Description>XML Export</Description>\n" +
                                             "    <Date>2006-08-02T16:59:35</Date>\n" +
                                             "    <Library>\n" +
                                             "      <Name>V:\\Data\\Libraries\\N4 Marine.adl</Name>\n" +
                                             "      <GUID>8E5552D1A569410DA0954450F31D7F71</GUID>\n" +
                                             "      <User>SparcsN4</User>\n" +
                                             "      <Locale>\n" +
                                             "        <ID>5129</ID>\n" +
                                             "        <Description>English (New Zealand)</Description>\n" +
                                             "      </Locale>\n" +
                                             "    </Library>\n" +
                                             "  </Information>\n" +
                                             "</AuthorIT>";
}
