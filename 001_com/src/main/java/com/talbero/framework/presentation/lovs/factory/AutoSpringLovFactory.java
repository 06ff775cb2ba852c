/*
 * Builds, once, a DispatchingLovFactory from every LovFactory bean visible in the topmost Spring
 * bean factory and its ancestors, and forwards each fetchLov call to it. Calls must come in this
 * order: setTopmostBeanFactory and optionally setLastLovFactory, then init, then fetchLov, because
 * fetchLov reads _lovFactory and only init assigns it. Beans marked IAutoSpringExclude are
 * skipped, which keeps this class, itself so marked, out of its own dispatch list.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class AutoSpringLovFactory implements TopmostBeanFactoryAware, LovFactory, IAutoSpringExclude, IDetailedDiagnostics {

	private ListableBeanFactory _beanFactory;
	private LovFactory _lovFactory;
	private LovFactory _finalLovFactory;

	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
		return _lovFactory.fetchLov(inLovKey, inRequestContext);
	}

	public void init()
	{
		// A non-null _lovFactory means init already ran; a second run would rebuild the
		// aggregator, so it is rejected.
		if (_lovFactory != null) {
			throw BizFailure.createProgrammingFailure("AutoSpringLovFactory can be initialized only once");
		}

		String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, LovFactory.class);
		DispatchingLovFactory aggregator = new DispatchingLovFactory();
		for (String bean : beanNames) {
			try {
				LovFactory factory = _beanFactory.getBean(bean, LovFactory.class);
				if (!(factory instanceof IAutoSpringExclude)) {
					LOGGER.info("Loading LovFactory " + bean);
					aggregator.addLovFactory(factory);
				}
			}
			catch (Throwable t) {
				// A bean that fails to load is logged and left out rather than aborting init, so
				// the remaining factories still get registered.
				LOGGER.error("Error initializing factory" + bean + "due to" + t);
			}
		}

        // Added after every discovered bean so it is asked last; setting it after init has no
        // effect.
        if (_finalLovFactory != null) {
            aggregator.addLovFactory(_finalLovFactory);
        }

        _lovFactory = aggregator;
	}

    public void setLastLovFactory(LovFactory inFinalFactory) {
        _finalLovFactory = inFinalFactory;
    }

	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
		_beanFactory = inBeanFactory;
	}

	public String getDetailedDiagnostics() {
		return super.toString() + " dispatching to " + DiagnosticUtils.getDiagnosticDetails(_lovFactory, false);
	}

	private static final Logger LOGGER = Logger.getLogger(AutoSpringLovFactory.class);
}
