/*
 * Shows one slide of a guidance sequence: createSlide packs a header and an image URL into the
 * fragment's arguments, and onViewCreated reads them back, styles the header, and either loads the
 * image or hides the image view when the URL is empty.
 */
package com.mh.mobileapp.appGuidance.ui.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.dhpPage.dhptripcard.SheetGroup
import com.mh.mobileapp.appGuidance.R
import shared.app.modules.common.style.TextStyler

/** One guidance slide: its header text and its picture (by URL; none for an empty URL). */
class AppGuidanceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_guidance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<TextView>(R.id.guidanceHeader)!!
        // A missing argument bundle or key gives an empty header instead of a failure.
        header.text = arguments?.getString(HEADER) ?: ""
        TextStyler.applyTextStyle(header, "appGuidanceHeader")
        val image = arguments?.getString(IMAGE) ?: ""
        val imageView = view.findViewById<ImageView>(R.id.guidanceImage)!!
        // GONE takes the image view out of layout, so an empty URL leaves no space reserved for
        // it.
        if (image.isEmpty()) imageView.visibility = View.GONE else SheetGroup.loadImage(imageView, image)
    }

    companion object SlideFactory {
        private const val HEADER = "header"
        private const val IMAGE = "image"

        @JvmStatic
        fun createSlide(header: String, image: String): AppGuidanceFragment = AppGuidanceFragment().apply {
            arguments = Bundle().apply {
                putString(HEADER, header)
                putString(IMAGE, image)
            }
        }
    }
}
