/*
 * Reads one metafield dictionary XML document, whose root must be "metafields", into the
 * dictionary mutator given at construction. parseRoot sends every "metafield" child and then every
 * legacy "field" child through parseMetafieldElement. That method builds a MetafieldEntry, or an
 * AliasedMetafieldEntry when an "aliases" attribute is present, fills it through
 * parseMetafieldElementContents and its helpers, and then merges or adds it into the dictionary.
 * "groups" children are registered last. setCurrentSourceFile should be called before each
 * parseRoot, because its value is stamped as merge history and merge source on every entry parsed.
 */
package com.talbero.framework.metafields.provider;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.configuration.metafield.MetafieldInternalUtils;
import com.talbero.framework.metafields.AliasedMetafieldEntry;
import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.metafields.IMetafieldMutator;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.xml.file.IFileXmlReader;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Domain Context for parsing of the MetafieldDictionary using a combination of
 * the JDom Xml input file structure and a MetafieldDictionary impl.
 */
class MetafieldDictionaryXmlReader extends MetafieldXmlParser implements IFileXmlReader {

    /**
     * The dictionary is both the destination for every parsed entry and the lookup used for
     * duplicate checks and mapsTo resolution, so those lookups only see fields added by earlier
     * elements or earlier files.
     */
    protected MetafieldDictionaryXmlReader(IMetafieldDictionaryMutator inMetafieldDictionary) {
        _metafieldDictionary = inMetafieldDictionary;
    }

    @SuppressWarnings("unchecked")
    public boolean parseRoot(Element inXmlRootElm) {
        String rootElmName = inXmlRootElm.getName();
        // A wrong root name is rejected before anything is written to the dictionary.
        if (!StringUtils.equals(rootElmName, "metafields")) {
            LOGGER.error("Unrecognized root element: " + rootElmName);
            return false;
        }

        // There are two declarations of metafields: "metafield" and the legacy "field".
        List fieldList = inXmlRootElm.getChildren("metafield");
        List mfsList = inXmlRootElm.getChildren("field");
        List groupsList = inXmlRootElm.getChildren("groups");
        if ((fieldList == null) || (mfsList == null)) {
            LOGGER.error("Field list not available in the xml file.");
            return false;
        }

        // The call is placed before "&& result" so that every element is still parsed after one
        // fails; result ends false if any single element returned false.
        boolean result = true;
        Iterator fieldIterator = fieldList.iterator();
        while (fieldIterator.hasNext()) {
            Element fieldElement = (Element) fieldIterator.next();
            if (fieldElement != null) {
                result = parseMetafieldElement(fieldElement) && result;
            }
        }

        // Legacy "field" elements are handled after all "metafield" elements, so a legacy
        // declaration reusing an earlier id goes through the merge or duplicate rules in
        // parseMetafieldElement.
        fieldIterator = mfsList.iterator();
        while (fieldIterator.hasNext()) {
            Element fieldElement = (Element) fieldIterator.next();
            if (fieldElement != null) {
                result = parseMetafieldElement(fieldElement) && result;
            }
        }
        // Groups are parsed after all fields, and their outcome is only logged; it never changes
        // the returned result.
        fieldIterator = groupsList.iterator();
        while (fieldIterator.hasNext()) {
            Element fieldElement = (Element) fieldIterator.next();
            if (fieldElement != null) {
                parseGroupsElement(fieldElement);
            }
        }
        return result;
    }

