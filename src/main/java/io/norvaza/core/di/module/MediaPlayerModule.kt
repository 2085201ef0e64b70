/*
 * Builds the ExoPlayer stack for the app. A user agent and a shared bandwidth meter feed one HTTP
 * data source factory. That factory is wrapped by a DefaultDataSourceFactory, which the
 * progressive and HLS media source factories build on. The single-sample factory uses the HTTP
 * factory directly. Separately, the renderers factory, the adaptive track selector and a
 * large-buffer load control are combined into one singleton SimpleExoPlayer.
 */
package io.norvaza.core.di.module

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

import dagger.Module
import dagger.Provides

import io.norvaza.core.R

import javax.inject.Singleton

@Module
class MediaPlayerModule {
    
    /**
     * Dagger binds this as an unqualified String, so it is what gets injected wherever this graph
     * asks for a plain String.
     */
    @Provides
    @Singleton
    fun provideUserAgent(context: Context): String =
        Util.getUserAgent(context, context.getString(R.string.app_name))
    
    @Provides
    @Singleton
    fun provideDefaultBandwidthMeter(context: Context): DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context).build()
    
    /**
     * Passing the singleton meter here lets HTTP transfers update the same bandwidth estimate that
     * the other factories in this module receive.
     */
    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(
        userAgent: String,
        bandwidthMeter: DefaultBandwidthMeter
    ): HttpDataSource.Factory =
        DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
    
    @Provides
    @Singleton
    fun provideTrackSelectionFactory(): ExoTrackSelection.Factory =
        AdaptiveTrackSelection.Factory()
    
    @Provides
    @Singleton
    fun provideDefaultTrackSelector(
        context: Context,
        factory: ExoTrackSelection.Factory
    ): DefaultTrackSelector =
        DefaultTrackSelector(context, factory)
    
    /**
     * This binding is unscoped, so each injection creates a new factory. Extension renderers, when
     * present, are preferred over the platform decoders.
     */
    @Provides
    fun provideDefaultRenderersFactory(context: Context): DefaultRenderersFactory =
        DefaultRenderersFactory(context).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }
    
    /**
     * The back buffer keeps 60,000 ms of already-played media, retained from keyframes. Minimum
     * and maximum buffer are both 600,000 ms. The byte target is half the heap; for example, a 512
     * MiB heap gives 268,435,456 bytes. Because time is not prioritised, reaching the byte target
     * stops loading even before ten minutes are buffered.
     */
    @Provides
    fun provideLoadControl(): LoadControl =
        DefaultLoadControl.Builder()
            .setBackBuffer(1000 * 60, true)
            .setBufferDurationsMs(
                BUFFER_LENGTH,
                BUFFER_LENGTH,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
            )
            .setTargetBufferBytes(Runtime.getRuntime().maxMemory().toInt() / 2)
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
    
    /**
     * Reads through the HTTP factory only, without the local-scheme handling that
     * DefaultDataSourceFactory adds.
     */
    @Provides
    fun provideSingleSampleMediaSourceFactory(factory: HttpDataSource.Factory): SingleSampleMediaSource.Factory =
        SingleSampleMediaSource.Factory(factory)
    
    /**
     * One player instance is shared app-wide. Passing true to setAudioAttributes makes the player
     * request and respond to audio focus itself.
     */
    @Provides
    @Singleton
    fun provideVideoExoPlayer(
            context: Context,
            renderersFactory: DefaultRenderersFactory,
            trackSelector: DefaultTrackSelector,
            loadControl: LoadControl
        ): SimpleExoPlayer =
            SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
                .apply {
                    setAudioAttributes(AudioAttributes.DEFAULT, true)
                }
    
    /**
     * Sends http and https URIs to the injected HTTP factory and opens other schemes, such as file
     * or content URIs, through its own local sources.
     */
    @Provides
    @Singleton
    fun provideDefaultDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter,
        factory: HttpDataSource.Factory
    ): DefaultDataSourceFactory =
        DefaultDataSourceFactory(context, bandwidthMeter, factory)
    
    @Provides
    @Singleton
    fun provideProgressiveMediaSourceFactory(factory: DefaultDataSourceFactory): ProgressiveMediaSource.Factory =
        ProgressiveMediaSource.Factory(factory)
    
    @Provides
    @Singleton
    fun provideHlsMediaSourceFactory(factory: DefaultDataSourceFactory): HlsMediaSource.Factory =
        HlsMediaSource.Factory(factory)
    
    companion object {
        /**
         * The minimum duration media that the player will attempt to ensure is buffered at all
         * times.
         */
        private const val BUFFER_LENGTH = 60 * 10 * 1000
    }
    
}
