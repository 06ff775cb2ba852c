/*
 * Controls a dashboard gadget window on the ZK side. It builds the gadget's chart content, applies
 * the stored window layout, and writes the layout back through the gadget business facade after
 * every move, resize, maximize, minimize or icon click. setInitialExternalLayout must be called
 * before doAfterCompose, which copies that layout into _externalLayout and renders it;
 * getExternalLayout and the event handlers rely on that copy. Minimizing hides the gadget window
 * and shows a small IconWindow added to the same parent, and that window's own click and move
 * listeners call back into this controller. Titles can be overridden by a shared table UI manager
 * found through a session attribute.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.dashboard.business.IGadgetBizFacade;
import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.TableGadgetSharedUiManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.util.ZkUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MaximizeEvent;
import org.zkoss.zk.ui.event.MinimizeEvent;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zk.ui.event.MoveEvent;
import org.zkoss.zk.ui.event.SizeEvent;
import org.zkoss.zul.Window;

public class ZGadgetController
    extends AbstractZGadgetController
{

    /**
     * Package-private constructor with no gadget or content manager, so doAfterCompose skips chart
     * creation and toString reports a null type and manager.
     */
    ZGadgetController()
    {
        _contentManager = null;
        setGadgetSourceType(GadgetSourceTypeEnum.UNKNOWN);
    }

    /**
     * Variform gadgets get their chart from inContentManager later, when the window is composed.
     */
    public ZGadgetController(@NotNull IGadget inGadget, @NotNull IUiChartManager inContentManager)
    {
        super (inGadget);
        _contentManager = inContentManager;
        setGadgetSourceType(GadgetSourceTypeEnum.VARIFORM);
    }


    /**
     * Disposes both the gadget window and any icon window, since the icon is a separate child of
     * the dashboard container and would otherwise stay attached.
     */
    public void dispose()
    {
        super.dispose();

        // Dereference objects and let GC kick-in.
        _contentManager = null;
        _content = null;

        if (self != null)
        {
            self.dispose();
            self = null;
        }

        if (_iconWindow != null)
        {
            _iconWindow.dispose();
            _iconWindow = null;
        }
    }


    public ICarinaChart<?> getContent()
    {
        return _content;
    }


    public void setInitialExternalLayout(@NotNull GadgetWndView inExternalLayout)
    {
        _initLayout = inExternalLayout;
    }


    /**
     * Only valid after doAfterCompose, because that is where the working layout is created from
     * the initial one.
     */
    @NotNull
    public GadgetWndView getExternalLayout()
    {
        if (_externalLayout == null)
            throw BizFailure.createProgrammingFailure("Unititialized state. Must first call doAfterCompose().");

        return _externalLayout;
    }


    public void onMove(MoveEvent inEvent)
    {
        LOGGER.info("Gadget window event " + inEvent.getName() + ": gkey = " + getGkey());
        persistExternalLayout();
    }


    /**
     * For example, a 412px by 300px window gives content of 400 by 232 before the new bounds are
     * persisted.
     */
    public void onSize(SizeEvent inEvent)
    {
        LOGGER.info("Gadget window event " + inEvent.getName() + ": gkey = " + getGkey());
        // Subtract the border width and title bar height from the window size for the content.
        self.resizeContent(
                ZkUtils.fromPixelString(inEvent.getWidth()) - 12,
                ZkUtils.fromPixelString(inEvent.getHeight()) - 68);
        persistExternalLayout();
    }


    /**
     * A maximize event with isMaximized false means the window was restored, so the icon is hidden
     * and the gadget window shown again.
     */
    public void onMaximize(MaximizeEvent inEvent)
    {
        LOGGER.info("Gadget window event " + inEvent.getName() + ": gkey = " + getGkey());

        if (inEvent.isMaximized())
            finishMaximize();
        else
            finishRestore();

        persistExternalLayout();
    }


    /**
     * An un-minimize event takes the same restore path as an un-maximize, hiding the icon and
     * showing the window.
     */
    public void onMinimize(MinimizeEvent inEvent)
    {
        LOGGER.info("Gadget window event " + inEvent.getName() + ": gkey = " + getGkey());

        if (inEvent.isMinimized())
            finishMinimize();
        else
            finishRestore();

        persistExternalLayout();
    }


    /**
     * Propagation is stopped so later handlers, including the window's own close handling, do not
     * receive the event.
     */
    public void onClose(Event inEvent)
    {
        LOGGER.info("Gadget window event " + inEvent.getName() + ": gkey = " + getGkey());
        inEvent.stopPropagation();

        // Fire a delete event for this gadget instead of deleting it here.
        fireDeleteEvent();
    }


    /**
     * Order matters: the chart is built from the persisted properties first, the base class
     * composes next, and only then is the initial layout copied and applied, so the working layout
     * is a separate object from the one passed in.
     */
    @Override
    public void doAfterCompose(@NotNull ZGadget inComp)
    {
        if (_initLayout == null)
            throw BizFailure.createProgrammingFailure("Unititialized state. Must first call setInitialExternalLayout().");

        if (_contentManager != null)
            _content = _contentManager.createChartComponent(getGadget(), _persistedProperties);

        super.doAfterCompose(inComp);

        _externalLayout = new GadgetWndView(_initLayout);
        realizeExternalLayout();
    }


    @Nullable
    public String getTitleAsString()
    {
        // Prefer the title from a shared table UI manager, if present.
        String title = super.getTitleAsString();

        TableGadgetSharedUiManager tableGadgetSharedUiManager = findTableGadgetSharedUiManager();
        if (tableGadgetSharedUiManager != null)
        {
            title = tableGadgetSharedUiManager.getTitle();
        }
        return title;
    }


    /**
     * Falls back to the shared manager's display title when it has no edit title; without a shared
     * manager the base class value stands.
     */
    @Nullable
    public String getEditTitleAsString()
    {
        String title = super.getEditTitleAsString();

        TableGadgetSharedUiManager tableGadgetSharedUiManager = findTableGadgetSharedUiManager();
        if (tableGadgetSharedUiManager != null)
        {
            title = tableGadgetSharedUiManager.getEditTitle();
            if (title == null)
                title = tableGadgetSharedUiManager.getTitle();
        }
        return title;
    }


    /**
     * The help id is the displayed title, so it follows any title supplied by a shared table
     * manager.
     */
    public String getHelpId()
    {
        return getTitleAsString();
    }


    /**
     * Get the shared UI table manager, if present.
     *
     * @return Instance of <tt>TableGadgetSharedUiManager</tt> or null if not found.
     */
    @Nullable
    private TableGadgetSharedUiManager findTableGadgetSharedUiManager()
    {
        // Lookup chain: chart view component, then the session's tableViewControllers map keyed by
        // that component, then that controller's shared manager; any missing link or other type
        // yields null.
        if (_content != null)
        {
            Object viewComponent = _content.getComponent();

            Map<Object, Object> controllers = (Map) Sessions.getCurrent().getAttribute("tableViewControllers");

            if (controllers != null)
            {
                Object viewController = controllers.get(viewComponent);

                if (viewController instanceof ISharedUiTableManagerAware)
                {
                    ISharedUiTableManagerAware managerAware = (ISharedUiTableManagerAware) viewController;

                    ISharedUiTableManager tableManager = managerAware.getSharedUiTableManager();

                    if (tableManager instanceof TableGadgetSharedUiManager)
                    {
                        return (TableGadgetSharedUiManager) tableManager;
                    }
                }
            }
        }
        return null;
    }


    /**
     * The dataset is reloaded only for gadgets with a content manager, but the window content is
     * redrawn in every case, and the title is refreshed only when a shared table manager exists.
     */
    @SuppressWarnings("unchecked")
    public void refresh()
    {
        if (_contentManager != null)
            _contentManager.refreshDataset(getGadget(), _content, _persistedProperties);

        self.refreshContent();

        if (findTableGadgetSharedUiManager() != null)
        {
            refreshTitle();
        }
    }


    // Persist the contents of the external layout bean.
    private void persistExternalLayout()
    {
        // Works on a copy so the live layout is replaced only once every field has been computed.
        final GadgetWndView layout = new GadgetWndView(_externalLayout);

        /* The stored Y positions are offset by KLUDGE_OFFSET_Y pixels from the rendered ones. */
        layout.setWndPosY(layout.getWndPosY() + KLUDGE_OFFSET_Y);
        layout.setIconPosY(layout.getIconPosY() + KLUDGE_OFFSET_Y);

        // Maximized and minimized windows keep their last restored position and size; only the
        // restored branch reads bounds from the window, and only the minimized branch reads the
        // icon position.
        if (self.isMaximized())
        {
            layout.setWndIconized(false);
            layout.setWndMaximized(true);
        }
        else if (self.isMinimized())
        {
            layout.setWndIconized(true);
            layout.setWndMaximized(false);

            layout.setIconPosX(ZkUtils.fromPixelString(_iconWindow.getLeft()));
            layout.setIconPosY(ZkUtils.fromPixelString(_iconWindow.getTop()));
        }
        else
        {
            layout.setWndIconized(false);
            layout.setWndMaximized(false);

            layout.setWndPosX(ZkUtils.fromPixelString(self.getLeft()));
            layout.setWndPosY(ZkUtils.fromPixelString(self.getTop()));
            layout.setWndWidth(ZkUtils.fromPixelString(self.getWidth()));
            layout.setWndHeight(ZkUtils.fromPixelString(self.getHeight()));
        }

        /* Unset the overhangs */
        layout.setWndPosY(layout.getWndPosY() - KLUDGE_OFFSET_Y);
        // Worked example: a restored window rendered at top 150 is stored as 60, and
        // realizeExternalLayout adds 90 back; in the maximized branch the add and subtract cancel,
        // leaving the stored values unchanged.
        layout.setIconPosY(layout.getIconPosY() - KLUDGE_OFFSET_Y);

        /* Update only this gadget's layout. */
        _externalLayout.set(layout);
        // The in-memory layout is already replaced above, so a failure here leaves it ahead of the
        // stored one; only the first collected message goes into the exception.
        final IGadgetBizFacade gadgetBizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        gadgetBizFacade.updateGadgetInUserDashboardLayout(
                FrameworkPresentationUtils.getUserContext(),
                mc,
                getDashboardGkey(),
                getGkey(), layout);

        if (mc.hasError())
            throw BizFailure.create("Can't update window layout properties.  " + mc.getMessages().get(0));
    }


    // Realize the contents of the external layout bean.
    private void realizeExternalLayout()
    {
        // Window bounds are set before the minimized and maximized flags, then the finish method
        // matching those flags decides which of window and icon is visible.
        GadgetWndView layout = _externalLayout;

        // Same kludge as noted above in persistExternalLayout().
        final GadgetWndView kludgeLayout = new GadgetWndView(layout);
        kludgeLayout.setWndPosY(kludgeLayout.getWndPosY() + KLUDGE_OFFSET_Y);
        kludgeLayout.setIconPosY(kludgeLayout.getIconPosY() + KLUDGE_OFFSET_Y);
        layout = kludgeLayout;

        self.setLeft(ZkUtils.toPixelString(layout.getWndPosX()));
        self.setTop(ZkUtils.toPixelString(layout.getWndPosY()));
        self.setWidth(ZkUtils.toPixelString(layout.getWndWidth()));
        self.setHeight(ZkUtils.toPixelString(layout.getWndHeight()));

        self.setMinimized(layout.isWndIconized());
        self.setMaximized(layout.isWndMaximized());

        // Iconized windows must still be rendered as regular windows, but not visible.
        if (self.isMinimized())
            finishMinimize();
        else if (self.isMaximized())
            finishMaximize();
        else
            finishRestore();

        // Subtract the border width and title bar height from the window size for the content.
        self.resizeContent(
                ZkUtils.fromPixelString(self.getWidth()) - 12,
                ZkUtils.fromPixelString(self.getHeight()) - 68);
    }


    private void finishMinimize()
    {
        // The icon is created and placed from the stored icon position only once; later minimizes
        // reuse it wherever it was last left or moved.
        if (_iconWindow == null)
        {
            _iconWindow = new IconWindow(this);

            GadgetWndView layout = _externalLayout;

            // Same kludge as noted above in persistExternalLayout().
            final GadgetWndView kludgeLayout = new GadgetWndView(layout);
            kludgeLayout.setWndPosY(kludgeLayout.getWndPosY() + KLUDGE_OFFSET_Y);
            kludgeLayout.setIconPosY(kludgeLayout.getIconPosY() + KLUDGE_OFFSET_Y);
            layout = kludgeLayout;


            _iconWindow.setLeft(ZkUtils.toPixelString(layout.getIconPosX()));
            _iconWindow.setTop(ZkUtils.toPixelString(layout.getIconPosY()));
        }

        self.setVisible(false);
        _iconWindow.setVisible(true);
    }


    /**
     * Maximize and restore do the same visibility work: hide any icon and show the gadget window.
     */
    private void finishMaximize()
    {
        if (_iconWindow != null)
            _iconWindow.setVisible(false);

        self.setVisible(true);
    }


    private void finishRestore()
    {
        if (_iconWindow != null)
            _iconWindow.setVisible(false);

        self.setVisible(true);
    }


    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder(300);
        buf.append(super.toString());
        buf.append("Gadget Type: " + (_contentManager == null ? "null" : getGadget().getChartType().toString()));
        buf.append('\n').append("Gadget Manager: " + (_contentManager == null ? "null" : _contentManager.getClass().getName()));
        buf.append('\n').append("UI Chart Class Name: " + (_content == null ? "null" : _content.getClass().getName())).append('\n');

        return buf.toString();
    }


    /* Small window shown in place of a minimized gadget. */
    private static class IconWindow
        extends Window
    {

        /**
         * Title and tooltip are copied from the host window once, at creation.
         */
        IconWindow(@NotNull final ZGadgetController inHost)
        {
            final Window hostWindow = (Window) inHost.self;

            setMode(Mode.OVERLAPPED);
            setBorder("normal");
            setTitle(hostWindow.getTitle());
            setTooltip(hostWindow.getTooltip());
            setSizable(false);

            // Listen for click on the icon to un-minimize the associated gadget.
            addEventListener(Events.ON_CLICK, new EventListener<MouseEvent>()
            {
                // Clears the minimized flag before persisting so persistExternalLayout takes the
                // restored branch and saves the window bounds.
                public void onEvent(MouseEvent inEvent) throws Exception
                {
                    hostWindow.setMinimized(false);
                    inHost.finishRestore();
                    inHost.persistExternalLayout();
                }
            });

            // Persist the minimized position whenever the icon is moved.
            addEventListener(Events.ON_MOVE, new EventListener<MoveEvent>()
            {
                public void onEvent(MoveEvent inEvent) throws Exception
                {
                    inHost.persistExternalLayout();
                }
            });

            // Attach the icon to the gadget window's parent.
            Component parent = hostWindow.getParent();
            // The icon needs the dashboard container, so a gadget window with no parent cannot be
            // minimized.
            if (parent == null)
                throw BizFailure.createProgrammingFailure("Dashboard window is null.");

            parent.appendChild(this);
        }


        /**
         * Detaching removes the icon from the dashboard container.
         */
        public void dispose()
        {
            detach();
        }
    }


    private IUiChartManager _contentManager = null;
    private GadgetWndView _initLayout = null;
    /**
     * Chart built in doAfterCompose; stays null when there is no content manager.
     */
    private ICarinaChart<?> _content = null;
    /**
     * Working layout, null until doAfterCompose; persistExternalLayout overwrites it in place.
     */
    private GadgetWndView _externalLayout;
    /**
     * Created on first minimize and kept until dispose.
     */
    private IconWindow _iconWindow = null;


    private static final Logger LOGGER = Logger.getLogger(ZGadgetController.class);
    /**
     * Pixels added to stored Y positions to get rendered ones, and subtracted again when saving.
     */
    private static final int KLUDGE_OFFSET_Y = 90;
}
