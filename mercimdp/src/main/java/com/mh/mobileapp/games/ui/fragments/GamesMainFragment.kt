/*
 * Shows the game's title, intro and Play button, with texts from LocalizedStrings. Play puts the
 * game in place of this page inside gamesMainFragmentContainer. It records that swap under
 * LANDING, which is the name GameHomeFragment pops to return here.
 */
package com.mh.mobileapp.games.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mh.mobileapp.games.R
import shared.app.core.data.config.LocalizedStrings

/**
 * The games' landing page: the game's title and rules, and Play, which opens the game
 * (GameHomeFragment) above this page on the back stack "Game landing fragment".
 */
class GamesMainFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_games_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.gameTitle).text = LocalizedStrings.getText("tx_merciapps_game_title")
        view.findViewById<TextView>(R.id.gameIntro).text = LocalizedStrings.getText("tx_merciapps_game_intro")
        val play = view.findViewById<Button>(R.id.gamePlayButton)
        play.text = LocalizedStrings.getText("tx_merciapps_game_play")
        play.setOnClickListener {
            // replace plus addToBackStack means that a back press, or the game's own inclusive
            // pop, undoes the swap and restores this page in the container.
            parentFragmentManager.beginTransaction()
                .replace(R.id.gamesMainFragmentContainer, GameHomeFragment.newInstance(), GameHomeFragment.TAG)
                .addToBackStack(LANDING)
                .commit()
        }
    }

    companion object {
        const val LANDING = "Game landing fragment"

        @JvmStatic
        fun newInstance() = GamesMainFragment()
    }
}
