package com.talbero.billing.business;

import com.talbero.billing.BillingUlcContextTestCase;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.LogUtils;

import java.util.Set;

import org.apache.log4j.Level;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

/**
 *   - To test for each Metafield Group belongs to a Metafield Group Category
 *   - The Logger messages from how the Translator tries to get the DisplayName of:
 *      com.talbero.framework.metafields.groups.MetafieldGroup  groupKey = key + ".gn"
 *      come up as
 *      N4 INFO [main] SpringMessageTranslator-2379: translate key: BILSTNG_RATE_CONFIG_FAIL.gn, bundle:[com/talbero/messages/applicationResources]
 *      N4 PLAIN [main] SpringMessageTranslator-2379: translate KEY NOT FOUND: BILSTNG_RATE_CONFIG_FAIL.gn
 *      N4 PLAIN [main] FieldOrganizerAspect-31: BILSTNG_RATE_CONFIG_FAIL.gn does not have group name: BILSTNG_RATE_CONFIG_FAIL.gnKEY NOT FOUND: BILSTNG_RATE_CONFIG_FAIL.gn
 *      So Exclude these as they are not useful messages and just adding to the noise of the BILLING test run results.
 *
 */
public class BillingLogCleanUpSaTestSuite extends BillingUlcContextTestCase {

	public BillingLogCleanUpSaTestSuite( String inName ) {
        super( inName );

    }

    /**
     *  - define test objects
     *  - call before each test method runs
     *
     *
     */
    @Override
    @BeforeTest
    protected void setUp() throws Exception{

      super.setUp();
      // Changes only the translator's logger; every other logger keeps its configured level.
      LogUtils.setLogLevel("com.talbero.framework.presentation.internationalization.SpringMessageTranslator", Level.INFO);
      _coordinate = UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getScopeCoordinate();
      _dictionary = UlcRequestContextFactory.currentUlcRequestContext( ).getIMetafieldDictionary( );
      _translator = UlcRequestContextFactory.currentUlcRequestContext( ).getMessageTranslator( );
      _formProvider = UlcRequestContextFactory.currentUlcRequestContext( ).getFormProvider( );
      //
      //  - add group names that are not to be tested for category
      _groupsToExclude.add("routing");
      // Starts from an empty list so errors left over from an earlier run cannot fail this
      // assertion.
      _errors.clear();

    }
    /**
     *  - clear the collected errors
     *  - call after each test method runs
     *
     *
     */
    @Override
    @AfterTest
    protected void tearDown() throws Exception{
      super.tearDown();
      if( (!_errors.isEmpty() )  ){
        _errors.clear();
      }
    }
    /**
     * Fails when any non-excluded group is still in the default category, and reports all of them
     * in one message instead of stopping at the first.
     */
    public void testMetafieldGroupCategory(){

        // A null result is treated like an empty set, so the test passes.
        Set<IMetafieldGroup> img = _dictionary.getGroupIds("<DEFAULT_CATEGORY>");
        //
        //  - get the groups left in the default category
        if( img != null ){
          for (IMetafieldGroup group : img) {
        	  if( !_groupsToExclude.contains(group.getGroupId()) ){
        		  String error = "\nNO group category was defined for : " + group.getGroupId() + " adding to "  + "<DEFAULT_CATEGORY>";
        		  _errors.add( error );
        	  }
          }
        }
        assertTrue("NO group category: " + "\n\n" + _errors.toString() + "\n", _errors.isEmpty() );




      }

}
