/*
 * Builds the settings screen: when initViews runs, each control is filled from SettingsViewModel,
 * and each change is written back to it. Some changes also go into state shared by the whole
 * process: the default TimeZone, TimeUtils.timeFormat and LocaleUtils.locale. initViewModels
 * observes the user live data and then asks for a refresh; every user it gets fills a two-column
 * grid with the user's info rows plus the app version. Player, time-format and guide-size choices
 * are CheckLineView rows of CheckItems whose callbacks store the chosen enum. Clearing the cache,
 * logging out or changing the language leaves this screen, either by opening login and finishing
 * the activity or by relaunching the app's task.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.increment.Increment
import io.norvaza.spinner.Spinner
import io.norvaza.toggleview.CheckItem
import io.norvaza.toggleview.CheckLineView
import io.norvaza.tvstartupshow.BuildConfig
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.adapter.UserInfoAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import java.util.Locale
import java.util.TimeZone

class HomeSettingsFragment : AbsFragment(R.layout.fragment_settings) {

    companion object {
        /**
         * Number of columns in the user-info grid built in initViews.
         */
        private const val GRID_SPAN_COUNT = 2

        fun create() = HomeSettingsFragment()
    }

    /**
     * Scoped to this fragment and built through appViewModelFactory, the same factory used for
     * LinkViewModel in showLogOutDialog.
     */
    internal val viewModel by viewModels<SettingsViewModel> { appViewModelFactory }

    /**
     * Created with the fragment rather than with its view, so the same adapter is attached again
     * whenever initViews runs; onUser replaces its contents.
     */
    private val infoAdapter = UserInfoAdapter()

    override fun initViewModels() {
        // The observer is registered before updateUser is called, so the user that the request
        // produces reaches onUser.
        viewModel.userLiveData.handle(this, { user ->
            onUser(user)
        })
        viewModel.updateUser(true)
    }

    override fun initViews() {

        //App
        val timeZoneIncrement = requireView().findViewById<Increment>(R.id.time_zone_increment)
        timeZoneIncrement.setValue(viewModel.timeZone)
        // Besides storing the value, the callback replaces the JVM default TimeZone, so code in
        // the process that formats times with the default zone sees the new offset at once.
        timeZoneIncrement.setIncrementCallback { value ->
            viewModel.timeZone = value
            TimeZone.setDefault(TimeUtils.getTimeZone(value))
        }

        val saveLoginButton = requireView().findViewById<ImageView>(R.id.save_login_button)
        setButtonIconState(saveLoginButton, viewModel.saveLogin)
        // The icon is drawn from the negated old flag before the flag is flipped, so after each
        // click the icon and the stored value agree.
        saveLoginButton.setOnClickListener {
            setButtonIconState(saveLoginButton, !viewModel.saveLogin)
            viewModel.saveLogin = !viewModel.saveLogin
        }

        val autoplayPreviewButton = requireView().findViewById<ImageView>(R.id.autoplay_preview_button)
        setButtonIconState(autoplayPreviewButton, viewModel.autoplayPreview)
        autoplayPreviewButton.setOnClickListener {
            setButtonIconState(autoplayPreviewButton, !viewModel.autoplayPreview)
            viewModel.autoplayPreview = !viewModel.autoplayPreview
        }

        //Player
        val spinner = requireView().findViewById<Spinner>(R.id.language_spinner)
        spinner.data = spinner.resources.getStringArray(R.array.subtitles_languages).toList()
        // The stored value is the language string itself, not its position, so reordering the
        // array does not change saved choices.
        spinner.setOnItemSelectedListener { _, position ->
            viewModel.subtitlesLanguage = spinner.data[position]
        }
        // The listener is attached before this call, so any callback the Spinner fires here writes
        // back the value it already holds; indexOf gives -1 when that value is not in the array.
        spinner.setSelectedItem(spinner.data.indexOf(viewModel.subtitlesLanguage))

        val subtitleSizeIncrement = requireView().findViewById<Increment>(R.id.subtitles_font_size_increment)
        subtitleSizeIncrement.setValue(viewModel.subtitlesFontSize)
        subtitleSizeIncrement.setIncrementCallback { value ->
            viewModel.subtitlesFontSize = value
        }

        requireView().findViewById<TextView>(R.id.select_category_btn).setOnClickListener {
            NavigationUtils.gotoSelectCategories(requireContext())
        }

        val categoriesSpinner = requireView().findViewById<Spinner>(R.id.app_category_spinner)
        categoriesSpinner.data = AppCategory.values().map { getString(it.titleResId) }
        // The selection is found by matching the localized title, and positions follow
        // AppCategory.values() order, which the listener below uses as a direct index.
        categoriesSpinner.setSelectedItem(categoriesSpinner.data.indexOf(getString(viewModel.appCategory.titleResId)))
        categoriesSpinner.setOnItemSelectedListener { _, position ->
            viewModel.appCategory = AppCategory.values()[position]
        }

        val myListCategoriesSpinner = requireView().findViewById<Spinner>(R.id.my_list_category_spinner)
        // Same pattern as the category spinner: display strings in MyListCategory.values() order,
        // selection matched by string, position used as the enum index.
        myListCategoriesSpinner.data = MyListCategory.values().map { getString(it.mapStringRes()) }
        myListCategoriesSpinner.setSelectedItem(myListCategoriesSpinner.data.indexOf(getString(viewModel.myListCategory.mapStringRes())))
        myListCategoriesSpinner.setOnItemSelectedListener { _, position ->
            viewModel.myListCategory = MyListCategory.values()[position]
        }

        val languageSpinner = requireView().findViewById<Spinner>(R.id.app_language_spinner)
        // getLanguageList can leave languages out, so spinner positions do not line up with
        // AppLanguage order and both directions match by display name instead.
        languageSpinner.data = getLanguageList()
        val appLanguage = viewModel.appLanguage
        languageSpinner.setSelectedItem(languageSpinner.data.indexOf(
            if (appLanguage.code.isBlank()) getString(R.string.settings_app_language_system)
            else Locale(appLanguage.code).getNativeDisplayLanguage()
        ))
        languageSpinner.setOnItemSelectedListener { _, position ->
            val oldLanguage = viewModel.appLanguage
            // Reverse lookup by native name. A label that matches no AppLanguage falls back to
            // SYSTEM; this includes the system label, unless some locale's name equals it.
            val newLanguage = AppLanguage.values().firstOrNull {
                val locale = Locale(it.code)
                locale.getNativeDisplayLanguage() == languageSpinner.data[position]
            } ?: AppLanguage.SYSTEM
            viewModel.appLanguage = newLanguage
            // A null locale tells LocaleUtils to follow the system, and the activity is then given
            // LocaleUtils.defaultLocale. The cast requires the host to be an AbsActivity.
            LocaleUtils.locale = if (newLanguage.code.isNotBlank()) {
                Locale(newLanguage.code)
            } else {
                null
            }
            (activity as AbsActivity).setLanguage(LocaleUtils.locale ?: LocaleUtils.defaultLocale)
            // Relaunching only on a real change keeps a re-selection of the current language, for
            // example one fired while the spinner is set up, from restarting the app.
            if (newLanguage != oldLanguage) {
                restartStartup()
            }
        }

        val liveTvPlayerView = requireView().findViewById<CheckLineView>(R.id.live_tv_checker)
        // The callback's parameter type picks the PlayerType overload of setupCheckLine.
        val liveTvCallback: (PlayerType) -> Unit = {
            viewModel.liveTvPlayerType = it
        }
        setupCheckLine(liveTvPlayerView, viewModel.liveTvPlayerType, liveTvCallback)

        val vodPlayerView = requireView().findViewById<CheckLineView>(R.id.vod_checker)
        val vodCallback: (PlayerType) -> Unit = {
            viewModel.vodPlayerType = it
        }
        setupCheckLine(vodPlayerView, viewModel.vodPlayerType, vodCallback)

        val timeFormatView = requireView().findViewById<CheckLineView>(R.id.time_format_checker)
        // The format is also put into TimeUtils, so times formatted there follow the new choice
        // without a restart.
        val timeFormatCallback: (TimeFormat) -> Unit = {
            viewModel.timeFormat = it
            TimeUtils.timeFormat = it
        }
        setupTimeFormatCheckLine(timeFormatView, viewModel.timeFormat, timeFormatCallback)

        val tvGuideSizeView = requireView().findViewById<CheckLineView>(R.id.tv_guide_size)
        val tvGuideSizeCallback: (TvGuideFontSize) -> Unit = {
            viewModel.tvGuideTextSize = it
        }
        setupCheckLine(tvGuideSizeView, viewModel.tvGuideTextSize, tvGuideSizeCallback)

        //Techical
        val clearCacheBtn = requireView().findViewById<Button>(R.id.cache_button)
        clearCacheBtn.setOnClickListener {
            // The link and credentials are read before clearCache, so the login screen gets the
            // values held before the clear.
            val link = viewModel.m3uLink
            val credentials = viewModel.credentials
            viewModel.clearCache()
            NavigationUtils.gotoLogin(requireContext(), link, credentials)
            activity?.finish()
        }

        //Footer
        val logOutButton = requireView().findViewById<Button>(R.id.log_out_button)
        logOutButton.setOnClickListener {
            showLogOutDialog()
        }

        val infoList = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        infoList.layoutManager = GridLayoutManager(infoList.context, GRID_SPAN_COUNT)
        infoList.adapter = infoAdapter
        // Not focusable, so D-pad navigation passes over the read-only info grid.
        infoList.isFocusable = false
        infoList.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))

        val speedTestButton = requireView().findViewById<Button>(R.id.speedtest_button)
        speedTestButton.setOnClickListener {
            NavigationUtils.gotoSpeedTest(requireContext())
        }

        //color
        val color = BrandingUtils.color
        // Without a branding color, every control keeps the background from its layout.
        if (color != null) {
            requireView().findViewById<ImageView>(R.id.save_login_button).background = DrawableUtils.getSettingsItemBackground(requireContext())
            requireView().findViewById<TextView>(R.id.select_category_btn).background = DrawableUtils.getSettingsItemBackground(requireContext())
            requireView().findViewById<ImageView>(R.id.autoplay_preview_button).background = DrawableUtils.getSettingsItemBackground(requireContext())

            requireView().findViewById<Increment>(R.id.time_zone_increment).setButtonsBackground(
                DrawableUtils.getSettingsItemBackground(requireContext()),
                DrawableUtils.getSettingsItemBackground(requireContext())
            )

            requireView().findViewById<Increment>(R.id.subtitles_font_size_increment).setButtonsBackground(
                DrawableUtils.getSettingsItemBackground(requireContext()),
                DrawableUtils.getSettingsItemBackground(requireContext())
            )
            requireView().findViewById<Spinner>(R.id.language_spinner).setSpinnerBackground(DrawableUtils.getSettingsItemBackground(requireContext()))
            requireView().findViewById<Spinner>(R.id.language_spinner).setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))

            requireView().findViewById<Spinner>(R.id.app_category_spinner).setSpinnerBackground(DrawableUtils.getSettingsItemBackground(requireContext()))
            requireView().findViewById<Spinner>(R.id.app_category_spinner).setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))

            requireView().findViewById<Spinner>(R.id.my_list_category_spinner).setSpinnerBackground(DrawableUtils.getSettingsItemBackground(requireContext()))
            requireView().findViewById<Spinner>(R.id.my_list_category_spinner).setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))

            requireView().findViewById<Spinner>(R.id.app_language_spinner).setSpinnerBackground(DrawableUtils.getSettingsItemBackground(requireContext()))
            requireView().findViewById<Spinner>(R.id.app_language_spinner).setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))

            requireView().findViewById<Button>(R.id.cache_button).background = DrawableUtils.getSettingsItemBackground(requireContext())
            requireView().findViewById<Button>(R.id.log_out_button).background = DrawableUtils.getSettingsItemBackground(requireContext())
            requireView().findViewById<Button>(R.id.speedtest_button).background = DrawableUtils.getSettingsItemBackground(requireContext())
        }

        // Needs the views above to exist, since it attaches focus listeners to them.
        initScroll()

        // On first display the app language spinner holds the initial focus.
        requireView().findViewById<Spinner>(R.id.app_language_spinner).requestFocus()
    }

    private fun verifyInstallFromMarket(): Boolean {
        // Only these two installer package names count; any other installer, or none, gives false.
        val marketPackageNames = listOf("com.android.vending", "com.google.android.feedback")
        val pkgManager = (activity as AbsActivity).packageManager
        // getInstallerPackageName returns null when the installer is unknown, which the elvis
        // below turns into false.
        val installerPkg = pkgManager.getInstallerPackageName((activity as AbsActivity).packageName)
        return installerPkg?.let { marketPackageNames.contains(installerPkg) } ?: false
    }

    private fun getLanguageList(): List<String> {
        val list = mutableListOf<String>()
        // Languages are filtered only on API 24 and later, where Configuration.locales exists, and
        // only for store installs; otherwise checkList stays empty and every AppLanguage is
        // offered.
        val checkList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && verifyInstallFromMarket()) {
            // toLanguageTags gives a comma-separated list, which is cut to base languages:
            // "en-US,fr-FR,de" becomes ["en", "fr", "de"]. A tag with no '-' is kept whole.
            Resources.getSystem().configuration.locales.toLanguageTags().split(',').map {
                val separatorIndex = it.indexOf('-')
                if (separatorIndex > 0) {
                    it.substring(0, separatorIndex)
                } else {
                    it
                }
            }
        } else {
            emptyList<String>()
        }
        AppLanguage.values().forEach {
            // The system entry is always listed, whatever the filter.
            if (it.code.isBlank()) {
                list.add(getString(R.string.settings_app_language_system))
            } else if (checkList.isNotEmpty()) {
                // With checkList ["en", "fr"], an AppLanguage whose code is "fr" gives the tag
                // "fr" and is kept, while one whose code is "de" is dropped.
                if (checkList.contains(Locale(it.code).toLanguageTag())) {
                    list.add(Locale(it.code).getNativeDisplayLanguage())
                }
            } else {
                list.add(Locale(it.code).getNativeDisplayLanguage())
            }
        }
        return list
    }

    internal fun restartStartup() {
        // Does nothing once the fragment is detached.
        context?.let {
            val packageManager: PackageManager = requireContext().packageManager
            val intent: Intent? = packageManager.getLaunchIntentForPackage(requireContext().packageName)
            // makeRestartActivityTask sets NEW_TASK and CLEAR_TASK on an intent for the launcher
            // component, so the current task is dropped and the app starts again from its entry
            // activity with the new locale applied.
            val mainIntent: Intent = Intent.makeRestartActivityTask(intent?.component)
            it.startActivity(mainIntent)
        }
    }

    /**
     * For D-pad use: when the first or last control of a section gains focus, that section's
     * ScrollView is scrolled to its top or bottom so the control is fully shown.
     */
    private fun initScroll() {
        val appSectionScroll = requireView().findViewById<ScrollView>(R.id.app_section)
        requireView().findViewById<Increment>(R.id.time_zone_increment).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                appSectionScroll.smoothScrollTo(0, 0)
            }
        }

        requireView().findViewById<Button>(R.id.speedtest_button).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // bottom is only a large enough target here, and ScrollView clamps it to its
                // scroll range, so this reaches the end of the section.
                appSectionScroll.smoothScrollTo(0, appSectionScroll.bottom)
            }
        }

        val playerSectionScroll = requireView().findViewById<ScrollView>(R.id.player_section)
        requireView().findViewById<CheckLineView>(R.id.live_tv_checker).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                playerSectionScroll.smoothScrollTo(0, 0)
            }
        }

        requireView().findViewById<Increment>(R.id.subtitles_font_size_increment).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                playerSectionScroll.smoothScrollTo(0, playerSectionScroll.bottom)
            }
        }

        requireView().findViewById<CheckLineView>(R.id.tv_guide_size).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                playerSectionScroll.smoothScrollTo(0, playerSectionScroll.bottom)
            }
        }
    }

    /**
     * The list is copied so the user's own list is not changed when the version row is appended.
     */
    private fun onUser(user: User) {
        val list = user.info.toMutableList()
        context?.let {
            // The version row is added only while a context is present; while detached, the grid
            // shows the user info alone.
            list.add(UserInfo(it.getString(R.string.settings_app_version), BuildConfig.VERSION_NAME))
        }
        infoAdapter.update(list)
    }

    /**
     * A checked flag shows a tick, an unchecked one an empty icon.
     */
    internal fun setButtonIconState(imageView: ImageView, isChecked: Boolean) {
        imageView.setImageResource(
            if (isChecked) {
                R.drawable.ic_tick
            } else {
                R.drawable.ic_empty
            }
        )
    }

    /**
     * Item order and index must match: VLC at 0 and EXO at 1, so any type other than VLC selects
     * the EXO item.
     */
    private fun setupCheckLine(
        view: CheckLineView,
        type: PlayerType = PlayerType.EXO,
        onSelect: (PlayerType) -> Unit
    ) {
        // The shared styling is applied first. Without a context, the row gets no items.
        setupCheckLine(view)
        context?.let { context ->
            val vlcView = setupCheckView(context, context.getString(R.string.player_vlc)) {
                onSelect(PlayerType.VLC)
            }
            val exoView = setupCheckView(context, context.getString(R.string.player_exo)) {
                onSelect(PlayerType.EXO)
            }

            view.setItemList(listOf(vlcView, exoView), if (type == PlayerType.VLC) 0 else 1)
        }
    }

    /**
     * The when covers every TvGuideFontSize and maps each one to its position in the list: SMALL
     * 0, MEDIUM 1, LARGE 2.
     */
    private fun setupCheckLine(
        view: CheckLineView,
        size: TvGuideFontSize = TvGuideFontSize.SMALL,
        onSelect: (TvGuideFontSize) -> Unit
    ) {
        setupCheckLine(view)
        context?.let { context ->
            val smallView = setupCheckView(context, context.getString(R.string.settings_small_tv_guide_size)) {
                onSelect(TvGuideFontSize.SMALL)
            }
            val mediumView = setupCheckView(context, context.getString(R.string.settings_medium_tv_guide_size)) {
                onSelect(TvGuideFontSize.MEDIUM)
            }
            val largeView = setupCheckView(context, context.getString(R.string.settings_large_tv_guide_size)) {
                onSelect(TvGuideFontSize.LARGE)
            }

            view.setItemList(
                listOf(smallView, mediumView, largeView),
                when (size) {
                    TvGuideFontSize.SMALL -> 0
                    TvGuideFontSize.MEDIUM -> 1
                    TvGuideFontSize.LARGE -> 2
                }
            )
        }
    }

    /**
     * Twelve-hour is item 0 and any other format selects the 24-hour item at 1.
     */
    private fun setupTimeFormatCheckLine(
        view: CheckLineView,
        format: TimeFormat = SettingsRepository.DEFAULT_TIME_FORMAT,
        onSelect: (TimeFormat) -> Unit
    ) {
        setupCheckLine(view)
        context?.let { context ->
            val twelveHourView = setupCheckView(context, context.getString(R.string.settings_time_format_12)) {
                onSelect(TimeFormat.TWELVE_HOUR)
            }
            val twentyFourHourView = setupCheckView(context, context.getString(R.string.settings_time_format_24)) {
                onSelect(TimeFormat.TWENTY_FOUR_HOUR)
            }

            view.setItemList(listOf(twelveHourView, twentyFourHourView), if (format == TimeFormat.TWELVE_HOUR) 0 else 1)
        }
    }

    private fun setupCheckLine(view: CheckLineView) {
        // Spacing and corner radius shared by every check line, in whatever units CheckLineView
        // takes.
        view.itemSpace = 10
        view.radius = 10f
    }

    /**
     * getDimension returns the text size in pixels. The branding color, when set, takes the place
     * of colorAccent in the third color argument.
     */
    private fun setupCheckView(context: Context, text: String, onClick: (CheckItem) -> Unit): CheckItem {
        val color = BrandingUtils.color
        return CheckItem(
            text,
            context.resources.getDimension(R.dimen.text_normal),
            ContextCompat.getColor(context, R.color.white),
            color ?: ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context, R.color.gray_xlight),
            onClick
        )
    }

    /**
     * The negative button has a null listener, so it only closes the dialog. The positive button
     * logs out through a LinkViewModel from the same factory, then opens login with the link and
     * credentials read after logout.
     */
    private fun showLogOutDialog() {
        val button = Alert(requireContext()).setTitle(getString(R.string.dialog_log_out_message))
            .setNegativeButton(getString(R.string.dialog_log_out_negative), null)
            .setPositiveButton(getString(R.string.dialog_log_out_positive)) { _, _ ->
                ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
                NavigationUtils.gotoLogin(requireContext(), viewModel.m3uLink, viewModel.credentials)
                activity?.finish()
            }.show().getButton(DialogInterface.BUTTON_NEGATIVE)
        // Focus goes to the negative button so that a D-pad confirm does not log out by accident.
        // getButton may return null, which the safe call allows.
        button?.requestFocus()
    }
}
