/*
 * On playback completion the player is rewound to position 0, so the next start plays from the
 * beginning.
 */
package com.sellalio.app.special007;

import android.media.MediaPlayer;

class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

    final BaseActivity activity;

    LoopCompletionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }

}
