package com.talbero.framework.persistence;

import com.talbero.framework.persistence.lifecycle.DefaultEntityDeleteHandler;
import com.talbero.framework.persistence.lifecycle.IEntityDeleteHandler;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldIndexerImpl;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.queryexecution.DefaultEntityColumnCalculator;
import com.talbero.framework.persistence.queryexecution.DefaultHeavyQueryHandler;
import com.talbero.framework.persistence.queryexecution.DefaultHqlQueryCreator;
import com.talbero.framework.persistence.queryexecution.DefaultHqlQueryExecutor;
import com.talbero.framework.persistence.queryexecution.DefaultHqlStringCreator;
import com.talbero.framework.persistence.queryexecution.DefaultHqlTypesValuesConverter;
import com.talbero.framework.persistence.queryexecution.HeavyQueryHandler;
import com.talbero.framework.persistence.queryexecution.HqlQueryExecutor;
import com.talbero.framework.persistence.queryexecution.HqlStringCreationResult;
import com.talbero.framework.persistence.queryexecution.HqlStringCreator;
import com.talbero.framework.persistence.queryexecution.HqlTypesValuesConverter;
import com.talbero.framework.persistence.queryexecution.QueryExecution;
import com.talbero.framework.persistence.queryexecution.QueryTask;
import com.talbero.framework.persistence.queryexecution.ResultHolder;
import com.talbero.framework.persistence.queryexecution.TypesValuesConversionResult;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.ArrayBackedQueryResult;
import com.talbero.framework.util.ArrayBackedValueHolder;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.LockMode;
import org.hibernate.Interceptor;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The persistence API of the business layer: session handling for the calling thread, entity
 * persistence and the execution of domain queries as HQL. The session of a thread is bound to the
 * session factory through Spring's transaction synchronization.
 */
public class HibernateApi {

  public static final String BEAN_ID = "hibernateApi";
  private static final String HQL_ALIAS = "e";

  private final HqlTypesValuesConverter _typesValuesConverter;
  private final HqlStringCreator _hqlStringCreator;
  private final HqlQueryExecutor _hqlQueryExecutor;
  private final HeavyQueryHandler _heavyQueryHandler;

  private SessionFactory _sessionFactory;
  private Interceptor _entityInterceptor;
  private EntityScoper _entityScoper;
  private FlushMode _defaultFlushMode = FlushMode.AUTO;

  private final ThreadLocal<Boolean> _entityScoping = new ThreadLocal<Boolean>();
  private final ThreadLocal<Boolean> _obsoletableDeleteEnabled = new ThreadLocal<Boolean>();

  public HibernateApi() {
    this(new DefaultHqlTypesValuesConverter(), new DefaultHqlStringCreator(),
            new DefaultHqlQueryExecutor(new DefaultHqlQueryCreator()),
            new DefaultHeavyQueryHandler(new DefaultEntityColumnCalculator()));
  }

  public HibernateApi(@NotNull HqlTypesValuesConverter inTypesValuesConverter, @NotNull HqlStringCreator inHqlStringCreator,
                      @NotNull HqlQueryExecutor inHqlQueryExecutor, @NotNull HeavyQueryHandler inHeavyQueryHandler) {
    _typesValuesConverter = inTypesValuesConverter;
    _hqlStringCreator = inHqlStringCreator;
    _hqlQueryExecutor = inHqlQueryExecutor;
    _heavyQueryHandler = inHeavyQueryHandler;
  }

  /**
   * The "hibernateApi" bean, looked up on each call so that a replaced bean takes effect at once.
   */
  public static HibernateApi getInstance() {
    return (HibernateApi) Roastery.getBean(BEAN_ID);
  }

