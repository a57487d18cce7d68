/*
 * Runnable posted to the main looper by SdkInitCallback.dispatchCallBack that invokes the init
 * callback and then calls onStart on each handler in ads.g.
 */
package app.setup;

import app.callback.ResultHandler;

import com.greedygame.core.GreedyGameAds;

import kotlin.jvm.functions.Function0;

public final class InitDispatchTask implements Runnable {
   public final Object source;
   public final Function0 initCallback;
   public final GreedyGameAds ads;

   @Override
   public final void run() {
      // The callback runs before the handlers, matching the order of the inline main-thread path.
      this.initCallback.invoke();
      for (ResultHandler handler : this.ads.g) {
         handler.onStart();
      }
   }

   public InitDispatchTask(Object source, Function0 initCallback, GreedyGameAds ads) {
      super();
      this.source = source;
      this.initCallback = initCallback;
      this.ads = ads;
   }
}
