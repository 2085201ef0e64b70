/*
 * Runs at most one countdown at a time and publishes its progress as TimerState through LiveData.
 * setTimer cancels any running timer before starting a new one; each tick posts IN_PROGRESS with
 * the remaining time rounded to the timer's own unit, and finishing posts FINISHED. cancelTimer
 * posts OFF, whereas onCleared only stops the timer.
 */
package io.norvaza.core.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.norvaza.data.entity.Time
import javax.inject.Inject
import kotlin.math.roundToLong

class TimerViewModel @Inject constructor() : ViewModel() {

  /**
   * time is set only for IN_PROGRESS; FINISHED and OFF carry null.
   */
  data class TimerState(val state: State, val time: Time? = null)

  enum class State {
    FINISHED,
    IN_PROGRESS,
    OFF
  }

  /**
   * Holds the running timer so it can be cancelled when replaced, cancelled or cleared.
   */
  private var countDownTimer: CountDownTimer? = null

  private val timerLiveData by lazy {
    MediatorLiveData<TimerState>()
  }

  val timerData: LiveData<TimerState>
    get() = timerLiveData

  fun setTimer(time: Time) {
    countDownTimer?.cancel()

    // Length of one unit in milliseconds; for 5 MINUTES this is 60000, giving a total of 300000 ms
    // and a tick interval of 59990 ms.
    val multiplier = time.timeUnit.toMillis(1)
    val continueCounter = object : CountDownTimer(time.duration * multiplier, multiplier - 10) {
      override fun onFinish() {
        // postValue is used for every update, so only the latest value posted before main-thread
        // dispatch reaches observers.
        timerLiveData.postValue(TimerState(State.FINISHED))
      }

      override fun onTick(millisUntilFinished: Long) {
        timerLiveData.postValue(
          TimerState(
            State.IN_PROGRESS,
            Time((millisUntilFinished.toDouble() / multiplier).roundToLong(), time.timeUnit)
          )
        )
      }
    }

    continueCounter.start()
    countDownTimer = continueCounter
  }

  fun cancelTimer() {
    countDownTimer?.cancel()
    // Clearing the reference lets a repeated cancelTimer just post OFF again.
    countDownTimer = null
    timerLiveData.postValue(TimerState(State.OFF))
  }

  override fun onCleared() {
    countDownTimer?.cancel()
    super.onCleared()
  }
}
