/*
 * Runnable posted to the main looper by SdkInitCallback.dispatchStatus that delivers one SdkError:
 * each handler in ads.g gets onResult, and then the status callback is invoked with the same
 * error.
 */
package app.setup;

import app.callback.ResultHandler;

import com.greedygame.core.GreedyGameAds;

import kotlin.jvm.functions.Function1;

import sdk.SdkError;

public final class StatusDispatchTask implements Runnable {
   public final Object source;
   public final GreedyGameAds ads;
   public final Function1 statusCallback;
   public final SdkError error;

   @Override
   public final void run() {
      for (ResultHandler handler : this.ads.g) {
         handler.onResult(this.error);
      }
      // Invoking the callback after the handlers keeps the order of the inline main-thread path.
      this.statusCallback.invoke(this.error);
   }

   public StatusDispatchTask(
           Object source,
           GreedyGameAds ads,
           Function1 statusCallback,
           SdkError error) {
      super();
      this.source = source;
      this.ads = ads;
      this.statusCallback = statusCallback;
      this.error = error;
   }
}
