/**
 * A groovy plug-in that a groovy job names, so that the plug-in cannot be deleted.
 */
class TestGroovy {
  String getName() {
    return "TestGroovy"
  }
}
