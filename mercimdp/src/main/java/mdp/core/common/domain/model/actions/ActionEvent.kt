package mdp.core.common.domain.model.actions

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import java.lang.ref.WeakReference

/** A user action a screen hands on: where it came from, what it is, the screen (held weakly) and its data. */
class ActionEvent(
    val source: String,
    val action: String,
    val activity: WeakReference<AppCompatActivity>,
    val data: Bundle
)
