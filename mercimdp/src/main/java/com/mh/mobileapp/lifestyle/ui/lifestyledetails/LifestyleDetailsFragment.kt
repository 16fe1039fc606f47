/*
 * Fills the product page from the card passed in the arguments: header and title from its title,
 * then picture, category and description. A button hands the card's link to any app that can view
 * it. With no card in the arguments, the layout stays as inflated.
 */
package com.mh.mobileapp.lifestyle.ui.lifestyledetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.client.mobile.lifestyle.R
import com.dalrotia.mdp.dhpPage.dhptripcard.SheetGroup
import com.dalrotia.mdp.reduxAppStore.models.lifestyleCards.DHPLifestyleCardObject
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/**
 * One lifestyle product: its picture, title, category, long description (the short one when it
 * has none); its button opens the product's link.
 */
class LifestyleDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lifestyle_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing card returns here, before any view is filled or the back icon is wired.
        val card = requireArguments().getParcelable<DHPLifestyleCardObject>(CARD) ?: return
        val header = view.findViewById<PageHeader>(R.id.lifestyleDetailsHeader)
        header.getPageHeaderText().text = card.title ?: ""
        header.getPageHeaderIcon().visibility = View.VISIBLE
        header.getPageHeaderIcon().setOnClickListener { activity?.onBackPressed() }
        // The thumbnail is used only when image is null. An empty image string does not fall back,
        // and the picture is hidden.
        val image = card.image ?: card.thumbImage
        val imageView = view.findViewById<ImageView>(R.id.lifestyleImage)
        if (image.isNullOrEmpty()) imageView.visibility = View.GONE else SheetGroup.loadImage(imageView, image)
        view.findViewById<TextView>(R.id.lifestyleTitle).text = card.title ?: ""
        view.findViewById<TextView>(R.id.lifestyleCategory).text = card.category ?: ""
        // The short description is used only when the long one is null, so an empty long
        // description shows as empty.
        view.findViewById<TextView>(R.id.lifestyleDescription).text = card.longDescription ?: card.shortDescription ?: ""
        val action = view.findViewById<Button>(R.id.lifestyleAction)
        val link = card.cardLink
        // No link hides the button, so it needs no label.
        if (link.isNullOrEmpty()) {
            action.visibility = View.GONE
        } else {
            action.text = card.buttonLabel ?: ""
            action.setOnClickListener {
                try {
                    // ACTION_VIEW lets the system pick an app for the URI. When no app can handle
                    // it, the catch below keeps the tap from crashing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    // nothing on the device opens the link
                }
            }
        }
    }

    companion object {
        private const val CARD = "lifestyle_info"

        @JvmStatic
        fun newInstance(card: DHPLifestyleCardObject) = LifestyleDetailsFragment().apply { arguments = bundleOf(CARD to card) }
    }
}
