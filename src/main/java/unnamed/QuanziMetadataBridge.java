/*
 * Exposes passQuanziMetadata to JavaScript in a WebView. Each call forwards its three strings to a
 * QuanziPostCreator coroutine in the fragment's lifecycle scope. The fragment is held weakly, so
 * calls that arrive after it has been collected do nothing.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import cc.valnerio.astroweather.Other.QuanziFragment;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QuanziMetadataBridge {
   public final WeakReference fragmentRef;

   public QuanziMetadataBridge(WeakReference fragmentRef) {
      super();
      this.fragmentRef = fragmentRef;
   }

   @JavascriptInterface
   public final void passQuanziMetadata(String firstValue, String secondValue, String thirdValue) {
      QuanziFragment fragment = (QuanziFragment)this.fragmentRef.get();
      if(fragment != null) {
         // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuanziPostCreator(fragment, firstValue, secondValue, thirdValue));
      }

   }
}
