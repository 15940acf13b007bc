/*
 * Callback through which a player reports its state, position, duration, buffering and whether it
 * is playing.
 */
package com.evdanix.videotransfer.listener

interface PlaybackListener {
    fun onPlaybackUpdate(
        type: Int,
        state: Int,
        currentPosition: Long,
        duration: Long,
        bufferedPosition: Int,
        isPlaying: Boolean
    )
}