  /**
   * Primary keys of the entities the query finds, run for the given user in a transaction of its
   * own unless the thread already has a session.
   */
  public static Serializable[] findPrimaryKeys(final DomainQuery inDomainQuery, UserContext inUserContext) {
    final HibernateApi api = getInstance();
    if (api.getCurrentSession() != null) {
      return api.findPrimaryKeysByDomainQuery(inDomainQuery);
    }
    PersistenceTemplate<Serializable[]> template = new PersistenceTemplate<Serializable[]>(inUserContext);
    template.invoke(new CarinaPersistenceCallback<Serializable[]>() {
      @Override
      protected void doInTransaction() {
        setResult(api.findPrimaryKeysByDomainQuery(inDomainQuery));
      }
    });
    template.throwIfError();
    Serializable[] keys = template.getResult();
    return keys == null ? new Serializable[0] : keys;
  }

  // ---------------------------------------------------------------- configuration

  public SessionFactory getSessionFactory() {
    return _sessionFactory;
  }

  public void setSessionFactory(@NotNull SessionFactory inSessionFactory) {
    _sessionFactory = inSessionFactory;
  }

  public Interceptor getEntityInterceptor() {
    return _entityInterceptor;
  }

  public void setEntityInterceptor(Interceptor inEntityInterceptor) {
    _entityInterceptor = inEntityInterceptor;
  }

  public void setEntityScoper(EntityScoper inEntityScoper) {
    _entityScoper = inEntityScoper;
  }

  /**
   * The scope (entity set) new entities of the type get for the user of the transaction, or null.
   */
  @Nullable
  public Scope getEntityScope(String inEntityName) {
    if (_entityScoper == null || !TransactionParms.isBound()) {
      return null;
    }
    return _entityScoper.getEntityScope(inEntityName, TransactionParms.getBoundParms().getUserContext());
  }

  /**
   * Turns the scoping of queries by the user's scope on or off for the calling thread.
   */
  public void setEntityScoping(boolean inEntityScoping) {
    _entityScoping.set(Boolean.valueOf(inEntityScoping));
  }

  /**
   * When enabled (the default), deleting an obsoletable entity marks it obsolete instead of
   * removing it. Applies to the calling thread.
   */
  public void setObsoletableDeleteEnabled(boolean inEnabled) {
    _obsoletableDeleteEnabled.set(Boolean.valueOf(inEnabled));
  }

  public boolean getObsoletableDeleteEnabled() {
    Boolean enabled = _obsoletableDeleteEnabled.get();
    return enabled == null || enabled.booleanValue();
  }

  // ---------------------------------------------------------------- sessions

  /**
   * The open session bound to the calling thread, or null.
   */
  @Nullable
  public Session getCurrentSession() {
    if (_sessionFactory == null || !TransactionSynchronizationManager.hasResource(_sessionFactory)) {
      return null;
    }
    try {
      return (Session) SessionFactoryUtils.getSession(_sessionFactory, false);
    } catch (IllegalStateException e) {
      return null;
    }
  }

  /**
   * Opens a new session (with the entity interceptor) and binds it to the calling thread.
   */
  public Session forceCreateNewSession() {
    if (TransactionSynchronizationManager.hasResource(_sessionFactory)) {
      throw BizFailure.createProgrammingFailure("forceCreateNewSession: a session is already bound to this thread");
    }
    Session session = _entityInterceptor != null
            ? _sessionFactory.openSession(_entityInterceptor) : _sessionFactory.openSession();
    session.setFlushMode(_defaultFlushMode);
    TransactionSynchronizationManager.bindResource(_sessionFactory, new SessionHolder(session));
    return session;
  }

  /**
   * @return true when a new session had to be created
   */
  public boolean createSessionIfNecessary() {
    if (getCurrentSession() != null) {
      return false;
    }
    forceCreateNewSession();
    return true;
  }

  /**
   * Closes the session when the caller created it (see {@link #createSessionIfNecessary()}).
   */
  public void closeSessionIfNecessary(boolean inNewSession) {
    if (inNewSession) {
      closeSession(true);
    }
  }

  /**
   * Unbinds the session of the calling thread and closes it, flushing it first if asked.
   */
  public void closeSession(boolean inFlush) {
    SessionHolder holder = unbindSessionHolder();
    if (holder == null) {
      return;
    }
    Session session = (Session) holder.getSession();
    try {
      if (inFlush && session.isOpen()) {
        session.flush();
      }
    } finally {
      if (session.isOpen()) {
        session.close();
      }
    }
  }

