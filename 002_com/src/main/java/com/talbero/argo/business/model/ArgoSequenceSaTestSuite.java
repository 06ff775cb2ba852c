/*
 * Checks that asking ArgoSequenceProvider for a next value leaves a sequence stored under the
 * given id and complex gkey. It also checks that the argo synthesizer's topology key for that
 * sequence equals facility 111's id.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test Cases for Argo Sequence Management
 */
public class ArgoSequenceSaTestSuite extends BaseArgoTestCase
{
	public ArgoSequenceSaTestSuite(String inS)
	{
		super(inS);
	}
	
    public static Test suite()
    {
    	return new TestSuite(ArgoSequenceSaTestSuite.class);
    }

    public void testArgoSequenceSeqTopologyKey()
    {
    String RANDOM_SEQ = "RANDOM_SEQ";
        startHibernateAtYard1111();
        startTransaction();

        // An empty anonymous subclass is enough to call getNextSeqValue.
        ArgoSequenceProvider provider = new ArgoSequenceProvider()
        {
        };

        // The sequence is looked up afterwards in a fresh session, using the same id and complex
        // gkey.
        provider.getNextSeqValue(RANDOM_SEQ, getCpx11().getCpxGkey());
        endHibernate();

        startHibernateAtYard1111();
           ArgoSequence sequence = ArgoSequence.findArgoSequenctBySeqId(RANDOM_SEQ, getCpx11().getCpxGkey());
        assertNotNull(sequence);

        IFieldSynthesizer synthesizer = (IFieldSynthesizer) Roastery.getBean("argoSynthesizer");
        // An empty field list is passed, and only SEQ_TOPOLOGY_KEY is synthesized from the
        // sequence entity.
        Object seqTopologyKey = synthesizer.synthesizeFieldValue(ArgoBizMetafield.SEQ_TOPOLOGY_KEY, new MetafieldIdList(), sequence);
        assertEquals(getFcy111().getFcyId(), seqTopologyKey);

        endHibernate();
    }

}
