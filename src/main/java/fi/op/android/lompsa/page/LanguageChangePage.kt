/*
 * Lets the user pick Finnish, English or Swedish and apply it as the app language. onViewCreated
 * reads the stored preference, or the current locale if that is empty, into both savedLanguage and
 * selectedLanguage; the radio handlers then change only selectedLanguage. The apply button is
 * enabled, with no half-white overlay, only while the two differ. Applying updates the locale and
 * then either relaunches the main activity or resets the app, and leaving with an unapplied choice
 * asks for confirmation first.
 */
package fi.op.android.lompsa.page

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOverlay
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import fi.op.android.lompsa.R
import fi.op.android.lompsa.activity.MainActivity
import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.util.LocalizationUtil
import fi.op.android.lompsa.widget.LompsaImageView
import fi.op.android.lompsa.widget.PDialog

import java.lang.reflect.Method

import common.PageNavigator
import o.Layout
import o.LocaleUtils
import o.ReflectionLoader

@Layout(R.layout.page_language_change)
open class LanguageChangePage @JvmOverloads constructor(context: Context, restartApplication: Boolean = false) : Page(context) {
    /**
     * Chooses the path after applying: when true, the main activity is finished and started again
     * from its intent; when false, Pivo.reset is called.
     */
    var restartApplication = false

    @BindView(R.id.languageChangeButton)
    lateinit var mLanguageChangeButton: Button

    @BindView(R.id.finnishSelected)
    lateinit var mFinnishSelected: LompsaImageView

    @BindView(R.id.englishSelected)
    lateinit var mEnglishSelected: LompsaImageView

    @BindView(R.id.swedishSelected)
    lateinit var mSwedishSelected: LompsaImageView
    /**
     * The language in effect when the page opened; it is never changed afterwards, so it is the
     * baseline that every comparison uses.
     */
    private lateinit var savedLanguage: String
    private lateinit var selectedLanguage: String

    init {
        this.restartApplication = restartApplication
    }

    override fun getScrollDirection(): Page.ScrollDirection {
        return Page.ScrollDirection.RIGHT_TO_LEFT
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Stored language preference, read through a reflectively resolved accessor
        val storedLanguage: String
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = ""
            args[0] = "selected_language"
            // The Method is resolved once and kept in ReflectionLoader.CACHE under a fixed key, so
            // later page openings reuse it without another lookup.
            var cached: Any? = ReflectionLoader.CACHE[769308563]
            if (cached == null) {
                val length = PointF.length(0.0f, 0.0f)
                cached = (ReflectionLoader.loadClass(
                        Gravity.getAbsoluteGravity(0, 0) + 155,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 4,
                        (35454 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, Any::class.java)
                ReflectionLoader.CACHE[769308563] = cached
            }
            // Invoked as a static method with "selected_language" as the first argument and an
            // empty string as the second.
            storedLanguage = (cached as Method).invoke(null, *args) as String
        } catch (e: Throwable) {
            // Method.invoke wraps failures in InvocationTargetException, so the underlying cause
            // is rethrown when there is one.
            throw e.cause ?: e
        }
        savedLanguage = storedLanguage
        // An empty stored value means no preference, so the current locale, normalized, becomes
        // the baseline.
        if (savedLanguage.isEmpty()) {
            savedLanguage = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString())
        }
        selectedLanguage = savedLanguage
        updateLanguageSelection()
        // Width and height can still be 0 before layout, which would give the disabled overlay
        // empty bounds; the delayed call reapplies it once the button is likely measured.
        mLanguageChangeButton.postDelayed({
            updateButtonEnabled()
        }, 100)
        updateButtonEnabled()
        scrollLocked = true
    }

    private fun updateButtonEnabled() {
        // Exact string equality: a saved "fi" with Finnish tapped again disables the button.
        mLanguageChangeButton.isEnabled = savedLanguage != selectedLanguage
        setButtonOverlay(mLanguageChangeButton.isEnabled)
    }

