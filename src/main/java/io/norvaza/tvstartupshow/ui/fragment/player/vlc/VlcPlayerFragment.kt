package io.norvaza.tvstartupshow.ui.fragment.player.vlc

/**
 * Plays what its activity gives it (see AbsPlayerFragment.Content) with VLC.
 */
class VlcPlayerFragment : AbsVlcPlayerFragment()