  @Nullable
  public SessionHolder unbindSessionHolder() {
    if (_sessionFactory == null || !TransactionSynchronizationManager.hasResource(_sessionFactory)) {
      return null;
    }
    return (SessionHolder) TransactionSynchronizationManager.unbindResource(_sessionFactory);
  }

  public void bindSessionHolder(@Nullable SessionHolder inSessionHolder) {
    if (inSessionHolder != null) {
      TransactionSynchronizationManager.bindResource(_sessionFactory, inSessionHolder);
    }
  }

  public void flush() {
    Session session = getSession();
    // an entity's update that runs within a flush (the interceptor's life cycle) and asks for one is written by it
    if (session instanceof SessionImplementor && ((SessionImplementor) session).getPersistenceContext().isFlushing()) {
      return;
    }
    try {
      session.flush();
    } catch (ConstraintViolationException e) {
      // a delete that the database refuses, or a row whose key another row holds, is reported as its violation
      Throwable violation = PersistenceUtils.toCrudViolation(e);
      throw violation == e ? e : BizFailure.wrap(violation);
    }
  }

  public FlushMode getFlushMode() {
    return getSession().getFlushMode();
  }

  public void setFlushMode(FlushMode inFlushMode) {
    Session session = getCurrentSession();
    if (session != null) {
      session.setFlushMode(inFlushMode);
    }
  }

  /**
   * The flush mode of a business transaction, as the session managers hold it: changes reach the database when
   * the transaction commits or is flushed, not before each query.
   */
  public void setFlushModeToDefaultMode() {
    setFlushMode(FlushMode.COMMIT);
  }

  /**
   * The session of the calling thread; fails when there is none.
   */
  @NotNull
  private Session getSession() {
    Session session = getCurrentSession();
    if (session == null) {
      throw BizFailure.createProgrammingFailure("no hibernate session is bound to the current thread");
    }
    return session;
  }

  // ---------------------------------------------------------------- entities

  public Serializable save(Object inEntity) {
    return getSession().save(inEntity);
  }

  public void update(Object inEntity) {
    getSession().update(inEntity);
  }

  public void saveOrUpdate(Object inEntity) {
    getSession().saveOrUpdate(inEntity);
  }

  public void evict(Object inEntity) {
    getSession().evict(inEntity);
  }

  public void refresh(Object inEntity) {
    getSession().refresh(inEntity);
  }

  /**
   * Reads the entity again, locking its row until the transaction ends.
   */
  public void refreshWithUpgradeLock(Object inEntity) {
    getSession().refresh(inEntity, LockMode.UPGRADE);
  }

  /**
   * Deletes the entity; an obsoletable entity is only marked obsolete while obsoletable delete is
   * enabled.
   */
  public void delete(Object inEntity) {
    delete(inEntity, false);
  }

  /**
   * @param inForce remove the row even for an obsoletable entity
   */
  public void delete(Object inEntity, boolean inForce) {
    if (!inForce && inEntity instanceof IObsoleteable && getObsoletableDeleteEnabled()) {
      // the row stays, so what refers to it still finds it
      ((IObsoleteable) inEntity).setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
      getSession().update(inEntity);
      return;
    }
    if (inEntity instanceof Entity) {
      // the entity may refuse to be deleted; errors abort the delete, warnings are reported
      BaseInterceptor.throwIfError(((Entity) inEntity).validateDeletion());
      ENTITY_DELETE_HANDLER.preprocessDelete((Entity) inEntity);
    }
    getSession().delete(inEntity);
  }

  /** Runs the pre-delete life cycle of an entity before it is deleted. */
  private static final IEntityDeleteHandler ENTITY_DELETE_HANDLER = new DefaultEntityDeleteHandler();

