package com.talbero.billing.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.util.CarinaUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

/**
 * Contains few test cases to check the basic functionalities of columns and properties of
 * archive tables and its source tables
 */
public class BillingArchiveSaTestSuite extends AbstractBillingTestCase {

   /**
    * Creates an instance of BillingArchiveSaTestSuite
    *
    * @param inS name of the test
    */

   public BillingArchiveSaTestSuite( String inS ) {
      super( inS );
   }

   /**
    * Builds the suite of all the tests in this class
    *
    * @return Test
    */
   public static Test suite() {
      return new TestSuite( BillingArchiveSaTestSuite.class );
   }


   /**
    * Checks that the billing purge manager bean is registered with the Argo database purge bean.
    */
   public void testBillingPurgeManagerBean() {

      // Starts up Hibernate
      startHibernateAtFcy111();

      ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
      assertNotNull("ArgoDataBasePurgeBean should not be null!", purgeBean);
      // The ordered array is copied into a list so that contains() can be used.
      String[] purgeManagers =  purgeBean.getOrderedList();
      List<String> managersList = new ArrayList<String>();
      CollectionUtils.addAll(managersList, purgeManagers);
      assertTrue("Should contain billing purge manager bean :billingPurgeManager",
              managersList.contains("billingPurgeManager"));
     
      // Ends hibernates
      endHibernate();

   }

   /**
    * Makes sure that the entities and the entities being archived matches archive and archiveable column names
    */
   public void testMatchingArchiveColumnNameSizes() {

      // get the factory
      LocalSessionFactoryBean factorybean = (LocalSessionFactoryBean)Roastery.getBean("&hibernateSessionFactory");
      // The bean is fetched with the "&" prefix, so Spring hands back the LocalSessionFactoryBean
      // itself rather than the SessionFactory it builds; only the factory bean exposes
      // getConfiguration().
      Configuration config = factorybean.getConfiguration();
      StringBuffer errors = new StringBuffer();

      Iterator iter = config.getClassMappings();
      // iterate through the tables to find the ones that begin with bil_
      while (iter.hasNext()) {
         PersistentClass sourceTable = (PersistentClass) iter.next();
         try {
            // skip the archive entities and the non-billing tables
            if (sourceTable.getNodeName().startsWith("Archive")
               || !sourceTable.getTable().getName().startsWith("bil_")
                  ) {
               continue;
            }
            // get the class
            Class sourceClass = Class.forName(sourceTable.getClassName());
            // check to see if it is abstract or not
            int modifiers = sourceClass.getModifiers();
            // newInstance() cannot build an abstract class, and a class that is not IArchiveable
            // has no archive class to compare against.
            if ( Modifier.isAbstract(modifiers)
               || !IArchiveable.class.isAssignableFrom(sourceClass)) {
               continue;
            }

            // get the archive class
            Class archiveClass = ((IArchiveable) sourceClass.newInstance()).getArchiveClass();
            // This is null when the archive class is not mapped, and the assertion below then
            // fails the test.
            PersistentClass archiveTable = config.getClassMapping(archiveClass.getName());

            assertNotNull("Archive table not found for source table " + sourceTable, archiveTable);
            int numberOfColumns = sourceTable.getTable().getColumnSpan();
            int arNumberOfColumns = archiveTable.getTable().getColumnSpan();
            Integer offset = COLUMNS_SIZE_OFFSET.get(sourceTable.getNodeName());
            LOGGER.error("IArchiveable=" + sourceTable.getClassName() + " numberOfColumns=" + numberOfColumns + ":" + arNumberOfColumns);
            // An entity with no entry in COLUMNS_SIZE_OFFSET is reported and skipped, so its
            // column lengths are not compared either.
            if (offset == null) {
               // New table was added but offset not yet defined.
               errors.append("\nUnknown entity: ").append(sourceTable.getNodeName()).append("\n");
               continue;
            }

            // add the extra archive columns to the source column count to compare with arNumberOfColumns
            boolean discrepencyInColumns = numberOfColumns + offset != arNumberOfColumns;
            // The offset is the number of columns only the archive table has. With an offset of
            // 16, a 40-column source table must map to a 56-column archive table. An offset of 0
            // means both column counts must be equal.
            if (discrepencyInColumns) {
               LOGGER.error(String.format("***** Discrepancy found for entity %s *****", sourceTable.getNodeName()));
               LOGGER.error(" Columns " + numberOfColumns);
               LOGGER.error(" Offset = " + offset);
               LOGGER.error(" Archive columns = " + arNumberOfColumns);
            }
         
            if (discrepencyInColumns) {
               errors.append("New column(s) has been added to ").append(sourceTable.getNodeName())
                  .append(" but not to the corresponding archive table")
                  .append("\n");
               errors.append("Please refer to http://docs.example/display/CAR/Database+Table+Archiving#DatabaseTableArchiving-WhattodowhenyouupdateN4schema%3F").append("\n");
            }
               // now get individual columns and compare their lengths
            Iterator<Column> it = sourceTable.getTable().getColumnIterator();
            while (it.hasNext()) {
               Column column =  it.next();
               // Only columns present in both tables have their lengths compared. A source column
               // missing from the archive table is caught by the count check above, not here.
               Column arColumn = archiveTable.getTable().getColumn(column);
               if ( arColumn != null && column.getLength() != arColumn.getLength()) {
                  errors.append(sourceTable.getNodeName()).append(".")
                     .append(column.getName())
                     .append(" has a length ").append(column.getLength())
                     .append(", but ").append(archiveTable.getNodeName()).append(".")
                     .append(column.getName()).append(" has a length ").append(arColumn.getLength())
                     .append("\n");
                  errors.append("Please refer to http://docs.example/display/CAR/Database+Table+Archiving#DatabaseTableArchiving-WhattodowhenyouupdateN4schema%3F").append("\n");
               }
            }
         } catch (Exception e) {
            // A failed assertion is an Error, not an Exception, so it passes through this catch.
            // Only reflection or instantiation problems end up here, and they stop the test at
            // that entity.
            fail("Programming Error" + CarinaUtils.getCompactStackTrace(e));
         }
      }
      // Errors from every entity are collected first, so a single run reports all mismatches at
      // once.
      if (errors.length() > 0) {
         errors = new StringBuffer("\nThere are the following errors in the database definitions:\n")
            .append(errors).append("\n\n");
         fail(errors.toString());
      }
   }

