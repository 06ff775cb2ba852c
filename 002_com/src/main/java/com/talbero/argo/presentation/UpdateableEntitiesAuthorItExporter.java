/*
 * Exports every reportable entity that has updateable fields as an Author-IT XML topic file,
 * written to a reports folder under a path relative to the working directory.
 * exportUpdateableEntities runs the whole job: it stamps the run time into _dateString, reads the
 * entities inside a persistence transaction, and builds the document in memory as a fixed header,
 * one topic per qualifying entity, and a fixed trailer. appendTopicString fills each topic from
 * MessageFormat templates through formatAndAppend, and adds one table row per updateable field via
 * addTopicRowContent. The finished text is encoded as UTF-16 and copied to the file, which
 * replaces any earlier export.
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
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The run time in _dateString and the ID base in _idStartValue are instance state, so each export
 * uses one exporter object whose date is set before any topic is built.
 */
public class UpdateableEntitiesAuthorItExporter {
    /**
     * Holds the time of the current export, and is written into every topic's ModifiedDate; it
     * stays null until exportUpdateableEntities sets it.
     */
    private String _dateString;

    /**
     * Command-line entry point; the class's own log level is raised to INFO before the export
     * starts, so the directory message and any write error are logged.
     */
    public static void main(String[] inArgs) {
        try {
            UpdateableEntitiesAuthorItExporter exporter = new UpdateableEntitiesAuthorItExporter();
            LogUtils.setLogLevel(exporter.getClass(), Level.INFO);
            exporter.run(inArgs);

        } catch (Exception e) {
            LOGGER.error("UpdateableEntitiesAuthorItExporter could not complete; " + CarinaUtils.unwrap(e), e);
            System.exit(1);
        } finally {
            // Reached only when no exception escaped the run; the process then exits with status 0,
            // while an exception exits with status 1 from the catch block.
            System.exit(0);
        }
    }

    private void run(final String[] inArgs) {
        exportUpdateableEntities();
    }

