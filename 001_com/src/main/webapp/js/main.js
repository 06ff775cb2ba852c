/*
 * The functions that the server code (Clients.evalJavaScript, setWidgetListener, setWidgetOverride,
 * client attributes) and the pages call in the browser. A caller that writes a component's uuid
 * without quotes hands on the element of that id; each function takes that element, an id or a widget.
 */

function apexWidget(inTarget) {
  return inTarget ? zk.Widget.$(typeof inTarget == 'string' ? '#' + inTarget : inTarget) : null;
}

/* A table row (ZTableRowRenderer, on its binding): its cells' texts can be selected and copied. */
document.initSelectComp = function (inNode) {
  if (inNode) {
    zk(inNode).enableSelection();
  }
};

/* A dialog (ZCommandManager) is no larger than the browser window. */
function limitSize(inDialog) {
  var node = inDialog.$n();
  if (!node) {
    return;
  }
  var maxWidth = jq.innerWidth() - 20, maxHeight = jq.innerHeight() - 20;
  if (node.offsetWidth > maxWidth) {
    inDialog.setWidth(maxWidth + 'px');
  }
  if (node.offsetHeight > maxHeight) {
    inDialog.setHeight(maxHeight + 'px');
  }
}

/* A resizable dialog stays within the browser window, also when that window shrinks, until it closes. */
function handleResizeDialog(inDialog) {
  limitSize(inDialog);
  if (!inDialog._apexOnWindowResize) {
    inDialog._apexOnWindowResize = function () {
      limitSize(inDialog);
    };
    jq(window).on('resize', inDialog._apexOnWindowResize);
  }
}

function handleCloseDialog(inDialog) {
  if (inDialog._apexOnWindowResize) {
    jq(window).off('resize', inDialog._apexOnWindowResize);
    inDialog._apexOnWindowResize = null;
  }
}

/* The first item of a menu popup opened by its mnemonic (ZFrameworkUtils) is highlighted. */
function hoverMenuItem(inMenupopup) {
  var popup = apexWidget(inMenupopup);
  for (var item = popup ? popup.firstChild : null; item; item = item.nextSibling) {
    if (item.isVisible() && !(item.isDisabled && item.isDisabled())) {
      popup._curIndex = 0;
      item.$class._addActive(item);
      item.focus();
      return;
    }
  }
}

/* The selected row of a table (DefaultTableController) is scrolled into view and takes the focus. */
function focusSelectedElement(inItem) {
  var item = apexWidget(inItem);
  if (item && item.$n()) {
    zk(item.$n()).scrollIntoView();
    item.focus();
  }
}

/* An inspector's copy button (ZInspectorVariformUiCommandLayoutStrategy) copies its copied-data. */
function _copyInspectorToClipboard(inEvent) {
  var node = inEvent.target.$n(), area = document.createElement('textarea');
  area.value = (node && node.getAttribute('copied-data')) || '';
  document.body.appendChild(area);
  area.select();
  document.execCommand('copy');
  document.body.removeChild(area);
}

/* Browser windows opened by the server (help, pop-out tabs, requests posted to a page). */
var n4PopupWindow = {
  open: function (inUrl, inName, inOptions) {
    var popup = window.open(inUrl, inName, inOptions);
    if (popup) {
      popup.focus();
    }
    return popup;
  },
  /* inParams: name=value pairs joined by '&', posted as the fields of a form. */
  openWindowWithPost: function (inUrl, inName, inOptions, inParams) {
    var popup = n4PopupWindow.open('', inName, inOptions), form = document.createElement('form');
    form.method = 'post';
    form.action = inUrl;
    form.target = inName;
    (inParams || '').split('&').forEach(function (inPair) {
      if (inPair) {
        var field = document.createElement('input'), at = inPair.indexOf('=');
        field.type = 'hidden';
        field.name = decodeURIComponent(at < 0 ? inPair : inPair.substring(0, at));
        field.value = at < 0 ? '' : decodeURIComponent(inPair.substring(at + 1));
        form.appendChild(field);
      }
    });
    document.body.appendChild(form);
    form.submit();
    document.body.removeChild(form);
    return popup;
  }
};

/*
 * A tab undocked into a window (ZkNavigationManager): while the window is dragged, the tab it is over
 * is marked; dropped there, the window tells its controller (onDroppedOverTab) before its move docks it.
 */