    private fun setButtonOverlay(enabled: Boolean) {
        val overlay: ViewOverlay = mLanguageChangeButton.overlay
        if (enabled) {
            overlay.clear()
        } else {
            val whiteOverlay = ColorDrawable(Color.WHITE)
            val w = mLanguageChangeButton.width
            val h = mLanguageChangeButton.height
            whiteOverlay.setBounds(0, 0, w, h)
            // 255 * 0.5 = 127.5, truncated to 127, so the white layer is roughly half transparent.
            whiteOverlay.alpha = (255 * 0.5f).toInt()
            // Cleared before adding so repeated calls never stack several white layers.
            overlay.clear()
            overlay.add(whiteOverlay)
        }
    }

    /**
     * Matches by prefix, so a locale-style value starting with "fi" or "sv" still selects that
     * mark; any other value, including English, shows the English mark.
     */
    private fun updateLanguageSelection() {
        if (selectedLanguage.startsWith("fi")) {
            mFinnishSelected.visibility = View.VISIBLE
            mEnglishSelected.visibility = View.GONE
            mSwedishSelected.visibility = View.GONE
        } else if (selectedLanguage.startsWith("sv")) {
            mFinnishSelected.visibility = View.GONE
            mEnglishSelected.visibility = View.GONE
            mSwedishSelected.visibility = View.VISIBLE
        } else {
            mFinnishSelected.visibility = View.GONE
            mEnglishSelected.visibility = View.VISIBLE
            mSwedishSelected.visibility = View.GONE
        }
    }

    /**
     * Accepting leaves the page without applying selectedLanguage; cancelling keeps the user here.
     */
    private fun showLanguageConfirmDialog() {
        val dialog = PDialog.builder(context)
        dialog.title = context.getString(R.string.language_change_dialog_title)
        dialog.body = context.getString(R.string.language_change_dialog_confirm)
        dialog.acceptText = context.getString(R.string.language_change_dialog_action)
        dialog.acceptListener = View.OnClickListener {
                    PageNavigator.goBack()
                }
        dialog.cancelText = context.getString(R.string.dialog_close)
        dialog.show()
    }

    @OnClick
    protected fun onHeaderRightClicked() {
        onBackPressed()
    }

    @OnClick(R.id.languageChangeButton)
    protected fun onLanguageChange() {
        val dialog = PDialog.builder(context)
        dialog.title = context.getString(R.string.language_change_heading)
        dialog.body = context.getString(R.string.language_change_successful)
        dialog.acceptText = context.getString(R.string.dialog_ok)
        dialog.acceptListener = View.OnClickListener {
                    // The locale is updated before the restart or reset, so the relaunched UI
                    // picks up the new language.
                    LocalizationUtil.updateLocale(context, selectedLanguage)
                    if (restartApplication) {
                        // With restartApplication set, the main activity is finished and its
                        // intent is handed to startActivity(intent) instead of a full restart.
                        val mainActivity: MainActivity = Pivo.getMainActivity()
                        val restartIntent = mainActivity.intent
                        mainActivity.finish()
                        context.startActivity(restartIntent)
                    } else {
                        Pivo.reset(false, true, true, false)
                    }
                }
        dialog.cancelText = context.getString(R.string.dialog_close)
        dialog.show()
    }

    @OnClick(R.id.finnishRadioButton)
    protected fun onFinnishClicked() {
        selectedLanguage = "fi"
        updateLanguageSelection()
        updateButtonEnabled()
    }

    @OnClick(R.id.englishRadioButton)
    protected fun onEnglishClicked() {
        selectedLanguage = "en"
        updateLanguageSelection()
        updateButtonEnabled()
    }

    @OnClick(R.id.swedishRadioButton)
    protected fun onSwedishClicked() {
        selectedLanguage = "sv"
        updateLanguageSelection()
        updateButtonEnabled()
    }

    /**
     * Returns true on both paths, so the back press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (savedLanguage != selectedLanguage) {
            showLanguageConfirmDialog()
        } else {
            PageNavigator.goBack()
        }

        return true
    }

    override fun isDismissible(): Boolean {
        return false
    }
}