    /**
     * Returns false for a missing id, a rejected aliasing duplicate or an ignored non-merge
     * duplicate; otherwise it returns whatever the dictionary's merge or add call reports.
     */
    private boolean parseMetafieldElement(Element inFieldElement) {
        boolean result = false;
        boolean mergeField = true;
        String fieldId = inFieldElement.getAttributeValue("id");

        // If a metafield does not have an ID, just ignore it; without an id reference, it is of no use to us.
        if (StringUtils.isEmpty(fieldId)) {
            return result;
        }

        String aliasesFieldId = inFieldElement.getAttributeValue("aliases");

        //Defensive code.
        if ((aliasesFieldId != null) && _metafieldDictionary.isFieldDefined(MetafieldIdFactory.valueOf(fieldId))) {
            // Only an aliasing field is rejected up front when its id already exists: errors are
            // logged, nothing is parsed and false is returned. A non-aliasing duplicate instead
            // reaches the merge checks further down.
            LOGGER.error("Metafield already defined for field id " + fieldId + ". There might be a duplicate aliases field definition!");
            LOGGER.error("A field can only be aliased ONE time. The field that aliases another ALSO has to be unique (since being a metafield itself). Metafield definitions must be reviewed.");
        } else {
            String xmlMergeAttrValue = inFieldElement.getAttributeValue("merge");
            // Only the exact value "no" turns merging off; a missing attribute or any other value
            // keeps the default merge behaviour.
            if ((xmlMergeAttrValue != null) && StringUtils.equals(xmlMergeAttrValue, "no")) {
                mergeField = false;
            }
            MetafieldEntry entry;
            if (aliasesFieldId != null) {
                // Only aliased entries get the dictionary reference and have their label, short
                // label and help presence recorded.
                entry = new AliasedMetafieldEntry(fieldId, aliasesFieldId, _metafieldDictionary);
                parseLabelDefinitions(inFieldElement, (AliasedMetafieldEntry) entry);
            } else {
                entry = new MetafieldEntry(fieldId);
            }
            // Both the history and the source are taken from _currentSourceFile, so entries parsed
            // before setCurrentSourceFile is called carry whatever value the field then holds.
            entry.appendMergeHistory(_currentSourceFile);
            entry.appendMergeSource(_currentSourceFile, inFieldElement);
    
            //Main Processing of the definitions 
            try {
                // Any exception here, including the IllegalArgumentException raised for a rejected
                // validation element, is logged and rethrown as a BizFailure. It then leaves
                // parseRoot, so the remaining elements of the file are not processed.
                parseMetafieldElementContents(inFieldElement, fieldId, entry);
            } catch (Exception e) {
                LOGGER.error(fieldId + " could not be parsed." + e);
                BizFailure ex = BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
                LOGGER.error(ex.getStackTraceString());
                throw ex;
            }
    
            // This check runs after the contents were parsed, so side effects such as HiberCache
            // registration and addMappedFromFields on a mapped field have already happened even
            // when the entry is then ignored.
            if (this._metafieldDictionary.isFieldDefined(MetafieldIdFactory.valueOf(fieldId)) && !mergeField) {
                LOGGER.error("Field " + fieldId + " already defined and not marked for merge. Ignoring.");
                return false;
            }
            if (mergeField) {
                // With merging on, an existing definition of the same id is merged with this
                // entry; with merging off, the entry is added, and the check above has already
                // ruled out an existing id.
                result = _metafieldDictionary.mergeFieldEntry(fieldId, entry);
            } else {
                result = _metafieldDictionary.addFieldEntry(fieldId, entry);
            }
        }

        return result;
    }

