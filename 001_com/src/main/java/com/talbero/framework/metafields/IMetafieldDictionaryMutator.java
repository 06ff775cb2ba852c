package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.groups.IMetafieldGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Access to the modifier interface corresponding to the IMetafieldDictionary.
 * Generally this should only be used during metafield dictionary initialization.
 *
 */
public interface IMetafieldDictionaryMutator extends IMetafieldDictionary {
    /**
     * Create a new entry in the collection with the specified id for
     * use organizing subsequent entity fields.
     *
     * @param inGroupId          internal id for this group
     * @param inLabelTranslation translation pattern for use by end users
     * @return a new metafield detail collection initialized with the specified id
     */
    IMetafieldGroup addGroupEntry(String inGroupId, String inLabelTranslation);

    /**
     * Create a new entity entry in the our dictionary.  Given fields will
     * be assigned a field id and migrated into our supporting dictionary and then
     * the collection of assigned field ids will be provided for subsequent application.
     *
     * @param inEntityId   minimal entity id for the supporting entity
     * @param inModifiable
     * @return an entity mutator
     */
    MetafieldEntityMutator addEntityEntry(@NotNull EntityId inEntityId, Metafield inModifiable);

    /**
     * When called, the metafield and metafield detail collection dictionaries will interrogate
     * the metafield dictionary and initialize known field groups from the metafield dictionary
     * relationships - categories, tags, so on.
     * <p/>
     * Allows early load of metafield data, saving circumvents update contention with other dictionary
     * initialization threads.
     * <p/>
     * Probably invoked as the metafield dictionary is initialized.
     */
    void initializeAllFieldGroups();

    /**
     * Attempt to add a new field entry into our dictionary for the specified metafield id and validation model -> if no current
     * entry can be found, the new model will be added if and only if it is backed by a metafield.  If there is an existing
     * model, a test made to confirm that such a model is backed by the same metafield and contains
     * the same field definition.  If not, then the returned results indicate false.
     * <p/>
     * This may be inconvenient if you are interesting in replacing a given field for purposes of testing, so just understand
     * this constraint, and work around it when necessary.
     *
     * @param inFieldId
     * @param inModifiable
     * @return
     */
    boolean addFieldEntry(String inFieldId, Metafield inModifiable);

    /**
     * Same as
     * {@link #addFieldEntry(String, Metafield)}  - but lets you shim
     * any reference to inModifiable with any existing reference in the metafield dictionary.
     * <p/>
     * Useful for self installing test models - making sure that tests models, proxy citizens, and other
     * external, 'changeling' metafields are present and available.
     *
     * @param inFieldId    unique identifier
     * @param inModifiable metafield source to install as metafield detail
     * @return true if table entry added as a result of the invocation
     */
    boolean mergeFieldEntry(String inFieldId, Metafield inModifiable);

}
