/*
 * Generates XML documentation pages for every reportable entity, with one page per entity and one
 * index page that groups links by module. The export runs inside a persistence transaction opened
 * with the system user context. In that transaction the entities are loaded, ordered by a
 * "module.name" key, and then handled one at a time: each adds a link to the index and writes its
 * own page with a description, entity details and a field table. The index tree is built up across
 * the whole loop and is written only after the transaction returns. Directory and index names come
 * from the two getter overrides, which the shared export code can also call.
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Builds page content as JDOM elements using the element helpers, the PATH root and writeXml
 * inherited from DomainModelExporter, and supplies the subdirectory and index file name through
 * the getDirectory and getIndexFilename overrides.
 */
public class ReportableEntitiesDocExporter extends DomainModelExporter {


    /** main
     *  program entry point
     */

    public static void main (String[] inArgs) {
        // The process exits with status 0 when the export succeeded and with status 1 when it
        // failed; a failure is also written to the error log.
        int exitStatus = 0;
        try {
            ReportableEntitiesDocExporter exporter = new ReportableEntitiesDocExporter();
            // The logger level is raised to INFO for this class before the export runs, so its
            // info messages, such as the existing-directory notice, are written.
            LogUtils.setLogLevel(exporter.getClass(), Level.INFO);
            exporter.run(inArgs);            
        } catch (Exception e) {
            LOGGER.error( "ReportableEntitiesDocExporter could not complete; " + CarinaUtils.unwrap(e));
            exitStatus = 1;
        } finally {
            // System.exit sits in finally, so the JVM ends on both outcomes no matter which other
            // threads are still running, and the status set in the catch block is the one
            // reported.
            System.exit(exitStatus);
        }
    }


    /** run
     * execute the xml generation
     * @param inArgs
     */

    private void run (String[] inArgs) {
        // The arguments are accepted but not used; the export always writes to the fixed PATH and
        // directory names.
        exportReportableEntities();
    }


    public void exportReportableEntities() {

        // Entity pages go into PATH/<getDirectory()>, and the index goes straight into PATH.
        String path = PATH + File.separator + getDirectory();
        // mkdirs creates the missing parent directories too. It returns false for an existing
        // directory and for any other failure alike.
        boolean success = new File(path).mkdirs();
        if (!success) {
            LOGGER.info("exportReportableEntities: directory already exists");
        }

        // The pattern gives the date, the literal word "at", the 24-hour time and the time-zone
        // name; the result appears only in the index page title.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
        String dateString = dateFormat.format( new Date() );

        final Element eIndexRoot = createRootElement ("SPARCS N4 Reporting Entities (created " + dateString + ")", ".");
        final Element eIndexBody = createElement("body", eIndexRoot);
        // One-element arrays let the anonymous callback below replace the current section, list
        // and module name; a captured local variable must be effectively final and so could not be
        // reassigned from inside it.
        final Element[] eIndexSection = new Element[1];
        final Element[] eIndexPackageList = {null};
        final String[] priorModuleName = {null};

        // The system user context is used for the export, so it does not depend on a logged-in
        // user's session.
        ArgoUserContextProvider contextProvider = (ArgoUserContextProvider)PortalApplicationContext.getBean("userContextProvider");
        UserContext userContext = contextProvider.getSystemUserContext();

        PersistenceTemplate pt = new PersistenceTemplate(userContext);
        // Everything that reads reportable entities and field metadata runs inside
        // doInTransaction; only writing the finished index happens after the transaction.
        pt.invoke(
                new CarinaPersistenceCallback() {

                    protected void doInTransaction() {

                      	final ReportManager repEntMgr = (ReportManager)Roastery.getBean("bizReportManager");
                        final IReportableEntity[] repEntities = repEntMgr.getAllReportableEntities();

                        //first make a sorted list so we generate the docs in sorted order
                        final List <String> sortedList = new ArrayList<>(repEntities.length);
                        for (final IReportableEntity entity : repEntities) {
                            final String internalName = entity.getReportingEntityName();
                            final String moduleName = entity.getModuleName();
                            final String sortString = moduleName + "." + internalName;
                            sortedList.add(sortString);
                        }

                        // Sorting plain strings is case sensitive, so upper-case names sort before
                        // lower-case ones.
                        Collections.sort(sortedList);

                        // Each sorted key is matched back to its entity by rebuilding the same key
                        // and comparing. This costs a linear scan per entity. If two entities give
                        // the same key, both occurrences resolve to the first of them in the
                        // array.
                        for (final String s : sortedList) {
                            IReportableEntity entity = null;
                            for (final IReportableEntity testEntity : repEntities) {
                                final String internalTestName = testEntity.getReportingEntityName();
                                final String moduleTestName = testEntity.getModuleName();
                                final String testString = moduleTestName + "." + internalTestName;
                                if (testString.equals(s)) {
                                    entity = testEntity;
                                    break;
                                }
                            }

                            // The key came from the same array, so a match is normally found; if
                            // none is found, the entity is skipped and the loop goes on.
                            if (entity == null) {
                                LOGGER.error("Something weird happened generating the reporting entities." +
                                             "The entity came back null. Going to next entity.");
                                continue;
                            }

                            final String displayName = entity.getDisplayName();
                            final String internalName = entity.getReportingEntityName();
                            String moduleName = entity.getModuleName();
                            // The "N4" substitution affects only the index heading. The sort key
                            // above still uses the null module name.
                            if (moduleName == null) {
                                moduleName = "N4";
                            }

                            // A new div, h2 heading and ul are started whenever the module name
                            // differs from the one before. Because the list is sorted by module,
                            // consecutive entities of one module share a single list.
                            if (moduleName != null && !moduleName.equals(priorModuleName[0])) {
                                eIndexSection[0] = createElement("div", eIndexBody)
                                    .addContent(createElement("h2", moduleName));
                                eIndexPackageList[0] = createElement("ul", eIndexSection[0]);
                                priorModuleName[0] = moduleName;
                            }

                            // eIndexPackageList[0] is always set before this line runs, because
                            // the first entity always differs from the initial null prior module
                            // name.
                            createElement("li", createIndexLink(internalName), eIndexPackageList[0]);

                            // Each entity gets its own root element. The page is made of three
                            // sections in a fixed order: description, details, then fields.
                            final Element eRoot = createRootElement(displayName, "..");
                            final Element eBody = createElement("body", eRoot);

                            eBody.addContent(createDescriptionElement(entity));
                            eBody.addContent(createEntityElement(entity));
                            eBody.addContent(createFieldTable(entity));

                            // The file name is the internal reporting entity name with no
                            // extension added here, so two entities with the same internal name in
                            // different modules write to the same file.
                            writeXml(eRoot, PATH + File.separator + getDirectory() + File.separator + internalName);
                        }
                    }
                });


        // The index is written once, after every entity page, and holds the links added during the
        // loop.
        writeXml(eIndexRoot, PATH + File.separator + getIndexFilename());
    }