    /**
     * The presence of a customField element marks the entry as a flex field of type
     * SYSTEM_FLEX_FIELD; its absence sets the plain SYSTEM creation type.
     */
    private void parseCustomField(Element inMetafieldXmlElm, MetafieldEntry inOutFieldEntry) {
        //parse custom field settings.
        Element customElement = inMetafieldXmlElm.getChild("customField");
        if (customElement != null) {
            // Hide the CustomField Metafields by default
            inOutFieldEntry.setVisibility(false);
            inOutFieldEntry.setClientConfigurableVisibility(true);

            inOutFieldEntry.setCustomField(true);
            inOutFieldEntry.setFieldCreationType(MetafieldCreationTypeEnum.SYSTEM_FLEX_FIELD);
            String mapsTo = customElement.getAttributeValue("mapsTo");
            if (StringUtils.isNotBlank(mapsTo)) {
                MetafieldId mappedFieldId = MetafieldIdFactory.valueOf(mapsTo);
                inOutFieldEntry.setMappedEntry(mappedFieldId);

                // The mapsTo target must already be in the dictionary, declared earlier in this
                // file or in a previously loaded one. If it is not found or cannot be mutated,
                // only an error is logged and the mapping set above stays on the entry.
                Metafield metafield = _metafieldDictionary.findMetafield(mappedFieldId);
                if (metafield instanceof IMetafieldMutator) {
                    ((IMetafieldMutator) metafield).addMappedFromFields(inOutFieldEntry.getMetafieldId());
                } else {
                    LOGGER.error("parseCustomField Can't resolve Mapped From " + inOutFieldEntry.getMetafieldId() + " Please make sure the  mapsTo definition field has been predefined.");
                }
            }
            String groupCategory = customElement.getAttributeValue("groupCategory");
            if (StringUtils.isNotBlank(groupCategory)) {
                inOutFieldEntry.setFlexGroupCategory(groupCategory);
            }
        } else {
            inOutFieldEntry.setFieldCreationType(MetafieldCreationTypeEnum.SYSTEM);
        }

    }


    /**
     * Visibility is changed only when a visibility element exists; any state other than "hidden",
     * including a missing one, makes the field visible.
     */
    private void parseVisibility(Element inMetafieldXmlElm, MetafieldEntry inOutFieldEntry) {
        //parse Visibility settings.
        Element visElement = inMetafieldXmlElm.getChild("visibility");
        if (visElement != null) {
            String state = visElement.getAttributeValue("state");
            if (StringUtils.equals("hidden", state)) {
                inOutFieldEntry.setVisibility(false);
            } else {
                // Visible is the default
                inOutFieldEntry.setVisibility(true);
            }
            String configurable = visElement.getAttributeValue("clientConfigurable");

            // Client configurability is only ever switched on here, never off, so the true value
            // set for custom fields survives a "false" attribute.
            if (StringUtils.equals(Boolean.TRUE.toString(), configurable)) {
                inOutFieldEntry.setClientConfigurableVisibility(true);
            }
        }

        //parse security settings.
        Element secElement = inMetafieldXmlElm.getChild("security");
        // The bare presence of a security element marks the field secured; its attributes and
        // content are not read.
        if (secElement != null) {
            inOutFieldEntry.setSecured(true);
        }
    }

    private void parseSynthetic(Element inMetafieldXmlElm, MetafieldEntry inOutFieldEntry) {
        //parse synthetic field settings.
        Element visElement = inMetafieldXmlElm.getChild("synthetic");
        // The source-bean attribute is stored even when absent. Each depends child's "field"
        // attribute becomes one id in a new list that replaces the entry's depends, so zero
        // depends children yield an empty list.
        if (visElement != null) {
            String sourceBean = visElement.getAttributeValue("source-bean");
            inOutFieldEntry.setSourceBean(sourceBean);
            MetafieldIdList dependsSet = new MetafieldIdList();
            List<Element> children = (List<Element>) visElement.getChildren("depends");
            for (Element depends : children) {
                String dependentField = depends.getAttributeValue("field");
                dependsSet.add(MetafieldIdFactory.valueOf(dependentField));
            }
            inOutFieldEntry.setDepends(dependsSet);
        }
    }

    /**
     * Records only which label kinds are present (long, short, help), not their text; called only
     * for aliased entries.
     */
    private void parseLabelDefinitions(Element inMetafieldXmlElm, AliasedMetafieldEntry inOutFieldEntry) {
        //parse displayable labels.
        Element labels = inMetafieldXmlElm.getChild("labels");
        if (labels != null) {
            Element node = labels.getChild("label-long");
            if (node != null) {
                inOutFieldEntry.setLabelsDefined(ResourceTypeEnum.METAFIELD_LABEL_LONG);
            }
            node = labels.getChild("label-short");
            if (node != null) {
                inOutFieldEntry.setLabelsDefined(ResourceTypeEnum.METAFIELD_LABEL_SHORT);
            }

        }
        Element helpEntry = inMetafieldXmlElm.getChild("help");
        if (helpEntry != null) {
            inOutFieldEntry.setLabelsDefined(ResourceTypeEnum.METAFIELD_LABEL_HELP);
        }

    }

