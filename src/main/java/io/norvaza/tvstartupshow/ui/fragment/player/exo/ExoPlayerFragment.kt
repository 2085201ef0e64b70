package io.norvaza.tvstartupshow.ui.fragment.player.exo

/**
 * Plays what its activity gives it (see AbsPlayerFragment.Content) with ExoPlayer.
 */
class ExoPlayerFragment : AbsExoPlayerFragment()
