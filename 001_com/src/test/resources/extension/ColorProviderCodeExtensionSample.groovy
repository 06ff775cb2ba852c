import com.talbero.argo.external.IColorProvider
import com.talbero.argo.external.IColorProviderBase
import com.talbero.framework.portal.UserContext
import com.talbero.framework.util.message.MessageCollector

/**
 * The colors of the ColorProviderCodeExtension library, by color attribute and value key.
 */
class ColorProviderCodeExtension implements IColorProviderBase {

  private static final Map<String, Map<String, String>> COLORS = [
      (IColorProvider.VESSEL_PROFILE): [(IColorProvider.CURRENT_BAY_COLOR): '#ff8c00'],
      (IColorProvider.BASIC_LENGTH)  : ['BASIC20': '#add8e6'],
      (IColorProvider.NOMINAL_LENGTH): ['NOM40': '#006400'],
      (IColorProvider.NOMINAL_HEIGHT): ['NOM10': '#ffb6c1'],
      (IColorProvider.CATEGORY)      : ['IMPRT': '#b8860b'],
      (IColorProvider.THROUGH)       : ['SHIFT': '#b8860b'],
      (IColorProvider.POD)           : ['USOAK': '#ffa500'],
      (IColorProvider.MOVE_STAGE)    : ['PLANNED': '#bebebe']
  ]

  Map<String, String> getColors(UserContext inUserContext, MessageCollector inMessageCollector, String inColor) {
    return new LinkedHashMap<String, String>(COLORS.get(inColor) ?: [:])
  }
}