  /**
   * @return the entity of the key, null for no key (a job's execution log without a job definition)
   */
  @SuppressWarnings("unchecked")
  public <T> T load(Class<T> inEntityClass, Serializable inPrimaryKey) {
    if (inPrimaryKey == null) {
      return null;
    }
    return (T) getSession().load(inEntityClass, toKeyOf(inEntityClass, inPrimaryKey));
  }

  /**
   * A numeric key given as text (as a key read from a document is) is the key of the entity.
   */
  private static Serializable toKeyOf(Class inEntityClass, Serializable inPrimaryKey) {
    if (inPrimaryKey instanceof String && org.apache.commons.lang.StringUtils.isNumeric((String) inPrimaryKey) && ((String) inPrimaryKey).length() > 0) {
      org.hibernate.metadata.ClassMetadata metadata = HiberCache.getClassMetadata(inEntityClass.getName());
      if (metadata != null && Long.class.equals(metadata.getIdentifierType().getReturnedClass())) {
        return Long.valueOf((String) inPrimaryKey);
      }
    }
    return inPrimaryKey;
  }

  /**
   * Loads the entity and takes the lock on its row (e.g. UPGRADE for select ... for update).
   */
  @SuppressWarnings("unchecked")
  public <T> T load(Class<T> inEntityClass, Serializable inPrimaryKey, LockMode inLockMode) {
    return (T) getSession().load(inEntityClass, inPrimaryKey, inLockMode);
  }

  public Object load(String inEntityName, Serializable inPrimaryKey) {
    return getSession().load(inEntityName, inPrimaryKey);
  }

  /**
   * The entity, or null when there is none with the key.
   */
  public Object get(Class inEntityClass, Serializable inPrimaryKey) {
    return getSession().get(inEntityClass, inPrimaryKey);
  }

  public Query createQuery(String inHql) {
    return getSession().createQuery(inHql);
  }

  public List find(String inHql) {
    return getSession().createQuery(inHql).list();
  }

  /**
   * The entity as the given subclass, looking through a lazy proxy.
   */
  public <T> T downcast(Object inEntity, Class<T> inClass) {
    Object entity = inEntity;
    if (entity instanceof HibernateProxy) {
      entity = ((HibernateProxy) entity).getHibernateLazyInitializer().getImplementation();
    }
    return inClass.cast(entity);
  }

  /**
   * Sets the field changes on the entities with the given keys in one HQL update.
   */
  public void batchUpdate(String inEntityName, Object[] inPrimaryKeys, FieldChanges inFieldChanges) {
    if (inPrimaryKeys == null || inPrimaryKeys.length == 0 || inFieldChanges == null || inFieldChanges.getFieldChangeCount() == 0) {
      return;
    }
    StringBuilder hql = new StringBuilder("update ").append(inEntityName).append(" set ");
    List<Object> values = new ArrayList<Object>();
    int i = 0;
    for (Iterator it = inFieldChanges.getIterator(); it.hasNext(); i++) {
      FieldChange change = (FieldChange) it.next();
      if (i > 0) {
        hql.append(", ");
      }
      hql.append(change.getMetafieldId().getQualifiedId()).append(" = :p").append(i);
      values.add(change.getNewValue());
    }
    hql.append(" where id in (:keys)");
    Query query = getSession().createQuery(hql.toString());
    for (int p = 0; p < values.size(); p++) {
      query.setParameter("p" + p, values.get(p));
    }
    query.setParameterList("keys", inPrimaryKeys);
    query.executeUpdate();
  }

  /**
   * Deletes the entities with the given keys in one HQL delete.
   */
  public void batchDelete(String inEntityName, Object[] inPrimaryKeys) {
    if (inPrimaryKeys == null || inPrimaryKeys.length == 0) {
      return;
    }
    getSession().createQuery("delete from " + inEntityName + " where id in (:keys)")
            .setParameterList("keys", inPrimaryKeys)
            .executeUpdate();
  }

  // ---------------------------------------------------------------- domain queries

  public List findEntitiesByDomainQuery(DomainQuery inDomainQuery) {
    return executeDomainQuery(QueryTask.QTASK_OBJECT, inDomainQuery).getResults();
  }

