/*
 * ZK MVVM view model for a pie chart of group counts supplied by a timeline controller. As the
 * controller's count change listener, its changed and reset calls refill or clear the pie model.
 * The binder's init call creates the chart engine and the model, and it must come before changed,
 * reset or dataChanged, all of which use _model. Commands and global commands update the message,
 * a single category value and the 3D flag. Their NotifyChange lists name the properties the binder
 * reloads.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.zk.controller.ZTimelineController;
import com.talbero.framework.zk.listener.ITimelineCountChangeListener;

import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.zkoss.bind.annotation.BindingParam;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.GlobalCommand;
import org.zkoss.bind.annotation.Init;
import org.zkoss.bind.annotation.NotifyChange;
import org.zkoss.zkex.zul.impl.JFreeChartEngine;
import org.zkoss.zul.PieModel;
import org.zkoss.zul.SimplePieModel;

public class ZPieChartViewModel implements ITimelineCountChangeListener {
	private ZTimelineController _listener;

	public ZPieChartViewModel(ZTimelineController inListener) {
		_listener = inListener;
	}

	private static class PieChartData {
		/**
		 * A null map gives an empty model. Slices are added in the map's iteration order, so a
		 * sorted map gives sorted slices.
		 */
		public static PieModel getModel(@Nullable Map<String, Long> inSortedMap) {
			SimplePieModel model = new SimplePieModel();
			if (inSortedMap != null) {
				for (Map.Entry<String, Long> entry : inSortedMap.entrySet()) {
					Long value = entry.getValue();
					model.setValue(entry.getKey(), value);
				}
			}
			return model;
		}
	}

	private JFreeChartEngine _engine;
	private PieModel _model;
	private boolean _threeD;

	@Init
	public void init() {
		_engine = new JFreeChartEngine();
		// Without a controller the chart starts empty.
		if (_listener != null) {
			_model = PieChartData.getModel(_listener.getSortedGroupIdFromPieChart());
		} else {
			_model = PieChartData.getModel(null);
		}
	}

	public JFreeChartEngine getEngine() {
		return _engine;
	}

	public PieModel getModel() {
		return _model;
	}

	public boolean isThreeD() {
		return _threeD;
	}

	private String _message;

	public String getMessage() {
		return _message;
	}

	@Command("showMessage")
	@NotifyChange("message")
	public void onShowMessage(@BindingParam("msg") String inMessage) {
		_message = inMessage;
	}

	@GlobalCommand("dataChanged")
	@NotifyChange("model")
	public void onDataChanged(@BindingParam("category") String inCategory, @BindingParam("num") Number inNum) {
		// setValue adds the category or replaces its value.
		_model.setValue(inCategory, inNum);
	}

	@GlobalCommand("configChanged")
	@NotifyChange({"threeD", "engine"})
	public void onConfigChanged(@BindingParam("threeD") boolean inThreeD, @BindingParam("exploded") boolean inExploded) {
		_threeD = inThreeD;
	}

	@Override
	public void changed() {
		// If there is no controller or it returns null counts, the model is left as it is.
		// Otherwise it is cleared first, so categories missing from the new counts disappear.
		if (_listener != null) {
			Map<String, Long> groupCounts = _listener.getSortedGroupIdFromPieChart();
			if (groupCounts != null) {
				_model.clear();
				for (Map.Entry<String, Long> entry : groupCounts.entrySet()) {
					Long value = entry.getValue();
					_model.setValue(entry.getKey(), value);
				}
			}
		}
	}

	@Override
	public void reset() {
		// Removes all slices. It relies on init having created _model.
		_model.clear();
	}
}
