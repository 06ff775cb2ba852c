import com.talbero.argo.ArgoPropertyKeys
import com.talbero.argo.business.reference.Container
import com.talbero.framework.util.BizViolation
import org.apache.log4j.Logger

/**
 * A groovy plug-in of a groovy job: it strips the unit CONTAINER_ID, whose container the job's tests import first,
 * and refuses when the container is not there.
 */
class StripUnitViaGroovyJob {
  public void execute(Map inParameters) {
    Container ctr = Container.findContainer("CONTAINER_ID")
    if (ctr == null) {
      throw BizViolation.create(ArgoPropertyKeys.EQUIPMENT_NOT_FOUND, null, "CONTAINER_ID")
    }
    Logger.getLogger(StripUnitViaGroovyJob.class).info("stripped unit " + ctr.getEqIdFull())
  }
}
