/*
 * Checks BasicUserMessage with keys made by keyWithFormat, so each key carries its own
 * MessageFormat pattern and no resource bundle is read. The tests cover rendering by toString, the
 * parameter-count check in create, the fallback text for a bad format, copying of parameters and
 * serialization. The count check is a Java assert, so the tests that expect an AssertionError need
 * assertions enabled.
 */
package com.talbero.framework.util.internationalization;

import com.talbero.extension.model.persistence.DynamicHibernatingEntity;
import com.talbero.framework.util.SerializableUtils;

import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class BasicUserMessageSaTestSuite {
  private static final PropertyKey PROP_NO_ARGS = PropertyKeyFactory.keyWithFormat("KEY0", "just a plain old message");
  private static final PropertyKey PROP_ONE_ARG = PropertyKeyFactory.keyWithFormat("KEY1", "you haz {0} cats");
  private static final PropertyKey PROP_TWO_ARG = PropertyKeyFactory.keyWithFormat("KEY2", "the {0} ate my {1}");
  /**
   * The {0,number} element needs a numeric argument, so a String argument makes
   * MessageFormat.format throw IllegalArgumentException at toString time.
   */
  private static final PropertyKey PROP_NUMBER = PropertyKeyFactory.keyWithFormat("KEY3", "an integer {0,number}");
  /**
   * {0} appears twice, but getFormatsByArgumentIndex has length highest index + 1 = 2, so two
   * parameters pass the count check.
   */
  private static final PropertyKey PROP_REPEAT = PropertyKeyFactory.keyWithFormat("KEY4", "repeat{0} and {1} and {0}");

  private final static Logger LOGGER = Logger.getLogger(BasicUserMessageSaTestSuite.class);
  static {
    LOGGER.setLevel(Level.DEBUG);
  }

  // For unit testing purposes, we configure the PropertyKey to provide the default format.
  // This way the message format does not have to be loaded from a resource bundle.

  @Test
  public void testZeroArgMessage()
  {
    BasicUserMessage m = BasicUserMessage.create(PROP_NO_ARGS);
    Assert.assertEquals(PROP_NO_ARGS.getDefaultFormat(), m.toString());
  }

  @Test
  public void testSingleArgMessage()
  {
    BasicUserMessage m = BasicUserMessage.create(PROP_ONE_ARG, "a lot of");
    Assert.assertEquals("you haz a lot of cats", m.toString());
  }

  @Test
  public void testTwoArgMessage()
  {
    BasicUserMessage m = BasicUserMessage.create(PROP_TWO_ARG, "dingo", "baby");
    Assert.assertEquals("the dingo ate my baby", m.toString());
  }


  /**
   * The array should wrap the null ( i.e it is an array with null inside), it should not BE null (assertion)
   */
  @Test
  public void testSingleArgMessageAmbiguousNullPasses()
  {
    // This is a one-element array holding null, so its length 1 matches the one-argument pattern,
    // and MessageFormat writes the null as "null".
    BasicUserMessage m2 = BasicUserMessage.create(PROP_ONE_ARG, new Object[]{null});
    Assert.assertEquals("you haz null cats", m2.toString());
    // The cast makes the varargs array itself null; the pattern has no arguments, so expected 0
    // matches and create returns an empty array.
    BasicUserMessage.create(PROP_NO_ARGS, (Object[]) null);
  }


  @Test
  public void testSingleArgMessageAmbiguousNullFails()
  {
    try
    {
      // With a null array and one expected argument, isCorrectNumberOfParameters returns false and
      // the assert fires.
      BasicUserMessage.create(PROP_ONE_ARG, (Object[])null);
      Assert.fail("we should have an assertion error");
    }
    catch (AssertionError e )
    {
      Assert.assertTrue(e.getMessage().contains("illegal number"));
    }

  }




  @Test
  public void testIllegalFormat()
  {
    // "very bad" is not a number, so toString catches the exception and returns "KEY3,
    // params=[very bad]".
    BasicUserMessage m = BasicUserMessage.create(PROP_NUMBER, "very bad");
    Assert.assertTrue(m.toString().contains("KEY3"));
    Assert.assertTrue(m.toString().contains("very bad"));
  }

  @Test
  public void testPropertyKeyWithRepeatedParameters()
  {
    BasicUserMessage.create(PROP_REPEAT, "a", "b");
  }


  @Test
  public void testIllegalNumberOfParams()  {
    try {
      // Two parameters against a pattern expecting 1 make the count check fail.
      BasicUserMessage.create(PROP_ONE_ARG, "blah", "blah");
      Assert.fail("we should have an assertion error");
    }
    catch (AssertionError e )
    {
      Assert.assertTrue(e.getMessage().contains("illegal number"));
    }

  }


  @Test
  public void testCopyAndReplaceParams()
  {
    Object[] arr = new Object[2];
    // Even an array of nulls comes back as a new array, not the one passed in.
    Assert.assertNotSame(arr, BasicUserMessage.copyAndReplaceParams(arr));

    arr[0] = new Date();
    arr[1] = new DynamicHibernatingEntity();
    Object[] copy = BasicUserMessage.copyAndReplaceParams(arr);
    // dates stay dates, only hibernate objects are replaced by their string form.
    Assert.assertSame(arr[0], copy[0]);
    // The copy keeps the same string form for the entity whether or not it was swapped for its
    // toString.
    Assert.assertEquals(arr[1].toString(), copy[1].toString());

    BasicUserMessage m = BasicUserMessage.create(PROP_TWO_ARG, arr);
    // create copies the caller's array, so later changes to arr do not reach the message.
    Assert.assertNotSame(arr, m._params);
    Assert.assertTrue(Arrays.deepEquals(m._params, copy));
  }

  @Test
  public void testSerialize()
  {
    BasicUserMessage m = BasicUserMessage.create(PROP_TWO_ARG, "ofewijf", "ofeiuf");
    Assert.assertNotNull(SerializableUtils.toByteArray(m));
  }

}
