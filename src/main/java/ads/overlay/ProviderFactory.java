/*
 * Builds a new object on each get call and chooses what to build from the variant number fixed at
 * construction. Variant 0 assembles a BackgroundTaskHelper from the shared background executor, a
 * request environment, a serial executor and a fresh TaskTracker. Every other variant assembles a
 * ScheduledSignalTask from the application context, the signal settings, a scheduler and the same
 * background executor.
 */
package ads.overlay;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements InstanceFactory {
   public final int variant;
   public final InstanceProvider contextProvider;
   public final InstanceProvider configProvider;
   public final InstanceProvider executorProvider;
   public final InstanceProvider extraProvider;

   public ProviderFactory(InstanceProvider contextProvider, InstanceProvider configProvider, InstanceProvider executorProvider, InstanceProvider extraProvider, int variant) {
      this.variant = variant;
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.executorProvider = executorProvider;
      this.extraProvider = extraProvider;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0: {
            ListeningExecutor executor = AdExecutors.background;
            // Throws NullPointerException with this message if the shared background executor has
            // not been set.
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            RequestEnvironment environment = (RequestEnvironment)this.configProvider.get();
            // The executor provider is cast to SerialExecutorProvider and called directly, so a
            // provider of any other type throws ClassCastException.
            SerialExecutor serialExecutor = ((SerialExecutorProvider)this.executorProvider).get();
            TaskTracker tracker = new TaskTracker();
            return new BackgroundTaskHelper(executor, environment, serialExecutor, tracker);
         }
         // Every variant other than 0, not only 1, lands here.
         default: {
            // The context provider must be an ApplicationContextProvider, or this cast fails.
            Context context = ((ApplicationContextProvider)this.contextProvider).context();
            SignalSettings settings = (SignalSettings)this.configProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService)this.executorProvider.get();
            ListeningExecutor executor = AdExecutors.background;
            Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
            return new ScheduledSignalTask(context, settings, scheduler, executor);
         }
      }
   }
}