  /**
   * The one entity the query finds, or null; fails when it finds more than one.
   */
  @Nullable
  public Entity getUniqueEntityByDomainQuery(DomainQuery inDomainQuery) {
    List entities = findEntitiesByDomainQuery(inDomainQuery);
    if (entities.isEmpty()) {
      return null;
    }
    if (entities.size() > 1) {
      throw BizFailure.create("getUniqueEntityByDomainQuery: " + entities.size() + " entities found for " + inDomainQuery);
    }
    return (Entity) entities.get(0);
  }

  public Serializable[] findPrimaryKeysByDomainQuery(DomainQuery inDomainQuery) {
    List keys = executeDomainQuery(QueryTask.QTASK_KEYS, inDomainQuery).getResults();
    return (Serializable[]) keys.toArray(new Serializable[keys.size()]);
  }

  public int findCountByDomainQuery(DomainQuery inDomainQuery) {
    return executeDomainQuery(QueryTask.QTASK_COUNT, inDomainQuery).getTotalResults();
  }

  public boolean existsByDomainQuery(DomainQuery inDomainQuery) {
    return !executeDomainQuery(QueryTask.QTASK_EXISTS, inDomainQuery).getResults().isEmpty();
  }

  /**
   * Deletes every entity the query finds (see {@link #delete(Object)}).
   */
  public void deleteByDomainQuery(DomainQuery inDomainQuery) {
    for (Object entity : findEntitiesByDomainQuery(inDomainQuery)) {
      delete(entity);
    }
  }

