/*
 * Plays short game sound effects through a SoundPool tied to an Android lifecycle. The constructor
 * registers the manager as an observer. initPool must run before playSound for any sound to load,
 * and ON_DESTROY releases the pool and clears it. Each playSound call loads the chosen raw
 * resource and passes the resulting id to PlaySoundTask after a delay.
 */
package com.mh.mobileapp.games;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public final class GameAudioManager implements LifecycleObserver
{
	/**
	 * Null until initPool runs and again after ON_DESTROY; in those states playSound hands a null
	 * id to the task.
	 */
	@Nullable private SoundPool soundPool;
	private final float volume;

	public GameAudioManager(@NonNull Lifecycle lifecycle, float volume)
	{
		super();

		this.volume = volume;

		lifecycle.addObserver(this);
	}

	public static final SoundPool getSoundPool(GameAudioManager manager)
	{
		return manager.soundPool;
	}

	public static final float getVolume(GameAudioManager manager)
	{
		return manager.volume;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private final void releasePool()
	{
		if (soundPool != null)
			soundPool.release();

		soundPool = null;
	}
	public final void initPool()
	{
		// Both branches cap playback at 6 simultaneous streams; on API 21 and later the audio is
		// also tagged as game sonification.
		soundPool = Build.VERSION.SDK_INT >= 21 ? new SoundPool.Builder()
			.setAudioAttributes(new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_GAME)
			.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
			.build()).setMaxStreams(6).build() : new SoundPool(6, 3, 0);
	}

	public final void playSound(@NonNull WeakReference<Context> context, @NonNull SoundType soundType)
	{
		Integer mediaSoundFileId = null;

		switch (soundType)
		{
		case CARD_FLIP: mediaSoundFileId = soundPool != null ? Integer.valueOf(soundPool.load(context.get(), R.raw.cardflip, 1)) : null; break;
		case SHUFFLE: mediaSoundFileId = soundPool != null ? Integer.valueOf(soundPool.load(context.get(), R.raw.shuffle, 1)) : null; break;
		case SELECTION_CORRECT: mediaSoundFileId = soundPool != null ? Integer.valueOf(soundPool.load(context.get(), R.raw.dingcorrect, 1)) : null; break;
		case SELECTION_WRONG: mediaSoundFileId = soundPool != null ? Integer.valueOf(soundPool.load(context.get(), R.raw.dingwrong, 1)) : null; break;
		}

		// Handler() binds to the calling thread's Looper, so playSound must be called on a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new PlaySoundTask(this, mediaSoundFileId), 100);
	}
}