   /**
    * Iterate through the entities that start with bil_ and check if the properties corresponding to them is present in the archive entities
    * The check is fine as long as new properties addition does not include the ones already included.
    */
   public void testMissingArchiveProperties() {
      // get the factory
      LocalSessionFactoryBean factorybean = (LocalSessionFactoryBean)Roastery.getBean("&hibernateSessionFactory");
      Configuration config = factorybean.getConfiguration();
      // A set collapses identical messages; the report order is not preserved.
      Set<String> errors = new HashSet<String>();

      Iterator iter = config.getClassMappings();
      //iterate through the tables find ones that begin with bil_
      while (iter.hasNext()) {
         PersistentClass sourceTable = (PersistentClass) iter.next();
         String sourceEntityName = sourceTable.getNodeName();
         try {
            // skip the archive entities and the non-billing tables
            if (sourceEntityName.startsWith("Archive")
               || !sourceTable.getTable().getName().startsWith("bil_")) {
               continue;
            }
             // Get source class
            Class<?> sourceClass = Class.forName(sourceTable.getClassName());
            Class<?> archiveClass = null;
            // The source class needs a public no-argument constructor, or newInstance() throws and
            // the test fails.
            if (IArchiveable.class.isAssignableFrom(sourceClass)) {
               IArchiveable sourceEntity = (IArchiveable) sourceClass.newInstance();
               archiveClass = sourceEntity.getArchiveClass();
            }
            // getArchiveClass() may return null, and such entities are skipped.
            if( archiveClass == null ){
               continue;
            }
            ClassMetadata sourceMetadata = HiberCache.getClassMetadata(sourceEntityName);
            String[] sourcePropertyNames = sourceMetadata.getPropertyNames();
            Set<String> propertiesNotInArchive = new HashSet<String>();
            List<String> archiveMethodNameList = getMethodList(archiveClass);
            for( String sourcePorperty : sourcePropertyNames ){
               Type type = sourceMetadata.getPropertyType( sourcePorperty );
               // Source property "amount" is expected on the archive class as "setArAmount".
               String archiveSetter = SET_AR + StringUtils.capitalize(sourcePorperty);
               if (!archiveMethodNameList.contains(archiveSetter)) {
                  List excludeList = EXCLUDE_PROPERTIES.get( sourceEntityName );

                  boolean isInExcludeList = excludeList != null && excludeList.contains(sourcePorperty);

                  // The collection check must run before isExcludedAssociatedType. Collection
                  // types are association types but not EntityType, so the cast there would throw.
                  boolean isExcludedType = isInExcludeList || type.isCollectionType() || isExcludedAssociatedType(type)
                                           || HibernateMappingUtils.isDynamicComponent(type);

                  // Accepts any archive setter whose name contains the expected one. For example,
                  // "setArAmountGkey" satisfies "setArAmount", so a property whose setter name is
                  // contained in another setter's name is never reported.
                  boolean matchingArchivePropertyFound = isExcludedType || hasPropMatching(archiveMethodNameList, archiveSetter);

                  if (! matchingArchivePropertyFound ) {
                     propertiesNotInArchive.add(sourcePorperty);
                  }

               }
            }

            if( !propertiesNotInArchive.isEmpty() ) {
               String error = "In " + sourceEntityName + "\n " + ArgoUtils.createStringFromSetValues(propertiesNotInArchive,"\n");
               errors.add( error );
               propertiesNotInArchive.clear();
            }
         } catch (Exception e) {
            fail("Programming Error" + CarinaUtils.getCompactStackTrace(e));
         }
      }

      String err = "New column(s) has been added to the following table(s) please add them in EXCLUDE_PROPERTIES " +
                   "of ApexArchiveSaTestSuite if not required in Archive functionality.\n";

      assertTrue(err + ArgoUtils.createStringFromSetValues(errors,"\n" ), errors.isEmpty());
   }

