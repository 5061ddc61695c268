/*
 * Turns native ad listener events into caller-supplied actions. Close, load failure and render
 * failure each run their own no-argument Action, and a received list goes to the GroupLookup.
 * Click, expose and render success run no action.
 */
package unnamed;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NativeAdCallbacks implements ADSuyiNativeAdListener
{
    public final Action onCloseAction;
    public final Action onFailAction;
    public final Action onRenderFailAction;
    public final GroupLookup onReceiveAction;

    public NativeAdCallbacks(Action onCloseAction, Action onFailAction, Action onRenderFailAction, GroupLookup onReceiveAction)
    {
        this.onCloseAction = onCloseAction;
        this.onFailAction = onFailAction;
        this.onRenderFailAction = onRenderFailAction;
        this.onReceiveAction = onReceiveAction;
    }

    @Override
    public final void onAdClick(ADSuyiAdInfo info)
    {
        // The cast throws ClassCastException if info is not an ADSuyiNativeAdInfo, which is the
        // only effect of this callback.
        ADSuyiNativeAdInfo nativeInfo = (ADSuyiNativeAdInfo)info;
    }

    @Override
    public final void onAdClose(ADSuyiAdInfo info)
    {
        ADSuyiNativeAdInfo nativeInfo = (ADSuyiNativeAdInfo)info;
        onCloseAction.invoke();
    }

    @Override
    public final void onAdExpose(ADSuyiAdInfo info)
    {
        ADSuyiNativeAdInfo nativeInfo = (ADSuyiNativeAdInfo)info;
    }

    @Override
    public final void onAdFailed(ADSuyiError error)
    {
        this.onFailAction.invoke();
    }

    @Override
    public final void onAdReceive(List list)
    {
        // The lookup always receives a new ArrayList, either a copy of the delivered list or an
        // empty list when null is passed. It can therefore keep or change the list without
        // touching the caller's list.
        this.onReceiveAction.invoke(new ArrayList<>((list != null) ? (Collection) list : new ArrayList<>()));
    }

    @Override
    public final void onRenderFailed(ADSuyiNativeAdInfo info, ADSuyiError error)
    {
        this.onRenderFailAction.invoke();
    }

    @Override
    public final void onRenderSuccess(ADSuyiNativeAdInfo info)
    {
    }
}
