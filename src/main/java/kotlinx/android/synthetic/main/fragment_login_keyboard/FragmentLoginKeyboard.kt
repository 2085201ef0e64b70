// Stand-in for the kotlin-android-extensions view properties of layout/fragment_login_keyboard.xml (the plugin is not served); platform-typed, null while the fragment has no view.
package kotlinx.android.synthetic.main.fragment_login_keyboard

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.FragmentViews
import io.norvaza.tvstartupshow.ui.keyboard.KeyboardLayout
import io.norvaza.tvstartupshow.ui.widget.LoginEditText

/**
 * Found through FragmentViews.find, so it is null while the fragment has no view. Each access
 * searches the view tree again, so hold the result in a local when it is used several times.
 */
val Fragment.text_login get() = FragmentViews.find<LoginEditText>(this, R.id.text_login)
val Fragment.text_password get() = FragmentViews.find<LoginEditText>(this, R.id.text_password)
/**
 * The fragment_search package declares the same Fragment property for the same id, so a file
 * importing both has to pick one.
 */
val Fragment.keyboardLayout get() = FragmentViews.find<KeyboardLayout>(this, R.id.keyboardLayout)
val Fragment.keyboard_title get() = FragmentViews.find<TextView>(this, R.id.keyboard_title)
/**
 * The two side buttons are plain TextViews under the keyboard.
 */
val Fragment.keyboard_btn_left get() = FragmentViews.find<TextView>(this, R.id.keyboard_btn_left)
val Fragment.keyboard_btn_right get() = FragmentViews.find<TextView>(this, R.id.keyboard_btn_right)
/**
 * An ImageView, looked up like the others and null before onCreateView or after onDestroyView.
 */
val Fragment.show_password_button get() = FragmentViews.find<ImageView>(this, R.id.show_password_button)
