// A well-formed groovy class for the groovy class cache test.
public class GroupGroovyImpl {
    public String execute(Map inParameters) {
        return "group " + inParameters.get("groupId")
    }
}
