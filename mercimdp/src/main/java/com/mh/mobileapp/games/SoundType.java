package com.mh.mobileapp.games;

/**
 * The game's sound effects, one per raw sample that GameAudioManager loads.
 */
public enum SoundType
{
	CARD_FLIP,
	SHUFFLE,
	SELECTION_CORRECT,
	SELECTION_WRONG
}
