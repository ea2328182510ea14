/*
 * Declares the Hilt component tree that Dagger compiles into the app's dependency graph, with
 * SingletonC as the root and each builder module at the end attaching one child subcomponent to
 * whatever component installs it. The chain runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. A child sees every binding of its ancestors, so
 * the dispatcher, local data and network modules installed at the root reach every activity and
 * view model. Hilt's component managers create each child through the generic builder interface
 * that its builder module binds, and only after the parent exists.
 */
package br.com.branovia.itl;

import br.com.branovia.itl.di.module.DispatcherModule;
import br.com.branovia.itl.di.module.LocalDataModule;
import br.com.branovia.itl.di.module.NetworkModule;
import br.com.branovia.itl.ui.view.camera.CameraActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.camera.CameraViewModel_HiltModules;
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoViewModel_HiltModules;
import br.com.branovia.itl.ui.view.configSql.ConfigSqlActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.configSql.ConfigSqlViewModel_HiltModules;
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnviarInspecaoViewModel_HiltModules;
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnvioInspecaoMovelActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.home.HomeActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.home.HomeViewModel_HiltModules;
import br.com.branovia.itl.ui.view.iniciarInspecaoMovel.IniciarInspecaoMovelActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.iniciarInspecaoMovel.IniciarInspecaoMovelViewModel_HiltModules;
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelViewModel_HiltModules;
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.InspecaoMovelFotosViewModel_HiltModules;
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.InspecaoMovelVideosViewModel_HiltModules;
import br.com.branovia.itl.ui.view.login.LoginActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.login.LoginViewModel_HiltModules;
import br.com.branovia.itl.ui.view.modalidades.ModalidadesActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.modalidades.ModalidadesViewModel_HiltModules;
import br.com.branovia.itl.ui.view.movimento.MovimentoActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.movimento.MovimentoViewModel_HiltModules;
import br.com.branovia.itl.ui.view.previewImage.PreviewImageActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.splash.SplashActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.splash.SplashViewModel_HiltModules;
import br.com.branovia.itl.ui.view.streamPlayer.StreamPlayerActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.streamPlayer.StreamPlayerViewModel_HiltModules;
import br.com.branovia.itl.ui.view.videoPlayer.VideoPlayerActivity_GeneratedInjector;
import br.com.branovia.itl.ui.view.videoPlayer.VideoPlayerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested declarations. Dagger reads their annotations and generates the concrete
 * components, so none of these abstract types is implemented by hand.
 */
public final class ItlApplication_HiltComponents  {
  /**
   * The private constructor stops instantiation, because only the nested types are ever used.
   */
  private ItlApplication_HiltComponents() {
  }

  /**
   * Lists one KeyModule per view model, and ViewModelC lists the matching BindsModule. Both lists
   * hold the same 15 view models. Adding or removing one means editing both, or the factory cannot
   * resolve it.
   */
  @Subcomponent(
      modules = {
          CameraVideoViewModel_HiltModules.KeyModule.class,
          CameraViewModel_HiltModules.KeyModule.class,
          ConfigSqlViewModel_HiltModules.KeyModule.class,
          EnviarInspecaoViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IniciarInspecaoMovelViewModel_HiltModules.KeyModule.class,
          InspecaoMovelFotosViewModel_HiltModules.KeyModule.class,
          InspecaoMovelVideosViewModel_HiltModules.KeyModule.class,
          InspecaoMovelViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ModalidadesViewModel_HiltModules.KeyModule.class,
          MovimentoViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StreamPlayerViewModel_HiltModules.KeyModule.class,
          VideoPlayerViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint{
    // ActivityRetainedCBuilderModule binds this builder to the generic
    // ActivityRetainedComponentBuilder. Bindings marked ActivityRetainedScoped get one instance
    // per component built from it, and both ActivityC and ViewModelC share that instance.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Lists no modules, and its supertypes include no service injector, so it offers services only
   * the bindings it inherits from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceCBuilderModule, installed on the root, binds this builder, so ServiceComponentManager
     * reaches it through the root's builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Its parent is ActivityRetainedC, not ActivityC, so a view model can inject singleton and
   * activity-retained bindings but none that ActivityC holds. The BindsModules add each view model
   * to the map that HiltViewModelFactory reads through the entry point this class implements.
   */
  @Subcomponent(
      modules = {
          CameraVideoViewModel_HiltModules.BindsModule.class,
          CameraViewModel_HiltModules.BindsModule.class,
          ConfigSqlViewModel_HiltModules.BindsModule.class,
          EnviarInspecaoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IniciarInspecaoMovelViewModel_HiltModules.BindsModule.class,
          InspecaoMovelFotosViewModel_HiltModules.BindsModule.class,
          InspecaoMovelVideosViewModel_HiltModules.BindsModule.class,
          InspecaoMovelViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ModalidadesViewModel_HiltModules.BindsModule.class,
          MovimentoViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StreamPlayerViewModel_HiltModules.BindsModule.class,
          VideoPlayerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // HiltViewModelFactory uses this builder to create a separate ViewModelC for each view model
    // it creates, so bindings in this component are not shared between view models.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Each GeneratedInjector supertype adds the members-injection method for one activity, and 14
   * activities are injected through this component. Its modules supply the default view model
   * factories and declare FragmentC and ViewC as its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ModalidadesActivity_GeneratedInjector,
      IniciarInspecaoMovelActivity_GeneratedInjector,
      EnvioInspecaoMovelActivity_GeneratedInjector,
      InspecaoMovelActivity_GeneratedInjector,
      PreviewImageActivity_GeneratedInjector,
      StreamPlayerActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      CameraActivity_GeneratedInjector,
      CameraVideoActivity_GeneratedInjector,
      ConfigSqlActivity_GeneratedInjector,
      MovimentoActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule, installed in ActivityRetainedC, binds this builder, so
    // ActivityComponentManager builds an activity's component from that activity's retained
    // component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A child of ActivityC, so fragments can see activity, activity-retained and singleton bindings.
   * None of its supertypes is a fragment injector, and its one module declares ViewWithFragmentC
   * as its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs, so a
     * fragment's component can only be built once its activity's component exists.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of FragmentC, so a view hosted in a fragment sees fragment bindings as well as every
   * binding above them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule, which FragmentC installs, and reached through
     * FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC only, so views built through it see activity bindings and above but none
   * of FragmentC's.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule, which ActivityC installs, and reached through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The root component and the only one marked Component. Its Singleton scope gives one instance
   * per application for bindings with that scope from the listed modules, and implementing
   * ItlApplication_GeneratedInjector lets the application object be injected from it.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DispatcherModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          LocalDataModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ItlApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {}

  /**
   * The subcomponents attribute makes ServiceC a child of whichever component installs this
   * module, and only SingletonC does.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Binds declares an alias with no code of its own, so a request for the generic
     * ServiceComponentBuilder gets the concrete ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The retained-component manager requests ActivityRetainedComponentBuilder through the root's
     * entry point, and this alias answers it with ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is nested under a retained component rather
   * than directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager requests the generic builder through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint, and this alias answers it.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC alongside ActivityCBuilderModule, which makes ViewModelC a
   * sibling of ActivityC rather than its child.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory ask for ViewModelComponentBuilder without depending on the
     * concrete ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC a sibling of FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager obtains this builder through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in FragmentC, which makes ViewWithFragmentC the deepest component in the tree.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Gives ViewComponentManager the concrete builder when it asks FragmentC's entry point for
     * ViewWithFragmentComponentBuilder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
