package io.norvaza.tvstartupshow.ui.fragment.player

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.TURN_OFF
import io.norvaza.tvstartupshow.objects.showPlayerErrorAlert
import io.norvaza.tvstartupshow.objects.showSleepSoonDialog
import io.norvaza.tvstartupshow.objects.showSleepTimerDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import java.util.concurrent.TimeUnit

/**
 * What the ExoPlayer and VLC screens share: the controller, the subtitles and sleep timer dialogs,
 * and the callbacks the content sets (on pause, on end, on subtitles chosen).
 */
abstract class AbsPlayerFragment : AbsFragment(R.layout.fragment_player) {

    /**
     * Implemented by the movie, sport event and live TV player activities, which give the player
     * its content. The TV show fragments bring their own.
     */
    interface Content {
        val hasControl: Boolean
        fun onPlayerCreated(player: AbsPlayerFragment)
        fun updateLink()
        fun onAviError() {}
    }

    protected val content get() = activity as? Content

    /**
     * Without control there is nothing to seek: the position row is hidden.
     */
    open val hasControl get() = content?.hasControl ?: true

    /**
     * False while the same item is played again with a fresh link, so the position is kept.
     */
    protected var shouldReset = true

    protected var episodesCounter = 0

    private var onEndedListener: () -> Unit = { controllerViewHolder.setReplayIcon() }
    private var onPauseListener: () -> Unit = {}
    private var onSubtitlesChosen: (SubtitlesIdentity?) -> Unit = {}

    private val timerViewModel by viewModels<TimerViewModel> { appViewModelFactory }

    protected lateinit var controllerViewHolder: ControllerViewHolder

    private val tick = object : Runnable {
        override fun run() {
            controllerViewHolder.update()
            view?.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    abstract fun play(playable: PlayableVod)
    abstract fun play(playable: PlayableStream)
    abstract fun <T : PlayableVod> saveProgress(playable: T): T
    protected abstract val isPlaying: Boolean
    protected abstract val position: Long
    protected abstract val duration: Long
    protected abstract fun resume()
    protected abstract fun pause()
    protected abstract fun replay()
    protected abstract fun seekBy(mills: Long)

    /**
     * Gets a fresh link for what is played: the links expire.
     */
    open fun updateLink() {
        content?.updateLink()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        controllerViewHolder = ControllerViewHolder(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewModels() {
        timerViewModel.timerData.observe(this, Observer {
            when (it.state) {
                // One minute before the end, once: the last tick before the end rounds to 1.
                TimerViewModel.State.IN_PROGRESS -> if (it.time?.duration == 1L)
                    showSleepSoonDialog(requireContext(), timerViewModel::cancelTimer)
                TimerViewModel.State.FINISHED -> activity?.finish()
                else -> Unit
            }
        })
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.controls).visibility = if (hasControl) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.timer_icon_text).setOnClickListener {
            showSleepTimerDialog(requireContext(), TIMER_OPTIONS, {
                if (it == TURN_OFF) timerViewModel.cancelTimer() else timerViewModel.setTimer(TIMER_OPTIONS[it])
            })
        }
        content?.onPlayerCreated(this)
    }

    override fun onResume() {
        super.onResume()
        resume()
        tick.run()
    }

    /**
     * Pausing and leaving both save the position, through the content's listener.
     */
    override fun onPause() {
        super.onPause()
        view?.removeCallbacks(tick)
        onPauseListener()
        pause()
    }

    fun showTitle(title: String?, subtitle: String?) {
        requireView().findViewById<TextView>(R.id.title_text).text = title
        requireView().findViewById<TextView>(R.id.subtitle_text).text = subtitle
    }

    fun setOnEnded(onEnded: () -> Unit) {
        onEndedListener = onEnded
    }

    fun setOnPause(onPause: () -> Unit) {
        onPauseListener = onPause
    }

    fun setOnSubtitlesChosen(onSubtitlesChosen: (SubtitlesIdentity?) -> Unit) {
        this.onSubtitlesChosen = onSubtitlesChosen
    }

    /**
     * A new item is about to be played: it starts from its own position.
     */
    protected fun onMediaChanged() {
        shouldReset = true
        controllerViewHolder.update()
    }

    /**
     * The player reached the end of what it plays.
     */
    fun onEnded() = onEndedListener()

    protected fun showSubtitlesVisible(subtitles: List<String>) {
        requireView().findViewById<View>(R.id.subtitles_icon_text).visibility =
            if (subtitles.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The first row turns subtitles off: select gets -1 and the content is told null.
     */
    protected fun showSubtitlesDialog(subtitles: List<String>, select: (Int) -> Unit) {
        Alert(requireContext())
            .setTitle(R.string.player_subtitles)
            .setItems((listOf(getString(R.string.player_subtitles_off)) + subtitles).toTypedArray()) { _, position ->
                select(position - 1)
                onSubtitlesChosen(subtitles.getOrNull(position - 1)?.let { SubtitlesIdentity(position - 1, it) })
            }
            .show()
    }

    /**
     * Retry plays the same item again with a fresh link, from where it stopped.
     */
    protected fun showPlayerError(type: PlayerErrorType, onAgree: () -> Unit = ::retry) =
        showPlayerErrorAlert(requireContext(), type, onAgree)

    protected fun retry() {
        shouldReset = false
        updateLink()
    }

    inner class ControllerViewHolder(view: View) {
        private val playPause = view.findViewById<ImageView>(R.id.play_pause)
        private val timeText = view.findViewById<TextView>(R.id.time_text)
        private val progress = view.findViewById<ProgressBar>(R.id.progress)
        private var seekDistance = DEFAULT_SEEK_DISTANCE
        private var ended = false

        init {
            playPause.setOnClickListener {
                when {
                    ended -> replay()
                    isPlaying -> {
                        onPauseListener()
                        pause()
                    }
                    else -> resume()
                }
                ended = false
            }
            view.findViewById<View>(R.id.rewind).setOnClickListener { seekBy(-seekDistance.toLong()) }
            view.findViewById<View>(R.id.forward).setOnClickListener { seekBy(seekDistance.toLong()) }
        }

        fun setSeekDistance(distance: Int) {
            seekDistance = distance
        }

        fun setReplayIcon() {
            ended = true
            playPause.setImageResource(android.R.drawable.ic_menu_rotate)
        }

        fun update() {
            if (!ended) playPause.setImageResource(if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration.coerceAtLeast(0))
            progress.max = seconds.toInt()
            progress.progress = TimeUnit.MILLISECONDS.toSeconds(position).toInt()
            timeText.text = getString(
                R.string.player_time,
                DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(position)),
                DateUtils.formatElapsedTime(seconds)
            )
        }
    }

    companion object {
        private const val DEFAULT_SEEK_DISTANCE = 10_000
        private val TIMER_OPTIONS = listOf(15L, 30L, 60L, 90L).map { Time(it, TimeUnit.MINUTES) }
    }
}
