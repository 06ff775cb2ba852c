/*
 * Adapts a ZK GenericForwardComposer to the IController contract by handing view and
 * initial-attribute state to an anonymous DefaultController. Each setView or setInitialAttributes
 * that passes through that helper calls requestRealization. Once the helper reports initialized
 * and ZK has not yet composed, requestRealization composes against the current view itself.
 * doAfterCompose feeds the ZK-supplied view back through setView, so ZK composition and manual
 * setup end in the same state.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.presentation.ui.IController;
import com.talbero.framework.presentation.ui.IRealizable;
import com.talbero.framework.presentation.ui.impl.DefaultController;
import com.talbero.framework.util.BizFailure;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public abstract class ZkController<V extends Component> extends GenericForwardComposer<V> implements IController<V>, IRealizable {

	public void setView(@NotNull V inView) {
		_helper.setView(inView);
	}

	@NotNull
  public V getView() {
		return _helper.getView();
	}

	public boolean hasView() {
		return _helper.hasView();
	}

	public boolean isInitialized() {
		return _helper.isInitialized();
	}

	public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
		_helper.setInitialAttributes(inAttributes);
	}

	@NotNull
  public Map<String, Object> getInitialAttributes() {
		return _helper.getInitialAttributes();
	}

	public boolean hasInitialAttributes() {
		return _helper.hasInitialAttributes();
	}

	public void dispose() {
		_helper.dispose();
	}

	public void doAfterCompose(V inView) throws Exception {
		// The base composer runs before setView, so the realization check that setView triggers
		// sees the composed state.
		super.doAfterCompose(inView);
		setView(inView);
	}

	private void requestRealization() {
		if (!isInitialized()) {
			return;
		}
		// Not composed by ZK yet, so compose against the current view here.
		if(self == null) {
			try {
				doAfterCompose(getView());
			} catch (Exception exp) {
				// Checked exceptions from composing are wrapped because requestRealization is
				// reached from setters that declare no throws clause.
				throw BizFailure.wrap(exp);
			}
		}
	}

	private DefaultController<V> _helper = new DefaultController<V>(this) {
		public void setView(@NotNull V inView) {
			super.setView(inView);
			ZkController.this.requestRealization();
		}

		public void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
			super.setInitialAttributes(inAttributes);
			ZkController.this.requestRealization();
		}
	};
}
