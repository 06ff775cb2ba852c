package com.talbero.argo.business;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class ArchiveEntityResult {

    // Entity that is being archived
    private Entity _archivedEntity;

    /* The status indicates whether the archival was successful or not.
    */
    private boolean _status;

    // Message collector for this archived result.
    private MessageCollector _messageCollector;

    // If _archivedEntity is an instance of IAssociatedArchiveEntitiesAware, following
    // will store information about associated entities.
    private List<AssociatedEntity> _associatedEntities;

    ArchiveEntityResult(Entity inArchivedEntity, boolean inStatus) {
        _archivedEntity = inArchivedEntity;
        _status = inStatus;
        createAssociatedEntity();
    }

    /**
     * Retrieves the associated entities of the archived entity (treated as IAssociatedArchiveEntitiesAware)
     * and stores the information in _associatedEntities
     */
    private void createAssociatedEntity() {
        if(_archivedEntity != null) {
            // Any non-null archived entity must implement IAssociatedArchiveEntitiesAware, or this
            // cast throws and construction fails.
            List<Entity> associatedEntities = ((IAssociatedArchiveEntitiesAware)_archivedEntity).getAssociatedEntities();
            // A null list leaves _associatedEntities null; an empty list yields an empty list.
            if(associatedEntities != null) {
                _associatedEntities = new ArrayList<AssociatedEntity>();
                for (Entity entity : associatedEntities) {
                    _associatedEntities.add(new AssociatedEntity(entity.getPrimaryKey(), entity.getEntityName()));
                }
            }
        }
    }

    /**
     * Returns list of associated entities of _archivedEntity, or null if there are none.
     */
    public List<AssociatedEntity> getAssociatedEntities() {
        return _associatedEntities;
    }

    /**
     * Returns archived entity.
     */
    public Entity getArchivedEntity() {
        return _archivedEntity;
    }

    /**
     * If true then archival was successful else failed.
     */
    public boolean getStatus() {
        return _status;
    }

    public MessageCollector getMessageCollector() {
        return _messageCollector;
    }

    /**
     * The constructor never sets the collector, so it stays null until set here.
     */
    public void setMessageCollector(MessageCollector inMessageCollector) {
        _messageCollector = inMessageCollector;
    }

    public void setStatus(boolean inStatus) {
        _status = inStatus;
    }


    /**
     * Result with no entity and a successful status; its associated entities and message collector
     * are null.
     */
    public static ArchiveEntityResult createDefaultArchiveEntityResult() {
        return new ArchiveEntityResult(null, true);
    }

    /**
     * Contains information of associated entity.
     */
    public static class AssociatedEntity {

        private String _entityName;
        private Serializable _entityGkey;

        public Serializable getEntityGkey() {
            return _entityGkey;
        }

        public String getEntityName() {
            return _entityName;
        }

        @Override
        public boolean equals(Object inO) {
            if (this == inO) return true;
            if (inO == null || getClass() != inO.getClass()) return false;

            AssociatedEntity that = (AssociatedEntity) inO;

            // Reads both fields directly, relying on the non-null constructor arguments; hashCode
            // instead treats null fields as 0.
            return _entityGkey.equals(that._entityGkey) && _entityName.equals(that._entityName);

        }

        @Override
        public int hashCode() {
            int result = _entityGkey != null ? _entityGkey.hashCode() : 0;
            result = 31 * result + (getEntityName() != null ? getEntityName().hashCode() : 0);
            return result;
        }

        /**
         * Equality and hashing use both the key and the entity name, so the same key under another
         * name is a different entity.
         */
        AssociatedEntity(@NotNull Serializable inEntityGkey, @NotNull String inEntityName){
            _entityGkey = inEntityGkey;
            _entityName = inEntityName;
        }
    }

}
