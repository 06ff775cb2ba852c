/**
 * A groovy plug-in that the plug-in deployer stores as pre-deployed.
 */
class SimpleGroovy {
  String getName() {
    return "SimpleGroovy"
  }
}