    /**
     * Builds the complete XML document in one StringBuffer and writes it to a file; if no entity
     * has an updateable field, the file holds only the header and trailer with no topics.
     */
    public void exportUpdateableEntities() {
        // mkdirs creates PATH with its missing parents, resolved against the working directory.
        // A false result is only logged, and the run continues to the write step.
        boolean success = (new File(PATH)).mkdirs();
        if (!success) {
            LOGGER.info("exportUpdateableEntities: directory already exists");
        }

        // The literal 'T' gives the same date-time layout as the fixed dates in the templates; the
        // time is local, with no zone offset.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        _dateString = dateFormat.format(new Date());

        // Order matters: OBJECT_HEADER first, then the topics, then OBJECT_END, because the header
        // opens the Objects element that the trailer closes.
        StringBuffer object = new StringBuffer();
        object.append(OBJECT_HEADER);
        StringBuffer topics = new StringBuffer();
        String priorModuleName = null;

        // The entities are read as the system user, so the export does not depend on a logged-in
        // user.
        ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
        UserContext userContext = contextProvider.getSystemUserContext();
        PersistenceTemplate pt = new PersistenceTemplate(userContext);
        // PersistenceTemplate runs doInTransaction inside a transaction; the topics buffer is
        // filled from inside the callback, and it is appended to the document only after invoke
        // returns.
        pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ReportManager repEntMgr = (ReportManager) Roastery.getBean("bizReportManager");
                // The manager's array order sets both the order of topics in the file and the IDs
                // they get.
                IReportableEntity[] repEntities = repEntMgr.getAllReportableEntities();
                for (int i = 0; i < repEntities.length; ++i) {
                    IReportableEntity entity = repEntities[i];
                    if (entity.hasUpdateableField()) {
                        // The counter is the position among all entities, not among the exported
                        // ones, so IDs can have gaps: if only entities at indexes 0 and 2 qualify,
                        // they get IDs 5001 and 5003.
                        appendTopicString(topics, entity, i + 1);
                    }
                }
            }
        });

        // The topics go into their own buffer, so the header stays first even though the topics
        // are built inside the callback.
        object.append(topics);
        object.append(OBJECT_END);
        try {
            // Any earlier export at this path is deleted and recreated, so each run replaces the
            // file rather than adding to it.
            File file = new File(PATH + File.separator + FILE_NAME);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // Java's UTF-16 charset writes big-endian bytes with a leading byte order mark, which
            // matches the encoding declared in OBJECT_HEADER.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(object.toString().getBytes("UTF-16"));
            BufferedInputStream inputStream = new BufferedInputStream(byteArrayInputStream);
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // An IOException from any step in this block is only logged, so main still exits with
            // status 0 after a failed write.
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            LOGGER.error("UpdateableEntitiesAuthorItExporter: Problem while writing xml content to file.", e);
        }
    }

    /**
     * Copies until read returns -1, in chunks of at most 1024 bytes; it neither flushes nor closes
     * either stream, which is left to the caller.
     */
    private void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
        final byte buffer[] = new byte[1024];
        int bytesRead;
        // Only bytesRead bytes are written, because the last read usually fills the buffer only
        // partly.
        while ((bytesRead = inInputStream.read(buffer)) != -1) {
            inOutputStream.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Appends one complete Topic element: the header with the entity's data, one sorted row per
     * updateable field, then TOPIC_END, which closes the table the header opened.
     */
    private void appendTopicString(StringBuffer inXmlContent, IReportableEntity inEntity, int inEntCounter) {
        // Only the map's values are used, as metafield IDs; each one is resolved to its reportable
        // field on the same entity.
        Map updateFieldIds = inEntity.getUpdateableFields();
        List updateFields = new ArrayList();

        Collection updateFieldValues = updateFieldIds.values();
        for (Object updateFieldValue : updateFieldValues) {
            MetafieldId id = (MetafieldId) updateFieldValue;
            IReportableField field = inEntity.getReportableField(id);
            updateFields.add(field);
        }

        // The fields are sorted by external tag with String.compareTo, which is case-sensitive, so
        // "Zeta" sorts before "alpha".
        Object[] updateFieldsArray = updateFields.toArray();
        Arrays.sort(updateFieldsArray, new Comparator() {
            public int compare(Object inObject1, Object inObject2) {
                String externalTag1 = ((IReportableField) inObject1).getExternalTag();
                String externalTag2 = ((IReportableField) inObject2).getExternalTag();
                return externalTag1.compareTo(externalTag2);
            }
        });

        // The indexes match the placeholders in TOPIC_HEADER: {0} display name, used in
        // Description and Headings; {1} ID, used in ID and Key; {2} export time; {3} description;
        // {4} table row count.
        Object[] params = new Object[5];
        params[0] = inEntity.getDisplayName();
        // The ID is passed as a String so MessageFormat inserts it as is, rather than formatting a
        // number with locale grouping such as 5,001; with base 5000, the third entity gets "5003".
        params[1] = Integer.toString(_idStartValue + inEntCounter);
        params[2] = _dateString;
        params[3] = inEntity.getDescription();
        // Adds one for the heading row in TOPIC_HEADER: an entity with 4 updateable fields gets a
        // table of 5 rows. This Integer is not a String, so formatAndAppend does not escape it.
        params[4] = updateFieldValues.size() + 1;

        // Appends the topic opening and the table's heading row; the field rows must follow before
        // TOPIC_END.
        formatAndAppend(TOPIC_HEADER, params, inXmlContent);

        // Add rows to the table
        MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary dictionary = mfdp.getMetafieldDictionary();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator translator = translatorProvider.getMessageTranslator(Locale.ENGLISH);

        // Rows are appended in sorted external-tag order, each one built from the TOPIC_TABLE_ROW
        // template.
        for (Object anUpdateFieldsArray : updateFieldsArray) {
            IReportableField field = (IReportableField) anUpdateFieldsArray;
            addTopicRowContent(field, dictionary, translator, inXmlContent);
        }

        // Close the topic
        inXmlContent.append(TOPIC_END);
    }

    /**
     * The template is parsed by MessageFormat, so any literal brace or single quote added to the
     * XML templates must be quoted in MessageFormat syntax. String parameter values are XML-escaped
     * before they are inserted.
     */
    private void formatAndAppend(String inFormatString, Object[] inParams, StringBuffer inXmlContent) {
        // The escaped strings replace the entries in the caller's array, so that array holds
        // XML-escaped values after this call.
        for (int i = 0; i < inParams.length; i++) {
            if (inParams[i] instanceof String) {
                inParams[i] = ReportableEntitiesAuthorItExporter.escapeXml((String) inParams[i]);
            }
        }
        // The template is parsed again on every call, and the result is appended straight to the
        // caller's buffer.
        MessageFormat topicMessage = new MessageFormat(inFormatString);
        topicMessage.format(inParams, inXmlContent, null);
    }

    /**
     * Builds one table row: external tag, long label, short label, description and type go to
     * placeholders {0} to {4} of TOPIC_TABLE_ROW.
     */
    private void addTopicRowContent(IReportableField inField, IMetafieldDictionary inDictionary, MessageTranslator inTranslator, StringBuffer inTopic) {
        Object[] rowParams = new Object[8];
        rowParams[0] = inField.getExternalTag();
        String longLabel = "";
        String shortLabel = "";
        MetafieldId metafieldId = inField.getMetafieldId();
        Metafield metafield = inDictionary.findMetafield(metafieldId);
        // If the metafield is not in the dictionary, or a label key has no English message, that
        // label cell stays empty rather than showing a key.
        if (metafield != null) {
            if (inTranslator.isMessageAvailable(metafield.getShortLabelKey())) {
                shortLabel = inTranslator.getMessage(metafield.getShortLabelKey());
            }
            if (inTranslator.isMessageAvailable(metafield.getLongLabelKey())) {
                longLabel = inTranslator.getMessage(metafield.getLongLabelKey());
            }
        }
        rowParams[0] = inField.getExternalTag();
        rowParams[1] = longLabel;
        rowParams[2] = shortLabel;
        rowParams[3] = inField.getDescription();
        String classType = inField.getClassType();
        // A field with no class type is listed as java.lang.String in the Type column.
        rowParams[4] = classType != null ? classType : "java.lang.String";
        // Booleans become the words "yes" or "no", not true or false.
        rowParams[5] = getYesNoString(inField.getCanUseInReportDesign());
        rowParams[6] = getYesNoString(inField.getCanUseInSorting());

        formatAndAppend(TOPIC_TABLE_ROW, rowParams, inTopic);
    }

    private String getYesNoString(boolean inBooleanValue) {
        return inBooleanValue ? "yes" : "no";
    }

    /**
     * The base added to each entity's position to form its topic ID and Key.
     */
    private int _idStartValue = 5000;
    /**
     * Written into every topic's FolderID; it must match the ID of the ICU folder in OBJECT_END,
     * which is also 100.
     */
    private static final int FOLDER_ID = 100;
    /**
     * The file is replaced on each run, so a second run overwrites the first export.
     */
    private static final String FILE_NAME = "updateableEntities.xml";
    /**
     * Resolved against the process's working directory, so the output location depends on where
     * the exporter is started.
     */
    private static final String PATH = ".." + File.separator + "argo" + File.separator + "docs" + File.separator + "authorIt" +
            File.separator + "reports";
    private static final Logger LOGGER = Logger.getLogger(UpdateableEntitiesAuthorItExporter.class);


    // Variables for representing the xml structure.
    private static final String OBJECT_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-16\" ?><AuthorIT version=\"4.1\" xmlns=\"http://www.authorit.com/xml/authorit\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
            +
            "  <Objects>\n";

    /**
     * Uses five MessageFormat placeholders; BasedOn refers to ID 2785, which OBJECT_END lists as a
     * Topic summary, and the five heading cells set the column widths that each row must repeat.
     */
    private static final String TOPIC_HEADER = "    <Topic>\n" +
            "      <Object>\n" +
            "        <BasedOn>2785</BasedOn>\n" +
            "        <CreatedBy>SparcsN4</CreatedBy>\n" +
            "        <CreatedDate>2007-05-04T10:46:33</CreatedDate>\n" +
            "        <Description>{0}</Description>\n" +
            "        <FolderID>" + FOLDER_ID + "</FolderID>\n" +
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
            "       </RelatedGroups>\n" +
            "      <Text>\n" +
            "        <p id=\"4\">{3}</p>\n" +
            "        <table rows=\"{4}\" cols=\"5\" width=\"12150\">\n" +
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
            "          </tr>\n";

    /**
     * The cell widths match the heading row: 2070 + 1800 + 1800 + 4770 + 1710 = 12150, which is
     * the table width set in TOPIC_HEADER.
     */
    private static final String TOPIC_TABLE_ROW = "<tr rowheight=\"0\">\n" +
            "            <td width=\"2070\" borders=\"15\" bordercolors=\"65793\">\n" +
            "              <p id=\"25\">{0}</p> \n" +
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
            "          </tr>\n";

    /**
     * Closes the table and the Text element opened in TOPIC_HEADER, then ends the Topic with fixed
     * print, help and web settings.
     */
    private static final String TOPIC_END = "</table>\n" +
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
     * A fixed trailer that closes Objects and lists the summaries and folders the topics refer to;
     * unlike the topics, its Information date never changes between runs.
     */
    private static final String OBJECT_END = "</Objects>\n" +
            "  <ObjectSummarys>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>166</ID>\n" +
            "      <Type>Book</Type>\n" +
            "      <GUID>D2925E36F0804AB1873BDCA1033266B3</GUID>\n" +
            "      <Description>JavaHelp Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>35</ID>\n" +
            "      <Type>Media</Type>\n" +
            "      <GUID>5CC17BFD990842BEBC4427216607F58F</GUID>\n" +
            "      <Description>Reference Window Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>31</ID>\n" +
            "      <Type>Macro Procedure</Type>\n" +
            "      <GUID>D34367E22055477492B156EDCD06681A</GUID>\n" +
            "      <Description>Close Secondary Windows</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>33</ID>\n" +
            "      <Type>Media</Type>\n" +
            "      <GUID>95F19D92906441ED9FB87594A521F8D3</GUID>\n" +
            "      <Description>Paper Size Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>1</ID>\n" +
            "      <Type>Style</Type>\n" +
            "      <GUID>E7E18696B25B455182BECC3F678D471E</GUID>\n" +
            "      <Description>Body Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>2</ID>\n" +
            "      <Type>Style</Type>\n" +
            "      <GUID>9A4BF560A5554BFE9487FB03908B1623</GUID>\n" +
            "      <Description>Heading Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "    <ObjectSummary>\n" +
            "      <ID>2785</ID>\n" +
            "      <Type>Topic</Type>\n" +
            "      <GUID>463838BC2F644D78B4636E2F9BBEE6DF</GUID>\n" +
            "      <Description>Form Template</Description>\n" +
            "    </ObjectSummary>\n" +
            "  </ObjectSummarys>\n" +
            "  <Folders>\n" +
            "    <Folder>\n" +
            "      <ID>100</ID>\n" +
            "      <Name>ICU</Name>\n" +
            "      <GUID>9EAED1E2FB2548CAADAA704E76FED84C</GUID>\n" +
            "      <ParentFolderID>24</ParentFolderID>\n" +
            "    </Folder>\n" +
            "    <Folder>\n" +
            "      <ID>24</ID>\n" +
            "      <Name>SPARCS N4 Help</Name>\n" +
            "      <GUID>FD1C7AE9629745BCAD9A8FAF7DC95A5B</GUID>\n" +
            "      <ParentFolderID>0</ParentFolderID>\n" +
            "    </Folder>\n" +
            "    <Folder>\n" +
            "      <ID>5</ID>\n" +
            "      <Name>Media</Name>\n" +
            "      <GUID>B126791D65DD48E7B1ECFDBD9B2538A2</GUID>\n" +
            "      <ParentFolderID>1</ParentFolderID>\n" +
            "    </Folder>\n" +
            "    <Folder>\n" +
            "      <ID>1</ID>\n" +
            "      <Name>Restricted</Name>\n" +
            "      <GUID>E43089F897F1471D8ABA41F97B206348</GUID>\n" +
            "      <ParentFolderID>0</ParentFolderID>\n" +
            "    </Folder>\n" +
            "    <Folder>\n" +
            "      <ID>6</ID>\n" +
            "      <Name>Styles</Name>\n" +
            "      <GUID>3BE06355E78B4EAFBA33BDD7DDFC1E17</GUID>\n" +
            "      <ParentFolderID>1</ParentFolderID>\n" +
            "    </Folder>\n" +
            "  </Folders>\n" +
            "  <ReleaseStates/>\n" +
            "  <Information>\n" +
            "    <Description>XML Export</Description>\n" +
            "    <Date>2007-08-15T09:58:27</Date>\n" +
            "    <Library>\n" +
            "      <Name>V:\\Data\\Libraries\\N4 Marine.adl</Name>\n" +
            "      <GUID>8E5552D1A569410DA0954450F31D7F71</GUID>\n" +
            "      <User>Alex Example</User>\n" +
            "      <Locale>\n" +
            "        <ID>5129</ID>\n" +
            "        <Description>English (New Zealand)</Description>\n" +
            "      </Locale>\n" +
            "    </Library>\n" +
            "  </Information>\n" +
            "</AuthorIT>" ;

}