  /**
   * The values of the query's fields, with the primary key of each row when the query selects
   * single entities.
   */
  public QueryResult findValuesByDomainQuery(DomainQuery inDomainQuery) {
    MetafieldIdList fields = new MetafieldIdList(inDomainQuery.getMetafieldIds());
    // a distinct query of given keys reads them too, which leaves its rows as they are
    boolean addKey = !inDomainQuery.hasAggregateField() && (!inDomainQuery.areFieldsDistinct() || isOfGivenKeys(inDomainQuery))
            && !fields.contains(MetafieldId.PRIMARY_KEY);
    if (addKey) {
      inDomainQuery.addDqField(MetafieldId.PRIMARY_KEY);
      fields.add(MetafieldId.PRIMARY_KEY);
    }
    // a field holding a collection is no column of the query, nor is a field the entity computes
    // (a total of its items): the entity of the row gives their values
    Class entityClass = HiberCache.entityName2EntityClass(inDomainQuery.getQueryEntityName());
    MetafieldIdList columns = new MetafieldIdList();
    MetafieldIdList computed = new MetafieldIdList();
    MetafieldIdList collections = new MetafieldIdList();
    // a field that a synthesizer computes (the source bean of its metafield) is computed from the
    // row, with the fields it depends on read beside the query's own
    Map<MetafieldId, Metafield> synthesized = new LinkedHashMap<MetafieldId, Metafield>();
    MetafieldIdList depends = new MetafieldIdList();
    for (MetafieldId field : fields) {
      Type type = HiberCache.getFieldType(field.getQualifiedId());
      Metafield synthetic = type == null ? findSynthesizedMetafield(field) : null;
      if (synthetic != null) {
        synthesized.put(field, synthetic);
        for (MetafieldId depend : synthetic.getDepends()) {
          if (!fields.contains(depend) && !depends.contains(depend)) {
            // a row whose path to the dependent field is empty stays in the result
            inDomainQuery.addDqLeftOuterJoin(depend);
            depends.add(depend);
          }
        }
      } else if (type == null && isComputedByEntity(entityClass, field)) {
        computed.add(field);
      } else if (type == null && isOfNoEntity(field)) {
        // a field that only a form holds (a merge form's target invoice) has no value in the row
        continue;
      } else if (type == null || !type.isCollectionType()) {
        columns.add(field);
      } else {
        collections.add(field);
      }
    }
    columns.addAll(depends);
    ResultHolder resultHolder;
    if (!columns.equals(fields)) {
      inDomainQuery.setDqFields(columns);
      try {
        resultHolder = executeDomainQuery(QueryTask.QTASK_SCALAR, inDomainQuery);
      } finally {
        inDomainQuery.setDqFields(new MetafieldIdList(fields));
      }
    } else {
      resultHolder = executeDomainQuery(QueryTask.QTASK_SCALAR, inDomainQuery);
    }
    final List<Object[]> rows = new ArrayList<Object[]>(resultHolder.getResults().size());
    int keyIndex = fields.contains(MetafieldId.PRIMARY_KEY) ? fields.indexOf(MetafieldId.PRIMARY_KEY) : -1;
    // the synthesizers and the index of the columns they read are the same for every row
    Map<MetafieldId, IFieldSynthesizer> synthesizers = new LinkedHashMap<MetafieldId, IFieldSynthesizer>();
    for (Map.Entry<MetafieldId, Metafield> entry : synthesized.entrySet()) {
      synthesizers.put(entry.getKey(), Roastery.<IFieldSynthesizer>getBean(entry.getValue().getSourceBean()));
    }
    MetafieldIndexerImpl columnIndexer = synthesized.isEmpty() ? null : new MetafieldIndexerImpl(columns);
    for (Object row : resultHolder.getResults()) {
      Object[] columnValues = row instanceof Object[] ? (Object[]) row : new Object[]{row};
      Object[] values = new Object[columnValues.length];
      for (int c = 0; c < values.length; c++) {
        values[c] = toFieldValue(columnValues[c]);
      }
      Object[] fieldValues = new Object[fields.getSize()];
      for (int i = 0, column = 0; i < fieldValues.length; i++) {
        fieldValues[i] = columns.contains(fields.get(i)) ? values[column++] : null;
      }
      if (columnIndexer != null) {
        ValueHolder rowValues = new ArrayBackedValueHolder(values, columnIndexer, columns.getSize());
        for (Map.Entry<MetafieldId, Metafield> entry : synthesized.entrySet()) {
          fieldValues[fields.indexOf(entry.getKey())] = synthesizers.get(entry.getKey())
                  .synthesizeFieldValue(entry.getKey(), entry.getValue().getDepends(), rowValues);
        }
      }
      if (computed.getSize() + collections.getSize() > 0 && keyIndex >= 0 && fieldValues[keyIndex] instanceof Serializable) {
        Entity entity = (Entity) load(entityClass, (Serializable) fieldValues[keyIndex]);
        for (int i = 0; i < fieldValues.length; i++) {
          if (computed.contains(fields.get(i))) {
            fieldValues[i] = HibernatingEntity.toValueObjectValue(toFieldValue(entity.getFieldValue(fields.get(i))));
          } else if (collections.contains(fields.get(i))) {
            fieldValues[i] = copyOfCollection(entity.getField(fields.get(i)));
          }
        }
      }
      rows.add(fieldValues);
    }
    MetafieldId keyField = fields.contains(MetafieldId.PRIMARY_KEY) ? MetafieldId.PRIMARY_KEY : null;
    // the rows of a scalar query are walked as arrays of the field values
    return new ArrayBackedQueryResult(inDomainQuery.getQueryEntityName(), keyField, fields, rows,
            resultHolder.getTotalResults() < 0 ? rows.size() : resultHolder.getTotalResults(), resultHolder) {
      @Override
      public Iterator getIterator() {
        return rows.iterator();
      }

      /**
       * The rows as value objects of the query's entity.
       */
      @Override
      public List getRetrievedResults() {
        List<ValueObject> valueObjects = new ArrayList<ValueObject>(rows.size());
        for (Object holder : super.getRetrievedResults()) {
          valueObjects.add(new ValueObject(getEntityName(), (ValueHolder) holder));
        }
        return valueObjects;
      }
    };
  }

