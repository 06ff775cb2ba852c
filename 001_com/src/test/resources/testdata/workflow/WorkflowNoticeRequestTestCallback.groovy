import com.talbero.argo.business.xps.model.Che
import com.talbero.framework.persistence.HibernateApi

// The code extension that each step of the workflow notice test's process calls: it adds one to the
// maximum TEU of the CHE that the process runs for, in the transaction of the notice.
public class WorkflowNoticeRequestTestCallback {
    public void execute(Long inCheGkey) {
        Che che = (Che) HibernateApi.getInstance().load(Che.class, inCheGkey)
        che.setCheMaximumTeu(che.getCheMaximumTeu() + 1)
    }
}