    private void parseMetafieldGroups(Element inMetafieldXmlElm, MetafieldEntry inOutFieldEntry) {
        MetafieldInternalUtils.parseMetafieldGroups(inMetafieldXmlElm, inOutFieldEntry);
    }

    /**
     * value-class is processed first because the entity-name registration below reads the value
     * class it sets.
     */
    private void parseMetafieldElementContents(Element inMetafieldXmlElm, String inFieldId, MetafieldEntry inOutFieldEntry) {
        String tmpStr;
        Element xmlTmpElm;

        MetafieldId metafieldId = MetafieldIdFactory.valueOf(inFieldId);
        // field value-class
        String valueClassStr = inMetafieldXmlElm.getAttributeValue("value-class");
        if (StringUtils.isNotEmpty(valueClassStr)) {
            // Known short names map to fixed classes, and "app-defined" reads a class name from a
            // separate attribute. Any other string is logged as an error but still loaded as a
            // fully qualified class name. A failed Class.forName is only logged and leaves the
            // value class as it was.
            if ("array.Serializable".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Serializable[].class);
            } else if ("array.ValueHolder".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(ValueHolder[].class);
            } else if ("AtomizedEnum".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(AtomizedEnum.class);
            } else if ("Boolean".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Boolean.class);
            } else if ("Date".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Date.class);
            } else if ("Long".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Long.class);
            } else if ("Integer".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Integer.class);
            } else if ("Double".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(Double.class);
            } else if ("String".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(String.class);
            } else if ("PropertyKey".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(PropertyKey.class);
            } else if ("ValueHolder".equals(valueClassStr)) {
                inOutFieldEntry.setValueClass(ValueHolder.class);
            } else if ("app-defined".equals(valueClassStr)) {
                String appDefinedValueClassStr = inMetafieldXmlElm.getAttributeValue("app-defined-value-class");
                if (StringUtils.isNotEmpty(appDefinedValueClassStr)) {
                    try {
                        inOutFieldEntry.setValueClass(Class.forName(appDefinedValueClassStr));
                    } catch (Exception e) {
                        LOGGER.error("Invalid 'app-defined-value-class' in XML declaration for metafield <" + inFieldId + ">: " + appDefinedValueClassStr);
                    }
                } else {
                    LOGGER.error("You must define 'app-defined-value-class' for metafield <" + inFieldId + ">  ");
                }
            } else {
                // App defined class definitions belong under 'app-defined-value-class', not 'value-class'
                LOGGER.error("You must use the 'app-defined-value-class' element for metafield <" + inFieldId + ">  ");
                try {
                    inOutFieldEntry.setValueClass(Class.forName(valueClassStr));
                } catch (Exception e) {
                    LOGGER.error("Invalid 'value-class' in XML declaration for metafield <" + inFieldId + ">: " + valueClassStr);
                }
            }
        }

        // field entity-name
        String entityNameStr = inMetafieldXmlElm.getAttributeValue("entity-name");
        if (!StringUtils.isEmpty(entityNameStr)) {
            // Register the field as a computed field of the named entity.
            HiberCache.registerComputedField(metafieldId, inOutFieldEntry.getValueClass(), entityNameStr);
            inOutFieldEntry.setEntityName(entityNameStr);
        }

        // field java-class
        String javaClass = inMetafieldXmlElm.getChildTextTrim("java-class");
        if (AtomizedEnumUtils.isClassNameAnAtomizedEnum(javaClass)) {
            javaClass = AtomizedEnumUtils.getEnumNameFromPersistedName(javaClass);
        }

        // field db-size
        String dbSize = inMetafieldXmlElm.getChildTextTrim("db-size");
        // An absent db-size leaves the size untouched, while a present but empty or non-numeric
        // one stores -1. For example "40" stores 40 and "abc" stores -1.
        if (dbSize != null) {
            int intVal = -1;
            if (!StringUtils.isEmpty(dbSize)) {
                try {
                    intVal = Integer.parseInt(dbSize);
                } catch (NumberFormatException ne) {
                    // ignore
                }
            }
            inOutFieldEntry.setDbSize(intVal);
        }

        // parse validation element
        Element validationXmlElm = inMetafieldXmlElm.getChild("validation");
        if (validationXmlElm != null) {
            // Create and populate the validation instance.
            ValidationEntry validation = new ValidationEntry(metafieldId);

            // validation required/optional or undefined..
            xmlTmpElm = validationXmlElm.getChild("required");
            // "required" wins when both markers exist, and the flag goes on the entry rather than
            // the ValidationEntry. If neither marker is present, the entry's required state is not
            // changed.
            if (xmlTmpElm != null) {
                inOutFieldEntry.setValidationRequired(FuzzyBoolean.TRUE);
            } else {
                xmlTmpElm = validationXmlElm.getChild("optional");
                if (xmlTmpElm != null) {
                    inOutFieldEntry.setValidationRequired(FuzzyBoolean.FALSE);
                }
            }

            xmlTmpElm = validationXmlElm.getChild("letter-case");
            if (xmlTmpElm != null) {
                tmpStr = xmlTmpElm.getTextTrim();
                // Matching is exact and case-sensitive: only "UPPER", "lower" and "Mixed" are
                // recognised, and any other text leaves the case unset.
                if (StringUtils.equals(tmpStr, "UPPER")) {
                    validation.setCase(LetterCase.UPPER);
                } else if (StringUtils.equals(tmpStr, "lower")) {
                    validation.setCase(LetterCase.LOWER);
                } else if (StringUtils.equals(tmpStr, "Mixed")) {
                    validation.setCase(LetterCase.MIXED);
                }
            }

            boolean result = parseValidationElement(validationXmlElm, validation);

            // parseValidationElement as written here always returns true, so this throw is reached
            // only through an override returning false. parseMetafieldElement then wraps the
            // exception into a BizFailure.
            if (!result) {
                throw new IllegalArgumentException("Invalid Validation Element");
            } else {
                inOutFieldEntry.setValidationEntry(validation);
            }

        }
        // parse the metafieldgui element
        processWidgetDefinitions(inMetafieldXmlElm, inFieldId, inOutFieldEntry);

        // metafield element: default-value
        String defaultValue = inMetafieldXmlElm.getChildTextTrim("default-value");
        // An empty default-value element stores an empty string, because getChildTextTrim returns
        // "" for it and null only when the element is missing.
        if (defaultValue != null) {
            inOutFieldEntry.setDefaultValue(defaultValue);
        }

        // Custom field parsing must precede parseVisibility so that an explicit visibility element
        // can override the hidden default set for custom fields.
        parseCustomField(inMetafieldXmlElm, inOutFieldEntry);
        parseVisibility(inMetafieldXmlElm, inOutFieldEntry);
        parseSynthetic(inMetafieldXmlElm, inOutFieldEntry);
        parseMetafieldGroups(inMetafieldXmlElm, inOutFieldEntry);
    }


    /**
     * Copies the data type, pattern, value bounds and length bounds from the validation element
     * into the entry. Each setting is optional, an unparsable length is logged and skipped, and
     * the method always returns true.
     */
    protected boolean parseValidationElement(Element inXmlValidationElm, ValidationEntry inOutValidation) {

        String datatype, minlength, maxlength, minvalue, maxvalue;
        Element patternElem;
        String alternateErrorMsg;
        // parse and set the datatype.
        datatype = inXmlValidationElm.getChildTextTrim("data-type");

        //Validation data type is optional.
        if (!StringUtils.isEmpty(datatype)) {
            if (!StringUtils.equals(datatype, null)) {
                // The data-type text is translated by ValidationDataTypeStrings; it runs only when
                // data-type is non-empty.
                ValidationDataType dt = ValidationDataTypeStrings.getValidationDataType(datatype);
                inOutValidation.setDataType(dt);
            }
        }

        patternElem = inXmlValidationElm.getChild("pattern");
        if (patternElem != null) {
            inOutValidation.setPattern(patternElem.getTextTrim());
            // The optional errorMsg attribute is kept only when non-empty, as an alternate message
            // for pattern failures.
            alternateErrorMsg = patternElem.getAttributeValue("errorMsg");
            if (!StringUtils.isEmpty(alternateErrorMsg)) {
                inOutValidation.setAlternatePatternErrorMsg(alternateErrorMsg);
            }
        }

        // Value bounds are stored as raw trimmed strings without parsing here, unlike the lengths
        // below, which must be integers.
        minvalue = inXmlValidationElm.getChildTextTrim("min-value");
        if (minvalue != null) {
            inOutValidation.setMinValue(minvalue);
        }

        maxvalue = inXmlValidationElm.getChildTextTrim("max-value");
        if (maxvalue != null) {
            inOutValidation.setMaxValue(maxvalue);
        }

        minlength = inXmlValidationElm.getChildTextTrim("min-length");
        if (minlength != null) {
            try {
                // A non-integer such as "ten" is logged and leaves the minimum length unset rather
                // than failing the element.
                int intVal = Integer.parseInt(minlength);
                inOutValidation.setMinLength(intVal);
            } catch (NumberFormatException ne) {
                LOGGER.error("Cannot parse minLength attribute as an integer");
            }
        }

        maxlength = inXmlValidationElm.getChildTextTrim("max-length");
        if (maxlength != null) {
            try {
                int intVal = Integer.parseInt(maxlength);
                inOutValidation.setMaxLength(intVal);
            } catch (NumberFormatException ne) {
                LOGGER.error("Cannot parse maxlength attribute as an integer");
            }
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    private void parseGroupsElement(Element inGroupsXmlElm) {
        // A groups block without a category is skipped entirely with an error, including all of
        // its group children.
        String fieldCategory = inGroupsXmlElm.getAttributeValue("category");
        if (StringUtils.isEmpty(fieldCategory)) {
            LOGGER.error("Empty <groups category> attribute");
            return;
        }
        List<Element> groupList = (List<Element>) inGroupsXmlElm.getChildren("group");
        for (Element groupElm : groupList) {
            String id = groupElm.getAttributeValue("id");
            // Each group id, which may be null when the attribute is missing, is registered under
            // the block's category; a null return from the dictionary means the pairing was
            // rejected and is only logged.
            IMetafieldGroup isAdded = _metafieldDictionary.addGroupEntry(fieldCategory, id);
            if (isAdded == null) {
                LOGGER.error("Bad Group Category '" + fieldCategory + "' with <group id='" + id+"'>");
            }

        }
    }

    /**
     * {@inheritDoc}
     *
     * @param inCurrentSourceFile
     */
    public void setCurrentSourceFile(String inCurrentSourceFile) {
        // Only a leading "/metafields/" is removed, so "/metafields/core/fields.xml" becomes
        // "core/fields.xml" and other paths are kept unchanged; StringUtils passes null through as
        // null.
        _currentSourceFile = StringUtils.removeStart(inCurrentSourceFile, "/metafields/");
    }

    /*
     * Instance Fields
     */

    final IMetafieldDictionaryMutator _metafieldDictionary;

    /**
     * This property gets set prior to each file load with the path of the file being loaded, minus the
     * leading "/metafields/".  It is then recorded as the merge source on each metafield entry.
     */
    String _currentSourceFile;

    private static final Logger LOGGER = Logger.getLogger(MetafieldDictionaryXmlReader.class);

}