    private boolean isExcludedAssociatedType(Type inType) {
        // Associations to entities that are not IArchiveable need no archive counterpart, so they
        // are excluded from the check.
        return inType.isAssociationType() && !isAssociatedEntityArchivable((EntityType)inType);
    }

    private boolean isAssociatedEntityArchivable(EntityType inType) {
        String associatedEntityName = inType.getAssociatedEntityName();
        if (associatedEntityName != null ) {
            Class<?> associatedEntityClass = null;
            try {
                // The associated entity name is loaded as a class name. If loading fails, the
                // association counts as not archiveable, and the property is excluded.
                associatedEntityClass = Class.forName(associatedEntityName);
            } catch (ClassNotFoundException e) {
                // in case of exception associated class is not archivable
               return false;
            }
            if (IArchiveable.class.isAssignableFrom(associatedEntityClass)) {
                return true;
            }
        }
        return false;
    }


    private boolean hasPropMatching(List<String> inArchiveMethodNamesList,  String inArchivePropertyName) {
      for( String methodName : inArchiveMethodNamesList ){
         if( methodName.contains(inArchivePropertyName) ){
            return true;
         }
      }
      return false;
   }
   private List<String> getMethodList(Class<?> inArchiveClass) {
      Method[] methods = inArchiveClass.getMethods();
      List<String> methodsNameList = new ArrayList<String>(methods.length);
      for( Method method: methods){
         String methodNmae = method.getName();
         // getMethods() returns public methods only, including inherited ones. Only the "setAr"
         // setters are kept, because those are the names matched against.
         if( methodNmae.startsWith(SET_AR) ){
            methodsNameList.add(methodNmae);
         }
      }
      return methodsNameList;
   }

   // Here put both the names of the properties of the source and archive class that are not to be present in the archive table
   private static Map<String, List<String> > EXCLUDE_PROPERTIES = new HashMap<String, List<String>>() {{
      put("CarrierVisit", new ArrayList<String>() {{
         add(ArgoField.CV_SEND_CRANE_WORK_LIST_UPDATES.getFieldId());
         add(ArgoField.CV_SEND_ON_BOARD_UNIT_UPDATES.getFieldId());
      }});
   }};


  // hash map keyed by the source entity name and the value is the offset to be added to the source table column count
  // to match the archive table column count
  private static Map<String, Integer> COLUMNS_SIZE_OFFSET = new HashMap<String, Integer>() {{
     put("Credit", 6);
     put("CreditItem", 7);
     put("CreditItemTax", 5);
     put("DiscountRate", 3);
     put("DiscountType", 2);
     put("Invoice", 16);
     put("InvoiceDiscount", 8);
     put("InvoiceItem", 10);
     put("InvoiceItemTax", 6);
     put("InvoiceMessage", 2);
     put("InvoiceParmValue", 2);
     put("Payment", 3);
     put("PaymentItem", 3);
     put("ChargeableUnitEvent", 2);
     put("ChargeableMarineEvent", 2);
     put("ChargeableAppointmentEvent", 2);
     put("Guarantee", 3);
     put("CarrierVisit", 0);
     put("BatchInvoice", 8);
     put("CraneActivity", 6);
     put("EcAlarm", 2);
     put("EventEcAlarm", 2);
   }};

   /**
    * Archive entities name their setters "setAr" followed by the capitalized source property name.
    */
   private static final String SET_AR = "setAr";
   private static final Logger LOGGER = Logger.getLogger(BillingArchiveSaTestSuite.class);
}
