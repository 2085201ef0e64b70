/*
 * Hands Dagger the LoadControl made by MediaPlayerModule.provideLoadControl, which takes no
 * dependencies, so this factory holds only the module.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideLoadControlFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl(module);
  }

  public static MediaPlayerModule_ProvideLoadControlFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(MediaPlayerModule instance) {
    // Fails with a NullPointerException and the quoted message if the module returns null, so
    // callers never receive a null LoadControl.
    return Preconditions.checkNotNull(instance.provideLoadControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
