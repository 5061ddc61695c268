package com.calrizo.biz.widget.refresh;

/**
 * A view whose refresh state the compliance plugin reports (AdViewProxy.refreshState).
 */
public interface RefreshView {
}