  /**
   * @return true where a condition of the query is on the primary key
   */
  private static boolean isOfGivenKeys(DomainQuery inDomainQuery) {
    for (KeyValuePair value : inDomainQuery.getFieldValues()) {
      if (MetafieldId.PRIMARY_KEY.getFieldId().equals(value.getKey())) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return the metafield of the dictionary that names a bean (a synthesizer) computing the field,
   * or null
   */
  @Nullable
  private static Metafield findSynthesizedMetafield(MetafieldId inField) {
    if (!Roastery.containsBean(MetafieldDictionaryProvider.BEAN_ID) || !Roastery.getMetafieldDictionary().isFieldDefined(inField)) {
      return null;
    }
    Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(inField);
    return metafield.getSourceBean() != null && metafield.getDepends() != null ? metafield : null;
  }

  /**
   * @return true when the field is no mapped property of the entity class but one its getter
   * computes
   */
  private static boolean isComputedByEntity(Class inEntityClass, MetafieldId inField) {
    String fieldId = inField.getQualifiedId();
    if (inEntityClass == null || MetafieldId.PRIMARY_KEY.equals(inField) || fieldId.indexOf('.') >= 0 || fieldId.length() == 0) {
      return false;
    }
    org.hibernate.metadata.ClassMetadata metadata = HiberCache.getClassMetadata(HiberCache.getEntityNameFromClassName(inEntityClass.getName()));
    if (metadata == null || fieldId.equals(metadata.getIdentifierPropertyName())
            || java.util.Arrays.asList(metadata.getPropertyNames()).contains(fieldId)) {
      return false;
    }
    try {
      inEntityClass.getMethod("get" + Character.toUpperCase(fieldId.charAt(0)) + fieldId.substring(1));
      return true;
    } catch (NoSuchMethodException e) {
      // a flag read through its "Is" getter, as the entity reads it
      String flagGetter = HibernatingEntity.getFlagGetterName(fieldId);
      try {
        return flagGetter != null && inEntityClass.getMethod(flagGetter) != null;
      } catch (NoSuchMethodException e2) {
        return false;
      }
    }
  }

  /**
   * @return true when no entity maps or computes the field: a plain id that only the dictionary
   * knows
   */
  private static boolean isOfNoEntity(MetafieldId inField) {
    String fieldId = inField.getQualifiedId();
    if (MetafieldId.PRIMARY_KEY.equals(inField) || fieldId.length() == 0 || "id".equals(fieldId)) {
      return false;
    }
    for (int i = 0; i < fieldId.length(); i++) {
      if (!Character.isJavaIdentifierPart(fieldId.charAt(i))) {
        return false;
      }
    }
    return HiberCache.getEntityNameForField(fieldId) == null;
  }

  /**
   * The value of a field as a query gives it: an entity the field refers to by its primary key.
   */
  private static Object toFieldValue(Object inValue) {
    if (inValue instanceof org.hibernate.proxy.HibernateProxy) {
      return ((org.hibernate.proxy.HibernateProxy) inValue).getHibernateLazyInitializer().getIdentifier();
    }
    return inValue instanceof Entity ? ((Entity) inValue).getPrimaryKey() : inValue;
  }

  /**
   * A copy of a collection that a field of an entity holds, read while its session is open; a
   * collection of entities is given by their primary keys, as a value object holds it.
   */
  private static Object copyOfCollection(Object inValue) {
    if (inValue instanceof Map) {
      return new LinkedHashMap((Map) inValue);
    } else if (inValue instanceof Collection) {
      Collection values = (Collection) inValue;
      Serializable[] keys = new Serializable[values.size()];
      int i = 0;
      for (Object value : values) {
        if (!(value instanceof Entity)) {
          return inValue instanceof Set ? new LinkedHashSet(values) : new ArrayList(values);
        }
        keys[i++] = ((Entity) value).getPrimaryKey();
      }
      return keys;
    }
    return inValue;
  }

  /**
   * As {@link #findValuesByDomainQuery(DomainQuery)}; used where the caller handles a failed query
   * itself.
   */
  public QueryResult attemptScalarQuery(DomainQuery inDomainQuery) {
    return findValuesByDomainQuery(inDomainQuery);
  }

  public List<ValueObject> findValueObjectsByDomainQuery(DomainQuery inDomainQuery) {
    QueryResult result = findValuesByDomainQuery(inDomainQuery);
    List<ValueObject> valueObjects = new ArrayList<ValueObject>(result.getCurrentResultCount());
    for (Iterator it = result.getRetrievedResults().iterator(); it.hasNext(); ) {
      ValueHolder holder = (ValueHolder) it.next();
      ValueObject vao = new ValueObject(inDomainQuery.getQueryEntityName(), holder);
      vao.setEntityPrimaryKey(holder.getEntityPrimaryKey());
      valueObjects.add(vao);
    }
    return valueObjects;
  }

  /**
   * Rows of the selected fields followed by their count.
   */
  public List<Object[]> findRecapAsListByDomainQuery(DomainQuery inDomainQuery) {
    List rows = executeDomainQuery(QueryTask.QTASK_RECAP, inDomainQuery).getResults();
    List<Object[]> recap = new ArrayList<Object[]>(rows.size());
    for (Object row : rows) {
      recap.add(row instanceof Object[] ? (Object[]) row : new Object[]{row});
    }
    return recap;
  }

  /**
   * The count per value of the first selected field.
   */
  public Map findRecapByDomainQuery(DomainQuery inDomainQuery) {
    Map recap = new LinkedHashMap();
    for (Object[] row : findRecapAsListByDomainQuery(inDomainQuery)) {
      recap.put(row.length > 1 ? row[0] : null, row[row.length - 1]);
    }
    return recap;
  }

  public List findSumRecapAsListByDomainQuery(DomainQuery inDomainQuery) {
    return executeDomainQuery(QueryTask.QTASK_RECAP_SUMMARY, inDomainQuery).getResults();
  }

  /**
   * Scopes the query for the user of the transaction, writes it as HQL for the task and runs it.
   */
  public ResultHolder executeDomainQuery(QueryTask inQueryTask, DomainQuery inDomainQuery) {
    DomainQuery domainQuery = applyScoping(inDomainQuery);
    HqlStringCreationResult hqlStrings = _hqlStringCreator.createHqlStrings(inQueryTask, domainQuery);
    DomainQuery executedQuery = hqlStrings.getDomainQuery();
    TypesValuesConversionResult typesValues = _typesValuesConverter.convert(executedQuery);
    _heavyQueryHandler.handleHeavyQuery(executedQuery, inQueryTask, hqlStrings.getHqlString());
    return executeHqlQuery(inQueryTask, executedQuery, typesValues.getValues(), typesValues.getTypes(),
            hqlStrings.getHqlString(), hqlStrings.getHqlAlias());
  }

  public ResultHolder executeHqlQuery(QueryTask inQueryTask, DomainQuery inDomainQuery, Object[] inValues, Type[] inTypes,
                                      String inHql, String inHqlAlias) {
    Session session = getSession();
    QueryExecution execution = _hqlQueryExecutor.executeHqlQuery(inQueryTask, inDomainQuery, inValues, inTypes, inHql,
            inHqlAlias, session);
    IQueryFilter filter = execution.getDomainQueryFilter();
    if (filter != null && session.getEnabledFilter(filter.getFilterDefinition()) != null) {
      session.disableFilter(filter.getFilterDefinition());
    }
    return execution.getResultHolder();
  }

  private DomainQuery applyScoping(DomainQuery inDomainQuery) {
    if (_entityScoper == null || !inDomainQuery.getScopingEnabled()) {
      return inDomainQuery;
    }
    Boolean threadScoping = _entityScoping.get();
    if (threadScoping != null && !threadScoping.booleanValue()) {
      return inDomainQuery;
    }
    TransactionParms parms = TransactionParms.getBoundParms();
    if (parms == null || !parms.isScopingEnabled() || parms.getUserContext() == null) {
      return inDomainQuery;
    }
    return _entityScoper.enhanceDomainQuery(inDomainQuery, parms.getUserContext());
  }

  private static final Logger LOGGER = Logger.getLogger(HibernateApi.class);
}
