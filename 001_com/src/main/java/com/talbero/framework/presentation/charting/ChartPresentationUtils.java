package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.charting.jfree.CarinaChartFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.ChartManagerFactory;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.variforms.xml.parser.ChartParserFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class with static utility functions associated with chart rendering.
 *
 */
public class ChartPresentationUtils
  {
    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private ChartPresentationUtils() {}

    //--------------------------------------------------------------------------
    //  GETTERS AND SETTERS
    //--------------------------------------------------------------------------

    /**
     * Get access to the factory managing the charts of this application.
     *
     * @return  the factory managing the charts of this application.
     */
    public static CarinaChartFactory getChartFactory()
      {
        // Looks the bean up by name in the portal application context. The cast throws
        // ClassCastException if that bean is of another type.
        return (CarinaChartFactory) PortalApplicationContext.getBean("chartThemeFactory");
      }

    /**
     * Return the {@link ChartParserFactory} used to convert to parse the XML string into chart data structures,
     * or defaults if the chart could not be parsed.
     *
     * @return the chart parser factory use to parse strings into chart definitions when rendering to graphics.
     */
    public static ChartParserFactory getChartParserFactory()
      {
        return (ChartParserFactory) PortalApplicationContext.getBean("chartParserFactory");
      }

    /**
     * Return the factory creating objects responsible to render the specific chart.
     *
     * @return  The factory creating object to render a specific kind of chart. 
     */
    public static ChartManagerFactory getChartManagerFactory()
      {
        // Unlike the two factories above, this one comes from the current request context, so a
        // request context must exist when this is called.
        return (ChartManagerFactory) PresentationContextUtils.getRequestContext().getBean("chartManagerFactory");
      }

    /**
     * Verify whether the variform type associated with the variform Id passed in matches the variform type expected.
     *
     * @param inExpectedVariformType the expected variform type. Cannot be null.
     * @param inVariformId           the ID of the variform to fetch.
     * @param inMustExist            whether the variform of this ID should exist or not to match this variform type.
     *
     * @return true when (a) the variform type associated with the variform Id passed in matches the variform type
     *          expected, or when (b) whether the variform of this ID does not exist and the value of the {@code
     *          inMustExist} is set to {@code false).
     */
    public static boolean verifyVariformType(
            @NotNull VariformTypeEnum inExpectedVariformType,
            String inVariformId,
            boolean inMustExist)
      {
        // With no request context, the variform cannot be looked up and is treated as absent.
        RequestContext reqContext = PresentationContextUtils.getRequestContext();
        if (reqContext == null)
        {
          return !inMustExist;
        }

        FormProvider formProvider = reqContext.getFormProvider();
        VariformTypeEnum variformType = formProvider.getVariformType(reqContext, inVariformId, formProvider);
        // True on an exact type match, or when the variform type is unknown and existence was not
        // required.
        return inExpectedVariformType == variformType || (variformType == null && !inMustExist);
      }

    /**
     * Return the Gadget runtime property associated with the provided key, or
     * null if noneexists for that gadget.
     *
     * @param inGadget a gadget with run time properties associated to them.
     * @param inPropertyName the key and key of the gadget's property.
     *
     * @return  the Gadget runtime property associated to this key/key in
     *          the gadget specified, or null if none exists for that gadget.
     */
    @Nullable
    public static Object getGadgetRuntimeProperty(
            @NotNull IGadget inGadget,
            @NotNull String inPropertyName)
      {
        Map<String, Object> rtProperties = inGadget.getRuntimeProperties();
        return rtProperties.get(inPropertyName);
      }

    /**
     * Return the gadgetBundle key to associate to the chart property specified.
     * Property can be title, horiz axis label, vert axis label, etc.
     *
     * @param inGadget the gadget associated with the chart metafield associated with this rendering.
     * @param inProperty name of the property whose key is to be computed.
     *
     * @return  the gadgetBundle key to associate to the chart property specified.
     */
    public static String getChartPropertyKeyPath(
            @NotNull IGadget inGadget,
            @NotNull String inProperty)
      {
        // For example, gadget id "g1", chart type key "bar" and property "title" give
        // "variform.g1.bar.title".
        return "variform." + inGadget.getId() + "." + inGadget.getChartType().getKey() + "." + inProperty;
      }

    /**
     * Return the translation of a property.
     *
     * @param inRequestContext the application's request context
     * @param inGadget a gadget whose property might need to be translated.
     * @param inAttrName the name of the attribute whose translation is sought.
     * @param inAttrValue   The default value of the attribute whose value is to be translated.
     *
     * @return  the translation of a property.
     */
    @Nullable
    public static String getChartTranslatedAttribute(
            @NotNull RequestContext inRequestContext,
            @NotNull IGadget inGadget,
            @NotNull String inAttrName,
            String inAttrValue)
      {
        // Null or empty values are never translated.
        if (StringUtils.isEmpty(inAttrValue))
        {
          return null;
        }

        String variformId = inGadget.getVariformId();
        // Only the title is translated, and only for a gadget bound to a variform. Every other
        // attribute yields null.
        if ("title".equals(inAttrName) && variformId != null)
        {
          PropertyKey propertyKey = VariformUtils.getPropertyKeyForGadgetChartTitle(
                  inRequestContext, variformId, inGadget.getChartType().getName(), inAttrValue);
          String title = FrameworkPresentationUtils.getTranslation(propertyKey);
          return title;
        }
        return null;
      }

    /**
     * Return the translation of a key or, if not the translation, then the string representation of the key.
     *
     * @param inMessageTranslator the application's request context
     * @param inKey a key defining a name, a label and other labels that might require translation in the appropriate
     *              language.
     *
     * @return  the translation of the indicated key entry or, if not the translation, then the string
     *          representation of the key.
     */
    @Nullable
    public static String resolveKey(
            @NotNull MessageTranslator inMessageTranslator,
            Object inKey)
      {
        // Unwraps AtomizedEnum values to their description property key, repeating while the
        // result is still an AtomizedEnum. A null at any step returns null.
        while (true)
        {
          if (inKey == null)
          {
            return null;
          }
          else if (inKey instanceof AtomizedEnum)
          {
            AtomizedEnum atomizedEnum = (AtomizedEnum) inKey;
            inKey = atomizedEnum.getDescriptionPropertyKey();
          }
          else
          {
            break;
          }
        }

        if (inKey instanceof PropertyKey)
        {
          PropertyKey propertyKey = (PropertyKey) inKey;
          return inMessageTranslator.getMessage(propertyKey);
        }
        else if (inKey instanceof MetafieldId)
        {
          MetafieldId metafieldId = (MetafieldId) inKey;
          // Short field names are resolved with the current request context, not with
          // inMessageTranslator.
          return MetafieldPresentationUtils.getFieldShortName(PresentationContextUtils.getRequestContext(), metafieldId);
        }
        else
        {
          // Any other key falls back to its toString(), so plain strings pass through
          // untranslated.
          return inKey.toString();
        }
      }

    /**
     * Calculate the increment amount in the axis for each major tick.
     * @param inLowerBound Lower bound of the axis.
     * @param inUpperBound Upper bound of the axis.
     * @param inDesiredTickCount The number of ticks desired for this range.
     *
     * @return              The increment between ticks.
     */
    public static double calculateMajorTickIncrement(double inLowerBound, double inUpperBound, int inDesiredTickCount)
      {
        // The absolute value makes the result independent of the order of the bounds.
        double range = Math.abs(inUpperBound - inLowerBound);
        int approxTickCount = inDesiredTickCount;
        int loop = 0;
        // The single row holds the smallest remainder found so far and the increment that produced
        // it. Only a strictly smaller remainder replaces it, so ties keep the earlier candidate.
        double[][] bestValue = new double[][] {{0, 0}};

        // If off fit the remainder isn't low enough decrement the number of ticks:
        bestValue[0][0] = range % approxTickCount;
        bestValue[0][1] = range / approxTickCount;
        // Tries the desired count and up to two fewer ticks, never going below 2. Example: range
        // 100 with desired 7 gives remainder 2 at 7 ticks and 4 at 6, then 0 at 5, so 20 is
        // returned.
        for (; approxTickCount > 1 && loop++ < 3; --approxTickCount)
        {
          double incr = range / approxTickCount;
          double rem = range % approxTickCount;

          // Choose the exact value first:
          if (Double.compare(rem, 0) == 0)
          {
            return incr;
          }

          // Choose the lower unit only:
          if (rem < bestValue[0][0])
          {
            bestValue[0][0] = rem;
            bestValue[0][1] = incr;
          }
        }

        // Increment number of ticks if off:
        approxTickCount = inDesiredTickCount;
        // Then tries the desired count and up to two more ticks.
        loop = 0;
        while (loop++ < 3)
        {
          double incr = range / approxTickCount;
          double rem = range % approxTickCount;

          // Choose the exact value first:
          if (Double.compare(rem, 0) == 0)
          {
            return incr;
          }

          // Choose the lower unit only:
          if (rem < bestValue[0][0])
          {
            bestValue[0][0] = rem;
            bestValue[0][1] = incr;
          }
          ++approxTickCount;
        }
        // Without an exact fit, the best increment is rounded down, unless rounding would give 0,
        // in which case it is kept as is. Example: range 10.5 with
        // desired 4 finds the smallest remainder, 0.5, at 2 ticks with increment 5.25, so 5 is
        // returned. A range of 0 returns 0 on the first candidate. A desired count of 0 seeds a
        // NaN remainder that no candidate can replace, so the result is infinite unless some count
        // divides the range exactly.
        double roundedIncrement = Math.floor(bestValue[0][1]);
        return roundedIncrement > 0 ? roundedIncrement : bestValue[0][1];
      }

    /**
     * Convert all properties of the source map (where keys can be either metafield IDs or string) to String keys.
     * Convert their string value into their Object representation to be used during runtime. The remaining values (e.g.
     * Integer or Float) are not converted.
     *
     * @param inSourceProperties      the map of gadget properties whose keys may be a metafield or a regular string.
     * @param inOutTargetProperties   an not null target for the converted gadget values.
     */
    public static void convertGadgetProperties(Map<?, ?> inSourceProperties, @NotNull Map<MetafieldId, Object> inOutTargetProperties)
      {
        //noinspection ConstantConditions
        if (inSourceProperties == null || inSourceProperties.isEmpty())
        {
          // Null or empty input leaves the target untouched.
          return;
        }

        // Needs a current request context for the metafield dictionary and the field converter.
        RequestContext context = PresentationContextUtils.getRequestContext();
        IMetafieldDictionary metafieldDictionary = context.getIMetafieldDictionary();
        for (Map.Entry<?,?> entry : inSourceProperties.entrySet())
        {
          Object key = entry.getKey();
          final MetafieldId metafieldId;
          final String fieldId;
          // Keys must be MetafieldId or String. Any other key type throws ClassCastException in
          // the cast below.
          if (entry.getKey() instanceof MetafieldId)
          {
            metafieldId = (MetafieldId)key;
            fieldId = metafieldId.getFieldId();
          }
          else
          {
            fieldId = (String)key;
            metafieldId = MetafieldIdFactory.valueOf(fieldId);
          }
          Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
          Object value    = entry.getValue();
          // ConfigProperty wrappers are unwrapped, so the target receives the bare value.
          if (value instanceof ConfigProperty)
          {
            value = ((ConfigProperty)value).getValue();
          }

          try
          {
            if (value instanceof String)
            {
              // Only String values are validated and converted; other values are copied as they
              // are.
              value = context.getFieldConverter().validateAndConvert(context, metafield, metafieldId, (String)value);
            }
            inOutTargetProperties.put(metafieldId, value);
          }
          catch (BizViolation inBizViolation)
          {
            // A value that fails validation is logged and left out of the target, and the
            // remaining entries are still converted.
            LOGGER.error("Error validating and converting the gadget property " + fieldId + " whose string value is " + value + ".");
          }
        }
      }

    /**
     * Convert all properties of the source map (where keys can be either metafield IDs or string) to String keys.
     * Convert their string value into their Object representation to be used during runtime. The remaining values (e.g.
     * Integer or Float) are not converted.
     *
     * @param inSourceProperties                  the map of gadget properties whose keys may be a metafield or a regular string.
     *
     * @return  the map with all properties converted into their runtime representation.
     */
    public static Map<MetafieldId, Object> convertGadgetProperties(Map<?, ?> inSourceProperties)
      {
        //noinspection ConstantConditions
        if (inSourceProperties == null || inSourceProperties.isEmpty())
        {
          // Returns a new mutable map rather than a shared empty one, because callers such as
          // createChart put into the result.
          return new HashMap<MetafieldId, Object>();
        }

        // Presized to the source size, since each source entry adds at most one target entry.
        Map<MetafieldId,Object> target = new HashMap<MetafieldId,Object>(inSourceProperties.size());
        convertGadgetProperties(inSourceProperties, target);
        return target;
      }

    /**
     * Take the current runtime properties associated with this gadget and adjust them to contain all a filter ref, if
     * defined
     *
     * @param inOutTargetProperties    target map in which to merge the properties
     * @param inFilter                 the filter mapping of target properties to the row fields supplying their values
     * @param inRowValues              the values of the row
     */
    public static void mergeFilterProperties(
            @NotNull Map<MetafieldId,Object> inOutTargetProperties,
            Map<MetafieldId,MetafieldId> inFilter,
            @NotNull ValueHolder         inRowValues)
      {
        // A null filter leaves the properties unchanged.
        if (inFilter != null)
        {
          for (Map.Entry<MetafieldId,MetafieldId> filterEntry : inFilter.entrySet())
          {
            MetafieldId metafieldId = filterEntry.getKey();
            // The filter only overwrites properties already present, and only when the row holds
            // the mapped field. It never adds keys, and a null row value is still copied.
            if (inOutTargetProperties.containsKey(metafieldId) && inRowValues.isFieldPresent(filterEntry.getValue()))
            {
              Object value = inRowValues.getFieldValue(filterEntry.getValue());
              inOutTargetProperties.put(metafieldId, value);
            }
          }
        }
      }

    /**
     * Parse and return a map of filter definitions given in the format metafield_id=metafield_id,metafield_id=metafield_id. For cases
     * where there is only one metafield_id, and mapping is created min order from an object (metafield_id - reference field)
     * to another object (metafield_id).
     *
     * @param inFilterRef  string given in the format metafield_id=metafield_id, metafield_id=metafield_id. Multiple
     *                     predicate are possible. Note that negative predicates are not supported. Note also that the
     *                     function works best when all field have their class names qualified.
     * @return             a key/value pair with the metafield filter fields as keys
     */
    public static Map<MetafieldId, MetafieldId> parseFilterRefProperties(String inFilterRef)
    {
      Map<MetafieldId, MetafieldId> filterMflds = new HashMap<MetafieldId, MetafieldId>();
      // Example: "a=b,c" maps a to b and c to itself. inFilterRef must not be null. Pieces are not
      // trimmed, text after a second '=' is ignored, and a repeated key keeps its last mapping.
      String[] pairs = inFilterRef.split(",");
      for (String pair : pairs)
      {
        String[] ref = pair.split("=");
        MetafieldId mfld = MetafieldIdFactory.valueOf(ref[0]);
        filterMflds.put(mfld, ref.length == 1 ? mfld : MetafieldIdFactory.valueOf(ref[1]));
      }
      return filterMflds;
    }

    /**
     * Create the chart component of the gadget associated with a metafield widget, for the indicated row.
     * @param inMetafieldId   The metafield ID if the entity.
     * @param inRowValues     The value holder uniquely identifying this entity.
     * @param inChartInfo     The XML chart information defining this chart.
     *
     * @return                The Carian chart associated with this data set, or null if it could not be created.
     */
    @Nullable
    public static ICarinaChart<?> createChart(
            @NotNull MetafieldId inMetafieldId,
            ValueHolder inRowValues,
            GuiWidgetEntry.ChartInfo inChartInfo)
      {
        // Missing chart info or row values yield no chart rather than an exception.
        if (inChartInfo == null || inRowValues == null)
        {
          return null;
        }

        // Parse the XML description into the object representation of a gadget:
        String variformId = inChartInfo.getVariformId();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IGadget gadget = (IGadget) VariformUtils.getVariform(variformId, null, mc);
        // An unknown variform id throws. A variform that parsed with errors only yields null
        // below.
        if (gadget == null)
        {
          throw BizFailure.createProgrammingFailure(
                  "Please verify variform id " + variformId + " associated with metafield widget for '" +
                          inMetafieldId.getFieldId() + "'.");
        }
        else if (!mc.hasError())
        {
          // Adjust the rendering of the gadget:
          ChartManagerFactory mgrFactory = ChartPresentationUtils.getChartManagerFactory();
          IUiChartManager mgr = mgrFactory.getChartManager(gadget.getChartType());

          // Ensure that when we fetch the default image we also retrieve only the chart element:
          Object oldDecorationPropertyValue = gadget.getRuntimeProperties().get("ignoreTitleAndLabels");
          // The gadget's own runtime map is changed in place, so its earlier value is restored
          // below once the component is built.
          gadget.getRuntimeProperties().put("ignoreTitleAndLabels", Boolean.TRUE);

          // ok, extract all the runtime elements:
          Map<MetafieldId, Object> runtimeEditableProperties = convertGadgetProperties(gadget.getEditableProperties());

          // Ensure that the filter properties as set as runtime properties for the gadget during the rendering process:
          mergeFilterProperties(runtimeEditableProperties, inChartInfo.getFilter(), inRowValues);

          // now creat the chart
          Object primaryKey = inRowValues.getEntityPrimaryKey();
          // Added after the filter merge, so the row's primary key overrides any editable or
          // filtered value stored under PRIMARY_KEY. A row without a key leaves that entry
          // untouched.
          if (primaryKey != null)
          {
            runtimeEditableProperties.put(MetafieldId.PRIMARY_KEY, primaryKey);
          }
          ICarinaChart<?> chart = mgr.createChartComponent(gadget, runtimeEditableProperties);

          // Restore the value of that decoration element to the informatin originally included with this chart:
          if (null == oldDecorationPropertyValue)
          {
            // Removing instead of storing null keeps an originally absent key absent.
            gadget.getRuntimeProperties().remove("ignoreTitleAndLabels");
          }
          else
          {
            gadget.getRuntimeProperties().put("ignoreTitleAndLabels", oldDecorationPropertyValue);
          }
          return chart;
        }
        // Reached when the message collector reported errors while the variform was read.
        return null;
      }

    private static final Logger LOGGER = Logger.getLogger(ChartPresentationUtils.class);
  }