var draggingEffect = {
  HOVERED: 'hovered-tab',
  _attachOnMouseDownEvent: function (inWindow) {
    var win = apexWidget(inWindow);
    if (!win || !win.$n()) {
      return;
    }
    jq(win.$n()).on('mousedown', function () {
      var overTab = null;
      var onMove = function (inMoveEvent) {
        draggingEffect._removeHoveredTabStyle();
        overTab = draggingEffect._tabAt(inMoveEvent.clientX, inMoveEvent.clientY, win.$n());
        if (overTab) {
          jq(overTab.$n()).addClass(draggingEffect.HOVERED);
        }
      };
      var onUp = function () {
        jq(document).off('mousemove', onMove).off('mouseup', onUp);
        draggingEffect._removeHoveredTabStyle();
        if (overTab) {
          win.fire('onDroppedOverTab', {droppedOverTabId: overTab.uuid, draggedTabId: null}, {toServer: true});
        }
      };
      jq(document).on('mousemove', onMove).on('mouseup', onUp);
    });
  },
  _tabAt: function (inX, inY, inDragged) {
    var found = null;
    jq('.z-tab').each(function () {
      var box = this.getBoundingClientRect();
      if (!found && !jq.contains(inDragged, this) && inX >= box.left && inX <= box.right && inY >= box.top && inY <= box.bottom) {
        found = zk.Widget.$(this);
      }
    });
    return found;
  },
  _removeHoveredTabStyle: function () {
    jq('.' + draggingEffect.HOVERED).removeClass(draggingEffect.HOVERED);
  }
};

/*
 * The rows of a live table (LiveStreamingTableModel) are changed by the server through the desktop's
 * web socket (NavisWebSocketEntryPoint); the table tells its listener there when it is ready and when
 * it has drawn a batch. The table's serverTableHash names it to that listener.
 */
var liveStreaming = {
  _sockets: {},
  startLiveUpdates: function (inTable) {
    var desktop = inTable.desktop, socket = liveStreaming._sockets[desktop.id];
    if (!socket) {
      var url = location.protocol.replace('http', 'ws') + '//' + location.host + desktop.contextPath
        + '/navisWebSocketEntryPoint?dtid=' + encodeURIComponent(desktop.id);
      socket = liveStreaming._sockets[desktop.id] = new WebSocket(url);
      socket.apexTables = 0;
    }
    socket.apexTables++;
    liveStreaming._send(inTable, 'onLiveStreamingReady', null);
  },
  stopLiveUpdates: function (inTable) {
    var desktop = inTable.desktop, socket = desktop ? liveStreaming._sockets[desktop.id] : null;
    if (socket && --socket.apexTables <= 0) {
      socket.close();
      delete liveStreaming._sockets[desktop.id];
    }
  },
  sendComponentMessageAfterRender: function (inTable, inCommand, inData) {
    setTimeout(function () {
      liveStreaming._send(inTable, inCommand, inData);
    }, 0);
  },
  /* The columns keep the widths they have now when rows are added or removed. */
  keepColumnWidths: function (inListhead) {
    for (var header = inListhead.firstChild; header; header = header.nextSibling) {
      if (header.$n()) {
        header.setWidth(header.$n().offsetWidth + 'px');
      }
    }
  },
  _send: function (inTable, inCommand, inData) {
    var socket = inTable.desktop ? liveStreaming._sockets[inTable.desktop.id] : null;
    if (!socket) {
      return;
    }
    var message = JSON.stringify({componentMessage: {
      tableHash: inTable.$n() ? inTable.$n().getAttribute('serverTableHash') : null, command: inCommand, data: inData}});
    if (socket.readyState == WebSocket.OPEN) {
      socket.send(message);
    } else if (socket.readyState == WebSocket.CONNECTING) {
      socket.addEventListener('open', function () {
        socket.send(message);
      });
    }
  }
};

/* An XML field with an editor (ZebraXmlFileUpload, a vlayout): the line numbers follow its text. */
zk.afterLoad('zul.box', function () {
  zul.box.Vlayout.prototype.updateEditor = function () {
    var node = this.$n(), area = node ? jq(node).find('textarea')[0] : null, lines = node ? jq(node).find('.z-editor-lines')[0] : null;
    if (area && lines) {
      var count = area.value.split('\n').length, numbers = [];
      for (var i = 1; i <= count; i++) {
        numbers.push(i);
      }
      lines.innerHTML = numbers.join('<br/>');
    }
  };
});
