/*
 * Runs one adapter's initialize call and turns any failure into a report on the callback. It
 * prefers the context held by the initializer's reference and falls back to the initializer's
 * application context. It passes that wrapped context, along with the callback and the
 * configurations, to the adapter, and if the call throws it reports an error message naming the
 * adapter class.
 */
package ads.overlay;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

public final class AdapterInitRunnable implements Runnable {
   public final AdapterInitializer initializer;
   public final AdapterWrapper adapterWrapper;
   public final InitializationCallback callback;
   public final List configurations;
   public final String adapterClassName;

   public AdapterInitRunnable(AdapterInitializer initializer, AdapterWrapper adapterWrapper, InitializationCallback callback, List configurations, String adapterClassName) {
      this.initializer = initializer;
      this.adapterWrapper = adapterWrapper;
      this.callback = callback;
      this.configurations = configurations;
      this.adapterClassName = adapterClassName;
   }

   @Override
   public final void run() {
      AdapterInitializer initializer = this.initializer;
      AdapterWrapper adapterWrapper = this.adapterWrapper;
      InitializationCallback callback = this.callback;
      List configurations = this.configurations;
      String adapterClassName = this.adapterClassName;

      try {
         // The referenced context can be null, and in that case applicationContext is used
         // instead.
         Context context = (Context)initializer.contextReference.get();
         if (context == null) {
            context = initializer.applicationContext;
         }

         try {
            adapterWrapper.adapter.initialize(com.google.android.gms.dynamic.ObjectWrapper.wrap(context), callback, configurations);
         } catch (Throwable error) {
            throw new AdapterException(error);
         }
      } catch (AdapterException failure) {
         try {
            // Every failure gets this same message, whatever the adapter actually threw.
            callback.onInitializationFailed("Failed to initialize adapter. " + adapterClassName + " does not implement the initialize() method.");
         } catch (RemoteException error) {
            // If reporting the failure itself raises RemoteException, the exception is logged and
            // run returns normally.
            AdLog.error("", error);
         }
      }

   }
}
