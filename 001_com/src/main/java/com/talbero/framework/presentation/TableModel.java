package com.talbero.framework.presentation;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.table.DefaultTableQueryFactory;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a table's variform, query factory, visible fields and optional master reference, and
 * builds the default query and sort order from them. initialize must run before the other methods,
 * since they read the fields it sets.
 */
public class TableModel implements Serializable {

  public void initialize(TableVariform inVariform, DefaultTableQueryFactory inQueryFactory,
                         RequestContext inRc, String inMasterRefField, Serializable inMasterRefGkey) {
    _tableVariform = inVariform;
    _queryFactory = inQueryFactory;
    // Visible fields are resolved once, here, for the given request context. setVisibleFields can
    // later replace them.
    _visibleFields = _tableVariform.getVisibleFields(inRc);
    _masterRefField = inMasterRefField;
    _requestContext = inRc;
    _masterRefGkey = inMasterRefGkey;
  }


  public MetafieldIdList getVisibleFields() {
    return _visibleFields;
  }

  public void setVisibleFields(MetafieldIdList inVisibleFields) {
    _visibleFields = inVisibleFields;
  }

  /**
   * Return DomainQuery
   *
   * @return DomainQuery
   */
  public DomainQuery createQuery() {
    DomainQuery query = _queryFactory.createDomainQuery(_tableVariform, new DefaultTableDefinition(_tableVariform));

    // The master filter applies only when a field name is given. A null gkey filters to rows where
    // that field is null; it does not drop the filter.
    if (_masterRefField != null) {
      MetafieldId mfid = MetafieldIdFactory.valueOf(_masterRefField);
      if (_masterRefGkey != null) {
        query.addDqPredicate(PredicateFactory.eq(mfid, _masterRefGkey));
      }
      else {
        query.addDqPredicate(PredicateFactory.isNull(mfid));
      }
    }

    return query;
  }

  /**
   * Method is to create the complete table model including all the lines/rows. This method will be called if an table
   * need to change/replace the default table model. Predicates previously set up in createQuery() for paging will
   * need to be setup by this method if paging is to be done on the model.
   *
   * @return List of ValueObjects to be returned as the custom model for the table.
   * @throws BizViolation - general business logic error
   */
  @Nullable
  public List<ValueObject> createCustomModel() throws BizViolation {
    // Default implementation does nothing.
    return null;
  }

  /**
   * Sorts ascending on at most the first two visible fields. For fields [a, b, c] this gives
   * asc(a), asc(b); one field gives one ordering, and no fields gives null.
   */
  @Nullable
  public Ordering[] getOrderings() {

    Ordering[] defaults = null;
    if (_visibleFields.getSize() > 1) {
      defaults = new Ordering[2];
      defaults[0] = Ordering.asc(_visibleFields.get(0));
      defaults[1] = Ordering.asc(_visibleFields.get(1));
    }
    else if (_visibleFields.getSize() > 0) {
      defaults = new Ordering[1];
      defaults[0] = Ordering.asc(_visibleFields.get(0));
    }
    return defaults;
  }

  protected DefaultTableQueryFactory _queryFactory;
  protected MetafieldIdList _visibleFields;
  protected TableVariform _tableVariform;
  protected RequestContext _requestContext;
  protected String _masterRefField;
  protected Serializable _masterRefGkey;
}
