package com.mh.mobileapp.games;

import android.media.SoundPool;

/**
 * Plays a loaded sample of the manager's pool at the manager's volume, once. Nothing plays when
 * there is no sample id or the pool was released.
 */
public final class PlaySoundTask implements Runnable
{
	private final GameAudioManager manager;
	private final Integer soundId;

	public PlaySoundTask(GameAudioManager manager, Integer soundId)
	{
		this.manager = manager;
		this.soundId = soundId;
	}

	@Override
	public void run()
	{
		SoundPool soundPool = GameAudioManager.getSoundPool(manager);
		if (soundPool == null || soundId == null)
			return;

		float volume = GameAudioManager.getVolume(manager);
		soundPool.play(soundId, volume, volume, 1, 0, 1f);
	}
}
