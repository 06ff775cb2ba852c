/*
 * JUnit 3 test checking that a second block supplement for the same yard and block name is
 * rejected. It takes the first block found under yard 1111's bin model and finds or creates that
 * block's supplement. It then tries to create and save another supplement and expects an error
 * keyed by the duplicate yard-block property. All steps run in one persistence transaction, which
 * ends by deleting the supplement found.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.util.LogUtils;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinType;
import com.talbero.spatial.business.model.block.AbstractBlock;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

@SuppressWarnings({"deprecation", "unchecked"})
public class YrdBlkSupplementSaTestSuite extends BaseArgoTestCase {

  public YrdBlkSupplementSaTestSuite(final String inName) {
    super(inName);
  }

  public static Test suite() {
    return new TestSuite(YrdBlkSupplementSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    LogUtils.setLogLevel(YrdBlkSupplementSaTestSuite.class, Level.INFO);
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }



  public void testDuplicateYrdBlkSupplementDefinition() {

    sessionForCpx11().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Yard yrd1 = getYrd1111();
        final AbstractBin yrd1Model = yrd1.getYrdBinModel();
        TestCase.assertNotNull(yrd1Model);
        // The cast below relies on every ABM_BLOCK descendant being an AbstractBlock; the
        // emptiness check guards the get(0).
        List<AbstractBin> yrdBlocks = yrd1Model.findDescendantsOfBinType(BinType.findBinType("ABM_BLOCK"));
        TestCase.assertNotNull(yrdBlocks);
        TestCase.assertFalse(yrdBlocks.isEmpty());
        AbstractBlock someYrdBlock = (AbstractBlock) yrdBlocks.get(0);
        String blockId = someYrdBlock.getBlockName();
        YrdBlkSupplement yrdBlkSupplement = YrdBlkSupplement.findOrCreateYrdBlkSupplement(yrd1, blockId);
        TestCase.assertNotNull(yrdBlkSupplement);

        // The yard is loaded again so the supplement must be findable by a fresh lookup, not just
        // held from findOrCreate.
        yrd1 = getYrd1111();
        yrdBlkSupplement = YrdBlkSupplement.findYrdBlkSupplement(yrd1, blockId);
        TestCase.assertNotNull(yrdBlkSupplement);

        // Either creating or saving may throw; fail() throws an Error, which catch (Exception)
        // does not swallow.
        try {
          YrdBlkSupplement ybs = YrdBlkSupplement.createYrdBlkSupplement(yrd1, blockId);
          HibernateApi.getInstance().save(ybs);
          TestCase.fail("Excepted to get an exception when attempting to create a duplicated YrdBlkSupplement");
        } catch (Exception e) {
          assertException(e, ArgoPropertyKeys.DUPLICATE_YARD_BLOCK_COMBINATION);
        }
        // The rejected duplicate must leave the first supplement in place.
        yrd1 = getYrd1111();
        yrdBlkSupplement = YrdBlkSupplement.findYrdBlkSupplement(yrd1, blockId);
        TestCase.assertNotNull(yrdBlkSupplement);

        HibernateApi.getInstance().delete(yrdBlkSupplement);
      }
    });
  }

}