    /**
     * Builds the "Entity Details" section: labelled lines for the display, internal and query base
     * names, a blank line, and then the joined-entity values. Any null joined value is shown as
     * "n/a".
     */
    private Element createEntityElement(IReportableEntity inRepEntity) {

        final String joinedEntityName = inRepEntity.getJoinedEntityName();
        final String joinedEntityFieldPrefix = inRepEntity.getJoinedEntityFieldPrefix();
        final String pathToJoinedEntity = inRepEntity.getPathToJoinedEntity();

        final Element eList = createElement("p")
            .addContent(createElement ("b", "External Name (Display Name):"))
            .addContent(inRepEntity.getDisplayName())
            .addContent(createElement("br"))
            .addContent(createElement ("b", "Internal Name (Reporting Entity Name):"))
            .addContent(inRepEntity.getReportingEntityName())
            .addContent(createElement("br"))
            .addContent(createElement ("b", "Base Entity For Query (Query Base Entity Name:"))
            .addContent(inRepEntity.getQueryBaseEntityName())
            .addContent(createElement("br"))
            .addContent(createElement("br"))

            .addContent(createElement("b", "Explicitly Joined Entity (Joined Entity Name):"))
            .addContent(joinedEntityName != null? joinedEntityName: "n/a")
            .addContent(createElement("br"))
            .addContent(createElement("b", "Field Prefix of Joined Entity (Joined Entity Field Prefix):"))
            .addContent(joinedEntityFieldPrefix != null? joinedEntityFieldPrefix: "n/a")
            .addContent(createElement("br"))
            .addContent(createElement("b", "Joined Entity Path (Path to Joined Entity):"))
            .addContent(pathToJoinedEntity != null? pathToJoinedEntity: "n/a")
            .addContent(createElement("br"))

                ;


        final Element eSection = createElement("div")
            .addContent(createElement("h2", "Entity Details"))
            .addContent(eList);

        return eSection;
    }


    /**
     * Wraps the entity description in a paragraph under an "Entity Description" heading; the
     * description is passed to addContent as it is, without a null fallback.
     */
    private Element createDescriptionElement(IReportableEntity inRepEntity) {


        final Element eList = createElement("p")
            .addContent(inRepEntity.getDescription());

        final Element eSection = createElement("div")
            .addContent(createElement("h2", "Entity Description"))
            .addContent(eList);

        return eSection;
    }


