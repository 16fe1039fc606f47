/*
 * Runs one round of the pairs game on a grid. deal builds and shuffles the cells from the bundled
 * country file, and pick turns cards and judges each second card. refresh redraws the move
 * counter, the result line and the grid from the shared state. That state is the cell list, the
 * name map, the open first card, the pair left face up after a miss and the move count. The inner
 * adapter reads the same cells list, so every change must be followed by refresh, which notifies
 * it.
 */
package com.mh.mobileapp.games.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.reduxAppStore.models.mhGame.GameCellModel
import com.dalrotia.mdp.reduxAppStore.models.mhGame.GameCoreDataModel
import com.mh.mobileapp.games.GameAudioManager
import com.mh.mobileapp.games.R
import com.mh.mobileapp.games.SoundType
import shared.app.core.data.config.LocalizedStrings
import java.lang.ref.WeakReference

/**
 * The card game: each country of the game data (assets/games/countries.json) gives two face-down
 * cards, one of its places and its flag. Turning a place and the flag of its country takes both
 * off the table; a wrong pair turns back at the next pick. The round is won when the table is
 * empty.
 */
class GameHomeFragment : Fragment() {

    /**
     * Created and initialised in onCreate, before onViewCreated calls deal, so the shuffle sound
     * of the first round has a pool to play from.
     */
    private lateinit var audio: GameAudioManager
    private val cells = ArrayList<GameCellModel>()
    /**
     * Maps flag code to country name. deal fills it and the adapter reads it to caption flag
     * cards; a repeated flag code keeps the last name read.
     */
    private val names = HashMap<String, String>()
    /**
     * Index of the face-up first card of a move, or -1 when no move is open.
     */
    private var firstPick = -1
    /**
     * Indices of a mismatched pair. The pair stays face up so it can be seen, and is turned back
     * at the start of the next pick.
     */
    private var wrongPair: Pair<Int, Int>? = null
    private var moves = 0
    private lateinit var adapter: CardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audio = GameAudioManager(lifecycle, 1f)
        audio.initPool()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_game_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CardAdapter()
        val grid = view.findViewById<GridView>(R.id.gameGrid)
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ -> pick(position) }
        val again = view.findViewById<Button>(R.id.gamePlayAgain)
        again.text = LocalizedStrings.getText("tx_merciapps_game_again")
        again.setOnClickListener { deal() }
        deal()
    }

    /** A new round: two cards per country, shuffled. */
    private fun deal() {
        cells.clear()
        names.clear()
        // The file is read and parsed again on each deal, so every round starts from the bundled
        // data.
        val json = requireContext().assets.open("games/countries.json").bufferedReader().use { it.readText() }
        val countries = GsonHolder.defaultGson().fromJson(json, Array<GameCoreDataModel>::class.java)
        for (country in countries) {
            names[country.flag] = country.name
            // Each country gives two cards: a place card carrying one of its images, picked at
            // random, and a flag card keyed by the same code. first() needs at least one image per
            // country. For example, three countries give six cells.
            cells.add(GameCellModel(country.flag, country.images.shuffled().first(), true, false, false, false))
            cells.add(GameCellModel(country.flag, country.flag, false, false, false, false))
        }
        cells.shuffle()
        // Resets the pick state and the counter so the new round starts with no open move.
        firstPick = -1
        wrongPair = null
        moves = 0
        audio.playSound(WeakReference(requireContext()), SoundType.SHUFFLE)
        refresh()
    }

    /** Turns the card at the position; the second card of a move decides the pair. */
    fun pick(position: Int) {
        // A missed pair is turned down before anything else, even when this tap is then ignored.
        wrongPair?.let { (a, b) ->
            cells[a].showFront = false
            cells[b].showFront = false
            wrongPair = null
        }
        val cell = cells[position]
        // A tap on a removed card or on a face-up one, including the open first card, changes
        // nothing beyond turning down the miss.
        if (cell.isInvisible || cell.showFront) {
            refresh()
            return
        }
        cell.showFront = true
        audio.playSound(WeakReference(requireContext()), SoundType.CARD_FLIP)
        if (firstPick < 0) {
            firstPick = position
        } else {
            val first = cells[firstPick]
            // moves counts pairs, not taps: it rises only on the second card of a move.
            moves++
            if (first.countryCode == cell.countryCode && first.isPlace != cell.isPlace) {
                first.isInvisible = true
                cell.isInvisible = true
                audio.playSound(WeakReference(requireContext()), SoundType.SELECTION_CORRECT)
            } else {
                wrongPair = Pair(firstPick, position)
                audio.playSound(WeakReference(requireContext()), SoundType.SELECTION_WRONG)
            }
            firstPick = -1
        }
        refresh()
    }

    private fun refresh() {
        // Returns when there is no view yet or no longer one; the state is drawn on the next
        // refresh that has a view.
        val view = view ?: return
        view.findViewById<TextView>(R.id.gameMoves).text = "${LocalizedStrings.getText("tx_merciapps_game_moves")} $moves"
        // all() is true on an empty list, so data with no countries shows the win at once.
        val won = cells.all { it.isInvisible }
        val result = view.findViewById<TextView>(R.id.gameResult)
        // The text is set every time but shown only when won; {moves} in the localized text is
        // replaced with the count.
        result.text = LocalizedStrings.getText("tx_merciapps_game_won").replace("{moves}", moves.toString())
        result.visibility = if (won) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.gamePlayAgain).visibility = if (won) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /** Back from the game: to the landing page. */
    fun onBackPressed() {
        // Pops, inclusively, the entry that GamesMainFragment recorded under LANDING when it
        // opened this game, so the landing page comes back.
        parentFragmentManager.popBackStack(GamesMainFragment.LANDING, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private inner class CardAdapter : BaseAdapter() {
        override fun getCount() = cells.size
        override fun getItem(position: Int) = cells[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled TextView when the grid offers one; a new card gets a fixed
            // height of 96 dp.
            val card = convertView as? TextView ?: TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 14f
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 96.dpToPx().toInt())
            }
            val cell = cells[position]
            when {
                cell.isInvisible -> {
                    card.text = ""
                    card.setBackgroundColor(Color.TRANSPARENT)
                }
                cell.showFront -> {
                    // Place cards show their image value as text. Flag cards show the country name
                    // from names, followed by the code.
                    card.text = if (cell.isPlace) cell.imageResource else "${names[cell.countryCode]} (${cell.countryCode})"
                    card.setTextColor(Color.parseColor("#1A1A1A"))
                    card.setBackgroundColor(Color.parseColor("#FFF3C4"))
                }
                else -> {
                    card.text = "?"
                    card.setTextColor(Color.WHITE)
                    card.setBackgroundColor(Color.parseColor("#1F4E9A"))
                }
            }
            return card
        }
    }

    companion object {
        const val TAG = "Game home fragment"

        @JvmStatic
        fun newInstance() = GameHomeFragment()
    }
}
