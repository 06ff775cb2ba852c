package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * Holds Methods to enhance ArgoSequence Object
 */
@SuppressWarnings( { "StringEquality", "UnusedDeclaration" } )
public class ArgoSequence extends ArgoSequenceHbr
{
  /** Construct an empty sequence object. */
  public ArgoSequence()
  {
  }

  /**
   * Increment the Sequence Next Value
   */
  public void incrementSeqNextValue()
  {
    // A null next value counts as 0, so the first increment gives 1, the same start value that
    // create sets.
    Long prevValue = this.getSeqNextValue();

    if ( prevValue == null )
    {
      prevValue = 0L;
    }

    // No upper limit is checked here.
    prevValue = prevValue + 1;
    setSeqNextValue( prevValue );
  }

  /**
   * Create new Argo Sequence object.
   *
   * @param inSeqId
   * @param inTopologyGkey
   * @return ArgoSequence
   */
  public static ArgoSequence create( String inSeqId, Long inTopologyGkey )
  {
    // The sequence starts at 1 and is saved at once; the pair of seq id and topology gkey must be
    // unique, which validateChanges enforces.
    ArgoSequence seq = new ArgoSequence();
    seq.setSeqId( inSeqId );
    seq.setSeqTopologyGkey( inTopologyGkey );
    seq.setSeqNextValue( 1L );
    HibernateApi.getInstance().save( seq );
    return seq;
  }

  /**
   * Overrides hibernate entity hook method to validate Argo Sequence entity's properties.
   *
   * @param inChanges
   * @return the violations found, if any
   */
  public BizViolation validateChanges( FieldChanges inChanges )
  {
    // Violations from the superclass are kept, and the uniqueness violation is chained onto them.
    BizViolation bv = super.validateChanges( inChanges );
    MetafieldIdList uniqueFields = new MetafieldIdList();
    uniqueFields.add( ArgoField.SEQ_ID );
    uniqueFields.add( ArgoField.SEQ_TOPOLOGY_GKEY );
    // Uniqueness covers the id and topology pair together, so the same id may exist under
    // different topology gkeys.
    if ( !isUniqueInClass( uniqueFields ) )
    {
      bv = BizViolation.createFieldViolation( ArgoPropertyKeys.NON_UNIQUE_SEQUENCE_ID, bv, null );
    }
    return bv;
  }

  /**
   * Gets the Sequence Topology key
   *
   * @return String
   */
  public String getSeqTopologyKey()
  {
    // The topology gkey is looked up as a Facility; if no Facility has that gkey, get returns null
    // and getFcyId throws.
    Long scopeGKey = this.getSeqTopologyGkey();
    return ((Facility) HibernateApi.getInstance().get( Facility.class, scopeGKey )).getFcyId();
  }

  /**
   * Finds ArgoSequence based on SeqId and SeqTopologyGkey parameters.
   *
   * @param inSeqId
   * @param inTopologyGkey
   * @return ArgoSequence
   */
  public static ArgoSequence findArgoSequenctBySeqId( String inSeqId, Serializable inTopologyGkey )
  {
    DomainQuery dq = QueryUtils.createDomainQuery( "ArgoSequence" )
            .addDqPredicate( PredicateFactory.eq( ArgoField.SEQ_ID, inSeqId ) )
            .addDqPredicate( PredicateFactory.eq( ArgoField.SEQ_TOPOLOGY_GKEY, inTopologyGkey ) );

    // A unique result is expected, and the id and topology uniqueness rule keeps it to at most one
    // match.
    return (ArgoSequence) Roastery.getHibernateApi().getUniqueEntityByDomainQuery( dq );
  }

  /**
   * Finds ArgoSequence based on Next Sequence Value.
   *
   * @param inNextSeqValue
   * @return ArgoSequence
   */
  public static ArgoSequence findArgoSequenctByNextSeqValue( Long inNextSeqValue )
  {
    DomainQuery dq = QueryUtils.createDomainQuery( "ArgoSequence" )
            .addDqPredicate( PredicateFactory.eq( ArgoField.SEQ_NEXT_VALUE, inNextSeqValue ) );
    return (ArgoSequence) Roastery.getHibernateApi().getUniqueEntityByDomainQuery( dq );
  }
}
