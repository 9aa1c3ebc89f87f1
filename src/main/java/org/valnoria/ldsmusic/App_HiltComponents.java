/*
 * Declares the Hilt component classes for each scope: the app-wide SingletonC, then
 * activity-retained, activity, view-model, fragment, view and service. Every nested abstract class
 * implements GeneratedComponent, and most also implement the matching Hilt component interface.
 * Every class except SingletonC has a nested Builder. For view-model, activity, activity-retained
 * and service, that Builder extends the matching Hilt builder type. A class can only be injected
 * if its injector interface is listed on the component for its scope. So adding an injected
 * activity, service or receiver means adding its interface to the right class here.
 */
package org.valnoria.ldsmusic;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import org.valnoria.ldsmusic.download.DownloadReceiver_GeneratedInjector;
import org.valnoria.ldsmusic.startup.AppUpgradeInitializer;
import org.valnoria.ldsmusic.startup.CoilInitializer;
import org.valnoria.ldsmusic.startup.FullScreenInitializer;
import org.valnoria.ldsmusic.startup.LoggingInitializer;
import org.valnoria.ldsmusic.startup.RemoteConfigInitializer;
import org.valnoria.ldsmusic.startup.StopInfoInitializer;
import org.valnoria.ldsmusic.startup.WorkManagerInitializer;
import org.valnoria.ldsmusic.ux.main.MainActivity_GeneratedInjector;
import org.valnoria.ldsmusic.ux.signin.SignInActivity_GeneratedInjector;
import org.valnoria.ldsmusic.ux.startup.StartupActivity_GeneratedInjector;
import org.valnoria.ldsmusic.ux.video.VideoActivity_GeneratedInjector;
import org.valnoria.mobile.media.MediaService_GeneratedInjector;
import org.valnoria.mobile.media.ui.SleepTimerReceiver_GeneratedInjector;

public final class App_HiltComponents {
  /**
   * Lists no injector interfaces, and its Builder declares nothing, so this scope carries only the
   * GeneratedComponent marker.
   */
  public abstract static class ViewWithFragmentC implements GeneratedComponent {
    public interface Builder {
    }
  }

  /**
   * Like ViewWithFragmentC, this has no injector interfaces and an empty Builder, so no fragment
   * gets dependencies through it.
   */
  public abstract static class FragmentC implements GeneratedComponent {
    public interface Builder {
    }
  }

  /**
   * Same empty shape as FragmentC: no injector interfaces and an empty Builder.
   */
  public abstract static class ViewC implements GeneratedComponent {
    public interface Builder {
    }
  }

  /**
   * Exposes ViewModelFactoriesEntryPoint, which HiltViewModelFactory reads at view-model scope.
   * The Builder extends ViewModelComponentBuilder so that factory can build this component.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Besides the view-model factory entry points, this implements the injectors for MainActivity,
   * SignInActivity, StartupActivity and VideoActivity. That is what lets these four activities
   * receive dependencies.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector,
      SignInActivity_GeneratedInjector,
      StartupActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector {
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Provides the entry point ActivityComponentManager uses to build ActivityC instances, and the
   * retained-lifecycle entry point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * MediaService is the only injector listed, so it is the one service that receives dependencies
   * from this scope.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      MediaService_GeneratedInjector {
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. It exposes the builder entry points for activity-retained and service
   * components. It implements the injectors for App, DownloadReceiver, SleepTimerReceiver and
   * seven startup initializers, so all of these draw on singleton-level bindings.
   */
  public abstract static class SingletonC implements
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent,
      App_GeneratedInjector,
      DownloadReceiver_GeneratedInjector,
      AppUpgradeInitializer.AppUpgradeInitializerInjector,
      CoilInitializer.CoilInitializerInjector,
      FullScreenInitializer.ScreenInitializerInjector,
      LoggingInitializer.LoggingInitializerInjector,
      RemoteConfigInitializer.RemoteConfigInitializerInjector,
      StopInfoInitializer.InitializationInjector,
      WorkManagerInitializer.WorkManagerInitializerInjector,
      SleepTimerReceiver_GeneratedInjector {
  }

  /**
   * Seven empty builder-module interfaces follow, one per non-singleton component; none declares
   * any member.
   */
  public interface ViewWithFragmentCBuilderModule {
  }

  public interface FragmentCBuilderModule {
  }

  public interface ViewCBuilderModule {
  }

  public interface ViewModelCBuilderModule {
  }

  public interface ActivityCBuilderModule {
  }

  public interface ActivityRetainedCBuilderModule {
  }

  public interface ServiceCBuilderModule {
  }
}