    /**
     * Builds the "Reporting Fields" section: a header row, then one row per field from
     * getAllReportableFields, ordered by external tag, followed by the return-to-index link. The
     * map's keys are ignored and only its values are listed.
     */
    private Element createFieldTable(IReportableEntity inRepEntity) {

        final Element eTable = createElement("table");
        addHeaderRow(eTable);


        final Map repFields = inRepEntity.getAllReportableFields();
        final Collection repFieldValues = repFields.values();
        final Object[] repFieldArray = repFieldValues.toArray();



        // The comparator casts each value to IReportableField and calls compareTo on its external
        // tag, so every value must be an IReportableField with a non-null external tag.
        Arrays.sort(repFieldArray, new Comparator() {
            @Override
            public int compare(Object inObject1, Object inObject2) {
                final String externalTag1 = ((IReportableField) inObject1).getExternalTag();
                final String externalTag2 = ((IReportableField) inObject2).getExternalTag();

                return externalTag1.compareTo(externalTag2);
            }

        });


        for (int i = 0; i < repFieldArray.length ; i++) {
            final IReportableField field = (IReportableField)repFieldArray[i];
            // Row stripes alternate, starting with "even": indexes 0, 2 and 4 get class "even",
            // and indexes 1 and 3 get "odd".
            eTable.addContent(createTableRow(field, (i % 2 == 0)));
        }

        final Element eSection = createElement("div")
            .addContent(createElement("h2", "Reporting Fields"))
            .addContent(createElement("p"))
            .addContent(eTable)
            .addContent(createReturnToIndexElement())
                ;

        return eSection;
    }


    /**
     * The ten header cells must stay in the same order as the cells that createTableRow adds;
     * reordering one without the other shifts every column.
     */
    private void addHeaderRow(Element inETable) {

        final Element eRow = createElement("tr");
        inETable.addContent(eRow);

        eRow.addContent(createElement("th", "External Tag"));
        eRow.addContent(createElement("th", "Long Label"));
        eRow.addContent(createElement("th", "Short Label"));
        eRow.addContent(createElement("th", "MetafieldId"));
        eRow.addContent(createElement("th", "Type"));
        eRow.addContent(createElement("th", "Usable in Design"));
        eRow.addContent(createElement("th", "Usable in Filter"));
        eRow.addContent(createElement("th", "Usable in Sort"));
        eRow.addContent(createElement("th", "Long Enum Value"));
        eRow.addContent(createElement("th", "Description"));
        
        
    }


    /**
     * Builds one table row for a field. Labels are resolved through the metafield dictionary and
     * English messages, and boolean flags are shown as "yes" or "no".
     */
    private Element createTableRow(IReportableField inField, boolean inEvenRow) {

        // The dictionary and translator beans are looked up again for every row, not once per
        // table.
        MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider)Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary dictionary = mfdp.getMetafieldDictionary();
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator translator = translatorProvider.getMessageTranslator(Locale.ENGLISH);

        // Both labels stay empty strings when the metafield is not in the dictionary or when its
        // label key has no English message.
        String shortLabel = "";
        String longLabel = "";

        final String externalTag = inField.getExternalTag();
        final String classType = inField.getClassType();
        final boolean canUseInFilter = inField.getCanUseInFilter();
        final boolean canUseInReportDesign = inField.getCanUseInReportDesign();
        final boolean canUseInSorting = inField.getCanUseInSorting();
        final boolean longEnumVersion = inField.getUseDescriptiveVersion();
        final String description = inField.getDescription();
        final MetafieldId metafieldId = inField.getMetafieldId();

        final Metafield metafield = dictionary.findMetafield(metafieldId);
        if (metafield != null) {
            if (translator.isMessageAvailable(metafield.getShortLabelKey())) {
                shortLabel = translator.getMessage(metafield.getShortLabelKey());
            }
            if (translator.isMessageAvailable(metafield.getLongLabelKey())) {
                longLabel = translator.getMessage(metafield.getLongLabelKey());
            }
        }

        Element eRow = createElement("tr");
        if (inEvenRow) {
            eRow.setAttribute("class", "even");
        } else {
            eRow.setAttribute("class", "odd");
        }

        eRow.addContent(createElement("td", externalTag));
        eRow.addContent(createElement("td", longLabel));
        eRow.addContent(createElement("td", shortLabel));
        // getQualifiedId is called without a null check, so every reportable field must have a
        // metafield id.
        eRow.addContent(createElement("td", metafieldId.getQualifiedId()));
        eRow.addContent(createElement("td", classType));
        // The flag cells run design, filter, sort and then descriptive version, which differs from
        // the order in which the flags are read above; it matches the header order instead.
        eRow.addContent(createElement("td", canUseInReportDesign ? "yes" : "no"));
        eRow.addContent(createElement("td", canUseInFilter ? "yes" : "no"));
        eRow.addContent(createElement("td", canUseInSorting ? "yes" : "no"));
        eRow.addContent(createElement("td", longEnumVersion ? "yes" : "no"));
        eRow.addContent(createElement("td", description));

        return eRow;

    }

    @Override
    public String getDirectory() {
        return _directory;
    }

    @Override
    public String getIndexFilename() {
        return _indexFilename;
    }




    /**
     * Non-final instance fields returned by the getter overrides; they name the entity-page
     * subdirectory and the index file.
     */
    private String _directory = "reportableEntities";
    private String _indexFilename = "repEntitiesIndex";
    private static final Logger LOGGER = Logger.getLogger(ReportableEntitiesDocExporter.class);
}
